/*
 * Lifts an unexpected error buffer into an InternalException after freeing it.
 */
package uniffi.wysiwyg_composer

/**
 * For calls that declare no error type, where a declared error can't happen.
 */
object UniffiNullRustCallStatusErrorHandler: UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        // The buffer is freed first, since nothing reads it and it would otherwise leak.
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}

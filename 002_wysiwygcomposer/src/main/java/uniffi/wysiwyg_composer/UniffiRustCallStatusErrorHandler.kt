/*
 * Lets each error-returning call plug in the lifting for its own error type.
 */
package uniffi.wysiwyg_composer

/**
 * Turns the serialized error of a call that ended with UNIFFI_CALL_ERROR into its exception.
 */
interface UniffiRustCallStatusErrorHandler<E> {
    fun lift(error_buf: RustBuffer.ByValue): E
}

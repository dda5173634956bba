/*
 * Mirrors the native call-status struct that each fallible call fills in place.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Structure

/**
 * How a native call ended: its code (see UNIFFI_CALL_SUCCESS and the others) and, on failure, the
 * serialized error or panic message.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0
    /**
     * Stays empty until a failing call fills it; the caller then lifts or frees it.
     */
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    fun isSuccess(): Boolean = code == UNIFFI_CALL_SUCCESS

    fun isError(): Boolean = code == UNIFFI_CALL_ERROR

    fun isPanic(): Boolean = code == UNIFFI_CALL_UNEXPECTED_ERROR
}

package uniffi.wysiwyg_composer

/**
 * An unexpected failure on the native side, such as a panic, with its message.
 */
class InternalException(message: String) : kotlin.Exception(message)

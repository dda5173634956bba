/*
 * Models the two parse failures that the content loaders throw.
 */
package uniffi.wysiwyg_composer

/**
 * Raised when content can't be read: malformed HTML, or malformed HTML inside markdown.
 */
sealed class DomCreationException: kotlin.Exception() {
    class HtmlParseException() : DomCreationException()

    class MarkdownParseException() : DomCreationException()

    /**
     * The companion turns a native error buffer into the matching subclass, so native calls can
     * raise it by being given this handler.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<DomCreationException> {
        override fun lift(error_buf: RustBuffer.ByValue): DomCreationException = FfiConverterTypeDomCreationError.lift(error_buf)
    }
}

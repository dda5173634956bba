/*
 * Encodes DomCreationException as a 4-byte tag: 1 for an HTML parse failure and 2 for a Markdown
 * one. Neither variant carries extra data, so the tag is the whole encoding.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeDomCreationError : FfiConverterRustBuffer<DomCreationException> {
    override fun read(buf: ByteBuffer): DomCreationException {
        // An unknown tag falls to the else branch instead of causing an index exception, so a tag
        // of 0 or 3 throws a RuntimeException.
        return when(buf.getInt()) {
            1 -> DomCreationException.HtmlParseException()
            2 -> DomCreationException.MarkdownParseException()
            else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
        }
    }

    /**
     * Each variant is written as its tag alone, so each one takes 4 bytes.
     */
    override fun allocationSize(value: DomCreationException) = when(value) {
            is DomCreationException.HtmlParseException -> 4UL
            is DomCreationException.MarkdownParseException -> 4UL
    }

    override fun write(value: DomCreationException, buf: ByteBuffer) {
        when(value) {
            is DomCreationException.HtmlParseException -> {
                buf.putInt(1)
            }
            is DomCreationException.MarkdownParseException -> {
                buf.putInt(2)
            }
        }
    }
}

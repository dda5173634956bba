/*
 * Converts TextUpdate values as a 4-byte tag followed by the variant's fields in declaration
 * order. read, write and allocationSize must stay in step: a field added to one but not the others
 * shifts every later byte.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeTextUpdate : FfiConverterRustBuffer<TextUpdate>{
    override fun read(buf: ByteBuffer): TextUpdate {
        // Tags are 1 Keep, 2 ReplaceAll and 3 Select, each followed by its fields.
        return when(buf.getInt()) {
            1 -> TextUpdate.Keep
            // ReplaceAll reads its code units first, then start, then end, the same order write
            // uses.
            2 -> TextUpdate.ReplaceAll(
                FfiConverterSequenceUShort.read(buf),
                FfiConverterUInt.read(buf),
                FfiConverterUInt.read(buf),
                )
            3 -> TextUpdate.Select(
                FfiConverterUInt.read(buf),
                FfiConverterUInt.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: Select needs 4 + 4 + 4 = 12 bytes; ReplaceAll with 5 code units needs 4 + (4 + 10)
     * + 4 + 4 = 26.
     */
    override fun allocationSize(value: TextUpdate) = when(value) {
        is TextUpdate.Keep -> 4UL
        is TextUpdate.ReplaceAll -> (
            4UL
            + FfiConverterSequenceUShort.allocationSize(value.`replacementHtml`)
            + FfiConverterUInt.allocationSize(value.`startUtf16Codeunit`)
            + FfiConverterUInt.allocationSize(value.`endUtf16Codeunit`)
            )
        is TextUpdate.Select -> (
            4UL
            + FfiConverterUInt.allocationSize(value.`startUtf16Codeunit`)
            + FfiConverterUInt.allocationSize(value.`endUtf16Codeunit`)
            )
    }

    override fun write(value: TextUpdate, buf: ByteBuffer) {
        when(value) {
            is TextUpdate.Keep -> {
                buf.putInt(1)
                Unit
            }
            is TextUpdate.ReplaceAll -> {
                buf.putInt(2)
                FfiConverterSequenceUShort.write(value.`replacementHtml`, buf)
                FfiConverterUInt.write(value.`startUtf16Codeunit`, buf)
                FfiConverterUInt.write(value.`endUtf16Codeunit`, buf)
                Unit
            }
            is TextUpdate.Select -> {
                buf.putInt(3)
                FfiConverterUInt.write(value.`startUtf16Codeunit`, buf)
                FfiConverterUInt.write(value.`endUtf16Codeunit`, buf)
                Unit
            }
        }.let { }
    }
}

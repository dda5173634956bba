/*
 * Serializes SuggestionPattern as key, text, start and end in sequence with no tag, reusing each
 * field type's converter.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypeSuggestionPattern: FfiConverterRustBuffer<SuggestionPattern> {
    override fun read(buf: ByteBuffer): SuggestionPattern {
        return SuggestionPattern(
            FfiConverterTypePatternKey.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * Total is the 4-byte key plus the sizes the string and unsigned-int converters report for
     * text, start and end.
     */
    override fun allocationSize(value: SuggestionPattern) = (
            FfiConverterTypePatternKey.allocationSize(value.`key`) +
            FfiConverterString.allocationSize(value.`text`) +
            FfiConverterUInt.allocationSize(value.`start`) +
            FfiConverterUInt.allocationSize(value.`end`)
    )

    /**
     * Order must match read exactly, since fields carry no markers.
     */
    override fun write(value: SuggestionPattern, buf: ByteBuffer) {
        FfiConverterTypePatternKey.write(value.`key`, buf)
        FfiConverterString.write(value.`text`, buf)
        FfiConverterUInt.write(value.`start`, buf)
        FfiConverterUInt.write(value.`end`, buf)
    }
}

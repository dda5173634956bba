/*
 * Serializes a ComposerState as three fields in a fixed order: the html as a sequence of UShort
 * values, then start and end as unsigned ints. read, allocationSize and write must all keep this
 * order.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeComposerState: FfiConverterRustBuffer<ComposerState> {
    override fun read(buf: ByteBuffer): ComposerState {
        // Arguments are evaluated top to bottom, so each read consumes the next field from the
        // buffer in the order write produced them.
        return ComposerState(
            FfiConverterSequenceUShort.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: ComposerState) = (
            FfiConverterSequenceUShort.allocationSize(value.html) +
                    FfiConverterUInt.allocationSize(value.start) +
                    FfiConverterUInt.allocationSize(value.end)
            )

    override fun write(value: ComposerState, buf: ByteBuffer) {
        FfiConverterSequenceUShort.write(value.html, buf)
        FfiConverterUInt.write(value.start, buf)
        FfiConverterUInt.write(value.end, buf)
    }
}

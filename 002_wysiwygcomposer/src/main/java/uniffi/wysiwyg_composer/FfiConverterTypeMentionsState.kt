/*
 * Serializes MentionsState as four fields back to back with no tag: user IDs, room IDs and room
 * aliases as string sequences, then the at-room flag as a boolean.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypeMentionsState: FfiConverterRustBuffer<MentionsState> {
    override fun read(buf: ByteBuffer): MentionsState {
        return MentionsState(
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size is the sum of each field's own size, so it matches exactly what write puts into the
     * buffer.
     */
    override fun allocationSize(value: MentionsState) = (
            FfiConverterSequenceString.allocationSize(value.`userIds`) +
            FfiConverterSequenceString.allocationSize(value.`roomIds`) +
            FfiConverterSequenceString.allocationSize(value.`roomAliases`) +
            FfiConverterBoolean.allocationSize(value.`hasAtRoomMention`)
    )

    /**
     * read consumes fields in this same order, so reordering these calls on one side only corrupts
     * every later field.
     */
    override fun write(value: MentionsState, buf: ByteBuffer) {
        FfiConverterSequenceString.write(value.`userIds`, buf)
        FfiConverterSequenceString.write(value.`roomIds`, buf)
        FfiConverterSequenceString.write(value.`roomAliases`, buf)
        FfiConverterBoolean.write(value.`hasAtRoomMention`, buf)
    }
}

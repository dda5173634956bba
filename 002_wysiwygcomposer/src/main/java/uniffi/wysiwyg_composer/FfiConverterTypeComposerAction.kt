/*
 * Maps a ComposerAction to and from a 4-byte int equal to its ordinal plus one.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeComposerAction: FfiConverterRustBuffer<ComposerAction> {
    override fun read(buf: ByteBuffer) = try {
        // A zero or out-of-range wire value raises IndexOutOfBoundsException, which is rewrapped
        // below as a RuntimeException.
        ComposerAction.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ComposerAction) = 4UL

    override fun write(value: ComposerAction, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

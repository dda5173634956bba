/*
 * Converts the action state map as a 4-byte entry count followed by each key and its value in
 * turn.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterMapTypeComposerActionTypeActionState: FfiConverterRustBuffer<Map<ComposerAction, ActionState>> {
    override fun read(buf: ByteBuffer): Map<ComposerAction, ActionState> {
        val len = buf.getInt()
        // The count is read first and sizes the map. Each entry then reads a key before its value,
        // the same order write uses, so swapping them would misread every entry.
        return buildMap<ComposerAction, ActionState>(len) {
            repeat(len) {
                val k = FfiConverterTypeComposerAction.read(buf)
                val v = FfiConverterTypeActionState.read(buf)
                this[k] = v
            }
        }
    }

    /**
     * Example: a two-entry map needs 4 bytes for the count plus the encoded size of each key and
     * each value.
     */
    override fun allocationSize(value: Map<ComposerAction, ActionState>): ULong {
        val spaceForMapSize = 4UL
        val spaceForChildren = value.map { (k, v) ->
            FfiConverterTypeComposerAction.allocationSize(k) +
            FfiConverterTypeActionState.allocationSize(v)
        }.sum()
        return spaceForMapSize + spaceForChildren
    }

    override fun write(value: Map<ComposerAction, ActionState>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            FfiConverterTypeComposerAction.write(k, buf)
            FfiConverterTypeActionState.write(v, buf)
        }
    }
}

/*
 * Writes PatternKey as a 4-byte integer equal to its ordinal plus one.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypePatternKey: FfiConverterRustBuffer<PatternKey> {
    /**
     * A tag of 0 indexes at -1 and throws, rethrown as RuntimeException.
     */
    override fun read(buf: ByteBuffer) = try {
        PatternKey.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: PatternKey) = 4UL

    override fun write(value: PatternKey, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/*
 * Reads and writes ActionState as a 4-byte int that holds the constant's one-based declaration
 * position.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeActionState: FfiConverterRustBuffer<ActionState> {
    override fun read(buf: ByteBuffer) = try {
        // Subtracting 1 undoes the offset added by write, so wire value 3 picks the third
        // constant. A value of 0 or one past the last constant throws.
        ActionState.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: ActionState) = 4UL

    override fun write(value: ActionState, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

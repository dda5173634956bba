/*
 * Converts a ComposerUpdate as a JNA Pointer. Inside a buffer, the pointer takes up an 8-byte long
 * holding its native address, and read turns that long back into a Pointer before lifting it.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeComposerUpdate: FfiConverter<ComposerUpdate, Pointer> {
    override fun lower(value: ComposerUpdate): Pointer {
        return value.uniffiClonePointer()
    }

    /**
     * Each call builds a new ComposerUpdate wrapper around the given pointer.
     */
    override fun lift(value: Pointer): ComposerUpdate {
        return ComposerUpdate(value)
    }

    override fun read(buf: ByteBuffer): ComposerUpdate {
        // Pointers are serialized as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: ComposerUpdate) = 8UL

    override fun write(value: ComposerUpdate, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

/*
 * Passes a ComposerModel across the boundary as a JNA native pointer. lower and write take the
 * pointer from the object, while lift and read wrap a received pointer in a new ComposerModel.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

object FfiConverterTypeComposerModel: FfiConverter<ComposerModel, Pointer> {
    override fun lower(value: ComposerModel): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): ComposerModel {
        return ComposerModel(value)
    }

    override fun read(buf: ByteBuffer): ComposerModel {
        // Pointers are serialized as 8-byte values.
        return lift(Pointer(buf.getLong()))
    }

    /**
     * This is always 8 bytes, because write stores the pointer's native address as a long.
     */
    override fun allocationSize(value: ComposerModel) = 8UL

    override fun write(value: ComposerModel, buf: ByteBuffer) {
        // Pointers are serialized as 8-byte values.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

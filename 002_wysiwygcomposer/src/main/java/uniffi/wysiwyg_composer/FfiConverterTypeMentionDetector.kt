/*
 * Moves MentionDetector objects across the native boundary as raw pointers: lower takes a cloned
 * pointer from the object, lift wraps a pointer in a new MentionDetector, and read/write carry
 * that pointer through a buffer as an 8-byte long.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.nio.ByteBuffer

public object FfiConverterTypeMentionDetector: FfiConverter<MentionDetector, Pointer> {

    override fun lower(value: MentionDetector): Pointer {
        return value.uniffiClonePointer()
    }

    override fun lift(value: Pointer): MentionDetector {
        return MentionDetector(value)
    }

    override fun read(buf: ByteBuffer): MentionDetector {
        // Pointers are always read as 8 bytes.
        return lift(Pointer(buf.getLong()))
    }

    override fun allocationSize(value: MentionDetector) = 8UL

    override fun write(value: MentionDetector, buf: ByteBuffer) {
        // Pointers are always written as 8 bytes.
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

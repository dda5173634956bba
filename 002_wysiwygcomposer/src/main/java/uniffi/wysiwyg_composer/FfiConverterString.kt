/*
 * Used alone for string arguments and results, and by the sequence converters for strings inside a
 * larger buffer.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * A top-level String is a buffer of its UTF-8 bytes alone; inside a buffer it is an i32 byte count
 * and the bytes.
 */
object FfiConverterString: FfiConverter<String, RustBuffer.ByValue> {
    /**
     * The byte count comes from the buffer's len, and the buffer is freed even if copying or
     * decoding fails.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(StandardCharsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun read(buf: ByteBuffer): String {
        val byteArr = ByteArray(buf.getInt())
        buf.get(byteArr)
        return byteArr.toString(StandardCharsets.UTF_8)
    }

    /**
     * No length prefix is written here; the native side takes the length from the buffer itself.
     */
    override fun lower(value: String): RustBuffer.ByValue {
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        val rbuf = RustBuffer.alloc(bytes.size.toULong())
        rbuf.asByteBuffer()!!.put(bytes)
        return rbuf
    }

    /**
     * The string is encoded to count its bytes, so "é" needs 4 + 2 = 6 bytes, not 4 + 1.
     */
    override fun allocationSize(value: String): ULong = 4UL + value.toByteArray(StandardCharsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

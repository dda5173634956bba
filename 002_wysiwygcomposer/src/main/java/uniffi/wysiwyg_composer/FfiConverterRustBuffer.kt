/*
 * Builds lift and lower from read, write and allocationSize, so each converter for a
 * buffer-carried type only defines those three.
 */
package uniffi.wysiwyg_composer

/**
 * A converter for types that cross the boundary inside a buffer. Lifting frees the buffer it reads.
 */
interface FfiConverterRustBuffer<KotlinType>: FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue): KotlinType {
        val byteBuf = value.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // Unread bytes mean that read and the native layout disagree, so lifting fails instead
            // of returning a partial value.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.asByteBuffer()!!
            write(value, bbuf)
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            // On failure the buffer is freed here, because the caller never receives it.
            RustBuffer.free(rbuf)
            throw e
        }
    }
}

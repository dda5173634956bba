/*
 * Serializes an Attribute as its key string followed by its value string, and reads them back in
 * that same order.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeAttribute: FfiConverterRustBuffer<Attribute> {
    override fun read(buf: ByteBuffer): Attribute {
        return Attribute(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of both strings' encoded sizes, which matches exactly what write puts
     * into the buffer.
     */
    override fun allocationSize(value: Attribute) =
        (FfiConverterString.allocationSize(value.key)
            + FfiConverterString.allocationSize(value.value))

    override fun write(value: Attribute, buf: ByteBuffer) {
        FfiConverterString.write(value.key, buf)
        FfiConverterString.write(value.value, buf)
    }
}

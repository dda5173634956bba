/*
 * Converts attribute lists as a 4-byte count followed by each Attribute in order, using
 * FfiConverterTypeAttribute for every element.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterSequenceTypeAttribute: FfiConverterRustBuffer<List<Attribute>> {
    override fun read(buf: ByteBuffer): List<Attribute> {
        // An empty list is encoded as the count 0 alone, four bytes in total.
        val len = buf.getInt()
        return List<Attribute>(len) {
            FfiConverterTypeAttribute.read(buf)
        }
    }

    override fun allocationSize(value: List<Attribute>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeAttribute.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<Attribute>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeAttribute.write(it, buf)
        }
    }
}

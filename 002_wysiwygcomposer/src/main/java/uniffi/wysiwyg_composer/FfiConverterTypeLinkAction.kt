/*
 * Serializes LinkAction with a 4-byte tag from 1 to 4. Only Edit, tag 3, is followed by a payload,
 * its url string. read, allocationSize and write must agree on the tag numbers and the payload
 * order.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

object FfiConverterTypeLinkAction : FfiConverterRustBuffer<LinkAction>{
    override fun read(buf: ByteBuffer): LinkAction {
        return when(buf.getInt())  {
            1 -> LinkAction.CreateWithText
            2 -> LinkAction.Create
            // The url is read right after the tag, which is the same order write uses.
            3 -> LinkAction.Edit(
                FfiConverterString.read(buf),
            )
            4 -> LinkAction.Disabled
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LinkAction) = when(value) {
            is LinkAction.CreateWithText ->  4UL
            is LinkAction.Create ->  4UL
            is LinkAction.Edit -> (
                    4UL
                            + FfiConverterString.allocationSize(value.url)
                    )
            is LinkAction.Disabled ->  4UL
    }

    override fun write(value: LinkAction, buf: ByteBuffer) {
        when(value) {
            is LinkAction.CreateWithText -> {
                buf.putInt(1)
            }
            is LinkAction.Create -> {
                buf.putInt(2)
            }
            is LinkAction.Edit -> {
                // The tag goes first so that read can pick the variant before it consumes the url.
                buf.putInt(3)
                FfiConverterString.write(value.url, buf)
            }
            is LinkAction.Disabled -> {
                buf.putInt(4)
            }
        }
    }
}

/*
 * Converts LinkActionUpdate to and from a byte buffer as a 4-byte tag, 1 for Keep and 2 for
 * Update, with the nested LinkAction encoding following only for Update. read, allocationSize and
 * write must keep this same layout.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypeLinkActionUpdate : FfiConverterRustBuffer<LinkActionUpdate>{
    override fun read(buf: ByteBuffer): LinkActionUpdate {
        // Any tag other than 1 or 2 throws instead of falling back to a variant.
        return when(buf.getInt()) {
            1 -> LinkActionUpdate.Keep
            2 -> LinkActionUpdate.Update(
                FfiConverterTypeLinkAction.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun allocationSize(value: LinkActionUpdate) = when(value) {
        is LinkActionUpdate.Keep -> (
            4UL
            )
        is LinkActionUpdate.Update -> (
            4UL + FfiConverterTypeLinkAction.allocationSize(value.`linkAction`)
            )
    }

    override fun write(value: LinkActionUpdate, buf: ByteBuffer) {
        when(value) {
            is LinkActionUpdate.Keep -> {
                buf.putInt(1)
                Unit
            }
            is LinkActionUpdate.Update -> {
                buf.putInt(2)
                FfiConverterTypeLinkAction.write(value.`linkAction`, buf)
            }
        }.let { }
    }

}

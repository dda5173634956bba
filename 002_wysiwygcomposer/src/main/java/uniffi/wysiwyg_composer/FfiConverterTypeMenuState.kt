/*
 * Encodes MenuState as a 4-byte tag, 1 for Keep and 2 for Update, where Update is followed by its
 * actionStates map written by the map converter.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypeMenuState : FfiConverterRustBuffer<MenuState>{
    override fun read(buf: ByteBuffer): MenuState {
        // Tags outside 1 and 2 throw, since no other variant exists to decode.
        return when(buf.getInt()) {
            1 -> MenuState.Keep
            2 -> MenuState.Update(
                FfiConverterMapTypeComposerActionTypeActionState.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Keep costs 4 bytes; Update costs 4 plus the map converter's size for actionStates, which
     * must match what write emits.
     */
    override fun allocationSize(value: MenuState) = when(value) {
        is MenuState.Keep -> (
            4UL
            )
        is MenuState.Update -> (
            4UL + FfiConverterMapTypeComposerActionTypeActionState.allocationSize(value.`actionStates`)
            )
    }

    override fun write(value: MenuState, buf: ByteBuffer) {
        when(value) {
            is MenuState.Keep -> {
                buf.putInt(1)
                Unit
            }
            is MenuState.Update -> {
                buf.putInt(2)
                FfiConverterMapTypeComposerActionTypeActionState.write(value.`actionStates`, buf)
            }
        }.let { }
    }

}

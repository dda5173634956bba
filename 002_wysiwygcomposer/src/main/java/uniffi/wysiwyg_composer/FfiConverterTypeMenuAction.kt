/*
 * Encodes MenuAction as a 4-byte tag (1 Keep, 2 None, 3 Suggestion), with a SuggestionPattern
 * following only for Suggestion.
 */
package uniffi.wysiwyg_composer

import java.nio.ByteBuffer

public object FfiConverterTypeMenuAction : FfiConverterRustBuffer<MenuAction>{
    override fun read(buf: ByteBuffer): MenuAction {
        // An unknown tag throws instead of returning a default variant.
        return when(buf.getInt()) {
            1 -> MenuAction.Keep
            2 -> MenuAction.None
            3 -> MenuAction.Suggestion(
                FfiConverterTypeSuggestionPattern.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Keep and None cost only the 4-byte tag; Suggestion costs 4 plus what the pattern converter
     * reports.
     */
    override fun allocationSize(value: MenuAction) = when(value) {
        is MenuAction.Keep -> (
            4UL
            )
        is MenuAction.None -> (
            4UL
            )
        is MenuAction.Suggestion -> (
            4UL + FfiConverterTypeSuggestionPattern.allocationSize(value.`suggestionPattern`)
            )
    }

    override fun write(value: MenuAction, buf: ByteBuffer) {
        // The trailing let makes this when an expression, so the compiler requires every
        // MenuAction variant to be handled here.
        when(value) {
            is MenuAction.Keep -> {
                buf.putInt(1)
                Unit
            }
            is MenuAction.None -> {
                buf.putInt(2)
                Unit
            }
            is MenuAction.Suggestion -> {
                buf.putInt(3)
                FfiConverterTypeSuggestionPattern.write(value.`suggestionPattern`, buf)
            }
        }.let { }
    }

}

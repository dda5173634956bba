/*
 * Covers inline formats, block toggles, list nesting, undo and redo, and ActionState reporting on
 * ComposerModel. Offsets count a paragraph break as one unit, so in "one\ntwo\nthree" the word
 * "two" spans 4 to 7 and "three" spans 8 to 13. Each test drives the model with select and
 * toggles, then compares the HTML or the action states.
 */
package uniffi.wysiwyg_composer

import kotlin.test.Test
import kotlin.test.assertEquals
import uniffi.wysiwyg_composer.ActionState.DISABLED
import uniffi.wysiwyg_composer.ActionState.ENABLED
import uniffi.wysiwyg_composer.ActionState.REVERSED
import uniffi.wysiwyg_composer.ComposerAction.BOLD

class FormatsBlocksHistoryTest {
    @Test
    fun `inline formats apply to a range, and at a caret to the text typed next`() = newComposerModel().use { model ->
        model.replaceText("abcde")
        model.select(0u, 1u)
        model.bold()
        model.italic()
        model.select(1u, 2u)
        model.underline()
        model.select(2u, 3u)
        model.strikeThrough()
        model.select(3u, 5u)
        model.inlineCode()
        model.select(5u, 5u)
        // Bold at a caret is pending: the "f" typed next gets it, and it also continues the code
        // format of the "de" before it.
        model.bold()
        model.replaceText("f")
        assertEquals("<strong><em>a</em></strong><u>b</u><del>c</del><code>de</code><strong><code>f</code></strong>", model.getContentAsHtml())
    }

    @Test
    fun `blocks toggle the selected paragraphs, and list items indent`() = newComposerModel().use { model ->
        model.replaceText("one\ntwo\nthree")
        model.select(0u, 0u)
        model.orderedList()
        // The range 4 to 13 covers "two" and "three", so both become one unordered list, separate
        // from the ordered list holding "one".
        model.select(4u, 13u)
        model.unorderedList()
        model.select(8u, 8u)
        // Caret 8 is inside "three", which nests under the item before it.
        model.indent()
        assertEquals("<ol><li>one</li></ol><ul><li>two<ul><li>three</li></ul></li></ul>", model.getContentAsHtml())
        model.unindent()
        // The range 0 to 5 reaches into "two", so both paragraphs join the quote, while "three",
        // unindented back to the top list, stays out.
        model.select(0u, 5u)
        model.quote()
        assertEquals("<blockquote><p>one</p><p>two</p></blockquote><ul><li>three</li></ul>", model.getContentAsHtml())
        model.select(4u, 13u)
        model.codeBlock()
        assertEquals("<blockquote><p>one</p></blockquote><pre><code>two\nthree</code></pre>", model.getContentAsHtml())
        // Toggling again on the same block turns it back into one paragraph per line.
        model.codeBlock()
        assertEquals("<blockquote><p>one</p></blockquote><p>two</p><p>three</p>", model.getContentAsHtml())
    }

    @Test
    fun `undo and redo restore whole states`() = newComposerModel().use { model ->
        model.replaceText("a")
        model.replaceText("b")
        model.select(0u, 2u)
        model.bold()
        // Undo restores the whole earlier state, selection included: plain "ab" with 0..2 still
        // selected.
        assertEquals(TextUpdate.ReplaceAll(html("ab"), 0u, 2u), model.undo().textUpdate())
        // Each replaceText is its own step, so a second undo leaves only "a".
        model.undo()
        assertEquals("a", model.getContentAsHtml())
        model.redo()
        model.redo()
        assertEquals("<strong>ab</strong>", model.getContentAsHtml())
        model.undo()
        // A new edit after undo discards the redo history.
        model.replaceText("c")
        assertEquals(DISABLED, model.actionStates()[ComposerAction.REDO])
    }

    @Test
    fun `action states follow the selection, and updates report them when they change`() = newComposerModel().use { model ->
        val typed = model.replaceText("ab").menuState() as MenuState.Update
        assertEquals(ENABLED, typed.actionStates[ComposerAction.UNDO])
        // Changing only the selection leaves every state as it was, so the update reports Keep.
        assertEquals(MenuState.Keep, model.select(0u, 2u).menuState())
        assertEquals(REVERSED, (model.bold().menuState() as MenuState.Update).actionStates[BOLD])
        model.orderedList()
        assertEquals(REVERSED, model.actionStates()[ComposerAction.ORDERED_LIST])
        assertEquals(14, model.actionStates().size)
    }

    @Test
    fun `the rules the states and formats rest on`() = newComposerModel().use { model ->
        assertEquals(DISABLED, model.actionStates()[ComposerAction.UNDO])
        assertEquals(DISABLED, model.actionStates()[ComposerAction.REDO])
        assertEquals(DISABLED, model.actionStates()[ComposerAction.INDENT])
        model.replaceText("ab")
        model.select(0u, 1u)
        model.bold()
        model.select(0u, 2u)
        // Only "a" is bold, so bolding 0..2 adds bold to all of it.
        model.bold()
        assertEquals("<strong>ab</strong>", model.getContentAsHtml(), "added where the range lacks it")
        model.bold()
        assertEquals("ab", model.getContentAsHtml(), "removed where the whole range has it")
        model.unorderedList()
        model.indent()
        assertEquals("<ul><li>ab</li></ul>", model.getContentAsHtml(), "a first item has no item to nest in")
        assertEquals(listOf(DISABLED, DISABLED), listOf(ComposerAction.INDENT, ComposerAction.UNINDENT).map { model.actionStates()[it] })
        model.select(2u, 2u)
        // Enter at the end of "ab" starts a second item, which can indent under the first and can
        // then unindent.
        model.enter()
        model.indent()
        assertEquals(ENABLED, model.actionStates()[ComposerAction.UNINDENT])
        model.codeBlock()
        val inCode = model.actionStates()
        // Inside a code block every inline format and quote is DISABLED, and CODE_BLOCK reads
        // REVERSED.
        assertEquals(listOf(DISABLED, DISABLED, DISABLED, DISABLED, DISABLED, DISABLED, REVERSED), listOf(BOLD, ComposerAction.ITALIC, ComposerAction.STRIKE_THROUGH, ComposerAction.UNDERLINE, ComposerAction.INLINE_CODE, ComposerAction.QUOTE, ComposerAction.CODE_BLOCK).map { inCode[it] })
        model.bold()
        // The bold call inside the code block did nothing, so leaving the block shows BOLD as
        // ENABLED rather than REVERSED.
        model.codeBlock()
        assertEquals(ENABLED, model.actionStates()[BOLD], "a DISABLED action changes nothing")
    }
}

/*
 * Exercises ComposerModel through the generated bindings. Each editing call returns an update
 * whose TextUpdate tells the view what to redraw, and readers return the content in several forms.
 * The tests also check that a destroyed model refuses calls, that a panic surfaces as
 * InternalException and leaves the model usable, and that the load-time checks reject a library
 * with another interface.
 */
package uniffi.wysiwyg_composer

import java.lang.reflect.Proxy
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

/**
 * Converts a string to UTF-16 code units, as UShort, the form in which TextUpdate and
 * ComposerState carry HTML.
 */
fun html(text: String) = text.map { it.code.toUShort() }

class ComposerModelTest {
    @Test
    fun `typing, selecting and deleting change the model and say what changed`() = newComposerModel().use { model ->
        assertEquals(TextUpdate.ReplaceAll(html("hello world"), 11u, 11u), model.replaceText("hello world").textUpdate())
        assertEquals(TextUpdate.Select(0u, 5u), model.select(0u, 5u).textUpdate())
        // Repeating an unchanged selection yields Keep, meaning nothing to redraw.
        assertEquals(TextUpdate.Keep, model.select(0u, 5u).textUpdate())
        model.replaceText("Hi")
        // Typing "Hi" over 0..5 gives "Hi world" with the caret at 2; backspace then drops the "i"
        // and leaves the caret at 1.
        assertEquals(TextUpdate.ReplaceAll(html("H world"), 1u, 1u), model.backspace().textUpdate())
        model.delete()
        model.replaceTextIn("ey", 1u, 1u)
        model.deleteIn(3u, 8u)
        // Trace: delete removes the space, "ey" at 1 gives "Heyworld", deleteIn(3u, 8u) leaves
        // "Hey", and enter adds an empty paragraph that starts at offset 4.
        assertEquals(TextUpdate.ReplaceAll(html("<p>Hey</p><p></p>"), 4u, 4u), model.enter().textUpdate())
        model.replaceText("you\nall")
        assertEquals("<p>Hey</p><p>you</p><p>all</p>", model.getContentAsHtml())
        model.select(4u, 4u)
        model.backspace()
        assertEquals("<p>Heyyou</p><p>all</p>", model.getContentAsHtml())
        assertEquals(TextUpdate.ReplaceAll(html(""), 0u, 0u), model.clear().textUpdate())
    }

    @Test
    fun `the content reads back as HTML, plain text, DOM state, tree and example format`() = newComposerModel().use { model ->
        model.replaceText("a<b\nc")
        model.select(1u, 4u)
        assertEquals("<p>a&lt;b</p><p>c</p>", model.getContentAsHtml())
        assertEquals("a<b\nc", model.getContentAsPlainText())
        assertEquals(ComposerState(html("<p>a&lt;b</p><p>c</p>"), 1u, 4u), model.getCurrentDomState())
        assertEquals("p\n  \"a<b\"\np\n  \"c\"\n", model.toTree())
        assertEquals("<p>a{&lt;b</p><p>}|c</p>", model.toExampleFormat())
        model.select(5u, 5u)
        assertEquals("<p>a&lt;b</p><p>c|</p>", model.toExampleFormat())
    }

    @Test
    fun `a destroyed model refuses calls, and a panic comes back with its message`() {
        val model = newComposerModel()
        assertEquals("debug_panic() called on purpose", assertFailsWith<InternalException> { model.debugPanic() }.message)
        model.replaceText("still usable")
        model.destroy()
        model.close()
        assertFailsWith<IllegalStateException> { model.getContentAsHtml() }
    }

    @Test
    fun `a library of another interface is refused`() {
        val other = Proxy.newProxyInstance(UniffiLib::class.java.classLoader, arrayOf(UniffiLib::class.java)) { _, method, _ ->
            if (method.returnType == Int::class.java) 25 else 0.toShort()
        } as UniffiLib
        assertFailsWith<RuntimeException> { uniffiCheckContractApiVersion(other) }
        assertFailsWith<RuntimeException> { uniffiCheckApiChecksums(other) }
    }
}

/*
 * Covers links, mention suggestions, HTML and markdown import and export, and parse errors. A
 * suggestion pattern from an update's menu action is handed back to the AtSuggestion calls to
 * replace the typed "@al", "#ro" or "/sh". Mentions are inserted as non-editable anchors and
 * collected by getMentionsState. Export comes in editor form, which keeps mention anchors, and
 * message form, which is what a recipient gets; import failures raise DomCreationException.
 */
package uniffi.wysiwyg_composer

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class LinksMentionsImportExportTest {
    /**
     * A matrix.to user link, the form the detector accepts as a mention URL.
     */
    private val alice = "https://matrix.to/#/@alice:example.org"

    @Test
    fun `links are created, edited and removed, and updates report the link action`() = newComposerModel().use { model ->
        assertEquals(LinkAction.CreateWithText, model.getLinkAction())
        model.replaceText("see ")
        // The inserted link leaves the caret inside it, so the update offers editing its URL.
        assertEquals(LinkActionUpdate.Update(LinkAction.Edit("https://a.org")), model.setLinkWithText("https://a.org", "docs", listOf()).linkAction())
        assertEquals("see <a href=\"https://a.org\">docs</a>", model.getContentAsHtml())
        model.setLink("https://b.org", listOf(Attribute("rel", "noopener")))
        assertEquals("see <a href=\"https://b.org\" rel=\"noopener\">docs</a>", model.getContentAsHtml())
        // The range 0 to 3 selects plain "see", outside any link, so the offer becomes creating
        // one.
        assertEquals(LinkActionUpdate.Update(LinkAction.Create), model.select(0u, 3u).linkAction())
        model.setLink("https://c.org", listOf())
        assertEquals(LinkAction.Edit("https://c.org"), model.getLinkAction())
        // The range 0 to 8 spans the whole text, so removeLinks unwraps the link and keeps "docs".
        model.select(0u, 8u)
        model.removeLinks()
        assertEquals("see docs", model.getContentAsHtml())
    }

    @Test
    fun `suggestions at the caret are replaced by text or mentions, and the mentions are listed`() = newComposerModel().use { model ->
        val at = (model.replaceText("hi @al").menuAction() as MenuAction.Suggestion).suggestionPattern
        // The pattern records its key, the text after the "@", and the range from the "@" at 3 to
        // the caret at 6.
        assertEquals(SuggestionPattern(PatternKey.AT, "al", 3u, 6u), at)
        assertEquals(MenuAction.None, model.insertMentionAtSuggestion(alice, "Alice", at, listOf()).menuAction())
        val hash = (model.replaceText("#ro").menuAction() as MenuAction.Suggestion).suggestionPattern
        // This is replaced as plain text, not a mention, so "#room:example.org" is not listed in
        // the mentions state below.
        model.replaceTextSuggestion("#room:example.org", hash)
        model.insertMention("https://matrix.to/#/!abc:example.org", "a room", listOf(Attribute("data-mention-type", "room")))
        model.insertMention(alice, "Alice", listOf())
        model.insertAtRoomMention()
        assertEquals(
            "hi <a href=\"$alice\" contenteditable=\"false\">Alice</a> #room:example.org " +
                "<a href=\"https://matrix.to/#/!abc:example.org\" data-mention-type=\"room\" contenteditable=\"false\">a room</a> " +
                "<a href=\"$alice\" contenteditable=\"false\">Alice</a> " +
                "<a data-mention-type=\"at-room\" href=\"#\" contenteditable=\"false\">@room</a> ",
            model.getContentAsHtml(),
        )
        // The lists hold the user from alice's link and the room id from the room link, and
        // nothing for the text-only alias; the flag is true because an @room mention was inserted.
        assertEquals(MentionsState(listOf("@alice:example.org"), listOf("!abc:example.org"), listOf(), true), model.getMentionsState())
        model.clear()
        val slash = (model.replaceText("/sh").menuAction() as MenuAction.Suggestion).suggestionPattern
        assertEquals(PatternKey.SLASH, slash.key)
        // A slash suggestion range can also be replaced by the @room mention, which reads back as
        // "@room" plus a space.
        model.insertAtRoomMentionAtSuggestion(slash)
        assertEquals("@room ", model.getContentAsPlainText())
        assertTrue(newMentionDetector().use { it.isMention(alice) })
    }

    @Test
    fun `HTML and markdown set the content, which can be undone`() = newComposerModel().use { model ->
        model.setContentFromHtml("<ol><li><strong>a</strong></li></ol><blockquote><p>b</p></blockquote>")
        assertEquals("1. **a**\n\n> b", model.getContentAsMarkdown())
        // Caret 5 is the end of the content: "c" counts 1, the paragraph break 1, and "d\ne" 3.
        assertEquals(TextUpdate.ReplaceAll(html("<p>c</p><pre><code>d\ne</code></pre>"), 5u, 5u), model.setContentFromMarkdown("c\n\n```\nd\ne\n```").textUpdate())
        // Setting content is one undo step, so undo brings back the earlier HTML import.
        model.undo()
        assertEquals("<ol><li><strong>a</strong></li></ol><blockquote><p>b</p></blockquote>", model.getContentAsHtml())
    }

    @Test
    fun `the content exports as markdown and as what a recipient gets`() = newComposerModel().use { model ->
        model.replaceText("a*b ")
        model.bold()
        model.italic()
        model.replaceText("c")
        model.insertMention(alice, "Alice", listOf())
        model.insertAtRoomMention()
        model.enter()
        model.unorderedList()
        model.replaceText("w\nx")
        model.indent()
        // Message HTML drops contenteditable and turns @room into plain text.
        assertEquals("<p>a*b <strong><em>c</em></strong><a href=\"$alice\">Alice</a> @room </p><ul><li>w<ul><li>x</li></ul></li></ul>", model.getContentAsMessageHtml())
        // Message markdown escapes the literal *, writes bold italic as ***, renders the mention
        // as a markdown link, and nests list items four spaces deeper.
        assertEquals("a\\*b ***c***[Alice]($alice) @room \n\n- w\n    - x", model.getContentAsMessageMarkdown())
        assertEquals(
            "a\\*b ***c***<a href=\"$alice\" contenteditable=\"false\">Alice</a> " +
                "<a data-mention-type=\"at-room\" href=\"#\" contenteditable=\"false\">@room</a> \n\n- w\n    - x",
            model.getContentAsMarkdown(),
        )
    }

    @Test
    fun `malformed input raises its error, and each import reads back what its getter writes`() = newComposerModel().use { model ->
        assertFailsWith<DomCreationException.HtmlParseException> { model.setContentFromHtml("<strong>open") }
        assertFailsWith<DomCreationException.HtmlParseException> { model.setContentFromHtml("closed</em>") }
        assertFailsWith<DomCreationException.HtmlParseException> { model.setContentFromHtml("<foo>x</bar>") }
        assertFailsWith<DomCreationException.MarkdownParseException> { model.setContentFromMarkdown("**a** <u>open") }
        model.setContentFromMarkdown("2*3 = 6, a ~~ b, a < b")
        assertEquals("2*3 = 6, a ~~ b, a &lt; b", model.getContentAsHtml(), "a mark that opens nothing is text")
        model.setContentFromHtml("<p>a</p>b")
        assertEquals("<p>a</p><p>b</p>", model.getContentAsHtml(), "text beside blocks is a paragraph")
        model.setContentFromHtml("line<br>next")
        assertEquals("<p>line</p><p>next</p>", model.getContentAsHtml(), "<br> splits the paragraph")
        model.setContentFromHtml("<blockquote>a <b>b</b></blockquote>\n<blockquote>\n<p>c</p>\n</blockquote>")
        assertEquals("<blockquote><p>a <strong>b</strong></p><p>c</p></blockquote>", model.getContentAsHtml(), "a quote's content is read as paragraphs")
        model.setContentFromMarkdown("```kotlin\nval x = 1\n```\nafter")
        assertEquals("<pre><code>val x = 1</code></pre><p>after</p>", model.getContentAsHtml(), "a fence may name a language")
        model.setContentFromHtml(
            "<p>x <a href=\"https://a.org\">l&amp;k</a> <u><del>y</del></u></p><p>1. n</p><p>- d</p><ul><li>a<ol><li>b</li></ol></li></ul>" +
                "<blockquote><p>q</p></blockquote><pre><code>c &lt; d</code></pre>",
        )
        // Round trip: whatever the getters write, the matching setter reads back to the same
        // content.
        val html = model.getContentAsHtml()
        val markdown = model.getContentAsMarkdown()
        model.setContentFromHtml(html)
        assertEquals(html, model.getContentAsHtml())
        model.clear()
        model.setContentFromMarkdown(markdown)
        assertEquals(markdown, model.getContentAsMarkdown())
        assertEquals(html, model.getContentAsHtml())
    }

    @Test
    fun `the rules that links and mentions rest on`() = newComposerModel().use { model ->
        newMentionDetector().use { detector ->
            assertFalse(detector.isMention("https://matrix.to/#/"))
            assertFalse(detector.isMention("https://example.org/@alice:example.org"))
            assertTrue(detector.isMention("https://matrix.to/#/#room:example.org"))
        }
        model.replaceText("code")
        model.codeBlock()
        // Links are offered neither in a code block nor over inline code.
        assertEquals(LinkAction.Disabled, model.getLinkAction())
        model.codeBlock()
        model.select(0u, 4u)
        model.inlineCode()
        assertEquals(LinkAction.Disabled, model.getLinkAction())
        model.clear()
        // A slash after other text opens no menu, unlike "/sh" at the start; moving the caret away
        // from any pattern also gives None.
        assertEquals(MenuAction.None, model.replaceText("a /b").menuAction())
        assertEquals(MenuAction.None, model.select(1u, 1u).menuAction())
    }
}

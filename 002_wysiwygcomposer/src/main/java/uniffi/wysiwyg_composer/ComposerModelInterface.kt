/*
 * Declares the operations of one composer model. Most editing calls return a ComposerUpdate, whose
 * parts say what changed. The getters return the content in several formats, or the current state,
 * without producing an update. Loading HTML or markdown can fail with DomCreationException.
 */
package uniffi.wysiwyg_composer

/**
 * The editing model of one composer: its content, selection and history.
 */
interface ComposerModelInterface {
    fun actionStates(): Map<ComposerAction, ActionState>

    fun backspace(): ComposerUpdate

    fun bold(): ComposerUpdate

    fun clear(): ComposerUpdate

    fun codeBlock(): ComposerUpdate

    fun debugPanic()

    fun delete(): ComposerUpdate

    fun deleteIn(start: UInt, end: UInt): ComposerUpdate

    fun enter(): ComposerUpdate

    fun getContentAsHtml(): String

    fun getContentAsMarkdown(): String

    fun getContentAsMessageHtml(): String

    fun getContentAsMessageMarkdown(): String

    fun getContentAsPlainText(): String

    fun getCurrentDomState(): ComposerState

    fun getLinkAction(): LinkAction

    fun getMentionsState(): MentionsState

    fun indent(): ComposerUpdate

    fun inlineCode(): ComposerUpdate

    fun insertAtRoomMention(): ComposerUpdate

    /**
     * The suggestion variants take a SuggestionPattern, whose start and end locate the typed key
     * and its text.
     */
    fun insertAtRoomMentionAtSuggestion(suggestion: SuggestionPattern): ComposerUpdate

    fun insertMention(url: String, text: String, attributes: List<Attribute>): ComposerUpdate

    fun insertMentionAtSuggestion(url: String, text: String, suggestion: SuggestionPattern, attributes: List<Attribute>): ComposerUpdate

    fun italic(): ComposerUpdate

    fun orderedList(): ComposerUpdate

    fun quote(): ComposerUpdate

    fun redo(): ComposerUpdate

    fun removeLinks(): ComposerUpdate

    fun replaceText(newText: String): ComposerUpdate

    fun replaceTextIn(newText: String, start: UInt, end: UInt): ComposerUpdate

    fun replaceTextSuggestion(newText: String, suggestion: SuggestionPattern): ComposerUpdate

    /**
     * Offsets count UTF-16 code units, the same unit as the html in ComposerState and TextUpdate,
     * so positions taken from those match.
     */
    fun select(startUtf16Codeunit: UInt, endUtf16Codeunit: UInt): ComposerUpdate

    /**
     * These two loaders are the only calls here declared to throw, raising DomCreationException
     * for content that can't be parsed.
     */
    @Throws(DomCreationException::class)
    fun setContentFromHtml(html: String): ComposerUpdate

    @Throws(DomCreationException::class)
    fun setContentFromMarkdown(markdown: String): ComposerUpdate

    fun setLink(url: String, attributes: List<Attribute>): ComposerUpdate

    fun setLinkWithText(url: String, text: String, attributes: List<Attribute>): ComposerUpdate

    fun strikeThrough(): ComposerUpdate

    fun toExampleFormat(): String

    fun toTree(): String

    fun underline(): ComposerUpdate

    fun undo(): ComposerUpdate

    fun unindent(): ComposerUpdate

    fun unorderedList(): ComposerUpdate
}

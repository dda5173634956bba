package uniffi.wysiwyg_composer

/**
 * A word at the caret that starts with a pattern key: its text after the key, and the range that
 * covers it with its key.
 */
data class SuggestionPattern (
    var `key`: PatternKey,
    var `text`: String,
    var `start`: UInt,
    var `end`: UInt
)

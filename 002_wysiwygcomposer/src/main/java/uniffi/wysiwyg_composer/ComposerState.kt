package uniffi.wysiwyg_composer

/**
 * The content as HTML in UTF-16 code units, with the selection's start and end.
 */
data class ComposerState (
    var `html`: List<UShort>,
    var `start`: UInt,
    var `end`: UInt
)

/*
 * Declares the three outcomes that FfiConverterTypeTextUpdate encodes with tags 1, 2 and 3.
 */
package uniffi.wysiwyg_composer

/**
 * What an editing call changed: nothing, the whole content (as HTML in UTF-16 code units, with
 * the new selection), or only the selection.
 */
sealed class TextUpdate {
    object Keep : TextUpdate()

    /**
     * The selection offsets count UTF-16 code units in replacementHtml.
     */
    data class ReplaceAll(
        val `replacementHtml`: List<UShort>,
        val `startUtf16Codeunit`: UInt,
        val `endUtf16Codeunit`: UInt) : TextUpdate()

    data class Select(
        val `startUtf16Codeunit`: UInt,
        val `endUtf16Codeunit`: UInt) : TextUpdate()
}

/*
 * Builds a composer model from the command-line arguments, one paragraph each, and prints three
 * renderings of the result; the model is released when use ends.
 */
package io.element.android.examples

import uniffi.wysiwyg_composer.newComposerModel
import uniffi.wysiwyg_composer.use

/**
 * Types each argument into a new composer model as a paragraph of its own, then prints the
 * content as HTML, as plain text and in the example format.
 */
object ComposerExample {
    @JvmStatic
    fun main(args: Array<String>) {
        newComposerModel().use { model ->
            args.forEachIndexed { index, paragraph ->
                if (index > 0) {
                    model.enter()
                }
                model.replaceText(paragraph)
            }
            println("HTML: ${model.getContentAsHtml()}")
            println("Plain text: ${model.getContentAsPlainText()}")
            println("Example format: ${model.toExampleFormat()}")
        }
    }
}

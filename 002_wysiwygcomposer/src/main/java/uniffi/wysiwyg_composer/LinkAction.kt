/*
 * Lists what the link control can offer for the selection, as getLinkAction() reports it.
 */
package uniffi.wysiwyg_composer

sealed class LinkAction {
    object CreateWithText : LinkAction()

    object Create : LinkAction()

    data class Edit(
        val `url`: String) : LinkAction()

    object Disabled : LinkAction()
}

/*
 * Declares the four parts of an update that ComposerUpdate reads from native code.
 */
package uniffi.wysiwyg_composer

interface ComposerUpdateInterface {
    fun textUpdate(): TextUpdate

    fun menuState(): MenuState

    fun menuAction(): MenuAction

    fun linkAction(): LinkActionUpdate
}

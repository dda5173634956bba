/*
 * Implemented by ComposerUpdate and MentionDetector, whose destroy() drops the owner's reference.
 */
package uniffi.wysiwyg_composer

/**
 * An object that holds a native resource until destroy() releases it.
 */
interface Disposable {
    fun destroy()
}

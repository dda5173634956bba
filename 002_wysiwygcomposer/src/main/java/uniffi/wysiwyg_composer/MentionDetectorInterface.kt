/*
 * Declares the one query that MentionDetector answers through native code.
 */
package uniffi.wysiwyg_composer

interface MentionDetectorInterface {
    fun isMention(url: String): Boolean
}

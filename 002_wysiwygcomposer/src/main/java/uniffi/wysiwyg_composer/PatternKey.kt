/*
 * The keys that a SuggestionPattern can start with.
 */
package uniffi.wysiwyg_composer

enum class PatternKey {
    AT,
    HASH,
    SLASH;
}

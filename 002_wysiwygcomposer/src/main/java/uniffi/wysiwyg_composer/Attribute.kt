/*
 * A mutable key and value pair passed with mentions and links.
 */
package uniffi.wysiwyg_composer

data class Attribute (
    var `key`: String,
    var `value`: String
)

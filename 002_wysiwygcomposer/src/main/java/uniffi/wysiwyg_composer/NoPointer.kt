package uniffi.wysiwyg_composer

/**
 * Marks the construction of an object that no native object backs.
 */
object NoPointer

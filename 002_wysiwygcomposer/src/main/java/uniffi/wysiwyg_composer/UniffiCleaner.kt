/*
 * JavaLangRefCleaner is one implementation; the wrappers register through UniffiLib.CLEANER.
 */
package uniffi.wysiwyg_composer

/**
 * Runs an object's clean-up action once, when clean() is called or the object becomes unreachable.
 */
interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable

    companion object
}

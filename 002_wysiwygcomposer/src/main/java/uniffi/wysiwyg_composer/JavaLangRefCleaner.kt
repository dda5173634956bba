/*
 * Adapts java.lang.ref.Cleaner to UniffiCleaner, wrapping each registration so callers see only
 * clean().
 */
package uniffi.wysiwyg_composer

/**
 * The cleaner on runtimes that have java.lang.ref.Cleaner.
 */
class JavaLangRefCleaner : UniffiCleaner {
    private val cleaner = java.lang.ref.Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        // The cleaner runs the task on its own thread once value becomes unreachable, unless
        // clean() ran it first.
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            override fun clean() = cleanable.clean()
        }
    }
}

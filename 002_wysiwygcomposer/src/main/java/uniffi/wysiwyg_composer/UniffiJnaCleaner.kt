/*
 * Wraps JNA's shared Cleaner behind UniffiCleaner and hands back each registration as a Cleanable.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.internal.Cleaner

/**
 * The cleaner on runtimes without java.lang.ref.Cleaner: JNA's own.
 */
class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        val cleanable = cleaner.register(value, cleanUpTask)
        return object : UniffiCleaner.Cleanable {
            // Calling clean() runs the task now instead of waiting for value to become
            // unreachable.
            override fun clean() = cleanable.clean()
        }
    }
}

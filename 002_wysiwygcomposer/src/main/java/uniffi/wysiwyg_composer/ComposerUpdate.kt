/*
 * Wraps a native update object behind a pointer and reads its four parts on demand. Each getter
 * goes through callWithPointer, which counts the call in, hands a cloned pointer to the native
 * method and converts the returned buffer with the matching FfiConverter. destroy() or close()
 * drops the owner's count. The cleaner frees the native object when the count reaches zero, or
 * when the wrapper becomes unreachable.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * What one editing call changed: the text, the menu state, the menu action and the link action.
 */
open class ComposerUpdate: Disposable, AutoCloseable, ComposerUpdateInterface
{

    constructor(pointer: Pointer) {
        this.pointer = pointer
        // Registering with the cleaner means the free action still runs if destroy() is never
        // called, and clean() runs it at most once.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    protected val pointer: Pointer
    protected val cleanable: UniffiCleaner.Cleanable

    private val wasDestroyed = AtomicBoolean(false)
    // Counts the owner's reference and each call in progress; the native object is freed when it
    // reaches 0, as in ComposerModel.
    private val callCounter = AtomicLong(1)

    override fun destroy() {
        // The flag makes repeated destroy() calls drop the owner's count only once. If calls are
        // still running, the count stays above zero and the last of them frees the object.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    @Synchronized
    override fun close() {
        this.destroy()
    }

    // The loop is a compare-and-set retry: the count is read, checked, and raised only if no other
    // thread changed it in the meantime. Example: with only the owner's reference, the count goes
    // from 1 to 2 for the call and back to 1. If destroy() runs during the call, the count goes
    // from 2 to 1, and the call's finally takes it to 0 and frees the object.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        while (true) {
            val c = this.callCounter.get()
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        }
        try {
            return block(this.uniffiClonePointer())
        } finally {
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // This class holds only the pointer, not the wrapper, so the cleaner's task does not keep the
    // wrapper reachable.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        override fun run() {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_free_composerupdate(pointer, status)
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }

    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_clone_composerupdate(pointer, status)
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        return result
    }

    override fun textUpdate(): TextUpdate {
        return FfiConverterTypeTextUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_text_update(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    override fun menuState(): MenuState {
        return FfiConverterTypeMenuState.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_state(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    override fun menuAction(): MenuAction {
        return FfiConverterTypeMenuAction.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_action(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }

    override fun linkAction(): LinkActionUpdate {
        return FfiConverterTypeLinkActionUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_link_action(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }
}

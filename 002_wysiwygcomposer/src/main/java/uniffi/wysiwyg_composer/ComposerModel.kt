/*
 * Wraps a native composer model handle in a Kotlin object whose editing and query methods each
 * forward to one native function. Every such call runs inside callWithPointer: it lowers its
 * Kotlin arguments through FfiConverter objects, passes a cloned handle and a fresh
 * UniffiRustCallStatus to the native function, checks the status, and then lifts the raw result
 * into a Kotlin type. The native object's lifetime is tracked by callCounter. The count starts at
 * 1 for the owner, each call in progress adds 1, and destroy removes the initial 1. Whichever
 * decrement reaches 0 triggers cleanable.clean(), which runs UniffiCleanAction to free the native
 * object; the same action is registered with UniffiLib.CLEANER so it is tied to this object's
 * reachability.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Opt-in is needed because the interface uses UInt parameters, which are lowered to native
 * integers through FfiConverterUInt.
 */
@OptIn(ExperimentalUnsignedTypes::class)
open class ComposerModel: Disposable, AutoCloseable, ComposerModelInterface
{

    // Takes an existing native handle. The clean action receives only the pointer, never this, so
    // registering it does not keep the wrapper reachable.
    constructor(pointer: Pointer) {
        // The pointer must be assigned before the clean action is built, because UniffiCleanAction
        // copies it at construction time.
        this.pointer = pointer
        // Registering here links the free call to this instance. The free then runs either through
        // an explicit clean() when the counter reaches zero, or through the cleaner's own handling
        // of unreachable objects.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Creates an instance that is not backed by a native object.
    @Suppress("UNUSED_PARAMETER")
    constructor(noPointer: NoPointer) {
        // The pointer is set to null first, so the clean action built on the next line also holds
        // null, and its run() then skips the native free.
        this.pointer = null
        // `pointer` here reads the field just assigned, not a constructor parameter, so the action
        // always receives null for this constructor.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // Nullable only so the NoPointer constructor can exist. Every native call reads it through
    // uniffiClonePointer, which applies !! to it.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Ensures destroy contributes its single decrement at most once. Without it, a repeated
    // destroy would consume a count owned by a call still in progress, and could free the native
    // object underneath that call.
    private val wasDestroyed = AtomicBoolean(false)
    // A count of 1 stands for the owner's reference. For example, an idle object holds 1 and one
    // running call raises it to 2. If destroy runs during that call, the count drops to 1, and the
    // call's finally block takes it to 0, so the native object is freed there.
    private val callCounter = AtomicLong(1)

    // Releases the owner's reference. Repeat calls are no-ops, and freeing is deferred until any
    // calls in progress have finished.
    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached only when no call is in progress, so no native call can still be using
                // the handle when it is freed.
                cleanable.clean()
            }
        }
    }

    // Serializes concurrent close calls on this instance; repeat closes still do nothing because
    // destroy guards itself with wasDestroyed.
    @Synchronized
    override fun close() {
        // Delegating lets a `use { }` block, via AutoCloseable, release the native object the same
        // way an explicit destroy does.
        this.destroy()
    }

    // Runs block with a handle while holding a temporary count. Being inline, its body is copied
    // into each caller, and the block's value becomes the return value. Any exception thrown by
    // block or by the status check still passes through the finally block, so the count is
    // restored.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of conflicting calls.
        while (true) {
            // The count is read fresh on every loop pass, because another thread may have changed
            // it since the last attempt.
            val c = this.callCounter.get()
            // A count of 0 means destroy ran and no call remained, so the native object has
            // already been released and must not be touched.
            if (c == 0L) {
                throw IllegalStateException("${this.javaClass.simpleName} object has already been destroyed")
            }
            // Stops the increment from wrapping to a negative value, which would break the
            // reach-zero test used for freeing.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this.javaClass.simpleName} call counter would overflow")
            }
            // Fails if another thread changed the count between get and compareAndSet. For
            // example, two threads both read 1: one stores 2, the other fails, rereads 2 and
            // stores 3.
            if (this.callCounter.compareAndSet(c, c + 1L)) {
                break
            }
        }

        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The clone happens after the increment, so destroy cannot free the object while the
            // clone call is running.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If destroy ran while this call was in progress, this decrement is the one that
                // reaches 0, so the freeing happens here.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Called through the cleanable. A null pointer, as with the NoPointer constructor, makes
         * this a no-op.
         */
        override fun run() {
            pointer?.let { ptr ->
                val status = UniffiRustCallStatus()
                // A fresh status object collects any error the native free reports.
                UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_free_composermodel(ptr, status)
                // With the null error handler, any error status becomes an exception thrown from
                // run().
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
            }
        }
    }

    // Asks the native side for a clone of the stored handle. Within this class it is called only
    // from callWithPointer, after the counter has been raised.
    fun uniffiClonePointer(): Pointer {
        val status = UniffiRustCallStatus()
        // The `!!` throws NullPointerException on an instance built with NoPointer, before any
        // native code runs.
        val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_clone_composermodel(pointer!!, status)
        // Raises the error recorded in the call status, if any.
        uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        // Returned only after the status check passes, so callers never receive a handle from a
        // failed clone.
        return result
    }

    // Returns the state of each composer action, lifted into a Kotlin map by
    // FfiConverterMapTypeComposerActionTypeActionState.
    override fun actionStates(): Map<ComposerAction, ActionState> {
        // Lifting runs after callWithPointer returns, so the counter has already been decremented
        // by the time the raw result is converted.
        return FfiConverterMapTypeComposerActionTypeActionState.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_action_states(
                    it, status)
                // Checks the status before returning the raw result. A failed call throws here, so
                // lift never sees output from a failed call.
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Like the other editing methods that return ComposerUpdate, it takes no arguments beyond the
    // handle and lifts the native result with FfiConverterTypeComposerUpdate.
    override fun backspace(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_backspace(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun bold(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_bold(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun clear(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_clear(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun codeBlock(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_code_block(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // The only method here that returns Unit: it lifts nothing, and only the status check can
    // surface an outcome.
    override fun debugPanic() {
        callWithPointer {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_debug_panic(
                it, status)
            // Any error the native side records is thrown from here, inside callWithPointer, so
            // the counter is still restored by the finally block.
            uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
        }
    }


    override fun delete(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Both bounds are lowered with FfiConverterUInt and passed as start then end, matching the
    // order of the native parameters.
    override fun deleteIn(start: UInt, end: UInt): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete_in(
                    it, FfiConverterUInt.lower(start),FfiConverterUInt.lower(end),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun enter(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_enter(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Reads the content as a String, lifted by FfiConverterString. The getContentAs methods differ
    // only in which native function they call.
    override fun getContentAsHtml(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_html(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun getContentAsMarkdown(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_markdown(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun getContentAsMessageHtml(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_html(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun getContentAsMessageMarkdown(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_markdown(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun getContentAsPlainText(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_plain_text(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Lifted by FfiConverterTypeComposerState rather than the update converter, so the return type
    // is ComposerState.
    override fun getCurrentDomState(): ComposerState {
        return FfiConverterTypeComposerState.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_current_dom_state(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Takes no arguments; the result is converted to LinkAction by FfiConverterTypeLinkAction.
    override fun getLinkAction(): LinkAction {
        return FfiConverterTypeLinkAction.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_link_action(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Takes no arguments; the result is converted to MentionsState by
    // FfiConverterTypeMentionsState.
    override fun getMentionsState(): MentionsState {
        return FfiConverterTypeMentionsState.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_mentions_state(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun indent(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_indent(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun inlineCode(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_inline_code(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun insertAtRoomMention(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // The suggestion is lowered with FfiConverterTypeSuggestionPattern before the native call. The
    // same lowering is used by every method here that takes a SuggestionPattern.
    override fun insertAtRoomMentionAtSuggestion(suggestion: SuggestionPattern): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention_at_suggestion(
                    it, FfiConverterTypeSuggestionPattern.lower(suggestion),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Arguments are lowered in the order url, text, attributes, and passed in that order.
    // Reordering them would pass values to the wrong native parameters, since url and text share
    // the same String lowering.
    override fun insertMention(url: String, text: String, attributes: List<Attribute>): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention(
                    it, FfiConverterString.lower(url),FfiConverterString.lower(text),FfiConverterSequenceTypeAttribute.lower(attributes),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Combines the lowerings used by insertMention and insertAtRoomMentionAtSuggestion; the
    // suggestion is passed between text and attributes.
    override fun insertMentionAtSuggestion(url: String, text: String, suggestion: SuggestionPattern, attributes: List<Attribute>): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention_at_suggestion(
                    it, FfiConverterString.lower(url),FfiConverterString.lower(text),FfiConverterTypeSuggestionPattern.lower(suggestion),FfiConverterSequenceTypeAttribute.lower(attributes),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun italic(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_italic(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun orderedList(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_ordered_list(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun quote(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_quote(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun redo(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_redo(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun removeLinks(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_remove_links(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // newText is lowered with FfiConverterString before the native call.
    override fun replaceText(newText: String): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text(
                    it, FfiConverterString.lower(newText),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // The argument order is the new text, then start, then end, each lowered separately before the
    // call.
    override fun replaceTextIn(newText: String, start: UInt, end: UInt): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_in(
                    it, FfiConverterString.lower(newText),FfiConverterUInt.lower(start),FfiConverterUInt.lower(end),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Passes both the new text and the lowered suggestion to one native call, which returns a
    // single update.
    override fun replaceTextSuggestion(newText: String, suggestion: SuggestionPattern): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_suggestion(
                    it, FfiConverterString.lower(newText),FfiConverterTypeSuggestionPattern.lower(suggestion),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Both offsets are lowered with FfiConverterUInt and passed in start-then-end order.
    override fun select(startUtf16Codeunit: UInt, endUtf16Codeunit: UInt): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_select(
                    it, FfiConverterUInt.lower(startUtf16Codeunit),FfiConverterUInt.lower(endUtf16Codeunit),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // This method and setContentFromMarkdown are the only ones here that check the status with
    // DomCreationException.ErrorHandler. A native error therefore surfaces as
    // DomCreationException, which @Throws declares for Java callers.
    @Throws(DomCreationException::class)override fun setContentFromHtml(html: String): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_html(
                    it, FfiConverterString.lower(html),status)
                // Using this handler instead of the null handler is what lets the native error be
                // raised as DomCreationException.
                uniffiCheckCallStatus(DomCreationException.ErrorHandler, status)
                result
            }
        )
    }


    // Uses the same error path as setContentFromHtml, but takes markdown input and calls a
    // different native function.
    @Throws(DomCreationException::class)override fun setContentFromMarkdown(markdown: String): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_markdown(
                    it, FfiConverterString.lower(markdown),status)
                // If this check throws, lift is never reached, and callWithPointer's finally block
                // still restores the counter.
                uniffiCheckCallStatus(DomCreationException.ErrorHandler, status)
                result
            }
        )
    }


    // The attribute list is lowered with FfiConverterSequenceTypeAttribute; the url comes before
    // it in the argument order.
    override fun setLink(url: String, attributes: List<Attribute>): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link(
                    it, FfiConverterString.lower(url),FfiConverterSequenceTypeAttribute.lower(attributes),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Has the same lowering as insertMention, with arguments in the order url, text, attributes,
    // but calls a different native function.
    override fun setLinkWithText(url: String, text: String, attributes: List<Attribute>): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link_with_text(
                    it, FfiConverterString.lower(url),FfiConverterString.lower(text),FfiConverterSequenceTypeAttribute.lower(attributes),status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun strikeThrough(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_strike_through(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Returns a String lifted by FfiConverterString. This method and toTree follow the same
    // pattern as the getContentAs methods.
    override fun toExampleFormat(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_example_format(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Takes no arguments and only reads the model through the native call, returning the text it
    // produces.
    override fun toTree(): String {
        return FfiConverterString.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_tree(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun underline(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_underline(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // Follows the same argument-free ComposerUpdate pattern as redo, differing only in the native
    // function it calls.
    override fun undo(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_undo(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun unindent(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unindent(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    override fun unorderedList(): ComposerUpdate {
        return FfiConverterTypeComposerUpdate.lift(
            callWithPointer {
                val status = UniffiRustCallStatus()
                val result = UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unordered_list(
                    it, status)
                uniffiCheckCallStatus(UniffiNullRustCallStatusErrorHandler, status)
                result
            }
        )
    }


    // The empty companion object gives the class a Companion that extension functions can be
    // declared on.
    companion object
}

/*
 * Declares the native library's entry points, which JNA binds by name, and the two lazily built
 * singletons every wrapper uses: the loaded library and the cleaner. Constructors and clone calls
 * return raw object pointers, and each object is released by its matching free call, either
 * directly or through CLEANER. Editing methods on a model pointer return a new update pointer,
 * whose four parts are read through the composerupdate functions. Readers return RustBuffer
 * payloads. Every call except the version and checksum queries fills the trailing
 * UniffiRustCallStatus, which callers inspect before using the result.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Library
import com.sun.jna.Pointer

/**
 * The native library's functions, bound by name through JNA. Each call takes the call status last.
 */
interface UniffiLib : Library {
    companion object {
        // Loaded once, on first use; the contract version and the checksums are checked before any
        // other call is made.
        internal val INSTANCE: UniffiLib by lazy {
            // The first access to INSTANCE loads the library for this component name and runs both
            // checks. If either check throws, Kotlin's lazy caches nothing, so the next access
            // loads and checks again.
            loadIndirect<UniffiLib>(componentName = "wysiwyg_composer")
                .also { lib: UniffiLib ->
                    uniffiCheckContractApiVersion(lib)
                    // Each checksum function answers with a Short, and a mismatch in any one of
                    // them throws a RuntimeException, as a proxy that answers 0 to every checksum
                    // shows.
                    uniffiCheckApiChecksums(lib)
                }
        }

        // The cleaner shared by all objects, which frees each native object that is not destroyed.
        internal val CLEANER: UniffiCleaner by lazy {
            // UniffiCleaner.create() picks the implementation, with UniffiJnaCleaner serving
            // runtimes that lack java.lang.ref.Cleaner; being lazy, no cleaner exists until some
            // object needs one.
            UniffiCleaner.create()
        }
    }

    /**
     * Takes no call status: the result is only compared, so a mismatch is reported by
     * uniffiCheckContractApiVersion rather than through a status.
     */
    fun ffi_uniffi_wysiwyg_composer_uniffi_contract_version(): Int
    /**
     * Allocates a buffer of size bytes in native memory, so that arguments passed as
     * RustBuffer.ByValue live where the native side can read them.
     */
    fun ffi_uniffi_wysiwyg_composer_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Every RustBuffer a call returns, including an error buffer that is never lifted, has to end
     * here once read, or its native memory is never released.
     */
    fun ffi_uniffi_wysiwyg_composer_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * Constructor for a fresh, empty model whose pointer the caller owns until free_composermodel.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_func_new_composer_model(uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Constructor for a detector, released through free_mentiondetector.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_func_new_mention_detector(uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Each pointer obtained from clone is released through its own free call, independently of
     * ptr.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_clone_composermodel(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * After this, ptr must not reach any other function; the Kotlin wrapper enforces that by
     * throwing IllegalStateException once destroy() has run.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_free_composermodel(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * Returns a serialized map from each ComposerAction to its ActionState, with fourteen entries.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_action_states(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Like every model call that returns Pointer, this edits the model in place and returns a new
     * update object describing what changed: the text to redraw, menu state, menu action and link
     * action. That object is released via free_composerupdate.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_backspace(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_bold(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_clear(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_code_block(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * start and end are unsigned offsets lowered to Int; for example, deleteIn(3u, 8u) on
     * "Heyworld" leaves "Hey".
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete_in(`ptr`: Pointer, `start`: Int, `end`: Int, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_enter(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Returns the content as a serialized string in a RustBuffer. The message_html and
     * message_markdown variants differ from these by dropping the editor-only contenteditable
     * mark-up on mentions.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_html(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_markdown(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_html(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_markdown(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_plain_text(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    /**
     * Returns a ComposerState: the HTML as UTF-16 code units plus the selection start and end.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_current_dom_state(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_link_action(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_mentions_state(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_indent(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_inline_code(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention_at_suggestion(`ptr`: Pointer, `suggestion`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention(`ptr`: Pointer, `url`: RustBuffer.ByValue, `text`: RustBuffer.ByValue, `attributes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention_at_suggestion(`ptr`: Pointer, `url`: RustBuffer.ByValue, `text`: RustBuffer.ByValue, `suggestion`: RustBuffer.ByValue, `attributes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_italic(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_ordered_list(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_quote(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_redo(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_remove_links(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Replaces the selection with newText, or inserts it at the caret; a "\n" in newText splits
     * paragraphs.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text(`ptr`: Pointer, `newText`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_in(`ptr`: Pointer, `newText`: RustBuffer.ByValue, `start`: Int, `end`: Int, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_suggestion(`ptr`: Pointer, `newText`: RustBuffer.ByValue, `suggestion`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Offsets count UTF-16 code units, with a paragraph break counting as one unit: in "one\ntwo",
     * 4 is the start of "two".
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_select(`ptr`: Pointer, `startUtf16Codeunit`: Int, `endUtf16Codeunit`: Int, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Unbalanced tags fail with a status error, lifted to DomCreationException.HtmlParseException.
     * Otherwise the whole content is replaced as one undoable step.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_html(`ptr`: Pointer, `html`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_markdown(`ptr`: Pointer, `markdown`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link(`ptr`: Pointer, `url`: RustBuffer.ByValue, `attributes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link_with_text(`ptr`: Pointer, `url`: RustBuffer.ByValue, `text`: RustBuffer.ByValue, `attributes`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_strike_through(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Debug renderings: to_example_format marks a selection with { } and the caret with |, and
     * to_tree indents each node's children by two spaces.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_example_format(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_tree(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_underline(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_undo(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unindent(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unordered_list(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    /**
     * Panics on the native side on purpose. The status comes back as a panic, lifted to
     * InternalException carrying the panic message, and the model stays usable afterwards.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_debug_panic(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    fun uniffi_uniffi_wysiwyg_composer_fn_clone_composerupdate(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_free_composerupdate(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * These return the serialized LinkActionUpdate, MenuAction, MenuState and TextUpdate of one
     * update; MenuState and TextUpdate hold Keep when nothing of theirs changed.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_link_action(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_action(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_state(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_text_update(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
    fun uniffi_uniffi_wysiwyg_composer_fn_clone_mentiondetector(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Pointer
    fun uniffi_uniffi_wysiwyg_composer_fn_free_mentiondetector(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus): Unit
    /**
     * The Byte carries the boolean answer. A matrix.to link naming a user or a room alias counts
     * as a mention; a bare matrix.to prefix or a link on another host does not.
     */
    fun uniffi_uniffi_wysiwyg_composer_fn_method_mentiondetector_is_mention(`ptr`: Pointer, `url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte
    fun uniffi_uniffi_wysiwyg_composer_checksum_func_new_composer_model(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_func_new_mention_detector(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_action_states(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_backspace(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_bold(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_clear(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_code_block(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_debug_panic(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete_in(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_enter(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_html(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_markdown(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_html(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_markdown(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_plain_text(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_current_dom_state(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_link_action(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_mentions_state(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_indent(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_inline_code(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention_at_suggestion(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention_at_suggestion(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_italic(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_ordered_list(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_quote(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_redo(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_remove_links(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_in(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_suggestion(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_select(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_html(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_markdown(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link_with_text(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_strike_through(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_example_format(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_tree(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_underline(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_undo(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unindent(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unordered_list(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_link_action(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_action(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_state(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_text_update(): Short
    fun uniffi_uniffi_wysiwyg_composer_checksum_method_mentiondetector_is_mention(): Short
}

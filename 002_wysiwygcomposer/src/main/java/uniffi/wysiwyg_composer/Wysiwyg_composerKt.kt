/*
 * Connects Kotlin to a native library through JNA and turns each native call's outcome into Kotlin
 * results or exceptions. Outgoing calls go through uniffiRustCall or uniffiRustCallWithError: a
 * fresh UniffiRustCallStatus is handed to the native function, and uniffiCheckCallStatus reads it
 * afterwards and throws on anything but success. Calls coming back from native code into Kotlin
 * take the opposite path: the uniffiTraitInterfaceCall helpers catch Kotlin exceptions and write
 * them into the status instead of throwing. Library loading resolves the name from an optional
 * system property, and the two check functions compare the loaded library's reported contract
 * version and per-function checksums against constants. The file also holds the two top-level
 * factories, a `use` helper for Disposable values and the choice of cleaner implementation.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * Status codes shared by both directions of the bridge: the native side sets them on outgoing
 * calls and the callback helpers below set them on incoming ones; uniffiCheckCallStatus reports
 * any other code as unknown.
 */
const val UNIFFI_CALL_SUCCESS: Byte = 0
const val UNIFFI_CALL_ERROR: Byte = 1
const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2
/**
 * Native errors are only seen after the callback has returned. The callback's value is kept aside
 * and returned only when the status check does not throw, so a failed call never hands back
 * whatever value the native side produced.
 */
private inline fun <U, E: kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, callback: (UniffiRustCallStatus) -> U): U {
    val status = UniffiRustCallStatus()
    // The callback must pass this same status object to the native function, because the check
    // below reads the code and error_buf that function wrote into it.
    val return_value = callback(status)
    uniffiCheckCallStatus(errorHandler, status)
    return return_value
}
/**
 * Picks the outcome by asking status.isSuccess, isError and isPanic in that order. A declared
 * error becomes an exception of type E. A panic or any unrecognised code becomes an
 * InternalException.
 */
internal fun<E: kotlin.Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatus) {
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // The handler turns the serialized error buffer into the caller's exception type, so which
        // exception is thrown depends on the handler passed in, not on this function.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // An empty error buffer means no panic message was sent back
        if (status.error_buf.len > 0) {
            // The panic message arrives as a string inside error_buf and is decoded with the same
            // string converter the callbacks use to encode messages.
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Reached only when none of the three status checks accept the code; the raw code goes
        // into the message so an unexpected value can be identified.
        throw InternalException("Unknown rust call status: ${status.code}")
    }
}
/**
 * For native functions that have no declared error type; it passes
 * UniffiNullRustCallStatusErrorHandler as the handler.
 */
private inline fun <U> uniffiRustCall(callback: (UniffiRustCallStatus) -> U): U {
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}
// Use this in UniFFI callbacks when there is no error type
inline fun <T> uniffiTraitInterfaceCall(callStatus: UniffiRustCallStatus, makeCall: () -> T, writeReturn: (T) -> Unit) {
    // makeCall and writeReturn share one try block, so an exception thrown while writing the
    // return value is reported just like one thrown by the call itself. On success the status is
    // never written, so it keeps whatever code the caller set. Only kotlin.Exception is caught;
    // other Throwables propagate.
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // Every caught exception counts as unexpected, whatever its type. Its toString text
        // becomes the message: for example, IllegalStateException("bad") is sent as
        // "java.lang.IllegalStateException: bad".
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.error_buf = FfiConverterString.lower(e.toString())
    }
}
// Use this in UniFFI callbacks when there _is_ an error type
 inline fun <T, reified E: Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatus,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBuffer.ByValue
) {
    // As in uniffiTraitInterfaceCall, both the call and the writing of its result sit in the try,
    // and only kotlin.Exception is caught.
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // E is reified, so this runtime type test can tell the declared error type apart from all
        // other exceptions. A declared error is serialized with lowerError under
        // UNIFFI_CALL_ERROR. Anything else is reported as unexpected, exactly as in
        // uniffiTraitInterfaceCall.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.error_buf = lowerError(e)
        } else {
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.error_buf = FfiConverterString.lower(e.toString())
        }
    }
}
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // For componentName "wysiwyg_composer" this reads the property
    // "uniffi.component.wysiwyg_composer.libraryOverride"; when that property is set, its value is
    // used as the library name as it stands.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    // Without an override the same fixed name is returned for every componentName, and JNA
    // resolves it against its usual search paths.
    return "uniffi_wysiwyg_composer"
}

/**
 * The reified type parameter supplies the interface class that Native.load maps onto the library's
 * exported symbols. JNA throws UnsatisfiedLinkError if the library cannot be found.
 */
internal inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

/**
 * The bindings expect contract version 26, and the loaded library reports its own version through
 * an exported function. Any mismatch throws a RuntimeException, so a library built for a different
 * contract is rejected.
 */
internal fun uniffiCheckContractApiVersion(lib: UniffiLib) {
    // Contract version these bindings were generated for
    val bindings_contract_version = 26
    // Get the scaffolding contract version by calling into the dylib
    val scaffolding_contract_version = lib.ffi_uniffi_wysiwyg_composer_uniffi_contract_version()
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}
/**
 * Each exported function and method has its own checksum, read from the library and compared with
 * a Short constant. The checks run in order and stop at the first mismatch, so later ones are
 * skipped. Negative literals are converted with toShort just like positive ones, and the
 * comparison is between Short values.
 */
internal fun uniffiCheckApiChecksums(lib: UniffiLib) {
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_func_new_composer_model() != 30448.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_func_new_mention_detector() != (-1616).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_action_states() != 27711.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_backspace() != (-8077).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_bold() != 15978.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_clear() != (-1170).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_code_block() != 10362.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_debug_panic() != (-9148).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete() != (-3388).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete_in() != 19628.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_enter() != (-6963).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_html() != (-3083).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_markdown() != (-1720).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_html() != 15576.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_markdown() != 26324.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_plain_text() != (-6881).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_current_dom_state() != (-8755).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_link_action() != (-23371).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_mentions_state() != 7199.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_indent() != (-23859).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_inline_code() != 23210.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention() != 6293.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention_at_suggestion() != 198.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention() != 25953.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention_at_suggestion() != 28444.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_italic() != (-17401).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_ordered_list() != 18307.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_quote() != 19036.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_redo() != (-1258).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_remove_links() != (-27821).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text() != 26154.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_in() != 26973.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_suggestion() != (-2895).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_select() != (-25888).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_html() != (-9030).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_markdown() != 15667.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link() != 31503.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link_with_text() != 6610.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_strike_through() != (-31536).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_example_format() != 26875.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_tree() != 18878.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_underline() != (-5915).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_undo() != (-1393).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unindent() != 29075.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unordered_list() != 16548.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    // From here on the checksums cover ComposerUpdate methods, and the last one covers
    // MentionDetector; a mismatch throws exactly as for the ComposerModel entries above.
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_link_action() != (-26101).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_action() != 23836.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_state() != (-7408).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_text_update() != (-14383).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_uniffi_wysiwyg_composer_checksum_method_mentiondetector_is_mention() != 1078.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}
/**
 * @suppress
 */
fun newComposerModel(): ComposerModel {
    // Calls the native constructor through uniffiRustCall, which has no error type, so any failure
    // surfaces as InternalException. The raw value it returns is then lifted into a ComposerModel
    // by FfiConverterTypeComposerModel.
    return FfiConverterTypeComposerModel.lift(
    uniffiRustCall { _status: UniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_func_new_composer_model(
        _status)
}
)
}
/**
 * @suppress
 */
fun newMentionDetector(): MentionDetector {
    // Same path as newComposerModel, with FfiConverterTypeMentionDetector turning the native
    // result into a MentionDetector.
    return FfiConverterTypeMentionDetector.lift(
    uniffiRustCall { _status: UniffiRustCallStatus ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_func_new_mention_detector(
        _status)
}
)
}
/**
 * @suppress
 */
public inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        // The block's result is returned, or its exception rethrown, only after the finally has
        // run, so destroy is attempted on both paths.
        block(this)
    } finally {
        // Any exception from destroy is caught here, so it can never replace the block's result or
        // the exception the block already threw.
        try {
            // N.B. our implementation is on the nullable type `Disposable?`.
            this?.destroy()
        } catch (e: Throwable) {
            // swallow
        }
    }

// Prefer java.lang.ref.Cleaner when the runtime provides it, otherwise fall back to JNA's cleaner
internal fun UniffiCleaner.Companion.create(): UniffiCleaner =
    try {
        // Class.forName only probes whether the runtime has this class; its result is not used.
        // Only ClassNotFoundException selects the JNA fallback, and any other error from the probe
        // propagates.
        Class.forName("java.lang.ref.Cleaner")
        JavaLangRefCleaner()
    } catch (e: ClassNotFoundException) {
        UniffiJnaCleaner()
    }

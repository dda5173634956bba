//! STAND-IN for the composer's native library `libuniffi_wysiwyg_composer`, which can't be had here.
//! Written from its callers (the Kotlin bindings in `002_wysiwygcomposer`): it exports the functions
//! that they call, trades big-endian buffers with them, and does the real work on a plain document
//! model (`model`), with its HTML in `html` and its markdown in `markdown`. No crates: it builds offline.

mod html;
mod markdown;
mod model;

use model::{Attrs, Kind, Link, Mention, Model, Update};
use model::{BOLD, INLINE_CODE, ITALIC, STRIKE_THROUGH, UNDERLINE};
use std::ffi::c_void;
use std::panic::{catch_unwind, AssertUnwindSafe};
use std::sync::{Arc, Mutex};

/// A byte buffer that crosses the boundary; the side that receives one owns it.
#[repr(C)]
pub struct RustBuffer {
    capacity: u64,
    len: u64,
    data: *mut u8,
}

/// How a call ended: 0 success, 1 declared error (error_buf holds it), 2 unexpected error
/// (error_buf holds its message).
#[repr(C)]
pub struct RustCallStatus {
    code: i8,
    error_buf: RustBuffer,
}

fn buffer(bytes: Vec<u8>) -> RustBuffer {
    let mut bytes = std::mem::ManuallyDrop::new(bytes);
    RustBuffer { capacity: bytes.capacity() as u64, len: bytes.len() as u64, data: bytes.as_mut_ptr() }
}

fn take(buf: RustBuffer) -> Vec<u8> {
    if buf.data.is_null() {
        return Vec::new();
    }
    unsafe { Vec::from_raw_parts(buf.data, buf.len as usize, buf.capacity as usize) }
}

fn string(buf: RustBuffer) -> String {
    String::from_utf8(take(buf)).expect("a String argument is UTF-8")
}

/// Reads what the bindings serialize into a buffer.
struct Reader(Vec<u8>, usize);

impl Reader {
    fn i32(&mut self) -> i32 {
        self.1 += 4;
        i32::from_be_bytes(self.0[self.1 - 4..self.1].try_into().unwrap())
    }
    fn str(&mut self) -> String {
        let len = self.i32() as usize;
        self.1 += len;
        String::from_utf8(self.0[self.1 - len..self.1].to_vec()).expect("a String is UTF-8")
    }
}

fn attrs(buf: RustBuffer) -> Attrs {
    let mut r = Reader(take(buf), 0);
    (0..r.i32()).map(|_| (r.str(), r.str())).collect()
}

/// The range of a SuggestionPattern: after its key and text come its start and end.
fn suggestion_range(buf: RustBuffer) -> (usize, usize) {
    let mut r = Reader(take(buf), 0);
    (r.i32(), r.str());
    (r.i32() as u32 as usize, r.i32() as u32 as usize)
}

fn at_room() -> Mention {
    let attrs = vec![("data-mention-type".to_string(), "at-room".to_string())];
    Mention { url: "#".to_string(), text: "@room".to_string(), attrs }
}

/// Runs one call: a declared error (Err) becomes code 1, a panic code 2 with its message.
fn call<T>(status: &mut RustCallStatus, f: impl FnOnce() -> Result<T, Vec<u8>>) -> T {
    let (code, message) = match catch_unwind(AssertUnwindSafe(f)) {
        Ok(Ok(value)) => return value,
        Ok(Err(error)) => (1, error),
        Err(panic) => {
            let message = panic.downcast_ref::<&str>().map(|s| s.to_string());
            (2, message.or_else(|| panic.downcast_ref::<String>().cloned()).unwrap_or_default().into_bytes())
        }
    };
    status.code = code;
    status.error_buf = buffer(message);
    // Every result type here (a handle, a buffer, a number) has a valid all-zero value.
    unsafe { std::mem::zeroed() }
}

/// Serialization inside buffers: big-endian, as the bindings read and write it.
#[derive(Default)]
pub struct Writer(pub Vec<u8>);

impl Writer {
    pub fn i32(&mut self, v: i32) -> &mut Self {
        self.0.extend(v.to_be_bytes());
        self
    }
    /// A string as a list of its UTF-16 code units.
    pub fn utf16(&mut self, s: &str) -> &mut Self {
        let units: Vec<u16> = s.encode_utf16().collect();
        self.i32(units.len() as i32);
        units.iter().for_each(|unit| self.0.extend(unit.to_be_bytes()));
        self
    }
    pub fn append(&mut self, bytes: &[u8]) -> &mut Self {
        self.0.extend(bytes);
        self
    }
    pub fn bool(&mut self, v: bool) -> &mut Self {
        self.0.push(v as u8);
        self
    }
    pub fn str(&mut self, s: &str) -> &mut Self {
        self.i32(s.len() as i32);
        self.0.extend(s.as_bytes());
        self
    }
}

fn new_handle<T>(value: T) -> *const c_void {
    Arc::into_raw(Arc::new(value)) as *const c_void
}

/// Each method call consumes the handle that the clone function gave it.
unsafe fn handle<T>(ptr: *const c_void) -> Arc<T> {
    Arc::from_raw(ptr as *const T)
}

fn with_model<T>(ptr: *const c_void, status: &mut RustCallStatus, f: impl FnOnce(&mut Model) -> Result<T, Vec<u8>>) -> T {
    let model = unsafe { handle::<Mutex<Model>>(ptr) };
    let mut model = model.lock().unwrap_or_else(|poisoned| poisoned.into_inner());
    call(status, || f(&mut model))
}

#[no_mangle]
pub extern "C" fn ffi_uniffi_wysiwyg_composer_uniffi_contract_version() -> u32 {
    26
}

#[no_mangle]
pub extern "C" fn ffi_uniffi_wysiwyg_composer_rustbuffer_alloc(size: u64, status: &mut RustCallStatus) -> RustBuffer {
    call(status, || Ok(buffer(vec![0; size as usize])))
}

#[no_mangle]
pub extern "C" fn ffi_uniffi_wysiwyg_composer_rustbuffer_free(buf: RustBuffer, status: &mut RustCallStatus) {
    call(status, || Ok(drop(take(buf))))
}

macro_rules! objects {
    ($($clone:ident $free:ident $t:ty;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $clone(ptr: *const c_void, _status: &mut RustCallStatus) -> *const c_void {
            unsafe { Arc::increment_strong_count(ptr as *const $t) };
            ptr
        }

        #[no_mangle]
        pub extern "C" fn $free(ptr: *const c_void, _status: &mut RustCallStatus) {
            drop(unsafe { handle::<$t>(ptr) });
        }
    )*};
}

objects! {
    uniffi_uniffi_wysiwyg_composer_fn_clone_composermodel uniffi_uniffi_wysiwyg_composer_fn_free_composermodel Mutex<Model>;
    uniffi_uniffi_wysiwyg_composer_fn_clone_composerupdate uniffi_uniffi_wysiwyg_composer_fn_free_composerupdate Update;
    uniffi_uniffi_wysiwyg_composer_fn_clone_mentiondetector uniffi_uniffi_wysiwyg_composer_fn_free_mentiondetector ();
}

#[no_mangle]
pub extern "C" fn uniffi_uniffi_wysiwyg_composer_fn_func_new_composer_model(status: &mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_handle(Mutex::new(Model::default()))))
}

/// Editing methods: each runs on the model and returns a new update handle.
macro_rules! edits {
    ($($name:ident($($arg:ident: $t:ty),*) => |$m:ident| $body:expr;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $name(ptr: *const c_void, $($arg: $t,)* status: &mut RustCallStatus) -> *const c_void {
            with_model(ptr, status, |$m| Ok(new_handle($m.edit(|$m| $body))))
        }
    )*};
}

edits! {
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text(text: RustBuffer) => |m| m.replace_text(&string(text));
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_in(text: RustBuffer, start: u32, end: u32) => |m| m.replace_text_in(&string(text), start as usize, end as usize);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_select(start: u32, end: u32) => |m| m.select(start as usize, end as usize);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_backspace() => |m| m.backspace();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete() => |m| m.delete();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete_in(start: u32, end: u32) => |m| m.delete_in(start as usize, end as usize);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_enter() => |m| m.enter();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_clear() => |m| m.clear();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_bold() => |m| m.format(BOLD);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_italic() => |m| m.format(ITALIC);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_underline() => |m| m.format(UNDERLINE);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_strike_through() => |m| m.format(STRIKE_THROUGH);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_inline_code() => |m| m.format(INLINE_CODE);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_ordered_list() => |m| m.toggle_block(Kind::Ordered);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unordered_list() => |m| m.toggle_block(Kind::Unordered);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_quote() => |m| m.toggle_block(Kind::Quote);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_code_block() => |m| m.toggle_block(Kind::Code);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_indent() => |m| m.indent(true);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unindent() => |m| m.indent(false);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_undo() => |m| m.undo();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_redo() => |m| m.redo();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link(url: RustBuffer, a: RustBuffer) => |m| m.set_link(Some(Link { url: string(url), attrs: attrs(a) }));
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link_with_text(url: RustBuffer, text: RustBuffer, a: RustBuffer) => |m| m.set_link_with_text(Link { url: string(url), attrs: attrs(a) }, &string(text));
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_remove_links() => |m| m.set_link(None);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_suggestion(text: RustBuffer, s: RustBuffer) => |m| {
        let (start, end) = suggestion_range(s);
        m.replace_text_suggestion(&string(text), start, end)
    };
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention(url: RustBuffer, text: RustBuffer, a: RustBuffer) => |m| m.insert_mention(Mention { url: string(url), text: string(text), attrs: attrs(a) }, None);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention_at_suggestion(url: RustBuffer, text: RustBuffer, s: RustBuffer, a: RustBuffer) => |m| {
        m.insert_mention(Mention { url: string(url), text: string(text), attrs: attrs(a) }, Some(suggestion_range(s)))
    };
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention() => |m| m.insert_mention(at_room(), None);
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention_at_suggestion(s: RustBuffer) => |m| m.insert_mention(at_room(), Some(suggestion_range(s)));
}

/// Setting the content: malformed input is the declared error, HtmlParse (1) or MarkdownParse (2).
macro_rules! imports {
    ($($name:ident => $parse:expr, $error:expr;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $name(ptr: *const c_void, text: RustBuffer, status: &mut RustCallStatus) -> *const c_void {
            with_model(ptr, status, |m| {
                let doc = $parse(&string(text)).map_err(|_| Writer::default().i32($error).0.clone())?;
                Ok(new_handle(m.edit(|m| m.set_doc(doc))))
            })
        }
    )*};
}

imports! {
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_html => |html: &str| html::parse(html).map(|nodes| html::doc(&nodes)), 1;
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_markdown => markdown::parse, 2;
}

/// Reading methods: each serializes what it reads into a buffer.
macro_rules! reads {
    ($($name:ident => |$m:ident| $body:expr;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $name(ptr: *const c_void, status: &mut RustCallStatus) -> RustBuffer {
            with_model(ptr, status, |$m| Ok(buffer($body)))
        }
    )*};
}

reads! {
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_html => |m| html::html(&m.doc, None).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_plain_text => |m| m.doc.plain_text().into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_current_dom_state => |m| {
        let mut w = Writer::default();
        w.utf16(&html::html(&m.doc, None)).i32(m.sel.0 as i32).i32(m.sel.1 as i32);
        w.0
    };
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_tree => |m| html::tree(&m.doc).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_to_example_format => |m| html::html(&m.doc, Some(m.range())).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_action_states => |m| m.action_states();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_html => |m| html::message_html(&m.doc).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_markdown => |m| markdown::markdown(&m.doc, false).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_markdown => |m| markdown::markdown(&m.doc, true).into_bytes();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_link_action => |m| m.link_action();
    uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_mentions_state => |m| m.mentions_state();
}

#[no_mangle]
pub extern "C" fn uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_debug_panic(ptr: *const c_void, status: &mut RustCallStatus) {
    with_model(ptr, status, |_| -> Result<(), Vec<u8>> { panic!("debug_panic() called on purpose") })
}

/// The update's getters: each gives a copy of its part.
macro_rules! update_parts {
    ($($name:ident => $part:ident;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $name(ptr: *const c_void, status: &mut RustCallStatus) -> RustBuffer {
            let update = unsafe { handle::<Update>(ptr) };
            call(status, || Ok(buffer(update.$part.clone())))
        }
    )*};
}

update_parts! {
    uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_text_update => text_update;
    uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_state => menu_state;
    uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_menu_action => menu_action;
    uniffi_uniffi_wysiwyg_composer_fn_method_composerupdate_link_action => link_action;
}

#[no_mangle]
pub extern "C" fn uniffi_uniffi_wysiwyg_composer_fn_func_new_mention_detector(status: &mut RustCallStatus) -> *const c_void {
    call(status, || Ok(new_handle(())))
}

#[no_mangle]
pub extern "C" fn uniffi_uniffi_wysiwyg_composer_fn_method_mentiondetector_is_mention(ptr: *const c_void, url: RustBuffer, status: &mut RustCallStatus) -> i8 {
    drop(unsafe { handle::<()>(ptr) });
    call(status, || Ok(model::mention_id(&string(url)).is_some() as i8))
}

/// Each checksum says which function of the interface this library implements.
macro_rules! checksums {
    ($($name:ident = $value:expr;)*) => {$(
        #[no_mangle]
        pub extern "C" fn $name() -> i16 {
            $value
        }
    )*};
}

checksums! {
    uniffi_uniffi_wysiwyg_composer_checksum_func_new_composer_model = 30448;
    uniffi_uniffi_wysiwyg_composer_checksum_func_new_mention_detector = -1616;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_action_states = 27711;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_backspace = -8077;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_bold = 15978;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_clear = -1170;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_code_block = 10362;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_debug_panic = -9148;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete = -3388;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_delete_in = 19628;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_enter = -6963;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_html = -3083;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_markdown = -1720;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_html = 15576;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_message_markdown = 26324;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_content_as_plain_text = -6881;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_current_dom_state = -8755;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_link_action = -23371;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_get_mentions_state = 7199;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_indent = -23859;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_inline_code = 23210;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention = 6293;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_at_room_mention_at_suggestion = 198;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention = 25953;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_insert_mention_at_suggestion = 28444;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_italic = -17401;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_ordered_list = 18307;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_quote = 19036;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_redo = -1258;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_remove_links = -27821;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text = 26154;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_in = 26973;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_replace_text_suggestion = -2895;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_select = -25888;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_html = -9030;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_content_from_markdown = 15667;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link = 31503;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_set_link_with_text = 6610;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_strike_through = -31536;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_example_format = 26875;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_to_tree = 18878;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_underline = -5915;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_undo = -1393;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unindent = 29075;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composermodel_unordered_list = 16548;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_link_action = -26101;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_action = 23836;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_menu_state = -7408;
    uniffi_uniffi_wysiwyg_composer_checksum_method_composerupdate_text_update = -14383;
    uniffi_uniffi_wysiwyg_composer_checksum_method_mentiondetector_is_mention = 1078;
}

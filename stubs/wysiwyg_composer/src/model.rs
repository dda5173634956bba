//! Part of the composer's stand-in (see lib.rs): the document, its selection and its editing.
//!
//! The document is one sequence of units, each one UTF-16 code unit of text, a mention, or a
//! paragraph break, so a position is an index into it. A break carries the block of the paragraph
//! that it starts; `first` is the block of the first paragraph.

use crate::{html, Writer};

#[derive(Clone, Copy, PartialEq, Eq, Debug)]
pub enum Kind {
    Plain,
    Ordered,
    Unordered,
    Quote,
    Code,
}

#[derive(Clone, Copy, PartialEq, Eq, Debug)]
pub struct Block {
    pub kind: Kind,
    pub level: u32,
}

pub const PLAIN: Block = Block { kind: Kind::Plain, level: 0 };

pub type Attrs = Vec<(String, String)>;

#[derive(Clone, PartialEq, Debug)]
pub struct Link {
    pub url: String,
    pub attrs: Attrs,
}

pub const BOLD: u8 = 1;
pub const ITALIC: u8 = 2;
pub const UNDERLINE: u8 = 4;
pub const STRIKE_THROUGH: u8 = 8;
pub const INLINE_CODE: u8 = 16;

/// Inline formats, as bits, and at most one link.
#[derive(Clone, PartialEq, Debug, Default)]
pub struct Style {
    pub formats: u8,
    pub link: Option<Link>,
}

#[derive(Clone, PartialEq, Debug)]
pub struct Mention {
    pub url: String,
    pub text: String,
    pub attrs: Attrs,
}

#[derive(Clone, PartialEq, Debug)]
pub enum Unit {
    Char(u16, Style),
    Mention(Mention),
    Break(Block),
}

#[derive(Clone, PartialEq, Debug)]
pub struct Doc {
    pub first: Block,
    pub units: Vec<Unit>,
}

impl Default for Doc {
    fn default() -> Self {
        Doc { first: PLAIN, units: Vec::new() }
    }
}

/// One paragraph: its block, the position where it starts, and its units.
pub struct Para<'a> {
    pub block: Block,
    pub start: usize,
    pub units: &'a [Unit],
}

impl Doc {
    pub fn paras(&self) -> Vec<Para<'_>> {
        let mut paras = Vec::new();
        let (mut block, mut start) = (self.first, 0);
        for (i, unit) in self.units.iter().enumerate() {
            if let Unit::Break(next) = unit {
                paras.push(Para { block, start, units: &self.units[start..i] });
                (block, start) = (*next, i + 1);
            }
        }
        paras.push(Para { block, start, units: &self.units[start..] });
        paras
    }

    /// The index of the paragraph that holds a position.
    pub fn para_at(&self, pos: usize) -> usize {
        self.units[..pos].iter().filter(|u| matches!(u, Unit::Break(_))).count()
    }

    pub fn from_paras(paras: Vec<(Block, Vec<Unit>)>) -> Doc {
        let mut doc = Doc { first: paras.first().map_or(PLAIN, |(block, _)| *block), units: Vec::new() };
        for (i, (block, units)) in paras.into_iter().enumerate() {
            if i > 0 {
                doc.units.push(Unit::Break(block));
            }
            // A break inside a paragraph's units (a `<br>`) starts one of the same block.
            doc.units.extend(units.into_iter().map(|u| if let Unit::Break(_) = u { Unit::Break(block) } else { u }));
        }
        doc
    }

    pub fn plain_text(&self) -> String {
        let mut text = Vec::new();
        for unit in &self.units {
            match unit {
                Unit::Char(c, _) => text.push(*c),
                Unit::Mention(m) => text.extend(m.text.encode_utf16()),
                Unit::Break(_) => text.push(b'\n' as u16),
            }
        }
        String::from_utf16_lossy(&text)
    }
}

/// The content and selection at one moment, as history keeps them.
#[derive(Clone)]
struct State {
    doc: Doc,
    sel: (usize, usize),
}

#[derive(Default)]
pub struct Model {
    pub doc: Doc,
    pub sel: (usize, usize),
    /// Formats toggled at the caret for the next typed text.
    pending: u8,
    undo: Vec<State>,
    redo: Vec<State>,
}

/// What one editing call changed, serialized once for the update's getters.
pub struct Update {
    pub text_update: Vec<u8>,
    pub menu_state: Vec<u8>,
    pub menu_action: Vec<u8>,
    pub link_action: Vec<u8>,
}

/// A pattern at the caret: its key (AT 1, HASH 2, SLASH 3), its text after the key, and the
/// range that covers it with its key.
pub struct Suggestion {
    pub key: i32,
    pub text: String,
    pub start: usize,
    pub end: usize,
}

const MATRIX_TO: &str = "https://matrix.to/#/";

/// The kind and id of a mention's URL: '@' a user, '!' a room, '#' a room alias.
pub fn mention_id(url: &str) -> Option<(char, &str)> {
    let id = url.strip_prefix(MATRIX_TO)?;
    let kind = id.chars().next().filter(|c| "@!#".contains(*c))?;
    (id.len() > 1).then_some((kind, id))
}

/// The actions in the bindings' order, and their states (ENABLED 1, REVERSED 2, DISABLED 3).
#[derive(Clone, Copy, PartialEq)]
enum Action {
    Bold,
    Italic,
    StrikeThrough,
    Underline,
    InlineCode,
    Link,
    Undo,
    Redo,
    OrderedList,
    UnorderedList,
    Indent,
    Unindent,
    CodeBlock,
    Quote,
}

const ACTIONS: [Action; 14] = [
    Action::Bold, Action::Italic, Action::StrikeThrough, Action::Underline, Action::InlineCode, Action::Link, Action::Undo,
    Action::Redo, Action::OrderedList, Action::UnorderedList, Action::Indent, Action::Unindent, Action::CodeBlock, Action::Quote,
];
const ENABLED: i32 = 1;
const REVERSED: i32 = 2;
const DISABLED: i32 = 3;

pub fn is_list(kind: Kind) -> bool {
    matches!(kind, Kind::Ordered | Kind::Unordered)
}

fn link_of(unit: &Unit) -> Option<&Link> {
    if let Unit::Char(_, style) = unit { style.link.as_ref() } else { None }
}

fn is_high_surrogate(unit: Option<&Unit>) -> bool {
    matches!(unit, Some(Unit::Char(0xD800..=0xDBFF, _)))
}

impl Model {
    fn state(&self) -> State {
        State { doc: self.doc.clone(), sel: self.sel }
    }

    /// Runs one editing call and says what it changed.
    pub fn edit(&mut self, f: impl FnOnce(&mut Model)) -> Update {
        let (before, states, link_action) = (self.state(), self.action_states(), self.link_action());
        let depth = (self.undo.len(), self.redo.len());
        f(self);
        let (changed, moved) = (self.doc != before.doc, self.sel != before.sel);
        if moved {
            self.pending = 0;
        }
        // A content change is recorded, unless the call itself moved through history.
        if changed && depth == (self.undo.len(), self.redo.len()) {
            self.undo.push(before);
            self.redo.clear();
        }
        let mut text_update = Writer::default();
        if changed {
            text_update.i32(2).utf16(&html::html(&self.doc, None)).i32(self.sel.0 as i32).i32(self.sel.1 as i32);
        } else if moved {
            text_update.i32(3).i32(self.sel.0 as i32).i32(self.sel.1 as i32);
        } else {
            text_update.i32(1);
        }
        let mut menu_state = Writer::default();
        match self.action_states() {
            now if now == states => menu_state.i32(1),
            now => menu_state.i32(2).append(&now),
        };
        let mut menu_action = Writer::default();
        match self.suggestion() {
            Some(s) => menu_action.i32(3).i32(s.key).str(&s.text).i32(s.start as i32).i32(s.end as i32),
            None => menu_action.i32(2),
        };
        let mut link_update = Writer::default();
        match self.link_action() {
            now if now == link_action => link_update.i32(1),
            now => link_update.i32(2).append(&now),
        };
        Update { text_update: text_update.0, menu_state: menu_state.0, menu_action: menu_action.0, link_action: link_update.0 }
    }

    /// The action a link button offers, serialized.
    pub fn link_action(&self) -> Vec<u8> {
        let (start, end) = self.range();
        let mut w = Writer::default();
        match self.link() {
            _ if self.inside(Kind::Code) || self.formats() & INLINE_CODE != 0 => w.i32(4),
            Some(link) => w.i32(3).str(&link.url),
            None if start < end => w.i32(2),
            None => w.i32(1),
        };
        w.0
    }

    /// A word that the caret ends, starting with '@' or '#', or with '/' at its paragraph's start.
    pub fn suggestion(&self) -> Option<Suggestion> {
        let (start, end) = self.range();
        let units = &self.doc.units;
        let is_word = |u: Option<&Unit>| matches!(u, Some(Unit::Char(c, _)) if !char::from_u32(*c as u32).is_some_and(char::is_whitespace));
        if start != end || is_word(units.get(end)) {
            return None;
        }
        let word_start = (0..end).rev().take_while(|&i| is_word(units.get(i))).last()?;
        let word: Vec<u16> = units[word_start..end].iter().map(|u| if let Unit::Char(c, _) = u { *c } else { 0 }).collect();
        let at_para_start = word_start == 0 || matches!(units[word_start - 1], Unit::Break(_));
        let key = match word[0] {
            0x40 => 1,
            0x23 => 2,
            0x2F if at_para_start => 3,
            _ => return None,
        };
        Some(Suggestion { key, text: String::from_utf16_lossy(&word[1..]), start: word_start, end })
    }

    /// The users, rooms and aliases that the mentions name, in order, once each, and whether
    /// there is an at-room mention.
    pub fn mentions_state(&self) -> Vec<u8> {
        let mut ids: [Vec<&str>; 3] = Default::default();
        let mut at_room = false;
        for unit in &self.doc.units {
            match unit {
                Unit::Mention(m) if html::is_at_room(m) => at_room = true,
                Unit::Mention(m) => {
                    if let Some((kind, id)) = mention_id(&m.url) {
                        let list = &mut ids["@!#".find(kind).unwrap()];
                        if !list.contains(&id) {
                            list.push(id);
                        }
                    }
                }
                _ => {}
            }
        }
        let mut w = Writer::default();
        for list in ids {
            w.i32(list.len() as i32);
            for id in list {
                w.str(id);
            }
        }
        w.bool(at_room);
        w.0
    }

    /// Each action's state, as a serialized map.
    pub fn action_states(&self) -> Vec<u8> {
        let mut map = Writer::default();
        map.i32(ACTIONS.len() as i32);
        for (i, state) in self.states().into_iter().enumerate() {
            map.i32(i as i32 + 1).i32(state);
        }
        map.0
    }

    /// Whether an action is DISABLED, in which case it changes nothing.
    fn disabled(&self, action: Action) -> bool {
        self.states()[action as usize] == DISABLED
    }

    /// Each action's state, in the order of ACTIONS.
    fn states(&self) -> [i32; 14] {
        let selected = self.selected_blocks();
        let inside = |kind: Kind| selected.iter().all(|(_, block)| block.kind == kind);
        let in_list = selected.iter().all(|(_, block)| is_list(block.kind));
        // A list item nests in the paragraph before it when that is a list item at its level or deeper.
        let nests = |&(start, block): &(usize, Block)| start.checked_sub(1).map(|i| self.block_at(i)).is_some_and(|before| is_list(before.kind) && before.level >= block.level);
        let (formats, link) = (self.formats(), self.link().is_some());
        let reversed_if = |on: bool| if on { REVERSED } else { ENABLED };
        let enabled_if = |on: bool| if on { ENABLED } else { DISABLED };
        ACTIONS.map(|action| match action {
            Action::Undo => enabled_if(!self.undo.is_empty()),
            Action::Redo => enabled_if(!self.redo.is_empty()),
            Action::CodeBlock => reversed_if(inside(Kind::Code)),
            _ if inside(Kind::Code) => DISABLED,
            Action::Bold => reversed_if(formats & BOLD != 0),
            Action::Italic => reversed_if(formats & ITALIC != 0),
            Action::StrikeThrough => reversed_if(formats & STRIKE_THROUGH != 0),
            Action::Underline => reversed_if(formats & UNDERLINE != 0),
            Action::InlineCode => reversed_if(formats & INLINE_CODE != 0),
            Action::Link => reversed_if(link),
            Action::OrderedList => reversed_if(inside(Kind::Ordered)),
            Action::UnorderedList => reversed_if(inside(Kind::Unordered)),
            Action::Quote => reversed_if(inside(Kind::Quote)),
            Action::Indent => enabled_if(in_list && selected.iter().all(nests)),
            Action::Unindent => enabled_if(in_list && selected.iter().any(|(_, block)| block.level > 0)),
        })
    }

    /// The formats that the whole selection has; at a caret, those of the text before it with
    /// the pending ones toggled.
    fn formats(&self) -> u8 {
        let (start, end) = self.range();
        if start == end {
            return self.formats_before(start) ^ self.pending;
        }
        let chars = self.doc.units[start..end].iter().filter_map(|u| if let Unit::Char(_, s) = u { Some(s.formats) } else { None });
        chars.reduce(|all, f| all & f).unwrap_or(0)
    }

    fn formats_before(&self, pos: usize) -> u8 {
        match pos.checked_sub(1).map(|i| &self.doc.units[i]) {
            Some(Unit::Char(_, style)) => style.formats,
            _ => 0,
        }
    }

    /// The link that the whole selection has, or the text before the caret.
    pub fn link(&self) -> Option<&Link> {
        let (start, end) = self.range();
        let units = if start == end { &self.doc.units[start.saturating_sub(1)..start] } else { &self.doc.units[start..end] };
        let first = link_of(units.first()?)?;
        units.iter().all(|u| link_of(u) == Some(first)).then_some(first)
    }

    /// The selection, start first.
    pub fn range(&self) -> (usize, usize) {
        (self.sel.0.min(self.sel.1), self.sel.0.max(self.sel.1))
    }

    fn len(&self) -> usize {
        self.doc.units.len()
    }

    fn block_at(&self, pos: usize) -> Block {
        self.doc.paras()[self.doc.para_at(pos)].block
    }

    /// Puts units in place of a range and leaves the caret after them.
    fn splice(&mut self, start: usize, end: usize, units: Vec<Unit>) {
        let (start, end) = (start.min(self.len()), end.min(self.len()));
        let (start, end) = (start.min(end), start.max(end));
        let caret = start + units.len();
        // Paragraphs joined by removing their breaks keep the block of the first of them.
        self.doc.units.splice(start..end, units);
        self.sel = (caret, caret);
    }

    /// Units for typed text: "\n" starts a new paragraph of the same block.
    fn text_units(&self, text: &str, at: usize) -> Vec<Unit> {
        let block = self.block_at(at);
        let style = Style { formats: self.formats_before(at) ^ self.pending, link: None };
        text.encode_utf16()
            .map(|c| if c == b'\n' as u16 { Unit::Break(block) } else { Unit::Char(c, style.clone()) })
            .collect()
    }

    pub fn replace_text(&mut self, text: &str) {
        let (start, end) = self.range();
        self.replace_text_in(text, start, end);
    }

    pub fn replace_text_in(&mut self, text: &str, start: usize, end: usize) {
        let units = self.text_units(text, start.min(end).min(self.len()));
        self.splice(start, end, units);
    }

    pub fn select(&mut self, start: usize, end: usize) {
        self.sel = (start.min(self.len()), end.min(self.len()));
    }

    pub fn backspace(&mut self) {
        let (start, end) = self.range();
        if start < end {
            self.splice(start, end, Vec::new());
        } else if start > 0 {
            let pair = start >= 2 && is_high_surrogate(self.doc.units.get(start - 2))
                && matches!(self.doc.units[start - 1], Unit::Char(0xDC00..=0xDFFF, _));
            self.splice(start - if pair { 2 } else { 1 }, start, Vec::new());
        }
    }

    pub fn delete(&mut self) {
        let (start, end) = self.range();
        if start < end {
            self.splice(start, end, Vec::new());
        } else if start < self.len() {
            let pair = is_high_surrogate(self.doc.units.get(start)) && start + 1 < self.len();
            self.splice(start, start + if pair { 2 } else { 1 }, Vec::new());
        }
    }

    pub fn delete_in(&mut self, start: usize, end: usize) {
        self.splice(start, end, Vec::new());
    }

    pub fn enter(&mut self) {
        let (start, end) = self.range();
        let block = self.block_at(start);
        self.splice(start, end, vec![Unit::Break(block)]);
    }

    pub fn clear(&mut self) {
        self.doc = Doc::default();
        self.sel = (0, 0);
    }

    /// With a range, removes the format where the whole range has it and adds it otherwise; at a
    /// caret, toggles it for the next typed text.
    pub fn format(&mut self, format: u8) {
        let (start, end) = self.range();
        let action = match format { BOLD => Action::Bold, ITALIC => Action::Italic, UNDERLINE => Action::Underline, STRIKE_THROUGH => Action::StrikeThrough, _ => Action::InlineCode };
        if self.disabled(action) {
            return;
        } else if start == end {
            self.pending ^= format;
            return;
        }
        let add = self.formats() & format == 0;
        for unit in &mut self.doc.units[start..end] {
            if let Unit::Char(_, style) = unit {
                style.formats = if add { style.formats | format } else { style.formats & !format };
            }
        }
    }

    /// Where each paragraph that the selection touches starts, and its block.
    fn selected_blocks(&self) -> Vec<(usize, Block)> {
        let (start, end) = self.range();
        let paras = self.doc.paras();
        paras[self.doc.para_at(start)..=self.doc.para_at(end)].iter().map(|p| (p.start, p.block)).collect()
    }

    /// Whether every selected paragraph is of a kind.
    fn inside(&self, kind: Kind) -> bool {
        self.selected_blocks().iter().all(|(_, block)| block.kind == kind)
    }

    /// Sets the block of each selected paragraph from its current one.
    fn change_blocks(&mut self, change: impl Fn(Block) -> Block) {
        for (para_start, block) in self.selected_blocks() {
            match para_start {
                0 => self.doc.first = change(block),
                _ => self.doc.units[para_start - 1] = Unit::Break(change(block)),
            }
        }
    }

    /// Gives the selected paragraphs a kind, or makes them plain where they all have it.
    pub fn toggle_block(&mut self, kind: Kind) {
        let action = match kind { Kind::Ordered => Action::OrderedList, Kind::Unordered => Action::UnorderedList, Kind::Quote => Action::Quote, _ => Action::CodeBlock };
        if self.disabled(action) {
            return;
        }
        let new_kind = if self.inside(kind) { Kind::Plain } else { kind };
        self.change_blocks(|block| Block { kind: new_kind, level: if is_list(new_kind) { block.level } else { 0 } });
    }

    /// Changes the level of the selected list items by one.
    pub fn indent(&mut self, deeper: bool) {
        if !self.disabled(if deeper { Action::Indent } else { Action::Unindent }) {
            self.change_blocks(|block| Block { level: if deeper { block.level + 1 } else { block.level.saturating_sub(1) }, ..block });
        }
    }

    /// The range that a link action works on: the selection, or the link around the caret.
    fn link_range(&self) -> Option<(usize, usize)> {
        let (start, end) = self.range();
        if start < end {
            return Some((start, end));
        }
        let link = self.link()?;
        let units = &self.doc.units;
        let from = (0..start).rev().take_while(|&i| link_of(&units[i]) == Some(link)).last()?;
        Some((from, start + units[start..].iter().take_while(|u| link_of(u) == Some(link)).count()))
    }

    /// Links the selection, re-targets the link at the caret, or (with None) removes them.
    pub fn set_link(&mut self, link: Option<Link>) {
        if let Some((start, end)) = self.link_range().filter(|_| !self.disabled(Action::Link)) {
            for unit in &mut self.doc.units[start..end] {
                if let Unit::Char(_, style) = unit {
                    style.link = link.clone();
                }
            }
        }
    }

    pub fn set_link_with_text(&mut self, link: Link, text: &str) {
        let (start, end) = self.range();
        if self.disabled(Action::Link) {
            return;
        }
        let mut units = self.text_units(text, start);
        for unit in &mut units {
            if let Unit::Char(_, style) = unit {
                style.link = Some(link.clone());
            }
        }
        self.splice(start, end, units);
    }

    /// Puts a mention and a space in place of a range.
    pub fn insert_mention(&mut self, mention: Mention, range: Option<(usize, usize)>) {
        let (start, end) = range.unwrap_or(self.range());
        let space = Unit::Char(b' ' as u16, Style::default());
        self.splice(start, end, vec![Unit::Mention(mention), space]);
    }

    pub fn replace_text_suggestion(&mut self, text: &str, start: usize, end: usize) {
        self.replace_text_in(&format!("{} ", text), start, end);
    }

    /// Replaces the content, leaving the caret at its end.
    pub fn set_doc(&mut self, doc: Doc) {
        self.doc = doc;
        self.sel = (self.len(), self.len());
    }

    pub fn undo(&mut self) {
        if let Some(state) = self.undo.pop() {
            self.redo.push(self.state());
            self.restore(state);
        }
    }

    pub fn redo(&mut self) {
        if let Some(state) = self.redo.pop() {
            self.undo.push(self.state());
            self.restore(state);
        }
    }

    fn restore(&mut self, state: State) {
        (self.doc, self.sel) = (state.doc, state.sel);
    }
}

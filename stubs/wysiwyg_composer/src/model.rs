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
#[derive(Clone, PartialEq)]
struct State {
    doc: Doc,
    sel: (usize, usize),
}

#[derive(Default)]
pub struct Model {
    pub doc: Doc,
    pub sel: (usize, usize),
}

/// What one editing call changed, serialized once for the update's getters.
pub struct Update {
    pub text_update: Vec<u8>,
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
        let before = self.state();
        f(self);
        let mut text_update = Writer::default();
        if self.doc != before.doc {
            text_update.i32(2).utf16(&html::html(&self.doc, None)).i32(self.sel.0 as i32).i32(self.sel.1 as i32);
        } else if self.sel != before.sel {
            text_update.i32(3).i32(self.sel.0 as i32).i32(self.sel.1 as i32);
        } else {
            text_update.i32(1);
        }
        Update { text_update: text_update.0 }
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
        let style = Style::default();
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
}

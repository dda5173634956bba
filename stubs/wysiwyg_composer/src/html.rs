//! Part of the composer's stand-in (see lib.rs): the document as a tree of HTML nodes, written out
//! as HTML or as the debug tree.

use crate::model::{is_list, Doc, Kind, Mention, Para, Style, Unit};
use crate::model::{BOLD, INLINE_CODE, ITALIC, STRIKE_THROUGH, UNDERLINE};

pub enum Node {
    Element(&'static str, Vec<(String, String)>, Vec<Node>),
    Text(String),
}

fn element(tag: &'static str, children: Vec<Node>) -> Node {
    Node::Element(tag, Vec::new(), children)
}

/// How the tree is made: with the selection marked (the example format), and whether mentions are
/// written as a recipient gets them.
struct Options {
    marks: Option<(usize, usize)>,
    message: bool,
}

impl Options {
    fn mark(&self, pos: usize) -> Option<&'static str> {
        match self.marks {
            Some((start, end)) if start == end && pos == start => Some("|"),
            Some((start, _)) if pos == start => Some("{"),
            Some((_, end)) if pos == end => Some("}|"),
            _ => None,
        }
    }
}

const TAGS: [(u8, &str); 5] = [(INLINE_CODE, "code"), (STRIKE_THROUGH, "del"), (UNDERLINE, "u"), (ITALIC, "em"), (BOLD, "strong")];

/// A run of text in its tags, nested in the order a, strong, em, u, del, code.
fn styled(style: &Style, mut nodes: Vec<Node>) -> Vec<Node> {
    for (format, tag) in TAGS {
        if style.formats & format != 0 {
            nodes = vec![element(tag, nodes)];
        }
    }
    if let Some(link) = &style.link {
        let mut attrs = vec![("href".to_string(), link.url.clone())];
        attrs.extend(link.attrs.iter().cloned());
        nodes = vec![Node::Element("a", attrs, nodes)];
    }
    nodes
}

pub fn is_at_room(mention: &Mention) -> bool {
    mention.attrs.iter().any(|(k, v)| k == "data-mention-type" && v == "at-room")
}

fn mention(m: &Mention, options: &Options) -> Node {
    let text = vec![Node::Text(m.text.clone())];
    let attr = |k: &str, v: &str| (k.to_string(), v.to_string());
    match (is_at_room(m), options.message) {
        (true, true) => Node::Text("@room".to_string()),
        (false, true) => Node::Element("a", vec![attr("href", &m.url)], text),
        (true, false) => Node::Element(
            "a",
            vec![attr("data-mention-type", "at-room"), attr("href", "#"), attr("contenteditable", "false")],
            vec![Node::Text("@room".to_string())],
        ),
        (false, false) => {
            let mut attrs = vec![attr("href", &m.url)];
            attrs.extend(m.attrs.iter().cloned());
            attrs.push(attr("contenteditable", "false"));
            Node::Element("a", attrs, text)
        }
    }
}

fn inline(para: &Para, options: &Options) -> Vec<Node> {
    let mut nodes = Vec::new();
    let mark = |pos: usize, nodes: &mut Vec<Node>| {
        if let Some(m) = options.mark(para.start + pos) {
            nodes.push(Node::Text(m.to_string()));
        }
    };
    let mut i = 0;
    while i < para.units.len() {
        if let Unit::Mention(m) = &para.units[i] {
            mark(i, &mut nodes);
            nodes.push(mention(m, options));
            i += 1;
            continue;
        }
        let Unit::Char(_, style) = &para.units[i] else { unreachable!() };
        let (mut run, mut text) = (Vec::new(), Vec::new());
        while let Some(Unit::Char(c, s)) = para.units.get(i) {
            if s != style {
                break;
            }
            if let Some(m) = options.mark(para.start + i) {
                run.push(Node::Text(String::from_utf16_lossy(&std::mem::take(&mut text))));
                run.push(Node::Text(m.to_string()));
            }
            text.push(*c);
            i += 1;
        }
        run.push(Node::Text(String::from_utf16_lossy(&text)));
        run.retain(|n| !matches!(n, Node::Text(t) if t.is_empty()));
        nodes.extend(styled(style, run));
    }
    mark(para.units.len(), &mut nodes);
    nodes
}

/// List items from `*i` on, at `level` and deeper: adjacent items of a kind share a list, and a
/// deeper item nests in the item before it.
fn lists(items: &[Para], i: &mut usize, level: u32, options: &Options, out: &mut Vec<Node>) {
    while *i < items.len() && items[*i].block.level >= level {
        let kind = items[*i].block.kind;
        let mut list = Vec::new();
        loop {
            let mut item = inline(&items[*i], options);
            *i += 1;
            if *i < items.len() && items[*i].block.level > level {
                lists(items, i, level + 1, options, &mut item);
            }
            list.push(element("li", item));
            if !(*i < items.len() && items[*i].block.level == level && items[*i].block.kind == kind) {
                break;
            }
        }
        out.push(element(if kind == Kind::Ordered { "ol" } else { "ul" }, list));
    }
}

fn nodes(doc: &Doc, options: &Options) -> Vec<Node> {
    let paras = doc.paras();
    if paras.len() == 1 && paras[0].block.kind == Kind::Plain {
        return inline(&paras[0], options);
    }
    let mut out = Vec::new();
    let mut i = 0;
    while i < paras.len() {
        let kind = paras[i].block.kind;
        let same = |p: &Para| if is_list(kind) { is_list(p.block.kind) } else { p.block.kind == kind };
        let end = i + paras[i..].iter().take_while(|p| same(p)).count();
        let group = &paras[i..end];
        match kind {
            Kind::Plain => out.extend(group.iter().map(|p| element("p", inline(p, options)))),
            Kind::Quote => out.push(element("blockquote", group.iter().map(|p| element("p", inline(p, options))).collect())),
            Kind::Code => {
                let mut code = Vec::new();
                for (n, p) in group.iter().enumerate() {
                    if n > 0 {
                        code.push(Node::Text("\n".to_string()));
                    }
                    code.extend(inline(p, options));
                }
                out.push(element("pre", vec![element("code", code)]));
            }
            Kind::Ordered | Kind::Unordered => lists(group, &mut 0, 0, options, &mut out),
        }
        i = end;
    }
    out
}

pub fn escape(text: &str) -> String {
    text.replace('&', "&amp;").replace('<', "&lt;").replace('>', "&gt;").replace('"', "&quot;")
}

fn open_tag(tag: &str, attrs: &[(String, String)]) -> String {
    let attrs: String = attrs.iter().map(|(k, v)| format!(" {}=\"{}\"", k, escape(v))).collect();
    format!("{}{}", tag, attrs)
}

fn write(nodes: &[Node], out: &mut String) {
    for node in nodes {
        match node {
            Node::Text(text) => out.push_str(&escape(text)),
            Node::Element(tag, attrs, children) => {
                out.push_str(&format!("<{}>", open_tag(tag, attrs)));
                write(children, out);
                out.push_str(&format!("</{}>", tag));
            }
        }
    }
}

/// The document's HTML; with `marks`, the selection marked as the example format does.
pub fn html(doc: &Doc, marks: Option<(usize, usize)>) -> String {
    let mut out = String::new();
    write(&nodes(doc, &Options { marks, message: false }), &mut out);
    out
}

fn write_tree(nodes: &[Node], depth: usize, out: &mut String) {
    for node in nodes {
        out.push_str(&"  ".repeat(depth));
        match node {
            Node::Text(text) => out.push_str(&format!("\"{}\"\n", text)),
            Node::Element(tag, attrs, children) => {
                out.push_str(&open_tag(tag, attrs));
                out.push('\n');
                write_tree(children, depth + 1, out);
            }
        }
    }
}

/// One node a line, children indented two spaces, text leaves in quotes.
pub fn tree(doc: &Doc) -> String {
    let mut out = String::new();
    write_tree(&nodes(doc, &Options { marks: None, message: false }), 0, &mut out);
    out
}

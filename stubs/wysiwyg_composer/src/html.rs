//! Part of the composer's stand-in (see lib.rs): the document as a tree of HTML nodes, written out
//! as HTML or as the debug tree.

use crate::model::{is_list, Block, Doc, Kind, Link, Mention, Para, Style, Unit};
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

/// The message HTML: mentions as a recipient gets them.
pub fn message_html(doc: &Doc) -> String {
    let mut out = String::new();
    write(&nodes(doc, &Options { marks: None, message: true }), &mut out);
    out
}

fn unescape(text: &str) -> String {
    text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
}

/// Reads HTML into a tree of nodes; a tag left open, or closed without being opened, is an error.
pub fn parse(html: &str) -> Result<Vec<Node>, ()> {
    // Each open element: its tag as written, attributes and the children read so far.
    let mut stack: Vec<(&str, Vec<(String, String)>, Vec<Node>)> = vec![("", Vec::new(), Vec::new())];
    let mut rest = html;
    while !rest.is_empty() {
        let text_end = rest.find('<').unwrap_or(rest.len());
        if text_end > 0 {
            stack.last_mut().unwrap().2.push(Node::Text(unescape(&rest[..text_end])));
            rest = &rest[text_end..];
            continue;
        }
        let end = rest.find('>').ok_or(())?;
        let tag = &rest[1..end];
        rest = &rest[end + 1..];
        if let Some(name) = tag.strip_prefix('/') {
            let (open, attrs, children) = stack.pop().ok_or(())?;
            if stack.is_empty() || open != name.trim() {
                return Err(());
            }
            stack.last_mut().unwrap().2.push(Node::Element(known_tag(open), attrs, children));
            continue;
        }
        let (tag, closed) = tag.strip_suffix('/').map_or((tag, false), |tag| (tag, true));
        let (name, attrs) = tag.split_once(char::is_whitespace).unwrap_or((tag, ""));
        let mut parsed = Vec::new();
        let mut attrs = attrs.trim();
        while let Some((key, value)) = attrs.split_once("=\"") {
            let (value, after) = value.split_once('"').ok_or(())?;
            parsed.push((key.trim().to_string(), unescape(value)));
            attrs = after.trim();
        }
        // `<br>` is a void element: it is never closed.
        match closed || name == "br" {
            true => stack.last_mut().unwrap().2.push(Node::Element(known_tag(name), parsed, Vec::new())),
            false => stack.push((name, parsed, Vec::new())),
        }
    }
    match stack.pop() {
        Some((_, _, nodes)) if stack.is_empty() => Ok(nodes),
        _ => Err(()),
    }
}

const KNOWN_TAGS: [&str; 17] = ["br", "p", "blockquote", "pre", "code", "ol", "ul", "li", "a", "strong", "b", "em", "i", "u", "del", "s", "span"];

/// The tags that the document uses; any other is read as a span, which only holds its children.
fn known_tag(name: &str) -> &'static str {
    KNOWN_TAGS.into_iter().find(|tag| *tag == name).unwrap_or("span")
}

fn attr<'a>(attrs: &'a [(String, String)], key: &str) -> Option<&'a str> {
    attrs.iter().find(|(k, _)| k == key).map(|(_, v)| v.as_str())
}

/// Inline nodes as document units, each text carrying the formats and link of its elements.
pub fn units(nodes: &[Node], style: &Style, out: &mut Vec<Unit>) {
    for node in nodes {
        match node {
            Node::Text(text) => out.extend(text.encode_utf16().map(|c| Unit::Char(c, style.clone()))),
            Node::Element("br", _, _) => out.push(Unit::Break(crate::model::PLAIN)),
            Node::Element("a", attrs, children) if attr(attrs, "contenteditable") == Some("false") => {
                let keep = |(k, _): &&(String, String)| k != "href" && k != "contenteditable";
                let mut text = Vec::new();
                units(children, &Style::default(), &mut text);
                let text = Doc { units: text, ..Doc::default() }.plain_text();
                let url = attr(attrs, "href").unwrap_or_default().to_string();
                out.push(Unit::Mention(Mention { url, text, attrs: attrs.iter().filter(keep).cloned().collect() }));
            }
            Node::Element(tag, attrs, children) => {
                let mut inner = style.clone();
                match *tag {
                    "a" => {
                        let url = attr(attrs, "href").unwrap_or_default().to_string();
                        inner.link = Some(Link { url, attrs: attrs.iter().filter(|(k, _)| k != "href").cloned().collect() });
                    }
                    tag => inner.formats |= TAGS.iter().chain(&[(BOLD, "b"), (ITALIC, "i"), (STRIKE_THROUGH, "s")]).find(|(_, t)| *t == tag).map_or(0, |(f, _)| *f),
                }
                units(children, &inner, out);
            }
        }
    }
}

fn list_items(nodes: &[Node], kind: Kind, level: u32, paras: &mut Vec<(Block, Vec<Unit>)>) {
    for node in nodes {
        if let Node::Element("li", _, children) = node {
            let nested = |n: &&Node| matches!(n, Node::Element("ol" | "ul", _, _));
            let inline: Vec<&Node> = children.iter().take_while(|n| !nested(n)).collect();
            let mut item = Vec::new();
            for n in inline {
                units(std::slice::from_ref(n), &Style::default(), &mut item);
            }
            paras.push((Block { kind, level }, item));
            for n in children.iter().skip_while(|n| !nested(n)) {
                if let Node::Element(tag, _, items) = n {
                    list_items(items, if *tag == "ol" { Kind::Ordered } else { Kind::Unordered }, level + 1, paras);
                }
            }
        }
    }
}

/// Reads HTML as a document: block elements give paragraphs, and so does the inline HTML between
/// them (whitespace aside); HTML with none is one paragraph.
pub fn doc(nodes: &[Node]) -> Doc {
    let is_block = |n: &Node| matches!(n, Node::Element("p" | "blockquote" | "pre" | "ol" | "ul", _, _));
    let mut paras: Vec<(Block, Vec<Unit>)> = Vec::new();
    let inline = |nodes: &[Node]| {
        let mut out = Vec::new();
        units(nodes, &Style::default(), &mut out);
        out
    };
    // The inline runs between blocks, each before the block that ends it.
    let has_blocks = nodes.iter().any(is_block);
    let blank = |n: &Node| matches!(n, Node::Text(t) if t.trim().is_empty());
    let mut blocks = nodes.iter().filter(|n| is_block(n));
    for run in nodes.split(|n| is_block(n)) {
        if !run.iter().all(blank) || !has_blocks {
            paras.push((crate::model::PLAIN, inline(run)));
        }
        let Some(Node::Element(tag, _, children)) = blocks.next() else { continue };
        let block = |kind: Kind| Block { kind, level: 0 };
        match *tag {
            "p" => paras.push((block(Kind::Plain), inline(children))),
            // A quote's content reads as a document of its own, each of its paragraphs quoted.
            "blockquote" => paras.extend(doc(children).paras().iter().map(|p| (block(Kind::Quote), p.units.to_vec()))),
            "pre" => {
                let code = match children.as_slice() {
                    [Node::Element("code", _, inner)] => inline(inner),
                    other => inline(other),
                };
                for line in code.split(|u| matches!(u, Unit::Char(10, _))) {
                    paras.push((block(Kind::Code), line.to_vec()));
                }
            }
            list => list_items(children, if list == "ol" { Kind::Ordered } else { Kind::Unordered }, 0, &mut paras),
        }
    }
    Doc::from_paras(paras)
}

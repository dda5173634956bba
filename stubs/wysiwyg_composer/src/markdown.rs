//! Part of the composer's stand-in (see lib.rs): the document as markdown, and back.

use crate::html::{self, escape, is_at_room};
use crate::model::{is_list, Block, Doc, Kind, Para, Style, Unit, PLAIN};
use crate::model::{BOLD, INLINE_CODE, ITALIC, STRIKE_THROUGH, UNDERLINE};

const MARKS: [(u8, &str, &str); 4] = [(STRIKE_THROUGH, "~~", "~~"), (UNDERLINE, "<u>", "</u>"), (ITALIC, "*", "*"), (BOLD, "**", "**")];

fn run(style: &Style, text: &[u16]) -> String {
    let text = String::from_utf16_lossy(text);
    let mut out = if style.formats & INLINE_CODE != 0 {
        format!("`{}`", text)
    } else {
        let mut escaped = String::new();
        for c in text.chars() {
            match c {
                '&' | '<' | '>' => escaped.push_str(&escape(&c.to_string())),
                '\\' | '*' | '_' | '`' | '~' | '[' | ']' => escaped.extend(['\\', c]),
                c => escaped.push(c),
            }
        }
        escaped
    };
    for (format, open, close) in MARKS {
        if style.formats & format != 0 {
            out = format!("{}{}{}", open, out, close);
        }
    }
    match &style.link {
        Some(link) => format!("[{}]({})", out, link.url),
        None => out,
    }
}

fn inline(para: &Para, message: bool) -> String {
    let mut out = String::new();
    let mut i = 0;
    while i < para.units.len() {
        match &para.units[i] {
            Unit::Mention(m) if message && is_at_room(m) => out.push_str("@room"),
            Unit::Mention(m) if message => out.push_str(&format!("[{}]({})", m.text, m.url)),
            Unit::Mention(m) => {
                let doc = Doc::from_paras(vec![(PLAIN, vec![Unit::Mention(m.clone())])]);
                out.push_str(&html::html(&doc, None));
            }
            Unit::Char(_, style) => {
                let mut text = Vec::new();
                while let Some(Unit::Char(c, s)) = para.units.get(i) {
                    if s != style {
                        break;
                    }
                    text.push(*c);
                    i += 1;
                }
                out.push_str(&run(style, &text));
                continue;
            }
            Unit::Break(_) => unreachable!(),
        }
        i += 1;
    }
    out
}

/// Paragraphs separated by a blank line; list items, quote lines and code lines one a line.
pub fn markdown(doc: &Doc, message: bool) -> String {
    let paras = doc.paras();
    let mut blocks = Vec::new();
    let mut i = 0;
    while i < paras.len() {
        let kind = paras[i].block.kind;
        let same = |p: &Para| if is_list(kind) { is_list(p.block.kind) } else { p.block.kind == kind && kind != Kind::Plain };
        let end = i + 1 + paras[i + 1..].iter().take_while(|p| same(p)).count();
        let lines: Vec<String> = paras[i..end]
            .iter()
            .map(|p| match p.block.kind {
                Kind::Plain => match inline(p, message) {
                    // A plain line that would read as a list item keeps its marker as text.
                    line if parse(&line).is_ok_and(|doc| is_list(doc.first.kind)) => {
                        let at = line.find(|c: char| c != ' ' && !c.is_ascii_digit()).unwrap_or(0);
                        format!("{}\\{}", &line[..at], &line[at..])
                    }
                    line => line,
                },
                Kind::Quote => format!("> {}", inline(p, message)),
                Kind::Code => Doc::from_paras(vec![(PLAIN, p.units.to_vec())]).plain_text(),
                list => format!("{}{}{}", "    ".repeat(p.block.level as usize), if list == Kind::Ordered { "1. " } else { "- " }, inline(p, message)),
            })
            .collect();
        match kind {
            Kind::Code => blocks.push(format!("```\n{}\n```", lines.join("\n"))),
            _ => blocks.push(lines.join("\n")),
        }
        i = end;
    }
    blocks.join("\n\n")
}

/// Inline markdown as HTML; HTML in it passes through.
fn inline_html(text: &str) -> Result<String, ()> {
    let chars: Vec<char> = text.chars().collect();
    let mut out = String::new();
    let mut open: Vec<&str> = Vec::new();
    let toggle = |tag: &'static str, open: &mut Vec<&str>, out: &mut String| {
        if open.last() == Some(&tag) {
            open.pop();
            out.push_str(&format!("</{}>", tag));
        } else if open.contains(&tag) {
            return Err(());
        } else {
            open.push(tag);
            out.push_str(&format!("<{}>", tag));
        }
        Ok(())
    };
    let find = |from: usize, c: char| chars[from..].iter().position(|&x| x == c).map(|p| p + from);
    let mut i = 0;
    while i < chars.len() {
        match chars[i] {
            '\\' if i + 1 < chars.len() => {
                out.push_str(&escape(&chars[i + 1].to_string()));
                i += 2;
            }
            '`' if find(i + 1, '`').is_some() => {
                let end = find(i + 1, '`').unwrap();
                out.push_str(&format!("<code>{}</code>", escape(&chars[i + 1..end].iter().collect::<String>())));
                i = end + 1;
            }
            '*' => {
                // A run of stars closes what is open innermost first, then opens.
                let mut n = chars[i..].iter().take_while(|&&c| c == '*').count();
                i += n;
                while n > 0 {
                    let tag = match open.last() {
                        Some(&"strong") if n >= 2 => "strong",
                        Some(&"em") => "em",
                        _ if n >= 2 && !open.contains(&"strong") => "strong",
                        _ => "em",
                    };
                    // A star that would open with none after it to close opens nothing: it is text.
                    if !open.contains(&tag) && !chars[i..].contains(&'*') {
                        out.push_str(&"*".repeat(n));
                        break;
                    }
                    n -= if tag == "strong" { 2 } else { 1 };
                    toggle(tag, &mut open, &mut out)?;
                }
            }
            '~' if chars.get(i + 1) == Some(&'~') && (open.contains(&"del") || chars[i + 2..].windows(2).any(|w| w == ['~', '~'])) => {
                toggle("del", &mut open, &mut out)?;
                i += 2;
            }
            '[' => {
                let close = find(i, ']').filter(|&c| chars.get(c + 1) == Some(&'('));
                let end = close.and_then(|c| find(c, ')'));
                let (Some(close), Some(end)) = (close, end) else {
                    out.push('[');
                    i += 1;
                    continue;
                };
                let url: String = chars[close + 2..end].iter().collect();
                let inner = inline_html(&chars[i + 1..close].iter().collect::<String>())?;
                out.push_str(&format!("<a href=\"{}\">{}</a>", escape(&url), inner));
                i = end + 1;
            }
            // A `<` opens a tag only before a letter or `/` and with a `>` after it; else it is text.
            '<' if !chars.get(i + 1).is_some_and(|c| c.is_ascii_alphabetic() || *c == '/') || find(i, '>').is_none() => {
                out.push_str("&lt;");
                i += 1;
            }
            '<' => {
                let end = find(i, '>').unwrap();
                out.extend(&chars[i..=end]);
                i = end + 1;
            }
            c => {
                out.push(c);
                i += 1;
            }
        }
    }
    if open.is_empty() { Ok(out) } else { Err(()) }
}

fn inline_units(text: &str) -> Result<Vec<Unit>, ()> {
    let mut units = Vec::new();
    html::units(&html::parse(&inline_html(text)?)?, &Style::default(), &mut units);
    Ok(units)
}

/// Reads what `markdown` writes; malformed HTML in it is an error.
pub fn parse(markdown: &str) -> Result<Doc, ()> {
    let mut paras = Vec::new();
    let mut lines = markdown.lines();
    while let Some(line) = lines.next() {
        let block = |kind: Kind, level: usize| Block { kind, level: level as u32 };
        let indent = line.len() - line.trim_start_matches(' ').len();
        let item = &line[indent..];
        if line.starts_with("```") {
            for code in lines.by_ref().take_while(|l| *l != "```") {
                paras.push((block(Kind::Code, 0), code.encode_utf16().map(|c| Unit::Char(c, Style::default())).collect()));
            }
        } else if let Some(quote) = line.strip_prefix('>') {
            paras.push((block(Kind::Quote, 0), inline_units(quote.strip_prefix(' ').unwrap_or(quote))?));
        } else if let Some(text) = item.strip_prefix("- ") {
            paras.push((block(Kind::Unordered, indent / 4), inline_units(text)?));
        } else if let Some((_, text)) = item.split_once(". ").filter(|(n, _)| !n.is_empty() && n.chars().all(|c| c.is_ascii_digit())) {
            paras.push((block(Kind::Ordered, indent / 4), inline_units(text)?));
        } else if !line.trim().is_empty() {
            paras.push((PLAIN, inline_units(line)?));
        }
    }
    Ok(Doc::from_paras(paras))
}

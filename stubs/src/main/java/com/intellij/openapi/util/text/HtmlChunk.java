// Stand-in for the absent IDE host: a piece of HTML.
package com.intellij.openapi.util.text;

public class HtmlChunk {
  private final String html;

  private final String open;
  private final String close;

  private HtmlChunk(String html) { this(html, "", ""); }

  private HtmlChunk(String html, String open, String close) {
    this.html = html;
    this.open = open;
    this.close = close;
  }

  /** A div element with the given style. */
  public static HtmlChunk div(String style) { return new HtmlChunk("", "<div style=\"" + style + "\">", "</div>"); }

  /** An element with the given tag name and no content yet. */
  public static Element tag(String name) { return new Element("", "<" + name + ">", "</" + name + ">"); }

  /** A body element. */
  public static HtmlChunk body() { return new HtmlChunk("", "<body>", "</body>"); }

  /** An element chunk that raw HTML can be added to. */
  public static final class Element extends HtmlChunk {
    private final String content;
    private final String start;
    private final String end;

    private Element(String content, String start, String end) {
      super(content, start, end);
      this.content = content;
      this.start = start;
      this.end = end;
    }

    public Element addRaw(String html) { return new Element(content + html, start, end); }
  }

  /** An html element. */
  public static HtmlChunk html() { return new HtmlChunk("", "<html>", "</html>"); }

  /** This chunk inside the given element. */
  public HtmlChunk wrapWith(HtmlChunk element) { return new HtmlChunk(element.open + toString() + element.close); }

  public static HtmlChunk raw(String html) { return new HtmlChunk(html); }

  public static HtmlChunk text(String text) { return new HtmlChunk(escape(text)); }

  public HtmlChunk bold() { return new HtmlChunk("<b>" + html + "</b>"); }

  static String escape(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  @Override
  public String toString() { return open + html + close; }
}

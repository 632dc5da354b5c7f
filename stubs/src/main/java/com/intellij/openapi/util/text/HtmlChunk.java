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

  /** An element chunk that raw HTML can be added to. */
  public static final class Element extends HtmlChunk {
    private Element(String html, String open, String close) {
      super(html, open, close);
    }

    @Override
    public Element addRaw(String raw) {
      HtmlChunk self = this;
      return new Element(self.html + raw, self.open, self.close);
    }
  }

  /** An html element. */
  public static HtmlChunk html() { return new HtmlChunk("", "<html>", "</html>"); }

  /** This chunk inside the given element. */
  public HtmlChunk wrapWith(HtmlChunk element) { return new HtmlChunk(toString(), element.open, element.close); }

  public static HtmlChunk raw(String html) { return new HtmlChunk(html); }

  public static HtmlChunk text(String text) { return new HtmlChunk(escape(text)); }

  /** An empty element of the given tag. */
  public static Element tag(String tagName) { return new Element("", "<" + tagName + ">", "</" + tagName + ">"); }

  /** A div element. */
  public static HtmlChunk div() { return tag("div"); }

  /** This element with the attribute set. */
  public HtmlChunk attr(String name, String value) {
    if (open.isEmpty()) return this;
    String attribute = " " + name + "=\"" + escape(value).replace("\"", "&quot;") + "\"";
    return new HtmlChunk(html, open.substring(0, open.length() - 1) + attribute + ">", close);
  }

  /** A body element. */
  public static HtmlChunk body() { return tag("body"); }

  /** This element with raw HTML added to its content. */
  public HtmlChunk addRaw(String raw) { return new HtmlChunk(html + raw, open, close); }

  public HtmlChunk bold() { return new HtmlChunk("<b>" + html + "</b>"); }

  static String escape(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  @Override
  public String toString() { return open + html + close; }
}

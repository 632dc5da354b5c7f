// Stand-in for the absent IDE host: a piece of HTML.
package com.intellij.openapi.util.text;

public final class HtmlChunk {
  private final String html;

  private HtmlChunk(String html) { this.html = html; }

  public static HtmlChunk raw(String html) { return new HtmlChunk(html); }

  public static HtmlChunk text(String text) { return new HtmlChunk(escape(text)); }

  public HtmlChunk bold() { return new HtmlChunk("<b>" + html + "</b>"); }

  static String escape(String text) { return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

  @Override
  public String toString() { return html; }
}

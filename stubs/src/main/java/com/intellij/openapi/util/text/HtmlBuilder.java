// Stand-in for the absent IDE host: builds HTML text (plain text escaped).
package com.intellij.openapi.util.text;

public final class HtmlBuilder {
  private final StringBuilder sb = new StringBuilder();

  public HtmlBuilder append(String text) { sb.append(HtmlChunk.escape(text)); return this; }

  public HtmlBuilder append(HtmlChunk chunk) { sb.append(chunk); return this; }

  public HtmlBuilder appendLink(String target, String text) {
    sb.append("<a href=\"").append(HtmlChunk.escape(target)).append("\">").append(HtmlChunk.escape(text)).append("</a>");
    return this;
  }

  public HtmlBuilder nbsp() { sb.append("&nbsp;"); return this; }

  public HtmlBuilder br() { sb.append("<br/>"); return this; }

  public HtmlChunk wrapWithHtmlBody() { return HtmlChunk.raw("<html><body>" + sb + "</body></html>"); }

  /** The built HTML inside the given element. */
  public HtmlChunk wrapWith(HtmlChunk element) { return HtmlChunk.raw(sb.toString()).wrapWith(element); }

  @Override
  public String toString() { return sb.toString(); }
}

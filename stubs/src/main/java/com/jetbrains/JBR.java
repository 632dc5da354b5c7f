// Stand-in for the host's API: the JetBrains Runtime's extensions; its font metrics accessor measures with the
// font render context given (through the JDK's own string bounds).
package com.jetbrains;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public final class JBR {
  public interface FontMetricsAccessor {
    java.awt.FontMetrics getMetrics(Font font, FontRenderContext context);

    float codePointWidth(java.awt.FontMetrics metrics, int codePoint);
  }

  private static final class ContextMetrics extends java.awt.FontMetrics {
    final FontRenderContext context;

    ContextMetrics(Font font, FontRenderContext context) {
      super(font);
      this.context = context;
    }

    @Override
    public FontRenderContext getFontRenderContext() { return context; }
  }

  private static final FontMetricsAccessor ACCESSOR = new FontMetricsAccessor() {
    @Override
    public java.awt.FontMetrics getMetrics(Font font, FontRenderContext context) { return new ContextMetrics(font, context); }

    @Override
    public float codePointWidth(java.awt.FontMetrics metrics, int codePoint) {
      return (float)metrics.getFont().getStringBounds(new String(Character.toChars(codePoint)), metrics.getFontRenderContext()).getWidth();
    }
  };

  public static FontMetricsAccessor getFontMetricsAccessor() { return ACCESSOR; }
}

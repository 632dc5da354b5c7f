// Stand-in for the host's API: how a value is shown: its type and value text.
package com.intellij.xdebugger.frame.presentation;

public abstract class XValuePresentation {
  public String getType() { return null; }

  /** Renders the value text. */
  public abstract void renderValue(XValueTextRenderer renderer);

  public interface XValueTextRenderer {
    void renderValue(String value);
  }
}

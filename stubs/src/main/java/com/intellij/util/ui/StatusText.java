// Stand-in for the absent IDE host: the text a component shows while it is empty.
package com.intellij.util.ui;

import com.intellij.ui.SimpleTextAttributes;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class StatusText {
  private final List<String> lines = new ArrayList<>();
  private final List<ActionListener> listeners = new ArrayList<>();

  public String getText() { return String.join("\n", lines); }

  public StatusText setText(String text) {
    lines.clear();
    listeners.clear();
    lines.add(text);
    return this;
  }

  public StatusText appendText(String text) {
    if (lines.isEmpty()) lines.add("");
    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + text);
    return this;
  }

  public StatusText withUnscaledGapAfter(int gap) { return this; }

  public StatusText appendLine(String text) { return appendLine(text, SimpleTextAttributes.REGULAR_ATTRIBUTES, null); }

  public StatusText appendLine(String text, SimpleTextAttributes attributes, ActionListener listener) {
    lines.add(text);
    if (listener != null) listeners.add(listener);
    return this;
  }

  /** Clicks the links of the text, as a user would. */
  public void clickLinks() { listeners.forEach(l -> l.actionPerformed(null)); }
}

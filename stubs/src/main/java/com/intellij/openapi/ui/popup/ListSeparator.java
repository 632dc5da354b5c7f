// Stand-in for the host's API: a separator line (with a text and an icon) above a list item.
package com.intellij.openapi.ui.popup;

import javax.swing.Icon;

public class ListSeparator {
  private final String text;
  private final Icon icon;

  public ListSeparator(String text, Icon icon) {
    this.text = text;
    this.icon = icon;
  }

  public ListSeparator(String text) { this(text, null); }

  public String getText() { return text; }

  public Icon getIcon() { return icon; }
}

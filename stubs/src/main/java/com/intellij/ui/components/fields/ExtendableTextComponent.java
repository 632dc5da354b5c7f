// Stand-in for the absent IDE host: a text component with icon buttons (extensions) inside it.
package com.intellij.ui.components.fields;

import javax.swing.Icon;

public interface ExtendableTextComponent {
  void addExtension(Extension extension);

  interface Extension {
    Icon getIcon(boolean hovered);
    String getTooltip();
    Runnable getActionOnClick();

    static Extension create(Icon icon, String tooltip, Runnable action) {
      return new Extension() {
        @Override public Icon getIcon(boolean hovered) { return icon; }
        @Override public String getTooltip() { return tooltip; }
        @Override public Runnable getActionOnClick() { return action; }
      };
    }
  }
}

// Stand-in for the absent IDE host: UI helpers.
package com.intellij.openapi.ui;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.StatusText;
import javax.swing.JComponent;

public final class UiUtils {
  /** Runs the action when the key is pressed in the component. */
  public static void addKeyboardAction(JComponent component, javax.swing.KeyStroke keyStroke, java.util.function.Consumer<java.awt.event.ActionEvent> action) {
    Object key = "action:" + keyStroke;
    component.getInputMap(JComponent.WHEN_FOCUSED).put(keyStroke, key);
    component.getActionMap().put(key, new javax.swing.AbstractAction() {
      @Override
      public void actionPerformed(java.awt.event.ActionEvent e) { action.accept(e); }
    });
  }

  public static StatusText getEmptyText(JComponent component) {
    if (component instanceof JBTextField field) return field.getEmptyText();
    if (component instanceof TextFieldWithBrowseButton field) return field.getTextField().getEmptyText();
    return null;
  }
}

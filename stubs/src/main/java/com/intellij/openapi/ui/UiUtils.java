// Stand-in for the absent IDE host: UI helpers.
package com.intellij.openapi.ui;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.StatusText;
import javax.swing.JComponent;

public final class UiUtils {
  public static StatusText getEmptyText(JComponent component) {
    if (component instanceof JBTextField field) return field.getEmptyText();
    if (component instanceof TextFieldWithBrowseButton field) return field.getTextField().getEmptyText();
    return null;
  }
}

package com.A.format.messages;

import com.A.n.n.n.render.SettingsValue;
import com.intellij.icons.AllIcons;
import javax.swing.JLabel;

/** A row of a settings panel showing a status (with a warning icon for a warning; empty for none). */
public class SettingsRow extends JLabel {
  public SettingsRow(long key, SettingsValue value) {
    super(value == null ? "" : value.getText());
    if (value != null && value.isWarning()) setIcon(AllIcons.General.Warning);
  }
}

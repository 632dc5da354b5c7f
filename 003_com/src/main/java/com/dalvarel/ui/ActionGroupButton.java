package com.dalvarel.ui;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import java.awt.Dimension;

/** The toolbar button that shows an action group (the dialog's gear menu). */
public class ActionGroupButton extends ActionButton {
  ActionGroupButton(long key, DefaultActionGroup group) {
    super(group, group.getTemplatePresentation(), "LicenseDialog", new Dimension(22, 22));
  }
}

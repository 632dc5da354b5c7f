package com.intellij.ide.notification;

import com.intellij.openapi.ui.Messages;

import java.awt.Component;

import javax.swing.Icon;

/**
 * A message with a row of options; its exit code is the chosen option's index (-1: closed without a choice).
 */
class ChoiceDialog {
  private final Component parent;
  private final String message;
  private final String title;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;
  private int exitCode = -1;

  ChoiceDialog(Component parent, String message, String title, long key, String[] options, int defaultOption, Icon icon) {
    this.parent = parent;
    this.message = message;
    this.title = title;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
  }

  void show() {
    exitCode = Messages.showDialog(parent, message, title, options, defaultOption, icon);
  }

  int getExitCode() {
    return exitCode;
  }
}

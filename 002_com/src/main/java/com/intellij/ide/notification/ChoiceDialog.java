package com.intellij.ide.notification;

import com.A.format.messages.OptionDialog;

import java.awt.Component;

import javax.swing.Icon;

/**
 * A message with a row of options; its exit code is the chosen option's index (-1: closed without a choice).
 */
class ChoiceDialog extends OptionDialog {
  ChoiceDialog(Component parent, String message, String title, long key, String[] options, int defaultOption, Icon icon) {
    super(parent, message, title, options, defaultOption, icon);
  }
}

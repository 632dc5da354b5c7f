package com.A.format.messages;

import com.intellij.openapi.ui.Messages;
import java.awt.Component;
import javax.swing.Icon;

/** A message dialog with option buttons; its exit code is the option chosen (-1 before it was shown). */
public class OptionDialog {
  private final Component parent;
  private final String message;
  private final String title;
  private final String[] options;
  private final int defaultOption;
  private final Icon icon;
  private int exitCode = -1;

  public OptionDialog(Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    this.parent = parent;
    this.message = message;
    this.title = title;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
  }

  public void show() { exitCode = Messages.showDialog(parent, message, title, options, defaultOption, icon); }

  public int getExitCode() { return exitCode; }
}

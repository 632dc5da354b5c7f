// Stand-in for the host's API: a message dialog with buttons; here the user's answer is the default button.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.Component;

public abstract class MessageDialogBuilder<T extends MessageDialogBuilder<T>> {
  protected final String message;
  protected final String title;

  protected MessageDialogBuilder(String message, String title) {
    this.message = message;
    this.title = title;
  }

  public static YesNo yesNo(String title, String message) { return new YesNo(message, title); }

  /** A yes/no question; no user answers here, so No. */
  public static final class YesNo extends MessageDialogBuilder<YesNo> {
    private String noText = "No";

    YesNo(String message, String title) { super(message, title); }

    public YesNo yesText(String text) { return this; }

    public YesNo noText(String text) { noText = text; return this; }

    public boolean ask(Component parent) {
      System.out.println(title + ": " + message + " -> " + noText);
      return false;
    }
  }

  public static final class Message extends MessageDialogBuilder<Message> {
    private String[] buttons = new String[0];
    private String defaultButton;

    public Message(String message, String title) { super(message, title); }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    public Message defaultButton(String defaultButton) {
      this.defaultButton = defaultButton;
      return this;
    }

    /** The button pressed: with no user here, the default one (else the first). */
    public String show(Project project, Component parent) {
      System.out.println(title + ": " + message);
      return defaultButton != null ? defaultButton : buttons.length > 0 ? buttons[0] : null;
    }
  }
}

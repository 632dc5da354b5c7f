// Stand-in for the host's API: a yes/no message dialog. No window here: every question is answered No.
package com.intellij.openapi.ui;

import java.awt.Component;

public abstract class MessageDialogBuilder {
  public static YesNo yesNo(String title, String message) { return new YesNo(title, message); }

  public static final class YesNo {
    private final String title;
    private final String message;
    private String yesText = "Yes";
    private String noText = "No";

    private YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String text) { yesText = text; return this; }

    public YesNo noText(String text) { noText = text; return this; }

    /** Whether the user answered yes: no user answers here, so No. */
    public boolean ask(Component parent) { return false; }
  }
}

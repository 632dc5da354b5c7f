// Stand-in for the absent IDE host: message dialogs, printed instead of shown.
package com.intellij.openapi.ui;

public final class Messages {
  private Messages() {}

  public static void showErrorDialog(String message, String title) {
    System.err.println(title + ": " + message);
  }

  public static javax.swing.Icon getErrorIcon() {
    return javax.swing.UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(java.awt.Component parent, String message, String title, javax.swing.Icon icon) {
    System.err.println(title + ": " + message);
  }

  /** Printed; nobody answers here, so the dialog counts as closed without a choice (-1). */
  public static int showDialog(java.awt.Component parent, String message, String title, String[] options, int defaultOption,
                               javax.swing.Icon icon) {
    System.err.println(title + ": " + message + " " + java.util.Arrays.toString(options));
    return -1;
  }
}

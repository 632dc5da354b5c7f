// Stand-in for the absent IDE host: message dialogs, printed instead of shown.
package com.intellij.openapi.ui;

public final class Messages {
  private Messages() {}

  public static void showErrorDialog(String message, String title) {
    System.err.println(title + ": " + message);
  }
}

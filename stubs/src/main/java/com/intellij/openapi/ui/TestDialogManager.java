// Stand-in for the absent IDE host: holds the test dialog that answers message dialogs.
package com.intellij.openapi.ui;

public final class TestDialogManager {
  private static TestDialog current = TestDialog.DEFAULT;

  /** Sets the dialog and returns the one set before. */
  public static TestDialog setTestDialog(TestDialog dialog) {
    TestDialog old = current;
    current = dialog;
    return old;
  }

  public static TestDialog getTestDialog() { return current; }
}

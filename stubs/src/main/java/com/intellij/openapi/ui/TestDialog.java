// Stand-in for the absent IDE host: the answer a test gives to the message dialogs shown.
package com.intellij.openapi.ui;

public interface TestDialog {
  TestDialog DEFAULT = message -> { throw new RuntimeException(message); };
  TestDialog OK = message -> 0;
  TestDialog NO = message -> 1;

  int show(String message);
}

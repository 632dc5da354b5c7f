package com.intellij.ide.license.dialog.remote;

/** The licence dialog's owner of the licence server settings panel; submit sends the entered server. */
public interface Handler {
  void submit();
}

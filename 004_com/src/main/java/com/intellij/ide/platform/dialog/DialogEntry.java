package com.intellij.ide.platform.dialog;

/** One entry of a session dialog: its title and details. */
public interface DialogEntry {
  String getTitle();

  String getDetails();
}

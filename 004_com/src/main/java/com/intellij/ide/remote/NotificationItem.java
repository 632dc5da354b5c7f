package com.intellij.ide.remote;

/** An action offered in a notification banner: its text and what it performs. */
public interface NotificationItem {
  String getText();

  Action getAction();

  interface Action {
    void perform(Object context);
  }
}

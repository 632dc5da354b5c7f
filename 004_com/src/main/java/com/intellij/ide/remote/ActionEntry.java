package com.intellij.ide.remote;

import java.util.List;

/** A notification a step shows: its text, its actions and whether it may be closed. */
public interface ActionEntry {
  String getText();

  List<NotificationItem> getItems();

  boolean closeable();
}

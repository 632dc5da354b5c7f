package com.intellij.ide.dialog;

import java.util.List;

import com.intellij.ide.A.c.R5;
import com.intellij.ide.A.c.g;

/** A notification parsed from XML: level, text, title, id and its actions (read through member ids). */
final class NotificationData extends R5 {
  private final g level;
  private final String text;
  private final String title;
  private final String id;
  private final List<ActionSpec> actions;

  NotificationData(g level, String text, String title, String id, List<ActionSpec> actions) {
    this.level = level;
    this.text = text;
    this.title = title;
    this.id = id;
    this.actions = actions;
  }
}

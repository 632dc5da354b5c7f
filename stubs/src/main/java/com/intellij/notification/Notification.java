// Stand-in for the absent IDE host: a balloon notification; here notify() prints it and keeps it (getShown) instead.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Notification {
  public enum CollapseActionsDirection { KEEP_LEFTMOST, KEEP_RIGHTMOST }

  private static final List<Notification> SHOWN = new CopyOnWriteArrayList<>();

  private final String groupId;
  private final String title;
  private final String content;
  private final NotificationType type;
  private final List<AnAction> actions = new ArrayList<>();

  public Notification(String groupId, String title, String content, NotificationType type) {
    this.groupId = groupId;
    this.title = title;
    this.content = content;
    this.type = type;
  }

  public Notification setCollapseDirection(CollapseActionsDirection direction) { return this; }

  public Notification addAction(AnAction action) {
    actions.add(action);
    return this;
  }

  public void notify(Project project) {
    SHOWN.add(this);
    System.err.println("[" + type + "] " + title + ": " + content);
  }

  /** Expires the notification: it is no longer among those shown. */
  public void expire() { SHOWN.remove(this); }
  public String getGroupId() { return groupId; }
  public String getTitle() { return title; }
  public String getContent() { return content; }
  public NotificationType getType() { return type; }
  public List<AnAction> getActions() { return actions; }

  public static List<Notification> getShown() { return SHOWN; }
}

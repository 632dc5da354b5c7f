package com.A.format.messages;

import com.A.n.n.proxy.NotificationAction;
import com.A.n.n.proxy.NotificationData;
import com.A.n.n.proxy.NotificationLevel;
import java.util.ArrayList;
import java.util.List;

/** A notification read from the server's XML: its title (the default one when it gave none), content, level and actions. */
public final class NotificationRecord implements NotificationData {
  private final NotificationLevel level;
  private final String content;
  private final String title;
  private final List<NotificationAction> actions = new ArrayList<>();

  public NotificationRecord(NotificationLevel level, String content, String defaultTitle, String title, List<StringPair> actions) {
    this.level = level;
    this.content = content;
    this.title = title != null ? title : defaultTitle;
    if (actions != null) for (StringPair pair : actions) this.actions.add(new NotificationAction(pair.first, pair.second));
  }

  @Override
  public NotificationLevel getLevel() { return level; }

  @Override
  public String getTitle() { return title; }

  @Override
  public String getContent() { return content; }

  @Override
  public List<NotificationAction> getActions() { return actions; }

  @Override
  public int getProductCode() { return -1; }
}

package com.A.n.n.proxy;

import java.util.List;

/** A licensing notification as the server sent it: level, title, content, actions and the product it is for. */
public interface NotificationData {
  NotificationLevel getLevel();

  String getTitle();

  String getContent();

  List<NotificationAction> getActions();

  /** The index of the in-product notification to show, or -1 for a plain notification. */
  int getProductCode();
}

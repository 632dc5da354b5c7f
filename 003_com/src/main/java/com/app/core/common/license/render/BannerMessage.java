package com.app.core.common.license.render;

import com.A.n.n.n.render.ActionEntry;
import java.util.List;

/** A message a licensing dialog shows in a banner, with its actions and whether the user may close it. */
public class BannerMessage {
  private final String message;
  private final List<ActionEntry> actions;
  private final boolean closeable;

  public BannerMessage(String message, List<ActionEntry> actions, boolean closeable) {
    this.message = message;
    this.actions = List.copyOf(actions);
    this.closeable = closeable;
  }

  public String getMessage() { return message; }

  public List<ActionEntry> getActions() { return actions; }

  public boolean isCloseable() { return closeable; }
}

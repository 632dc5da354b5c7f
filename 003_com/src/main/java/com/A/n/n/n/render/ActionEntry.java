package com.A.n.n.n.render;

import java.util.function.Consumer;

/** An action of a banner: its label and the handler that gets the dialog's context. */
public class ActionEntry {
  private final String label;
  private final Consumer<?> handler;

  public ActionEntry(String label, Consumer<?> handler) {
    this.label = label;
    this.handler = handler;
  }

  public String getLabel() { return label; }

  public Consumer getHandler() { return handler; }
}

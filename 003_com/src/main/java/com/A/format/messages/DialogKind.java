package com.A.format.messages;

/** The kind of licensing dialog a panel stands in (its name, for the panel's buttons and texts). */
public class DialogKind {
  private final String name;

  public DialogKind(String name) { this.name = name; }

  public String getName() { return name; }
}

package com.A.n.n.n.render;

/** A state a licence handler shows (the product's own or the user's override), by name. */
public class DialogState {
  private final String name;

  public DialogState(String name) { this.name = name; }

  public String getName() { return name; }

  @Override
  public String toString() { return name; }
}

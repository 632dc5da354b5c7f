package com.A.n.n.n.render;

/** A dialog that was opened for a model: its name, and whether it has been closed again. */
public class DialogKind {
  private final String name;
  private boolean closed;

  public DialogKind(String name) { this.name = name; }

  public String getName() { return name; }

  public void close() { closed = true; }

  public boolean isClosed() { return closed; }
}

package com.intellij.ide.g;

/** The connection of a product to its licence source; the session checks read the licence through it. */
public class ClientConnector {
  private final ActionHandler handler;

  public ClientConnector(long key, ActionHandler handler) {
    this.handler = handler;
  }
}

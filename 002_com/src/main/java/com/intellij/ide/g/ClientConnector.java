package com.intellij.ide.g;

/**
 * The account session's presence for a product: how the client is connected (its members are reached reflectively).
 */
public class ClientConnector {
  private final long key;
  private final ActionHandler product;

  public ClientConnector(long key, ActionHandler product) {
    this.key = key;
    this.product = product;
  }
}

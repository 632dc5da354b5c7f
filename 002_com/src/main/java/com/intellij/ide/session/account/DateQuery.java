package com.intellij.ide.session.account;

/**
 * Asks a licence for the date it is limited to, for the named product.
 */
public final class DateQuery {
  private final long key;
  private final String name;

  public DateQuery(long key, String name) {
    this.key = key;
    this.name = name;
  }
}

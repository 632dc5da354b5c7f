package com.intellij.ide.account.session;

/**
 * Asks a licence's envelope for what is scheduled for the named licence.
 */
public final class ScheduledRequest {
  private final long key;
  private final String name;

  public ScheduledRequest(long key, String name) {
    this.key = key;
    this.name = name;
  }
}

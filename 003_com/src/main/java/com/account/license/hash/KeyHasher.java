package com.account.license.hash;

import java.util.Date;

/** The salt of a product's licence requests: its release date's time. */
public final class KeyHasher {
  private KeyHasher() {}

  public static long hash(char keyHigh, int keyMid, Date date, int keyLow) { return date.getTime(); }
}

package com.intellij.ide.cache;

import java.util.Date;

/** Ends a plugin filter's check with the date it found. */
public final class DateResult extends RuntimeException {
  private final Date date;

  public DateResult(long key, Date date) {
    super(null, null, false, false);
    this.date = date;
  }

  public Date getDate() {
    return date;
  }
}

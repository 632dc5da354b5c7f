package com.intellij.ide.session.account;

import java.util.Date;

/**
 * Asks a licence whether it was granted to the user on the session's date.
 */
public final class GrantQuery {
  private final String userName;
  private final Date sessionDate;
  private final long key;

  public GrantQuery(String userName, Date sessionDate, long key) {
    this.userName = userName;
    this.sessionDate = sessionDate;
    this.key = key;
  }
}

package com.intellij.ide.account;

import com.intellij.jba.validation.SessionHandle;

import java.util.Date;

/**
 * A licence entry read from a store line: its value, id and the dates it was created and modified.
 */
public final class ClientSession2 implements SessionHandle {
  private final long key;
  private final String value;
  private final String id;
  private final Date created;
  private final Date modified;

  public ClientSession2(long key, String value, String id, Date created, Date modified) {
    this.key = key;
    this.value = value;
    this.id = id;
    this.created = created;
    this.modified = modified;
  }
}

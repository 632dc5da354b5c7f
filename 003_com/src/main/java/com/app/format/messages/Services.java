package com.app.format.messages;

import com.app.license.common.errors.CheckedException;

/** The flags the licence screen runs with: none here. */
public final class Services {
  private Services() {}

  public static String[] flags() throws CheckedException { return null; }
}

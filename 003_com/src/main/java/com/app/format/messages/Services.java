package com.app.format.messages;

import com.app.license.common.errors.CheckedException;

/** The flags the licence screen runs with; none unless set. */
public final class Services {
  private static volatile String[] flags;

  private Services() {}

  public static String[] flags() throws CheckedException { return flags; }

  public static void setFlags(String[] value) { flags = value; }
}

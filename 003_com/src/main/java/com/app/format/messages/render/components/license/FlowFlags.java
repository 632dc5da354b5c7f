package com.app.format.messages.render.components.license;

import com.app.license.common.errors.CheckedException;

/** The flags of the licence flow now running; none until set. */
final class FlowFlags {
  private static volatile String[] flags;

  private FlowFlags() {}

  static String[] get() throws CheckedException { return flags; }

  static void set(String[] value) throws CheckedException { flags = value; }
}

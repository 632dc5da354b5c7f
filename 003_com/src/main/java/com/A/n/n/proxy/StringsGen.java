package com.A.n.n.proxy;

/** The key the readers of this package check before they go on; always present once the class is loaded. */
final class StringsGen {
  private static final String KEY = "proxy";

  private StringsGen() {}

  static String key() { return KEY; }
}

package com.A.n.n.proxy;

/** The key the licence verifier checks before it goes on; always present once the class is loaded. */
public final class BaseTask {
  private static final String TOKEN = "verifier";

  private BaseTask() {}

  public static String token() { return TOKEN; }
}

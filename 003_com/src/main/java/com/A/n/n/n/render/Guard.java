package com.A.n.n.n.render;

/** The flow flags the trial wizard's checks read: the first on, the second off. */
final class Guard {
  private Guard() {}

  static int check() { return 1; }

  static int verify() { return 0; }
}

package com.A.n.n.proxy;

/** Checked before each licence request: requests may be made (nothing to refuse them here). */
final class ServiceGuard {
  private ServiceGuard() {}

  static void check() {}
}

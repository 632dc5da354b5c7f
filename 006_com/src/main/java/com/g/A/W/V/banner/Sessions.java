package com.g.A.W.V.banner;

import com.plugin.core.common.AccountSession;

/**
 * The account sessions the banner components are held by; null while none holds them, and only then do the
 * components act on their input.
 */
final class Sessions {
  private static volatile AccountSession[] active;

  static AccountSession[] active() {
    return active;
  }
}

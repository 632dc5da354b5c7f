package com.A.n.n.proxy;

/** The case of the licence service's request switch for each match mode (1 trial, 2 free licence, 3 licence). */
final class MatchModeMapping {
  private MatchModeMapping() {}

  static final int[] cases = new int[MatchMode.values().length];

  static {
    cases[MatchMode.TRIAL.ordinal()] = 1;
    cases[MatchMode.FREE.ordinal()] = 2;
    cases[MatchMode.LICENSE.ordinal()] = 3;
  }
}

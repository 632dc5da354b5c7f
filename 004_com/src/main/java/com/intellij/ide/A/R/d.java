package com.intellij.ide.A.R;

/** The flow flag of the licence event logger: not set here unless a step sets it. */
final class d {
  private static volatile boolean flag;

  private d() {
  }

  static boolean A() {
    return flag;
  }

  static boolean c() {
    return flag;
  }

  static void A(boolean value) {
    flag = value;
  }
}

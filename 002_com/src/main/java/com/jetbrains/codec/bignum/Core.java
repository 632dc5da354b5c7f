package com.jetbrains.codec.bignum;

// The codec's shared mode counter, raised once per setup done while an account is present.
final class Core {
  private static int mode;

  private Core() {
  }

  static int currentMode() {
    return mode;
  }

  static void setMode(int value) {
    mode = value;
  }
}

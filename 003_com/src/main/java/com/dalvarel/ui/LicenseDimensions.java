package com.dalvarel.ui;

/** Sizes of the licence dialog's panels (unscaled). */
final class LicenseDimensions {
  private LicenseDimensions() {}

  static int getTopInset() { return 20; }

  static int getPadding() { return 20; }
}

package com.A.n.n.n.render;

/** Shows the licence dialog; the key parts select which one. */
public interface DialogListener {
  void showLicenseDialog(char keyHigh, int keyMid, int keyLow);

  /** Sets a value the dialog starts with (a dialog that holds none ignores it). */
  default <T> void configure(char keyHigh, com.A.format.messages.LazyValue<T> key, T value, int keyMid, int keyLow) {}
}

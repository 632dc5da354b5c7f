package com.A.n.n.n.render;

/** Shows the licence dialog; the key parts select which one. */
public interface DialogListener {
  void showLicenseDialog(char keyHigh, int keyMid, int keyLow);
}

package com.intellij.ide.A.D;

import javax.swing.JPanel;

/** The left part of the licence dialog's button row, over the dialog's session. */
class Av extends JPanel {
  private final com.intellij.ide.A.D.A.k session;

  Av(int keyHigh, com.intellij.ide.A.D.A.k session, byte keyMid, int keyLow) {
    this.session = session;
  }
}

package com.intellij.ide.notification;

import javax.swing.JButton;

/**
 * A consent dialog as its content panel sees it: shown, told whether the user accepted, given a hint, and its OK button.
 */
interface DialogView {
  void showDialog(long seed);

  void setAccepted(boolean accepted, long seed);

  void setHintText(long seed, String hint);

  JButton getOkButton();
}

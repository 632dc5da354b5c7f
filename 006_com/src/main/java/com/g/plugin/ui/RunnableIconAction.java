package com.g.plugin.ui;

import javax.swing.Icon;

// IconAction that runs a Runnable when performed
class RunnableIconAction extends IconAction {

  final Runnable action;

  RunnableIconAction(long key, String text, Icon icon, Runnable action) {
    // the top byte and the lower 56 bits of the decoded key are passed on separately
    super(text, (byte) ((key ^ 0x1081c0b1019eL) >>> 56), (key ^ 0x1081c0b1019eL) << 8 >>> 8, icon);
    this.action = action;
  }

  @Override
  protected void performAction(long key) {
    action.run();
  }
}

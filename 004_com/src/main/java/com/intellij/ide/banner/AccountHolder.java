package com.intellij.ide.banner;

import com.intellij.ui.components.JBPanel;

/** A panel over the account's owner (the licence dialog): it keeps the owner and updates itself from it. */
abstract class AccountHolder<T> extends JBPanel {
  protected final T myOwner;

  AccountHolder(long key, T owner) {
    myOwner = owner;
  }

  /** The panel's flag bits (none set). */
  static int[] flags() {
    return new int[0];
  }

  abstract void update(int keyHigh, byte keyMiddle, int keyLow);
}

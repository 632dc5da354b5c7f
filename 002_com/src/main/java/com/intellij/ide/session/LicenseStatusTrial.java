package com.intellij.ide.session;

/** Licence status: a trial with this many days left (the day it ends counted). */
public final class LicenseStatusTrial extends ItemInfo {
  private final int daysLeft;

  public LicenseStatusTrial(int daysLeft) {
    this.daysLeft = daysLeft;
  }
}

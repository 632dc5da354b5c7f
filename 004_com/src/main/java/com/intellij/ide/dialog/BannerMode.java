package com.intellij.ide.dialog;

/** How wide an experiment's banner is laid out. */
public enum BannerMode {
  WIDE, NARROW
}

package com.intellij.ide.settings.ui;

/** The width a settings panel is laid out for. */
public enum PanelSize {
  /** Banners 660 wide (text 450). */
  WIDE,
  /** Banners 480 wide (text 320). */
  NARROW
}

package com.A.n.n.n.render;

/** A status a settings panel shows in a row: its text and whether it is a warning. */
public class SettingsValue {
  private final String text;
  private final boolean warning;

  public SettingsValue(String text, boolean warning) {
    this.text = text;
    this.warning = warning;
  }

  public String getText() { return text; }

  public boolean isWarning() { return warning; }
}

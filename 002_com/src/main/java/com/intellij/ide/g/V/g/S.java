package com.intellij.ide.g.V.g;

/** A link a licensing model shows: its text, icon and target URL. */
public class S {
  private final String text;
  private final javax.swing.Icon icon;
  private final String url;

  public S(long key, String text, javax.swing.Icon icon, String url) {
    this.text = text;
    this.icon = icon;
    this.url = url;
  }
}

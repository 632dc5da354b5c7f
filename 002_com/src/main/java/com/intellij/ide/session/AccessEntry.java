package com.intellij.ide.session;

/** One access right a participant session grants or withholds (a check box of the share options): its property name and its text. */
public class AccessEntry {
  private final String name;
  private final String text;

  public AccessEntry(String name, String text) {
    this.name = name;
    this.text = text;
  }
}

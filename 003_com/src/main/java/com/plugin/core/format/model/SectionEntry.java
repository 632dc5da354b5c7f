package com.plugin.core.format.model;

/** One entry of a dialog section: its name and text. */
public class SectionEntry {
  private final String name;
  private final String text;

  public SectionEntry(String name, String text) {
    this.name = name;
    this.text = text;
  }

  public String getName() { return name; }

  public String getText() { return text; }
}

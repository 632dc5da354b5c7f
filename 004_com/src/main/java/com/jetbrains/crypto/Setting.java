package com.jetbrains.crypto;

/** One setting element of a crypto configuration: its name, two further attributes and its value. */
public class Setting {
  private final String name;
  private final String first;
  private final String second;
  private final String value;

  public Setting(String name, String first, String second, String value) {
    this.name = name;
    this.first = first;
    this.second = second;
    this.value = value;
  }

  @Override
  public String toString() {
    return name + "=" + value + " (" + first + ", " + second + ")";
  }
}

package com.A.format.messages;

/** Two texts read together: a notification action's label and its target. */
public final class StringPair {
  public final String first;
  public final String second;

  public StringPair(String first, String second) {
    this.first = first;
    this.second = second;
  }
}

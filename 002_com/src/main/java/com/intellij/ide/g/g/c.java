package com.intellij.ide.g.g;

/** An error kind of the licence check: the licence server could not be reached. */
public class c extends O {
  public c(String name) {
    super(name);
  }
}

package com.intellij.ide.g.g;

/** An error kind of the licence check: the licence was refused. */
public class Z extends O {
  public Z(String name) {
    super(name);
  }
}

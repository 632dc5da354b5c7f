package com.intellij.ide.g.g;

/**
 * Base of the error kinds (H, F, J): each carries the name it was created with.
 */
public abstract class O {
  private final String name;

  protected O(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}

package com.intellij.ide.g;

/** A licence part a provider finds for a product; the model maps it to the session it belongs to. */
public class P {
  private final w product;
  private final Z task;
  private final boolean bound;
  private final boolean enabled;

  public P(w product, long key, Z task, boolean bound, boolean enabled) {
    this.product = product;
    this.task = task;
    this.bound = bound;
    this.enabled = enabled;
  }
}

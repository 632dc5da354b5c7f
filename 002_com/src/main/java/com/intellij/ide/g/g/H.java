/*
 * A subclass of O with an optional label that the one-argument constructor leaves null. A reads a
 * field of this object through a reflective lookup and rethrows failures unchecked.
 */
package com.intellij.ide.g.g;

import org.jetbrains.annotations.Nullable;

public class H extends O {
  @Nullable private final String g;

  public H(String name) {
    this(name, null);
  }

  public H(String name, @Nullable String label) {
    super(name);
    this.g = label;
  }

  @Nullable
  public String A(byte stamp, long flags) {
    try {
      // Here the byte parameter named stamp fills the top byte, and flags supplies the low 56
      // bits.
      return (String) com.jetbrains.codeWithMe.model.i.c(6433326703657081736L, (long) stamp << 56 | flags << 8 >>> 8)
        .get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

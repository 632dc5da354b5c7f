package com.intellij.ide.g.V.g;

/** A typed property of a licensing model (its key); the constants are looked up by id. */
public final class AX<T> {
  /** The models' guard flags: present (never null) once the licensing settings are loaded. */
  public static com.intellij.ide.g.q[] A() {
    return new com.intellij.ide.g.q[0];
  }
}

package com.intellij.ide.g;

/** The licensing settings the g.V panels and models are built over (the owner a model reports to). */
public class q {
  /** The settings' guard flags: present (never null) once the settings are loaded. */
  public static q[] A() {
    return new q[0];
  }
}

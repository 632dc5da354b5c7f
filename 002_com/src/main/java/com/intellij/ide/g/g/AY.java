package com.intellij.ide.g.g;

/**
 * The provider a {@link C} is created with; {@link #g()} gives the control-flow marker the g.g code tests
 * (null: the plain path).
 */
public class AY {
  private static volatile String marker;

  public static String g() {
    return marker;
  }
}

// Stand-in for the host's API: a scale context (scale 1 here).
package com.intellij.ui.scale;

public final class ScaleContext {
  public static ScaleContext create() { return new ScaleContext(); }
}

// Stand-in for the host's API: a scale context (scale 1 here).
package com.intellij.ui.scale;

import java.awt.Component;

public final class ScaleContext {
  public static ScaleContext create() { return new ScaleContext(); }

  public static ScaleContext create(Component component) { return new ScaleContext(); }
}

// Stand-in for the host's API: the scale of a component (always 1 here).
package com.intellij.ui.scale;

import java.awt.Component;

public final class ScaleContext {
  public static ScaleContext create(Component component) { return new ScaleContext(); }
}

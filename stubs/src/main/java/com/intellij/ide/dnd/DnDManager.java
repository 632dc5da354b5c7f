// Stand-in for the host's API: registers drag sources and drop targets on components (no drag runs here: none kept).
package com.intellij.ide.dnd;

import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager INSTANCE = new DnDManager();

  public static DnDManager getInstance() { return INSTANCE; }

  public void registerSource(DnDSource source, JComponent component) {}

  public void registerTarget(DnDTarget target, JComponent component) {}
}

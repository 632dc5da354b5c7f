// Stand-in for the absent IDE host: loads icons by path (an empty icon remembering its path) through the installed path patchers.
package com.intellij.openapi.util;

import com.intellij.ui.icons.IconPathProvider;
import java.awt.Component;
import java.awt.Graphics;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Icon;

public final class IconLoader {
  private static final List<IconPathPatcher> patchers = new CopyOnWriteArrayList<>();

  public static Icon getIcon(String path, Class<?> aClass) { return new PathIcon(path); }

  public static void installPathPatcher(IconPathPatcher patcher) { patchers.add(patcher); }

  /** The path an icon of this path is loaded from after the installed patchers ran; the path itself when none patches it. */
  public static String patchPath(String path, ClassLoader classLoader) {
    for (IconPathPatcher patcher : patchers) {
      String patched = patcher.patchPath(path, classLoader);
      if (patched != null) return patched;
    }
    return path;
  }

  private record PathIcon(String path) implements Icon, IconPathProvider {
    @Override
    public String getOriginalPath() { return path; }

    @Override
    public String getExpUIPath() { return null; }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {}

    @Override
    public int getIconWidth() { return 16; }

    @Override
    public int getIconHeight() { return 16; }
  }
}

// Stand-in for the absent IDE host: replaces an icon's path (and class loader) when icons are loaded.
package com.intellij.openapi.util;

public abstract class IconPathPatcher {
  public abstract String patchPath(String path, ClassLoader classLoader);

  public ClassLoader getContextClassLoader(String path, ClassLoader originalClassLoader) { return originalClassLoader; }
}

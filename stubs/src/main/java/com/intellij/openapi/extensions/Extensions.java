// Stand-in for the host's API: the application's extension area.
package com.intellij.openapi.extensions;

public final class Extensions {
  private static final ExtensionsArea ROOT = new ExtensionsArea();

  public static ExtensionsArea getRootArea() { return ROOT; }

  /** An extension area: its extension points by name. */
  public static final class ExtensionsArea {
    public <T> ExtensionPointName<T> getExtensionPoint(ExtensionPointName<T> name) { return name; }
  }
}

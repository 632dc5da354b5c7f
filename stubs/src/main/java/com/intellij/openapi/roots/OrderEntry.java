// Stand-in for the host's API: an entry of a module's dependencies.
package com.intellij.openapi.roots;

public interface OrderEntry {
  String getPresentableName();
}

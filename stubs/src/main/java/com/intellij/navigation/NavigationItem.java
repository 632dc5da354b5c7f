// Stand-in for the host's API: something the user can navigate to, shown by its name.
package com.intellij.navigation;

public interface NavigationItem {
  String getName();

  default ItemPresentation getPresentation() { return this::getName; }
}

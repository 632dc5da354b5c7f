// Stand-in for the host's API: tells classes from symbols among Search Everywhere items.
package com.intellij.ide.actions;

import com.intellij.navigation.NavigationItem;

public interface SearchEverywhereClassifier {
  boolean isClass(Object o);

  boolean isSymbol(Object o);

  final class EP_Manager {
    public static boolean isClass(Object o) { return false; }

    public static boolean isSymbol(Object o) { return o instanceof NavigationItem; }
  }
}

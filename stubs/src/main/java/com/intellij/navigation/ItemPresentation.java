// Stand-in for the host's API: how a navigation item shows.
package com.intellij.navigation;

public interface ItemPresentation {
  String getPresentableText();
}

// Stand-in for the host's API: an editor's scrolling (nothing to scroll here).
package com.intellij.openapi.editor;

public interface ScrollingModel {
  default void scrollToCaret(ScrollType scrollType) {}
}

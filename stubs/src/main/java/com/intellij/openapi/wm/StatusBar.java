// Stand-in for the host's API: the status bar of a project's frame.
package com.intellij.openapi.wm;

public interface StatusBar {

  default void addWidget(StatusBarWidget widget, String anchor, com.intellij.openapi.Disposable parent) {}
}

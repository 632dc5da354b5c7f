// Stand-in for the absent IDE host: a widget of a project frame's status bar, known by its id.
package com.intellij.openapi.wm;

import com.intellij.openapi.Disposable;

public interface StatusBarWidget extends Disposable {
  String ID();

  @Override
  default void dispose() {}
}

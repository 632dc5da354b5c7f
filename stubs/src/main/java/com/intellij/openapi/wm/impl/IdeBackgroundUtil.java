// Stand-in for the host's API: the client property that keeps the IDE background image off a component.
package com.intellij.openapi.wm.impl;

import com.intellij.openapi.util.Key;

public final class IdeBackgroundUtil {
  private IdeBackgroundUtil() {}

  public static final Key<Boolean> NO_BACKGROUND = Key.create("IdeBackgroundUtil.NO_BACKGROUND");
}

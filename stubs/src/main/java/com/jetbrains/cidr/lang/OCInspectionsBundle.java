// Stand-in for the absent IDE host: the C/C++ inspections' message bundle.
package com.jetbrains.cidr.lang;

import com.intellij.DynamicBundle;

public final class OCInspectionsBundle {
  private static final DynamicBundle INSTANCE = new DynamicBundle(OCInspectionsBundle.class, "messages.OCInspectionsBundle");

  public static String message(String key, Object... params) { return INSTANCE.getMessage(key, params); }
}

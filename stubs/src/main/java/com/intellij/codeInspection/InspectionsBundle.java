// Stand-in for the host's API: the inspection texts.
package com.intellij.codeInspection;

import java.util.Map;

public final class InspectionsBundle {
  private static final Map<String, String> TEXTS = Map.of("inspection.display.name", "Inspections");

  public static String message(String key, Object... params) { return TEXTS.getOrDefault(key, key); }
}

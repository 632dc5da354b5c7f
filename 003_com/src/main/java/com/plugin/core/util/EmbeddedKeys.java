package com.plugin.core.util;

import java.util.Collections;
import java.util.Map;

/**
 * The keys embedded in the plug-in that licence signatures are checked against, by id.
 * None is embedded here: every lookup finds no key, so every signature check refuses.
 */
public final class EmbeddedKeys {
  private static final EmbeddedKeys INSTANCE = new EmbeddedKeys(Collections.emptyMap());

  private final Map<Long, String> keys;

  private EmbeddedKeys(Map<Long, String> keys) { this.keys = keys; }

  /** The key set (the three numbers pick it; there is one set). */
  public static EmbeddedKeys get(char high, int middle, int low) { return INSTANCE; }

  /** The key under that id, or null when none is embedded. */
  public Object getKey(long id) { return keys.get(id); }
}

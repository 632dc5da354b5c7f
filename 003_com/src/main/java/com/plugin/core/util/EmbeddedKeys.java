package com.plugin.core.util;

/**
 * The keys embedded in the plug-in that licence signatures are checked against, by id.
 * None is embedded here: every lookup finds no key, so every signature check refuses.
 */
public final class EmbeddedKeys {
  private static final EmbeddedKeys INSTANCE = new EmbeddedKeys();

  private EmbeddedKeys() {}

  /** The key set (the three numbers pick it; there is one set). */
  public static EmbeddedKeys get(char high, int middle, int low) { return INSTANCE; }

  /** The key under that id: none is embedded. */
  public Object getKey(long id) { return null; }
}

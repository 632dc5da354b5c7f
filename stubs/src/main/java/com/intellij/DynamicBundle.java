// Stand-in for the absent IDE host: a message bundle read from the caller's properties resource.
package com.intellij;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.Supplier;

public class DynamicBundle {
  private final Class<?> owner;
  private final String path;

  public DynamicBundle(Class<?> owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  public String getMessage(String key, Object... params) {
    String pattern;
    try {
      pattern = ResourceBundle.getBundle(path, java.util.Locale.ROOT, owner.getClassLoader()).getString(key);
    }
    catch (MissingResourceException e) {
      return key;
    }
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }

  public Supplier<String> getLazyMessage(String key, Object... params) {
    return () -> getMessage(key, params);
  }
}

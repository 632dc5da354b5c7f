// Stand-in for the absent IDE host: a message bundle read from a properties file on the class path.
package com.intellij;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DynamicBundle {
  private final Class<?> owner;
  private final String path;

  public DynamicBundle(Class<?> owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  public String getMessage(String key, Object... params) {
    String pattern = ResourceBundle.getBundle(path, java.util.Locale.ROOT, owner.getClassLoader()).getString(key);
    return params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}

// Stand-in for the absent IDE host: the open settings dialog: its pages, found by class, and the page selected.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import java.util.List;

public class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");

  private final List<Object> configurables;
  private Object selected;

  public Settings(List<Object> configurables) { this.configurables = configurables; }

  public <T extends com.intellij.openapi.options.Configurable> T find(Class<T> type) {
    for (Object c : configurables) if (type.isInstance(c)) return type.cast(c);
    return null;
  }

  public void select(com.intellij.openapi.options.Configurable configurable) { selected = configurable; }

  public Object getSelected() { return selected; }
}

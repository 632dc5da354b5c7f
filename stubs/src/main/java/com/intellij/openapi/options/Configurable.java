// Stand-in for the absent IDE host: a settings page: builds its component, reports changes, applies and resets them.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface Configurable {
  String getDisplayName();

  default String getHelpTopic() { return null; }

  JComponent createComponent();

  boolean isModified();

  void apply() throws ConfigurationException;

  default void reset() {}

  default void disposeUIResources() {}
}

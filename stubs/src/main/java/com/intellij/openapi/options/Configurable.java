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

  /** A page that tells whether it stands for a given class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }

  /** A page shown without margins. */
  interface NoMargin {}

  /** A page that scrolls itself. */
  interface NoScroll {}

  /** What a page's top component may change in the settings dialog's banner. */
  interface TopComponentController {
    void setLeftComponent(java.awt.Component component);

    void showProgress(boolean start);

    void showProject(boolean hasProject);
  }

  /** A page with a component of its own in the settings dialog's banner. */
  interface TopComponentProvider {
    default boolean isAvailable() { return true; }

    java.awt.Component getCenterComponent(TopComponentController controller);
  }

  /** A page that is project-level or application-level depending on its state. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }
}

package com.g.plugin.ui;

import com.intellij.openapi.application.Application;

/**
 * Interface for components that respond to the IntelliJ application.
 */
public interface ApplicationLifecycleListener {

  void onApplicationStart(Application application);

  /**
   * Optional hook; does nothing by default.
   */
  default void onStartup() {
  }
}

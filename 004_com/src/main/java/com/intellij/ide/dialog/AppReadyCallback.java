package com.intellij.ide.dialog;

import com.intellij.openapi.application.Application;

/** Run once the application is ready. */
@FunctionalInterface
public interface AppReadyCallback {
  void run(Application application);
}

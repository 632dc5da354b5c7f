package com.intellij.ide.notification;

import com.intellij.openapi.application.Application;

/**
 * Work the helper runs on the UI thread once the application is there.
 */
@FunctionalInterface
public interface DisposableHandle {
  void run(Application application);
}

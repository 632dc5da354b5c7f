package com.intellij.ide.dialog;

import com.intellij.openapi.application.Application;

/** A block run on the UI thread once the application is ready; told instead when the application was disposed first. */
@FunctionalInterface
public interface ModelBlock {
  void run(Application application);

  default void onDisposed() {
  }
}

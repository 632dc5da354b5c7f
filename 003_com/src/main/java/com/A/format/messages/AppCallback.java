package com.A.format.messages;

import com.intellij.openapi.application.Application;

/** Told when the application is ready, or when it could not start. */
public interface AppCallback {
  void onInit(Application application);

  /** Told when the application could not start (nothing to do by default). */
  default void onFailure() {}

  /** Told when the application was disposed before it got ready: it could not start. */
  default void onDisposed() { onFailure(); }
}

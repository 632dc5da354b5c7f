package com.A.format.messages;

import com.intellij.openapi.application.Application;

/** Told when the application is ready, or when it could not start. */
public interface AppCallback {
  void onInit(Application application);

  void onFailure();
}

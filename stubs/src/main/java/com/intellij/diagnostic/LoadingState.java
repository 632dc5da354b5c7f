// Stand-in for the host's API: the application's loading phases (here the application is always ready).
package com.intellij.diagnostic;

public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    return true;
  }
}

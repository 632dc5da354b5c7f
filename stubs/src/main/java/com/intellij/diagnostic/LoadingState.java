// Stand-in for the host's API: the host's start-up phases; the launcher marks a phase once it has reached it.
package com.intellij.diagnostic;

public enum LoadingState {
  CONFIGURATION_STORE_INITIALIZED,
  APP_READY;

  private volatile boolean occurred;

  public boolean isOccurred() {
    return occurred;
  }

  public void setOccurred(boolean occurred) {
    this.occurred = occurred;
  }
}

package com.jetbrains.thinclient.fileEditors;

import com.intellij.openapi.util.registry.Registry;

/**
 * Holds the icon of a thin client editor tab: the file's own icon, or a loading spinner when the tab's
 * icon takes longer than the registry delay to process.
 */
public class ThinClientTabIconHolder {
  static final String DELAY_KEY = "thinclient.editor.tab.loading.spinner.delay.ms";

  private volatile boolean loadingSpinner;

  /** Milliseconds to wait for the icon before the tab shows the loading spinner. */
  public long getDelayFromRegistry() {
    return Registry.get(DELAY_KEY).asInteger();
  }

  public void setLoadingSpinner() {
    loadingSpinner = true;
  }

  public boolean isLoadingSpinner() {
    return loadingSpinner;
  }
}

package com.dalvarel.plugin.core.settings.render;

/** The model of a licence settings section: whether its licence is being checked right now. */
public interface StateHolder {
  boolean isBusy();
}

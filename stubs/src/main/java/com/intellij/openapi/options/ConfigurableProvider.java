// Stand-in for the absent IDE host: creates a settings page when it may be shown.
package com.intellij.openapi.options;

public abstract class ConfigurableProvider {
  public abstract Configurable createConfigurable();

  public boolean canCreateConfigurable() { return true; }
}

// Stand-in for the absent IDE host: a settings page refusing to apply.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) { super(message); }
}

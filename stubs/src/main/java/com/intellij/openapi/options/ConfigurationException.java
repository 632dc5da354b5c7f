// Stand-in for the absent IDE host: a settings page refusing to apply.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  private final String title;

  public ConfigurationException(String message) { this(message, getDefaultTitle()); }

  public ConfigurationException(String message, String title) {
    super(message);
    this.title = title;
  }

  public String getTitle() { return title; }

  public static String getDefaultTitle() { return "Cannot Save Settings"; }
}

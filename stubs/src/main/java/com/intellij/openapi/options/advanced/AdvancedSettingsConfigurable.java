// Stand-in for the absent IDE host: the advanced settings page.
package com.intellij.openapi.options.advanced;

public abstract class AdvancedSettingsConfigurable implements com.intellij.openapi.options.Configurable {}

// Stand-in for the absent IDE host: the advanced settings page.
package com.intellij.openapi.options.advanced;

public final class AdvancedSettingsConfigurable {}

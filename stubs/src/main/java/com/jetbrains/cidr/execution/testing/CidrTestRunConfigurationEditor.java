// Stand-in for the host's API: the settings editor of a test run configuration.
package com.jetbrains.cidr.execution.testing;

public abstract class CidrTestRunConfigurationEditor<C> extends com.intellij.openapi.options.SettingsEditor<C> {}

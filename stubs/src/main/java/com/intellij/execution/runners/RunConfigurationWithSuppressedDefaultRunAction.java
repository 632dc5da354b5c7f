// Stand-in for the absent IDE host: marks a run configuration that has no plain Run action (debug only).
package com.intellij.execution.runners;

public interface RunConfigurationWithSuppressedDefaultRunAction {}

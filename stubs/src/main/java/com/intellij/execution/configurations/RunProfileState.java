// Stand-in for the absent IDE host: what running a configuration starts.
package com.intellij.execution.configurations;

public interface RunProfileState {}

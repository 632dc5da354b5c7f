// Stand-in for the absent IDE host: a run configuration wrapping another (its peer).
package com.intellij.execution.configurations;

public interface WrappingRunConfiguration<T extends RunConfiguration> {
  T getPeer();
}

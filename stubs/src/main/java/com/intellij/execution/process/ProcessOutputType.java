// Stand-in for the absent IDE host: process output type checks.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public final class ProcessOutputType {
  private ProcessOutputType() {}

  public static boolean isStderr(Key<?> key) { return key == ProcessOutputTypes.STDERR; }
}

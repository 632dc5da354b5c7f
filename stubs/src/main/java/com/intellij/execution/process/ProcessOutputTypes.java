// Stand-in for the absent IDE host: the kinds of process output (system messages, stdout, stderr).
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

public final class ProcessOutputTypes {
  private ProcessOutputTypes() {}

  public static final Key<?> SYSTEM = Key.create("system");
  public static final Key<?> STDOUT = Key.create("stdout");
  public static final Key<?> STDERR = Key.create("stderr");
}

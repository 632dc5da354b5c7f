// Stand-in for the absent IDE host: a run profile that runs only on some execution targets.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionTarget;

public interface TargetAwareRunProfile extends RunProfile {
  boolean canRunOn(ExecutionTarget target);
}

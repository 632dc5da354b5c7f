// Stand-in for the absent IDE host: the extension that tells whether a location lies in a program's entry point.
package com.jetbrains.cidr.execution;

import com.intellij.execution.Location;

public interface CidrTargetConfigurationHelper {
  boolean isInEntryPointBody(Location location);
}

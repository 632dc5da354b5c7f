// Stand-in for the host's API: an extension that configures a debug process at its start.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface CidrDebugProcessConfigurator {
  ExtensionPointName<CidrDebugProcessConfigurator> EP_NAME = ExtensionPointName.create("cidr.debugger.debugProcessConfigurator");

  default void configureBeforeTargetLoaded(CidrDebugProcess process) {}

  default void configure(CidrDebugProcess process) {}

  default void configureAfterSessionCreated(CidrDebugProcess process) {}
}

// Stand-in for the absent IDE host: hears of workspaces initialized and of their state changes.
package com.jetbrains.cidr.project.workspace;

import com.intellij.util.messages.Topic;
import java.util.Map;

public interface CidrWorkspaceListener {
  Topic<CidrWorkspaceListener> TOPIC = new Topic<>("Cidr workspace", CidrWorkspaceListener.class);

  default void initialized(CidrWorkspace workspace) {}

  default void shutdown(CidrWorkspace workspace) {}

  default void workspaceStateChanged(CidrWorkspace workspace, CidrWorkspaceState oldState, CidrWorkspaceState newState,
                                     Map<CidrWorkspace, CidrWorkspaceState> allWorkspaces) {}
}

// Stand-in for the absent IDE host: the load state of a project workspace.
package com.jetbrains.cidr.project.workspace

enum class CidrWorkspaceState(val passedInitializationState: Boolean, val isReady: Boolean) {
  NotInitialized(false, false),
  /** Initialized: linked to the project; its model is still loading. */
  Initialized(true, false),
  /** Loaded: its model is ready. */
  Loaded(true, true),
}

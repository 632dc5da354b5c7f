// Stand-in for the absent IDE host: keeps the state of each workspace of a project and tells CidrWorkspaceListener of changes.
package com.jetbrains.cidr.project.workspace

import com.intellij.openapi.project.Project

class CidrWorkspaceManager(private val project: Project) {
  private val states = LinkedHashMap<CidrWorkspace, CidrWorkspaceState>()

  val workspaces: Map<CidrWorkspace, CidrWorkspaceState> get() = synchronized(states) { LinkedHashMap(states) }

  fun getState(workspace: CidrWorkspace): CidrWorkspaceState = synchronized(states) { states[workspace] } ?: CidrWorkspaceState.NotInitialized

  /** Sets the workspace's state; listeners hear of the change, and of the workspace's initialization when it first passes it. */
  fun updateState(workspace: CidrWorkspace, newState: CidrWorkspaceState) {
    val oldState: CidrWorkspaceState
    val all: Map<CidrWorkspace, CidrWorkspaceState>
    synchronized(states) {
      oldState = states[workspace] ?: CidrWorkspaceState.NotInitialized
      states[workspace] = newState
      all = LinkedHashMap(states)
    }
    if (oldState == newState) return
    val publisher = project.messageBus.syncPublisher(CidrWorkspaceListener.TOPIC)
    if (!oldState.passedInitializationState && newState.passedInitializationState) publisher.initialized(workspace)
    publisher.workspaceStateChanged(workspace, oldState, newState, all)
  }

  /** The workspaces the registered providers give for the project. */
  val providedWorkspaces: List<CidrWorkspace> get() = CidrWorkspaceProvider.EP_NAME.extensionList.mapNotNull { it.getWorkspace(project) }

  /** Whether every workspace's model is loaded. */
  val modelsAreReady: Boolean get() = synchronized(states) { states.values.all { it.isReady } }

  /** Each workspace and its state, a line each. */
  fun dumpWorkspaceState(): String = synchronized(states) {
    states.entries.joinToString("") { "  ${it.key.javaClass.simpleName}: ${it.value}\n" }.ifEmpty { "  no workspaces\n" }
  }

  fun markInitialized(workspace: CidrWorkspace) = updateState(workspace, CidrWorkspaceState.Initialized)

  fun markLoaded(workspace: CidrWorkspace) = updateState(workspace, CidrWorkspaceState.Loaded)

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CidrWorkspaceManager = project.getService(CidrWorkspaceManager::class.java)
  }
}

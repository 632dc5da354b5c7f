package com.jetbrains.cidr

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener
import com.jetbrains.cidr.project.workspace.CidrWorkspaceState

/** Waits for the project's models: logs each workspace state change and calls the updater once the fixture finds them ready. */
internal class CidrProjectFixtureClosure4(
  private val fixture: CidrProjectFixture<*>,
  private val project: Project,
  private val busOwner: Project,
  private val stateChangeLog: MutableList<String>,
) {
  fun waitForInitialization(parentDisposable: Disposable, updater: () -> Unit) {
    busOwner.messageBus.connect(parentDisposable).subscribe(CidrWorkspaceListener.TOPIC, object : CidrWorkspaceListener {
      override fun workspaceStateChanged(workspace: CidrWorkspace, oldState: CidrWorkspaceState, newState: CidrWorkspaceState,
                                         allWorkspaces: Map<CidrWorkspace, CidrWorkspaceState>) {
        synchronized(stateChangeLog) { stateChangeLog.add("${workspace.javaClass.simpleName}: $oldState -> $newState") }
        if (fixture.projectModelsAreReady(project)) updater()
      }
    })
    if (fixture.projectModelsAreReady(project)) updater()
  }
}

package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** Binds a pane of the project view to the backend's pane model of a project: its root node and navigation. */
class ThinClientProjectViewPaneBinding(
  val project: Project,
  val model: RdProjectViewPaneModel,
  val root: ThinClientProjectViewNode = ThinClientProjectViewNode(project, null, model.name),
) {
  /** The drag-and-drop actions sent to the backend. */
  val dndActions = com.jetbrains.rd.util.reactive.Signal<com.jetbrains.codeWithMe.model.DndAction>()

  /** Asks the backend to navigate to the nodes of the ids. */
  fun navigate(ids: List<Int>, requestFocus: Boolean, openInRightSplit: Boolean = false) {
    if (ids.isEmpty()) return
    model.navigate.fire(RdProjectViewPaneModel.Navigate(ids, requestFocus, openInRightSplit))
  }
}

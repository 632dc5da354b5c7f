package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDSource
import com.jetbrains.codeWithMe.model.DndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.Transferable

/** What is dragged onto the project view: its own items (by backend id), or files from the local file system. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val ids: List<Int>) : ThinClientDndAttachedObject()

  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

/** Drags start from selected nodes that the backend knows. */
class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDSource {
  override fun canStartDragging(action: Any?, dragOrigin: Point): Boolean = draggedItems().ids.isNotEmpty()

  fun draggedItems(): ThinClientDndAttachedObject.ProjectViewItems =
    ThinClientDndAttachedObject.ProjectViewItems(pane.getSelectedNodes(ThinClientProjectViewNode::class.java).mapNotNull { it.id })
}

/** The drop's action, sent to the backend of the pane's project. */
internal fun DndAction.scheduleRunDndActionOnBackend(pane: ThinClientProjectViewPane) {
  pane.binding.dndActions.fire(this)
}

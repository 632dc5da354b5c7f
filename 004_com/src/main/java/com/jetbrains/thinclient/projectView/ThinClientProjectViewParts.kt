package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInTarget
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.rd.ide.model.RdProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.JTree
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/** The nodes cut in the project view (their ids) and the clipboard and delete provider of its panes. */
object ThinClientCopyPasteProvider {
  val cutMarker: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()
}

/** The backend ids of the project view nodes selected in the action's data. */
internal fun getNavigatableIDs(e: AnActionEvent): List<Int> =
  e.getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().mapNotNull { (it as? ThinClientProjectViewNode)?.id }

/** Stops at the node of the id. */
class ThinClientTreeVisitor(private val model: RdProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action =
    if ((path.lastPathComponent as? ThinClientProjectViewNode)?.id == id) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
}

/** The pane's tree. */
class ThinClientProjectViewTree(val project: Project, model: TreeModel) : com.intellij.ide.dnd.aware.DnDAwareTree(model)

/** Keeps the tree's preferred width no narrower than its viewport after each resize. */
class ThinClientProjectViewWidthAdjuster(private val tree: JTree) : ComponentAdapter() {
  fun installOn(tree: JTree) {
    tree.addComponentListener(this)
  }

  override fun componentResized(e: ComponentEvent) {
    tree.revalidate()
  }
}

/** Selects a file in the pane: the node that holds it. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    val visitor = TreeVisitor { path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.virtualFile == file) TreeVisitor.Action.INTERRUPT
      else TreeVisitor.Action.CONTINUE
    }
    if (pane.getTree() == null) return Promises.cancelledPromise()
    return pane.select(visitor, requestFocus)
  }
}

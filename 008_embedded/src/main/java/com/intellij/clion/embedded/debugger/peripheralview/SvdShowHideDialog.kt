package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.fileChooser.FileChooser
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.ui.CheckedTreeNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.io.File
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.tree.DefaultTreeModel

/**
 * Chooses the SVD files of the peripheral view and which of their peripherals, clusters and registers it shows:
 * a check box tree of the files' nodes down to the registers, checked as the view shows them now.
 */
class SvdShowHideDialog(private val treeTable: SvdTreeTable, private val scope: CoroutineScope) : DialogWrapper(treeTable.process.project, true) {
  private val rootNode = CheckedTreeNode(treeTable.root)
  val tree = SvdShowHideDialogClosure(SvdShowHideDialogClosure2(), rootNode)
  val loadAction = SvdShowHideDialogShowHideNodesLoadActionClosure2x1(scope, this, EmbeddedBundle.message("svd.show.hide.load.file"),
                                                                      EmbeddedBundle.message("svd.show.hide.load.file.description"),
                                                                      AllIcons.General.Add)

  /** The files in the dialog: those the view shows, then those loaded here. */
  val files: List<SvdFile> get() = (0 until rootNode.childCount).map { (rootNode.getChildAt(it) as CheckedTreeNode).userObject as SvdFile }

  init {
    title = EmbeddedBundle.message("svd.show.hide.dialog.title")
    for (file in treeTable.root.children) rootNode.add(createNode(file, true))
    init()
  }

  override fun createCenterPanel(): JComponent {
    val panel = JPanel(BorderLayout())
    panel.add(JButton(loadAction.templateText).apply { addActionListener { loadAction.actionPerformed(com.intellij.openapi.actionSystem.AnActionEvent.createEvent(loadAction, com.intellij.openapi.actionSystem.DataContext.EMPTY_CONTEXT)) } },
              BorderLayout.NORTH)
    panel.add(JScrollPane(tree), BorderLayout.CENTER)
    return panel
  }

  /** A check box node for [node] and the nodes beneath it down to the registers (fields are shown with their register). */
  private fun createNode(node: SvdNode<*>, shown: Boolean): CheckedTreeNode {
    val result = CheckedTreeNode(node)
    result.isChecked = shown && treeTable.isShown(node)
    if (node !is SvdRegister) {
      for (child in node.children) result.add(createNode(child as SvdNode<*>, result.isChecked || !shown))
    }
    return result
  }

  /** Asks for an SVD file and adds its peripherals to the tree, all checked. */
  suspend fun loadFile() {
    val file = withContext(Dispatchers.EDT) {
      FileChooser.chooseFile(FileChooserDescriptorFactory.createSingleFileDescriptor("svd"), project, null)
    } ?: return
    val nodes = coroutineScope {
      SvdShowHideDialogLoadFileSvdFileClosure2x1(file).invoke(this).use {
        SvdParserParseFileClosure2(file.name.substringBeforeLast('.'), it, file.name).invoke(this)
      }
    }
    if (nodes.isEmpty()) return
    withContext(Dispatchers.EDT) {
      val svdFile = SvdFile(File(file.path)).apply { setChildren(nodes) }
      rootNode.add(createNode(svdFile, true))
      (tree.model as DefaultTreeModel).reload()
    }
  }

  /** The nodes checked, with every node above a checked register. */
  suspend fun activeNodes(): Set<SvdNode<*>> {
    val nodes = LinkedHashSet<SvdNode<*>>()
    findActive(nodes, rootNode)
    return nodes
  }

  companion object {
    /** Adds to [nodes] the checked registers beneath [parent] and the nodes above them; whether any was found. */
    suspend fun findActive(nodes: MutableSet<SvdNode<*>>, parent: CheckedTreeNode): Boolean =
      coroutineScope { SvdShowHideDialogCompanionFindActiveClosure2(parent, nodes).invoke(this) }

    /**
     * Shows the dialog over [treeTable] (asking for a file first when none is loaded) and, on OK, shows the files
     * and nodes chosen in the table. Whether the choice was applied.
     */
    suspend fun showHideNodes(treeTable: SvdTreeTable): Boolean = coroutineScope {
      val dialog = withContext(Dispatchers.EDT) { SvdShowHideDialog(treeTable, this@coroutineScope) }
      if (treeTable.root.children.isEmpty()) SvdShowHideDialogShowHideNodesClosure2x2x1(dialog).invoke(this)
      if (!withContext(Dispatchers.EDT) { dialog.showAndGet() }) return@coroutineScope false
      val active = dialog.activeNodes()
      withContext(Dispatchers.EDT) { treeTable.setFiles(dialog.files, active) }
      true
    }
  }
}

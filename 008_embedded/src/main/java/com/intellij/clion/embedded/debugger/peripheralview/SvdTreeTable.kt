package com.intellij.clion.embedded.debugger.peripheralview

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.ide.CopyPasteManager
import com.intellij.ui.treeStructure.Tree
import com.jetbrains.cidr.execution.debugger.CidrDebugProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.awt.datatransfer.StringSelection
import java.io.File
import java.io.PrintWriter
import javax.swing.JMenuItem
import javax.swing.JPanel
import javax.swing.JPopupMenu
import javax.swing.JScrollPane
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/**
 * The peripheral view's table: the loaded SVD files' peripherals, clusters, registers and fields as a tree, with
 * the columns of [COLUMNS]. Only the active nodes (chosen in [SvdShowHideDialog]) are shown, with all the fields
 * of an active register.
 */
class SvdTreeTable(val process: CidrDebugProcess) : JPanel(BorderLayout()) {
  val root = SvdRoot()
  private var activeNodes: Set<SvdNode<*>>? = null
  private val model = Model()
  val tree = Tree(model)
  val copyValueAction = CopyValueAction()

  init {
    tree.isRootVisible = false
    tree.showsRootHandles = true
    tree.componentPopupMenu = setupPopupMenu()
    add(JScrollPane(tree), BorderLayout.CENTER)
  }

  private fun setupPopupMenu(): JPopupMenu {
    val popup = JPopupMenu()
    popup.add(JMenuItem(SvdTreeTableSetupPopupMenuClosure(copyValueAction)).apply { text = EmbeddedBundle.message("svd.panel.copy.value") })
    return popup
  }

  /** The active nodes counted for the usage statistics: all nodes shown but fields. */
  val activeCount: Int get() = activeNodes?.count { it !is SvdRoot && it !is SvdFile } ?: 0

  /** Shows [files], with only [active] nodes in them (all when null). */
  fun setFiles(files: List<SvdFile>, active: Set<SvdNode<*>>?) {
    root.setChildren(files)
    activeNodes = active
    model.reload()
  }

  /** Loads the SVD files again (as after a restart) and shows all their nodes. */
  suspend fun reopenFiles(files: List<File>) {
    val loaded = coroutineScope {
      files.map { file ->
        val nodes = SvdTreeTableReopenFilesClosure2x1(file).invoke(this).use {
          SvdParserParseFileClosure2(file.nameWithoutExtension, it, file.name).invoke(this)
        }
        SvdFile(file).apply { setChildren(nodes) }
      }
    }
    withContext(Dispatchers.EDT) { setFiles(loaded, null) }
  }

  fun isShown(node: SvdNode<*>): Boolean = node is SvdField || activeNodes.let { it == null || node in it }

  fun shownChildren(node: Any): List<SvdNode<*>> = (node as SvdNode<*>).children.map { it as SvdNode<*> }.filter { isShown(it) }

  /** The registers shown, whose values the view reads from the target. */
  fun shownRegisters(): List<SvdRegister> {
    val result = ArrayList<SvdRegister>()
    fun collect(node: SvdNode<*>) {
      for (child in shownChildren(node)) if (child is SvdRegister) result += child else collect(child)
    }
    collect(root)
    return result
  }

  /** Reads the shown registers' values from the target, coalesced into memory ranges. */
  fun refreshValues() {
    SvdAddressCoalescer.create(shownRegisters()).updateValues(process) { repaint() }
  }

  /** The text of [node] in each column. */
  fun columnValues(node: SvdNode<*>): List<String> = listOf(
    node.name,
    if (node is SvdValue<*>) node.displayValue else "",
    if (node is SvdValue<*>) node.access.toString() else "",
    when (node) {
      is SvdRegister -> node.address.toString()
      is SvdField -> node.bitRange
      is RegisterPropsHolder -> "0x%08X".format(node.baseAddress)
      else -> ""
    },
    node.description)

  /** The shown rows as CSV, one line per row with its tree path as the name. */
  fun exportCsv(writer: PrintWriter) {
    writer.println(COLUMNS.joinToString(","))
    fun export(node: SvdNode<*>, prefix: String) {
      for (child in shownChildren(node)) {
        val name = if (prefix.isEmpty()) child.name else "$prefix.${child.name}"
        writer.println((listOf(name) + columnValues(child).drop(1)).joinToString(",") { csv(it) })
        export(child, name)
      }
    }
    for (file in shownChildren(root)) export(file, "")
  }

  private fun csv(text: String) = if (text.any { it == ',' || it == '"' || it == '\n' }) "\"" + text.replace("\"", "\"\"") + "\"" else text

  /** Copies the selected register's or field's value as shown. */
  inner class CopyValueAction {
    fun doCopy() {
      val value = tree.lastSelectedPathComponent as? SvdValue<*> ?: return
      CopyPasteManager.getInstance().setContents(StringSelection(value.displayValue))
    }
  }

  private inner class Model : TreeModel {
    private val listeners = ArrayList<TreeModelListener>()

    fun reload() {
      val event = TreeModelEvent(this, TreePath(root))
      listeners.toList().forEach { it.treeStructureChanged(event) }
    }

    override fun getRoot(): Any = this@SvdTreeTable.root
    override fun getChild(parent: Any, index: Int): Any = shownChildren(parent)[index]
    override fun getChildCount(parent: Any): Int = shownChildren(parent).size
    override fun isLeaf(node: Any): Boolean = node is SvdField || (node as SvdNode<*>).children.isEmpty()
    override fun valueForPathChanged(path: TreePath, newValue: Any?) {}
    override fun getIndexOfChild(parent: Any?, child: Any?): Int = if (parent == null) -1 else shownChildren(parent).indexOf(child)
    override fun addTreeModelListener(l: TreeModelListener) { listeners += l }
    override fun removeTreeModelListener(l: TreeModelListener) { listeners -= l }
  }

  companion object {
    val COLUMNS = listOf("Name", "Value", "Access", "Address", "Description")
  }
}

/*
 * Shows the DAP debugger configurations as a settings tree, where each node wraps a
 * DapDebuggerConfigurable that edits one entry of a working state loaded from
 * CLionDapDebuggersStorage. reset fills the tree from a storage snapshot, and apply sorts that
 * state's list and saves it back. The display order is kept in myDebuggerPositions: addNode
 * appends to it, removeNodes renumbers it and the move actions swap entries. Both the tree
 * comparator and DebuggerComparator read that map. Changes are detected by comparing a remembered
 * modification count with the state's count.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.keymap.KeymapUtil
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.ui.MasterDetailsComponent
import com.intellij.openapi.util.Disposer
import com.intellij.ui.IdeBorderFactory
import com.intellij.ui.SimpleTextAttributes
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.SwingUtilities

class DapDebuggersMasterDetails : MasterDetailsComponent() {
  /**
   * Passed to every DapDebuggerConfigurable this panel creates, and disposed together with the UI
   * resources.
   */
  private val myDisposable = Disposer.newDisposable()
  private var myDebuggersState = CLionDapDebuggersState()
  /**
   * The state's modification count at the last reset or apply; the move actions increment it so
   * that isModified reports a pure reordering.
   */
  private var myDebuggersModificationCount = 0L
  // debugger id -> position
  private val myDebuggerPositions = hashMapOf<String, Int>()

  init {
    initTree()

    myTree.setCellRenderer(DapDebuggerTreeCellRenderer())
    // The empty tree shows a link that creates a debugger directly.
    tree.emptyText
      .setText(ToolchainsDebuggerBundle.message("configurable.no.debuggers.configured"))
      .appendLine(ToolchainsDebuggerBundle.message("configurable.add.new"), SimpleTextAttributes.LINK_PLAIN_ATTRIBUTES)
    { createNewDebugger() }
    val shortcut = KeymapUtil.getFirstKeyboardShortcutText(CommonShortcuts.getNew())
    // An empty shortcut text means no keyboard shortcut is bound to New, so the hint is skipped.
    if (shortcut.isNotEmpty()) {
      tree.emptyText.appendText(" ($shortcut)")
    }
  }

  override fun createComponent(): JComponent {
    // The ancestor lookup runs after super.createComponent, which builds the layout around the
    // tree.
    val component = super.createComponent()
    (SwingUtilities.getAncestorOfClass(JPanel::class.java, myTree) as? JPanel)?.apply {
      // side mask for the border around the tree panel
      border = IdeBorderFactory.createBorder(11)
    }
    return component
  }

  override fun getDisplayName(): String = ""

  override fun createActions(fromPopup: Boolean): List<AnAction> {
    // fromPopup is ignored, so the toolbar and the popup get the same five actions.
    return listOf(
      AddDapDebuggerAction(),
      MyDeleteAction(),
      CopyDapDebuggerAction(),
      MoveUpDapDebuggerAction(),
      MoveDownDapDebuggerAction()
    )
  }

  override fun reset() {
    // Clearing the positions before the nodes are added lets addNode number them 0..n-1 in
    // snapshot order.
    clearChildren()
    myDebuggerPositions.clear()

    // All edits go to this state object; storage is written only in apply.
    myDebuggersState = CLionDapDebuggersStorage.getInstance().getSnapshot()
    myDebuggersModificationCount = myDebuggersState.modificationCount
    for (debugger in myDebuggersState.debuggers) {
      val node = createDebuggerNode(debugger)
      addNode(node, myRoot)
    }
    super.reset()
  }

  override fun apply() {
    super.apply()

    // Sorting by position makes the saved order match the tree order.
    myDebuggersState.debuggers.sortWith(DebuggerComparator())
    CLionDapDebuggersStorage.getInstance().save(myDebuggersState)
    // Resynced so isModified stays false until the next edit or move.
    myDebuggersModificationCount = myDebuggersState.modificationCount
  }

  /**
   * Always reports stored, whatever the object is.
   */
  override fun wasObjectStored(editableObject: Any?) = true

  override fun disposeUIResources() {
    super.disposeUIResources()
    Disposer.dispose(myDisposable)
  }

  override fun onItemDeleted(item: Any?) {
    // Items that are not debugger settings are ignored.
    val deletedDebugger = item as? CLionDapDebuggerSettings ?: return
    myDebuggersState.deleteDebugger(deletedDebugger.id)
  }

  override fun isModified(): Boolean {
    return super.isModified() || myDebuggersModificationCount != myDebuggersState.modificationCount
  }

  override fun addNode(nodeToAdd: MyNode, parent: MyNode) {
    // The new index is the map size before insertion, so the node goes last. For example, with a:0
    // and b:1, a new debugger c gets 2.
    myDebuggerPositions[getDebugger(nodeToAdd).getNotNullId()] = myDebuggerPositions.size
    super.addNode(nodeToAdd, parent)
  }

  override fun removeNodes(nodes: MutableList<out MyNode>) {
    super.removeNodes(nodes)
    for (node in nodes) {
      myDebuggerPositions.remove(getDebugger(node).getNotNullId())
    }
    // Renumbers the working state's debuggers in their previous order so the indices are
    // contiguous again. For example, a:0, b:1, c:2 with b gone from the state becomes a:0, c:1.
    val sorted = myDebuggersState.debuggers.sortedWith(DebuggerComparator())
    myDebuggerPositions.clear()
    sorted.forEach { myDebuggerPositions[it.getNotNullId()] = myDebuggerPositions.size }
  }

  /**
   * sortDescendants uses this to put the tree in position order.
   */
  override fun getNodeComparator(): Comparator<MyNode> {
    val debuggerComparator = DebuggerComparator()
    return Comparator { o1, o2 ->
      val debugger1 = getDebugger(o1)
      val debugger2 = getDebugger(o2)
      debuggerComparator.compare(debugger1, debugger2)
    }
  }

  private fun getDebugger(node: MyNode): CLionDapDebuggerSettings {
    // Throws if a node holds some other configurable; every node here is built by
    // createDebuggerNode.
    return (node.configurable as? DapDebuggerConfigurable)!!.editableObject
  }

  /**
   * All debuggers with a null id share one key in the positions map.
   */
  private fun CLionDapDebuggerSettings.getNotNullId() = id ?: ""

  /**
   * isNewDebugger is true only for debuggers made from the template; copies pass false.
   */
  private fun createDebuggerNode(debugger: CLionDapDebuggerSettings, isNewDebugger: Boolean = false): MyNode {
    val debuggerConfigurable = DapDebuggerConfigurable(
      myDebuggersState, myDisposable, TREE_UPDATER, debugger, isNewDebugger)
    return MyNode(debuggerConfigurable)
  }

  private fun createNewDebugger() {
    // The template puts macro references into JSON text. Arguments, Environment and Pid are left
    // unquoted so they stand as JSON values rather than strings.
    val newDebugger = myDebuggersState.createDebugger {
      launchParameters = """
          {
            "program": "${macroReference("Executable")}",
            "cwd": "${macroReference("WorkingDir")}",
            "args": ${macroReference("Arguments")},
            "env": ${macroReference("Environment")}
          }
        """.trimIndent()
      attachParameters = """
          {
            "pid": ${macroReference("Pid")}
          }
        """.trimIndent()
    }
    // Selecting the node opens its details for editing at once.
    val node = createDebuggerNode(newDebugger, true)
    addNode(node, myRoot)
    selectNodeInTree(node)
  }

  /**
   * Also bound to the New shortcut on the tree.
   */
  inner class AddDapDebuggerAction : DumbAwareAction(ToolchainsDebuggerBundle.message("configurable.dap.debugger.add"), null,
                                                     AllIcons.General.Add) {
    init {
      registerCustomShortcutSet(CommonShortcuts.getNew(), myTree)
    }

    override fun actionPerformed(e: AnActionEvent) {
      createNewDebugger()
    }
  }

  inner class CopyDapDebuggerAction : DumbAwareAction(ToolchainsDebuggerBundle.message("configurable.dap.debugger.copy"), null,
                                                      AllIcons.General.Copy) {
    init {
      registerCustomShortcutSet(CommonShortcuts.getDuplicate(), myTree)
    }

    override fun actionPerformed(e: AnActionEvent) {
      val selectedDebugger = (getSelectedNode()?.configurable as? DapDebuggerConfigurable) ?: return
      // Only a valid configuration is copied; update disables the action otherwise.
      if (selectedDebugger.isValid) {
        val newDebugger = myDebuggersState.createDebugger(selectedDebugger.editableObject)
        val node = createDebuggerNode(newDebugger)
        addNode(node, myRoot)
        selectNodeInTree(node)
      }
    }

    override fun update(e: AnActionEvent) {
      val selectedDebugger = (getSelectedNode()?.configurable as? DapDebuggerConfigurable)
      e.presentation.isEnabled = selectedDebugger?.isValid ?: false
    }

    override fun getActionUpdateThread(): ActionUpdateThread {
      return ActionUpdateThread.EDT
    }
  }

  /**
   * Orders by position. Ids missing from the map count as 0 and tie with the first entry.
   */
  inner class DebuggerComparator : Comparator<CLionDapDebuggerSettings> {
    override fun compare(o1: CLionDapDebuggerSettings, o2: CLionDapDebuggerSettings): Int {
      val index1 = myDebuggerPositions[o1.getNotNullId()] ?: 0
      val index2 = myDebuggerPositions[o2.getNotNullId()] ?: 0
      return index1.compareTo(index2)
    }
  }

  inner class MoveDownDapDebuggerAction : DumbAwareAction(ToolchainsDebuggerBundle.message("configurable.dap.debugger.move.down"), null,
                                                     AllIcons.Actions.MoveDown) {
    init {
      registerCustomShortcutSet(CommonShortcuts.MOVE_DOWN, myTree)
    }

    override fun actionPerformed(e: AnActionEvent) {
      val node = getSelectedNode() ?: return
      val selectedDebugger = getDebugger(node).getNotNullId()
      // An id missing from the map is treated as last, so the move does nothing.
      val lastPosition = myDebuggerPositions.size - 1
      val oldPosition = myDebuggerPositions[selectedDebugger] ?: lastPosition
      if (oldPosition == lastPosition) return
      // Swaps with the debugger one position below. For example, with a:0, b:1, c:2, moving a
      // gives a:1, b:0.
      val next = myDebuggerPositions.keys.firstOrNull { myDebuggerPositions[it] == oldPosition + 1 } ?: return
      myDebuggerPositions[selectedDebugger] = oldPosition + 1
      myDebuggerPositions[next] = oldPosition

      // The state itself is unchanged, so the remembered count is bumped to mark the panel
      // modified; sortDescendants then reorders the tree.
      myDebuggersModificationCount++
      sortDescendants(myRoot)
      selectNodeInTree(node)
    }

    override fun update(e: AnActionEvent) {
      val node = getSelectedNode()
      val selectedDebugger = node?.let { getDebugger(it).getNotNullId() }
      val lastPosition = myDebuggerPositions.size - 1
      val position = selectedDebugger?.let { myDebuggerPositions[selectedDebugger] } ?: lastPosition
      // Disabled on the last entry and when nothing is selected.
      e.presentation.isEnabled = position < lastPosition
    }

    override fun getActionUpdateThread(): ActionUpdateThread {
      return ActionUpdateThread.EDT
    }
  }

  inner class MoveUpDapDebuggerAction : DumbAwareAction(ToolchainsDebuggerBundle.message("configurable.dap.debugger.move.up"), null,
                                                     AllIcons.Actions.MoveUp) {
    init {
      registerCustomShortcutSet(CommonShortcuts.MOVE_UP, myTree)
    }

    override fun actionPerformed(e: AnActionEvent) {
      val node = getSelectedNode() ?: return
      val selectedDebugger = getDebugger(node).getNotNullId()
      // An id missing from the map is treated as first, so the move does nothing.
      val oldPosition = myDebuggerPositions[selectedDebugger] ?: 0
      if (oldPosition == 0) return
      // Swaps with the debugger one position above. For example, with a:0, b:1, moving b gives
      // b:0, a:1.
      val previous = myDebuggerPositions.keys.firstOrNull { myDebuggerPositions[it] == oldPosition - 1 } ?: return
      myDebuggerPositions[selectedDebugger] = oldPosition - 1
      myDebuggerPositions[previous] = oldPosition
      // Bumped for the same reason as in the move down action.
      myDebuggersModificationCount++
      sortDescendants(myRoot)
      selectNodeInTree(node)
    }

    override fun update(e: AnActionEvent) {
      val node = getSelectedNode()
      val selectedDebugger = node?.let { getDebugger(it).getNotNullId() }
      val position = selectedDebugger?.let { myDebuggerPositions[selectedDebugger] } ?: 0
      // Disabled on the first entry and when nothing is selected.
      e.presentation.isEnabled = position > 0
    }

    override fun getActionUpdateThread(): ActionUpdateThread {
      return ActionUpdateThread.EDT
    }
  }
}

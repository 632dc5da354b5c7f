/*
 * Builds a popup for picking a device from a searchable tree and reports the choice through
 * callback. createPopup wraps a plain Tree in a FilteringTree that rebuilds nodes from the device
 * data model and filters them by each device's search text. A search field sits above the tree in
 * one panel. Key and mouse listeners share the popup and search field through lateinit locals that
 * are assigned later, so they must not fire before createPopup returns. The device whose mcuKey
 * matches the initial key starts selected, and pickSelectedAndClose passes the choice to callback,
 * then cancels the popup.
 */
package com.intellij.clion.embedded.execution.ui

import com.intellij.clion.embedded.EmbeddedBundle
import com.intellij.clion.embedded.execution.wizard.Device
import com.intellij.clion.embedded.execution.wizard.DeviceTreeRenderer
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import com.intellij.clion.embedded.execution.wizard.DevicesTreeNodeData
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.ui.FilteringTree
import com.intellij.ui.SearchTextField
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.UnscaledGaps
import com.intellij.ui.treeStructure.Tree
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.tree.TreeUtil
import java.awt.Component
import java.awt.Dimension
import java.awt.KeyboardFocusManager
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities
import javax.swing.tree.DefaultMutableTreeNode

class DevicesSelectionPopupFactory(
    val project: Project,
    val devicesTreeModel: DevicesTreeNode,
    val callback: (Device?) -> Unit
) {
    /**
     * Returns null when nothing is selected or when the selected node is not a
     * DevicesTreeNode.DeviceNode, such as a group node.
     */
    private fun getSelectedDevice(tree: Tree): Device? {
        return (tree.lastSelectedPathComponent as? DevicesTreeNode.DeviceNode)?.userObject?.device
    }

    fun createPopup(initialMcuKey: String): JBPopup {
        val tree = Tree().apply {
            isRootVisible = false
            cellRenderer = DeviceTreeRenderer()
            emptyText.text = EmbeddedBundle.message("devices.dialog.search.tree.empty.text")
        }

        // The listeners below capture these before they are set. searchField is assigned while the
        // panel is built and popup is assigned at the end, so reading either one earlier throws
        // UninitializedPropertyAccessException.
        lateinit var searchField: SearchTextField
        lateinit var popup: JBPopup
        tree.addKeyListener(object : KeyAdapter() {
            override fun keyPressed(e: KeyEvent?) {
                if (e?.keyCode == KeyEvent.VK_ESCAPE) {
                    // The first Escape clears a non-empty filter, and a second Escape on an empty
                    // field cancels the popup. The popup's own cancel key is disabled so it does
                    // not preempt this.
                    if (searchField.text.isEmpty()) popup.cancel() else searchField.text = ""
                }
            }
        })
        tree.addMouseListener(object : MouseAdapter() {
            override fun mouseClicked(e: MouseEvent?) {
                // Any left click picks the selection. Clicking a group node leaves the popup open,
                // because keepOpenOnFail defaults to true.
                if (SwingUtilities.isLeftMouseButton(e)) {
                    pickSelectedAndClose(tree, popup)
                }
            }
        })
        tree.addKeyListener(object : KeyAdapter() {
            override fun keyPressed(e: KeyEvent?) {
                if (e?.keyCode == KeyEvent.VK_ENTER) {
                    // Enter in the tree passes keepOpenOnFail=false. With a group node or nothing
                    // selected, callback receives null and the popup still closes.
                    pickSelectedAndClose(tree, popup, false)
                }
            }
        })

        val searchableTree = object : FilteringTree<DevicesTreeNode, DevicesTreeNodeData>(tree, devicesTreeModel) {
            override fun getNodeClass(): Class<DevicesTreeNode> {
                return DevicesTreeNode::class.java
            }

            override fun createNode(obj: DevicesTreeNodeData): DevicesTreeNode {
                // Device entries become DeviceNode so getSelectedDevice can recognize them. All
                // other data becomes a plain DevicesTreeNode.
                if (obj is DevicesTreeNodeData.DeviceData)
                    return DevicesTreeNode.DeviceNode(obj.device)
                else
                    return DevicesTreeNode(obj, true)
            }

            override fun getChildren(obj: DevicesTreeNodeData): List<DevicesTreeNodeData> {
                return obj.children
            }

            // Only device entries supply filter text. Any other entry yields an empty string.
            override fun getText(obj: DevicesTreeNodeData?): String {
                return (obj as? DevicesTreeNodeData.DeviceData)?.searchText ?: ""
            }
        }

        val content = panel {
            row {
                topGap(TopGap.NONE)
                cell(searchableTree.installSearchField())
                    .align(AlignX.FILL)
                    .resizableColumn()
                    .applyToComponent {
                        textEditor.emptyText.text = EmbeddedBundle.message("devices.dialog.search.textfield.empty.text")
                        textEditor.border = null
                        // Seeding the field with initialMcuKey opens the popup already filtered on
                        // that key.
                        text = initialMcuKey
                        textEditor.addKeyListener(object : KeyAdapter() {
                            override fun keyPressed(e: KeyEvent?) {
                                if (e?.keyCode == KeyEvent.VK_ENTER) {
                                    // Unlike Enter in the tree, Enter here keeps the popup open
                                    // when no device is selected.
                                    pickSelectedAndClose(tree, popup)
                                }
                            }
                        })
                        searchField = this
                    }
            }

            separator()

            row {
                scrollCell(tree)
                    .align(Align.FILL)
                    .resizableColumn()
                    .customize(UnscaledGaps())
                    .applyToComponent {
                        val scrollPane = UIUtil.getParentOfType(JBScrollPane::class.java, this)
                        scrollPane?.border = JBUI.Borders.empty()
                        // The height of 0 only sets the preferred width. The popup size is set
                        // explicitly after creation.
                        scrollPane?.preferredSize = Dimension(350, 0)
                    }
            }.resizableRow()
        }

        val traverser = TreeUtil.treePathTraverser(tree)
        // Selects the first path whose node holds DeviceData with a matching mcuKey. If no device
        // matches, the selection is cleared to null.
        tree.selectionPath = traverser.firstOrNull { element ->
            val node = (element?.lastPathComponent as? DefaultMutableTreeNode)
            val device = (node?.userObject as? DevicesTreeNodeData.DeviceData)?.device
            device?.mcuKey == initialMcuKey
        }
        tree.scrollPathToVisible(tree.selectionPath)

        // With the panel as focus cycle root and the default traversal policy, Tab moves between
        // the search field and the tree without leaving the popup.
        content.focusTraversalPolicy = KeyboardFocusManager.getCurrentKeyboardFocusManager().defaultFocusTraversalPolicy
        content.isFocusCycleRoot = true

        // searchField is the preferred focus component, so typing goes straight to the filter.
        popup = JBPopupFactory.getInstance()
            .createComponentPopupBuilder(content, searchField)
            .setTitle(EmbeddedBundle.message("devices.dialog.title"))
            .setFocusable(true)
            .setRequestFocus(true)
            .setResizable(true)
            .setMovable(true)
            .setCancelKeyEnabled(false)
            .setCancelOnClickOutside(true)
            .setCancelOnOtherWindowOpen(true)
            .setProject(project)
            .setFocusOwners(arrayOf<Component>(searchField, tree))
            .createPopup()

        // Fixes the initial size at 350 by 400. The popup stays resizable.
        popup.setSize(Dimension(350, 400))

        return popup
    }

    private fun pickSelectedAndClose(tree: Tree, popup: JBPopup, keepOpenOnFail: Boolean = true) {
        val selectedDevice = getSelectedDevice(tree)
        // For example, Enter from the search field with a group selected returns here without
        // calling callback.
        if (selectedDevice == null && keepOpenOnFail) return
        callback(selectedDevice)
        popup.cancel()
    }
}

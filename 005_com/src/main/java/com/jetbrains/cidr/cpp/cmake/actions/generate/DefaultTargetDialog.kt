/*
 * Builds a dialog that shows the project tree, trimmed to files whose type LanguageUtils reports
 * as supported, and lets the user pick several of them. The constructor's init() call builds the
 * tree through createCenterPanel and stores it in myTree. After that, every selection change
 * recomputes mySelectedFiles, which getSelectedSources returns. Enter or a double-click on a
 * selected row confirms the dialog. Directories in the selection are dropped, so the result holds
 * only plain files.
 */
package com.jetbrains.cidr.cpp.cmake.actions.generate

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.TreeStructureProvider
import com.intellij.ide.projectView.impl.AbstractProjectTreeStructure
import com.intellij.ide.projectView.impl.nodes.PsiFileNode
import com.intellij.ide.util.treeView.AlphaComparator
import com.intellij.ide.util.treeView.NodeRenderer
import com.intellij.navigation.NavigationItem
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Condition
import com.intellij.openapi.util.NlsContexts
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.StructureTreeModel
import com.intellij.ui.treeStructure.Tree
import com.intellij.util.ui.JBUI
import com.jetbrains.cidr.lang.LanguageUtils

import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.SwingUtilities
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeSelectionModel

class DefaultTargetDialog(
    private val project: Project,
    @NlsContexts.DialogTitle title: String
) : TargetDialog(project) {
    /**
     * Rewritten on each selection change; it stays empty until the tree exists and something is
     * selected.
     */
    private var mySelectedFiles: List<PsiFile> = emptyList()
    private var myTree: Tree? = null

    init {
        setTitle(title)
        init()
        // Deferred to the event queue so the selection is read after the dialog is built; with
        // nothing selected, the list stays empty.
        SwingUtilities.invokeLater { handleSelectionChanged() }
    }

    override fun getSelectedSources(): List<PsiFile> = mySelectedFiles

    override fun createCenterPanel(): JComponent {

        val treeStructure = object : AbstractProjectTreeStructure(project) {
            override fun isShowScratchesAndConsoles(): Boolean = false

            override fun isShowModules(): Boolean = false

            override fun isHideEmptyMiddlePackages(): Boolean = true

            // Null means no tree structure providers rewrite the nodes, so the tree shows the raw
            // project structure.
            override fun getProviders(): MutableList<TreeStructureProvider>? {
                return null
            }

            // Filtering runs at every level as children are requested, so unsupported files never
            // appear anywhere in the tree.
            override fun getChildElements(element: Any): Array<Any> {
                return filterFiles(super.getChildElements(element))
            }
        }

        // Both models are tied to the dialog's disposable, so they are released when the dialog
        // closes.
        val myModel = StructureTreeModel(treeStructure, disposable)
        myModel.setComparator(AlphaComparator.getInstance())
        val tree = Tree(AsyncTreeModel(myModel, disposable))
        tree.isRootVisible = false
        tree.expandRow(0)
        // Allows several separate files to be picked at once, for example two .cpp files in
        // different folders.
        tree.selectionModel.selectionMode = TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
        tree.cellRenderer = NodeRenderer()
        val scrollPane = ScrollPaneFactory.createScrollPane(tree)
        scrollPane.preferredSize = JBUI.size(500, 300)
        tree.addKeyListener(object : KeyAdapter() {
            override fun keyPressed(e: KeyEvent) {
                if (KeyEvent.VK_ENTER == e.keyCode) {
                    doOKAction()
                }
            }
        })

        tree.addTreeSelectionListener { handleSelectionChanged() }

        object : DoubleClickListener() {
            override fun onDoubleClick(e: MouseEvent): Boolean {
                val path = tree.getPathForLocation(e.x, e.y)
                // A double-click confirms only on an already selected row; clicks elsewhere return
                // false and leave the dialog open.
                if (path != null && tree.isPathSelected(path)) {
                    doOKAction()
                    return true
                }
                return false
            }
        }.installOn(tree)


        TreeUIHelper.getInstance().installTreeSpeedSearch(tree)
        setOKActionEnabled(true)
        myTree = tree
        mySelectedFiles = emptyList()
        return scrollPane
    }

    private fun handleSelectionChanged() {
        mySelectedFiles = calcSelectedFiles()
    }

    /**
     * Assumes each selected node is a DefaultMutableTreeNode wrapping a ProjectViewNode. For
     * example, a selected folder plus a selected .cpp file yields only the .cpp file's PsiFile.
     * Nodes without a virtual file, and files PsiManager cannot resolve, are skipped.
     */
    private fun calcSelectedFiles(): List<PsiFile> {
        val tree = myTree ?: return emptyList()
        val selectionPaths = tree.getSelectionPaths() ?: return emptyList()
        val nodes = selectionPaths.map { it.lastPathComponent as DefaultMutableTreeNode }
        val userObjects = nodes.map { it.userObject as ProjectViewNode<*> }
        val vFiles = userObjects.mapNotNull { it.virtualFile }
        val files = vFiles.filter { !it.isDirectory }
        return files.mapNotNull { PsiManager.getInstance(project).findFile(it) }
    }

    /**
     * Window size and position are stored under this key, so they are shared with every dialog
     * that uses the same key.
     */
    override fun getDimensionServiceKey(): String = "#com.intellij.ide.util.TreeFileChooserDialog"

    override fun getPreferredFocusedComponent(): JComponent? = myTree

    // Keeps supported files and nodes that may contain supported files.
    private fun filterFiles(list: Array<Any>): Array<Any> = list
        .filter {
            // Raw PsiFiles and PsiFileNode values are checked as files, and other project view
            // nodes as containers; anything else maps to null and is removed.
            val navigationItem: NavigationItem? = when (it) {
                is PsiFile -> it
                is PsiFileNode -> it.value
                is ProjectViewNode<*> -> it
                else -> null
            }
            when (navigationItem) {
                is PsiFile -> condition.value(navigationItem)
                is ProjectViewNode<*> -> navigationItem.canHaveChildrenMatching(condition)
                else -> false
            }
        }
        .toTypedArray()

    companion object {
        // Shared by all dialogs; it tests only the file type, not the file's contents.
        private val condition = Condition<PsiFile> {
            LanguageUtils.getInstance().isSupportedFileType(it.fileType)
        }
    }

}

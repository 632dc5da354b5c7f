/*
 * Shows a thin-client project tree in a project view pane, with all pane settings taken from the
 * binding's model. A ThinClientTreeModel is wrapped in an AsyncTreeModel, and that wrapper is what
 * the Swing tree displays. createComponent builds the tree once, installs its handlers, drag and
 * drop and popup menu, then publishes the tree through treeProperty until dispose clears it.
 * Selection tries the node id through a ThinClientTreeVisitor and falls back to the select-in
 * target with the file. Refresh methods walk the async model to collect paths and hand them to the
 * tree model. Some labels and keys come from a companion string table that is decoded on first use
 * and cached.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.getApplication
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

/**
 * Id, title, weight, icon, popup group and the drag-and-drop flag all come from binding.model, and
 * the project comes from binding.project.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding)
  : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect
{
  private val myTreeModel = ThinClientTreeModel(binding)
  // Passing this as the parent disposable ties the async wrapper's lifetime to the pane.
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  // Built on the first createComponent call and reused on later calls.
  private var myPanel: JComponent? = null

  val model: ThinClientTreeModel
    get() = myTreeModel

  public val selectInTarget = ThinClientProjectViewSelectInTarget(this)

  // Holds the tree once it is created and goes back to null on dispose, so observers can react to
  // the tree appearing and going away.
  val treeProperty = Property<JTree?>(null)

  override fun getId(): String = binding.model.id
  override fun getTitle(): String = binding.model.name
  override fun getWeight(): Int = binding.model.weight

  // Falls back to the standard project tool window icon when the model supplies none.
  override fun getIcon(): Icon {
    return binding.model.icon?.let { fromModel(it) } ?: AllIcons.Toolwindows.ToolWindowProject
  }

  // Every view option is reported as unsupported, so the platform's toggles for them do not apply
  // to this pane.
  override fun supportsManualOrder() = false
  override fun supportsAbbreviatePackageNames() = false
  override fun supportsCompactDirectories() = false
  override fun supportsFlattenModules() = false
  override fun supportsHideEmptyMiddlePackages() = false
  override fun supportsShowExcludedFiles() = false
  override fun supportsShowLibraryContents() = false
  override fun supportsShowModules() = false
  override fun supportsFoldersAlwaysOnTop() = false
  override fun supportsSortByType() = false
  override fun supportsSortByTime() = false

  override fun createComponent(): JComponent {
    // The tree is built only when myTree is null, so repeated calls keep the same tree, listeners
    // and registrations. treeProperty is set only after the handlers, drag and drop and speed
    // search are installed.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      myTree.setName(id + decode(1078050750 + 49176, 1078050750 + 39841, 23554678748950L.toInt()))
      // The root is hidden and handles are shown, so top-level children look like roots.
      myTree.setRootVisible(false)
      myTree.showsRootHandles = true
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      ProjectViewTreeInstaller(myTree).installOn(myTree)
      initTreeHandlers()

      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      treeProperty.set(myTree)

      myTree.addMouseListener(ProjectViewMouseListener())
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decode(1078050750 + 49171, 1078050750 + 43638, 23554678748950L.toInt()))
    }

    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    } else {
      // On later calls the existing scroll pane only gets its UI delegates refreshed instead of
      // being rebuilt.
      SwingUtilities.updateComponentTreeUI(myPanel)
    }

    return myPanel!!
  }

  override fun dispose() {
    // Clears treeProperty before super.dispose, so observers drop the tree first.
    treeProperty.set(null)

    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape drops the cut marker and refreshes the tree
    object : DumbAwareAction() {
      @Suppress("OVERRIDE_DEPRECATION")
      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        // Keeps the action disabled unless the cut marker holds at least one entry.
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }

      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    ProjectViewEnterHandler().registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    // One ThinClientCopyPasteProvider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val selectedNodes = selectedNodes
    val selectedVirtualFiles = selectedVirtualFiles
    // singleOrNull publishes a single item only when exactly one node is selected. For example,
    // two selected nodes give a null SELECTED_ITEM but a SELECTED_ITEMS array of size 2.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes

    sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
    // An empty file array is published as null rather than as an empty array.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedVirtualFiles.takeUnless { it.isEmpty() }
  }

  override fun enableDnD() {
    // Three gates must all pass before the source and target are registered: a non-headless
    // application, the model flag and a registry key. myTree must already exist.
    if (getApplication().isHeadlessEnvironment) {
      return
    }
    if (!binding.model.dndEnabled) {
      return
    }

    val dndEnabled = Registry.`is`(decode(-1483057050 + 37022, -1483057050 + 38976, 113535977447881L.toInt()))
    if (!dndEnabled) {
      return
    }

    val target = ThinClientDnDTarget(this)
    val source = ThinClientDnDSource(this)

    val dndManager = DnDManager.getInstance()
    dndManager.registerSource(source, myTree)
    dndManager.registerTarget(target, myTree)
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    // Returns the shared instance created at construction, so the selectCB fallback and platform
    // select-in use the same target.
    return selectInTarget
  }

  // The restoreExpandedPaths flag is ignored; expanded paths are always saved and restored.
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback = updateFromRoot()

  fun updateFromRoot(): ActionCallback {
    // Rejects before the tree exists. Otherwise it saves expansion, invalidates the model and
    // restores expansion, then reports DONE at once without waiting for the async model to reload.
    if (myTree == null) {
      return ActionCallback.REJECTED
    }
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()

    return ActionCallback.DONE
  }

  fun updatePresentationsFromRoot() {
    if (myTree == null) {
      return
    }
    myTreeModel.runOrInvokeLater {
      val list = mutableListOf<TreePath>()
      // With allowLoading false, only paths already loaded are visited. The refresh passes
      // structure false.
      myAsyncTreeModel.accept({
        list.add(it)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess { myTreeModel.refresh(list, false) }
    }
  }

  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      // The visitor picks one path, and a null result refreshes nothing. The structure flag is
      // handed to ThinClientTreeModel.refresh unchanged.
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
        if (it != null) {
          myTreeModel.refresh(listOf(it), structure)
        }
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    // The returned callback is discarded.
    selectCB(element, file, requestFocus);
  }

  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()

    // Only ThinClientProjectViewNode elements with a non-null id are searched for in the tree.
    // Anything else starts from a cancelled promise.
    val node: ThinClientProjectViewNode? = element as? ThinClientProjectViewNode

    var promise: Promise<TreePath>
    if (node == null) {
      promise = Promises.cancelledPromise()
    } else if (node.id != null) {
      promise = select(node.id!!.toInt(), requestFocus)
    } else {
      promise = Promises.cancelledPromise()
    }

    promise
      .onSuccess {
        result.setDone()
      }
      .onError {
        // Fall back to selecting the file when the node could not be selected
        if (file == null) {
          // Without a file there is nothing to fall back to, so the callback is rejected.
          result.setRejected()
          return@onError
        }

        // The result mirrors the outcome of the select-in target.
        selectInTarget.selectIn(myProject, file, requestFocus)
          .onSuccess {
            result.setDone()
          }
          .onError {
            result.setRejected()
          }
      }

    return result
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor searches binding.model for the node with this id.
    val visitor = ThinClientTreeVisitor(binding.model, id)

    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> =
    TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      // promiseMakeVisible expands ancestors while the visitor searches. A null path means no
      // match, and the current selection stays as it is.
      if (it == null) return@onSuccess

      TreeUtil.selectPath(tree, it)
      if (requestFocus) {
        tree.requestFocus()
      }
    }

  private val selectedNodes: Array<out AbstractTreeNode<*>>
    get() = getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  private val selectedVirtualFiles: Array<out VirtualFile>
    get() = selectedNodes
      .mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }
      .toTypedArray()

  companion object {
    // Lookup indexed by the low byte of a stored entry's first char. The value found there is
    // subtracted from both decoding keys.
    private val CHAR_TABLE = intArrayOf(
      112, 221, 176, 235, 62, 156, 60, 134, 1, 161,
      158, 224, 64, 115, 43, 95, 179, 226, 196, 40,
      8, 231, 73, 145, 65, 154, 57, 171, 168, 155,
      167, 190, 5, 230, 90, 22, 106, 220, 89, 13,
      144, 169, 108, 236, 186, 150, 206, 243, 36, 85,
      157, 3, 140, 253, 199, 173, 229, 105, 185, 152,
      225, 222, 28, 68, 178, 38, 177, 83, 118, 207,
      56, 234, 121, 153, 151, 41, 102, 170, 193, 175,
      77, 252, 84, 240, 51, 182, 98, 205, 34, 12,
      19, 61, 14, 174, 197, 214, 80, 4, 198, 200,
      72, 255, 18, 245, 0, 228, 146, 181, 223, 76,
      239, 54, 210, 163, 215, 21, 143, 88, 218, 212,
      35, 113, 129, 217, 16, 183, 44, 17, 249, 92,
      209, 45, 55, 187, 97, 162, 50, 132, 103, 241,
      242, 66, 59, 114, 53, 136, 2, 20, 142, 24,
      122, 58, 111, 47, 160, 124, 233, 96, 166, 195,
      211, 180, 117, 31, 147, 101, 30, 232, 248, 42,
      109, 201, 165, 29, 49, 11, 237, 74, 128, 63,
      48, 67, 135, 204, 86, 93, 139, 192, 254, 164,
      10, 104, 87, 91, 71, 203, 131, 119, 94, 46,
      250, 116, 75, 208, 39, 81, 202, 126, 244, 216,
      37, 188, 9, 69, 159, 213, 6, 149, 7, 107,
      100, 25, 110, 82, 219, 247, 15, 52, 99, 123,
      194, 127, 148, 191, 78, 138, 137, 32, 189, 23,
      27, 141, 125, 130, 172, 238, 33, 184, 246, 227,
      133, 26, 120, 79, 251, 70
    )

    // Both arrays have 23 slots. decodedStrings caches results per index and is filled lazily by
    // decode.
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Unpacks the length-prefixed string table, xor-masking each chunk
    init {
      val mask = intArrayOf(106, 115, 73, 102, 16, 23, 19)
      val strings = arrayOfNulls<String>(23)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk's length is fixed. After each chunk, the char at the next position gives
      // the following chunk's length.
      var chunkLength = 7
      var position = -1
      var salt = 39
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each char is xored with the salt combined with one of seven mask values, cycling by
          // position within the chunk.
          chars[i] = (chars[i].code xor (salt xor mask[i % 7])).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the first data string is consumed, the loop switches once to a second string with
        // its own salt and first length, and stops when that one is consumed.
        if (lastPart) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 4
        position = -1
        salt = 57
        lastPart = true
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(23)
    }

    // Decodes and caches the table entry selected by the given keys
    private fun decode(indexKey: Int, streamKey: Int, sharedKey: Int): String {
      // The index is indexKey xor sharedKey xor a constant, kept to the low 16 bits.
      val index = (indexKey xor sharedKey xor 0x8c3) and 0xffff
      // Each entry is decoded only once; later calls return the cached interned string.
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val offset = CHAR_TABLE[chars[0].code and 0xff]
        val mixed = streamKey xor sharedKey
        // Both keys come from streamKey xor sharedKey: the even key from its low byte, the odd key
        // from the next byte. Each has the table offset subtracted and wraps by 256 when negative;
        // for example, a low byte of 10 with offset 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions are decoded with separate keys.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char the key is rotated right by 3 within 8 bits and xored with the
            // decoded char. Each key therefore depends on every earlier char at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}

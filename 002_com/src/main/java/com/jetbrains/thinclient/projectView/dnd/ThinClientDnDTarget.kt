/*
 * Handles drops onto the thin client project view tree and turns each one into a drag-and-drop
 * action that runs on the backend. The drop source is either items dragged inside the tree or a
 * native OS drag that carries a list of files. getSource filters what was dropped, getTarget takes
 * the node at the end of the tree path, and getTargetOrderType reads that node's descriptor.
 * execute then builds DndItemsInsideSelf or DndFileFromClientFsToBackend and schedules it through
 * the pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

@Suppress("UnstableApiUsage")
class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    // A path whose last component is another node type yields null, so that spot is not a drop
    // target.
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    val descriptor = target.descriptor
    // A missing descriptor and a descriptor without its own target type both fall back to Default.
    return if (descriptor == null) RdDndTargetType.Default else descriptor.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ) {
    // A node without an id cannot be named in a backend action, so the drop is ignored.
    val targetId = target.id ?: return

    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(
          source.ids, targetId, actionType, orderType
        )

        // The action carries the dragged item ids, the target id and the chosen action and order
        // types.
        action.scheduleRunDndActionOnBackend(pane)
      }

      is ThinClientDndAttachedObject.LocalFiles -> {
        val transferData = source.filesTransferable
        // The file-list flavor is checked again here because execute reads the transferable
        // itself.
        if (
          transferData == null ||
          !transferData.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
        )
          return

        // unreadable or unsupported transfer data is treated as no files
        val files = try {
          transferData.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
        } catch (e: UnsupportedFlavorException) {
          null
        } catch (e: IOException) {
          null
        } ?: return

        // Each local absolute path becomes a remote file address, in the order the files were
        // dropped.
        val fileAddresses = files.map {
          (it as File).absolutePath.toRemoteFileAddress()
        }

        // An empty file list gives the backend nothing to copy or move, so no action is scheduled.
        if (fileAddresses.isEmpty()) {
          return
        }

        val action = DndFileFromClientFsToBackend(
          fileAddresses,
          targetId,
          actionType,
          orderType
        )

        action.scheduleRunDndActionOnBackend(pane)
      }

      else -> { }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    // dnd from project tree view
    if (obj is ThinClientDndAttachedObject)
      return obj

    // dnd from OS to the project tree view
    if (obj !is DnDNativeTarget.EventInfo)
      return null

    // Only native drags offering the file-list flavor are kept, so text or image drags count as
    // unsupported.
    return if (
      isFileFromLocalFileSystem(obj)
    ) {
      ThinClientDndAttachedObject.LocalFiles(obj.transferable)
    } else {
      null
    }
  }

  private fun isFileFromLocalFileSystem(eventInfo: DnDNativeTarget.EventInfo): Boolean {
    return eventInfo.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}

// Stand-in for the host's API: drag-and-drop actions the frontend asks the backend to run in its project view.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdserver.clipboard.RemoteFileAddress

sealed class DndAction(val targetId: Int, val actionType: RdDndActionType, val orderType: RdDndOrderType)

/** Project view items dropped onto another node. */
class DndItemsInsideSelf(val ids: List<Int>, targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  DndAction(targetId, actionType, orderType)

/** Files of the client's file system dropped onto a node. */
class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, targetId: Int, actionType: RdDndActionType, orderType: RdDndOrderType) :
  DndAction(targetId, actionType, orderType)

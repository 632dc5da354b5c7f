// Stand-in for the host's API: the project view's drag-and-drop model: how a node takes drops, where, and what kind.
package com.jetbrains.rd.ide.model

enum class RdDndTargetType { Default, OnlyInto, OnlyBeforeAfter }

enum class RdDndOrderType { Before, After, Into }

enum class RdDndActionType { Copy, Move, Link }

/** What the backend tells of a project view node: how it takes drops. */
class RdProjectViewNodeDescriptor(val dndTargetType: RdDndTargetType? = null)

/** The backend's project view pane: its identity, its popup actions, whether it takes drops, and the navigations asked of it. */
class RdProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel? = null,
  val popupActionGroup: com.intellij.openapi.actionSystem.ActionGroup = com.intellij.openapi.actionSystem.DefaultActionGroup(),
  val dndEnabled: Boolean = false,
) {
  class Navigate(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

  val navigate = com.jetbrains.rd.util.reactive.Signal<Navigate>()
}

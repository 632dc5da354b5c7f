// Stand-in for the absent IDE host: sends global goto requests to the backend; no backend runs here, so nothing is navigated.
package com.jetbrains.rider.globalNavigation

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.GotoKindEnumKey
import com.jetbrains.rdclient.gotoType.ProtocolNavigationItem

class RdDotnetGlobalRequestor(
  val project: Project,
  val parent: Disposable,
  val gotoKey: GotoKindEnumKey,
  val isEverywhere: () -> Boolean
) {
  fun processSelectedItem(item: ProtocolNavigationItem): Boolean = false
}

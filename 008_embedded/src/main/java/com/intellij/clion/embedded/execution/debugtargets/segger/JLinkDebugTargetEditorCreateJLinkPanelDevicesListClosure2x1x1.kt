/*
 * Reads the device tree through JLinkServer as a suspending call, so it can serve as a coroutine
 * body taking a scope.
 */
package com.intellij.clion.embedded.execution.debugtargets.segger

import com.intellij.clion.embedded.execution.wizard.DevicesTreeNode
import com.intellij.clion.embedded.execution.wizard.JLinkServer
import kotlinx.coroutines.CoroutineScope

internal class JLinkDebugTargetEditorCreateJLinkPanelDevicesListClosure2x1x1 : suspend (CoroutineScope) -> DevicesTreeNode {
  override suspend fun invoke(scope: CoroutineScope): DevicesTreeNode = JLinkServer.readDevicesList()
}

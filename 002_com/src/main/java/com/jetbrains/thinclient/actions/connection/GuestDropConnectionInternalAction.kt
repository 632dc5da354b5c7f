package com.jetbrains.thinclient.actions.connection

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.util.application
import com.jetbrains.rdclient.client.isConnected

/** Internal action: drops the frontend's connection to the host at once. */
class GuestDropConnectionInternalAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    terminateWireTransport()
  }

  companion object {
    /** Cuts the wire of the current session: the session is no longer connected. */
    fun terminateWireTransport() {
      val session = ClientSessionsUtil.getCurrentSession(application) ?: return
      isConnected(session).set(false)
    }
  }
}

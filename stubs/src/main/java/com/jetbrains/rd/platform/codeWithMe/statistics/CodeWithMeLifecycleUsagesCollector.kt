// Stand-in for the host's API: the usage statistics of a frontend's connections (records nothing).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    fun onReconnectionSucceeded(role: String, reconnect: Boolean, protocol: String, pingDirect: Int, pingUiThread: Int,
                                durationMs: Long, connectionKind: String, linkFlowType: String) {}

    fun onReconnectionFailed(uri: String, reconnect: Boolean, secure: Boolean, pingDirect: Int, pingUiThread: Int) {}

    fun onConnectionFailed(sessionId: String, pingDirect: Int, pingUiThread: Int) {}

    fun onInitialConnectionSucceeded(unattended: Boolean, clientId: ClientId) {}

    fun onInitialConnectionFailed(unattended: Boolean, clientId: ClientId) {}
  }
}

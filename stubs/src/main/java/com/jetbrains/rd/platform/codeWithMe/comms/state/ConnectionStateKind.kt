// Stand-in for the host's API: the kinds of state a frontend's connection goes through.
package com.jetbrains.rd.platform.codeWithMe.comms.state

enum class TerminationReason { USER_CANCELED, CONNECTION_LOST, OTHER }

sealed class ConnectionStateKind {
  object Connecting : ConnectionStateKind()
  object Connected : ConnectionStateKind()
  data class Terminated(val reason: TerminationReason, val detail: String) : ConnectionStateKind()
}

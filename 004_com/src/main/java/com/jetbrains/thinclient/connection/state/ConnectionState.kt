package com.jetbrains.thinclient.connection.state

import com.intellij.platform.split.connection.client.errors.ConnectionError
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.Messages

/**
 * Base class for the failure states of the thin client connection.
 * Each state carries a reason and can be turned into a terminated state kind.
 */
sealed class ConnectionState(val reason: Messages) : ConnectionError() {

    abstract override val message: String
    abstract val detail: String

    fun toTerminatedKind() = ConnectionStateKind.Terminated(reason.toTerminationReason(), detail)

    companion object

}

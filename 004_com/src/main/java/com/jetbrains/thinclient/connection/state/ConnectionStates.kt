package com.jetbrains.thinclient.connection.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The client's current connection: the link it is connected with, if any. */
class ConnectionStates private constructor() {
  @Volatile
  private var link: URI? = null

  /** The state now. */
  fun current(): Current = Current(link)

  fun connected(link: URI?) {
    this.link = link
  }

  class Current(private val link: URI?) {
    fun connection(): Connection = Connection(link)
  }

  class Connection(val link: URI?) {
    /** The connection as the log shows it. */
    fun A(): String = link?.toString() ?: "not connected"
  }

  /** The kind of state the connection is in. */
  class Kind {
    private val kind = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

    val kinds: StateFlow<ConnectionStateKind> get() = kind

    /** Moves the connection into [state]; the state holds on return. */
    suspend fun awaitState(state: ConnectionStateKind) {
      kind.value = state
    }
  }

  companion object {
    val instance = ConnectionStates()

    val connectionState = Kind()
  }
}

package com.jetbrains.thinclient.connect.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The kind of state the thin client's connection is in, and the moves to another. */
object ConnectionStates {
  private val kind = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

  val current: StateFlow<ConnectionStateKind> get() = kind

  fun transition(next: ConnectionStateKind) {
    kind.value = next
  }
}

package com.jetbrains.thinclient.connection.state

import java.net.URI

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

  companion object {
    val instance = ConnectionStates()
  }
}

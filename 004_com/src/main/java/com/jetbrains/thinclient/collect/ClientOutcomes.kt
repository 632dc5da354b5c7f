package com.jetbrains.thinclient.collect

import java.net.URI

/** The client is already connected: the link is not followed. */
internal class ClientRequest(val url: URI) : ClientAction {
  override fun getDescription(): String = "Already connected; $url is not followed"
  override suspend fun execute() {}
}

/** The link cannot be connected with. */
internal class ClientEvent(val url: URI, val reason: String) : ClientAction {
  override fun getDescription(): String = "Cannot connect with $url: $reason"
  override suspend fun execute() {
    throw IllegalStateException(getDescription())
  }
}

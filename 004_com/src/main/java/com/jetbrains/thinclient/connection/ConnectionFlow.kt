package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.collect.ClientAction
import com.jetbrains.thinclient.collect.ClientConnection
import com.jetbrains.thinclient.collect.ClientEvent
import com.jetbrains.thinclient.collect.ClientSession
import com.jetbrains.thinclient.link.ConnectionFlowArguments

/**
 * Decides what opening a link comes to: a failure for a link with no host; a build
 * mismatch when the link names a host build (`build=` in its query) other than this client's (`-Dthinclient.build`);
 * else a session to connect.
 */
internal object ConnectionFlow {
  fun execute(arguments: ConnectionFlowArguments): ClientAction {
    val url = arguments.url
    if (url.host.isNullOrEmpty()) return ClientEvent(url, "no host")
    val hostBuild = url.rawQuery?.split('&')?.firstOrNull { it.startsWith("build=") }?.substringAfter('=')
    val clientBuild = System.getProperty("thinclient.build")
    if (hostBuild != null && clientBuild != null && hostBuild != clientBuild) return ClientConnection(clientBuild, hostBuild)
    return ClientSession(emptyList())
  }
}

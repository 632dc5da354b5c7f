package com.jetbrains.thinclient.connect

import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.g.ConnectionConfig

/** What the thin client keeps on the application of its connection: its configuration and the backend's product. */
object ThinClientDataKeys {
  val connectionConfigKey: Key<ConnectionConfig> = Key.create("thinclient.connectionConfig")
  val serverInfoKey: Key<String> = Key.create("thinclient.serverInfo")
}

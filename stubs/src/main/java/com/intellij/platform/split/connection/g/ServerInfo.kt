// Stand-in for the host's API (an obfuscated class of the split-connection module): what the backend tells of itself
// when a frontend connects: its product and the features it supports (by number).
package com.intellij.platform.split.connection.g

class ServerInfo(private val product: String, private val features: Set<Int>) {
  /** Whether the backend supports the feature. */
  fun A(feature: Int): Boolean = feature in features

  fun A(): String = product
}

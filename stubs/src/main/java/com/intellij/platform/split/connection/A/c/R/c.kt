// Stand-in for the host's API (an obfuscated class of the split-connection module): the wire statistics of one entity
// (messages and bytes received for it).
package com.intellij.platform.split.connection.A.c.R

class c(val entityId: Long) {
  @Volatile
  var messages: Long = 0

  @Volatile
  var bytes: Long = 0
}

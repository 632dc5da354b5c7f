// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// a frontend session's info and (y.A) the kind of connection the usage statistics record for it.
package com.intellij.platform.split.connection.c

class SessionInfo(val sessionId: String, val projectHash: String, val secure: Boolean)

object y {
  fun A(info: SessionInfo): String = if (info.secure) "secure" else "plain"
}

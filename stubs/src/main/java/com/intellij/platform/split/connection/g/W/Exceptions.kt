// Stand-in for the host's API (obfuscated exceptions of the split-connection module): W ends the connection loop
// (fatal), g is a failed attempt that is retried.
package com.intellij.platform.split.connection.g.W

class W(message: String?) : RuntimeException(message)

class g(message: String?) : RuntimeException(message)

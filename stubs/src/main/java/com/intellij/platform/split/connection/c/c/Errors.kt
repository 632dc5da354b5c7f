// Stand-in for the host's API (obfuscated classes of the split-connection module, named as their callers name them):
// connection failures that retrying does not mend.
package com.intellij.platform.split.connection.c.c

/** The backend cannot be reached again over this link. */
class R(message: String) : Exception(message)

/** A failure of the connection the client cannot recover from. */
open class A(message: String) : Exception(message)

// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// X.c is the frontend's connection indicator; A(flag) switches its "connected to this link" state (nothing shows it here).
package com.intellij.platform.split.connection.c

class X {
  class c private constructor() {
    fun A(flag: Boolean) {}

    companion object {
      private val instance = c()
      fun A(): c = instance
    }
  }
}

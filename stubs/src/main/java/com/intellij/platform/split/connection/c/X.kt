// Stand-in for the host's API (an obfuscated class of the split-connection module, named as its callers name it):
// X.c is the frontend's connection indicator; A(flag) switches its "connected to this link" state.
package com.intellij.platform.split.connection.c

class X {
  class c private constructor() {
    @Volatile
    var flag: Boolean = false
      private set

    fun A(flag: Boolean) {
      this.flag = flag
    }

    companion object {
      private val instance = c()
      fun A(): c = instance
    }
  }
}

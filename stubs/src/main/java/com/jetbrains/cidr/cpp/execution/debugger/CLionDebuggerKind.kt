// Stand-in for the absent IDE host: which debugger a configuration uses: a bundled one or a custom executable.
package com.jetbrains.cidr.cpp.execution.debugger

sealed class CLionDebuggerKind {
  sealed class Bundled(private val title: String) : CLionDebuggerKind() {
    object GDB : Bundled("Bundled GDB")
    object LLDB : Bundled("Bundled LLDB")
    override fun toString(): String = title
  }

  data class Custom(val path: String) : CLionDebuggerKind() {
    override fun toString(): String = path

    /** A custom debugger given for one session, not chosen in the settings. */
    data class AdHocSpecified(val path: String) : CLionDebuggerKind() {
      override fun toString(): String = path
    }
  }

  companion object {
    @JvmStatic
    fun fromString(text: String): CLionDebuggerKind = when (text) {
      Bundled.GDB.toString() -> Bundled.GDB
      Bundled.LLDB.toString() -> Bundled.LLDB
      else -> Custom(text)
    }
  }
}

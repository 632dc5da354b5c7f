// Stand-in for the absent IDE host: a compiler's command-line switches.
package com.jetbrains.cidr.lang.toolchains

class CidrCompilerSwitches(val list: List<String>) {
  /** How switches are written on a command line: POSIX shell quoting, or MSVC's. */
  enum class Format { POSIX, MSVC }

  fun getList(format: Format): List<String> = list

  /** The switches as one command-line string, each quoted where it holds white space. */
  fun getCommandLineString(format: Format): String =
    list.joinToString(" ") { if (it.any(Char::isWhitespace)) "\"" + it.replace("\"", "\\\"") + "\"" else it }

  override fun toString(): String = list.joinToString(" ")
}

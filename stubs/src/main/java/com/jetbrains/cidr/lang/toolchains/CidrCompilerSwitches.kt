// Stand-in for the absent IDE host: a compiler's command-line switches.
package com.jetbrains.cidr.lang.toolchains

class CidrCompilerSwitches(val list: List<String>) {
  override fun toString(): String = list.joinToString(" ")
}

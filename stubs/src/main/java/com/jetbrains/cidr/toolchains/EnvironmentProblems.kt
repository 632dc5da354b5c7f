// Stand-in for the absent IDE host: collects problems found while setting up a toolchain environment.
package com.jetbrains.cidr.toolchains

class EnvironmentProblems {
  val problems: MutableList<String> = mutableListOf()
}

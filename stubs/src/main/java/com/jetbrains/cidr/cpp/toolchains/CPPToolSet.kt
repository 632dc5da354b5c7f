// Stand-in for the absent IDE host: the kinds of C/C++ tool sets.
package com.jetbrains.cidr.cpp.toolchains

object CPPToolSet {
  enum class Kind { MINGW, CYGWIN, MSVC, WSL, SYSTEM, REMOTE, DOCKER }
}

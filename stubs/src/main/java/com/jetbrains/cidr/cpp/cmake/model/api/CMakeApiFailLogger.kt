// Stand-in for the absent IDE host: collects what went wrong while reading a CMake file-API reply.
package com.jetbrains.cidr.cpp.cmake.model.api

fun interface CMakeApiFailLogger {
  fun fail(message: String)
}

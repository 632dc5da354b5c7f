// Stand-in for the absent IDE host: a failure reading a CMake file-API reply.
package com.jetbrains.cidr.cpp.cmake.model.api

class CMakeApiException(message: String) : Exception(message)

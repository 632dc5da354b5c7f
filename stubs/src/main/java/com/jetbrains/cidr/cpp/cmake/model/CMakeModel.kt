// Stand-in for the absent IDE host: the model CMake's generation gives a project (its generation directories).
package com.jetbrains.cidr.cpp.cmake.model

import java.io.File

class CMakeModel(val generationDirs: List<File>)

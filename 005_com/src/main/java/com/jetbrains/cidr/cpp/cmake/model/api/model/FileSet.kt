package com.jetbrains.cidr.cpp.cmake.model.api.model

/** A target's file set as the file-API codemodel lists it (`fileSets[].type`). */
class FileSet(val type: FileSetType) {
  enum class FileSetType { HEADERS, CXX_MODULES, UNKNOWN }
}

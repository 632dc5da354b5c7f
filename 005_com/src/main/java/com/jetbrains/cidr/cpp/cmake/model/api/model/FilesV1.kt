/*
 * Wraps CMake input files keyed by path; descriptors builds a fresh list on each access.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

data class FilesV1(
  val inputs: Map<String, FileV1>
) {
  val files: Set<String>
    get() = inputs.keys

  val descriptors: List<FileV1>
    get() = inputs.values.toList()
}

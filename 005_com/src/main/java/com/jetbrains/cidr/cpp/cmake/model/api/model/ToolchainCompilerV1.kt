/*
 * Holds a toolchain compiler's optional path, id, target and framework directories.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

data class ToolchainCompilerV1(
  val path: String?,
  val id: String?,
  val target: String?,
  val implicitLinkFrameworkDirectories: List<String>,
)

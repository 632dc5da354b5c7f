/*
 * Pairs a language with its compiler and accepted source file extensions.
 */
package com.jetbrains.cidr.cpp.cmake.model.api.model

data class ToolchainV1(
  val language: String,
  val compiler: ToolchainCompilerV1,
  val sourceFileExtensions: List<String>,
)

package com.jetbrains.cidr.cpp.cmake.model.api.model

data class ToolchainsV1(
  val toolchains: List<ToolchainV1>
)

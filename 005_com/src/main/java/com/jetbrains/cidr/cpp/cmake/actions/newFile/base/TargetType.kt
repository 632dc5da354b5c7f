package com.jetbrains.cidr.cpp.cmake.actions.newFile.base

/** A kind of target a new file can be added with: the command that declares it. */
interface TargetType {
  val commandName: String
}

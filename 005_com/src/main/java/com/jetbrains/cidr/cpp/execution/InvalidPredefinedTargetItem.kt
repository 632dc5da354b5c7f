/*
 * Holds an invalid predefined target name, shown as itself or empty.
 */
package com.jetbrains.cidr.cpp.execution

private data class InvalidPredefinedTargetItem(val predefinedTarget: String?)
{
  override fun toString(): String
  {
    return predefinedTarget ?: ""
  }
}

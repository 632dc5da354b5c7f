/*
 * Base macro that returns the name and description given to its constructor, leaving only
 * expansion to subclasses.
 */
package com.intellij.clion.toolchains.debugger

import com.intellij.ide.macro.Macro
import com.intellij.openapi.util.NlsSafe
import org.jetbrains.annotations.Nls

abstract class CLionDapDebuggerMacro(val myName: @NlsSafe String, val myDescription: @Nls String) : Macro() {
  override fun getName(): @NlsSafe String {
    return myName
  }

  override fun getDescription(): @Nls String {
    return myDescription
  }
}

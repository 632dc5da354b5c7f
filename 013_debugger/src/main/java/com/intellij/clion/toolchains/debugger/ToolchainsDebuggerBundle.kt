package com.intellij.clion.toolchains.debugger

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

object ToolchainsDebuggerBundle {
  fun message(@PropertyKey(resourceBundle = "messages.ToolchainsDebuggerBundle") key: String, vararg params: Any): String {
    return bundle.getMessage(key, *params)
  }

  private val bundle = DynamicBundle(ToolchainsDebuggerBundle::class.java, "messages.ToolchainsDebuggerBundle")
}

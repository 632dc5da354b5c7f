package com.intellij.clion.profiling

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

object CLionProfilingBundle {
  fun message(@PropertyKey(resourceBundle = "messages.CLionProfilingBundle") key: String, vararg params: Any): String {
    return bundle.getMessage(key, *params)
  }

  private val bundle = DynamicBundle(CLionProfilingBundle::class.java, "messages.CLionProfilingBundle")
}

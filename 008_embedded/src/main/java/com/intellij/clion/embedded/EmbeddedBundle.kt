package com.intellij.clion.embedded

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

object EmbeddedBundle {
  @JvmStatic
  fun message(@PropertyKey(resourceBundle = "messages.EmbeddedBundle") key: String, vararg params: Any): String {
    return bundle.getMessage(key, *params)
  }

  @JvmStatic
  fun messagePointer(@PropertyKey(resourceBundle = "messages.EmbeddedBundle") key: String, vararg params: Any): java.util.function.Supplier<String> {
    return bundle.getLazyMessage(key, *params)
  }

  private val bundle = DynamicBundle(EmbeddedBundle::class.java, "messages.EmbeddedBundle")
}

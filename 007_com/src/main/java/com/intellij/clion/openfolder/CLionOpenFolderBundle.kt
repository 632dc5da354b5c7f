package com.intellij.clion.openfolder

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

object CLionOpenFolderBundle {
  fun message(@PropertyKey(resourceBundle = "messages.CLionOpenFolderBundle") key: String, vararg params: Any): String {
    return bundle.getMessage(key, *params)
  }

  private val bundle = DynamicBundle(CLionOpenFolderBundle::class.java, "messages.CLionOpenFolderBundle")
}

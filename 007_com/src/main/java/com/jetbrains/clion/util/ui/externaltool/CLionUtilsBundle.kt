/*
 * Returns localized text for a key in the messages.CLionUtilsBundle resource bundle, filling in
 * the given parameters through a DynamicBundle.
 */
package com.jetbrains.clion.util.ui.externaltool

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

object CLionUtilsBundle {
  fun message(@PropertyKey(resourceBundle = "messages.CLionUtilsBundle") key: String, vararg params: Any): String {
    return bundle.getMessage(key, *params)
  }

  private val bundle = DynamicBundle(CLionUtilsBundle::class.java, "messages.CLionUtilsBundle")
}

// Stand-in for the absent IDE host: the host's UIBundle texts (stubs/src/main/resources/messages/UIBundle.properties).
package com.intellij.ui

import com.intellij.DynamicBundle

object UIBundle {
  private val bundle = DynamicBundle(UIBundle::class.java, "messages.UIBundle")

  @JvmStatic
  fun message(key: String, vararg params: Any): String = bundle.getMessage(key, *params)
}

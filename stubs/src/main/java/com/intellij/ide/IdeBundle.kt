// Stand-in for the absent IDE host: the host's IdeBundle texts (stubs/src/main/resources/messages/IdeBundle.properties).
package com.intellij.ide

import com.intellij.DynamicBundle

object IdeBundle {
  private val bundle = DynamicBundle(IdeBundle::class.java, "messages.IdeBundle")

  @JvmStatic
  fun message(key: String, vararg params: Any): String = bundle.getMessage(key, *params)
}

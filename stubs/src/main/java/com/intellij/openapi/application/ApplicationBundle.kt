// Stand-in for the absent IDE host: the host's ApplicationBundle texts (stubs/src/main/resources/messages/ApplicationBundle.properties).
package com.intellij.openapi.application

import com.intellij.DynamicBundle

object ApplicationBundle {
  private val bundle = DynamicBundle(ApplicationBundle::class.java, "messages.ApplicationBundle")

  @JvmStatic
  fun message(key: String, vararg params: Any): String = bundle.getMessage(key, *params)
}

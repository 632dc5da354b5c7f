// Stand-in for the absent IDE host: the host's CLionExecutionBundle texts (stubs/src/main/resources/messages/CLionExecutionBundle.properties).
package com.jetbrains.cidr.cpp

import com.intellij.DynamicBundle

object CLionExecutionBundle {
  private val bundle = DynamicBundle(CLionExecutionBundle::class.java, "messages.CLionExecutionBundle")

  @JvmStatic
  fun message(key: String, vararg params: Any): String = bundle.getMessage(key, *params)
}

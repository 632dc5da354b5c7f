package com.jetbrains.thinclient

import com.intellij.DynamicBundle

/** The frontend's message texts (messages/PlatformFrontendSplitBundle.properties). */
object PlatformFrontendSplitBundle : DynamicBundle(PlatformFrontendSplitBundle::class.java, "messages.PlatformFrontendSplitBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}

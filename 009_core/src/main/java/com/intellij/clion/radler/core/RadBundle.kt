package com.intellij.clion.radler.core

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

private const val BUNDLE = "messages.RadBundle"

/** The texts of the C/C++ language backend client. */
object RadBundle {
  private val bundle = DynamicBundle(RadBundle::class.java, BUNDLE)

  @JvmStatic
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = bundle.getMessage(key, *params)
}

package com.intellij.clion.embedded

import com.intellij.openapi.util.IconLoader
import javax.swing.Icon

/** Icons of the embedded support. */
object CLionEmbeddedIcons {
  @JvmField
  val CustomGdbRunConfiguration: Icon = IconLoader.getIcon("/icons/customGdbRunConfiguration.svg", CLionEmbeddedIcons::class.java)
}

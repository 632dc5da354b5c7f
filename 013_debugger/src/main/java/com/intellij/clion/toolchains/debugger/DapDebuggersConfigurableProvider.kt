package com.intellij.clion.toolchains.debugger

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableProvider
import com.intellij.openapi.util.registry.Registry

internal class DapDebuggersConfigurableProvider : ConfigurableProvider() {
  override fun createConfigurable(): Configurable = DapDebuggersConfigurable()

  /**
   * The page is created only while the registry flag cidr.debugger.showDapDebuggersConfigurable is
   * on; otherwise this returns false.
   */
  override fun canCreateConfigurable(): Boolean = Registry.`is`("cidr.debugger.showDapDebuggersConfigurable")
}

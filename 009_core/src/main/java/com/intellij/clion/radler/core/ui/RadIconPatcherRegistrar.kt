/*
 * Installs RadIconPatcher when this application component is initialized, registered under a fixed
 * component name.
 */
package com.intellij.clion.radler.core.ui

import com.intellij.openapi.components.ApplicationComponent

class RadIconPatcherRegistrar : ApplicationComponent {
  override fun initComponent() {
    RadIconPatcher.install()
  }

  override fun getComponentName() = "RadIconPatcherRegistrar"
}

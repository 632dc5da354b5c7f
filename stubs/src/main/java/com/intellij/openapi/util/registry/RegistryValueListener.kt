// Stand-in for the host's API: a listener told after a registry value changed.
package com.intellij.openapi.util.registry

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}

/*
 * Refreshes a file transmission model from the registry whenever a watched registry value changes.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.jetbrains.rd.ide.model.FileTransmissionModel

class FileTransmissionRegistryListener(private val model: FileTransmissionModel) : RegistryValueListener {
  override fun afterValueChanged(value: RegistryValue) {
    // The changed value itself is not inspected here.
    ThinClientFileTransmission.setValuesFromRegistry(model)
  }
}

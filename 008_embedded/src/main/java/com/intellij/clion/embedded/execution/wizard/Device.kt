package com.intellij.clion.embedded.execution.wizard

/**
 * A target MCU offered by the devices wizard: its vendor and family group, the name shown, an optional description,
 * and the key the debug server knows it by (the name unless the server uses another).
 */
data class Device(
  val vendor: String,
  val group: String,
  val mcuName: String,
  val description: String?,
  val mcuKey: String = mcuName,
)

/*
 * Decodes every Condition as the TrueCondition singleton, whatever the JSON holds.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3.Condition
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.v3.TrueCondition
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrueConditionDeserializer : DeserializationStrategy<Condition>, KSerializer<Condition> {
  override val descriptor: SerialDescriptor
    get() = TODO("Not yet implemented")

  /**
   * The decoder is never read, so the JSON content has no effect on the result.
   */
  override fun deserialize(decoder: Decoder): Condition = TrueCondition

  override fun serialize(encoder: Encoder, value: Condition) {
    TODO("Not yet implemented")
  }
}

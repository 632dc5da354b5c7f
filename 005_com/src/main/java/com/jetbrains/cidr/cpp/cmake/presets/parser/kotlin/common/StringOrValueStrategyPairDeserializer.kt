/*
 * Decodes a ValueStrategyPair from JSON that is either a bare string or an object, choosing the
 * deserializer from the element's shape before any decoding happens.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Accepts either a plain string (taken as the value with the default strategy) or a full object.
 */
internal class StringOrValueStrategyPairDeserializer : JsonContentPolymorphicSerializer<ValueStrategyPair>(ValueStrategyPair::class) {
  /**
   * A string primitive becomes the value with strategy left at its SET default, and an object goes
   * through the generated serializer. JSON null, numbers, booleans and arrays fall to the else
   * branch, which throws IllegalStateException.
   */
  override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ValueStrategyPair> = when (element) {
    is JsonPrimitive if element.isString -> object : KSerializer<ValueStrategyPair>, DeserializationStrategy<ValueStrategyPair> {
      private val delegate = String.serializer()

      override val descriptor: SerialDescriptor
        get() = throw UnsupportedOperationException()

      // Example: "Ninja" decodes to ValueStrategyPair(value = "Ninja", strategy = SET).
      override fun deserialize(decoder: Decoder): ValueStrategyPair = ValueStrategyPair(delegate.deserialize(decoder))

      override fun serialize(encoder: Encoder, value: ValueStrategyPair) {
        throw UnsupportedOperationException()
      }
    }
    is JsonObject -> ValueStrategyPair.serializer()
    else -> error("Unexpected serialized representation for: $element")
  }
}

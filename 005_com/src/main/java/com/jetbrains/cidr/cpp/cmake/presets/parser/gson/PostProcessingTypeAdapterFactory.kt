/*
 * For any type assignable to processingClass, reads JSON into a tree and builds the object with
 * the adapter Gson would otherwise use. The result then goes through postProcess.
 */
package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

@Deprecated(message = "to be removed")
abstract class PostProcessingTypeAdapterFactory<C>(private val processingClass: Class<C>) : TypeAdapterFactory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
    // Returning null lets Gson try other factories for unrelated types.
    if (!processingClass.isAssignableFrom(type.rawType)) return null
    // getDelegateAdapter skips this factory, so building the object does not recurse back here.
    val delegate = gson.getDelegateAdapter(this, type)
    val elementAdapter = gson.getAdapter(JsonElement::class.java)
    return object : TypeAdapter<C>() {
      override fun write(out: JsonWriter?, value: C?) {
        TODO("Not yet implemented")
      }

      override fun read(reader: JsonReader): C = postProcess(processingClass.cast(delegate?.fromJsonTree(elementAdapter?.read(reader))))

    } as? TypeAdapter<T>
  }

  /**
   * Receives the object built by the delegate; its return value is what the caller gets.
   */
  abstract fun postProcess(parsedObject: C): C
}

// Stand-in for the absent IDE host: a configurePresets entry of a v2 presets file as gson reads it.
package com.jetbrains.cidr.cpp.cmake.presets.v2

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.jetbrains.cidr.cpp.cmake.presets.ParsedCacheVariable
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.ParsedCacheVariableAdapter

class ConfigurePreset {
  @SerializedName("name") var name: String = ""
  @SerializedName("hidden") var hidden: Boolean? = null
  @SerializedName("inherits") var inherits: List<String>? = null
  @SerializedName("displayName") var displayName: String? = null
  @SerializedName("description") var description: String? = null
  @SerializedName("environment") var environment: Map<String, String>? = null
  @SerializedName("vendor") var vendor: Map<String, Any>? = null
  @SerializedName("cacheVariables") @JsonAdapter(ParsedCacheVariableAdapter::class, nullSafe = false)
  var cacheVariables: Map<String, ParsedCacheVariable>? = null
  @SerializedName("generator") var generator: String? = null
  @SerializedName("binaryDir") var binaryDir: String? = null
}

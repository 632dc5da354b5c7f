package com.jetbrains.cidr.cpp.cmake.presets.parser.gson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Deprecated("to be removed")
internal class VersionedSchema(
  // nullable for gson, could be missing in raw data
  @SerializedName("version") @Expose val version: Int?
  )

// Stand-in for the host's API: data kept per CMake profile (by the profile's name, in profile order).
package com.jetbrains.cidr.cpp.cmake.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CMakeData<T> {
  private final Map<String, T> data;

  public CMakeData(Map<String, T> data) { this.data = new LinkedHashMap<>(data); }

  public Map<String, T> getAll() { return data; }

  public T get(String profileName) { return data.get(profileName); }
}

// Stand-in for the absent IDE host: a gdb/MI result tuple (name = value).
package com.jetbrains.cidr.execution.debugger.backend.gdb;

import java.util.Map;

public class GDBTuple {
  private final Map<String, String> values;

  public GDBTuple(Map<String, String> values) { this.values = values; }

  public String getString(String name) { return values.get(name); }
}

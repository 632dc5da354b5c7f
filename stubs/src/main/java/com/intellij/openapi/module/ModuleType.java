// Stand-in for the host's API: a kind of module, by id.
package com.intellij.openapi.module;

public class ModuleType<T> {
  private final String id;

  public ModuleType(String id) { this.id = id; }

  public String getId() { return id; }

  @Override
  public String toString() { return id; }
}

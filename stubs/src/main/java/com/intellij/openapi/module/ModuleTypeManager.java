// Stand-in for the host's API: the module types; the default one is the general module.
package com.intellij.openapi.module;

public final class ModuleTypeManager {
  private static final ModuleTypeManager INSTANCE = new ModuleTypeManager();
  private static final ModuleType<Object> DEFAULT = new ModuleType<>("GENERAL_MODULE");

  public static ModuleTypeManager getInstance() { return INSTANCE; }

  public ModuleType<?> getDefaultModuleType() { return DEFAULT; }
}

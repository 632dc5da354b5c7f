// Stand-in for the absent IDE host: a facet (framework settings) of a module.
package com.intellij.facet;

import com.intellij.openapi.module.Module;

public class Facet<C> {
  private final Module module;

  public Facet(Module module) { this.module = module; }

  public Module getModule() { return module; }
}

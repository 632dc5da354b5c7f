// Stand-in for the host's API: a reference to a symbol by qualified name.
package com.jetbrains.cidr.lang.symbols;

public class OCSymbolReference {
  private final String name;

  public OCSymbolReference(String name) { this.name = name; }

  public String getName() { return name; }
}

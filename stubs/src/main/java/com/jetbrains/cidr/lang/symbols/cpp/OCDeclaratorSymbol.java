// Stand-in for the absent IDE host: a declared name (field, enumerator, variable) with its initializer value, if any.
package com.jetbrains.cidr.lang.symbols.cpp;

import com.jetbrains.cidr.lang.symbols.OCSymbolKind;
import com.jetbrains.cidr.lang.types.OCStructType;

public class OCDeclaratorSymbol {
  private final String name;
  private final OCSymbolKind kind;
  private final Number initializer;
  private OCStructType parent;

  public OCDeclaratorSymbol(String name, OCSymbolKind kind, Number initializer) {
    this.name = name;
    this.kind = kind;
    this.initializer = initializer;
  }

  public String getName() { return name; }

  public OCSymbolKind getKind() { return kind; }

  public Number getInitializer() { return initializer; }

  public OCStructType getParent() { return parent; }

  public void setParent(OCStructType parent) { this.parent = parent; }
}

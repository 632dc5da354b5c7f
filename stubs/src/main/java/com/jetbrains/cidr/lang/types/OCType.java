// Stand-in for the absent IDE host: a C/C++ type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCResolveContext;

public abstract class OCType {
  public boolean isPointer() { return false; }

  /** The value a variable of the type starts with when zero-initialized, as source text. */
  public String getDefaultValue(OCResolveContext context) { return "0"; }
}

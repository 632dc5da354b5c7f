// Stand-in for the absent IDE host: a C/C++ type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCResolveContext;

public abstract class OCType {
  public boolean isPointer() { return false; }

  /** The value a variable of the type starts with when zero-initialized, as source text. */
  public String getDefaultValue(OCResolveContext context) { return "0"; }

  /** The type with its references resolved in a file; a type here names nothing left to resolve. */
  public OCType resolve(com.intellij.psi.PsiFile file) { return this; }
}

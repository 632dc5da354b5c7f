// Stand-in for the absent IDE host: a C/C++ type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCResolveContext;

public abstract class OCType {
  public boolean isPointer() { return false; }

  /** The value a variable of the type starts with when zero-initialized, as source text. */
  public String getDefaultValue(OCResolveContext context) { return "0"; }

  /** The type with its references resolved in a file; a type here names nothing left to resolve. */
  public OCType resolve(com.intellij.psi.PsiFile file) { return this; }

  /** The type's name as written in full (the class name here: types carry no names in this stand-in). */
  public String getCanonicalName(com.jetbrains.cidr.lang.symbols.OCResolveContext context) { return getClass().getSimpleName(); }

  public boolean equals(OCType other, com.jetbrains.cidr.lang.symbols.OCResolveContext context) { return equals(other); }

  /** The size of a value of the type, null when unknown. */
  public Integer getSizeInBytes(Object file, Object context, com.intellij.openapi.project.Project project) { return null; }
}

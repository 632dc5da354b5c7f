// Stand-in for the absent IDE host: a pointer type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCResolveContext;

public class OCPointerType extends OCType {
  private final OCType refType;

  public OCPointerType(OCType refType) { this.refType = refType; }

  public OCType getRefType() { return refType; }

  @Override
  public boolean isPointer() { return true; }

  @Override
  public String getDefaultValue(OCResolveContext context) { return context.getLanguageKind().isCpp() ? "nullptr" : "NULL"; }
}

// Stand-in for the host's API: copies a type, visiting its parts.
package com.jetbrains.cidr.lang.types.visitors;

import com.jetbrains.cidr.lang.types.OCReferenceType;
import com.jetbrains.cidr.lang.types.OCType;

public class OCTypeCloneVisitor {
  public OCTypeCloneVisitor(boolean flag) {}

  public OCType visitReferenceType(OCReferenceType type) { return type; }

  protected boolean isConstCopy(OCType type) { return false; }

  protected boolean isVolatileCopy(OCType type) { return false; }

  public static OCType cloneType(OCType type, OCTypeCloneVisitor visitor) {
    return type instanceof OCReferenceType ? visitor.visitReferenceType((OCReferenceType)type) : type;
  }
}

// Stand-in for the host's API: a type naming a declared type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCSymbolReference;

public class OCReferenceType extends OCType {
  private final OCSymbolReference reference;

  public OCReferenceType(OCSymbolReference reference) { this.reference = reference; }

  public OCSymbolReference getReference() { return reference; }

  public boolean isFunctionParameterType() { return false; }

  public boolean isKindof() { return false; }

  public OCNullability getNullability() { return OCNullability.UNSPECIFIED; }
}

// Stand-in for the host's API: builds a reference type.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCSymbolReference;

public class OCReferenceTypeBuilder {
  private final OCSymbolReference reference;

  public OCReferenceTypeBuilder(OCSymbolReference reference) { this.reference = reference; }

  public OCReferenceTypeBuilder setProtocolSubstitutionARCFromType(OCType type) { return this; }

  public OCReferenceTypeBuilder setConstVolatile(boolean isConst, boolean isVolatile) { return this; }

  public OCReferenceTypeBuilder setFunctionParameterType(boolean value) { return this; }

  public OCReferenceTypeBuilder setIsKindof(boolean value) { return this; }

  public OCReferenceTypeBuilder setNullability(OCNullability nullability) { return this; }

  public OCReferenceType build() { return new OCReferenceType(reference); }
}

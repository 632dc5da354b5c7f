// Stand-in for the absent IDE host: a floating-point type.
package com.jetbrains.cidr.lang.types;

public class OCRealType extends OCType {
  private final String name;

  public OCRealType(String name) { this.name = name; }

  public String getName() { return name; }
}

// Stand-in for the absent IDE host: a struct, class, union or enum type with its fields (enumerators for an enum).
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.cpp.OCDeclaratorSymbol;
import java.util.List;

public class OCStructType extends OCType {
  private final String name;
  private final boolean isEnum;
  private final List<OCDeclaratorSymbol> fields;

  public OCStructType(String name, boolean isEnum, List<OCDeclaratorSymbol> fields) {
    this.name = name;
    this.isEnum = isEnum;
    this.fields = List.copyOf(fields);
    fields.forEach(f -> f.setParent(this));
  }

  public String getName() { return name; }

  public boolean isEnum() { return isEnum; }

  public List<OCDeclaratorSymbol> getFields() { return fields; }
}

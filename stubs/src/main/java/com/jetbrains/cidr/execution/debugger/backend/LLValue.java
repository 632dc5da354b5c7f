// Stand-in for the host's API: a variable or expression value as the debugger driver names it.
package com.jetbrains.cidr.execution.debugger.backend;

public class LLValue {
  public enum TypeClass { BUILTIN, POINTER, REFERENCE, ARRAY, CLASS_STRUCT, ENUM, FUNCTION, OTHER }

  private final String name;
  private final String type;
  private final TypeClass typeClass;
  private final boolean valid;

  public LLValue(String name, String type, TypeClass typeClass, boolean valid) {
    this.name = name;
    this.type = type;
    this.typeClass = typeClass;
    this.valid = valid;
  }

  public String getName() { return name; }

  public String getType() { return type; }

  public TypeClass getTypeClass() { return typeClass; }

  public boolean isValid() { return valid; }

  @Override
  public String toString() { return name + ": " + type; }
}

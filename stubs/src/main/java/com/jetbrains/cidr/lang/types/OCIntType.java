// Stand-in for the absent IDE host: an integral type (bool and the character types included), by its name.
package com.jetbrains.cidr.lang.types;

import com.jetbrains.cidr.lang.symbols.OCResolveContext;
import java.util.Set;

public class OCIntType extends OCType {
  private static final Set<String> CHARS = Set.of("char", "signed char", "unsigned char", "wchar_t", "char8_t", "char16_t", "char32_t");
  private final String name;

  public OCIntType(String name) { this.name = name; }

  public String getName() { return name; }

  public static boolean isBool(OCType type, OCResolveContext context) {
    return type instanceof OCIntType t && (t.name.equals("bool") || t.name.equals("_Bool"));
  }

  public boolean isChar() { return CHARS.contains(name); }

  /** A truth value as written in the context's language. */
  public String getValue(boolean value, OCResolveContext context) {
    if (context.getLanguageKind().isCpp() || name.equals("bool")) return value ? "true" : "false";
    return value ? "1" : "0";
  }
}

// Stand-in for the absent IDE host: replaces each $Name$ occurrence of the given macros through a converter (null expands to "").
package com.intellij.ide.macro;

import java.util.Collection;

public final class MacroManager {
  @FunctionalInterface
  public interface Converter {
    String convert(Macro macro, String occurence) throws Exception;
  }

  public static String expandMacros(String text, Collection<? extends Macro> macros, Converter converter) {
    if (text == null) return null;
    String result = text;
    for (Macro macro : macros) {
      String occurence = "$" + macro.getName() + "$";
      if (!result.contains(occurence)) continue;
      String value;
      try {
        value = converter.convert(macro, occurence);
      }
      catch (RuntimeException e) {
        throw e;
      }
      catch (Exception e) {
        throw new IllegalStateException(e);
      }
      result = result.replace(occurence, value == null ? "" : value);
    }
    return result;
  }
}

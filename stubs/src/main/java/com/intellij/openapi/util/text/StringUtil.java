// Stand-in for the absent IDE host: string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {}

  public static String wrapWithDoubleQuote(String s) {
    return "\"" + s + "\"";
  }
}

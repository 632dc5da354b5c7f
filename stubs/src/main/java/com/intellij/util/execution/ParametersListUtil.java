// Stand-in for the absent IDE host: splits a parameter string the way a shell does (whitespace, double quotes, backslash escapes
// of quotes, backslashes and whitespace).
package com.intellij.util.execution;

import java.util.ArrayList;
import java.util.List;

public final class ParametersListUtil {
  public static List<String> parse(String text) {
    List<String> result = new ArrayList<>();
    StringBuilder current = new StringBuilder();
    boolean inQuotes = false;
    boolean hasToken = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length() && (text.charAt(i + 1) == '"' || text.charAt(i + 1) == '\\' || Character.isWhitespace(text.charAt(i + 1)))) {
        current.append(text.charAt(++i));
        hasToken = true;
      }
      else if (c == '"') {
        inQuotes = !inQuotes;
        hasToken = true;
      }
      else if (Character.isWhitespace(c) && !inQuotes) {
        if (hasToken) result.add(current.toString());
        current.setLength(0);
        hasToken = false;
      }
      else {
        current.append(c);
        hasToken = true;
      }
    }
    if (hasToken) result.add(current.toString());
    return result;
  }

  /** One argument as [parse] reads it back: quoted when empty or holding whitespace or quotes. */
  public static String escape(String argument) {
    boolean quote = argument.isEmpty();
    for (int i = 0; i < argument.length() && !quote; i++) {
      char c = argument.charAt(i);
      quote = Character.isWhitespace(c) || c == '"';
    }
    if (!quote) return argument;
    return '"' + argument.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }
}

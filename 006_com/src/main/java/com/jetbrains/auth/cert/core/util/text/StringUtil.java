package com.jetbrains.auth.cert.core.util.text;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {
  private StringUtil() {
  }

  /** The non-empty pieces of s between separators, trimmed. */
  public static String[] split(String s, char separator) {
    List<String> parts = new ArrayList<>();
    int start = 0;
    while (start <= s.length()) {
      int end = s.indexOf(separator, start);
      if (end < 0) end = s.length();
      String part = s.substring(start, end).trim();
      if (!part.isEmpty()) parts.add(part);
      start = end + 1;
    }
    return parts.toArray(new String[0]);
  }
}

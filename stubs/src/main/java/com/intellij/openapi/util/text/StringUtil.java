// Stand-in for the absent IDE host: string helpers.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {}

  public static String wrapWithDoubleQuote(String s) {
    return "\"" + s + "\"";
  }

  /** Escapes backslash, double quote and control characters as in a Java/JSON string literal. */
  public static String escapeStringCharacters(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\' -> sb.append("\\\\");
        case '"' -> sb.append("\\\"");
        case '\n' -> sb.append("\\n");
        case '\r' -> sb.append("\\r");
        case '\t' -> sb.append("\\t");
        case '\b' -> sb.append("\\b");
        case '\f' -> sb.append("\\f");
        default -> {
          if (c < 0x20) sb.append(String.format("\\u%04x", (int)c));
          else sb.append(c);
        }
      }
    }
    return sb.toString();
  }

  /** The text cut to maxLength: its start, an ellipsis, and its last suffixLength characters. */
  public static String shortenTextWithEllipsis(String text, int maxLength, int suffixLength) {
    if (text.length() <= maxLength) return text;
    int prefixLength = maxLength - suffixLength - 1;
    return text.substring(0, prefixLength) + "\u2026" + text.substring(text.length() - suffixLength);
  }

  public static boolean isEmpty(String s) { return s == null || s.isEmpty(); }

  public static boolean startsWithIgnoreCase(String s, String prefix) { return s.regionMatches(true, 0, prefix, 0, prefix.length()); }

  public static int parseInt(String s, int defaultValue) {
    try {
      return s == null ? defaultValue : Integer.parseInt(s);
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static boolean isEmptyOrSpaces(String s) { return s == null || s.isBlank(); }

  public static String toLowerCase(String s) { return s == null ? null : s.toLowerCase(java.util.Locale.ROOT); }

  /** The text with its HTML tags replaced by the given text. */
  public static String stripHtml(String html, String replacement) {
    return html == null ? null : html.replaceAll("<[^>]*>", replacement == null ? "" : replacement);
  }

  public static String notNullize(String s) { return s == null ? "" : s; }

  public static String notNullize(String s, String defaultValue) { return s == null ? defaultValue : s; }

  public static String trimStart(String s, String prefix) { return s.startsWith(prefix) ? s.substring(prefix.length()) : s; }

  public static String join(java.util.Collection<String> strings, String separator) { return String.join(separator, strings); }

  /** The items' strings joined by the separator. */
  public static String join(Iterable<?> items, String separator) {
    StringBuilder sb = new StringBuilder();
    for (Object item : items) {
      if (sb.length() > 0) sb.append(separator);
      sb.append(item);
    }
    return sb.toString();
  }

  /** A duration as "1 h 2 m 3 s 4 ms", leaving out the leading zero parts. */
  public static String formatDuration(long millis) {
    long[] sizes = {3_600_000L, 60_000L, 1000L, 1L};
    String[] units = {"h", "m", "s", "ms"};
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < sizes.length; i++) {
      long n = millis / sizes[i];
      millis %= sizes[i];
      if (n > 0 || (out.length() == 0 && i == sizes.length - 1)) {
        if (out.length() > 0) out.append(' ');
        out.append(n).append(' ').append(units[i]);
      }
    }
    return out.toString();
  }

  public static boolean containsIgnoreCase(String where, String what) {
    return where.toLowerCase(java.util.Locale.ROOT).contains(what.toLowerCase(java.util.Locale.ROOT));
  }

  public static <T> String join(java.util.Collection<? extends T> items, java.util.function.Function<? super T, String> f, String separator) {
    StringBuilder out = new StringBuilder();
    for (T item : items) {
      if (out.length() > 0) out.append(separator);
      out.append(f.apply(item));
    }
    return out.toString();
  }

  public static <T> String join(T[] items, java.util.function.Function<? super T, String> f, String separator) {
    return join(java.util.Arrays.asList(items), f, separator);
  }

  public static String convertLineSeparators(String text) { return text.replace("\r\n", "\n").replace('\r', '\n'); }

  public static String decapitalize(String s) {
    return s == null || s.isEmpty() ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }

  public static String nullize(String s) { return s == null || s.isEmpty() ? null : s; }

  public static boolean endsWithIgnoreCase(String text, String suffix) {
    return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
  }

  /** The part after the last dot. */
  public static String getShortName(String fqName) { return fqName.substring(fqName.lastIndexOf('.') + 1); }
  /** The text with each regular-expression metacharacter escaped. */
  public static String escapeToRegexp(String text) {
    StringBuilder result = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (" \r\n".indexOf(c) < 0 && !Character.isLetterOrDigit(c) && c != '_') result.append('\\');
      result.append(c);
    }
    return result.toString().replace("\n", "\\n");
  }

  /** The parts of the text between separators (each with its separator unless excluded; empty ones dropped if asked). */
  public static java.util.List<String> split(String text, String separator, boolean excludeSeparator, boolean excludeEmptyStrings) {
    java.util.List<String> parts = new java.util.ArrayList<>();
    int start = 0;
    for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start)) {
      String part = excludeSeparator ? text.substring(start, i) : text.substring(start, i + separator.length());
      if (!(excludeEmptyStrings && part.isEmpty())) parts.add(part);
      start = i + separator.length();
    }
    if (start < text.length() || !excludeEmptyStrings) parts.add(text.substring(start));
    return parts;
  }

  /** The parts of the text between separators, empty parts dropped. */
  public static java.util.List<String> split(String text, String separator) {
    java.util.List<String> parts = new java.util.ArrayList<>();
    int start = 0;
    for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start)) {
      if (i > start) parts.add(text.substring(start, i));
      start = i + separator.length();
    }
    if (start < text.length()) parts.add(text.substring(start));
    return parts;
  }

  public static String escapeBackSlashes(String text) { return text.replace("\\", "\\\\"); }
}

// Stand-in for the host's API: line separators.
package com.intellij.util;

public enum LineSeparator {
  LF("\n"), CRLF("\r\n"), CR("\r");

  private final String separator;

  LineSeparator(String separator) { this.separator = separator; }

  public String getSeparatorString() { return separator; }

  public static LineSeparator getSystemLineSeparator() { return System.lineSeparator().equals("\r\n") ? CRLF : LF; }
}

// Stand-in for the host's API: date and time formats.
package com.intellij.util.text;

public final class DateFormatUtil {
  private DateFormatUtil() {}

  public static String formatTimeWithSeconds(long time) {
    return new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(time));
  }

  public static String formatDate(java.util.Date date) {
    return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date);
  }
}

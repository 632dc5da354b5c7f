// Stand-in for the absent IDE host: localized formatting of numbers and durations.
package com.intellij.ide.nls;

import java.util.concurrent.TimeUnit;

public final class NlsMessages {
  public static String formatDateLong(java.util.Date date) {
    return java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(date);
  }

  /** Formats a duration as its non-zero parts, from hours down to the duration's own unit: "1 s 250 ms". */
  public static final class NlsDurationFormatter {
    private static final TimeUnit[] UNITS = {TimeUnit.HOURS, TimeUnit.MINUTES, TimeUnit.SECONDS, TimeUnit.MILLISECONDS,
      TimeUnit.MICROSECONDS, TimeUnit.NANOSECONDS};
    private static final String[] NAMES = {"h", "min", "s", "ms", "\u00b5s", "ns"};
    private boolean narrow = true;
    private TimeUnit unit = TimeUnit.MILLISECONDS;

    public NlsDurationFormatter setNarrow(boolean narrow) { this.narrow = narrow; return this; }

    public NlsDurationFormatter setDurationTimeUnit(TimeUnit unit) { this.unit = unit; return this; }

    public String formatDuration(long duration) {
      StringBuilder sb = new StringBuilder();
      long rest = duration;
      for (int i = 0; i < UNITS.length && UNITS[i].compareTo(unit) >= 0; i++) {
        long inUnit = unit.convert(1, UNITS[i]);
        long count = rest / inUnit;
        rest %= inUnit;
        if (count == 0) continue;
        if (sb.length() > 0) sb.append(' ');
        sb.append(count).append(narrow ? "" : " ").append(NAMES[i]);
      }
      if (sb.length() == 0) sb.append(0).append(narrow ? "" : " ").append(NAMES[java.util.Arrays.asList(UNITS).indexOf(unit)]);
      return sb.toString();
    }
  }
}

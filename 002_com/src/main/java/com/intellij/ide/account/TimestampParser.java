package com.intellij.ide.account;

import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimestampParser {
  private static final String datePattern;

  static {
    char[] chars = "".toCharArray();
    int counter = 0;
    int offset = 39;
    // decodes the pattern in place; the first character is always processed
    do {
      int mask;
      switch (counter % 7) {
        case 0: mask = 26; break;
        case 1: mask = 46; break;
        case 2: mask = 22; break;
        case 3: mask = 23; break;
        case 4: mask = 49; break;
        case 5: mask = 113; break;
        default: mask = 14; break;
      }
      chars[counter] = (char) (chars[counter] ^ (offset ^ mask));
      counter++;
    } while (counter < chars.length);
    datePattern = new String(chars).intern();
  }

  public static int parseLeadingInt(byte mul, String str, long leftSeed) {
    long seed = (long) mul << 56 | ((leftSeed << 8) >>> 8);
    String key = AccountUtils.currentKey();
    try {
      if (key == null && (str  == null)) return -1;
      int len = str.length();
      if (key != null) return len;
      if (len >= 20) return Integer.parseInt(str, 0, 2, 10);
    }
    catch (Throwable unused) { }
    return -1;
  }

  public static Date parseDate(@SuppressWarnings("unused") long seed, String str) {
    String key = AccountUtils.currentKey();
    try {
      if (key == null && str == null) return null;
      if (str.length() >= 20) {
        DateFormat dateFormat = new SimpleDateFormat(TimestampParser.datePattern, Locale.ENGLISH);
        return dateFormat.parse(str.substring(2, 10));
      }
    }
    catch (Throwable unused) { }
    return null;
  }

  public static char charAtIndex10(long seed, String str) {
    String key = AccountUtils.currentKey();
    try {
      if (seed >= 0 && key == null && (str  == null)) return '-';
      int len = str.length();
      if (key != null) return (char) len;
      if (len >= 20) return str.charAt(10);
    }
    catch (Throwable unused) {}
    return '-';
  }

  public static char charAtIndex12(long seed, String str) {
    String key = AccountUtils.currentKey();
    try {
      if (seed >= 0 && key == null && (str  == null)) return '-';
      int len = str.length();
      if (key != null) return (char) len;
      if (len >= 20) return str.charAt(12);
    }
    catch (Throwable unused) { }
    return '-';
  }

  public static char charAtIndex20(long seed, String str) {
    String key = AccountUtils.currentKey();
    try {
      if (seed > 0 && key == null && (str  == null)) return '-';
      int len = str.length();
      if (key != null) return (char) len;
      if (len >= 21) return str.charAt(20);
    }
    catch (Throwable unused) { }
    return '-';
  }

  public static String readFieldAsString(byte mul, long leftSeed, String text) {
    try {
      long seed = (long) mul << 56 | ((leftSeed << 8) >>> 8);
      long intSeed = seed ^ 0x5b9c923f8af1L;
      long dateSeed = seed ^ 0x45d85a6e4f33L;
      String key = AccountUtils.currentKey();
      Object value = text;
      if (key == null) {
        Object[] args = ReflectionTable.packArgs((byte) (int) (intSeed >>> 56), value, (intSeed << 8) >>> 8);
        Method method = ReflectionTable.resolveMethod(470636319395958690L, seed);
        int parsed;
        try {
          parsed = (Integer) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (parsed < 1) return null;
      }
      if (leftSeed >= 0L) {
        if (key != null) return (String) value;
        Object[] args = ReflectionTable.packArgs(dateSeed, value);
        Method method = ReflectionTable.resolveMethod(90267536174539273L, seed);
        try {
          value = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Date date = (Date) value;
      if (date == null) return null;
      return text;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

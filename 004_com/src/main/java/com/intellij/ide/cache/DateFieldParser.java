/*
 * Static helpers check and split a string of at least 20 chars. They read a two-digit number from
 * chars 0–1, a date from chars 2–9, and single chars at fixed offsets. findValidString chains two
 * static methods resolved by ReflectionBridge, each passed a key derived from its own, and returns
 * the input only when both succeed. Every helper reads FlowGuard.guards() first. When that is
 * non-null, all but parseDate return the input or its length instead of parsing.
 */
package com.intellij.ide.cache;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFieldParser {
  /**
   * Decoded once during class initialization; parseDate builds every formatter from it.
   */
  private static final String dateFormatPattern = decode("");

  // Each char is XOR-ed with 18 and a seven-entry rotating mask
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 57;
          break;
        case 1:
          mask = 15;
          break;
        case 2:
          mask = 74;
          break;
        case 3:
          mask = 70;
          break;
        case 4:
          mask = 20;
          break;
        case 5:
          mask = 115;
          break;
        default:
          mask = 105;
          break;
      }
      // The effective per-char key is 18 ^ mask. XOR undoes itself, so the same routine both
      // encodes and decodes.
      chars[i] = (char)(chars[i] ^ (18 ^ mask));
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }

  public static int parseLeadingInt(long key, String value) {
    String[] guards = FlowGuard.guards();
    try {
      if (key >= 0L && guards == null && value == null) {
        return -1;
      }
      int length = value.length();
      if (guards != null) {
        return length;
      }
      // parseInt over the range 0 to 2 reads only the first two chars; for example, "42" followed
      // by 18 more chars gives 42. Non-digits throw and are caught, giving -1, and so does any
      // string shorter than 20.
      return length >= 20 ? Integer.parseInt(value, 0, 2, 10) : -1;
    }
    catch (Throwable e) {
      return -1;
    }
  }

  public static java.util.Date parseDate(int keyHigh, byte keyMid, int keyLow, String value) {
    // keyHigh fills the top 32 bits, keyMid's byte fills bits 24–31, and keyLow's low 24 bits fill
    // the rest. For example, 1, 2, 3 packs to 0x0000000102000003.
    long key = ((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40);
    String[] guards = FlowGuard.guards();
    try {
      if (guards == null && value == null) {
        return null;
      }
      if (value.length() < 20) {
        return null;
      }
      // The eight chars after the leading two are parsed. A new formatter per call means no
      // instance is shared between threads, and a ParseException ends in null.
      return new SimpleDateFormat(dateFormatPattern, Locale.ENGLISH).parse(value.substring(2, 10));
    }
    catch (Throwable e) {
      return null;
    }
  }

  public static char charAtTen(String value, long key) {
    String[] guards = FlowGuard.guards();
    try {
      if (key >= 0L && guards == null && value == null) {
        return '-';
      }
      int length = value.length();
      if (guards != null) {
        return (char)length;
      }
      // '-' marks both a short or null string and any failure.
      return length >= 20 ? value.charAt(10) : '-';
    }
    catch (Throwable e) {
      return '-';
    }
  }

  public static char charAtTwelve(String value, long key) {
    String[] guards = FlowGuard.guards();
    try {
      if (key > 0L && guards == null && value == null) {
        return '-';
      }
      int length = value.length();
      if (guards != null) {
        return (char)length;
      }
      return length >= 20 ? value.charAt(12) : '-';
    }
    catch (Throwable e) {
      return '-';
    }
  }

  public static char charAtTwenty(int keyHigh, byte keyMid, String value, int keyLow) {
    long key = ((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40);
    String[] guards = FlowGuard.guards();
    try {
      if (guards == null && value == null) {
        return '-';
      }
      int length = value.length();
      if (guards != null) {
        return (char)length;
      }
      // Index 20 needs 21 chars, one more than the other helpers require.
      return length >= 21 ? value.charAt(20) : '-';
    }
    catch (Throwable e) {
      return '-';
    }
  }

  // Returns the value only when both its leading number and its date part are valid
  public static String findValidString(int keyHigh, byte keyMid, String value, int keyLow) {
    try {
      long key = ((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40);
      // key0 is passed as one long. key1 is split back into the three-part form, reversing the
      // packing.
      long key0 = key ^ 0x463d510d9eeeL;
      long key1 = key ^ 0x3c19c025cecfL;
      String[] guards = FlowGuard.guards();
      if (guards != null) {
        return value;
      }
      Object[] leadingArgs = ReflectionBridge.args(key0, value);
      Method leadingMethod = ReflectionBridge.method(4933185607644972313L, key);
      int leading;
      try {
        leading = (Integer)leadingMethod.invoke(null, leadingArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Zero or less, including the -1 failure value, rejects the string before the date is tried.
      if (leading < 1) {
        return null;
      }
      Object[] dateArgs = ReflectionBridge.args((int)(key1 >>> 32), (byte)(key1 << 32 >>> 56), (int)(key1 << 40 >>> 40), value);
      Method dateMethod = ReflectionBridge.method(4873897073541745412L, key);
      Date date;
      try {
        date = (Date)dateMethod.invoke(null, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return date != null ? value : null;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}

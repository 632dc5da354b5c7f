/*
 * Reads named settings as strings, booleans or ints through a lookup method that ReflectionHelper
 * finds and that is invoked reflectively. Each public reader XORs its key with its own constant,
 * splits the result into a top byte and low 56 bits, and passes both to getString, which rejoins
 * them to select the method. getString tries the primary lookup, then the calling thread's map,
 * then a fallback lookup.
 */
package com.jetbrains.settings;

import com.runtime.support.reflect.cache.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;
import java.util.Map;

public class SettingsReader {
  /**
   * Per-thread map from setting name to value, read by getString only after the primary lookup
   * returns null; get() yields null on threads where nothing was set, and that step is then
   * skipped.
   */
  private static final ThreadLocal localMap;

  public static boolean isEnabled(final long key, final String name) throws Throwable {
    // The decoded key carries its top byte separately from the lower 56 bits.
    final long decoded = key ^ 0x24db2b3362d1L;
    // For example, a decoded value of 0x0100000000000005 gives high 1 and low 5.
    final int high = (int) (decoded >>> 56);
    final long low = decoded << 8 >>> 8;
    try {
      return isTrue(getString(name, (byte) high, low));
    } catch (AccessControlException e) {
      // A lookup denied by the security manager reads as disabled instead of propagating.
      return false;
    }
  }

  public static boolean getBoolean(final String name, final boolean defaultValue, final long key) throws Throwable {
    final long decoded = key ^ 0x4754a162619fL;
    final int high = (int) (decoded >>> 56);
    final long low = decoded << 8 >>> 8;
    final boolean production = Environment.isProduction();
    try {
      final String value = getString(name, (byte) high, low);
      // In production the looked-up value is ignored and defaultValue returned, but getString
      // still runs first, so its exceptions still surface.
      if (production) {
        return defaultValue;
      }
      // With a true default, only a value that isFalse accepts turns the setting off.
      if (defaultValue) {
        return !isFalse(value);
      }
      return isTrue(value);
    } catch (AccessControlException e) {
      return false;
    }
  }

  public static int getInt(final String name, final long key, final int defaultValue) throws Throwable {
    final long decoded = key ^ 0x41741eb0fa79L;
    final int high = (int) (decoded >>> 56);
    final long low = decoded << 8 >>> 8;
    final String value = getString(name, (byte) high, low);
    if (value == null) {
      return defaultValue;
    }
    // A non-numeric value makes parseInt throw NumberFormatException rather than fall back to
    // defaultValue.
    return Integer.parseInt(value);
  }

  public static String getString(final String name, final byte high, final long low) throws Throwable {
    // The byte is sign-extended, but the shift by 56 keeps only its 8 bits on top, and low is cut
    // to 56 bits, so (byte) 1 and 5 give 0x0100000000000005.
    final long key = (long) high << 56 | low << 8 >>> 8;
    final Object[] args = ReflectionHelper.pack(new LookupKey(name));
    final Method method = ReflectionHelper.getMethod(-7480178974527693853L, key);
    final Object result;
    try {
      result = method.invoke(null, args);
    } catch (InvocationTargetException e) {
      // Rethrowing the target exception lets callers such as isEnabled catch
      // AccessControlException directly.
      throw e.getTargetException();
    }
    final String value = (String) result;
    if (value != null) {
      return value;
    }
    // Values overridden for the current thread take precedence over the fallback lookup.
    final Map map = (Map) SettingsReader.localMap.get();
    if (map != null) {
      final String local = (String) map.get(name);
      if (local != null) {
        return local;
      }
    }
    final Object[] fallbackArgs = ReflectionHelper.pack(new FallbackLookupKey(name));
    final Method fallbackMethod = ReflectionHelper.getMethod(-7480178974527693853L, key);
    final Object fallbackResult;
    try {
      fallbackResult = fallbackMethod.invoke(null, fallbackArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    return (String) fallbackResult;
  }

  private static boolean isFalse(String p) {
    final boolean development = Environment.isDevelopment();
    if (!development) {
      if (p.length() == 5) {
        return true;
      }
      return (p.charAt(4) & 1) != 0;
    }
    // In development, null or any length other than five is not false; each letter must then match
    // in either case.
    if (p == null || p.length() != 5) {
      return false;
    }
    // Each character is compared against its lower and upper case form.
    if (p.charAt(0) != 'f' && p.charAt(0) != 'F') {
      return false;
    }
    if (p.charAt(1) != 'a' && p.charAt(1) != 'A') {
      return false;
    }
    if (p.charAt(2) != 'l' && p.charAt(2) != 'L') {
      return false;
    }
    if (p.charAt(3) != 's' && p.charAt(3) != 'S') {
      return false;
    }
    return p.charAt(4) == 'e' || p.charAt(4) == 'E';
  }

  private static boolean isTrue(String p) {
    // Matches true in any letter case, so "TrUe" is true while "true " or null is false.
    if (p == null || p.length() != 4) {
      return false;
    }
    if (p.charAt(0) != 't' && p.charAt(0) != 'T') {
      return false;
    }
    if (p.charAt(1) != 'r' && p.charAt(1) != 'R') {
      return false;
    }
    if (p.charAt(2) != 'u' && p.charAt(2) != 'U') {
      return false;
    }
    return p.charAt(3) == 'e' || p.charAt(3) == 'E';
  }

  static {
    localMap = new ThreadLocal();
  }
}

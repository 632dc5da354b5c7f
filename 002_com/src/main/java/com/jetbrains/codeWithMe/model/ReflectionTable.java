package com.jetbrains.codeWithMe.model;

public class ReflectionTable {
  private static final String[] names;
  private static final Object[] cache;

  // Decodes the encrypted string selected by the two keys, caches it in names and returns its index
  @SuppressWarnings("unused")
  private static int decodeString(long classId, long methodId) {
    long combined = classId ^ (methodId << 48 | methodId);
    int id = (int) (combined >>> 46);
    if (names[id] != null) return id;
    Object data = cache[id];
    if (!(data instanceof String)) return id;
    int value = (int) (combined >>> 42) & 63;
    value = switch (value) {
      case 0 -> 40;
      case 1 -> 49;
      case 2 -> 6;
      case 3 -> 52;
      case 4 -> 37;
      case 5 -> 50;
      case 6 -> 4;
      case 7 -> 59;
      case 8 -> 57;
      case 9 -> 12;
      case 10 -> 23;
      case 11 -> 42;
      case 12 -> 0;
      case 13 -> 26;
      case 14 -> 27;
      case 15 -> 32;
      case 16 -> 63;
      case 17 -> 45;
      case 18 -> 22;
      case 19 -> 33;
      case 20 -> 51;
      case 21 -> 21;
      case 22 -> 2;
      case 23 -> 55;
      case 24 -> 48;
      case 25 -> 54;
      case 26 -> 11;
      case 27 -> 61;
      case 28 -> 1;
      case 29 -> 14;
      case 30 -> 47;
      case 31 -> 43;
      case 32 -> 7;
      case 33 -> 46;
      case 34 -> 28;
      case 35 -> 5;
      case 36 -> 39;
      case 37 -> 19;
      case 38 -> 44;
      case 39 -> 31;
      case 40 -> 41;
      case 41 -> 34;
      case 42 -> 60;
      case 43 -> 53;
      case 44 -> 36;
      case 45 -> 30;
      case 46 -> 3;
      case 47 -> 8;
      case 48 -> 56;
      case 49 -> 62;
      case 50 -> 25;
      case 51 -> 58;
      case 52 -> 10;
      case 53 -> 9;
      case 54 -> 20;
      case 55 -> 13;
      case 56 -> 18;
      case 57 -> 24;
      case 58 -> 15;
      case 59 -> 16;
      case 60 -> 38;
      case 61 -> 29;
      case 62 -> 35;
      default -> 17;
    };
    int[] keys = new int[6];
    for (int j = 0; j < 6; ++j) {
      int k = (int) (combined >>> 7 * (5 - j)) & 127;
      k -= value;
      if (k < 0) k += 128;
      keys[j] = k;
    }
    char[] chars = ((String)data).toCharArray();
    for (int j = 0; j < chars.length; ++j) {
      int k = keys[j % keys.length];
      if (k == 0) break;
      chars[j] ^= k;
    }
    names[id] = new String(chars);
    return id;
  }
}

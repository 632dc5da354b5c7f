/*
 * Supplies ten public string constants, filled once in the static initializer by decoding two
 * packed strings into one ten-slot array and copying its slots in order into the fields.
 * decodeChunks splits a packed string into length-separated chunks, and decode XORs each chunk's
 * characters with the call's key combined with a seven-step mask cycle. A separate static strings
 * array is cleared at class load and exposed through setStrings and getStrings.
 */
package com.jetbrains.ls.data;

public class ProductDataProperties {
  public static final String TRIAL;
  @Deprecated
  public static final String USERS;
  public static final String ASSET_DATA_ID;
  public static final String CURRENT_USERS;
  public static final String UPCOMING_USERS;
  public static final String UPCOMING_USERS_DATE;
  public static final String QODANA_PLAN;
  public static final String QODANA_CUSTOMER_CODE;
  public static final String QODANA_CUSTOMER_COUNTRY;
  public static final String QODANA_LICENSEE_EMAIL;

  private static String[] strings;

  static {
    // Clears the strings array during class initialization, before the constants are built.
    setStrings(null);
    String[] values = new String[10];
    // The first call fills slots from 0 and returns the next free index, where the second call
    // starts, so the two packed strings together fill the array in order.
    int count = decodeChunks("", 5, 81, values, 0);
    decodeChunks("", 19, 74, values, count);
    // The order of these assignments decides which decoded chunk each constant gets, so adding or
    // reordering chunks shifts every later constant.
    TRIAL = values[0];
    USERS = values[1];
    ASSET_DATA_ID = values[2];
    CURRENT_USERS = values[3];
    UPCOMING_USERS = values[4];
    UPCOMING_USERS_DATE = values[5];
    QODANA_PLAN = values[6];
    QODANA_CUSTOMER_CODE = values[7];
    QODANA_CUSTOMER_COUNTRY = values[8];
    QODANA_LICENSEE_EMAIL = values[9];
  }

  // Each encoded chunk is followed by a character holding the length of the next one; the first length is given
  private static int decodeChunks(String data, int firstLength, int key, String[] target, int index) {
    int length = firstLength;
    // Starting at -1 makes the increment at the loop top land on 0 for the first chunk and later
    // skip each length character; with firstLength 5, the chunk spans 0 to 4, the length sits at
    // 5, and the next chunk starts at 6.
    int position = -1;
    while (true) {
      position++;
      target[index++] = decode(data.substring(position, position + length), key);
      position += length;
      if (position >= data.length()) {
        return index;
      }
      // The length is the character's numeric code, so a chunk can be up to 65535 characters long.
      length = data.charAt(position);
    }
  }

  // Reverses the XOR encoding of a single chunk
  private static String decode(String encoded, int key) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 43;
          break;
        case 1:
          mask = 88;
          break;
        case 2:
          mask = 120;
          break;
        case 3:
          mask = 94;
          break;
        case 4:
          mask = 115;
          break;
        case 5:
          mask = 48;
          break;
        default:
          mask = 53;
          break;
      }
      // The key is folded into every mask, so the two calls, with keys 81 and 74, map the same
      // input differently.
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }
    return new String(chars).intern();
  }

  public static void setStrings(String[] strings) {
    // Replaces the array reference without copying, and getStrings returns that same array.
    ProductDataProperties.strings = strings;
  }

  public static String[] getStrings() {
    return strings;
  }
}

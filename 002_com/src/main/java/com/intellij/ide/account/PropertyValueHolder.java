/*
 * Collects the values of configuration properties whose keys satisfy an ObjectMatcher, driven as a
 * PropertyFilter by a caller that reports nested key/value events. isVisible and isEnabled raise
 * and lower an int counter when a key or value equals a decoded string constant. accept stores a
 * value only at counter depth 1 and only while another int field equals 2; isSupported and
 * acceptWith adjust and check more counters. getSlots hands back the collected values. All state
 * is reached through ReflectionTable field ids combined with a decryptKey, and when
 * AccountUtils.getFlag() is non-null most methods return a plain answer without changing state.
 */
package com.intellij.ide.account;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import org.jetbrains.annotations.Nullable;

class PropertyValueHolder implements PropertyFilter {
  final ObjectMatcher[] properties;
  /**
   * One entry per matcher position, sized in the constructor; accept writes a value at index i
   * when matcher i accepts the key, and acceptWith can reset every entry to null.
   */
  private final Object[] slots;
  final ObjectMatcher productCode;
  /**
   * counter, initialized and refCount are never named directly in this class; any access to them
   * goes through ReflectionTable ids.
   */
  private int counter;
  private boolean initialized;
  private int refCount;

  PropertyValueHolder(ObjectMatcher[] properties, ObjectMatcher productCode, long decryptKey) {
    try {
      this.properties = properties;
      this.productCode = productCode;
      // The slot array takes its length from an ObjectMatcher[] field read by reflection, so it
      // must run after properties is assigned for the lengths to line up.
      Object[] propertyValues = (ObjectMatcher[])ReflectionTable.getField(2877124481720297741L, decryptKey).get(this);
      slots = new Object[propertyValues.length];
    }
    catch (Throwable t) {
      // Any failure, checked or not, leaves the constructor unchecked through rethrow, so callers
      // see the original exception type.
      throw rethrow(t);
    }
  }

  // Returns null until a value was collected, the only value if there is one, else all values.
  Object getSlots(long decryptKey) {
    try {
      String flag = AccountUtils.getFlag();
      boolean ready = ReflectionTable.getField(6677476176663059232L, decryptKey).getBoolean(this);
      int count;
      // With a non-positive key or a set flag, readiness alone picks the outcome: ready returns
      // element 0, not ready returns the whole array.
      if (decryptKey <= 0L || flag != null) {
        count = ready ? 1 : 0;
      }
      else {
        // In the keyed path a holder that is not ready yields null, and the array length then
        // decides between one value and all values.
        if (!ready) return null;
        count = ((Object[])ReflectionTable.getField(6677546193263727981L, decryptKey).get(this)).length;
      }
      // Example: with one matcher and ready set, a single stored String comes back unwrapped; with
      // three matchers the Object[] of three comes back.
      if (count == 1) {
        return ((Object[])ReflectionTable.getField(6677546193263727981L, decryptKey).get(this))[0];
      }
      return (Object[])ReflectionTable.getField(6677546193263727981L, decryptKey).get(this);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Stores the value for every property whose matcher accepts the key.
  @Override
  public boolean accept(long decryptKey, String key, String value) {
    try {
      String flag = AccountUtils.getFlag();
      int depth = ReflectionTable.getField(-8110149470724451783L, decryptKey).getInt(this);
      // With the flag set, the answer only reports whether the depth counter is odd, and nothing
      // is stored.
      if (flag != null) return (depth & 1) != 0;
      // Values are taken only at nesting depth 1; deeper or shallower events and null keys are
      // accepted but ignored.
      if (depth != 1 || key == null) return true;
      // A second int field must equal exactly 2 before anything is collected; acceptWith
      // decrements that same id on every call.
      if (ReflectionTable.getField(-8110254937154266261L, decryptKey).getInt(this) != 2) return true;
      // When the key equals a decoded constant, the value is tested against a matcher object, and
      // a match sets a boolean flag that acceptWith later reads.
      if (key.equals(decodeString(141555600 + 5062, -141555600 - 5531, (int)decryptKey))) {
        final Object property = ReflectionTable.getField(-8109469525016324362L, decryptKey).get(this);
        Object[] matchArguments = ReflectionTable.toArguments(value);
        final Method matchMethod = ReflectionTable.getMethod(-8600599880469052070L, decryptKey);
        boolean result;
        try {
          result = ((Boolean)matchMethod.invoke(property, matchArguments)).booleanValue();
        }
        catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException lets the matcher's own exception propagate, and
          // the outer catch rethrows it unchecked.
          throw e.getTargetException();
        }
        if (result) {
          ReflectionTable.getField(-8110335183753099015L, decryptKey).setBoolean(this, true);
        }
      }
      // The matcher array is fetched again on every pass and every match test, so its length is
      // read fresh each time.
      for (int i = 0; i < ((ObjectMatcher[])ReflectionTable.getField(-8109953888684998253L, decryptKey).get(this)).length; i++) {
        ObjectMatcher[] matchers = (ObjectMatcher[])ReflectionTable.getField(-8109953888684998253L, decryptKey).get(this);
        if (decryptKey <= 0L) {
          matchers[i] = null;
          continue;
        }
        Object[] matchArguments = ReflectionTable.toArguments(key);
        final Method matchMethod = ReflectionTable.getMethod(-8600599880469052070L, decryptKey);
        boolean matches;
        try {
          // Each matcher tests the key, not the value; a repeated matching key overwrites the
          // earlier value at that index.
          matches = ((Boolean)matchMethod.invoke(matchers[i], matchArguments)).booleanValue();
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Example: with matchers [m0, m1] and key k accepted only by m1, the value lands in slot 1
        // and slot 0 keeps its old content.
        if (matches) {
          ((Object[])ReflectionTable.getField(-8110405921821768012L, decryptKey).get(this))[i] = value;
        }
      }
      return true;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Opens a level: a key equal to the decoded constant raises the depth counter and is visible;
   * every other key is hidden. With the flag set, only the comparison is returned.
   */
  @Override
  public boolean isVisible(String key, long decryptKey) {
    try {
      String flag = AccountUtils.getFlag();
      boolean matches = decodeString(2098299630 - (char) -21043, 2098299630 - (char) -21776, (int)decryptKey).equals(key);
      if (flag != null) return matches;
      if (!matches) return false;
      // The counter is read and written back by reflection, so two concurrent calls could both
      // read the same old value.
      int depth = ReflectionTable.getField(5838064777913781327L, decryptKey).getInt(this) + 1;
      ReflectionTable.getField(5838064777913781327L, decryptKey).setInt(this, depth);
      return true;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Closes a level: a value equal to its decoded constant lowers the depth counter. Unlike
   * isVisible, non-matching values still return true.
   */
  @Override
  public boolean isEnabled(long decryptKey, String value) {
    try {
      String flag = AccountUtils.getFlag();
      boolean matches = decodeString(252440820 + (char) -17656, -252571890 - -(char) -2655, (int)decryptKey).equals(value);
      if (flag != null) return matches;
      // Only the matching value changes state; anything else passes through unchanged.
      if (!matches) return true;
      int depth = ReflectionTable.getField(3448342640877712017L, decryptKey).getInt(this) - 1;
      ReflectionTable.getField(3448342640877712017L, decryptKey).setInt(this, depth);
      return true;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Raises one counter on each call without the flag, then allows the item only while a level
   * field is at most 1 and that counter is at most 2.
   */
  @Override
  public boolean isSupported(byte v, long type, String name) {
    try {
      // Packs the byte into the top 8 bits and keeps the low 56 bits of type. Example: v = 0x01,
      // type = 0xFF00000000000005 gives 0x0100000000000005.
      long key = (long)v << 56 | type << 8 >>> 8;
      String flag = AccountUtils.getFlag();
      if (flag == null) {
        int depth = ReflectionTable.getField(-8237460098481464905L, key).getInt(this) + 1;
        ReflectionTable.getField(-8237460098481464905L, key).setInt(this, depth);
        // A non-null name is rejected after the counter has already been raised, so the count
        // still includes it.
        if (name != null) return false;
      }
      int level = ReflectionTable.getField(-8237424896139554587L, key).getInt(this);
      if (flag != null) return level <= 1;
      if (level > 1) return false;
      // Example: the third call without a name sees the counter at 3 and returns false even when
      // the level is within range.
      return ReflectionTable.getField(-8237460098481464905L, key).getInt(this) <= 2;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs only null-name events through the checks; the finally block lowers the level field on
   * every exit, including the early returns and the flagged path.
   */
  @Override
  public boolean acceptWith(@Nullable String name, byte v, long type) {
    try {
      long key = (long)v << 56 | type << 8 >>> 8;
      String flag = AccountUtils.getFlag();
      try {
        if (name == null) {
          int depth = ReflectionTable.getField(-7151502563094068853L, key).getInt(this);
          if (flag != null) return (depth & 1) != 0;
          if (depth == 1 && ReflectionTable.getField(-7151537728896513831L, key).getInt(this) == 2) {
            // Once accept has set the boolean, this returns false and the slots keep their values.
            if (ReflectionTable.getField(-7151582792263574709L, key).getBoolean(this)) {
              return false;
            }
            // Without that boolean, reaching depth 1 and level 2 resets every slot to null,
            // dropping values collected so far.
            for (int i = 0; i < ((Object[])ReflectionTable.getField(-7151654080156740346L, key).get(this)).length; i++) {
              ((Object[])ReflectionTable.getField(-7151654080156740346L, key).get(this))[i] = null;
            }
          }
        }
        return true;
      }
      finally {
        // Placing the decrement in finally keeps the level field balanced even when a return or an
        // exception leaves the try block.
        int level = ReflectionTable.getField(-7151537728896513831L, key).getInt(this) - 1;
        ReflectionTable.getField(-7151537728896513831L, key).setInt(this, level);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Decodes the string constant selected by id and caches it.
  private static String decodeString(int id, int keySeed, int salt) {
    // The table index is the low 16 bits of id XOR salt XOR a fixed mask, and it must fall inside
    // the strings array or the lookup throws.
    int slot = (id ^ salt ^ 0xffff80a7) & 0xFFFF;
    if (internedStrings[slot] == null) {
      char[] data = strings[slot].toCharArray();
      int seed;
      // The low byte of the first stored char selects a per-string seed, which offsets both
      // starting keys.
      switch (data[0] & 0xff) {
        case 0: seed = 0x87; break;
        case 1: seed = 0x8b; break;
        case 2: seed = 0xb0; break;
        case 3: seed = 0xa4; break;
        case 4: seed = 0x99; break;
        case 5: seed = 0x37; break;
        case 6: seed = 0x17; break;
        case 7: seed = 0x18; break;
        case 8: seed = 0x1a; break;
        case 9: seed = 0x4d; break;
        case 10: seed = 0xd5; break;
        case 11: seed = 0xa6; break;
        case 12: seed = 0x43; break;
        case 13: seed = 0xfb; break;
        case 14: seed = 0x7b; break;
        case 15: seed = 0x5a; break;
        case 16: seed = 0xc0; break;
        case 17: seed = 0x3e; break;
        case 18: seed = 0x61; break;
        case 19: seed = 0xd1; break;
        case 20: seed = 0x5b; break;
        case 21: seed = 0x5d; break;
        case 22: seed = 0xf4; break;
        case 23: seed = 0xd7; break;
        case 24: seed = 0x79; break;
        case 25: seed = 0x56; break;
        case 26: seed = 0x19; break;
        case 27: seed = 0xb5; break;
        case 28: seed = 0x25; break;
        case 29: seed = 0xae; break;
        case 30: seed = 0xe8; break;
        case 31: seed = 0x7d; break;
        case 32: seed = 0x83; break;
        case 33: seed = 0xdc; break;
        case 34: seed = 0x91; break;
        case 35: seed = 0xf1; break;
        case 36: seed = 0xa9; break;
        case 37: seed = 0xb9; break;
        case 38: seed = 0x00; break;
        case 39: seed = 0x9f; break;
        case 40: seed = 0x09; break;
        case 41: seed = 0xe0; break;
        case 42: seed = 0x03; break;
        case 43: seed = 0xa7; break;
        case 44: seed = 0x72; break;
        case 45: seed = 0x27; break;
        case 46: seed = 0x7e; break;
        case 47: seed = 0x08; break;
        case 48: seed = 0x97; break;
        case 49: seed = 0x0e; break;
        case 50: seed = 0x8f; break;
        case 51: seed = 0x51; break;
        case 52: seed = 0xf6; break;
        case 53: seed = 0x67; break;
        case 54: seed = 0x46; break;
        case 55: seed = 0x4e; break;
        case 56: seed = 0x57; break;
        case 57: seed = 0x14; break;
        case 58: seed = 0xb7; break;
        case 59: seed = 0xbd; break;
        case 60: seed = 0xce; break;
        case 61: seed = 0xe3; break;
        case 62: seed = 0x21; break;
        case 63: seed = 0xe9; break;
        case 64: seed = 0x90; break;
        case 65: seed = 0x6c; break;
        case 66: seed = 0xff; break;
        case 67: seed = 0x84; break;
        case 68: seed = 0x07; break;
        case 69: seed = 0xa0; break;
        case 70: seed = 0x34; break;
        case 71: seed = 0xfe; break;
        case 72: seed = 0x77; break;
        case 73: seed = 0x6e; break;
        case 74: seed = 0x8d; break;
        case 75: seed = 0x66; break;
        case 76: seed = 0xdb; break;
        case 77: seed = 0x65; break;
        case 78: seed = 0x0c; break;
        case 79: seed = 0x62; break;
        case 80: seed = 0x2d; break;
        case 81: seed = 0xc6; break;
        case 82: seed = 0x40; break;
        case 83: seed = 0x81; break;
        case 84: seed = 0xc2; break;
        case 85: seed = 0xcc; break;
        case 86: seed = 0x39; break;
        case 87: seed = 0x15; break;
        case 88: seed = 0x2e; break;
        case 89: seed = 0x31; break;
        case 90: seed = 0x32; break;
        case 91: seed = 0xd3; break;
        case 92: seed = 0x4f; break;
        case 93: seed = 0x9b; break;
        case 94: seed = 0xd4; break;
        case 95: seed = 0x2c; break;
        case 96: seed = 0x4b; break;
        case 97: seed = 0xbc; break;
        case 98: seed = 0xe6; break;
        case 99: seed = 0x12; break;
        case 100: seed = 0xe2; break;
        case 101: seed = 0x98; break;
        case 102: seed = 0xf7; break;
        case 103: seed = 0xbe; break;
        case 104: seed = 0x69; break;
        case 105: seed = 0x85; break;
        case 106: seed = 0x35; break;
        case 107: seed = 0xb2; break;
        case 108: seed = 0x93; break;
        case 109: seed = 0x48; break;
        case 110: seed = 0xf8; break;
        case 111: seed = 0xa3; break;
        case 112: seed = 0xdd; break;
        case 113: seed = 0x36; break;
        case 114: seed = 0x73; break;
        case 115: seed = 0xfc; break;
        case 116: seed = 0xdf; break;
        case 117: seed = 0x01; break;
        case 118: seed = 0xb3; break;
        case 119: seed = 0x86; break;
        case 120: seed = 0x29; break;
        case 121: seed = 0x28; break;
        case 122: seed = 0x0b; break;
        case 123: seed = 0x55; break;
        case 124: seed = 0x95; break;
        case 125: seed = 0xc8; break;
        case 126: seed = 0x6a; break;
        case 127: seed = 0xac; break;
        case 128: seed = 0x2f; break;
        case 129: seed = 0xde; break;
        case 130: seed = 0x9d; break;
        case 131: seed = 0x54; break;
        case 132: seed = 0x8a; break;
        case 133: seed = 0x04; break;
        case 134: seed = 0xaa; break;
        case 135: seed = 0x6f; break;
        case 136: seed = 0x02; break;
        case 137: seed = 0xcb; break;
        case 138: seed = 0xf0; break;
        case 139: seed = 0x80; break;
        case 140: seed = 0x3b; break;
        case 141: seed = 0x06; break;
        case 142: seed = 0x59; break;
        case 143: seed = 0x30; break;
        case 144: seed = 0x13; break;
        case 145: seed = 0x82; break;
        case 146: seed = 0xd9; break;
        case 147: seed = 0x1d; break;
        case 148: seed = 0x1b; break;
        case 149: seed = 0xb4; break;
        case 150: seed = 0xc3; break;
        case 151: seed = 0x10; break;
        case 152: seed = 0x52; break;
        case 153: seed = 0xda; break;
        case 154: seed = 0xf3; break;
        case 155: seed = 0x9c; break;
        case 156: seed = 0xf9; break;
        case 157: seed = 0x9e; break;
        case 158: seed = 0x0f; break;
        case 159: seed = 0x7a; break;
        case 160: seed = 0xc4; break;
        case 161: seed = 0x3f; break;
        case 162: seed = 0x58; break;
        case 163: seed = 0x49; break;
        case 164: seed = 0x78; break;
        case 165: seed = 0x16; break;
        case 166: seed = 0x5f; break;
        case 167: seed = 0x26; break;
        case 168: seed = 0x4a; break;
        case 169: seed = 0xe5; break;
        case 170: seed = 0x2b; break;
        case 171: seed = 0xef; break;
        case 172: seed = 0x75; break;
        case 173: seed = 0xad; break;
        case 174: seed = 0xea; break;
        case 175: seed = 0x0d; break;
        case 176: seed = 0x4c; break;
        case 177: seed = 0x33; break;
        case 178: seed = 0x96; break;
        case 179: seed = 0x2a; break;
        case 180: seed = 0x7f; break;
        case 181: seed = 0xab; break;
        case 182: seed = 0xcd; break;
        case 183: seed = 0x71; break;
        case 184: seed = 0x11; break;
        case 185: seed = 0x24; break;
        case 186: seed = 0x6d; break;
        case 187: seed = 0x05; break;
        case 188: seed = 0x20; break;
        case 189: seed = 0x3c; break;
        case 190: seed = 0xaf; break;
        case 191: seed = 0xa8; break;
        case 192: seed = 0x38; break;
        case 193: seed = 0xe7; break;
        case 194: seed = 0xa2; break;
        case 195: seed = 0x68; break;
        case 196: seed = 0x60; break;
        case 197: seed = 0xc7; break;
        case 198: seed = 0xa5; break;
        case 199: seed = 0x50; break;
        case 200: seed = 0x64; break;
        case 201: seed = 0xbb; break;
        case 202: seed = 0xb8; break;
        case 203: seed = 0x42; break;
        case 204: seed = 0xb1; break;
        case 205: seed = 0x3d; break;
        case 206: seed = 0x88; break;
        case 207: seed = 0x3a; break;
        case 208: seed = 0xee; break;
        case 209: seed = 0xfd; break;
        case 210: seed = 0x41; break;
        case 211: seed = 0xba; break;
        case 212: seed = 0x5e; break;
        case 213: seed = 0x6b; break;
        case 214: seed = 0x89; break;
        case 215: seed = 0x92; break;
        case 216: seed = 0xcf; break;
        case 217: seed = 0x53; break;
        case 218: seed = 0xd0; break;
        case 219: seed = 0xf2; break;
        case 220: seed = 0xb6; break;
        case 221: seed = 0x22; break;
        case 222: seed = 0x63; break;
        case 223: seed = 0x94; break;
        case 224: seed = 0x70; break;
        case 225: seed = 0xd2; break;
        case 226: seed = 0x9a; break;
        case 227: seed = 0x45; break;
        case 228: seed = 0xe1; break;
        case 229: seed = 0x8c; break;
        case 230: seed = 0x0a; break;
        case 231: seed = 0xed; break;
        case 232: seed = 0xbf; break;
        case 233: seed = 0xa1; break;
        case 234: seed = 0x7c; break;
        case 235: seed = 0xc1; break;
        case 236: seed = 0x44; break;
        case 237: seed = 0x1f; break;
        case 238: seed = 0xec; break;
        case 239: seed = 0x74; break;
        case 240: seed = 0x5c; break;
        case 241: seed = 0xd6; break;
        case 242: seed = 0xd8; break;
        case 243: seed = 0xeb; break;
        case 244: seed = 0xf5; break;
        case 245: seed = 0x23; break;
        case 246: seed = 0xe4; break;
        case 247: seed = 0x1e; break;
        case 248: seed = 0xc9; break;
        case 249: seed = 0xca; break;
        case 250: seed = 0xc5; break;
        case 251: seed = 0x76; break;
        case 252: seed = 0x8e; break;
        case 253: seed = 0x47; break;
        case 254: seed = 0xfa; break;
        default: seed = 0x1c; break;
      }
      // Both starting keys come from keySeed XOR salt, less the seed, wrapped to 0..255. Example:
      // 0x1234 with seed 0x50 gives keyLow 0x34 - 0x50 + 0x100 = 0xE4 and keyHigh 0x12 - 0x50 +
      // 0x100 = 0xC2.
      int keyLow = 0xff & (keySeed ^ salt);
      keyLow -= seed;
      if(keyLow < 0) keyLow += 0x100;
      int keyHigh = ((keySeed ^ salt) & 0xFFFF) >>> 8;
      keyHigh -= seed;
      if(keyHigh < 0) keyHigh += 0x100;
      // Even positions use keyLow and odd positions keyHigh. Each key is rotated left 5 bits
      // within a byte (0xE4 becomes 0x9C), then mixed with the char just produced.
      for (int index = 0; index < data.length; index++) {
        if (index % 2 == 0) {
          data[index] ^= keyLow;
          keyLow = ((keyLow << 5) | (keyLow >>> 3));
          keyLow ^= (int)data[index];
          keyLow &= 0xff;
        } else {
          data[index] ^= keyHigh;
          keyHigh = ((keyHigh << 5) | (keyHigh >>> 3));
          keyHigh ^= (int)data[index];
          keyHigh &= 0xff;
        }
      }
      // Each slot is decoded at most once and then served from the cache; the check and the store
      // are not synchronized, so two threads may both decode the same slot.
      internedStrings[slot] = new String(data).intern();
    }
    return internedStrings[slot];
  }

  /**
   * The unchecked cast to T, inferred as RuntimeException at call sites, throws checked exceptions
   * without declaring them. The return type lets callers write throw rethrow(t) so the compiler
   * sees the method end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  /**
   * Holds the masked string constants unpacked by the static block; decodeString indexes it by
   * slot.
   */
  private static final String[] strings;

  // Unpacks the length-prefixed, XOR-masked string constants.
  static {
    // The packed text is a run of chunks: the first has length 4, and each later chunk's length is
    // the char stored just before it. Each chunk is unmasked and interned in order.
    String[] decoded = new String[3];
    int index = 0;
    String v = "";
    int out = v.length();
    char key = 4;
    int n = -1;
    while (true) {
      n++;
      char[] buffer = v.substring(n, n + key).toCharArray();
      int k = 0;
      do {
        int mask;
        switch (k % 7) {
          case 0: mask = 118; break;
          case 1: mask = 82; break;
          case 2: mask = 42; break;
          case 3: mask = 117; break;
          case 4: mask = 95; break;
          case 5: mask = 30; break;
          default: mask = 50; break;
        }
        // Each char is XORed with 18 and a mask that cycles with the char's position modulo 7, so
        // the pattern repeats every 7 chars within a chunk.
        buffer[k] ^= 18 ^ mask;
        k++;
      } while (k < buffer.length);
      decoded[index++] = new String(buffer).intern();
      // The read position skips past the chunk just decoded; stopping at or beyond the end leaves
      // the next length char unread.
      if ((n += key) >= out) {
        break;
      }
      key = v.charAt(n);
    }
    strings = decoded;
  }

  /**
   * This field must be declared after the static block, because static initializers run in source
   * order and it reads strings.length, giving one cache entry per constant.
   */
  private static final String[] internedStrings = new String[strings.length];
}

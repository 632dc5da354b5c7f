/*
 * Implements RemoteException by forwarding each interface call through reflection. Most methods
 * first invoke a lookup method, resolved from ReflectiveProxyReflectionTable by a numeric id and
 * the caller's key, on this proxy to obtain a delegate, then invoke a second resolved method on
 * that delegate with the arguments repacked and cast its result to the interface's return type. A
 * few methods skip the lookup and call a method on the value of a resolved field instead. Several
 * String-returning methods pass a null result to a third, static, resolved method before returning
 * it. findMatching walks a chain of resolved fields and iterators to find the entry whose binding
 * targets a given ActionHandler, and falls back to a stored ErrorDialogs value when none does.
 * Message text comes from an encoded string table that is split up once at class load and
 * deciphered per slot on first use.
 */
package com.intellij.ide.account;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.remote.CallResult;
import com.intellij.ide.remote.HandlerBinding;
import com.intellij.ide.g.RemoteException;
import com.intellij.ide.notification.ErrorDialogs;
import com.intellij.ide.notification.ReflectiveProxyBase;
import com.intellij.jba.validation.SessionHandle;
import com.jetbrains.codeWithMe.model.ReflectiveProxyReflectionTable;

/**
 * Forwards every call to the handler that matches the given action; methods and fields are
 * resolved through the reflection table.
 */
class ReflectiveProxy implements RemoteException {
  /**
   * Segments split out of the blobs by the static initializer, one per slot, still enciphered;
   * decodeString reads from here by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first deciphers
   * it, and later calls return the cached, interned String.
   */
  private static final String[] decodedStrings;

  // Decodes the string table from its length-prefixed blobs.
  static {
    // Eleven slots, filled in order across both blobs by count; more than eleven segments in total
    // would overflow this array.
    String[] strings = new String[11];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // Length of the first segment, held as a char; each later length is the char that directly
    // follows the previous segment.
    char segmentLength = '*';
    // Starts at -1 because each pass pre-increments position, which also steps over the length
    // char read at the end of the previous pass.
    int position = -1;
    int key = 31;
    boolean lastBlob = false;
    while (true) {
      position++;
      // Copies the current segment of segmentLength chars starting at position.
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by index mod 7 and is combined with the blob's key.
        // For example, index 8 gives 8 % 7 = 1, mask 9, so with key 31 that char is XORed with 31
        // ^ 9 = 22.
        switch (index % 7) {
          case 0: mask = 98; break;
          case 1: mask = 9; break;
          case 2: mask = 93; break;
          case 3: mask = 46; break;
          case 4: mask = 119; break;
          case 5: mask = 14; break;
          default: mask = 94; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal decoded segments share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the segment, so position now points at the length char of the next segment, if
      // there is one.
      position += segmentLength;
      // More data in this blob: read the next segment length and loop; the pre-increment at the
      // top skips the length char itself.
      if (position < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      // The second blob has been consumed, so the table is complete.
      if (lastBlob) {
        break;
      }
      // the second blob uses its own key
      blob = "";
      // Resets every piece of scan state (length, first segment length, start position, key) so
      // the loop reads the second blob exactly as it read the first.
      blobLength = blob.length();
      segmentLength = '\u0014';
      position = -1;
      key = 87;
      // Marks the final blob so the next end-of-blob check leaves the loop instead of swapping
      // again.
      lastBlob = true;
    }
    // Publishes the enciphered table; the cache starts empty and has the same size so slots line
    // up one to one.
    encodedStrings = strings;
    decodedStrings = new String[11];
  }

  /**
   * Builds a message from a decoded template and decoded parameters and always throws:
   * IllegalArgumentException for variant 3 and IllegalStateException for every other value. It
   * never returns normally.
   */
  private static void throwFormatted(int variant) {
    long salt = 105877712003387L;
    // Whether AccountUtils.marker() is null decides how many parameters are allocated and which
    // slots get filled below.
    String optionalMarker = AccountUtils.marker();
    String template;
    switch (variant) {
      case 3: {
        // Both the slot and the cipher seed are derived from constant arithmetic at each call
        // site, and the long salt is truncated to its low 32 bits, so each site always reads the
        // same fixed slot.
        template = decodeString(-1821741930 + -(char) -23678, -1821741930 + -(char) -28914, (int) salt);
        break;
      }
      default: {
        template = decodeString(-1821741930 + -(char) -23679, -1821741930 + -(char) -23750, (int) salt);
        break;
      }
    }
    // With the marker set the array length equals variant; with it null, variant 3 gets three
    // slots and any other variant two. For example, variant 1 with a null marker allocates two
    // slots.
    int paramCount = optionalMarker != null ? variant : (variant == 3 ? 3 : 2);
    Object[] params = new Object[paramCount];
    // The first parameter is filled only while the marker is null; otherwise params[0] keeps its
    // default null.
    if (optionalMarker == null) {
      if (variant == 3) {
        params[0] = decodeString(-1821741930 + -(char) -23680, 1821741930 + (char) -17005, (int) salt);
      } else {
        params[0] = decodeString(-1821741930 + -(char) -23681, -1821741930 - 28372, (int) salt);
      }
    }
    // while the marker is set, every following case runs as well
    switch (variant) {
      // Default covers variant 0 and any value outside 1 to 5. With a null marker each case writes
      // params[1] once and breaks, so only the text matching the variant is used.
      default:
        params[1] = decodeString(-1821741930 + -(char) -23675, 1821741930 + 32621, (int) salt);
        if (optionalMarker == null) {
          break;
        }
      case 1:
        params[1] = decodeString(-1821741930 + -(char) -23674, 1821741930 + (char) -7731, (int) salt);
        if (optionalMarker == null) {
          break;
        }
      case 2:
        params[1] = decodeString(-1821741930 + -(char) -23677, 1821741930 + (char) -28201, (int) salt);
        if (optionalMarker == null) {
          break;
        }
      case 3:
        params[1] = decodeString(-1821741930 + -(char) -23676, -1821741930 + -(char) -11594, (int) salt);
        if (optionalMarker == null) {
          break;
        }
      case 4:
        params[1] = decodeString(-1821741930 + -(char) -23687, -1821741930 - 32494, (int) salt);
        if (optionalMarker == null) {
          break;
        }
      case 5:
        params[1] = decodeString(-1821741930 + -(char) -23686, -1821741930 + -(char) -29869, (int) salt);
    }
    // A third parameter is written only for variant 3 or while the marker is set, the only cases
    // where more than two slots can exist.
    if (variant == 3 || optionalMarker != null) {
      params[2] = decodeString(-1821741930 + -(char) -23689, 1821741930 + (char) -24371, (int) salt);
    }
    // String.format fills the template's placeholders in order from params.
    String message = String.format(template, params);
    if (variant == 3) {
      throw new IllegalArgumentException(message);
    }
    throw new IllegalStateException(message);
  }

  /**
   * Deciphers one slot of the string table on demand and caches it. The slot comes from index and
   * xor2, and the per-string seed comes from xor1 and xor2.
   */
  private static String decodeString(int index, int xor1, int xor2) {
    // The mask to 16 bits keeps the slot non-negative. Callers pass constant arguments, so each
    // call site always maps to the same slot.
    int realIndex = ((index ^ xor2) ^ 0x282E) & 0xFFFF;
    // The cache check makes deciphering happen at most once per slot; later calls return the
    // cached String.
    if (decodedStrings[realIndex] == null) {
      char[] chars = encodedStrings[realIndex].toCharArray();

      int k1;
      // The low byte of the first enciphered char selects a key byte k1. Values 0 to 254 have
      // their own case, so only 255 reaches the default.
      switch ((int) chars[0] & 0xFF) {
        case 0: k1 = 20; break;
        case 1: k1 = 23; break;
        case 2: k1 = 112; break;
        case 3: k1 = 38; break;
        case 4: k1 = 0; break;
        case 5: k1 = 220; break;
        case 6: k1 = 126; break;
        case 7: k1 = 216; break;
        case 8: k1 = 154; break;
        case 9: k1 = 121; break;
        case 10: k1 = 132; break;
        case 11: k1 = 65; break;
        case 12: k1 = 61; break;
        case 13: k1 = 108; break;
        case 14: k1 = 167; break;
        case 15: k1 = 249; break;
        case 16: k1 = 213; break;
        case 17: k1 = 150; break;
        case 18: k1 = 106; break;
        case 19: k1 = 137; break;
        case 20: k1 = 207; break;
        case 21: k1 = 97; break;
        case 22: k1 = 224; break;
        case 23: k1 = 128; break;
        case 24: k1 = 91; break;
        case 25: k1 = 4; break;
        case 26: k1 = 241; break;
        case 27: k1 = 32; break;
        case 28: k1 = 36; break;
        case 29: k1 = 104; break;
        case 30: k1 = 85; break;
        case 31: k1 = 158; break;
        case 32: k1 = 171; break;
        case 33: k1 = 110; break;
        case 34: k1 = 86; break;
        case 35: k1 = 144; break;
        case 36: k1 = 175; break;
        case 37: k1 = 50; break;
        case 38: k1 = 77; break;
        case 39: k1 = 151; break;
        case 40: k1 = 157; break;
        case 41: k1 = 210; break;
        case 42: k1 = 133; break;
        case 43: k1 = 235; break;
        case 44: k1 = 130; break;
        case 45: k1 = 183; break;
        case 46: k1 = 58; break;
        case 47: k1 = 199; break;
        case 48: k1 = 146; break;
        case 49: k1 = 204; break;
        case 50: k1 = 228; break;
        case 51: k1 = 208; break;
        case 52: k1 = 3; break;
        case 53: k1 = 102; break;
        case 54: k1 = 52; break;
        case 55: k1 = 205; break;
        case 56: k1 = 125; break;
        case 57: k1 = 214; break;
        case 58: k1 = 14; break;
        case 59: k1 = 201; break;
        case 60: k1 = 79; break;
        case 61: k1 = 35; break;
        case 62: k1 = 198; break;
        case 63: k1 = 182; break;
        case 64: k1 = 1; break;
        case 65: k1 = 22; break;
        case 66: k1 = 60; break;
        case 67: k1 = 13; break;
        case 68: k1 = 165; break;
        case 69: k1 = 250; break;
        case 70: k1 = 57; break;
        case 71: k1 = 189; break;
        case 72: k1 = 107; break;
        case 73: k1 = 221; break;
        case 74: k1 = 240; break;
        case 75: k1 = 83; break;
        case 76: k1 = 54; break;
        case 77: k1 = 178; break;
        case 78: k1 = 242; break;
        case 79: k1 = 153; break;
        case 80: k1 = 9; break;
        case 81: k1 = 234; break;
        case 82: k1 = 120; break;
        case 83: k1 = 243; break;
        case 84: k1 = 127; break;
        case 85: k1 = 238; break;
        case 86: k1 = 139; break;
        case 87: k1 = 70; break;
        case 88: k1 = 51; break;
        case 89: k1 = 84; break;
        case 90: k1 = 245; break;
        case 91: k1 = 11; break;
        case 92: k1 = 62; break;
        case 93: k1 = 141; break;
        case 94: k1 = 225; break;
        case 95: k1 = 239; break;
        case 96: k1 = 55; break;
        case 97: k1 = 94; break;
        case 98: k1 = 196; break;
        case 99: k1 = 8; break;
        case 100: k1 = 53; break;
        case 101: k1 = 194; break;
        case 102: k1 = 46; break;
        case 103: k1 = 147; break;
        case 104: k1 = 124; break;
        case 105: k1 = 89; break;
        case 106: k1 = 248; break;
        case 107: k1 = 81; break;
        case 108: k1 = 152; break;
        case 109: k1 = 181; break;
        case 110: k1 = 17; break;
        case 111: k1 = 95; break;
        case 112: k1 = 69; break;
        case 113: k1 = 92; break;
        case 114: k1 = 148; break;
        case 115: k1 = 103; break;
        case 116: k1 = 254; break;
        case 117: k1 = 7; break;
        case 118: k1 = 255; break;
        case 119: k1 = 223; break;
        case 120: k1 = 26; break;
        case 121: k1 = 143; break;
        case 122: k1 = 25; break;
        case 123: k1 = 247; break;
        case 124: k1 = 117; break;
        case 125: k1 = 19; break;
        case 126: k1 = 217; break;
        case 127: k1 = 34; break;
        case 128: k1 = 87; break;
        case 129: k1 = 56; break;
        case 130: k1 = 227; break;
        case 131: k1 = 10; break;
        case 132: k1 = 200; break;
        case 133: k1 = 246; break;
        case 134: k1 = 96; break;
        case 135: k1 = 119; break;
        case 136: k1 = 45; break;
        case 137: k1 = 231; break;
        case 138: k1 = 156; break;
        case 139: k1 = 40; break;
        case 140: k1 = 80; break;
        case 141: k1 = 41; break;
        case 142: k1 = 232; break;
        case 143: k1 = 134; break;
        case 144: k1 = 195; break;
        case 145: k1 = 197; break;
        case 146: k1 = 24; break;
        case 147: k1 = 63; break;
        case 148: k1 = 109; break;
        case 149: k1 = 209; break;
        case 150: k1 = 30; break;
        case 151: k1 = 47; break;
        case 152: k1 = 140; break;
        case 153: k1 = 226; break;
        case 154: k1 = 186; break;
        case 155: k1 = 16; break;
        case 156: k1 = 71; break;
        case 157: k1 = 29; break;
        case 158: k1 = 115; break;
        case 159: k1 = 101; break;
        case 160: k1 = 118; break;
        case 161: k1 = 219; break;
        case 162: k1 = 179; break;
        case 163: k1 = 218; break;
        case 164: k1 = 49; break;
        case 165: k1 = 138; break;
        case 166: k1 = 142; break;
        case 167: k1 = 135; break;
        case 168: k1 = 233; break;
        case 169: k1 = 43; break;
        case 170: k1 = 111; break;
        case 171: k1 = 215; break;
        case 172: k1 = 192; break;
        case 173: k1 = 100; break;
        case 174: k1 = 177; break;
        case 175: k1 = 82; break;
        case 176: k1 = 184; break;
        case 177: k1 = 236; break;
        case 178: k1 = 164; break;
        case 179: k1 = 145; break;
        case 180: k1 = 113; break;
        case 181: k1 = 188; break;
        case 182: k1 = 131; break;
        case 183: k1 = 211; break;
        case 184: k1 = 176; break;
        case 185: k1 = 222; break;
        case 186: k1 = 90; break;
        case 187: k1 = 251; break;
        case 188: k1 = 15; break;
        case 189: k1 = 185; break;
        case 190: k1 = 114; break;
        case 191: k1 = 123; break;
        case 192: k1 = 229; break;
        case 193: k1 = 42; break;
        case 194: k1 = 93; break;
        case 195: k1 = 116; break;
        case 196: k1 = 173; break;
        case 197: k1 = 170; break;
        case 198: k1 = 5; break;
        case 199: k1 = 252; break;
        case 200: k1 = 155; break;
        case 201: k1 = 78; break;
        case 202: k1 = 88; break;
        case 203: k1 = 174; break;
        case 204: k1 = 168; break;
        case 205: k1 = 39; break;
        case 206: k1 = 6; break;
        case 207: k1 = 129; break;
        case 208: k1 = 73; break;
        case 209: k1 = 48; break;
        case 210: k1 = 75; break;
        case 211: k1 = 212; break;
        case 212: k1 = 160; break;
        case 213: k1 = 37; break;
        case 214: k1 = 166; break;
        case 215: k1 = 74; break;
        case 216: k1 = 230; break;
        case 217: k1 = 253; break;
        case 218: k1 = 169; break;
        case 219: k1 = 191; break;
        case 220: k1 = 206; break;
        case 221: k1 = 59; break;
        case 222: k1 = 203; break;
        case 223: k1 = 193; break;
        case 224: k1 = 27; break;
        case 225: k1 = 190; break;
        case 226: k1 = 66; break;
        case 227: k1 = 44; break;
        case 228: k1 = 68; break;
        case 229: k1 = 122; break;
        case 230: k1 = 163; break;
        case 231: k1 = 2; break;
        case 232: k1 = 64; break;
        case 233: k1 = 76; break;
        case 234: k1 = 159; break;
        case 235: k1 = 180; break;
        case 236: k1 = 244; break;
        case 237: k1 = 172; break;
        case 238: k1 = 31; break;
        case 239: k1 = 237; break;
        case 240: k1 = 98; break;
        case 241: k1 = 136; break;
        case 242: k1 = 18; break;
        case 243: k1 = 28; break;
        case 244: k1 = 162; break;
        case 245: k1 = 202; break;
        case 246: k1 = 72; break;
        case 247: k1 = 161; break;
        case 248: k1 = 187; break;
        case 249: k1 = 33; break;
        case 250: k1 = 21; break;
        case 251: k1 = 149; break;
        case 252: k1 = 105; break;
        case 253: k1 = 99; break;
        case 254: k1 = 67; break;
        default:
          k1 = 12;
      }

      // Two starting keys come from the seed: a1 from its low byte and a2 from its second byte,
      // each reduced by k1 and wrapped into 0 to 255.
      int mixed = xor1 ^ xor2;
      int a1 = (mixed & 0xFF) - k1;
      // Wraps a negative difference back into a byte. For example, a low byte of 10 with k1 = 20
      // gives -10, which becomes 246.
      if (a1 < 0) {
        a1 += 256;
      }
      int a2 = ((mixed & 0xFFFF) >>> 8) - k1;
      if (a2 < 0) {
        a2 += 256;
      }
      // Chars at even positions use a1 and chars at odd positions use a2. After each char its key
      // is rotated right by 3 within 8 bits and XORed with the just-deciphered char, so each
      // output depends on every earlier output of the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ a1);
          // Rotation example: a1 = 246 gives (246 >>> 3) = 30 and the low byte of (246 << 5) =
          // 192, so 30 | 192 = 222; that value is then XORed with the new char and masked to 0 to
          // 255.
          a1 = ((a1 >>> 3 | a1 << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ a2);
          a2 = ((a2 >>> 3 | a2 << 5) ^ chars[i]) & 0xFF;
        }
      }

      // Stores the interned result so every later request for this slot returns the same instance.
      decodedStrings[realIndex] = new String(chars).intern();
    }

    return decodedStrings[realIndex];
  }

  /**
   * Returns its argument unchanged. Callers throw the result, so an IllegalStateException raised
   * inside their inner block leaves as the same object.
   */
  private static IllegalStateException unwrapState(IllegalStateException ex){return ex;}

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Set once by the constructor and never reassigned in the code here. ErrorDialogs is also the
   * type findMatching casts its fallback field value to.
   */
  final ErrorDialogs defaultMessages;
  final RemoteSessionService service;
  /**
   * Stores both collaborators as given, with no null checks.
   */
  ReflectiveProxy(RemoteSessionService service, ErrorDialogs defaultMessages) {
    this.service = service;
    this.defaultMessages = defaultMessages;
  }
  /**
   * Two-step forward. The lookup gets the message, protoKey XOR a constant specific to this
   * method, and selectMessage, and it returns the delegate. The delegate's method then gets all
   * three flags plus localKey, and its result is cast to CallResult.
   */
  @Override
  public CallResult callForResult(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey) {
    try {
      long key = protoKey ^ 0x73d95c60aa17L;
      // XOR with zero leaves protoKey unchanged, so the delegate receives the caller's key as is,
      // while the lookup receives the altered key.
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(message, key, selectMessage);
      // Each resolution uses a fixed id for this method together with the caller's protoKey.
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-7142976214450306231L, protoKey);
      Object delegate;
      try {
        // The lookup is invoked with this as receiver, so it must be an instance method of this
        // proxy's class.
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        // Unwraps the reflection wrapper so callers see the lookup's own exception rather than
        // InvocationTargetException.
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(message, selectMessage, performSelect, localKey);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-6982406779443605573L, protoKey);
      try {
        // The cast requires the delegate method to return a CallResult or null; any other type
        // raises ClassCastException here.
        return (CallResult) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Same two-step forward as callForResult with its own key constant and method ids. The Boolean
   * result is unboxed on return, so a null from the delegate raises NullPointerException.
   */
  @Override
  public boolean callForBoolean(ActionHandler message, boolean selectMessage, boolean performSelect, long protoKey) {
    try {
      long key = protoKey ^ 0x78300bd82a9dL;
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(message, key, selectMessage);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(2041545785158960067L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(message, selectMessage, performSelect, localKey);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(2280997514254044092L, protoKey);
      try {
        return (Boolean) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * The lookup receives only the message, the derived key and selectMessage. The cancel flag goes
   * only to the delegate, packed in this method's own parameter order with localKey second.
   */
  @Override
  public void callVoid(ActionHandler message, long protoKey, boolean selectMessage, boolean cancel) {
    try {
      long key = protoKey ^ 0x50c784e4e1f8L;
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(message, key, selectMessage);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-2940797897250944858L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(message, localKey, selectMessage, cancel);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-3115463626929210467L, protoKey);
      try {
        call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Two-argument form: the lookup gets the derived key and the message, and the delegate gets the
   * unchanged key and the message, both with the key first.
   */
  @Override
  public void notifyVoid(long protoKey, ActionHandler message) {
    try {
      long key = protoKey ^ 0x4413ca405e8L;
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, message);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(4205590599590863486L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(localKey, message);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(4151036818706429080L, protoKey);
      try {
        call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Like notifyVoid, except that the extra argument n is appended only to the delegate's arguments
   * and never seen by the lookup.
   */
  @Override
  public void notifyWithArg(long protoKey, ActionHandler message, NotifyArgument n) {
    try {
      long key = protoKey ^ 0x2afa708975d3L;
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, message);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(5361092139171746373L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(localKey, message, n);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(5358661816502611787L, protoKey);
      try {
        call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * The key arrives split as a byte and a long and is joined into a single protoKey before
   * resolution; the delegate receives it split again in the same shape.
   */
  @Override
  public List fetchList(byte messageKeyInt0, ActionHandler messageKeyObj, long messageKeyInt1, SessionHandle messageKeyInt1_) {
    try {
      // The byte fills the top 8 bits and the long supplies its low 56 bits. For example, 1 and 5
      // give 0x0100000000000005. Sign extension of a negative byte is shifted out, so only the
      // byte's own 8 bits remain.
      long protoKey = (long) messageKeyInt0 << 56 | ((messageKeyInt1 << 8) >>> 8);
      long key = protoKey ^ 0x460a66d76c9cL;
      long localKey = protoKey ^ 0L;
      // Splits the joined key back out: the top byte (0 to 255, restored by the byte cast below)
      // and the low 56 bits, which equal the inputs after masking.
      int protoKeyHigh = (int) (localKey >>> 56);
      long protoKeyLow = (localKey << 8) >>> 8;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, messageKeyObj);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(5992320871084493578L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(
          (byte) protoKeyHigh, messageKeyObj, protoKeyLow, messageKeyInt1_);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(5828565311983384741L, protoKey);
      try {
        // Returned as a raw List; element types are not checked here.
        return (List) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Simple key-first form: the lookup gets the derived key and the message, and the delegate also
   * receives selectMessage.
   */
  @Override
  public String fetchString(long protoKey, ActionHandler message, boolean selectMessage) {
    try {
      long key = protoKey ^ 0x507d1a50c2bfL;
      long localKey = protoKey ^ 0L;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, message);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-213333421754079959L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(localKey, message, selectMessage);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-86547815900593688L, protoKey);
      try {
        return (String) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Joins selectMessage as the top byte with the low 56 bits of performSelect, exactly as
   * fetchList does. The lookup sees the message, the derived key and cancel; the delegate gets the
   * byte and the low bits back out separately.
   */
  @Override
  public String fetchStringByte(ActionHandler message, byte selectMessage, long performSelect, boolean cancel) {
    try {
      long protoKey = (long) selectMessage << 56 | ((performSelect << 8) >>> 8);
      long key = protoKey ^ 0x3ca2a0eeb189L;
      long localKey = protoKey ^ 0L;
      int protoKeyHigh = (int) (localKey >>> 56);
      long protoKeyLow = (localKey << 8) >>> 8;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(message, key, cancel);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-8700598781119424297L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(message, (byte) protoKeyHigh, protoKeyLow, cancel);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-8928884510355491423L, protoKey);
      try {
        return (String) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Same key joining as fetchStringByte, but the delegate's arguments start with the byte, then
   * the handler, the low 56 bits and the deleting flag.
   */
  @Override
  public String fetchStringFlagged(byte selectMessage, ActionHandler cancel, long performSelect, boolean deleting) {
    try {
      long protoKey = (long) selectMessage << 56 | ((performSelect << 8) >>> 8);
      long key = protoKey ^ 0xa17eb3df781L;
      long localKey = protoKey ^ 0L;
      int protoKeyHigh = (int) (localKey >>> 56);
      long protoKeyLow = (localKey << 8) >>> 8;
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(cancel, key, deleting);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-4518951881300680993L, protoKey);
      Object delegate;
      try {
        delegate = lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs((byte) protoKeyHigh, cancel, protoKeyLow, deleting);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-4518817458196194948L, protoKey);
      try {
        return (String) call.invoke(delegate, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * No lookup step here. A resolved field is read from this, and a resolved method is invoked on
   * that field's value with the handler, the unchanged key and the flag.
   */
  @Override
  public String readString(ActionHandler selectMessage, long cancel, boolean deleting) {
    try {
      long key = cancel ^ 0L;
      // Field.get on this requires the resolved field to belong to this class or a superclass; a
      // null field value would make the invoke below fail with NullPointerException.
      Object instance = ReflectiveProxyReflectionTable.resolveField(-5129894053227000227L, cancel).get(this);
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(selectMessage, key, deleting);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-5130866715102162999L, cancel);
      try {
        return (String) call.invoke(instance, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Same field-then-method form as readString, with the flag placed before the key in the argument
   * order.
   */
  @Override
  public String readStringFlagged(ActionHandler deleting, boolean filter, long message) {
    try {
      long key = message ^ 0L;
      Object instance = ReflectiveProxyReflectionTable.resolveField(8985396162099464737L, message).get(this);
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(deleting, filter, key);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(8986764144951052416L, message);
      try {
        return (String) call.invoke(instance, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Field-then-method form that passes only the key, and casts the result to ReflectiveProxyBase.
   */
  @Override
  public ReflectiveProxyBase getHandle(long message) {
    try {
      long key = message ^ 0L;
      Object instance = ReflectiveProxyReflectionTable.resolveField(-1865157736345546610L, message).get(this);
      Object[] argArray = ReflectiveProxyReflectionTable.packArgs(key);
      Method call = ReflectiveProxyReflectionTable.resolveMethod(-1866595819844124612L, message);
      try {
        return (ReflectiveProxyBase) call.invoke(instance, argArray);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Two-step forward returning a String. When the result is null and group is zero or positive, a
   * static resolved method is invoked with the argument 0 before the null is returned. A negative
   * group skips that call.
   */
  @Override
  @NotNull
  public String resolveKey(@Nullable long group, @Nullable ActionHandler message) {
    try {
      long key = group ^ 0x5bcefefff65dL;
      long localKey = group ^ 0L;
      try {
        Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, message);
        Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-3897832689758236213L, group);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] argArray = ReflectiveProxyReflectionTable.packArgs(localKey, message);
        Method call = ReflectiveProxyReflectionTable.resolveMethod(-3897704094436654241L, group);
        String str;
        try {
          str = (String) call.invoke(delegate, argArray);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Uses >= 0, unlike resolveName and resolveLabel, which use > 0. For example, group 0 with
        // a null result triggers the call here but not in those two methods.
        if (group >= 0L && str == null) {
          // reports the null result
          Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(0);
          Method report = ReflectiveProxyReflectionTable.resolveMethod(-3897510087974330653L, group);
          try {
            // A null receiver means the resolved method must be static. If it returns normally,
            // the null result is still returned below.
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return str;
      } catch (IllegalStateException ex) {
        throw unwrapState(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  @Override
  @NotNull
  public String resolveName(@Nullable ActionHandler message, long group) {
    try {
      long key = group ^ 0x5bd58080371dL;
      long localKey = group ^ 0L;
      try {
        Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key, message);
        Method lookup = ReflectiveProxyReflectionTable.resolveMethod(623781304016687243L, group);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] argArray = ReflectiveProxyReflectionTable.packArgs(message, localKey);
        Method call = ReflectiveProxyReflectionTable.resolveMethod(624066010935656586L, group);
        String str;
        try {
          str = (String) call.invoke(delegate, argArray);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (group > 0L && str == null) {
          // reports the null result
          Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(1);
          Method report = ReflectiveProxyReflectionTable.resolveMethod(624103840697163683L, group);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return str;
      } catch (IllegalStateException ex) {
        throw unwrapState(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Same shape as resolveName, with its own key constant and method ids; the null-result call uses
   * the argument 2 and needs a positive message key.
   */
  @Override
  @NotNull
  public String resolveLabel(@Nullable ActionHandler key, long message) {
    try {
      long key0 = message ^ 0x5ce217dfca73L;
      long localKey = message ^ 0L;
      try {
        Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key0, key);
        Method lookup = ReflectiveProxyReflectionTable.resolveMethod(-736871814760878619L, message);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] argArray = ReflectiveProxyReflectionTable.packArgs(key, localKey);
        Method call = ReflectiveProxyReflectionTable.resolveMethod(-736394992381812658L, message);
        String str;
        try {
          str = (String) call.invoke(delegate, argArray);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (message > 0L && str == null) {
          // reports the null result
          Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(2);
          Method report = ReflectiveProxyReflectionTable.resolveMethod(-736545155038190899L, message);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return str;
      } catch (IllegalStateException ex) {
        throw unwrapState(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * When the marker is non-null, the whole lookup and delegate step is skipped and group itself
   * becomes the result. When it is null, a null group is first reported with the argument 3, and
   * then the delegate computes the result from the backup, the key and group.
   */
  @Override
  @NotNull
  public String resolveWithDefault(@Nullable ActionHandler backup, @NotNull long key, @NotNull String group) {
    try {
      long key0 = key ^ 0x4523545c1a84L;
      long localKey = key ^ 0L;
      String marker = AccountUtils.marker();
      // Starts the result as group so the marker-set path returns the caller's value untouched.
      String str = group;
      if (marker == null) {
        if (str == null) {
          // reports the null parameter
          Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(3);
          // Resolves the same id as the null-result report below, so both cases reach one static
          // method and are told apart only by the argument 3 or 4.
          Method report = ReflectiveProxyReflectionTable.resolveMethod(2679744944396710458L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(key0, backup);
        Method lookup = ReflectiveProxyReflectionTable.resolveMethod(2679926810966097170L, key);
        Object delegate;
        try {
          delegate = lookup.invoke(this, lookupArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object[] argArray = ReflectiveProxyReflectionTable.packArgs(backup, localKey, group);
        Method call = ReflectiveProxyReflectionTable.resolveMethod(2679816137183537157L, key);
        try {
          str = (String) call.invoke(delegate, argArray);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // Runs on both paths, so with the marker set a null group is reported here with the argument
      // 4, provided the key is zero or positive.
      if (key >= 0L && str == null) {
        // reports the null result
        Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(4);
        Method report = ReflectiveProxyReflectionTable.resolveMethod(2679744944396710458L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      return str;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Joins group and objRef into one key the way fetchList does, reads a resolved field of this,
   * and calls a method on it with the string key and the split key. A null result is reported with
   * the argument 5.
   */
  @Override
  @NotNull
  public String lookupString(String key, byte group, long objRef) {
    try {
      long objRef0 = (long) group << 56 | ((objRef << 8) >>> 8);
      long localKey = objRef0 ^ 0L;
      int protoKeyHigh = (int) (localKey >>> 56);
      long protoKeyLow = (localKey << 8) >>> 8;
      try {
        Object instance = ReflectiveProxyReflectionTable.resolveField(-6921854333990721181L, objRef0).get(this);
        Object[] argArray = ReflectiveProxyReflectionTable.packArgs(key, (byte) protoKeyHigh, protoKeyLow);
        Method call = ReflectiveProxyReflectionTable.resolveMethod(-6920364819260534645L, objRef0);
        String str;
        try {
          str = (String) call.invoke(instance, argArray);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Tests the sign of the raw objRef, not of the joined key, whose top bit comes from group
        // instead.
        if (objRef >= 0L && str == null) {
          // reports the null result
          Object[] reportArgs = ReflectiveProxyReflectionTable.packArgs(5);
          Method report = ReflectiveProxyReflectionTable.resolveMethod(-6921424354249570056L, objRef0);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        return str;
      } catch (IllegalStateException ex) {
        throw unwrapState(ex);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * Runs a resolved lookup with the message, a derived key and the flag false. If the result is
   * the stored fallback value, it runs the same lookup again with the flag true.
   */
  private RemoteException findRemoteInstance(long key, ActionHandler message) {
    try {
      long messageKey = key ^ 0x5db228be097dL;
      String marker = AccountUtils.marker();
      Object[] lookupArgs = ReflectiveProxyReflectionTable.packArgs(message, messageKey, false);
      Method lookup = ReflectiveProxyReflectionTable.resolveMethod(4590613401717088291L, key);
      RemoteException found;
      try {
        found = (RemoteException) lookup.invoke(this, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object fallback = marker;
      // A zero or positive key with a non-null marker returns the first result at once. With a
      // null marker the fallback becomes a resolved field of this. A negative key leaves the
      // fallback holding the marker.
      if (key >= 0L) {
        if (fallback != null) {
          return found;
        }
        fallback = ReflectiveProxyReflectionTable.resolveField(4591019494079301925L, key).get(this);
      }
      // Reference comparison: only the identical fallback object triggers the second search, not
      // an equal one.
      if (found != (ErrorDialogs) fallback) {
        return found;
      }
      // the default came back, so search again through every binding of each entry
      Object[] retryArgs = ReflectiveProxyReflectionTable.packArgs(message, messageKey, true);
      Method retry = ReflectiveProxyReflectionTable.resolveMethod(4590613401717088291L, key);
      try {
        return (RemoteException) retry.invoke(this, retryArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Finds the entry whose binding targets message and returns that entry's handler, or falls back
   * to a resolved field holding an ErrorDialogs. The deleting flag chooses between scanning every
   * binding of an entry and comparing only its primary binding.
   */
  private RemoteException findMatching(ActionHandler message, long cancel, boolean deleting) {
    try {
      // Four keys are derived from cancel with separate constants. Three are split into a top byte
      // and low 56 bits to match the two-argument methods of bindings, entries and handlers called
      // below.
      long handleKey = cancel ^ 0x310a2ba67a43L;
      long messageKey = cancel ^ 0xb989d3daea0L;
      int messageKeyInt0 = (int) (messageKey >>> 56);
      long messageKeyInt1 = (messageKey << 8) >>> 8;
      long keyHigh = cancel ^ 0x1c6b4c47bbe2L;
      int keyHighInt0 = (int) (keyHigh >>> 56);
      long keyHighInt1 = (keyHigh << 8) >>> 8;
      long localKeyHigh = cancel ^ 0x67566bacf0fcL;
      int localKeyHighInt0 = (int) (localKeyHigh >>> 56);
      long localKeyHighInt1 = (localKeyHigh << 8) >>> 8;
      String accountName = AccountUtils.marker();
      // A null message returns the fallback field directly without iterating, so message.equals
      // below never sees null.
      if (message == null) {
        return (ErrorDialogs) ReflectiveProxyReflectionTable.resolveField(3948476367045361752L, cancel).get(this);
      }
      // Walks this, then a field value, then a field of that value, to reach an object whose
      // no-arg method yields the provider; a further no-arg method on the provider yields the
      // entry iterator.
      Object instance = ReflectiveProxyReflectionTable.resolveField(3948397820427448007L, cancel).get(this);
      Object builder = ReflectiveProxyReflectionTable.resolveField(3960769261512789299L, cancel).get(instance);
      Object[] providerArgs = ReflectiveProxyReflectionTable.emptyArgs();
      Method providerMethod = ReflectiveProxyReflectionTable.resolveMethod(3960909854842700833L, cancel);
      Object provider;
      try {
        provider = providerMethod.invoke(builder, providerArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] iteratorArgs = ReflectiveProxyReflectionTable.emptyArgs();
      Method iteratorMethod = ReflectiveProxyReflectionTable.resolveMethod(3870583414579056267L, cancel);
      Iterator groupIterator;
      try {
        groupIterator = (Iterator) iteratorMethod.invoke(provider, iteratorArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      nextEntry:
      while (true) {
        Object[] hasNextArgs = ReflectiveProxyReflectionTable.emptyArgs();
        // hasNext is resolved and invoked reflectively on every pass rather than called directly.
        Method hasNextMethod = ReflectiveProxyReflectionTable.resolveMethod(3870552543992880014L, cancel);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(groupIterator, hasNextArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object current = null;
        boolean exhausted;
        // A remaining entry is fetched into current. With no entries left, exhausted is set and
        // the fallback path below takes over.
        if (hasNext) {
          Object[] nextArgs = ReflectiveProxyReflectionTable.emptyArgs();
          Method nextMethod = ReflectiveProxyReflectionTable.resolveMethod(3870424132388714918L, cancel);
          try {
            current = nextMethod.invoke(groupIterator, nextArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          exhausted = false;
        } else {
          exhausted = true;
        }
        entryLoop:
        while (true) {
          // Once exhausted, a positive cancel returns the fallback. Otherwise the flag is cleared
          // and the scan goes on with the fallback value as current.
          if (exhausted) {
            current = (ErrorDialogs) ReflectiveProxyReflectionTable.resolveField(3948476367045361752L, cancel).get(this);
            if (cancel > 0L) {
              return (RemoteException) current;
            }
            exhausted = false;
          }
          AccountUtils accountUtils = (AccountUtils) current;
          // deleting seeds matched: true scans every binding, false compares only the primary
          // binding.
          boolean matched = deleting;
          scan:
          while (true) {
            // Binding comparison happens only for a zero or positive cancel with a null marker.
            // Otherwise matched keeps the value of deleting and is tested directly below.
            if (cancel >= 0L && accountName == null) {
              if (matched) {
                // compares the message with every binding of the entry
                Object[] bindingsArgs = ReflectiveProxyReflectionTable.packArgs(handleKey);
                Method bindingsMethod = ReflectiveProxyReflectionTable.resolveMethod(3828993797136397866L, cancel);
                Iterable bindings;
                try {
                  bindings = (Iterable) bindingsMethod.invoke(accountUtils, bindingsArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The bindings iterator is obtained with a direct call, but its hasNext and next
                // go through the resolved methods like the entry iterator does.
                Iterator bindingIterator = bindings.iterator();
                while (true) {
                  Object[] bindingHasNextArgs = ReflectiveProxyReflectionTable.emptyArgs();
                  Method bindingHasNext = ReflectiveProxyReflectionTable.resolveMethod(3870552543992880014L, cancel);
                  boolean moreBindings;
                  try {
                    moreBindings = (Boolean) bindingHasNext.invoke(bindingIterator, bindingHasNextArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  if (!moreBindings) {
                    break;
                  }
                  Object[] bindingNextArgs = ReflectiveProxyReflectionTable.emptyArgs();
                  Method bindingNext = ReflectiveProxyReflectionTable.resolveMethod(3870424132388714918L, cancel);
                  Object next;
                  try {
                    next = bindingNext.invoke(bindingIterator, bindingNextArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  HandlerBinding binding = (HandlerBinding) next;
                  Object[] targetArgs = ReflectiveProxyReflectionTable.packArgs((byte) messageKeyInt0, messageKeyInt1);
                  Method targetMethod = ReflectiveProxyReflectionTable.resolveMethod(3831947194500625060L, cancel);
                  ActionHandler target;
                  try {
                    target = (ActionHandler) targetMethod.invoke(binding, targetArgs);
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // ActionHandler.equals decides the match, with message as the receiver and the
                  // binding's target as the argument.
                  matched = message.equals(target);
                  // Reachable only with cancel equal to 0, since the outer test required a
                  // non-negative cancel. In that case the scan restarts from its top with the
                  // updated matched value.
                  if (cancel <= 0L) {
                    continue scan;
                  }
                  // The first matching binding returns the entry's handler, fetched with the split
                  // keyHigh pair.
                  if (matched) {
                    Object[] handlerArgs = ReflectiveProxyReflectionTable.packArgs((byte) keyHighInt0, keyHighInt1);
                    Method handlerMethod = ReflectiveProxyReflectionTable.resolveMethod(3863879112694350899L, cancel);
                    try {
                      return (RemoteException) handlerMethod.invoke(accountUtils, handlerArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                }
                // No binding of this entry matched, so the search moves on to the next entry.
                continue nextEntry;
              }
              // compares the message with the entry's primary binding only
              Object[] primaryArgs = ReflectiveProxyReflectionTable.packArgs((byte) localKeyHighInt0, localKeyHighInt1);
              Method primaryMethod = ReflectiveProxyReflectionTable.resolveMethod(3831785945728460820L, cancel);
              Object primary;
              try {
                primary = primaryMethod.invoke(accountUtils, primaryArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] targetArgs = ReflectiveProxyReflectionTable.packArgs((byte) messageKeyInt0, messageKeyInt1);
              Method targetMethod = ReflectiveProxyReflectionTable.resolveMethod(3831947194500625060L, cancel);
              ActionHandler target;
              try {
                target = (ActionHandler) targetMethod.invoke(primary, targetArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // The primary binding's target decides the match for this entry.
              matched = message.equals(target);
            }
            // A match on either route returns the handler of the current entry.
            if (matched) {
              Object[] handlerArgs = ReflectiveProxyReflectionTable.packArgs((byte) keyHighInt0, keyHighInt1);
              Method handlerMethod = ReflectiveProxyReflectionTable.resolveMethod(3863879112694350899L, cancel);
              try {
                return (RemoteException) handlerMethod.invoke(accountUtils, handlerArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            // With the marker set, the search skips the remaining entries and takes the fallback
            // path.
            if (accountName != null) {
              exhausted = true;
              continue entryLoop;
            }
            continue nextEntry;
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

}

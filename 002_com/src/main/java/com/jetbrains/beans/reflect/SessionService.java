/*
 * Builds a read-only record of a host, title, version, path and a list of Product options from a
 * DOM NodeList, matching element tag names case-insensitively against strings decoded at run time.
 * parse walks the top-level nodes and reads four text values and one nested options element
 * through static methods that MemberLookup resolves by numeric id. It then checks the values in a
 * fixed order before calling the private constructor. parseOptions turns matching child elements
 * into Product entries, and the getters read fields back reflectively. Most entry points take a
 * long key that both feeds string decoding and steers control flow, and a non-null Guard.token()
 * cuts loops short.
 */
package com.jetbrains.beans.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.jetbrains.codeWithMe.model.MemberLookup;

/**
 * Instances come only from parse, because the constructor is private.
 */
public class SessionService {

  /**
   * Filled once by the static initializer and indexed by the slot that decodeString computes from
   * its id and key.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings: a null slot is decoded on first use, and the interned
   * result is returned on later calls.
   */
  private static final String[] decryptedStrings;

  private final String host;
  private final String title;
  private final String version;
  private final String path;

  private final List<Product> options;

  private SessionService(String host, String title, String version, String path, List<Product> options) {
    this.host = host;
    this.title = title;
    this.version = version;
    this.path = path;
    // unmodifiableList returns a view, so holders of getOptions can't add or remove entries,
    // though the list passed in still backs it.
    this.options = Collections.unmodifiableList(options);
  }

  /**
   * Scans the given nodes for elements whose tag matches a decoded name, keeps those whose flag
   * attribute allows it, and builds one Product per kept element from four attributes.
   */
  private static List parseOptions(long key, NodeList nodes) {
    // The token is read once; a non-null value ends the loop before any element is examined, so
    // the result is empty.
    String guard = Guard.token();
    List options = new ArrayList();
    int i = 0;
    while (i < nodes.getLength()) {
      Node node = nodes.item(i);
      if (guard != null) break;
      if (node instanceof Element) {
        Element option = (Element) node;
        String optionTag = null;
        if (key >= 0L) {
          optionTag = decodeString(517857570 + (char) -3915, 517857570 + (char) -11830, (int) key);
        }
        // a negative key leaves the tag unset and fails here
        if (optionTag.equalsIgnoreCase(option.getTagName())) {
          String flag = option.getAttribute(decodeString(517857570 + (char) -3916, -517857570 + -(char) -16922, (int) key));
          // DOM getAttribute returns an empty string for a missing attribute, so an absent flag
          // counts as enabled; "false" or any text other than a case-insensitive "true" drops the
          // element.
          if (flag == null || flag.isEmpty() || Boolean.parseBoolean(flag)) {
            String id = option.getAttribute(decodeString(517857570 + (char) -3917, -517988640 - -(char) -5401, (int) key));
            String path = option.getAttribute(decodeString(517857570 + (char) -3918, -517857570 + -(char) -576, (int) key));
            // a zero key stays on the same node for good
            if (key <= 0L) continue;
            // Because getAttribute yields "" rather than null for missing attributes, empty ids
            // and paths usually pass this test and reach Product.
            if (id != null && path != null)
              options.add(new Product(id,
                                      option.getAttribute(decodeString(517857570 + (char) -3919, -517988640 - -(char) -4277, (int) key)),
                                      option.getAttribute(decodeString(517857570 + (char) -3920, -517857570 + -(char) -4661, (int) key)),
                                      path));
          }
        }
      }
      // Each element or non-element node advances the index here, so nodes are visited once in
      // document order.
      i++;
    }
    // A plain mutable ArrayList; parse receives it through reflection and the constructor wraps
    // it.
    return options;
  }

  /**
   * Walks the top-level nodes, dispatching each element by tag name to a reflectively found
   * reader, then requires host, title, version and path before building the instance; options
   * default to an empty list.
   */
  public static SessionService parse(long key, NodeList nodes) throws Exception {
    try {
      // Two sub-keys are derived by XOR with fixed constants: textKey goes to the text readers and
      // optionsKey to the options reader, so each callee gets its own key.
      long textKey = key ^ 0x678d3977a8e1L;
      long optionsKey = key ^ 0x1ac84675c71aL;
      String guard = Guard.token();
      String host = null;
      String title = null;
      String version = null;
      String path = null;
      List options = Collections.emptyList();
      boolean stoppedEarly = false;
      int i = 0;
      while (i < nodes.getLength()) {
        Node node = nodes.item(i);
        // With a positive key and a guard token, the loop stops and stoppedEarly changes which
        // value the checks below start from.
        if (key > 0L && guard != null) {
          stoppedEarly = true;
          break;
        }
        if (key < 0L) {
          // a negative key stays on the same node for good
          if (guard == null) continue;
          break;
        }
        if (guard != null) break;
        // Non-element nodes such as text or comments are skipped; the index must be advanced here
        // because the shared increment at the end is bypassed.
        if (!(node instanceof Element)) {
          i++;
          continue;
        }
        Element element = (Element) node;
        String tagName = element.getTagName();
        // The branches compare decoded tag names case-insensitively and the first match wins;
        // unmatched tags are ignored, and a repeated tag overwrites the earlier value.
        if (decodeString(1487644500 - (char) -28535, -1487644500 - -32691, (int) key).equalsIgnoreCase(tagName)) {
          // The same method id is used for host, title, version and path, so all four are read the
          // same way; invoke with a null target means the resolved method must be static.
          Object[] args = MemberLookup.elementArguments(element, textKey);
          Method method = MemberLookup.findMethod(-7125820174046861107L, key);
          try {
            host = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            // Unwrapping lets the reader's own exception reach the caller instead of the
            // reflection wrapper; getTargetException returns a Throwable, which the outer catch
            // rethrows unchanged.
            throw e.getTargetException();
          }
        }
        else if (decodeString(1487644500 - (char) -28534, -1487644500 - -14655, (int) key).equalsIgnoreCase(tagName)) {
          Object[] args = MemberLookup.elementArguments(element, textKey);
          Method method = MemberLookup.findMethod(-7125820174046861107L, key);
          try {
            title = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (key <= 0L) {
            // with a zero key the unset guard is compared next and fails
            guard.equalsIgnoreCase(tagName);
          }
        }
        else if (decodeString(1487644500 - (char) -28529, -1487644500 - -22909, (int) key).equalsIgnoreCase(tagName)) {
          Object[] args = MemberLookup.elementArguments(element, textKey);
          Method method = MemberLookup.findMethod(-7125820174046861107L, key);
          try {
            version = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (decodeString(1487644500 - (char) -28528, 1487644500 - (char) -28533, (int) key).equalsIgnoreCase(tagName)) {
          Object[] args = MemberLookup.elementArguments(element, textKey);
          Method method = MemberLookup.findMethod(-7125820174046861107L, key);
          try {
            path = (String) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else if (decodeString(1487644500 - (char) -28531, 1487644500 - 12930, (int) key).equalsIgnoreCase(tagName)) {
          // Unlike the text branches, the element's children are passed with optionsKey to a
          // different method id, which returns the option list.
          Object[] args = MemberLookup.nodeListArguments(optionsKey, element.getChildNodes());
          Method method = MemberLookup.findMethod(-7125603230283540488L, key);
          try {
            // Replaces the empty default; without an options element, options stays the immutable
            // Collections.emptyList().
            options = (List) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        i++;
      }
      // required values are checked in order: host, title, version, path
      String pending = host;
      if (stoppedEarly) {
        pending = title;
      }
      else if (key > 0L && guard == null) {
        if (host == null) throw new Exception(decodeString(1487644500 - (char) -28530, -1487644500 - -(char) -27444, (int) key));
        pending = title;
      }
      if (key >= 0L && guard == null) {
        if (pending == null) throw new Exception(decodeString(1487644500 - (char) -28525, -1487644500 - -17056, (int) key));
        pending = version;
      }
      if (guard == null) {
        if (pending == null) throw new Exception(decodeString(1487644500 - (char) -28524, 1487644500 - 24826, (int) key));
        pending = path;
      }
      if (pending == null) throw new Exception(decodeString(1487644500 - (char) -28527, -1487644500 - -30521, (int) key));
      return new SessionService(host, title, version, path, options);
    } catch (Throwable e) {
      // Any Throwable, checked or not, including unwrapped target exceptions and the exceptions
      // thrown above, leaves this method unchanged and unwrapped.
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns the text of the element's first child, trimmed, or null when there is no child; only
   * the first child is read, so text split across several child nodes is cut short.
   */
  private static String readText(Element parent, long key) {
    String guard = Guard.token();
    Node firstChild = parent.getFirstChild();
    String text;
    if (guard == null && firstChild == null) {
      text = null;
    }
    else {
      // For a first child that is itself an element, getNodeValue returns null under DOM rules,
      // and null is returned below.
      text = firstChild.getNodeValue();
    }
    if (guard != null) return text;
    // Trimming strips surrounding whitespace, so "  x \n" comes back as "x"; with a guard token
    // the text is returned untrimmed above.
    return text != null ? text.trim() : null;
  }

  /**
   * Each getter resolves a field by its own fixed id and the caller's key and reads it from this
   * instance; any lookup or access error is rethrown unchanged.
   */
  public String getHost(long key) {
    try {
      return (String) MemberLookup.findField(2910329753377751736L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getTitle(long key) {
    try {
      return (String) MemberLookup.findField(7262192968293397667L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getPath(long key) {
    try {
      return (String) MemberLookup.findField(-4794807619927138919L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getVersion(long key) {
    try {
      return (String) MemberLookup.findField(-3927501143876595991L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns the options field, which the constructor set to a read-only view.
   */
  public List getOptions(long key) {
    try {
      return (List) MemberLookup.findField(-6832009822081533154L, key).get(this);
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static Exception unwrapException(Exception e) {return e;}

  /**
   * Maps an id and the caller's key to one of the 15 table slots, decodes that slot once and
   * caches the interned result. The slot must fall in 0..14, or the array access throws.
   */
  private static String decodeString(int id, int salt, int callerKey) {
    // The XOR result is masked to its low 16 bits before it is used as an index.
    int unxrdSeed = 0xffff & (id ^ callerKey ^ 0xffff8eb5);
    if (decryptedStrings[unxrdSeed] == null) {
      char[] chars = encryptedStrings[unxrdSeed].toCharArray();
      int key = 0;
      // The low byte of the first encoded char picks an 8-bit offset from a fixed table; the
      // default branch covers the one remaining byte value.
      switch (chars[0] & 0xff) {
        case 0: key = 96; break;
        case 1: key = 225; break;
        case 2: key = 239; break;
        case 3: key = 190; break;
        case 4: key = 236; break;
        case 5: key = 60; break;
        case 6: key = 42; break;
        case 7: key = 230; break;
        case 8: key = 48; break;
        case 9: key = 175; break;
        case 10: key = 115; break;
        case 11: key = 192; break;
        case 12: key = 19; break;
        case 13: key = 36; break;
        case 14: key = 15; break;
        case 15: key = 186; break;
        case 16: key = 158; break;
        case 17: key = 39; break;
        case 18: key = 72; break;
        case 19: key = 244; break;
        case 20: key = 124; break;
        case 21: key = 127; break;
        case 22: key = 201; break;
        case 23: key = 150; break;
        case 24: key = 189; break;
        case 25: key = 193; break;
        case 26: key = 232; break;
        case 27: key = 90; break;
        case 28: key = 247; break;
        case 29: key = 71; break;
        case 30: key = 164; break;
        case 31: key = 106; break;
        case 32: key = 132; break;
        case 33: key = 229; break;
        case 34: key = 212; break;
        case 35: key = 49; break;
        case 36: key = 43; break;
        case 37: key = 44; break;
        case 38: key = 7; break;
        case 39: key = 38; break;
        case 40: key = 185; break;
        case 41: key = 125; break;
        case 42: key = 223; break;
        case 43: key = 167; break;
        case 44: key = 157; break;
        case 45: key = 184; break;
        case 46: key = 213; break;
        case 47: key = 107; break;
        case 48: key = 222; break;
        case 49: key = 62; break;
        case 50: key = 82; break;
        case 51: key = 13; break;
        case 52: key = 74; break;
        case 53: key = 120; break;
        case 54: key = 63; break;
        case 55: key = 183; break;
        case 56: key = 131; break;
        case 57: key = 111; break;
        case 58: key = 103; break;
        case 59: key = 87; break;
        case 60: key = 178; break;
        case 61: key = 243; break;
        case 62: key = 0; break;
        case 63: key = 110; break;
        case 64: key = 151; break;
        case 65: key = 112; break;
        case 66: key = 144; break;
        case 67: key = 78; break;
        case 68: key = 198; break;
        case 69: key = 55; break;
        case 70: key = 238; break;
        case 71: key = 122; break;
        case 72: key = 195; break;
        case 73: key = 181; break;
        case 74: key = 68; break;
        case 75: key = 208; break;
        case 76: key = 172; break;
        case 77: key = 79; break;
        case 78: key = 5; break;
        case 79: key = 123; break;
        case 80: key = 133; break;
        case 81: key = 67; break;
        case 82: key = 241; break;
        case 83: key = 155; break;
        case 84: key = 176; break;
        case 85: key = 1; break;
        case 86: key = 81; break;
        case 87: key = 89; break;
        case 88: key = 69; break;
        case 89: key = 210; break;
        case 90: key = 237; break;
        case 91: key = 156; break;
        case 92: key = 220; break;
        case 93: key = 117; break;
        case 94: key = 140; break;
        case 95: key = 11; break;
        case 96: key = 61; break;
        case 97: key = 129; break;
        case 98: key = 142; break;
        case 99: key = 29; break;
        case 100: key = 207; break;
        case 101: key = 191; break;
        case 102: key = 46; break;
        case 103: key = 33; break;
        case 104: key = 139; break;
        case 105: key = 146; break;
        case 106: key = 171; break;
        case 107: key = 56; break;
        case 108: key = 24; break;
        case 109: key = 25; break;
        case 110: key = 233; break;
        case 111: key = 148; break;
        case 112: key = 138; break;
        case 113: key = 224; break;
        case 114: key = 66; break;
        case 115: key = 121; break;
        case 116: key = 94; break;
        case 117: key = 177; break;
        case 118: key = 203; break;
        case 119: key = 159; break;
        case 120: key = 31; break;
        case 121: key = 253; break;
        case 122: key = 104; break;
        case 123: key = 211; break;
        case 124: key = 47; break;
        case 125: key = 134; break;
        case 126: key = 91; break;
        case 127: key = 141; break;
        case 128: key = 75; break;
        case 129: key = 20; break;
        case 130: key = 197; break;
        case 131: key = 101; break;
        case 132: key = 76; break;
        case 133: key = 41; break;
        case 134: key = 50; break;
        case 135: key = 30; break;
        case 136: key = 45; break;
        case 137: key = 27; break;
        case 138: key = 160; break;
        case 139: key = 40; break;
        case 140: key = 240; break;
        case 141: key = 194; break;
        case 142: key = 199; break;
        case 143: key = 204; break;
        case 144: key = 9; break;
        case 145: key = 226; break;
        case 146: key = 252; break;
        case 147: key = 130; break;
        case 148: key = 32; break;
        case 149: key = 21; break;
        case 150: key = 28; break;
        case 151: key = 77; break;
        case 152: key = 118; break;
        case 153: key = 242; break;
        case 154: key = 54; break;
        case 155: key = 214; break;
        case 156: key = 182; break;
        case 157: key = 162; break;
        case 158: key = 95; break;
        case 159: key = 126; break;
        case 160: key = 22; break;
        case 161: key = 166; break;
        case 162: key = 200; break;
        case 163: key = 196; break;
        case 164: key = 169; break;
        case 165: key = 228; break;
        case 166: key = 217; break;
        case 167: key = 227; break;
        case 168: key = 52; break;
        case 169: key = 218; break;
        case 170: key = 100; break;
        case 171: key = 246; break;
        case 172: key = 152; break;
        case 173: key = 109; break;
        case 174: key = 153; break;
        case 175: key = 163; break;
        case 176: key = 179; break;
        case 177: key = 254; break;
        case 178: key = 135; break;
        case 179: key = 37; break;
        case 180: key = 18; break;
        case 181: key = 202; break;
        case 182: key = 251; break;
        case 183: key = 147; break;
        case 184: key = 119; break;
        case 185: key = 16; break;
        case 186: key = 221; break;
        case 187: key = 245; break;
        case 188: key = 73; break;
        case 189: key = 136; break;
        case 190: key = 209; break;
        case 191: key = 8; break;
        case 192: key = 84; break;
        case 193: key = 80; break;
        case 194: key = 143; break;
        case 195: key = 14; break;
        case 196: key = 6; break;
        case 197: key = 170; break;
        case 198: key = 174; break;
        case 199: key = 205; break;
        case 200: key = 215; break;
        case 201: key = 34; break;
        case 202: key = 255; break;
        case 203: key = 92; break;
        case 204: key = 154; break;
        case 205: key = 206; break;
        case 206: key = 2; break;
        case 207: key = 231; break;
        case 208: key = 187; break;
        case 209: key = 219; break;
        case 210: key = 113; break;
        case 211: key = 250; break;
        case 212: key = 83; break;
        case 213: key = 70; break;
        case 214: key = 116; break;
        case 215: key = 3; break;
        case 216: key = 23; break;
        case 217: key = 173; break;
        case 218: key = 4; break;
        case 219: key = 59; break;
        case 220: key = 57; break;
        case 221: key = 86; break;
        case 222: key = 165; break;
        case 223: key = 99; break;
        case 224: key = 12; break;
        case 225: key = 234; break;
        case 226: key = 248; break;
        case 227: key = 114; break;
        case 228: key = 216; break;
        case 229: key = 128; break;
        case 230: key = 97; break;
        case 231: key = 98; break;
        case 232: key = 108; break;
        case 233: key = 53; break;
        case 234: key = 51; break;
        case 235: key = 105; break;
        case 236: key = 249; break;
        case 237: key = 235; break;
        case 238: key = 188; break;
        case 239: key = 64; break;
        case 240: key = 180; break;
        case 241: key = 145; break;
        case 242: key = 161; break;
        case 243: key = 168; break;
        case 244: key = 88; break;
        case 245: key = 137; break;
        case 246: key = 26; break;
        case 247: key = 17; break;
        case 248: key = 10; break;
        case 249: key = 85; break;
        case 250: key = 93; break;
        case 251: key = 102; break;
        case 252: key = 58; break;
        case 253: key = 65; break;
        case 254: key = 149; break;
        default: key = 35;
      }
      // Two running keys come from the low and high bytes of the low 16 bits of salt ^ callerKey,
      // minus the offset, modulo 256. For example, a low byte of 10 with offset 60 gives -50,
      // which becomes 206.
      int sum = ((salt ^ callerKey) & 255) - key;
      sum = sum < 0 ? sum + 256 : sum;
      int sum2 = (((salt ^ callerKey) & 0xffff) >>> 8) - key;
      sum2 = sum2 < 0 ? sum2 + 256 : sum2;
      // position and count advance together over every char, including the first; parity
      // alternates 0, 1, 0, ..., so even positions use sum and odd positions use sum2.
      for (int position = 0, parity = position, count = 0; count < chars.length; parity = ++position % 2) {
        if (parity == 0) {
          chars[position] ^= sum;
          // The key is rotated right by 3 within 8 bits, so 1 becomes 32, then mixed with the
          // just-decoded char, so each char affects the key for the next char of the same parity.
          sum = ((sum >>> 3 | sum << 5) ^ chars[position]) & 255;
        }
        else {
          chars[position] ^= sum2;
          sum2 = ((sum2 >>> 3 | sum2 << 5) ^ chars[position]) & 255;
        }
        count++;
      }
      // Interning makes repeated lookups of a slot return the same String object, which the later
      // equalsIgnoreCase checks then compare.
      decryptedStrings[unxrdSeed] = new String(chars).intern();
    }
    return decryptedStrings[unxrdSeed];
  }

  static {
    // Splits two literal blobs into length-prefixed segments, unmasks each segment and stores it
    // in order; together the blobs must yield at most 15 segments.
    String[] encryptedStrings0 = new String[15];
    int count = 0;
    String blob = ""; //NON-NLS
    int blobLength = blob.length();
    // The first segment's length is fixed at 8; every later segment's length is read from the char
    // just after the previous segment.
    char segmentLength = '\b';
    int position = -1;
    char mask = '\'';
    boolean lastBlob = false;
    while (true) {
      // The increment steps past the length char that the previous pass read, or from -1 to 0 on a
      // blob's first pass.
      position++;
      char[] chars = blob.substring(position, position + segmentLength).toCharArray();
      int index = 0;
      do {
        char step;
        switch (index % 7) {
          case 0: step = 53; break;
          case 1: step = 49; break;
          case 2: step = 63; break;
          case 3: step = 125; break;
          case 4: step = 8; break;
          case 5: step = 71; break;
          default: step = 1;
        }
        // Each char is XORed with mask ^ step, where step repeats with period 7. With mask 39 and
        // step 53 at index 0, the char is XORed with 18.
        chars[index] = (char) (chars[index] ^ (mask ^ step));
        index++;
      } while (index < chars.length);
      encryptedStrings0[count++] = new String(chars).intern();
      position += segmentLength;
      // If chars remain, the char at position gives the next segment length; otherwise decoding
      // moves on to the second blob or stops.
      if (position < blobLength) {
        segmentLength = blob.charAt(position);
        continue;
      }
      if (lastBlob) break;
      // the second blob is decoded with another mask
      blob = ""; //NON-NLS
      blobLength = blob.length();
      segmentLength = '%';
      position = -1;
      mask = 'G';
      lastBlob = true;
    }
    encryptedStrings = encryptedStrings0;
    // The cache has the same size as the table, so the slots decodeString computes index both
    // arrays.
    decryptedStrings = new String[15];
  }

  /**
   * Because of erasure, the cast to T does nothing at run time, so e is thrown as is; T is
   * inferred as an unchecked type at call sites, so no throws clause is needed. The
   * RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees the
   * path end.
   */
  @SuppressWarnings("unchecked")
  private static<T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }

}

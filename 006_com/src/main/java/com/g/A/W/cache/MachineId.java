/*
 * Builds a machine identifier string from two parts: a prefix chosen by the platform's
 * manufacturer and model, and a suffix derived from MachineIdManager's anonymized ID. The suffix
 * is made by passing the ID's UTF-8 bytes to two methods that are looked up reflectively. The
 * prefix comes from isKnownPlatform, which reads the manufacturer and model through
 * readPlatformIds and tests them against fixed lists and prefixes. readPlatformIds reads them
 * through WMI on Windows, an IOKit service on macOS, or two files on Linux. Each fixed string the
 * methods use comes from decodeString, which unmasks one entry of the table filled by the static
 * initializer and caches the result. Exceptions are rethrown unchanged through rethrowUnchecked,
 * except in readPlatformIds, which logs them and returns null.
 */
package com.g.A.W.cache;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Utility for generating an anonymized machine ID.
 * <p>
 * The ID is built from {@link MachineIdManager}'s anonymized machine ID, re-encoded, and
 * prefixed with a category chosen by matching the platform's manufacturer and model
 * against known values.
 *
 * @see MachineIdManager
 */
final class MachineId {
  private static final Logger LOG = Logger.getInstance(MachineId.class);

  static {
    // Holds the 27 masked entries in the order they are unpacked; decodeString indexes this array
    // by a value derived from its arguments, so the order of the entries must not change.
    String[] table = new String[27];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk of the first segment; each later chunk's length is read from the
    // character that follows the previous chunk.
    char chunkLength = '\u0019';
    // Starts at -1 because every pass pre-increments pos to step over a length character; the
    // first chunk has none before it, so it starts at 0.
    int pos = -1;
    int key = 56;
    boolean lastSegment = false;
    // The table is stored as length-prefixed chunks in two segments, each masked with its own key
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int idx = 0;
      do {
        int mask;
        // The mask cycles through seven values by character position and is combined with the
        // segment key; with key 56, character 8 (8 % 7 = 1) uses 56 ^ 33 = 25.
        switch (idx % 7) {
          case 0:
            mask = 17;
            break;
          case 1:
            mask = 33;
            break;
          case 2:
            mask = 39;
            break;
          case 3:
            mask = 61;
            break;
          case 4:
            mask = 120;
            break;
          case 5:
            mask = 83;
            break;
          default:
            mask = 126;
            break;
        }
        chars[idx] = (char) (chars[idx] ^ (key ^ mask));
        idx++;
      } while (idx < chars.length);
      // Interning makes equal entries share one String instance.
      table[count++] = new String(chars).intern();
      // If more data follows, pos now points at the next chunk's length character, and the next
      // pass's pre-increment moves past it.
      if ((pos += chunkLength) < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // The loop ends after the second segment; after the first, it resets to the second segment
      // with key 58 and a first chunk length of 10.
      if (lastSegment) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      pos = -1;
      key = 58;
      lastSegment = true;
    }
    // decodedCache runs parallel to encodedStrings: slot i receives the decoded form of entry i
    // the first time decodeString needs it.
    encodedStrings = table;
    decodedCache = new String[27];
  }

  /**
   * Masked entries, one per decodeString index; assigned once by the static initializer.
   */
  private static final String[] encodedStrings;
  /**
   * Decoded strings by index; a null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedCache;

  /**
   * Derives an anonymized machine identifier.
   * <p>
   * The anonymized ID is prefixed with one of two categories depending on
   * {@link #isKnownPlatform()}.
   *
   * @param pepper value passed to {@link MachineIdManager} when anonymizing the machine ID
   * @return category prefix followed by the encoded machine ID
   */
  static @NotNull String deriveMachineId(String pepper) {
    try {
      // The long key is narrowed by (int) to its low 32 bits and passed as the salt to each
      // decodeString call in this method; it also goes with each ReflectCache.lookup id.
      long key = 28682921707301L;
      // When this flag is zero, the empty-pepper check and the hashing are skipped, and the pepper
      // itself becomes the suffix.
      int enabled = RuntimeFlags.enabledFlag();
      String hashedValue = pepper;
      if (enabled != 0) {
        // An empty pepper is rejected before MachineIdManager is called, with a decoded message.
        if (pepper.isEmpty()) {
          throw new IllegalArgumentException(decodeString(-1130085540 + -(char) -21035, -1130085540 + -(char) -19887, (int) key));
        }
        hashedValue = MachineIdManager.INSTANCE.getAnonymizedMachineId(pepper);
      }
      String suffix = hashedValue;
      if (enabled != 0) {
        if (hashedValue == null) {
          // A null anonymized ID is replaced by a fixed decoded string instead of being converted
          // to bytes.
          suffix = decodeString(-1130085540 + -(char) -21034, 1130085540 + 18424, (int) key);
        } else {
          // The ID's UTF-8 bytes go to a method found by ReflectCache.lookup; it is invoked with a
          // null target, so it must be static.
          Object[] createArgs = ReflectCache.args(hashedValue.getBytes(StandardCharsets.UTF_8));
          Method createMethod = ReflectCache.lookup(549675167757401080L, key);
          Object created;
          try {
            created = createMethod.invoke(null, createArgs);
          } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException rethrows the exception the invoked method
            // itself threw, so callers see that exception rather than the reflection wrapper.
            throw e.getTargetException();
          }
          Object[] asTextArgs = ReflectCache.noArgs();
          Method asTextMethod = ReflectCache.lookup(537654405157362655L, key);
          try {
            // A no-argument instance method on the created object yields the suffix; the cast
            // requires that method to return a String.
            suffix = (String) asTextMethod.invoke(created, asTextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // isKnownPlatform runs only after the suffix is built, so if it throws, that work is
      // discarded and the exception reaches the catch below.
      String idCategory = isKnownPlatform() ?
        decodeString(-1130085540 + -(char) -21033, 1130085540 + (char) -27330, (int) key) :
        decodeString(-1130085540 + -(char) -21032, 1130085540 + 17327, (int) key);

      return idCategory + suffix;
    } catch (Throwable t) {
      // Any Throwable, checked ones included, leaves unchanged; rethrowUnchecked never returns,
      // and the throw keyword is there only for the compiler.
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Checks the platform's manufacturer and model against known values.
   */
  private static boolean isKnownPlatform() {
    try {
      // Its low 32 bits serve as the salt for this method's decodeString calls.
      long key = 23000876586288L;
      int bypass = RuntimeFlags.bypassFlag();
      // readPlatformIds returns null for an unsupported OS or on any read failure; with a zero
      // bypass flag, that null makes this method return false.
      Pair<String, String> platformIds = readPlatformIds();
      // A non-zero bypass flag skips the null check and the unwrapping of the pair
      Object first = platformIds;
      if (bypass == 0) {
        if (platformIds == null) return false;
        first = platformIds.first;
      }
      String manufacturer = (String) first;
      String model = platformIds.second;

      // Six decoded manufacturer strings are passed as varargs to a static factory; the match
      // method is then invoked on the object it returns, with the manufacturer as the argument.
      Object[] manufacturerListArgs = ReflectCache.args(
        decodeString(-1326690540 + -(char) -14466, 1326690540 + (char) -20511, (int) key),
        decodeString(-1326690540 + -(char) -14467, 1326690540 + (char) -14660, (int) key),
        decodeString(-1326690540 + -(char) -14464, -1326690540 + -(char) -15209, (int) key),
        decodeString(-1326690540 + -(char) -14465, 1326690540 + 26807, (int) key),
        decodeString(-1326690540 + -(char) -14470, -1326690540 + -(char) -24643, (int) key),
        decodeString(-1326690540 + -(char) -14471, -1326690540 + -(char) -24141, (int) key));
      Method manufacturerListFactory = ReflectCache.lookup(1564442351342457535L, key);
      Object manufacturerMatcher;
      try {
        manufacturerMatcher = manufacturerListFactory.invoke(null, manufacturerListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] manufacturerArgs = ReflectCache.args(manufacturer);
      // The model check below uses the same lookup id, so both matchers are queried through one
      // method.
      Method matchMethod = ReflectCache.lookup(1541837264610901646L, key);
      boolean matched;
      try {
        matched = (Boolean) matchMethod.invoke(manufacturerMatcher, manufacturerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The rules short-circuit in a fixed order: manufacturer list, then model list, then the
      // prefix rules; the first rule that matches returns true.
      if (matched) {
        return true;
      }

      // Four decoded model strings build the second matcher the same way the manufacturer matcher
      // was built.
      Object[] modelListArgs = ReflectCache.args(
        decodeString(-1326690540 + -(char) -14468, -1326690540 + -(char) -26511, (int) key),
        decodeString(-1326690540 + -(char) -14469, -1326690540 - 26634, (int) key),
        decodeString(-1326690540 + -(char) -14474, 1326690540 + (char) -19879, (int) key),
        decodeString(-1326690540 + -(char) -14475, -1326690540 + -(char) -18220, (int) key));
      Method modelListFactory = ReflectCache.lookup(1564552256233338215L, key);
      Object modelMatcher;
      try {
        modelMatcher = modelListFactory.invoke(null, modelListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modelArgs = ReflectCache.args(model);
      Method modelMatchMethod = ReflectCache.lookup(1541837264610901646L, key);
      try {
        matched = (Boolean) modelMatchMethod.invoke(modelMatcher, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (matched) {
        return true;
      }

      // First prefix rule: the manufacturer and the model must each start with their own decoded
      // string; startsWith and contains are case-sensitive.
      if (manufacturer.startsWith(decodeString(-1326690540 + -(char) -14472, -1326690540 - 27744, (int) key)) &&
        model.startsWith(decodeString(-1326690540 + -(char) -14473, -1326690540 + -(char) -13036, (int) key))) {
        return true;
      }
      // Second rule: a different manufacturer prefix, plus a model that either starts with one
      // decoded string or contains another.
      if (manufacturer.startsWith(decodeString(-1326690540 + -(char) -14446, -1326690540 - 29054, (int) key)) &&
        (model.startsWith(decodeString(-1326690540 + -(char) -14447, -1326690540 - 25678, (int) key)) ||
          model.contains(decodeString(-1326690540 + -(char) -14444, 1326690540 + 22309, (int) key)))) {
        return true;
      }
      // The last rule looks at the model alone; if it fails, the platform counts as not known.
      return model.startsWith(decodeString(-1326690540 + -(char) -14445, 1326690540 + 27222, (int) key));
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  /**
   * Returns the (manufacturer, model) pair for the current OS, or null when the OS is
   * not supported or reading fails.
   */
  private static @Nullable Pair<String, String> readPlatformIds() {
    try {
      // The switch expression picks a reader for OS.CURRENT; any other OS gets null without
      // anything being read.
      return switch (OS.CURRENT) {
        case Windows -> readWindowsIds();
        case macOS -> readMacIds();
        case Linux -> readLinuxIds();
        default -> null;
      };
    } catch (Throwable t) {
      // Failures are logged only at debug level and become null, so callers see no difference
      // between an error and an unsupported OS.
      LOG.debug(t);
      return null;
    }
  }

  /**
   * Reads manufacturer and model through a WMI query.
   *
   * @return pair of (manufacturer, model) if successful, null otherwise
   * @throws Exception if the WMI query fails
   */
  private static Pair<String, String> readWindowsIds() throws Exception {
    long key = 42926406245919L;
    // A zero flag skips the row-count check and the String type checks below.
    int enabled = RuntimeFlags.enabledFlag();
    // COM must be initialized on the calling thread before a WMI query; 2 is the
    // apartment-threaded mode flag.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    // The decoded query's results are read into WmiProperty columns, and execute waits up to 2000
    // milliseconds.
    WbemcliUtil.WmiResult<WmiProperty> result = new WbemcliUtil.WmiQuery<>(
      decodeString(1791857970 - 2185, -1791857970 - 13403, (int) key),
      WmiProperty.class
    ).execute(2000);

    Object manufacturer = result;
    if (enabled != 0) {
      // An empty result gives null; otherwise only the first row, index 0, is read.
      if (result.getResultCount() <= 0) {
        return null;
      }
      manufacturer = result.getValue(WmiProperty.Manufacturer, 0);
    }
    Object model = result.getValue(WmiProperty.Model, 0);
    // If either value is missing or is not a String, the method returns null rather than a pair
    // with a null in it.
    if (enabled != 0 && (!(manufacturer instanceof String) || !(model instanceof String))) {
      return null;
    }
    return new Pair<>((String) manufacturer, (String) model);
  }

  /**
   * Reads two string properties of an IOKit service.
   *
   * @return pair of (manufacturer, model) if successful, null otherwise
   */
  private static @Nullable Pair<String, String> readMacIds() {
    long key = 117644058124036L;
    int enabled = RuntimeFlags.enabledFlag();
    // Gets the first IOKit service matching a decoded name, or null when none matches; on that
    // null return no reference is held, so there is nothing to release.
    IOKit.IOService service = IOKitUtil.getMatchingService(
      decodeString(-608951220 - -(char) -22169, -608951220 - -27268, (int) key)
    );

    if (enabled != 0 && service == null) {
      return null;
    }
    // A missing property gives a null array; Native.toString reads the bytes as UTF-8 up to the
    // first NUL byte.
    byte[] manufacturerData = service.getByteArrayProperty(
      decodeString(-608951220 - -(char) -22172, -608951220 - -(char) -23608, (int) key)
    );
    String manufacturer = (enabled != 0 && manufacturerData == null) ? null :
      Native.toString(manufacturerData, StandardCharsets.UTF_8);

    byte[] modelData = service.getByteArrayProperty(
      decodeString(-608951220 - -(char) -22171, -608951220 - -(char) -26481, (int) key)
    );
    String model = (enabled != 0 && modelData == null) ? null :
      Native.toString(modelData, StandardCharsets.UTF_8);
    // Releases the service reference only after both properties have been read from it.
    service.release();
    String required = manufacturer;
    // With the flag set, a pair is returned only when both manufacturer and model were found.
    if (enabled != 0) {
      if (manufacturer == null) {
        return null;
      }
      required = model;
    }
    return (required == null) ? null : new Pair<>(manufacturer, model);
  }

  /**
   * Reads two values from files under a fixed directory.
   *
   * @return pair of (vendor, model)
   * @throws Exception if the files cannot be read
   */
  private static Pair<String, String> readLinuxIds() throws Exception {
    long key = 24025440776204L;
    // Both values are read from files in one decoded directory.
    Path basePath = Path.of(
      decodeString(606329820 - 31014, -606329820 - -(char) -17035, (int) key)
    );

    // trim removes surrounding whitespace, such as a trailing newline; an I/O failure propagates
    // to readPlatformIds, which logs it and returns null.
    String vendor = Files.readString(
      basePath.resolve(
        decodeString(606329820 - 31013, -606329820 - -(char) -16741, (int) key)
      )
    ).trim();
    String model = Files.readString(
      basePath.resolve(
        decodeString(606329820 - 31016, -606329820 - -(char) -10405, (int) key)
      )
    ).trim();
    return new Pair<>(vendor, model);
  }

  private static java.lang.Throwable checkThrowable(Throwable thrown) {
    return thrown;
  }

  /**
   * The cast to T is erased, so ex is thrown as it is, checked or not, without the caller having
   * to declare it; the RuntimeException return type lets callers write throw rethrowUnchecked(t).
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable ex) throws T {
    throw (T) ex;
  }

  private static String decodeString(int slot, int keyBits, int salt) {
    // The index for both arrays is slot XOR salt XOR a constant, keeping the low 16 bits; callers
    // must pass values that give an index below 27, or the array access throws.
    int cacheIndex = (slot ^ salt ^ 0xffff92a2) & 0xffff;

    // Check if already decoded and cached
    if (decodedCache[cacheIndex] != null) {
      return decodedCache[cacheIndex];
    }

    // Decode the string
    String input = encodedStrings[cacheIndex];
    char[] chars = input.toCharArray();

    // Seed is chosen by the low byte of the first encoded character
    int seedValue;
    // The seed comes from a fixed 256-way table keyed by the low byte of the first masked
    // character; the value 255 takes the default branch.
    switch (chars[0] & 0xff) {
      case 0:
        seedValue = 112;
        break;
      case 1:
        seedValue = 140;
        break;
      case 2:
        seedValue = 51;
        break;
      case 3:
        seedValue = 108;
        break;
      case 4:
        seedValue = 60;
        break;
      case 5:
        seedValue = 202;
        break;
      case 6:
        seedValue = 16;
        break;
      case 7:
        seedValue = 5;
        break;
      case 8:
        seedValue = 59;
        break;
      case 9:
        seedValue = 86;
        break;
      case 10:
        seedValue = 85;
        break;
      case 11:
        seedValue = 116;
        break;
      case 12:
        seedValue = 254;
        break;
      case 13:
        seedValue = 134;
        break;
      case 14:
        seedValue = 146;
        break;
      case 15:
        seedValue = 232;
        break;
      case 16:
        seedValue = 63;
        break;
      case 17:
        seedValue = 23;
        break;
      case 18:
        seedValue = 104;
        break;
      case 19:
        seedValue = 77;
        break;
      case 20:
        seedValue = 179;
        break;
      case 21:
        seedValue = 182;
        break;
      case 22:
        seedValue = 152;
        break;
      case 23:
        seedValue = 14;
        break;
      case 24:
        seedValue = 193;
        break;
      case 25:
        seedValue = 241;
        break;
      case 26:
        seedValue = 45;
        break;
      case 27:
        seedValue = 139;
        break;
      case 28:
        seedValue = 194;
        break;
      case 29:
        seedValue = 70;
        break;
      case 30:
        seedValue = 138;
        break;
      case 31:
        seedValue = 105;
        break;
      case 32:
        seedValue = 69;
        break;
      case 33:
        seedValue = 133;
        break;
      case 34:
        seedValue = 99;
        break;
      case 35:
        seedValue = 159;
        break;
      case 36:
        seedValue = 170;
        break;
      case 37:
        seedValue = 122;
        break;
      case 38:
        seedValue = 165;
        break;
      case 39:
        seedValue = 114;
        break;
      case 40:
        seedValue = 161;
        break;
      case 41:
        seedValue = 53;
        break;
      case 42:
        seedValue = 227;
        break;
      case 43:
        seedValue = 119;
        break;
      case 44:
        seedValue = 113;
        break;
      case 45:
        seedValue = 29;
        break;
      case 46:
        seedValue = 17;
        break;
      case 47:
        seedValue = 195;
        break;
      case 48:
        seedValue = 180;
        break;
      case 49:
        seedValue = 37;
        break;
      case 50:
        seedValue = 242;
        break;
      case 51:
        seedValue = 100;
        break;
      case 52:
        seedValue = 34;
        break;
      case 53:
        seedValue = 89;
        break;
      case 54:
        seedValue = 126;
        break;
      case 55:
        seedValue = 153;
        break;
      case 56:
        seedValue = 230;
        break;
      case 57:
        seedValue = 21;
        break;
      case 58:
        seedValue = 231;
        break;
      case 59:
        seedValue = 111;
        break;
      case 60:
        seedValue = 210;
        break;
      case 61:
        seedValue = 224;
        break;
      case 62:
        seedValue = 221;
        break;
      case 63:
        seedValue = 214;
        break;
      case 64:
        seedValue = 28;
        break;
      case 65:
        seedValue = 40;
        break;
      case 66:
        seedValue = 88;
        break;
      case 67:
        seedValue = 225;
        break;
      case 68:
        seedValue = 188;
        break;
      case 69:
        seedValue = 172;
        break;
      case 70:
        seedValue = 55;
        break;
      case 71:
        seedValue = 1;
        break;
      case 72:
        seedValue = 95;
        break;
      case 73:
        seedValue = 78;
        break;
      case 74:
        seedValue = 236;
        break;
      case 75:
        seedValue = 191;
        break;
      case 76:
        seedValue = 22;
        break;
      case 77:
        seedValue = 124;
        break;
      case 78:
        seedValue = 32;
        break;
      case 79:
        seedValue = 190;
        break;
      case 80:
        seedValue = 81;
        break;
      case 81:
        seedValue = 149;
        break;
      case 82:
        seedValue = 129;
        break;
      case 83:
        seedValue = 96;
        break;
      case 84:
        seedValue = 166;
        break;
      case 85:
        seedValue = 186;
        break;
      case 86:
        seedValue = 246;
        break;
      case 87:
        seedValue = 115;
        break;
      case 88:
        seedValue = 148;
        break;
      case 89:
        seedValue = 62;
        break;
      case 90:
        seedValue = 107;
        break;
      case 91:
        seedValue = 90;
        break;
      case 92:
        seedValue = 18;
        break;
      case 93:
        seedValue = 253;
        break;
      case 94:
        seedValue = 131;
        break;
      case 95:
        seedValue = 136;
        break;
      case 96:
        seedValue = 147;
        break;
      case 97:
        seedValue = 173;
        break;
      case 98:
        seedValue = 185;
        break;
      case 99:
        seedValue = 222;
        break;
      case 100:
        seedValue = 52;
        break;
      case 101:
        seedValue = 101;
        break;
      case 102:
        seedValue = 43;
        break;
      case 103:
        seedValue = 252;
        break;
      case 104:
        seedValue = 109;
        break;
      case 105:
        seedValue = 41;
        break;
      case 106:
        seedValue = 0;
        break;
      case 107:
        seedValue = 128;
        break;
      case 108:
        seedValue = 143;
        break;
      case 109:
        seedValue = 76;
        break;
      case 110:
        seedValue = 249;
        break;
      case 111:
        seedValue = 250;
        break;
      case 112:
        seedValue = 137;
        break;
      case 113:
        seedValue = 49;
        break;
      case 114:
        seedValue = 54;
        break;
      case 115:
        seedValue = 98;
        break;
      case 116:
        seedValue = 125;
        break;
      case 117:
        seedValue = 175;
        break;
      case 118:
        seedValue = 30;
        break;
      case 119:
        seedValue = 208;
        break;
      case 120:
        seedValue = 245;
        break;
      case 121:
        seedValue = 216;
        break;
      case 122:
        seedValue = 121;
        break;
      case 123:
        seedValue = 192;
        break;
      case 124:
        seedValue = 209;
        break;
      case 125:
        seedValue = 110;
        break;
      case 126:
        seedValue = 235;
        break;
      case 127:
        seedValue = 220;
        break;
      case 128:
        seedValue = 199;
        break;
      case 129:
        seedValue = 130;
        break;
      case 130:
        seedValue = 218;
        break;
      case 131:
        seedValue = 169;
        break;
      case 132:
        seedValue = 212;
        break;
      case 133:
        seedValue = 93;
        break;
      case 134:
        seedValue = 177;
        break;
      case 135:
        seedValue = 84;
        break;
      case 136:
        seedValue = 160;
        break;
      case 137:
        seedValue = 206;
        break;
      case 138:
        seedValue = 36;
        break;
      case 139:
        seedValue = 11;
        break;
      case 140:
        seedValue = 44;
        break;
      case 141:
        seedValue = 120;
        break;
      case 142:
        seedValue = 155;
        break;
      case 143:
        seedValue = 38;
        break;
      case 144:
        seedValue = 223;
        break;
      case 145:
        seedValue = 233;
        break;
      case 146:
        seedValue = 80;
        break;
      case 147:
        seedValue = 243;
        break;
      case 148:
        seedValue = 142;
        break;
      case 149:
        seedValue = 127;
        break;
      case 150:
        seedValue = 144;
        break;
      case 151:
        seedValue = 13;
        break;
      case 152:
        seedValue = 56;
        break;
      case 153:
        seedValue = 205;
        break;
      case 154:
        seedValue = 247;
        break;
      case 155:
        seedValue = 79;
        break;
      case 156:
        seedValue = 200;
        break;
      case 157:
        seedValue = 68;
        break;
      case 158:
        seedValue = 2;
        break;
      case 159:
        seedValue = 229;
        break;
      case 160:
        seedValue = 239;
        break;
      case 161:
        seedValue = 228;
        break;
      case 162:
        seedValue = 7;
        break;
      case 163:
        seedValue = 198;
        break;
      case 164:
        seedValue = 204;
        break;
      case 165:
        seedValue = 255;
        break;
      case 166:
        seedValue = 65;
        break;
      case 167:
        seedValue = 6;
        break;
      case 168:
        seedValue = 237;
        break;
      case 169:
        seedValue = 12;
        break;
      case 170:
        seedValue = 123;
        break;
      case 171:
        seedValue = 219;
        break;
      case 172:
        seedValue = 24;
        break;
      case 173:
        seedValue = 46;
        break;
      case 174:
        seedValue = 226;
        break;
      case 175:
        seedValue = 47;
        break;
      case 176:
        seedValue = 181;
        break;
      case 177:
        seedValue = 178;
        break;
      case 178:
        seedValue = 20;
        break;
      case 179:
        seedValue = 168;
        break;
      case 180:
        seedValue = 164;
        break;
      case 181:
        seedValue = 67;
        break;
      case 182:
        seedValue = 3;
        break;
      case 183:
        seedValue = 171;
        break;
      case 184:
        seedValue = 97;
        break;
      case 185:
        seedValue = 151;
        break;
      case 186:
        seedValue = 9;
        break;
      case 187:
        seedValue = 48;
        break;
      case 188:
        seedValue = 238;
        break;
      case 189:
        seedValue = 87;
        break;
      case 190:
        seedValue = 176;
        break;
      case 191:
        seedValue = 162;
        break;
      case 192:
        seedValue = 72;
        break;
      case 193:
        seedValue = 19;
        break;
      case 194:
        seedValue = 10;
        break;
      case 195:
        seedValue = 73;
        break;
      case 196:
        seedValue = 197;
        break;
      case 197:
        seedValue = 184;
        break;
      case 198:
        seedValue = 83;
        break;
      case 199:
        seedValue = 183;
        break;
      case 200:
        seedValue = 39;
        break;
      case 201:
        seedValue = 27;
        break;
      case 202:
        seedValue = 158;
        break;
      case 203:
        seedValue = 94;
        break;
      case 204:
        seedValue = 91;
        break;
      case 205:
        seedValue = 64;
        break;
      case 206:
        seedValue = 240;
        break;
      case 207:
        seedValue = 61;
        break;
      case 208:
        seedValue = 150;
        break;
      case 209:
        seedValue = 8;
        break;
      case 210:
        seedValue = 215;
        break;
      case 211:
        seedValue = 217;
        break;
      case 212:
        seedValue = 156;
        break;
      case 213:
        seedValue = 213;
        break;
      case 214:
        seedValue = 25;
        break;
      case 215:
        seedValue = 117;
        break;
      case 216:
        seedValue = 174;
        break;
      case 217:
        seedValue = 92;
        break;
      case 218:
        seedValue = 75;
        break;
      case 219:
        seedValue = 66;
        break;
      case 220:
        seedValue = 4;
        break;
      case 221:
        seedValue = 234;
        break;
      case 222:
        seedValue = 71;
        break;
      case 223:
        seedValue = 189;
        break;
      case 224:
        seedValue = 211;
        break;
      case 225:
        seedValue = 187;
        break;
      case 226:
        seedValue = 201;
        break;
      case 227:
        seedValue = 58;
        break;
      case 228:
        seedValue = 203;
        break;
      case 229:
        seedValue = 106;
        break;
      case 230:
        seedValue = 57;
        break;
      case 231:
        seedValue = 33;
        break;
      case 232:
        seedValue = 135;
        break;
      case 233:
        seedValue = 50;
        break;
      case 234:
        seedValue = 42;
        break;
      case 235:
        seedValue = 196;
        break;
      case 236:
        seedValue = 102;
        break;
      case 237:
        seedValue = 251;
        break;
      case 238:
        seedValue = 145;
        break;
      case 239:
        seedValue = 141;
        break;
      case 240:
        seedValue = 103;
        break;
      case 241:
        seedValue = 26;
        break;
      case 242:
        seedValue = 207;
        break;
      case 243:
        seedValue = 132;
        break;
      case 244:
        seedValue = 248;
        break;
      case 245:
        seedValue = 82;
        break;
      case 246:
        seedValue = 244;
        break;
      case 247:
        seedValue = 15;
        break;
      case 248:
        seedValue = 154;
        break;
      case 249:
        seedValue = 31;
        break;
      case 250:
        seedValue = 167;
        break;
      case 251:
        seedValue = 35;
        break;
      case 252:
        seedValue = 157;
        break;
      case 253:
        seedValue = 74;
        break;
      case 254:
        seedValue = 118;
        break;
      default:
        seedValue = 163;
        break;
    }

    // Compute the two rolling keys from the key bits and salt
    int mixed = keyBits ^ salt;
    // key1 is the low byte of keyBits ^ salt minus the seed, wrapped into 0-255; for example, a
    // low byte of 10 with seed 112 gives -102, and adding 256 gives 154.
    int key1 = (mixed & 0xff) - seedValue;
    if (key1 < 0) key1 += 256;

    // key2 is computed the same way from bits 8-15 of the mixed value.
    int key2 = ((mixed & 0xffff) >>> 8) - seedValue;
    if (key2 < 0) key2 += 256;

    // Apply XOR cipher with rolling keys
    for (int pos = 0; pos < chars.length; pos++) {
      // Even positions use key1 and odd positions use key2, so the two halves of the string are
      // decoded as separate streams.
      if (pos % 2 == 0) {
        chars[pos] ^= key1;
        // The key advances from the character just decoded and its own byte rotated right by 3;
        // with key1 = 154 the rotation gives 83, and a decoded 'A' (65) makes the next key 65 ^ 83
        // = 18. Because each key depends on earlier output, decoding must run front to back.
        key1 = (chars[pos] ^ ((key1 >>> 3) | (key1 << 5))) & 0xff;
      } else {
        chars[pos] ^= key2;
        // Same update for the odd-position stream; masking with 0xff keeps the key within one byte
        // even when a character is above 255.
        key2 = (chars[pos] ^ ((key2 >>> 3) | (key2 << 5))) & 0xff;
      }
    }

    // Store in cache and return
    decodedCache[cacheIndex] = new String(chars).intern();
    // The cached interned instance is returned, so later calls with the same index skip decoding
    // and get the identical String.
    return decodedCache[cacheIndex];
  }

}

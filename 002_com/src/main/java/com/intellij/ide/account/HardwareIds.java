/*
 * Derives a machine identifier string and reports whether the host looks like a virtual machine.
 * buildMachineId anonymizes and hashes the given machine id, runs a yes/no check looked up in
 * ReflectionTable, and prepends one of two decoded prefixes to the hash. isVirtualMachine gets a
 * pair of hardware strings and tests them against decoded value sets and prefixes, while per-OS
 * readers fetch such a pair from WMI, IOKit or DMI files. All literal text comes from
 * decodeString, which decrypts entries of the table filled by the static initializer, so that
 * initializer must finish before any method runs. Reflective calls go through invoke, which
 * rethrows the underlying exception unchecked.
 */
package com.intellij.ide.account;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class HardwareIds {
  private static final Logger LOG;
  /**
   * Table entries after the first XOR pass done in the static initializer; decodeString applies a
   * second pass to each entry on demand.
   */
  private static final String[] ENCODED;
  /**
   * Fully decoded strings indexed like ENCODED and filled lazily; null means the entry has not
   * been decoded yet.
   */
  private static final String[] CACHE;

  // Unpacks the encrypted string table: two segments of length-prefixed chunks, each segment with its own key.
  static {
    // The table has 27 slots, so the two segments together must yield at most 27 chunks.
    String[] decoded = new String[27];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    int chunkLength = 25;
    // Starts at -1 because the loop increments before reading; later, the increment steps past the
    // one-char length prefix that precedes each chunk.
    int position = -1;
    int key = 103;
    boolean lastSegment = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // The mask repeats every 7 chars and is XORed with the segment key, so with key 103 the
        // char at index 0 is XORed with 103 ^ 79 = 40.
        int mask = switch (index % 7) {
          case 0 -> 79;
          case 1 -> 13;
          case 2 -> 41;
          case 3 -> 59;
          case 4 -> 81;
          case 5 -> 57;
          default -> 23;
        };
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // More data remains, so the char at position gives the next chunk's length.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastSegment) {
        break;
      }
      // Switches to the second segment, whose first chunk is 10 chars long ('\n') and which uses
      // key 81.
      data = "";
      dataLength = data.length();
      chunkLength = '\n';
      position = -1;
      key = 81;
      lastSegment = true;
    }
    ENCODED = decoded;
    CACHE = new String[27];
    // LOG is assigned after the tables, so nothing in this block may log.
    LOG = Logger.getInstance(HardwareIds.class);
  }

  static String buildMachineId(byte prefix1, String machineId, long k1) {
    // Keeps the low 56 bits of k1 and puts prefix1 in the top byte; e.g. prefix1 0x12 with k1
    // 0xFF00000000000001 gives 0x1200000000000001.
    k1 = k1 << 8 >>> 8 | (long) prefix1 << 56;
    // The constant fits in 48 bits, so the top byte is unchanged and prefix2 is prefix1 read as
    // 0..255; the (byte) cast below restores the original signed value.
    long k2 = k1 ^ 0x7d846a65bf13L;
    int prefix2 = (int) (k2 >>> 56);
    long k3 = k2 << 8 >>> 8;
    String flag = PluginHost.controlFlag();

    String anonymizedId;
    // With no control flag, an empty machine id is rejected and a non-empty one is anonymized
    // first.
    if (flag != null) {
      anonymizedId = machineId;
    }
    else if (!machineId.isEmpty()) {
      anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(machineId);
    }
    else {
      throw new IllegalArgumentException(decodeString(-543547290 + -(char) -6608, -543547290 + -(char) -20181, (int) k1));
    }

    String machineIdHash;
    if (flag != null) {
      machineIdHash = anonymizedId;
    }
    else if (anonymizedId != null) {
      // The UTF-8 bytes go to a static method looked up in ReflectionTable, and a no-arg method
      // called on its result yields the hash text.
      Object[] hashArgs = ReflectionTable.args(anonymizedId.getBytes(StandardCharsets.UTF_8));
      Method hashMethod = ReflectionTable.method(1179196222835010035L, k1);
      Object digest = invoke(hashMethod, null, hashArgs);
      Object[] noArgs = ReflectionTable.noArgs();
      Method formatMethod = ReflectionTable.method(1283952162155593379L, k1);
      machineIdHash = (String) invoke(formatMethod, digest, noArgs);
    }
    else {
      machineIdHash = decodeString(-543547290 + -(char) -6609, 543678360 - (char) -1304, (int) k1);
    }

    Object[] vmArgs = ReflectionTable.args((byte) prefix2, k3);
    Method vmMethod = ReflectionTable.method(1179110425296022653L, k1);
    // The looked-up method must return a non-null Boolean, because the result is unboxed here.
    boolean isVM = (Boolean) invoke(vmMethod, null, vmArgs);
    // The decoded prefix chosen by the check is placed in front of the hash, so both outcomes
    // share the same hash part.
    return (isVM
            ? decodeString(-543547290 + -(char) -6606, -543678360 - -(char) -2004, (int) k1)
            : decodeString(-543547290 + -(char) -6607, -543678360 - -(char) -246, (int) k1)) + machineIdHash;
  }

  private static boolean isVirtualMachine(byte prefix, long k) {
    // Packs the same way as buildMachineId, with prefix in the top byte and the low 56 bits of k.
    long k1 = (long) prefix << 56 | k << 8 >>> 8;
    long k2 = k1 ^ 0x4126c158676fL;
    String flag = PluginHost.controlFlag();

    Object[] pairArgs = ReflectionTable.args(k2);
    Method pairMethod = ReflectionTable.method(-5814913735991280043L, k1);
    Pair<?, ?> idPair = (Pair<?, ?>) invoke(pairMethod, null, pairArgs);
    // with the control flag set, the pair itself stands in for its first value
    Object firstValue;
    if (flag != null) {
      firstValue = idPair;
    }
    else if (idPair == null) {
      // No hardware pair means the host is treated as not virtual.
      return false;
    }
    else {
      firstValue = idPair.first;
    }
    String first = (String) firstValue;
    String second = (String) idPair.second;

    // Six decoded strings are passed to a static factory; a true result from the membership call
    // on that set makes the host count as virtual.
    Object[] firstSetArgs = ReflectionTable.args(decodeString(-1241757180 - -15133, -1241757180 - -27820, (int) k1),
                                                 decodeString(-1241757180 - -15132, -1241757180 - -(char) -20054, (int) k1),
                                                 decodeString(-1241757180 - -15135, -1241757180 - -15765, (int) k1),
                                                 decodeString(-1241757180 - -15134, -1241757180 - -(char) -30778, (int) k1),
                                                 decodeString(-1241757180 - -15145, -1241757180 - -(char) -21670, (int) k1),
                                                 decodeString(-1241757180 - -15144, -1241757180 - -(char) -22954, (int) k1));
    Method firstSetMethod = ReflectionTable.method(-5814809745803553766L, k1);
    Object firstSet = invoke(firstSetMethod, null, firstSetArgs);
    Object[] firstContainsArgs = ReflectionTable.args(first);
    Method firstContainsMethod = ReflectionTable.method(-5860650846449564601L, k1);
    if ((Boolean) invoke(firstContainsMethod, firstSet, firstContainsArgs)) {
      return true;
    }

    // The second value is tested the same way against a set built from four decoded strings.
    Object[] secondSetArgs = ReflectionTable.args(decodeString(-1241757180 - -15147, 1241757180 - 30054, (int) k1),
                                                  decodeString(-1241757180 - -15146, -1241757180 - -(char) -24321, (int) k1),
                                                  decodeString(-1241757180 - -15141, 1241757180 - (char) -26114, (int) k1),
                                                  decodeString(-1241757180 - -15140, -1241757180 - -21613, (int) k1));
    Method secondSetMethod = ReflectionTable.method(-5814744019444768903L, k1);
    Object secondSet = invoke(secondSetMethod, null, secondSetArgs);
    Object[] secondContainsArgs = ReflectionTable.args(second);
    Method secondContainsMethod = ReflectionTable.method(-5860650846449564601L, k1);
    if ((Boolean) invoke(secondContainsMethod, secondSet, secondContainsArgs)) {
      return true;
    }

    // From here on, prefix tests decide the result; when k is negative both blocks below are
    // skipped and only this first test is returned.
    boolean match = first.startsWith(decodeString(-1241757180 - -15143, -1241757180 - -19092, (int) k1));
    // These checks run only for a positive key with a non-negative prefix; a match on both values
    // returns true, otherwise match is recomputed against another prefix.
    if (k > 0L && prefix >= 0) {
      if (match && second.startsWith(decodeString(-1241757180 - -15142, 1241757180 - 23265, (int) k1))) {
        return true;
      }
      match = first.startsWith(decodeString(-1241757180 - -15153, 1241757180 - (char) -24639, (int) k1));
    }
    // For k >= 0 the second value may match by prefix or by substring; if neither holds, the final
    // answer depends only on a prefix of the second value.
    if (k >= 0L) {
      if (match &&
          (second.startsWith(decodeString(-1241757180 - -15152, -1241757180 - -29664, (int) k1)) ||
           second.contains(decodeString(-1241757180 - -15155, 1241757180 - (char) -22287, (int) k1)))) {
        return true;
      }
      match = second.startsWith(decodeString(-1241757180 - -15154, 1241757180 - (char) -31897, (int) k1));
    }
    return match;
  }

  @SuppressWarnings("unchecked")
  private static Pair<String, String> readPlatformPair(long k) {
    // Each OS branch gets its own key derived from k with a different constant.
    long k1 = k ^ 0x1e57b99dc262L;
    long k2 = k ^ 0x3305e86bceaaL;
    long k3 = k ^ 0x7de880a4172fL;
    try {
      try {
        // The current OS ordinal is mapped through an int array read from a static field; values 1
        // to 3 select a reader, any other value yields null.
        return switch (((int[]) ReflectionTable.field(-4025678638410797260L, k).get(null))[OS.CURRENT.ordinal()]) {
          case 1 -> {
            Object[] args = ReflectionTable.args(k1);
            Method method = ReflectionTable.method(-4025740677522500760L, k);
            yield ((Pair<String, String>) invoke(method, null, args));
          }
          case 2 -> {
            Object[] args = ReflectionTable.args(k2);
            Method method = ReflectionTable.method(-4026089083934010783L, k);
            yield ((Pair<String, String>) invoke(method, null, args));
          }
          case 3 -> {
            Object[] args = ReflectionTable.args(k3);
            Method method = ReflectionTable.method(-4026161441665856023L, k);
            yield ((Pair<String, String>) invoke(method, null, args));
          }
          default -> null;
        };
      }
      catch (Throwable t) {
        ((Logger) ReflectionTable.field(-4026005444764383642L, k).get(null)).debug(t);
        return null;
      }
    }
    catch (Throwable t) {
      // Reached only if the logging step itself throws; the throwable escapes unchecked.
      throw sneakyThrow(t);
    }
  }

  private static Pair<String, String> queryWmiPair(long k) throws Exception {
    String flag = PluginHost.controlFlag();
    // Initializes COM as apartment-threaded (2) on this thread before the WMI query.
    Ole32.INSTANCE.CoInitializeEx(null, 2);

    WbemcliUtil.WmiQuery<WmiHardwareRecord> query =
      new WbemcliUtil.WmiQuery<>(decodeString(-851955000 - -(char) -4748, 851955000 - (char) -9468, (int) k), WmiHardwareRecord.class);
    // Waits up to 2000 ms for the query result.
    WbemcliUtil.WmiResult<WmiHardwareRecord> res = query.execute(2000);

    Object firstValue;
    if (flag != null) {
      firstValue = res;
    }
    else if (res.getResultCount() <= 0) {
      // An empty result gives no pair.
      return null;
    }
    else {
      // Reads row 0 of the column given by a property value taken from a static field.
      firstValue = res.getValue((WmiHardwareRecord) ReflectionTable.field(739306414171372746L, k).get(null), 0);
    }
    Object secondValue = res.getValue((WmiHardwareRecord) ReflectionTable.field(740081838386030181L, k).get(null), 0);
    // Without the flag, either value not being a String yields null rather than a partial pair.
    if (flag == null && !(firstValue instanceof String)) {
      return null;
    }
    if (flag == null && !(secondValue instanceof String)) {
      return null;
    }
    return new Pair<>((String) firstValue, (String) secondValue);
  }

  private static Pair<String, String> queryMacPair(long k) {
    String flag = PluginHost.controlFlag();

    // IOKit may return no matching service, which is checked below only when k is positive.
    IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(-1664195790 - -(char) -13885, -1664195790 - -(char) -22387, (int) k));
    String propertyName = flag;
    // With a positive key, the property name is decoded; otherwise it stays equal to the flag.
    if (k > 0L) {
      if (flag == null && service == null) {
        return null;
      }
      propertyName = decodeString(-1664195790 - -(char) -13884, 1664195790 - (char) -2265, (int) k);
    }
    byte[] firstBytes = service.getByteArrayProperty(propertyName);
    // Without the flag, a missing property gives a null string instead of a conversion.
    String firstValue = flag == null && firstBytes == null ? null : Native.toString(firstBytes, StandardCharsets.UTF_8);
    byte[] secondBytes = service.getByteArrayProperty(decodeString(-1664195790 - -(char) -13883, 1664195790 - (char) -24293, (int) k));
    String secondValue = flag == null && secondBytes == null ? null : Native.toString(secondBytes, StandardCharsets.UTF_8);
    // The service handle is released after both properties are read.
    service.release();

    String checked = firstValue;
    // For a positive key without the flag, both values must be present; otherwise only the first
    // is checked.
    if (k > 0L && flag == null) {
      if (checked == null) {
        return null;
      }
      checked = secondValue;
    }
    return checked != null ? new Pair<>(firstValue, secondValue) : null;
  }

  private static Pair<String, String> readLinuxPair(long k) throws Exception {
    // Both files are read from one directory and trimmed; read errors propagate to the caller.
    Path dmiDir = Path.of(decodeString(-201323520 - -(char) -5763, 201323520 - (char) -21523, (int) k));
    String board = Files.readString(dmiDir.resolve(decodeString(-201323520 - -(char) -5764, -201323520 - -(char) -29803, (int) k))).trim();
    String product = Files.readString(dmiDir.resolve(decodeString(-201323520 - -(char) -5761, 201323520 - (char) -7877, (int) k))).trim();
    return new Pair<>(board, product);
  }

  // Calls the method and rethrows whatever it threw unwrapped.
  private static Object invoke(Method method, Object target, Object[] args) {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the exception thrown by the called method so callers see it directly.
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  // Decrypts an entry of the string table once and caches it.
  private static String decodeString(int id, int seed, int key) {
    // Folds id and key into a 16-bit index; the call is valid only if it lands in 0..26, or the
    // array access throws.
    int index = (id ^ key ^ 0x29c9) & 0xffff;
    if (CACHE[index] == null) {
      char[] chars = ENCODED[index].toCharArray();
      // The starting offset is looked up from the low byte of the entry's first char.
      int offset = switch (chars[0] & 0xff) {
        case 0 -> 183; case 1 -> 165; case 2 -> 113; case 3 -> 55; case 4 -> 106; case 5 -> 180; case 6 -> 224; case 7 -> 22;
        case 8 -> 163; case 9 -> 137; case 10 -> 120; case 11 -> 88; case 12 -> 61; case 13 -> 37; case 14 -> 168; case 15 -> 216;
        case 16 -> 133; case 17 -> 18; case 18 -> 140; case 19 -> 6; case 20 -> 48; case 21 -> 107; case 22 -> 70; case 23 -> 39;
        case 24 -> 138; case 25 -> 35; case 26 -> 16; case 27 -> 52; case 28 -> 250; case 29 -> 218; case 30 -> 156; case 31 -> 47;
        case 32 -> 193; case 33 -> 166; case 34 -> 79; case 35 -> 71; case 36 -> 76; case 37 -> 237; case 38 -> 13; case 39 -> 223;
        case 40 -> 86; case 41 -> 228; case 42 -> 115; case 43 -> 96; case 44 -> 42; case 45 -> 143; case 46 -> 126; case 47 -> 19;
        case 48 -> 44; case 49 -> 139; case 50 -> 119; case 51 -> 8; case 52 -> 204; case 53 -> 30; case 54 -> 246; case 55 -> 24;
        case 56 -> 95; case 57 -> 66; case 58 -> 124; case 59 -> 5; case 60 -> 4; case 61 -> 185; case 62 -> 100; case 63 -> 220;
        case 64 -> 197; case 65 -> 33; case 66 -> 57; case 67 -> 187; case 68 -> 105; case 69 -> 244; case 70 -> 127; case 71 -> 50;
        case 72 -> 23; case 73 -> 171; case 74 -> 60; case 75 -> 226; case 76 -> 233; case 77 -> 217; case 78 -> 239; case 79 -> 112;
        case 80 -> 213; case 81 -> 2; case 82 -> 167; case 83 -> 253; case 84 -> 11; case 85 -> 109; case 86 -> 26; case 87 -> 56;
        case 88 -> 231; case 89 -> 129; case 90 -> 0; case 91 -> 209; case 92 -> 191; case 93 -> 236; case 94 -> 62; case 95 -> 199;
        case 96 -> 145; case 97 -> 254; case 98 -> 85; case 99 -> 67; case 100 -> 65; case 101 -> 189; case 102 -> 192; case 103 -> 10;
        case 104 -> 58; case 105 -> 148; case 106 -> 36; case 107 -> 245; case 108 -> 243; case 109 -> 75; case 110 -> 242; case 111 -> 240;
        case 112 -> 14; case 113 -> 190; case 114 -> 155; case 115 -> 142; case 116 -> 89; case 117 -> 208; case 118 -> 1; case 119 -> 34;
        case 120 -> 103; case 121 -> 31; case 122 -> 131; case 123 -> 93; case 124 -> 164; case 125 -> 97; case 126 -> 110; case 127 -> 182;
        case 128 -> 122; case 129 -> 202; case 130 -> 222; case 131 -> 87; case 132 -> 38; case 133 -> 251; case 134 -> 27; case 135 -> 235;
        case 136 -> 111; case 137 -> 203; case 138 -> 108; case 139 -> 90; case 140 -> 198; case 141 -> 123; case 142 -> 12; case 143 -> 32;
        case 144 -> 94; case 145 -> 151; case 146 -> 169; case 147 -> 179; case 148 -> 229; case 149 -> 150; case 150 -> 173; case 151 -> 157;
        case 152 -> 252; case 153 -> 117; case 154 -> 162; case 155 -> 116; case 156 -> 174; case 157 -> 68; case 158 -> 43; case 159 -> 53;
        case 160 -> 84; case 161 -> 81; case 162 -> 152; case 163 -> 159; case 164 -> 49; case 165 -> 206; case 166 -> 82; case 167 -> 184;
        case 168 -> 205; case 169 -> 83; case 170 -> 153; case 171 -> 64; case 172 -> 3; case 173 -> 7; case 174 -> 255; case 175 -> 15;
        case 176 -> 54; case 177 -> 232; case 178 -> 80; case 179 -> 225; case 180 -> 17; case 181 -> 177; case 182 -> 74; case 183 -> 130;
        case 184 -> 161; case 185 -> 215; case 186 -> 181; case 187 -> 234; case 188 -> 104; case 189 -> 99; case 190 -> 121; case 191 -> 69;
        case 192 -> 45; case 193 -> 98; case 194 -> 41; case 195 -> 249; case 196 -> 78; case 197 -> 40; case 198 -> 178; case 199 -> 160;
        case 200 -> 219; case 201 -> 144; case 202 -> 114; case 203 -> 132; case 204 -> 21; case 205 -> 196; case 206 -> 20; case 207 -> 194;
        case 208 -> 158; case 209 -> 135; case 210 -> 247; case 211 -> 128; case 212 -> 221; case 213 -> 102; case 214 -> 136; case 215 -> 134;
        case 216 -> 200; case 217 -> 241; case 218 -> 170; case 219 -> 211; case 220 -> 28; case 221 -> 195; case 222 -> 147; case 223 -> 175;
        case 224 -> 101; case 225 -> 212; case 226 -> 172; case 227 -> 210; case 228 -> 141; case 229 -> 25; case 230 -> 248; case 231 -> 125;
        case 232 -> 146; case 233 -> 77; case 234 -> 238; case 235 -> 59; case 236 -> 73; case 237 -> 9; case 238 -> 63; case 239 -> 214;
        case 240 -> 207; case 241 -> 29; case 242 -> 46; case 243 -> 188; case 244 -> 149; case 245 -> 154; case 246 -> 92; case 247 -> 118;
        case 248 -> 230; case 249 -> 91; case 250 -> 176; case 251 -> 72; case 252 -> 186; case 253 -> 51; case 254 -> 201;
        default -> 227;
      };
      int mixed = seed ^ key;
      // Both running keys start as a byte of seed ^ key minus the offset, wrapped into 0..255;
      // e.g. low byte 10 with offset 183 gives 10 - 183 + 256 = 83.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each half of the string is decoded
      // independently.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // The key is rotated right by 3 bits within 8 bits and mixed with the char just decoded,
          // so each char depends on all earlier chars of the same parity; e.g. key 1 rotates to
          // 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Caching means each entry is decoded once, with the seed and key of the first call for that
      // index.
      CACHE[index] = new String(chars).intern();
    }
    return CACHE[index];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

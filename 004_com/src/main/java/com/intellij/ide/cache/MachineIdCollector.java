/*
 * Builds a per-machine identifier string: a UUID derived from the anonymized machine id, or a
 * fixed fallback string, with one of two fixed prefixes chosen by whether the platform's hardware
 * identifiers match virtual-machine patterns. buildMachineId is the entry point; isVirtualMachine
 * asks queryPlatformIds, which picks a Linux file reader, a Windows WMI query or a macOS IOKit
 * lookup by the current OS, each yielding a pair of strings or null. Every literal string sits in
 * an encoded table that the static initializer builds and decrypt decodes lazily into a parallel
 * cache array. The long key is XORed with a different constant at each call level, and decrypt
 * uses only its low 32 bits.
 */
package com.intellij.ide.cache;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

final class MachineIdCollector {
  /**
   * Assigned as the last step of the static initializer, after the string tables exist.
   */
  private static final Logger LOG;

  static String buildMachineId(final long stringEncryptionKey, final String helpersPath) {
    // An empty helpersPath is rejected before any lookup. A null one fails here with a
    // NullPointerException from isEmpty.
    if (helpersPath.isEmpty()) {
      throw new IllegalArgumentException(decrypt(1584505230 + 8696, -1584505230 - -3858, (int)stringEncryptionKey));
    }
    // the id is a prefix chosen by isVirtualMachine followed by a hash of the anonymized machine id
    String id;
    // A null result is not an error; the id then uses the fixed decoded string assigned below.
    String machineId = MachineIdManager.INSTANCE.getAnonymizedMachineId(helpersPath);
    if (machineId != null) {
      var binId = machineId.getBytes(StandardCharsets.UTF_8);
      // nameUUIDFromBytes gives an MD5-based version 3 UUID, so the same anonymized id always
      // yields the same 36-character text.
      id = UUID.nameUUIDFromBytes(binId).toString();
    }
    else {
      id = decrypt(1584505230 + 8697, -1584505230 - 22935, (int)stringEncryptionKey);
    }
    // Only the low 32 bits of the derived key reach decrypt, so (int)(k ^ 0x6ebf54aba23eL) equals
    // (int)k ^ 0x54aba23e; the upper bits only matter for keys derived further down.
    if (isVirtualMachine(stringEncryptionKey ^ 0x6ebf54aba23eL)) {
      // The prefix is concatenated in front of the UUID text or fallback string; the two branches
      // differ only in which table entry they decode.
      id = decrypt(1584505230 + 8694, -1584505230 - -940, (int)stringEncryptionKey) + id;
    }
    else {
      id = decrypt(1584505230 + 8695, -1584505230 - 4730, (int)stringEncryptionKey) + id;
    }

    return id;
  }

  private static boolean isVirtualMachine(final long stringEncryptionKey) {
    // A null pair means the OS is unsupported or a reader failed or found nothing; all of these
    // count as not a virtual machine.
    var platformIds = queryPlatformIds(stringEncryptionKey ^ 0x24dca459b8daL);
    if (platformIds == null) {
      return false;
    }

    // vendor holds the pair's first string and name its second, in the order each reader builds
    // its Pair.
    var vendor = platformIds.first;
    var name = platformIds.second;
    // Set.of throws IllegalArgumentException on duplicate elements, so the decoded entries within
    // each set must all differ. Any exact match of vendor in the first set or name in the second
    // set is enough.
    if (Set.of(decrypt(182056230 + 27798, 182056230 + (char)-30136, (int)stringEncryptionKey),
               decrypt(182056230 + 27799, 182056230 + 25842, (int)stringEncryptionKey),
               decrypt(182056230 + 27800, -182056230 - 13479, (int)stringEncryptionKey),
               decrypt(182056230 + 27801, -182056230 - 28271, (int)stringEncryptionKey),
               decrypt(182056230 + 27786, -182056230 - 25382, (int)stringEncryptionKey),
               decrypt(182056230 + 27787, 182056230 + 16709, (int)stringEncryptionKey)).contains(vendor)
        ||
        Set.of(decrypt(182056230 + 27788, 182056230 + 13455, (int)stringEncryptionKey),
               decrypt(182056230 + 27789, 182056230 + 24222, (int)stringEncryptionKey),
               decrypt(182056230 + 27790, -182056230 - 31762, (int)stringEncryptionKey),
               decrypt(182056230 + 27791, 182056230 + 29305, (int)stringEncryptionKey)).contains(name)) {
      return true;
    }

    // Each prefix rule requires both the vendor test and the name test to hold.
    if (vendor.startsWith(decrypt(182056230 + 27792, -182056230 - 4540, (int)stringEncryptionKey)) &&
        name.startsWith(decrypt(182056230 + 27793, -182056230 - 31873, (int)stringEncryptionKey))) {
      return true;
    }
    // Here the name may match either by prefix or by containing a substring anywhere.
    if (vendor.startsWith(decrypt(182056230 + 27778, -182056230 - 29020, (int)stringEncryptionKey)) &&
        (name.startsWith(decrypt(182056230 + 27779, -182056230 - 27613, (int)stringEncryptionKey)) ||
         name.contains(decrypt(182056230 + 27780, -182056230 - 22368, (int)stringEncryptionKey)))) {
      return true;
    }
    // The last rule looks at the name alone; if it fails, the result is false.
    return name.startsWith(decrypt(182056230 + 27781, 182056230 + 13669, (int)stringEncryptionKey));
  }

  private static Pair<String, String> queryPlatformIds(final long stringEncryptionKey) {
    // each reader decodes its strings with a key derived from this one
    try {
      // An OS other than the three listed matches no case, so control falls through to the null
      // return.
      switch (OS.CURRENT) {
        case Windows -> {
          return readWindowsIds(stringEncryptionKey ^ 0x6cdd131a2ca8L);
        }
        case macOS -> {
          return readMacIds(stringEncryptionKey ^ 0x7f5b0f0e5b73L);
        }
        case Linux -> {
          return readLinuxIds(stringEncryptionKey ^ 0x1a4c21b3461eL);
        }
      }
    }
    catch (Throwable t) {LOG.debug(t);}
    return null;
  }

  private static Pair<String, String> readLinuxIds(final long stringEncryptionKey) throws Exception {
    // All three paths are decoded with this method's own key, which queryPlatformIds derived from
    // its key.
    var dmiId = Path.of(decrypt(-1892650800 - -11924, 1892650800 - 7191, (int)stringEncryptionKey));
    // trim drops the trailing newline such files usually end with, so the later equality and
    // prefix checks compare bare values. A missing or unreadable file throws and is caught by
    // queryPlatformIds.
    String uuid = Files.readString(dmiId.resolve(decrypt(-1892650800 - -11925, 1892650800 - 25819, (int)stringEncryptionKey))).trim();
    String serial = Files.readString(dmiId.resolve(decrypt(-1892650800 - -11926, -1892650800 - -16553, (int)stringEncryptionKey))).trim();
    return new Pair<>(uuid, serial);
  }

  private static Pair<String, String> readWindowsIds(final long stringEncryptionKey) throws Exception {
    // COM has to be initialized on the calling thread before a WMI query. The return value is
    // ignored; a query that then fails surfaces as an exception handled by queryPlatformIds.
    Ole32.INSTANCE.CoInitializeEx(null, Ole32.COINIT_APARTMENTTHREADED);
    // execute takes a timeout in milliseconds, so the query waits at most two seconds.
    var result = new WbemcliUtil.WmiQuery<>(decrypt(-1113963930 - 19592, -1113963930 - 29699, (int)stringEncryptionKey), WmiFields.class).execute(2000);
    // Only the first result row is read, even when the query returns several.
    if (result.getResultCount() > 0) {
      Object uuid = result.getValue(WmiFields.COMPUTER_UUID, 0);
      Object serial = result.getValue(WmiFields.PROCESSOR_ID, 0);
      // WMI values can be null or of another type; unless both are strings, the method returns
      // null.
      if (uuid instanceof String && serial instanceof String) {
        return new Pair<>((String)uuid, (String)serial);
      }
    }
    return null;
  }

  private static Pair<String, String> readMacIds(final long stringEncryptionKey) {
    String uuid = null;
    String serial = null;
    // getMatchingService returns null when no service matches, leaving both values null and the
    // result null.
    var   service = IOKitUtil.getMatchingService(decrypt(-1584505230 + -(char)-9106, -1584505230 - 30344, (int)stringEncryptionKey));
    if (service != null) {
      // getByteArrayProperty returns null for an absent property; each value is converted only
      // when present.
      var data1 = service.getByteArrayProperty(decrypt(-1584505230 + -(char)-9109, 1584505230 + 29654, (int)stringEncryptionKey));
      // Native.toString reads the bytes up to the first NUL, so a terminated C string becomes
      // plain Java text.
      uuid = data1 != null ? Native.toString(data1, StandardCharsets.UTF_8) : null;
      var data2 = service.getByteArrayProperty(decrypt(-1584505230 + -(char)-9108, 1584505230 + (char)-8862, (int)stringEncryptionKey));
      serial = data2 != null ? Native.toString(data2, StandardCharsets.UTF_8) : null;
      // The IOKit object reference is released once both properties have been read.
      service.release();
    }
    // A pair is returned only when both properties were found.
    return uuid != null && serial != null ? new Pair<>(uuid, serial) : null;
  }

  // decodes an entry of the string table on first use and caches it
  private static String decrypt(int magic, int seed, int key) {
    // The low 16 bits of magic ^ key ^ 0xffff9085 select the table slot. They must fall in 0..26
    // or the array access throws, so each caller's magic value only works with the key it is
    // paired with.
    int index_1 = (magic ^ key ^ 0xffff9085) & 0xffff;
    // A slot is decoded only once; later calls return the cached string.
    if (decodeCache[index_1] == null) {
      char[] stringToDecrypt = decodedStrings[index_1].toCharArray();
      int tmp;
      // The low byte of the entry's first char picks a start offset from a fixed byte table; byte
      // 255 falls to the default of 65.
      switch (stringToDecrypt[0] & 0xff) {
        case 0:
          tmp = 223;
          break;
        case 1:
          tmp = 244;
          break;
        case 2:
          tmp = 122;
          break;
        case 3:
          tmp = 13;
          break;
        case 4:
          tmp = 24;
          break;
        case 5:
          tmp = 4;
          break;
        case 6:
          tmp = 116;
          break;
        case 7:
          tmp = 50;
          break;
        case 8:
          tmp = 233;
          break;
        case 9:
          tmp = 131;
          break;
        case 10:
          tmp = 124;
          break;
        case 11:
          tmp = 253;
          break;
        case 12:
          tmp = 199;
          break;
        case 13:
          tmp = 208;
          break;
        case 14:
          tmp = 162;
          break;
        case 15:
          tmp = 182;
          break;
        case 16:
          tmp = 126;
          break;
        case 17:
          tmp = 9;
          break;
        case 18:
          tmp = 60;
          break;
        case 19:
          tmp = 160;
          break;
        case 20:
          tmp = 5;
          break;
        case 21:
          tmp = 62;
          break;
        case 22:
          tmp = 58;
          break;
        case 23:
          tmp = 129;
          break;
        case 24:
          tmp = 145;
          break;
        case 25:
          tmp = 154;
          break;
        case 26:
          tmp = 185;
          break;
        case 27:
          tmp = 206;
          break;
        case 28:
          tmp = 102;
          break;
        case 29:
          tmp = 37;
          break;
        case 30:
          tmp = 177;
          break;
        case 31:
          tmp = 95;
          break;
        case 32:
          tmp = 222;
          break;
        case 33:
          tmp = 221;
          break;
        case 34:
          tmp = 211;
          break;
        case 35:
          tmp = 148;
          break;
        case 36:
          tmp = 1;
          break;
        case 37:
          tmp = 19;
          break;
        case 38:
          tmp = 52;
          break;
        case 39:
          tmp = 53;
          break;
        case 40:
          tmp = 38;
          break;
        case 41:
          tmp = 92;
          break;
        case 42:
          tmp = 219;
          break;
        case 43:
          tmp = 197;
          break;
        case 44:
          tmp = 157;
          break;
        case 45:
          tmp = 180;
          break;
        case 46:
          tmp = 97;
          break;
        case 47:
          tmp = 41;
          break;
        case 48:
          tmp = 43;
          break;
        case 49:
          tmp = 107;
          break;
        case 50:
          tmp = 240;
          break;
        case 51:
          tmp = 227;
          break;
        case 52:
          tmp = 81;
          break;
        case 53:
          tmp = 212;
          break;
        case 54:
          tmp = 163;
          break;
        case 55:
          tmp = 196;
          break;
        case 56:
          tmp = 239;
          break;
        case 57:
          tmp = 207;
          break;
        case 58:
          tmp = 75;
          break;
        case 59:
          tmp = 149;
          break;
        case 60:
          tmp = 170;
          break;
        case 61:
          tmp = 26;
          break;
        case 62:
          tmp = 202;
          break;
        case 63:
          tmp = 73;
          break;
        case 64:
          tmp = 118;
          break;
        case 65:
          tmp = 143;
          break;
        case 66:
          tmp = 87;
          break;
        case 67:
          tmp = 220;
          break;
        case 68:
          tmp = 64;
          break;
        case 69:
          tmp = 231;
          break;
        case 70:
          tmp = 111;
          break;
        case 71:
          tmp = 36;
          break;
        case 72:
          tmp = 232;
          break;
        case 73:
          tmp = 175;
          break;
        case 74:
          tmp = 98;
          break;
        case 75:
          tmp = 138;
          break;
        case 76:
          tmp = 216;
          break;
        case 77:
          tmp = 224;
          break;
        case 78:
          tmp = 225;
          break;
        case 79:
          tmp = 20;
          break;
        case 80:
          tmp = 214;
          break;
        case 81:
          tmp = 88;
          break;
        case 82:
          tmp = 29;
          break;
        case 83:
          tmp = 31;
          break;
        case 84:
          tmp = 14;
          break;
        case 85:
          tmp = 134;
          break;
        case 86:
          tmp = 218;
          break;
        case 87:
          tmp = 184;
          break;
        case 88:
          tmp = 252;
          break;
        case 89:
          tmp = 45;
          break;
        case 90:
          tmp = 32;
          break;
        case 91:
          tmp = 159;
          break;
        case 92:
          tmp = 242;
          break;
        case 93:
          tmp = 2;
          break;
        case 94:
          tmp = 77;
          break;
        case 95:
          tmp = 167;
          break;
        case 96:
          tmp = 84;
          break;
        case 97:
          tmp = 119;
          break;
        case 98:
          tmp = 68;
          break;
        case 99:
          tmp = 0;
          break;
        case 100:
          tmp = 246;
          break;
        case 101:
          tmp = 140;
          break;
        case 102:
          tmp = 195;
          break;
        case 103:
          tmp = 190;
          break;
        case 104:
          tmp = 72;
          break;
        case 105:
          tmp = 3;
          break;
        case 106:
          tmp = 181;
          break;
        case 107:
          tmp = 89;
          break;
        case 108:
          tmp = 213;
          break;
        case 109:
          tmp = 34;
          break;
        case 110:
          tmp = 40;
          break;
        case 111:
          tmp = 33;
          break;
        case 112:
          tmp = 125;
          break;
        case 113:
          tmp = 161;
          break;
        case 114:
          tmp = 48;
          break;
        case 115:
          tmp = 18;
          break;
        case 116:
          tmp = 198;
          break;
        case 117:
          tmp = 217;
          break;
        case 118:
          tmp = 35;
          break;
        case 119:
          tmp = 106;
          break;
        case 120:
          tmp = 17;
          break;
        case 121:
          tmp = 230;
          break;
        case 122:
          tmp = 79;
          break;
        case 123:
          tmp = 166;
          break;
        case 124:
          tmp = 120;
          break;
        case 125:
          tmp = 156;
          break;
        case 126:
          tmp = 250;
          break;
        case 127:
          tmp = 151;
          break;
        case 128:
          tmp = 82;
          break;
        case 129:
          tmp = 152;
          break;
        case 130:
          tmp = 85;
          break;
        case 131:
          tmp = 171;
          break;
        case 132:
          tmp = 123;
          break;
        case 133:
          tmp = 100;
          break;
        case 134:
          tmp = 236;
          break;
        case 135:
          tmp = 147;
          break;
        case 136:
          tmp = 25;
          break;
        case 137:
          tmp = 194;
          break;
        case 138:
          tmp = 193;
          break;
        case 139:
          tmp = 76;
          break;
        case 140:
          tmp = 30;
          break;
        case 141:
          tmp = 27;
          break;
        case 142:
          tmp = 90;
          break;
        case 143:
          tmp = 144;
          break;
        case 144:
          tmp = 93;
          break;
        case 145:
          tmp = 201;
          break;
        case 146:
          tmp = 61;
          break;
        case 147:
          tmp = 176;
          break;
        case 148:
          tmp = 15;
          break;
        case 149:
          tmp = 229;
          break;
        case 150:
          tmp = 59;
          break;
        case 151:
          tmp = 158;
          break;
        case 152:
          tmp = 80;
          break;
        case 153:
          tmp = 22;
          break;
        case 154:
          tmp = 127;
          break;
        case 155:
          tmp = 108;
          break;
        case 156:
          tmp = 99;
          break;
        case 157:
          tmp = 169;
          break;
        case 158:
          tmp = 215;
          break;
        case 159:
          tmp = 203;
          break;
        case 160:
          tmp = 141;
          break;
        case 161:
          tmp = 23;
          break;
        case 162:
          tmp = 110;
          break;
        case 163:
          tmp = 105;
          break;
        case 164:
          tmp = 248;
          break;
        case 165:
          tmp = 133;
          break;
        case 166:
          tmp = 47;
          break;
        case 167:
          tmp = 241;
          break;
        case 168:
          tmp = 44;
          break;
        case 169:
          tmp = 91;
          break;
        case 170:
          tmp = 139;
          break;
        case 171:
          tmp = 54;
          break;
        case 172:
          tmp = 179;
          break;
        case 173:
          tmp = 12;
          break;
        case 174:
          tmp = 121;
          break;
        case 175:
          tmp = 115;
          break;
        case 176:
          tmp = 55;
          break;
        case 177:
          tmp = 237;
          break;
        case 178:
          tmp = 86;
          break;
        case 179:
          tmp = 247;
          break;
        case 180:
          tmp = 243;
          break;
        case 181:
          tmp = 153;
          break;
        case 182:
          tmp = 164;
          break;
        case 183:
          tmp = 155;
          break;
        case 184:
          tmp = 173;
          break;
        case 185:
          tmp = 57;
          break;
        case 186:
          tmp = 238;
          break;
        case 187:
          tmp = 94;
          break;
        case 188:
          tmp = 168;
          break;
        case 189:
          tmp = 210;
          break;
        case 190:
          tmp = 109;
          break;
        case 191:
          tmp = 117;
          break;
        case 192:
          tmp = 228;
          break;
        case 193:
          tmp = 187;
          break;
        case 194:
          tmp = 101;
          break;
        case 195:
          tmp = 191;
          break;
        case 196:
          tmp = 226;
          break;
        case 197:
          tmp = 70;
          break;
        case 198:
          tmp = 132;
          break;
        case 199:
          tmp = 113;
          break;
        case 200:
          tmp = 186;
          break;
        case 201:
          tmp = 78;
          break;
        case 202:
          tmp = 183;
          break;
        case 203:
          tmp = 135;
          break;
        case 204:
          tmp = 192;
          break;
        case 205:
          tmp = 254;
          break;
        case 206:
          tmp = 234;
          break;
        case 207:
          tmp = 16;
          break;
        case 208:
          tmp = 51;
          break;
        case 209:
          tmp = 104;
          break;
        case 210:
          tmp = 49;
          break;
        case 211:
          tmp = 83;
          break;
        case 212:
          tmp = 114;
          break;
        case 213:
          tmp = 174;
          break;
        case 214:
          tmp = 150;
          break;
        case 215:
          tmp = 165;
          break;
        case 216:
          tmp = 200;
          break;
        case 217:
          tmp = 146;
          break;
        case 218:
          tmp = 8;
          break;
        case 219:
          tmp = 255;
          break;
        case 220:
          tmp = 251;
          break;
        case 221:
          tmp = 39;
          break;
        case 222:
          tmp = 42;
          break;
        case 223:
          tmp = 103;
          break;
        case 224:
          tmp = 69;
          break;
        case 225:
          tmp = 6;
          break;
        case 226:
          tmp = 7;
          break;
        case 227:
          tmp = 10;
          break;
        case 228:
          tmp = 209;
          break;
        case 229:
          tmp = 178;
          break;
        case 230:
          tmp = 56;
          break;
        case 231:
          tmp = 21;
          break;
        case 232:
          tmp = 96;
          break;
        case 233:
          tmp = 142;
          break;
        case 234:
          tmp = 245;
          break;
        case 235:
          tmp = 67;
          break;
        case 236:
          tmp = 112;
          break;
        case 237:
          tmp = 249;
          break;
        case 238:
          tmp = 74;
          break;
        case 239:
          tmp = 63;
          break;
        case 240:
          tmp = 189;
          break;
        case 241:
          tmp = 204;
          break;
        case 242:
          tmp = 137;
          break;
        case 243:
          tmp = 46;
          break;
        case 244:
          tmp = 71;
          break;
        case 245:
          tmp = 188;
          break;
        case 246:
          tmp = 205;
          break;
        case 247:
          tmp = 66;
          break;
        case 248:
          tmp = 130;
          break;
        case 249:
          tmp = 28;
          break;
        case 250:
          tmp = 235;
          break;
        case 251:
          tmp = 128;
          break;
        case 252:
          tmp = 172;
          break;
        case 253:
          tmp = 11;
          break;
        case 254:
          tmp = 136;
          break;
        default:
          tmp = 65;
      }
      int _key = tmp;
      // Both keystreams start from the call's seed and key, each shifted down by the table offset
      // modulo 256.
      int mixed = seed ^ key;
      // Example: with mixed = 0x1234 and _key = 0x40, e = 0x34 - 0x40 = -12, which wraps to 244.
      int e = (mixed & 0xff) - _key;
      if (e < 0) e += 256;
      // For the same example, o = 0x12 - 0x40 = -46, which wraps to 210.
      int o = ((mixed & 0xffff) >>> 8) - _key;
      if (o < 0) o += 256;
      // Even and odd positions use separate streams. After each char is XORed, its stream is
      // rotated right by 3 bits within a byte and mixed with the char just produced; for e = 0x01
      // the rotation gives 0x20.
      for (int i = 0; i < stringToDecrypt.length; i++) {
        if (i % 2 == 0) {
          stringToDecrypt[i] ^= e;
          e = ((e >>> 3 | e << 5) ^ stringToDecrypt[i]) & 0xff;
        } else {
          stringToDecrypt[i] ^= o;
          o = ((o >>> 3 | o << 5) ^ stringToDecrypt[i]) & 0xff;
        }
      }
      // Interning makes repeated lookups of the same entry share one String instance.
      decodeCache[index_1] = new String(stringToDecrypt).intern();
    }
    return decodeCache[index_1];
  }

  /**
   * Holds decoded strings by slot; each starts null and is filled by decrypt on first use.
   */
  private static final String[] decodeCache;
  /**
   * Holds the 27 encoded entries built by the static initializer; decrypt reads them by slot and
   * never modifies them.
   */
  private static final String[] decodedStrings;
  static {
    // the string table is stored as two blobs of chunks; each chunk is preceded by its length
    String[] table = new String[27];
    int index = 0;
    String inputData = "";
    int len = inputData.length();
    // The first chunk of each blob has a fixed length (25 here, 10 for the second); every later
    // chunk takes its length from the char just before it.
    int block = 25;
    // Starting at -1 makes the pre-increment land on 0; on later passes that increment skips the
    // length char.
    int startIndex = -1;
    int letter = 77;
    boolean secondBlob = false;
    while (true) {
      startIndex++;
      char[] data = inputData.substring(startIndex, startIndex + block).toCharArray();
      int i = 0;
      do {
        int mask;
        // The mask cycles with period 7 and restarts at 0 for every chunk, because i is reset per
        // chunk.
        switch (i % 7) {
          case 0:
            mask = 72;
            break;
          case 1:
            mask = 98;
            break;
          case 2:
            mask = 78;
            break;
          case 3:
            mask = 51;
            break;
          case 4:
            mask = 60;
            break;
          case 5:
            mask = 124;
            break;
          default:
            mask = 57;
            break;
        }
        // Each char is XORed with letter ^ mask; with letter 77, position 0 uses 77 ^ 72 = 5 and
        // position 1 uses 77 ^ 98 = 47.
        data[i] = (char) (data[i] ^ (letter ^ mask));
        i++;
      }
      while (i < data.length);
      // index runs across both blobs, so their chunks together fill the 27 table slots in order.
      table[index++] = new String(data).intern();
      startIndex += block;
      // After the chunk, startIndex points at the next length char; if that is still inside the
      // blob, its value becomes the next block size.
      if (startIndex < len) {
        block = inputData.charAt(startIndex);
        continue;
      }
      // The loop ends once the second blob is used up.
      if (secondBlob) {
        break;
      }
      // The second blob restarts the same scheme with block 10 and letter 37, so its position 0
      // uses 37 ^ 72 = 109.
      inputData = "";
      len = inputData.length();
      block = 10;
      startIndex = -1;
      letter = 37;
      secondBlob = true;
    }
    decodedStrings = table;
    // The cache has the same 27 slots as the table, so a slot index is valid in both.
    decodeCache = new String[27];
    LOG = Logger.getInstance(MachineIdCollector.class);
  }
}

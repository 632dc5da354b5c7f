package com.jetbrains.codec.bignum;

import com.intellij.ide.g.AccountSettings;
import com.jetbrains.security.crypto.lib.internal.core.params.Reference;
import com.jetbrains.security.crypto.lib.internal.core.params.RsaPublicKeyParams;
import com.jetbrains.security.crypto.lib.internal.core.params.Scalar;
import com.jetbrains.security.crypto.lib.internal.core.CodecException;
import com.jetbrains.security.crypto.lib.internal.core.Operand;
import com.jetbrains.security.crypto.lib.internal.core.Params;
import com.jetbrains.security.crypto.lib.internal.core.services.EncodedValue;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;

class BigIntegerCodec {
  private RsaPublicKeyParams context;

  private boolean enabled;

  private static final String[] encodedStrings;

  private static final String[] internedStrings;

  // Unpacks the length-prefixed string table, first part masked with 87, second with 58.
  static {
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0003';
    int position = -1;
    int key = 87;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int k = 0;
      do {
        chars[k] = (char)(chars[k] ^ (key ^ ((k % 7 == 0) ? 5 : ((k % 7 == 1) ? 126 : ((k % 7 == 2) ? 104 : ((k % 7 == 3) ? 58 : ((k % 7 == 4) ? 108 : ((k % 7 == 5) ? 14 : 72))))))));
        k++;
      } while (k < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart)
        break;
      packed = "";
      packedLength = "".length();
      chunkLength = '\u001f';
      position = -1;
      key = 58;
      lastPart = true;
    }
    encodedStrings = decoded;
    internedStrings = new String[4];
  }

  public void setup(boolean enabled, long h, Operand params) throws Throwable {
    long h2 = h ^ 0x1E962009DD72L;
    long h3 = h ^ 0x51F21B827E2AL;
    long h4 = h ^ 0x4A477B166DC5L;
    long h5 = h ^ 0x55DD6132588BL;
    long h6 = h ^ 0x286EF83DF5AFL;
    long h7 = h ^ 0x6DF3C2DEDF79L;
    long h8 = h7 >>> 56L;
    h7 = h7 << 8L >>> 8L;
    long h9 = h ^ 0x5644029A94DCL;
    int mode = Core.currentMode();
    if (params instanceof Reference)
      params = ((Reference)params).resolve(h2);
    this.enabled = enabled;
    this.context = (RsaPublicKeyParams)params;
    Object[] strengthArgs = ReflectionTable.args(this.context.getModulus(h3), h4);
    Method strengthMethod = ReflectionTable.method(3470302382629457235L, h);
    int strength;
    try {
      strength = (Integer)strengthMethod.invoke(null, strengthArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    Params params1 = this.selectParams(h6, this.context.isPrivate(h5), enabled);
    Object[] checkArgs = ReflectionTable.args(new EncodedValue(decryptString(-1430235840 - -1899, 1430235840 + 17889, (int)h), strength, (byte)h8, this.context, params1, h7), h9);
    Method checkMethod = ReflectionTable.method(3470023556820526363L, h);
    try {
      checkMethod.invoke(null, checkArgs);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    if (AccountSettings.getInstance() != null) {
      mode++;
      Core.setMode(mode);
    }
  }

  public int computeByteLength(byte b, long h) throws Throwable {
    long h2 = (long)b << 56L | h << 8L >>> 8L;
    long h3 = h2 ^ 0x56A07EB8F15FL;
    int bits = this.context.getModulus(h3).bitLength();
    if (this.enabled)
      return (bits + 7) / 8 - 1;
    return (bits + 7) / 8;
  }

  public int computeSize(long h) throws Throwable {
    long h2 = h ^ 0x534591173B8BL;
    int bits = this.context.getModulus(h2).bitLength();
    if (this.enabled)
      return (bits + 7) / 8;
    return (bits + 7) / 8 - 1;
  }

  public BigInteger fromBytes(long h, byte[] input, int offset, int length) throws Throwable {
    long h1 = h ^ 0x300541828B48L;
    byte b1 = (byte)(int)(h1 >>> 56L);
    h1 = h1 << 8L >>> 8L;
    long h2 = h ^ 0x66A53F3A7A17L;
    if (length > computeByteLength(b1, h1) + 1)
      throw new CodecException(decryptString(-1904709240 - 6385, -1904709240 - -650, (int)h));
    if (length == computeByteLength(b1, h1) + 1 && !this.enabled)
      throw new CodecException(decryptString(-1904709240 - 6388, -1904709240 - 8146, (int)h));
    byte[] block;
    if (offset != 0 || length != input.length) {
      block = new byte[length];
      System.arraycopy(input, offset, block, 0, length);
    } else {
      block = input;
    }
    BigInteger bigInteger = new BigInteger(1, block);
    if (bigInteger.compareTo(this.context.getModulus(h2)) >= 0)
      throw new CodecException(decryptString(-1904709240 - 6388, -1904709240 - 8146, (int)h));
    return bigInteger;
  }

  public byte[] toBytes(long h, BigInteger value) throws Throwable {
    long h2 = h ^ 0x5806FE091230L;
    byte[] output = value.toByteArray();
    if (this.enabled) {
      // drop the sign byte or left-pad to the full block size
      if (output[0] == 0 && output.length > computeSize(h2)) {
        byte[] trimmed = new byte[output.length - 1];
        System.arraycopy(output, 1, trimmed, 0, trimmed.length);
        return trimmed;
      }
      if (output.length < computeSize(h2)) {
        byte[] padded = new byte[computeSize(h2)];
        System.arraycopy(output, 0, padded, padded.length - output.length, output.length);
        return padded;
      }
      return output;
    }
    byte[] result;
    if (output[0] == 0) {
      result = new byte[output.length - 1];
      System.arraycopy(output, 1, result, 0, result.length);
    } else {
      result = new byte[output.length];
      System.arraycopy(output, 0, result, 0, result.length);
    }
    Arrays.fill(output, (byte)0);
    return result;
  }

  public BigInteger reduceModulo(BigInteger input, long h) throws Throwable {
    long h2 = h ^ 0x3A22677B4356L;
    long h3 = h ^ 0x769A95B963EDL;
    long h4 = h ^ 0x46AAAFF59035L;
    byte b1 = (byte)(int)(h4 >>> 56L);
    h4 = h4 << 8L >>> 8L;
    long h5 = h ^ 0x6536DF72193BL;
    long h6 = h ^ 0x22557B18132L;
    byte b2 = (byte)(int)(h6 >>> 56L);
    h6 = h6 << 8L >>> 8L;
    long h7 = h ^ 0x49FEDF74E625L;
    byte b3 = (byte)(int)(h7 >>> 56L);
    h7 = h7 << 8L >>> 8L;
    long h8 = h ^ 0x6E6ABC38F149L;
    long h9 = h ^ 0x1FECE92AAFC7L;
    if (this.context instanceof Scalar) {
      Scalar crtKey = (Scalar)this.context;
      BigInteger publicExponent = crtKey.getPublicExponent(h2);
      if (publicExponent != null) {
        // Chinese remainder theorem, with the result checked against the public exponent
        BigInteger p = crtKey.getP(h3);
        BigInteger q = crtKey.getQ(b1, h4);
        BigInteger dP = crtKey.getDP(h5);
        BigInteger dQ = crtKey.getDQ(b2, h6);
        BigInteger qInv = crtKey.getQInv(b3, h7);
        BigInteger mP = input.remainder(p).modPow(dP, p);
        BigInteger mQ = input.remainder(q).modPow(dQ, q);
        BigInteger difference = mP.subtract(mQ);
        difference = difference.multiply(qInv);
        difference = difference.mod(p);
        BigInteger result = difference.multiply(q).add(mQ);
        BigInteger check = result.modPow(publicExponent, crtKey.getModulus(h8));
        if (check.equals(input))
          return result;
        throw new IllegalStateException(decryptString(226095750 + (char)-7867, 226095750 + (char)-7277, (int)h));
      }
    }
    return input.modPow(this.context.getExponent(h9), this.context.getModulus(h8));
  }

  // Picks the purpose constant from the key kind and the direction.
  private Params selectParams(long h, boolean isPrivate, boolean enabled) throws IllegalAccessException {
    boolean signing = isPrivate && enabled;
    boolean encrypting = !isPrivate && enabled;
    boolean verifying = !isPrivate && !enabled;
    if (signing)
      return Params.SIGNING;
    if (encrypting)
      return Params.ENCRYPTION;
    if (verifying)
      return Params.VERIFYING;
    return Params.DECRYPTION;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decryptString(int selector, int mask, int key) {
    int index = (selector ^ key ^ 0x685B) & 0xFFFF;
    if (internedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xFF) {
        case 0:
          seed = 37;
          break;
        case 1:
          seed = 175;
          break;
        case 2:
          seed = 56;
          break;
        case 3:
          seed = 250;
          break;
        case 4:
          seed = 236;
          break;
        case 5:
          seed = 30;
          break;
        case 6:
          seed = 229;
          break;
        case 7:
          seed = 160;
          break;
        case 8:
          seed = 161;
          break;
        case 9:
          seed = 172;
          break;
        case 10:
          seed = 237;
          break;
        case 11:
          seed = 215;
          break;
        case 12:
          seed = 249;
          break;
        case 13:
          seed = 27;
          break;
        case 14:
          seed = 186;
          break;
        case 15:
          seed = 171;
          break;
        case 16:
          seed = 158;
          break;
        case 17:
          seed = 245;
          break;
        case 18:
          seed = 155;
          break;
        case 19:
          seed = 79;
          break;
        case 20:
          seed = 182;
          break;
        case 21:
          seed = 89;
          break;
        case 22:
          seed = 23;
          break;
        case 23:
          seed = 231;
          break;
        case 24:
          seed = 9;
          break;
        case 25:
          seed = 128;
          break;
        case 26:
          seed = 83;
          break;
        case 27:
          seed = 92;
          break;
        case 28:
          seed = 97;
          break;
        case 29:
          seed = 192;
          break;
        case 30:
          seed = 15;
          break;
        case 31:
          seed = 47;
          break;
        case 32:
          seed = 141;
          break;
        case 33:
          seed = 127;
          break;
        case 34:
          seed = 42;
          break;
        case 35:
          seed = 72;
          break;
        case 36:
          seed = 14;
          break;
        case 37:
          seed = 19;
          break;
        case 38:
          seed = 122;
          break;
        case 39:
          seed = 208;
          break;
        case 40:
          seed = 32;
          break;
        case 41:
          seed = 98;
          break;
        case 42:
          seed = 205;
          break;
        case 43:
          seed = 94;
          break;
        case 44:
          seed = 125;
          break;
        case 45:
          seed = 129;
          break;
        case 46:
          seed = 7;
          break;
        case 47:
          seed = 6;
          break;
        case 48:
          seed = 76;
          break;
        case 49:
          seed = 169;
          break;
        case 50:
          seed = 126;
          break;
        case 51:
          seed = 197;
          break;
        case 52:
          seed = 220;
          break;
        case 53:
          seed = 157;
          break;
        case 54:
          seed = 252;
          break;
        case 55:
          seed = 150;
          break;
        case 56:
          seed = 109;
          break;
        case 57:
          seed = 251;
          break;
        case 58:
          seed = 41;
          break;
        case 59:
          seed = 51;
          break;
        case 60:
          seed = 35;
          break;
        case 61:
          seed = 38;
          break;
        case 62:
          seed = 0;
          break;
        case 63:
          seed = 52;
          break;
        case 64:
          seed = 131;
          break;
        case 65:
          seed = 134;
          break;
        case 66:
          seed = 159;
          break;
        case 67:
          seed = 91;
          break;
        case 68:
          seed = 217;
          break;
        case 69:
          seed = 54;
          break;
        case 70:
          seed = 86;
          break;
        case 71:
          seed = 75;
          break;
        case 72:
          seed = 201;
          break;
        case 73:
          seed = 29;
          break;
        case 74:
          seed = 243;
          break;
        case 75:
          seed = 70;
          break;
        case 76:
          seed = 136;
          break;
        case 77:
          seed = 145;
          break;
        case 78:
          seed = 211;
          break;
        case 79:
          seed = 133;
          break;
        case 80:
          seed = 163;
          break;
        case 81:
          seed = 85;
          break;
        case 82:
          seed = 254;
          break;
        case 83:
          seed = 93;
          break;
        case 84:
          seed = 148;
          break;
        case 85:
          seed = 219;
          break;
        case 86:
          seed = 53;
          break;
        case 87:
          seed = 49;
          break;
        case 88:
          seed = 225;
          break;
        case 89:
          seed = 238;
          break;
        case 90:
          seed = 230;
          break;
        case 91:
          seed = 253;
          break;
        case 92:
          seed = 233;
          break;
        case 93:
          seed = 226;
          break;
        case 94:
          seed = 22;
          break;
        case 95:
          seed = 112;
          break;
        case 96:
          seed = 68;
          break;
        case 97:
          seed = 120;
          break;
        case 98:
          seed = 33;
          break;
        case 99:
          seed = 248;
          break;
        case 100:
          seed = 80;
          break;
        case 101:
          seed = 228;
          break;
        case 102:
          seed = 24;
          break;
        case 103:
          seed = 187;
          break;
        case 104:
          seed = 74;
          break;
        case 105:
          seed = 142;
          break;
        case 106:
          seed = 77;
          break;
        case 107:
          seed = 71;
          break;
        case 108:
          seed = 113;
          break;
        case 109:
          seed = 82;
          break;
        case 110:
          seed = 39;
          break;
        case 111:
          seed = 213;
          break;
        case 112:
          seed = 137;
          break;
        case 113:
          seed = 179;
          break;
        case 114:
          seed = 216;
          break;
        case 115:
          seed = 196;
          break;
        case 116:
          seed = 12;
          break;
        case 117:
          seed = 138;
          break;
        case 118:
          seed = 110;
          break;
        case 119:
          seed = 255;
          break;
        case 120:
          seed = 227;
          break;
        case 121:
          seed = 36;
          break;
        case 122:
          seed = 46;
          break;
        case 123:
          seed = 241;
          break;
        case 124:
          seed = 100;
          break;
        case 125:
          seed = 151;
          break;
        case 126:
          seed = 13;
          break;
        case 127:
          seed = 95;
          break;
        case 128:
          seed = 152;
          break;
        case 129:
          seed = 180;
          break;
        case 130:
          seed = 60;
          break;
        case 131:
          seed = 165;
          break;
        case 132:
          seed = 117;
          break;
        case 133:
          seed = 247;
          break;
        case 134:
          seed = 234;
          break;
        case 135:
          seed = 184;
          break;
        case 136:
          seed = 119;
          break;
        case 137:
          seed = 73;
          break;
        case 138:
          seed = 26;
          break;
        case 139:
          seed = 244;
          break;
        case 140:
          seed = 146;
          break;
        case 141:
          seed = 88;
          break;
        case 142:
          seed = 31;
          break;
        case 143:
          seed = 20;
          break;
        case 144:
          seed = 5;
          break;
        case 145:
          seed = 50;
          break;
        case 146:
          seed = 188;
          break;
        case 147:
          seed = 222;
          break;
        case 148:
          seed = 170;
          break;
        case 149:
          seed = 111;
          break;
        case 150:
          seed = 40;
          break;
        case 151:
          seed = 167;
          break;
        case 152:
          seed = 4;
          break;
        case 153:
          seed = 168;
          break;
        case 154:
          seed = 101;
          break;
        case 155:
          seed = 156;
          break;
        case 156:
          seed = 11;
          break;
        case 157:
          seed = 210;
          break;
        case 158:
          seed = 28;
          break;
        case 159:
          seed = 107;
          break;
        case 160:
          seed = 2;
          break;
        case 161:
          seed = 130;
          break;
        case 162:
          seed = 162;
          break;
        case 163:
          seed = 121;
          break;
        case 164:
          seed = 154;
          break;
        case 165:
          seed = 177;
          break;
        case 166:
          seed = 190;
          break;
        case 167:
          seed = 147;
          break;
        case 168:
          seed = 203;
          break;
        case 169:
          seed = 242;
          break;
        case 170:
          seed = 16;
          break;
        case 171:
          seed = 104;
          break;
        case 172:
          seed = 45;
          break;
        case 173:
          seed = 166;
          break;
        case 174:
          seed = 181;
          break;
        case 175:
          seed = 66;
          break;
        case 176:
          seed = 193;
          break;
        case 177:
          seed = 200;
          break;
        case 178:
          seed = 102;
          break;
        case 179:
          seed = 221;
          break;
        case 180:
          seed = 108;
          break;
        case 181:
          seed = 87;
          break;
        case 182:
          seed = 62;
          break;
        case 183:
          seed = 204;
          break;
        case 184:
          seed = 103;
          break;
        case 185:
          seed = 90;
          break;
        case 186:
          seed = 1;
          break;
        case 187:
          seed = 212;
          break;
        case 188:
          seed = 239;
          break;
        case 189:
          seed = 207;
          break;
        case 190:
          seed = 44;
          break;
        case 191:
          seed = 55;
          break;
        case 192:
          seed = 246;
          break;
        case 193:
          seed = 67;
          break;
        case 194:
          seed = 123;
          break;
        case 195:
          seed = 124;
          break;
        case 196:
          seed = 153;
          break;
        case 197:
          seed = 78;
          break;
        case 198:
          seed = 114;
          break;
        case 199:
          seed = 218;
          break;
        case 200:
          seed = 149;
          break;
        case 201:
          seed = 65;
          break;
        case 202:
          seed = 34;
          break;
        case 203:
          seed = 57;
          break;
        case 204:
          seed = 132;
          break;
        case 205:
          seed = 214;
          break;
        case 206:
          seed = 81;
          break;
        case 207:
          seed = 25;
          break;
        case 208:
          seed = 84;
          break;
        case 209:
          seed = 59;
          break;
        case 210:
          seed = 96;
          break;
        case 211:
          seed = 48;
          break;
        case 212:
          seed = 223;
          break;
        case 213:
          seed = 202;
          break;
        case 214:
          seed = 178;
          break;
        case 215:
          seed = 189;
          break;
        case 216:
          seed = 135;
          break;
        case 217:
          seed = 164;
          break;
        case 218:
          seed = 224;
          break;
        case 219:
          seed = 115;
          break;
        case 220:
          seed = 199;
          break;
        case 221:
          seed = 43;
          break;
        case 222:
          seed = 58;
          break;
        case 223:
          seed = 185;
          break;
        case 224:
          seed = 176;
          break;
        case 225:
          seed = 191;
          break;
        case 226:
          seed = 174;
          break;
        case 227:
          seed = 206;
          break;
        case 228:
          seed = 10;
          break;
        case 229:
          seed = 106;
          break;
        case 230:
          seed = 198;
          break;
        case 231:
          seed = 99;
          break;
        case 232:
          seed = 183;
          break;
        case 233:
          seed = 235;
          break;
        case 234:
          seed = 173;
          break;
        case 235:
          seed = 139;
          break;
        case 236:
          seed = 140;
          break;
        case 237:
          seed = 61;
          break;
        case 238:
          seed = 63;
          break;
        case 239:
          seed = 21;
          break;
        case 240:
          seed = 118;
          break;
        case 241:
          seed = 209;
          break;
        case 242:
          seed = 18;
          break;
        case 243:
          seed = 194;
          break;
        case 244:
          seed = 69;
          break;
        case 245:
          seed = 8;
          break;
        case 246:
          seed = 116;
          break;
        case 247:
          seed = 17;
          break;
        case 248:
          seed = 195;
          break;
        case 249:
          seed = 3;
          break;
        case 250:
          seed = 143;
          break;
        case 251:
          seed = 232;
          break;
        case 252:
          seed = 144;
          break;
        case 253:
          seed = 105;
          break;
        case 254:
          seed = 64;
          break;
        default:
          seed = 240;
          break;
      }
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xFF) - seed;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xFFFF) >>> 8) - seed;
      if (oddKey < 0)
        oddKey += 256;
      for (int n = 0; n < chars.length; n++) {
        if (n % 2 == 0) {
          chars[n] = (char)(chars[n] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xFF;
        } else {
          chars[n] = (char)(chars[n] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xFF;
        }
      }
      internedStrings[index] = new String(chars).intern();
    }
    return internedStrings[index];
  }
}

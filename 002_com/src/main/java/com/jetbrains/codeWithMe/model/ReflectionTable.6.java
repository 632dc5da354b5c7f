package com.jetbrains.codeWithMe.model;

public class ReflectionTable {
  private static final Object[] cache;
  private static final String[] names;
  private static final String[] descriptors;
  private static final String[] decodedStrings;

  // Each pack overload boxes its arguments, in order, into an Object array.
  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, byte parameter4, Object parameter5, long parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, byte parameter5, Object parameter6, long parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, Object parameter4, Object parameter5, Object parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, long parameter3, Object parameter4, Object parameter5, boolean parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, long parameter2, Object parameter3, int parameter4, int parameter5, boolean parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, int parameter5, boolean parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, Object parameter2, Object parameter3, Object parameter4, long parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, long parameter2, char parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, Object parameter3, Object parameter4, long parameter5, Object parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(Object parameter1, int parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, long parameter2, boolean parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, long parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, int parameter4, int parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(byte parameter1, char parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, Object parameter2, int parameter3, int parameter4, int parameter5, int parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, int parameter2, Object parameter3, int parameter4, int parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(Object parameter1, byte parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(Object parameter1, int parameter2, int parameter3, byte parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, long parameter2, int parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, Object parameter2, boolean parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, int parameter2, byte parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(byte parameter1, int parameter2, Object parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, int parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, long parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, Object parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, Object parameter2, int parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, int parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, long parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(long parameter1, boolean parameter2, boolean parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(long parameter1, int parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, long parameter3, int parameter4, Object parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, long parameter4, Object parameter5, int parameter6, Object parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, int parameter2, long parameter3, Object parameter4, Object parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(int parameter1, long parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, Object parameter3, Object parameter4, byte parameter5, long parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(int parameter1, long parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, int parameter2, long parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, byte parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3, Object parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(long parameter1, char parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(long parameter1, boolean parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(boolean parameter1, int parameter2, long parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(byte parameter1, long parameter2, char parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(int parameter1, byte parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(int parameter1, byte parameter2, long parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(byte parameter1, Object parameter2, int parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(long parameter1, Object parameter2, Object parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, long parameter2, Object parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, long parameter3, byte parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(boolean parameter1, int parameter2, Object parameter3, int parameter4, long parameter5, int parameter6, byte parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(boolean parameter1, long parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, int parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(long parameter1, byte parameter2) {
    return new Object[]{parameter1, parameter2};
  }

  public static Object[] pack(byte parameter1, long parameter2, Object parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, int parameter2, int parameter3) {
    return new Object[]{parameter1, parameter2, parameter3};
  }

  public static Object[] pack(Object parameter1, int parameter2, byte parameter3, Object parameter4, long parameter5) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5};
  }

  public static Object[] pack(long parameter1, Object parameter2, long parameter3, int parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4, int parameter5, Object parameter6) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6};
  }

  public static Object[] pack(Object parameter1, byte parameter2, int parameter3, long parameter4, int parameter5, Object parameter6, int parameter7) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7};
  }

  public static Object[] pack(byte parameter1, Object parameter2, char parameter3, long parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  public static Object[] pack(int parameter1, Object parameter2, Object parameter3, Object parameter4) {
    return new Object[]{parameter1, parameter2, parameter3, parameter4};
  }

  // Decodes the encoded string at the slot derived from parameter1, using parameter2 as key, and caches it.
  private static String decodeString(int parameter1, int parameter2) {
    int index = (parameter1 ^ 0xFFFF81D6) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] chars = descriptors[index].toCharArray();
      int seed;
      switch(chars[0] & 0xFF) {
        case 0:
          seed = 21;
          break;
        case 1:
          seed = 47;
          break;
        case 2:
          seed = 85;
          break;
        case 3:
          seed = 123;
          break;
        case 4:
          seed = 82;
          break;
        case 5:
          seed = 78;
          break;
        case 6:
          seed = 252;
          break;
        case 7:
          seed = 88;
          break;
        case 8:
          seed = 209;
          break;
        case 9:
          seed = 91;
          break;
        case 10:
          seed = 246;
          break;
        case 11:
          seed = 101;
          break;
        case 12:
          seed = 151;
          break;
        case 13:
          seed = 19;
          break;
        case 14:
          seed = 102;
          break;
        case 15:
          seed = 109;
          break;
        case 16:
          seed = 8;
          break;
        case 17:
          seed = 142;
          break;
        case 18:
          seed = 62;
          break;
        case 19:
          seed = 157;
          break;
        case 20:
          seed = 83;
          break;
        case 21:
          seed = 222;
          break;
        case 22:
          seed = 111;
          break;
        case 23:
          seed = 14;
          break;
        case 24:
          seed = 95;
          break;
        case 25:
          seed = 215;
          break;
        case 26:
          seed = 25;
          break;
        case 27:
          seed = 181;
          break;
        case 28:
          seed = 23;
          break;
        case 29:
          seed = 125;
          break;
        case 30:
          seed = 198;
          break;
        case 31:
          seed = 97;
          break;
        case 32:
          seed = 115;
          break;
        case 33:
          seed = 137;
          break;
        case 34:
          seed = 16;
          break;
        case 35:
          seed = 96;
          break;
        case 36:
          seed = 3;
          break;
        case 37:
          seed = 52;
          break;
        case 38:
          seed = 188;
          break;
        case 39:
          seed = 221;
          break;
        case 40:
          seed = 61;
          break;
        case 41:
          seed = 202;
          break;
        case 42:
          seed = 138;
          break;
        case 43:
          seed = 37;
          break;
        case 44:
          seed = 182;
          break;
        case 45:
          seed = 203;
          break;
        case 46:
          seed = 249;
          break;
        case 47:
          seed = 121;
          break;
        case 48:
          seed = 44;
          break;
        case 49:
          seed = 253;
          break;
        case 50:
          seed = 161;
          break;
        case 51:
          seed = 93;
          break;
        case 52:
          seed = 58;
          break;
        case 53:
          seed = 158;
          break;
        case 54:
          seed = 67;
          break;
        case 55:
          seed = 250;
          break;
        case 56:
          seed = 149;
          break;
        case 57:
          seed = 108;
          break;
        case 58:
          seed = 195;
          break;
        case 59:
          seed = 73;
          break;
        case 60:
          seed = 87;
          break;
        case 61:
          seed = 143;
          break;
        case 62:
          seed = 241;
          break;
        case 63:
          seed = 126;
          break;
        case 64:
          seed = 89;
          break;
        case 65:
          seed = 212;
          break;
        case 66:
          seed = 107;
          break;
        case 67:
          seed = 11;
          break;
        case 68:
          seed = 131;
          break;
        case 69:
          seed = 116;
          break;
        case 70:
          seed = 231;
          break;
        case 71:
          seed = 120;
          break;
        case 72:
          seed = 68;
          break;
        case 73:
          seed = 146;
          break;
        case 74:
          seed = 155;
          break;
        case 75:
          seed = 80;
          break;
        case 76:
          seed = 154;
          break;
        case 77:
          seed = 218;
          break;
        case 78:
          seed = 192;
          break;
        case 79:
          seed = 193;
          break;
        case 80:
          seed = 40;
          break;
        case 81:
          seed = 114;
          break;
        case 82:
          seed = 90;
          break;
        case 83:
          seed = 167;
          break;
        case 84:
          seed = 238;
          break;
        case 85:
          seed = 10;
          break;
        case 86:
          seed = 26;
          break;
        case 87:
          seed = 173;
          break;
        case 88:
          seed = 229;
          break;
        case 89:
          seed = 183;
          break;
        case 90:
          seed = 5;
          break;
        case 91:
          seed = 153;
          break;
        case 92:
          seed = 72;
          break;
        case 93:
          seed = 162;
          break;
        case 94:
          seed = 166;
          break;
        case 95:
          seed = 196;
          break;
        case 96:
          seed = 191;
          break;
        case 97:
          seed = 53;
          break;
        case 98:
          seed = 227;
          break;
        case 99:
          seed = 81;
          break;
        case 100:
          seed = 172;
          break;
        case 101:
          seed = 139;
          break;
        case 102:
          seed = 228;
          break;
        case 103:
          seed = 38;
          break;
        case 104:
          seed = 242;
          break;
        case 105:
          seed = 187;
          break;
        case 106:
          seed = 194;
          break;
        case 107:
          seed = 100;
          break;
        case 108:
          seed = 57;
          break;
        case 109:
          seed = 214;
          break;
        case 110:
          seed = 213;
          break;
        case 111:
          seed = 84;
          break;
        case 112:
          seed = 165;
          break;
        case 113:
          seed = 124;
          break;
        case 114:
          seed = 29;
          break;
        case 115:
          seed = 236;
          break;
        case 116:
          seed = 159;
          break;
        case 117:
          seed = 140;
          break;
        case 118:
          seed = 20;
          break;
        case 119:
          seed = 168;
          break;
        case 120:
          seed = 128;
          break;
        case 121:
          seed = 199;
          break;
        case 122:
          seed = 208;
          break;
        case 123:
          seed = 70;
          break;
        case 124:
          seed = 103;
          break;
        case 125:
          seed = 206;
          break;
        case 126:
          seed = 197;
          break;
        case 127:
          seed = 223;
          break;
        case 128:
          seed = 60;
          break;
        case 129:
          seed = 106;
          break;
        case 130:
          seed = 224;
          break;
        case 131:
          seed = 220;
          break;
        case 132:
          seed = 177;
          break;
        case 133:
          seed = 133;
          break;
        case 134:
          seed = 63;
          break;
        case 135:
          seed = 48;
          break;
        case 136:
          seed = 22;
          break;
        case 137:
          seed = 148;
          break;
        case 138:
          seed = 186;
          break;
        case 139:
          seed = 13;
          break;
        case 140:
          seed = 31;
          break;
        case 141:
          seed = 185;
          break;
        case 142:
          seed = 189;
          break;
        case 143:
          seed = 255;
          break;
        case 144:
          seed = 75;
          break;
        case 145:
          seed = 175;
          break;
        case 146:
          seed = 174;
          break;
        case 147:
          seed = 169;
          break;
        case 148:
          seed = 233;
          break;
        case 149:
          seed = 56;
          break;
        case 150:
          seed = 184;
          break;
        case 151:
          seed = 98;
          break;
        case 152:
          seed = 164;
          break;
        case 153:
          seed = 112;
          break;
        case 154:
          seed = 74;
          break;
        case 155:
          seed = 243;
          break;
        case 156:
          seed = 2;
          break;
        case 157:
          seed = 235;
          break;
        case 158:
          seed = 94;
          break;
        case 159:
          seed = 234;
          break;
        case 160:
          seed = 251;
          break;
        case 161:
          seed = 71;
          break;
        case 162:
          seed = 33;
          break;
        case 163:
          seed = 171;
          break;
        case 164:
          seed = 55;
          break;
        case 165:
          seed = 15;
          break;
        case 166:
          seed = 122;
          break;
        case 167:
          seed = 178;
          break;
        case 168:
          seed = 36;
          break;
        case 169:
          seed = 129;
          break;
        case 170:
          seed = 225;
          break;
        case 171:
          seed = 118;
          break;
        case 172:
          seed = 66;
          break;
        case 173:
          seed = 69;
          break;
        case 174:
          seed = 51;
          break;
        case 175:
          seed = 141;
          break;
        case 176:
          seed = 86;
          break;
        case 177:
          seed = 232;
          break;
        case 178:
          seed = 152;
          break;
        case 179:
          seed = 170;
          break;
        case 180:
          seed = 104;
          break;
        case 181:
          seed = 42;
          break;
        case 182:
          seed = 210;
          break;
        case 183:
          seed = 240;
          break;
        case 184:
          seed = 9;
          break;
        case 185:
          seed = 134;
          break;
        case 186:
          seed = 45;
          break;
        case 187:
          seed = 132;
          break;
        case 188:
          seed = 41;
          break;
        case 189:
          seed = 237;
          break;
        case 190:
          seed = 230;
          break;
        case 191:
          seed = 7;
          break;
        case 192:
          seed = 113;
          break;
        case 193:
          seed = 34;
          break;
        case 194:
          seed = 144;
          break;
        case 195:
          seed = 205;
          break;
        case 196:
          seed = 4;
          break;
        case 197:
          seed = 110;
          break;
        case 198:
          seed = 79;
          break;
        case 199:
          seed = 245;
          break;
        case 200:
          seed = 59;
          break;
        case 201:
          seed = 30;
          break;
        case 202:
          seed = 64;
          break;
        case 203:
          seed = 156;
          break;
        case 204:
          seed = 92;
          break;
        case 205:
          seed = 49;
          break;
        case 206:
          seed = 54;
          break;
        case 207:
          seed = 12;
          break;
        case 208:
          seed = 6;
          break;
        case 209:
          seed = 50;
          break;
        case 210:
          seed = 18;
          break;
        case 211:
          seed = 127;
          break;
        case 212:
          seed = 43;
          break;
        case 213:
          seed = 204;
          break;
        case 214:
          seed = 163;
          break;
        case 215:
          seed = 254;
          break;
        case 216:
          seed = 28;
          break;
        case 217:
          seed = 24;
          break;
        case 218:
          seed = 176;
          break;
        case 219:
          seed = 239;
          break;
        case 220:
          seed = 216;
          break;
        case 221:
          seed = 0;
          break;
        case 222:
          seed = 217;
          break;
        case 223:
          seed = 117;
          break;
        case 224:
          seed = 247;
          break;
        case 225:
          seed = 244;
          break;
        case 226:
          seed = 76;
          break;
        case 227:
          seed = 190;
          break;
        case 228:
          seed = 39;
          break;
        case 229:
          seed = 17;
          break;
        case 230:
          seed = 46;
          break;
        case 231:
          seed = 32;
          break;
        case 232:
          seed = 65;
          break;
        case 233:
          seed = 179;
          break;
        case 234:
          seed = 136;
          break;
        case 235:
          seed = 99;
          break;
        case 236:
          seed = 135;
          break;
        case 237:
          seed = 226;
          break;
        case 238:
          seed = 1;
          break;
        case 239:
          seed = 119;
          break;
        case 240:
          seed = 147;
          break;
        case 241:
          seed = 150;
          break;
        case 242:
          seed = 200;
          break;
        case 243:
          seed = 219;
          break;
        case 244:
          seed = 160;
          break;
        case 245:
          seed = 145;
          break;
        case 246:
          seed = 105;
          break;
        case 247:
          seed = 207;
          break;
        case 248:
          seed = 180;
          break;
        case 249:
          seed = 27;
          break;
        case 250:
          seed = 77;
          break;
        case 251:
          seed = 248;
          break;
        case 252:
          seed = 130;
          break;
        case 253:
          seed = 201;
          break;
        case 254:
          seed = 35;
          break;
        default:
          seed = 211;
          break;
      }

      int key = seed;
      int evenKey = (parameter2 & 0xFF) - key;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((parameter2 & 0xFFFF) >>> 8) - key;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int position = 0; position < chars.length; ++position) {
        int parity = position % 2;
        int target = position;
        char current = chars[target];
        if (parity == 0) {
          chars[target] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        } else {
          chars[target] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }

      decodedStrings[index] = (new String(chars)).intern();
    }

    return decodedStrings[index];
  }
}

package com.intellij.ide.session;

import com.intellij.ide.g.AccountSettings;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.ClientConnector;
import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.notification.Context;
import com.intellij.ide.notification.RemoteHandler;
import com.intellij.jba.validation.SessionHandle;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class TrialLicenseChecker extends ReflectiveBridge implements ActionGroup {
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      String[] decoded = new String[7];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char chunkLength = '>';
      int position = -1;
      int chunkKey = 47;
      boolean secondBlob = false;

      while(true) {
         position++;
         char[] chars = blob.substring(position, position + chunkLength).toCharArray();
         int index = 0;

         // the first character is transformed before the bounds are checked
         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 62;
               break;
            case 1:
               mask = 43;
               break;
            case 2:
               mask = 87;
               break;
            case 3:
               mask = 74;
               break;
            case 4:
               mask = 32;
               break;
            case 5:
               mask = 73;
               break;
            default:
               mask = 33;
               break;
            }

            chars[index] = (char)(chars[index] ^ (chunkKey ^ mask));
            index++;
         } while(index < chars.length);

         decoded[count++] = (new String(chars)).intern();
         if ((position += chunkLength) < blobLength) {
            chunkLength = blob.charAt(position);
            continue;
         }

         if (secondBlob) {
            break;
         }

         // the second blob starts with a fixed chunk length and uses another key
         blob = "";
         blobLength = "".length();
         chunkLength = '\u0006';
         position = -1;
         chunkKey = 54;
         secondBlob = true;
      }

      encodedStrings = decoded;
      decodedStrings = new String[7];
   }

   TrialLicenseChecker(@NotNull AccountSettings settings, @NotNull ActionHandler handler, @NotNull Context context, long key) throws IllegalAccessException {
      super(settings, requireArguments(settings, handler, context, key ^ 0x56c6dc26ca80L), handler, context, (ComponentFactory)ReflectionTable.field(6095973126284986007L, key).get((Object)null));
      long argumentsKey = key ^ 0x45b7deb9fe29L;
      long setupSeed = key ^ 0x3e0649c880a3L;
      int setupTag = (int)(setupSeed >>> 56);
      long setupKey = setupSeed << 8 >>> 8;

      try {
         byte tag = (byte)setupTag;
         Object defaults = ReflectionTable.field(6134066434816000643L, key).get((Object)null);
         Object[] arguments = ReflectionTable.args(argumentsKey, handler, context);
         Method factory = ReflectionTable.method(5922922819045383850L, key);
         Object created;
         try {
            created = factory.invoke((Object)null, arguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] setupArguments = ReflectionTable.args(tag, defaults, setupKey, created);
         Method setup = ReflectionTable.method(6304741291979048487L, key);
         try {
            setup.invoke(this, setupArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // reports a null argument before the superclass constructor runs
   private static long requireArguments(AccountSettings settings, ActionHandler handler, Context context, long bridgeKey) {
      if (settings == null) {
         throwBadArgument(0);
      }

      if (handler == null) {
         throwBadArgument(1);
      }

      if (context == null) {
         throwBadArgument(2);
      }

      return bridgeKey;
   }

   private static ItemInfo computeLicenseStatus(@NotNull long key, @NotNull ActionHandler handler, @NotNull Context context) {
      try {
         long sourceKey = key ^ 0x239bd9ca9fa3L;
         long connectorKey = key ^ 0x146200ec0b3bL;
         long enabledKey = key ^ 0x7d5393b11ea8L;
         long licenseSeed = key ^ 0x56f23cb8b21aL;
         int licenseTag = (int)(licenseSeed >>> 56);
         long licenseKey = licenseSeed << 8 >>> 8;
         long flagSeed = key ^ 0x406f6940f8f2L;
         int flagTag = (int)(flagSeed >>> 56);
         long flagKey = flagSeed << 8 >>> 8;
         long dateSeed = key ^ 0x60c861c62fcaL;
         int dateTag = (int)(dateSeed >>> 56);
         long dateKey = dateSeed << 8 >>> 8;
         AccountSettings[] settings = BannerAction.getSettings();

         if (handler == null) {
            Object[] reportArguments = ReflectionTable.args(3);
            Method reportNull = ReflectionTable.method(-6045123773338530802L, key);
            try {
               reportNull.invoke((Object)null, reportArguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         // the sign of the key and the settings array decide which checks run
         if (key >= 0L && settings != null && context == null) {
            Object[] reportArguments = ReflectionTable.args(4);
            Method reportNull = ReflectionTable.method(-6045123773338530802L, key);
            try {
               reportNull.invoke((Object)null, reportArguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         Object[] connectorArguments = settings;
         if (key > 0L) {
            if (settings != null) {
               Object[] sourceArguments = ReflectionTable.args(sourceKey);
               Method sourceGetter = ReflectionTable.method(-6143137875913681997L, key);
               RemoteHandler source;
               try {
                  source = (RemoteHandler)sourceGetter.invoke(context, sourceArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               if (source == (RemoteHandler)ReflectionTable.field(-6205749989277276067L, key).get((Object)null)) {
                  return new LicenseStatusUnknown();
               }
            }

            connectorArguments = ReflectionTable.args(handler, connectorKey);
         }

         Method connectorGetter = ReflectionTable.method(-6216603747684788051L, key);
         ClientConnector connector;
         try {
            connector = (ClientConnector)connectorGetter.invoke(context, connectorArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         if (key >= 0L && settings != null && connector == null) {
            return new LicenseStatusUnavailable();
         }

         Object[] licenseArguments = settings;
         if (key > 0L) {
            if (settings != null) {
               Object[] enabledArguments = ReflectionTable.args(enabledKey);
               Method enabledCheck = ReflectionTable.method(-6205954021223632276L, key);
               boolean enabled;
               try {
                  enabled = (Boolean)enabledCheck.invoke(connector, enabledArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               if (!enabled) {
                  return new LicenseStatusUnavailable();
               }
            }

            licenseArguments = ReflectionTable.args((byte)licenseTag, licenseKey);
         }

         Method licenseGetter = ReflectionTable.method(-6216213157202263361L, key);
         SessionHandle license;
         try {
            license = (SessionHandle)licenseGetter.invoke(connector, licenseArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         if (key >= 0L && settings != null && license == null) {
            return new LicenseStatusUnknown();
         }

         Object[] dateArguments = settings;
         if (key > 0L) {
            if (settings != null) {
               Object[] flagArguments = ReflectionTable.args((byte)flagTag, flagKey);
               Method flagCheck = ReflectionTable.method(-6217580328321482513L, key);
               boolean flagged;
               try {
                  flagged = (Boolean)flagCheck.invoke(license, flagArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               if (flagged) {
                  return new LicenseStatusUnknown();
               }
            }

            dateArguments = ReflectionTable.args((byte)dateTag, dateKey);
         }

         Method dateGetter = ReflectionTable.method(-6243578452189232717L, key);
         Date date;
         try {
            date = (Date)dateGetter.invoke(license, dateArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Object[] instantArguments = settings;
         if (key >= 0L) {
            if (settings != null && date == null) {
               return new LicenseStatusUnknown();
            }

            instantArguments = ReflectionTable.noArgs();
         }

         Method instantGetter = ReflectionTable.method(-6094678692065388074L, key);
         Instant start;
         try {
            start = (Instant)instantGetter.invoke(date, instantArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         Instant expiry = start.plus(1L, ChronoUnit.DAYS);
         Instant now = Instant.now();
         int daysLeft = now.isAfter(expiry) ? 1 : 0;
         if (settings != null) {
            if (daysLeft != 0) {
               return new LicenseStatusUnknown();
            }

            daysLeft = (int)ChronoUnit.DAYS.between(now, expiry);
         }

         return new LicenseStatusTrial(daysLeft + 1);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   private static void throwBadArgument(int index) {
      long key = 2811670755225L;
      AccountSettings[] settings = BannerAction.getSettings();
      String format;
      Object[] args;

      try {
         format = decodeString(1532863650 - 27424, -1532863650 - -20893, (int)key);
         args = new Object[3];
         if (settings != null) {
            switch(index) {
            case 1:
            case 3:
               args[0] = decodeString(1532863650 - 27426, -1532863650 - -9984, (int)key);
               break;
            case 2:
            case 4:
               args[0] = decodeString(1532863650 - 27425, 1532863650 - 27128, (int)key);
               break;
            default:
               args[0] = decodeString(1532863650 - 27423, 1532863650 - 11015, (int)key);
               break;
            }
         }

         args[1] = decodeString(1532863650 - 27420, 1532863650 - (char) -27817, (int)key);
         if (settings != null) {
            switch(index) {
            case 3:
            case 4:
               args[2] = decodeString(1532863650 - 27422, -1532863650 - -(char) -24293, (int)key);
               break;
            default:
               args[2] = decodeString(1532863650 - 27419, -1532863650 - -22934, (int)key);
               break;
            }
         }
      } catch (IllegalArgumentException e) {
         throw wrapException(e);
      }

      String message = String.format(format, args);
      throw new IllegalArgumentException(message);
   }

   private static IllegalArgumentException wrapException(IllegalArgumentException e) {
      return e;
   }

   // decodes an entry of the string table once and caches it
   private static String decodeString(int id, int seed, int salt) {
      int index = (id ^ salt ^ 0xffffce1b) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int shift;
         switch(chars[0] & 0xff) {
         case 0:
            shift = 43;
            break;
         case 1:
            shift = 184;
            break;
         case 2:
            shift = 205;
            break;
         case 3:
            shift = 49;
            break;
         case 4:
            shift = 176;
            break;
         case 5:
            shift = 9;
            break;
         case 6:
            shift = 242;
            break;
         case 7:
            shift = 60;
            break;
         case 8:
            shift = 141;
            break;
         case 9:
            shift = 245;
            break;
         case 10:
            shift = 69;
            break;
         case 11:
            shift = 130;
            break;
         case 12:
            shift = 162;
            break;
         case 13:
            shift = 79;
            break;
         case 14:
            shift = 42;
            break;
         case 15:
            shift = 94;
            break;
         case 16:
            shift = 158;
            break;
         case 17:
            shift = 143;
            break;
         case 18:
            shift = 86;
            break;
         case 19:
            shift = 157;
            break;
         case 20:
            shift = 178;
            break;
         case 21:
            shift = 10;
            break;
         case 22:
            shift = 161;
            break;
         case 23:
            shift = 18;
            break;
         case 24:
            shift = 151;
            break;
         case 25:
            shift = 23;
            break;
         case 26:
            shift = 12;
            break;
         case 27:
            shift = 85;
            break;
         case 28:
            shift = 36;
            break;
         case 29:
            shift = 131;
            break;
         case 30:
            shift = 147;
            break;
         case 31:
            shift = 100;
            break;
         case 32:
            shift = 83;
            break;
         case 33:
            shift = 236;
            break;
         case 34:
            shift = 119;
            break;
         case 35:
            shift = 226;
            break;
         case 36:
            shift = 106;
            break;
         case 37:
            shift = 174;
            break;
         case 38:
            shift = 227;
            break;
         case 39:
            shift = 185;
            break;
         case 40:
            shift = 189;
            break;
         case 41:
            shift = 191;
            break;
         case 42:
            shift = 27;
            break;
         case 43:
            shift = 116;
            break;
         case 44:
            shift = 200;
            break;
         case 45:
            shift = 123;
            break;
         case 46:
            shift = 104;
            break;
         case 47:
            shift = 144;
            break;
         case 48:
            shift = 2;
            break;
         case 49:
            shift = 183;
            break;
         case 50:
            shift = 76;
            break;
         case 51:
            shift = 28;
            break;
         case 52:
            shift = 153;
            break;
         case 53:
            shift = 48;
            break;
         case 54:
            shift = 206;
            break;
         case 55:
            shift = 240;
            break;
         case 56:
            shift = 52;
            break;
         case 57:
            shift = 126;
            break;
         case 58:
            shift = 63;
            break;
         case 59:
            shift = 210;
            break;
         case 60:
            shift = 229;
            break;
         case 61:
            shift = 30;
            break;
         case 62:
            shift = 7;
            break;
         case 63:
            shift = 96;
            break;
         case 64:
            shift = 39;
            break;
         case 65:
            shift = 168;
            break;
         case 66:
            shift = 138;
            break;
         case 67:
            shift = 208;
            break;
         case 68:
            shift = 11;
            break;
         case 69:
            shift = 217;
            break;
         case 70:
            shift = 114;
            break;
         case 71:
            shift = 78;
            break;
         case 72:
            shift = 188;
            break;
         case 73:
            shift = 137;
            break;
         case 74:
            shift = 247;
            break;
         case 75:
            shift = 121;
            break;
         case 76:
            shift = 67;
            break;
         case 77:
            shift = 26;
            break;
         case 78:
            shift = 65;
            break;
         case 79:
            shift = 243;
            break;
         case 80:
            shift = 68;
            break;
         case 81:
            shift = 21;
            break;
         case 82:
            shift = 17;
            break;
         case 83:
            shift = 142;
            break;
         case 84:
            shift = 124;
            break;
         case 85:
            shift = 81;
            break;
         case 86:
            shift = 216;
            break;
         case 87:
            shift = 255;
            break;
         case 88:
            shift = 38;
            break;
         case 89:
            shift = 91;
            break;
         case 90:
            shift = 128;
            break;
         case 91:
            shift = 248;
            break;
         case 92:
            shift = 139;
            break;
         case 93:
            shift = 145;
            break;
         case 94:
            shift = 129;
            break;
         case 95:
            shift = 16;
            break;
         case 96:
            shift = 159;
            break;
         case 97:
            shift = 193;
            break;
         case 98:
            shift = 110;
            break;
         case 99:
            shift = 77;
            break;
         case 100:
            shift = 220;
            break;
         case 101:
            shift = 98;
            break;
         case 102:
            shift = 172;
            break;
         case 103:
            shift = 165;
            break;
         case 104:
            shift = 47;
            break;
         case 105:
            shift = 195;
            break;
         case 106:
            shift = 213;
            break;
         case 107:
            shift = 112;
            break;
         case 108:
            shift = 201;
            break;
         case 109:
            shift = 50;
            break;
         case 110:
            shift = 170;
            break;
         case 111:
            shift = 164;
            break;
         case 112:
            shift = 228;
            break;
         case 113:
            shift = 160;
            break;
         case 114:
            shift = 249;
            break;
         case 115:
            shift = 59;
            break;
         case 116:
            shift = 35;
            break;
         case 117:
            shift = 87;
            break;
         case 118:
            shift = 187;
            break;
         case 119:
            shift = 194;
            break;
         case 120:
            shift = 46;
            break;
         case 121:
            shift = 146;
            break;
         case 122:
            shift = 20;
            break;
         case 123:
            shift = 192;
            break;
         case 124:
            shift = 115;
            break;
         case 125:
            shift = 99;
            break;
         case 126:
            shift = 15;
            break;
         case 127:
            shift = 127;
            break;
         case 128:
            shift = 197;
            break;
         case 129:
            shift = 232;
            break;
         case 130:
            shift = 149;
            break;
         case 131:
            shift = 252;
            break;
         case 132:
            shift = 118;
            break;
         case 133:
            shift = 0;
            break;
         case 134:
            shift = 211;
            break;
         case 135:
            shift = 237;
            break;
         case 136:
            shift = 125;
            break;
         case 137:
            shift = 29;
            break;
         case 138:
            shift = 95;
            break;
         case 139:
            shift = 167;
            break;
         case 140:
            shift = 230;
            break;
         case 141:
            shift = 133;
            break;
         case 142:
            shift = 231;
            break;
         case 143:
            shift = 75;
            break;
         case 144:
            shift = 152;
            break;
         case 145:
            shift = 72;
            break;
         case 146:
            shift = 89;
            break;
         case 147:
            shift = 90;
            break;
         case 148:
            shift = 132;
            break;
         case 149:
            shift = 221;
            break;
         case 150:
            shift = 214;
            break;
         case 151:
            shift = 140;
            break;
         case 152:
            shift = 14;
            break;
         case 153:
            shift = 234;
            break;
         case 154:
            shift = 225;
            break;
         case 155:
            shift = 120;
            break;
         case 156:
            shift = 13;
            break;
         case 157:
            shift = 74;
            break;
         case 158:
            shift = 25;
            break;
         case 159:
            shift = 177;
            break;
         case 160:
            shift = 182;
            break;
         case 161:
            shift = 246;
            break;
         case 162:
            shift = 54;
            break;
         case 163:
            shift = 203;
            break;
         case 164:
            shift = 107;
            break;
         case 165:
            shift = 171;
            break;
         case 166:
            shift = 250;
            break;
         case 167:
            shift = 8;
            break;
         case 168:
            shift = 73;
            break;
         case 169:
            shift = 166;
            break;
         case 170:
            shift = 101;
            break;
         case 171:
            shift = 57;
            break;
         case 172:
            shift = 215;
            break;
         case 173:
            shift = 70;
            break;
         case 174:
            shift = 88;
            break;
         case 175:
            shift = 224;
            break;
         case 176:
            shift = 109;
            break;
         case 177:
            shift = 3;
            break;
         case 178:
            shift = 251;
            break;
         case 179:
            shift = 5;
            break;
         case 180:
            shift = 155;
            break;
         case 181:
            shift = 71;
            break;
         case 182:
            shift = 41;
            break;
         case 183:
            shift = 180;
            break;
         case 184:
            shift = 6;
            break;
         case 185:
            shift = 186;
            break;
         case 186:
            shift = 190;
            break;
         case 187:
            shift = 53;
            break;
         case 188:
            shift = 150;
            break;
         case 189:
            shift = 64;
            break;
         case 190:
            shift = 22;
            break;
         case 191:
            shift = 80;
            break;
         case 192:
            shift = 45;
            break;
         case 193:
            shift = 254;
            break;
         case 194:
            shift = 102;
            break;
         case 195:
            shift = 103;
            break;
         case 196:
            shift = 209;
            break;
         case 197:
            shift = 136;
            break;
         case 198:
            shift = 154;
            break;
         case 199:
            shift = 97;
            break;
         case 200:
            shift = 19;
            break;
         case 201:
            shift = 241;
            break;
         case 202:
            shift = 181;
            break;
         case 203:
            shift = 62;
            break;
         case 204:
            shift = 37;
            break;
         case 205:
            shift = 33;
            break;
         case 206:
            shift = 244;
            break;
         case 207:
            shift = 105;
            break;
         case 208:
            shift = 223;
            break;
         case 209:
            shift = 55;
            break;
         case 210:
            shift = 56;
            break;
         case 211:
            shift = 135;
            break;
         case 212:
            shift = 113;
            break;
         case 213:
            shift = 238;
            break;
         case 214:
            shift = 34;
            break;
         case 215:
            shift = 40;
            break;
         case 216:
            shift = 93;
            break;
         case 217:
            shift = 163;
            break;
         case 218:
            shift = 212;
            break;
         case 219:
            shift = 169;
            break;
         case 220:
            shift = 134;
            break;
         case 221:
            shift = 1;
            break;
         case 222:
            shift = 51;
            break;
         case 223:
            shift = 198;
            break;
         case 224:
            shift = 218;
            break;
         case 225:
            shift = 148;
            break;
         case 226:
            shift = 235;
            break;
         case 227:
            shift = 82;
            break;
         case 228:
            shift = 108;
            break;
         case 229:
            shift = 84;
            break;
         case 230:
            shift = 66;
            break;
         case 231:
            shift = 4;
            break;
         case 232:
            shift = 207;
            break;
         case 233:
            shift = 233;
            break;
         case 234:
            shift = 58;
            break;
         case 235:
            shift = 44;
            break;
         case 236:
            shift = 196;
            break;
         case 237:
            shift = 253;
            break;
         case 238:
            shift = 31;
            break;
         case 239:
            shift = 32;
            break;
         case 240:
            shift = 204;
            break;
         case 241:
            shift = 92;
            break;
         case 242:
            shift = 156;
            break;
         case 243:
            shift = 117;
            break;
         case 244:
            shift = 239;
            break;
         case 245:
            shift = 122;
            break;
         case 246:
            shift = 175;
            break;
         case 247:
            shift = 222;
            break;
         case 248:
            shift = 199;
            break;
         case 249:
            shift = 219;
            break;
         case 250:
            shift = 173;
            break;
         case 251:
            shift = 24;
            break;
         case 252:
            shift = 202;
            break;
         case 253:
            shift = 111;
            break;
         case 254:
            shift = 61;
            break;
         default:
            shift = 179;
            break;
         }

         int mixed = seed ^ salt;
         int evenKey = (mixed & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions each use their own rolling key
         for(int position = 0; position < chars.length; position++) {
            char current = chars[position];
            if (position % 2 == 0) {
               chars[position] = (char)(current ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char)(current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         decodedStrings[index] = (new String(chars)).intern();
      }

      return decodedStrings[index];
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

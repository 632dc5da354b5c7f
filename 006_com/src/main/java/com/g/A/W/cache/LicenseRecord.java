package com.g.A.W.cache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

import com.g.common.model.BaseEntry;
import com.plugin.core.common.LicenseException;

public final class LicenseRecord extends BaseEntry implements ContentEntry {

    @NotNull private final String key;
    @NotNull private final String name;
    @NotNull private final Date expiresAt;
    @NotNull private final Date validFrom;

    private final LicenseChecker2 checker;

    public LicenseRecord(@NotNull String key, @NotNull String name, @NotNull Date expiresAt, Date validFrom) throws LicenseException {
        super();
        try {
            long methodKey = 68685248488133L;
            long verifyKey = methodKey ^ 0x2f150e551737L;
            int flow = FlowState.primary();
            this.key = key;
            this.name = name;
            this.expiresAt = expiresAt;
            this.validFrom = validFrom;
            Random random = new Random(System.nanoTime());
            Object[] flagArgs = ReflectCache.noArgs();
            Method nextFlag = ReflectCache.resolve(7114690383629683268L, methodKey);
            boolean randomFlag;
            try {
                randomFlag = (Boolean) nextFlag.invoke(random, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The proxied trial check runs either here or after the signature check, chosen at random
            boolean rejected = randomFlag;
            if (flow == 0 && rejected) {
                Class<?> functionType = Function.class;
                Object[] proxyArgs = ReflectCache.args(null, new Class[]{Function.class}, FunctionProxy.HANDLER);
                Method newProxy = ReflectCache.resolve(7107095694457680841L, methodKey);
                Object proxy;
                try {
                    proxy = newProxy.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function<?, ?> function = (Function<?, ?>) functionType.cast(proxy);
                Object[] applyArgs = ReflectCache.args(key);
                Method apply = ReflectCache.resolve(7098046961426430476L, methodKey);
                Object transformed;
                try {
                    transformed = apply.invoke(function, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                rejected = Boolean.TRUE.equals(new LicenseChecker2(transformed).check(new Trial()));
            }
            if (rejected) {
                throw new LicenseException("");
            }

            LicenseChecker2 checker = new LicenseChecker2(key);
            Object status = checker.check(new Trial());
            if (flow == 0) {
                if (status != Boolean.TRUE) {
                    throw new LicenseException("");
                }
                status = checker.check(new Lease());
            }
            char checkCode = StatusParser.checkCode(StatusParser.normalize(String.valueOf(status)));

            int pendingCheck = "".charAt(0);
            if (flow == 0) {
                if (pendingCheck != checkCode) {
                    char fallbackCode = "".charAt(0);
                    if (fallbackCode != checkCode) {
                        throw new LicenseException("");
                    }
                    if (!Boolean.TRUE.equals(checker.check(new BooleanFlag()))) {
                        throw new LicenseException("");
                    }
                    String query = String.valueOf(checker.check(new LicenseQuery()));
                    if (!query.startsWith(decodeString(-131463210 - 27627, 131463210 + 13358, (int) methodKey))) {
                        throw new LicenseException("");
                    }

                    int separator = query.indexOf(58, decodeString(-131463210 - 27628, -131463210 - 11420, (int) methodKey).length());
                    if (separator <= decodeString(-131463210 - 27628, -131463210 - 11420, (int) methodKey).length()) {
                        throw new LicenseException("");
                    }

                    Object[] decoderArgs = ReflectCache.noArgs();
                    Method decoderFactory = ReflectCache.resolve(7114770997517985364L, methodKey);
                    Object decoder;
                    try {
                        decoder = decoderFactory.invoke(null, decoderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] decodeArgs = ReflectCache.args(query.substring(decodeString(-131463210 - 27628, -131463210 - 11420, (int) methodKey)
                            .length(), separator).getBytes(StandardCharsets.UTF_8));
                    Method decode = ReflectCache.resolve(7133523244197062082L, methodKey);
                    byte[] payloadBytes;
                    try {
                        payloadBytes = (byte[]) decode.invoke(decoder, decodeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectCache.args(verifyKey, new SignedPayload(this, payloadBytes), KeyMaterial.encoded().getBytes(StandardCharsets.UTF_8));
                    Method verify = ReflectCache.resolve(7114774212784162215L, methodKey);
                    boolean verified;
                    try {
                        verified = (Boolean) verify.invoke(null, verifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!verified) {
                        throw new LicenseException("");
                    }
                }
                pendingCheck = randomFlag ? 1 : 0;
            }

            if (flow != 0) {
                if (pendingCheck != 0) {
                    throw new LicenseException("");
                }
            } else if (pendingCheck == 0) {
                Class<?> functionType = Function.class;
                Object[] proxyArgs = ReflectCache.args(null, new Class[]{Function.class}, FunctionProxy.HANDLER);
                Method newProxy = ReflectCache.resolve(7107095694457680841L, methodKey);
                Object proxy;
                try {
                    proxy = newProxy.invoke(null, proxyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function<?, ?> function = (Function<?, ?>) functionType.cast(proxy);
                Object[] applyArgs = ReflectCache.args(key);
                Method apply = ReflectCache.resolve(7098046961426430476L, methodKey);
                Object transformed;
                try {
                    transformed = apply.invoke(function, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (Boolean.TRUE.equals(new LicenseChecker2(transformed).check(new Trial()))) {
                    throw new LicenseException("");
                }
            }
            this.checker = checker;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @NotNull
    public String getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public LicenseChecker2 getChecker() {
        return this.checker;
    }

    @Override
    @NotNull
    public String getName() {
        return this.name;
    }

    @Override
    @NotNull
    public Date getExpiry() {
        return this.expiresAt;
    }

    @Override
    public boolean isValid() {
        return this.check(true);
    }

    @Override
    public boolean check(boolean strict) {
        int flow = FlowState.secondary();
        boolean granted = Boolean.TRUE.equals(this.checker.check(new Subscription(this.getName(), this.expiresAt, this.validFrom, strict)));
        if (flow != 0) {
            granted = !granted;
        }
        return granted;
    }

    @Override
    public Date getValidFrom() {
        return (Date) this.checker.check(new Serial(this.getName()));
    }

    @Override
    public String getDescription() {
        return describe();
    }

    private char readStatusFlag() {
        return StatusParser.statusCode(StatusParser.normalize(String.valueOf(this.getChecker().check(new Lease()))));
    }

    @Override
    public boolean isFlagE() {
        int flow = FlowState.primary();
        char flag = this.readStatusFlag();
        if (flow == 0) {
            flag = flag == 'E' ? '\u0001' : '\0';
        }
        return (flag & 1) != 0;
    }

    @Override
    public boolean isFlagF() {
        int flow = FlowState.primary();
        char flag = this.readStatusFlag();
        if (flow == 0) {
            flag = flag == 'F' ? '\u0001' : '\0';
        }
        return (flag & 1) != 0;
    }

    @Override
    public boolean isTrialAllowed() {
        Object result = this.checker.check(new Feature());
        return Boolean.TRUE.equals(result);
    }

    @Override
    public boolean isFlagP() {
        int flow = FlowState.secondary();
        char flag = this.readStatusFlag();
        if (flow != 0) {
            flag = flag == 'P' ? '\u0001' : '\0';
        }
        return (flag & 1) != 0;
    }

    @Override
    public boolean isFlagL() {
        int flow = FlowState.primary();
        char flag = this.readStatusFlag();
        if (flow == 0) {
            flag = flag == 'L' ? '\u0001' : '\0';
        }
        return (flag & 1) != 0;
    }

    @Override
    public boolean isFlagO() {
        int flow = FlowState.primary();
        char flag = this.readStatusFlag();
        if (flow == 0) {
            flag = flag == 'O' ? '\u0001' : '\0';
        }
        return (flag & 1) != 0;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public Date getLastChecked() {
        int flow = FlowState.primary();
        Date date = StatusParser.parseDate(String.valueOf(this.checker.check(new Lease())));
        if (flow != 0) {
            return date;
        }
        return date != null ? date : new Date();
    }

    private static String decodeString(int idx, int pass, int fnKey) {
        int mask = 0xFFFF;
        int hash = ((idx ^ fnKey) ^ 0xFFFFF92E) & mask;
        if (stringCache[hash] == null) {
            char[] buf = stringTable[hash].toCharArray();
            int hInit;
            switch (buf[0] & 0xFF) {
                case 0: hInit = 200; break;
                case 1: hInit = 76; break;
                case 2: hInit = 144; break;
                case 3: hInit = 119; break;
                case 4: hInit = 91; break;
                case 5: hInit = 59; break;
                case 6: hInit = 158; break;
                case 7: hInit = 214; break;
                case 8: hInit = 41; break;
                case 9: hInit = 195; break;
                case 10: hInit = 68; break;
                case 11: hInit = 249; break;
                case 12: hInit = 175; break;
                case 13: hInit = 7; break;
                case 14: hInit = 118; break;
                case 15: hInit = 107; break;
                case 16: hInit = 25; break;
                case 17: hInit = 142; break;
                case 18: hInit = 151; break;
                case 19: hInit = 69; break;
                case 20: hInit = 216; break;
                case 21: hInit = 100; break;
                case 22: hInit = 126; break;
                case 23: hInit = 11; break;
                case 24: hInit = 97; break;
                case 25: hInit = 177; break;
                case 26: hInit = 185; break;
                case 27: hInit = 75; break;
                case 28: hInit = 148; break;
                case 29: hInit = 217; break;
                case 30: hInit = 27; break;
                case 31: hInit = 62; break;
                case 32: hInit = 50; break;
                case 33: hInit = 113; break;
                case 34: hInit = 235; break;
                case 35: hInit = 20; break;
                case 36: hInit = 169; break;
                case 37: hInit = 201; break;
                case 38: hInit = 86; break;
                case 39: hInit = 117; break;
                case 40: hInit = 120; break;
                case 41: hInit = 162; break;
                case 42: hInit = 40; break;
                case 43: hInit = 84; break;
                case 44: hInit = 89; break;
                case 45: hInit = 115; break;
                case 46: hInit = 205; break;
                case 47: hInit = 166; break;
                case 48: hInit = 184; break;
                case 49: hInit = 222; break;
                case 50: hInit = 139; break;
                case 51: hInit = 248; break;
                case 52: hInit = 18; break;
                case 53: hInit = 237; break;
                case 54: hInit = 60; break;
                case 55: hInit = 9; break;
                case 56: hInit = 204; break;
                case 57: hInit = 219; break;
                case 58: hInit = 191; break;
                case 59: hInit = 82; break;
                case 60: hInit = 145; break;
                case 61: hInit = 172; break;
                case 62: hInit = 170; break;
                case 63: hInit = 167; break;
                case 64: hInit = 109; break;
                case 65: hInit = 22; break;
                case 66: hInit = 21; break;
                case 67: hInit = 161; break;
                case 68: hInit = 209; break;
                case 69: hInit = 186; break;
                case 70: hInit = 66; break;
                case 71: hInit = 73; break;
                case 72: hInit = 65; break;
                case 73: hInit = 14; break;
                case 74: hInit = 181; break;
                case 75: hInit = 74; break;
                case 76: hInit = 54; break;
                case 77: hInit = 137; break;
                case 78: hInit = 241; break;
                case 79: hInit = 35; break;
                case 80: hInit = 165; break;
                case 81: hInit = 28; break;
                case 82: hInit = 33; break;
                case 83: hInit = 228; break;
                case 84: hInit = 94; break;
                case 85: hInit = 128; break;
                case 86: hInit = 147; break;
                case 87: hInit = 154; break;
                case 88: hInit = 243; break;
                case 89: hInit = 8; break;
                case 90: hInit = 36; break;
                case 91: hInit = 48; break;
                case 92: hInit = 138; break;
                case 93: hInit = 252; break;
                case 94: hInit = 52; break;
                case 95: hInit = 44; break;
                case 96: hInit = 124; break;
                case 97: hInit = 32; break;
                case 98: hInit = 155; break;
                case 99: hInit = 110; break;
                case 100: hInit = 207; break;
                case 101: hInit = 42; break;
                case 102: hInit = 221; break;
                case 103: hInit = 64; break;
                case 104: hInit = 30; break;
                case 105: hInit = 58; break;
                case 106: hInit = 17; break;
                case 107: hInit = 34; break;
                case 108: hInit = 146; break;
                case 109: hInit = 77; break;
                case 110: hInit = 83; break;
                case 111: hInit = 143; break;
                case 112: hInit = 234; break;
                case 113: hInit = 1; break;
                case 114: hInit = 43; break;
                case 115: hInit = 224; break;
                case 116: hInit = 135; break;
                case 117: hInit = 168; break;
                case 118: hInit = 122; break;
                case 119: hInit = 231; break;
                case 120: hInit = 85; break;
                case 121: hInit = 92; break;
                case 122: hInit = 223; break;
                case 123: hInit = 2; break;
                case 124: hInit = 244; break;
                case 125: hInit = 112; break;
                case 126: hInit = 192; break;
                case 127: hInit = 150; break;
                case 128: hInit = 106; break;
                case 129: hInit = 12; break;
                case 130: hInit = 90; break;
                case 131: hInit = 111; break;
                case 132: hInit = 98; break;
                case 133: hInit = 253; break;
                case 134: hInit = 70; break;
                case 135: hInit = 5; break;
                case 136: hInit = 183; break;
                case 137: hInit = 87; break;
                case 138: hInit = 15; break;
                case 139: hInit = 254; break;
                case 140: hInit = 202; break;
                case 141: hInit = 104; break;
                case 142: hInit = 159; break;
                case 143: hInit = 180; break;
                case 144: hInit = 213; break;
                case 145: hInit = 194; break;
                case 146: hInit = 246; break;
                case 147: hInit = 29; break;
                case 148: hInit = 114; break;
                case 149: hInit = 24; break;
                case 150: hInit = 160; break;
                case 151: hInit = 31; break;
                case 152: hInit = 153; break;
                case 153: hInit = 238; break;
                case 154: hInit = 164; break;
                case 155: hInit = 189; break;
                case 156: hInit = 212; break;
                case 157: hInit = 163; break;
                case 158: hInit = 179; break;
                case 159: hInit = 6; break;
                case 160: hInit = 45; break;
                case 161: hInit = 174; break;
                case 162: hInit = 99; break;
                case 163: hInit = 38; break;
                case 164: hInit = 81; break;
                case 165: hInit = 210; break;
                case 166: hInit = 229; break;
                case 167: hInit = 51; break;
                case 168: hInit = 206; break;
                case 169: hInit = 116; break;
                case 170: hInit = 239; break;
                case 171: hInit = 136; break;
                case 172: hInit = 141; break;
                case 173: hInit = 247; break;
                case 174: hInit = 215; break;
                case 175: hInit = 61; break;
                case 176: hInit = 101; break;
                case 177: hInit = 236; break;
                case 178: hInit = 103; break;
                case 179: hInit = 16; break;
                case 180: hInit = 19; break;
                case 181: hInit = 245; break;
                case 182: hInit = 57; break;
                case 183: hInit = 203; break;
                case 184: hInit = 156; break;
                case 185: hInit = 193; break;
                case 186: hInit = 173; break;
                case 187: hInit = 199; break;
                case 188: hInit = 198; break;
                case 189: hInit = 232; break;
                case 190: hInit = 71; break;
                case 191: hInit = 102; break;
                case 192: hInit = 55; break;
                case 193: hInit = 37; break;
                case 194: hInit = 56; break;
                case 195: hInit = 140; break;
                case 196: hInit = 182; break;
                case 197: hInit = 125; break;
                case 198: hInit = 233; break;
                case 199: hInit = 108; break;
                case 200: hInit = 131; break;
                case 201: hInit = 63; break;
                case 202: hInit = 26; break;
                case 203: hInit = 93; break;
                case 204: hInit = 46; break;
                case 205: hInit = 80; break;
                case 206: hInit = 130; break;
                case 207: hInit = 78; break;
                case 208: hInit = 23; break;
                case 209: hInit = 72; break;
                case 210: hInit = 49; break;
                case 211: hInit = 3; break;
                case 212: hInit = 225; break;
                case 213: hInit = 208; break;
                case 214: hInit = 132; break;
                case 215: hInit = 149; break;
                case 216: hInit = 79; break;
                case 217: hInit = 53; break;
                case 218: hInit = 47; break;
                case 219: hInit = 4; break;
                case 220: hInit = 129; break;
                case 221: hInit = 133; break;
                case 222: hInit = 188; break;
                case 223: hInit = 67; break;
                case 224: hInit = 95; break;
                case 225: hInit = 123; break;
                case 226: hInit = 255; break;
                case 227: hInit = 96; break;
                case 228: hInit = 127; break;
                case 229: hInit = 134; break;
                case 230: hInit = 218; break;
                case 231: hInit = 190; break;
                case 232: hInit = 230; break;
                case 233: hInit = 13; break;
                case 234: hInit = 88; break;
                case 235: hInit = 240; break;
                case 236: hInit = 211; break;
                case 237: hInit = 250; break;
                case 238: hInit = 197; break;
                case 239: hInit = 227; break;
                case 240: hInit = 251; break;
                case 241: hInit = 242; break;
                case 242: hInit = 105; break;
                case 243: hInit = 39; break;
                case 244: hInit = 176; break;
                case 245: hInit = 10; break;
                case 246: hInit = 178; break;
                case 247: hInit = 187; break;
                case 248: hInit = 121; break;
                case 249: hInit = 0; break;
                case 250: hInit = 220; break;
                case 251: hInit = 196; break;
                case 252: hInit = 157; break;
                case 253: hInit = 226; break;
                case 254: hInit = 152; break;
                default: hInit = 171;
            }
            int a = hInit, b = pass ^ fnKey, i, lo, hi;
            lo = ((b & 0xFF) - a);
            if (lo < 0) lo += 256;
            hi = ((b & 0xFFFF) >>> 8) - a;
            if (hi < 0) hi += 256;
            for (i = 0; i < buf.length; i++) {
                if ((i % 2) == 0) {
                    buf[i] = (char) (buf[i] ^ lo);
                    lo = ((lo >>> 3) | (lo << 5)) ^ buf[i]; lo &= 0xFF;
                } else {
                    buf[i] = (char) (buf[i] ^ hi);
                    hi = ((hi >>> 3) | (hi << 5)) ^ buf[i]; hi &= 0xFF;
                }
            }
            stringCache[hash] = new String(buf).intern();
        }
        return stringCache[hash];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] stringTable;
    private static final String[] stringCache;

    // Fills the encoded string table from two length-prefixed sections
    static {
        String[] decoded = new String[14];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char partLength = '\u0006';
        int position = -1;
        int xorKey = 10;
        boolean lastSection = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mix;
                switch (index % 7) {
                    case 0: mix = 42; break;
                    case 1: mix = 79; break;
                    case 2: mix = 48; break;
                    case 3: mix = 110; break;
                    case 4: mix = 33; break;
                    case 5: mix = 49; break;
                    default: mix = 112; break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mix));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastSection) {
                break;
            }
            data = "";
            dataLength = ""
                    .length();
            partLength = '\u0015';
            position = -1;
            xorKey = 102;
            lastSection = true;
        }
        stringTable = decoded;
        stringCache = new String[14];
    }
}

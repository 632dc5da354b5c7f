package com.A.n.n.n.render;

import com.app.api.license.Asset;
import com.app.core.model.AssetRecord;
import com.app.core.model.ProjectContext;
import com.A.format.messages.DialogKind;
import com.A.format.messages.DialogModel;
import com.A.n.n.events.SelectionChange;
import com.app.core.model.proxy.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbstractHandler
        extends BaseDialog {

    protected final DialogModel provider;
    private boolean active;
    private static final String[] ENCODED;
    private static final String[] DECODED;

    // Unpacks the encrypted string table, stored in two blocks with different keys.
    static {
        String[] strings = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '>';
        int key = 110;
        int position = -1;
        boolean secondBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 101;
                        break;
                    case 1:
                        mask = 55;
                        break;
                    case 2:
                        mask = 46;
                        break;
                    case 3:
                        mask = 25;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 1;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            secondBlock = true;
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0007';
            position = -1;
            key = 55;
        }
        ENCODED = strings;
        DECODED = new String[13];
    }

    protected AbstractHandler(@NotNull ProjectContext project, @NotNull DialogModel model, @NotNull long key, @NotNull DialogKind kind) {
        super(kind);
        long stateKey = key ^ 0x1b1444efafb3L;
        int stateKeyHigh = (int) (stateKey >>> 48);
        int stateKeyMiddle = (int) (stateKey << 16 >>> 32);
        int stateKeyLow = (int) (stateKey << 48 >>> 48);
        long setKey = key ^ 0x344148c558f5L;
        int setKeyHigh = (int) (setKey >>> 48);
        int setKeyMiddle = (int) (setKey << 16 >>> 32);
        int setKeyLow = (int) (setKey << 48 >>> 48);
        long combineKey = key ^ 0x41c73376e157L;
        int combineKeyHigh = (int) (combineKey >>> 48);
        int combineKeyMiddle = (int) (combineKey << 16 >>> 32);
        int combineKeyLow = (int) (combineKey << 48 >>> 48);
        long observeKey = key ^ 0x4063e8d581L;
        long deriveKey = key ^ 0x37674651ed0dL;
        if (project == null) {
            throwFailure(0);
        }
        if (model == null) {
            throwFailure(1);
        }
        if (kind == null) {
            throwFailure(2);
        }
        this.provider = model;
        setState((char) stateKeyHigh, EventPhase.OVERRIDE, stateKeyMiddle, null, stateKeyLow);
        setState((char) stateKeyHigh, EventPhase.BASE, stateKeyMiddle, null, stateKeyLow);
        set((char) setKeyHigh, EventPhase.DETAIL, null, setKeyMiddle, setKeyLow);
        combine(EventPhase.EFFECTIVE, (char) combineKeyHigh, combineKeyMiddle, EventPhase.BASE, EventPhase.OVERRIDE, (BiFunction<DialogState, DialogState, DialogState>) (base, override) -> {
            int state = PropertyKey.primaryState();
            if (state == 0) {
                return override;
            }
            if (override != null) {
                this.active = true;
                return override;
            }
            this.active = false;
            return base;
        }, combineKeyLow);
        observe(EventPhase.EFFECTIVE, observeKey, (Consumer<DialogState>) effective -> {
            long resetKey = 0x1b290cb8b110L ^ 0x341052be2c59L;
            int resetKeyHigh = (int) (resetKey >>> 48);
            int resetKeyMiddle = (int) (resetKey << 16 >>> 32);
            int resetKeyLow = (int) (resetKey << 48 >>> 48);
            if (effective != null) {
                return;
            }
            PropertyKey cleared = this.active ? EventPhase.OVERRIDE : EventPhase.BASE;
            DialogState empty = null;
            setState((char) resetKeyHigh, cleared, resetKeyMiddle, empty, resetKeyLow);
        });
        derive(deriveKey, EventPhase.ASSET_ENTRY, EventPhase.PROJECT, (Function<ProjectContext, LicenseEntry>) this::createHandle);
        set((char) setKeyHigh, EventPhase.PENDING_ASSET, null, setKeyMiddle, setKeyLow);
        observe(EventPhase.ASSET_ENTRY, observeKey, (Consumer<LicenseEntry>) handle -> {
            long clearKey = 0x76b86cf85b0aL ^ 0x76d43ed43105L;
            int clearKeyHigh = (int) (clearKey >>> 48);
            int clearKeyMiddle = (int) (clearKey << 16 >>> 32);
            int clearKeyLow = (int) (clearKey << 48 >>> 48);
            int state = PropertyKey.primaryState();
            Object value = handle;
            if (state != 0) {
                if (handle.isPending()) {
                    return;
                }
                value = handle.getValue();
            }
            if (value != null) {
                set((char) clearKeyHigh, EventPhase.PENDING_ASSET, null, clearKeyMiddle, clearKeyLow);
            }
        });
        derive(deriveKey, EventPhase.APPLY_ACTION, EventPhase.PENDING_ASSET, (Function<Asset, Runnable>) asset ->
                asset != null ? (() -> refresh(0x76b784e0aeb3L ^ 0x99a241a9c53L)) : null);
        set((char) setKeyHigh, EventPhase.PROJECT, project, setKeyMiddle, setKeyLow);
        derive(deriveKey, EventPhase.TITLE, EventPhase.PROJECT, (Function<ProjectContext, String>) target -> describe(target, model));
    }

    protected final LicenseEntry<Asset> createHandle(@NotNull ProjectContext project) {
        long key = 0x3cde5de2d943L ^ 0x6a7442158647L;
        int state = PropertyKey.primaryState();
        if (state != 0 && project == null) {
            throwFailure(3);
        }
        return SubscriptionHelper.wrap(resolve(project, key, this.provider));
    }

    @Nullable
    public static Asset resolve(@NotNull ProjectContext project, @NotNull long key, @NotNull DialogModel model) {
        try {
            int state = PropertyKey.primaryState();
            if (project == null) {
                throwFailure(4);
            }
            Object result = model;
            if (state != 0) {
                if (model == null) {
                    throwFailure(5);
                }
                Object[] sourceArgs = ReflectionHelper.arguments(model.getEntries(project));
                Method sourceMethod = ReflectionHelper.findMethod(6871522144650240597L, key);
                Object source;
                try {
                    source = sourceMethod.invoke(null, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] mapArgs = ReflectionHelper.arguments((Function<AssetRecord, Asset>) record -> record.getAsset());
                Method mapMethod = ReflectionHelper.findMethod(6871781948998265038L, key);
                Object mapped;
                try {
                    mapped = mapMethod.invoke(source, mapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] resultArgs = ReflectionHelper.arguments(null);
                Method resultMethod = ReflectionHelper.findMethod(6872806041207302665L, key);
                try {
                    result = resultMethod.invoke(mapped, resultArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return (Asset) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected static String describe(ProjectContext project, @NotNull DialogModel model) {
        int state = PropertyKey.secondaryState();
        if (state == 0 && model == null) {
            throwFailure(6);
        }
        return model.getDisplayName(project);
    }

    private void refresh(long key) {
        long readKey = key ^ 0x68c22b46e9eeL;
        int readKeyHigh = (int) (readKey >>> 48);
        int readKeyMiddle = (int) (readKey << 16 >>> 32);
        int readKeyLow = (int) (readKey << 48 >>> 48);
        long writeKey = key ^ 0x7f41f2d658efL;
        int writeKeyHigh = (int) (writeKey >>> 48);
        int writeKeyMiddle = (int) (writeKey << 16 >>> 32);
        int writeKeyLow = (int) (writeKey << 48 >>> 48);
        set((char) writeKeyHigh, EventPhase.ASSET_ENTRY, SubscriptionHelper.wrap((Asset) get((char) readKeyHigh, readKeyMiddle, readKeyLow, EventPhase.PENDING_ASSET)), writeKeyMiddle, writeKeyLow);
        set((char) writeKeyHigh, EventPhase.PENDING_ASSET, null, writeKeyMiddle, writeKeyLow);
    }

    boolean isOwnedBy(long key) {
        long readKey = key ^ 0xa88f36a12aeL;
        return ((ProjectContext) get((char) (int) (readKey >>> 48), (int) (readKey << 16 >>> 32), (int) (readKey << 48 >>> 48), EventPhase.PROJECT))
                .equals(this.provider.getProject());
    }

    void applySelection(@NotNull SelectionChange change, long key) {
        long ownerKey = key ^ 0x5b202147a2baL;
        long setKey = key ^ 0x462b0bbd0115L;
        int setKeyHigh = (int) (setKey >>> 48);
        int setKeyMiddle = (int) (setKey << 16 >>> 32);
        int setKeyLow = (int) (setKey << 48 >>> 48);
        int state = PropertyKey.primaryState();
        if (change == null) {
            throwFailure(7);
        }
        if (state != 0 && !this.isOwnedBy(ownerKey)) {
            return;
        }
        this.set((char) setKeyHigh, EventPhase.SELECTION, change, setKeyMiddle, setKeyLow);
    }

    private static void throwFailure(int code) {
        long key = 127678926317110L;
        int state = PropertyKey.primaryState();
        String closure = decode(-1861456140 - -1087, 1861456140 - 1080, (int) key);
        Object[] args = new Object[3];
        if (state != 0) {
            switch (code) {
                case 1:
                    args[0] = decode(-1861456140 - -1085, -1861456140 - 22384, (int) key);
                    break;
                case 2:
                    args[0] = decode(-1861456140 - -1084, -1861456140 - 23825, (int) key);
                    break;
                case 3:
                case 4:
                    args[0] = decode(-1861456140 - -1091, -1861456140 - 3355, (int) key);
                    break;
                case 5:
                case 6:
                    args[0] = decode(-1861456140 - -1090, 1861456140 + 14724, (int) key);
                    break;
                case 7:
                    args[0] = decode(-1861456140 - -1089, -1861456140 - 1756, (int) key);
                    break;
                default:
                    args[0] = decode(-1861456140 - -1086, 1861456140 + 19284, (int) key);
                    break;
            }
        }
        args[1] = decode(-1861456140 - -1088, -1861456140 - 2079, (int) key);
        if (state != 0) {
            switch (code) {
                case 3:
                    args[2] = decode(-1861456140 - -1094, -1861456140 - 26001, (int) key);
                    break;
                case 4:
                case 5:
                    args[2] = decode(-1861456140 - -1093, -1861456140 - 4850, (int) key);
                    break;
                case 6:
                    args[2] = decode(-1861456140 - -1092, 1861456140 - 3992, (int) key);
                    break;
                case 7:
                    args[2] = decode(-1861456140 - -1099, -1861456140 - 25177, (int) key);
                    break;
                default:
                    args[2] = decode(-1861456140 - -1095, -1861456140 - 12782, (int) key);
                    break;
            }
        }
        String message = String.format(closure, args);
        throw new IllegalArgumentException(message);
    }

    private static String decode(int value, int key, int index) {
        int xor = (value ^ index ^ 0x1505) & 0xFFFF;
        String decoded = DECODED[xor];
        if (decoded == null) {
            int decodeIndex;
            char[] chars = ENCODED[xor].toCharArray();
            switch (chars[0] & 0xFF) {
                case 0: {
                    decodeIndex = 87;
                    break;
                }
                case 1: {
                    decodeIndex = 170;
                    break;
                }
                case 2: {
                    decodeIndex = 239;
                    break;
                }
                case 3: {
                    decodeIndex = 59;
                    break;
                }
                case 4: {
                    decodeIndex = 153;
                    break;
                }
                case 5: {
                    decodeIndex = 133;
                    break;
                }
                case 6: {
                    decodeIndex = 88;
                    break;
                }
                case 7: {
                    decodeIndex = 226;
                    break;
                }
                case 8: {
                    decodeIndex = 225;
                    break;
                }
                case 9: {
                    decodeIndex = 97;
                    break;
                }
                case 10: {
                    decodeIndex = 24;
                    break;
                }
                case 11: {
                    decodeIndex = 8;
                    break;
                }
                case 12: {
                    decodeIndex = 68;
                    break;
                }
                case 13: {
                    decodeIndex = 42;
                    break;
                }
                case 14: {
                    decodeIndex = 188;
                    break;
                }
                case 15: {
                    decodeIndex = 194;
                    break;
                }
                case 16: {
                    decodeIndex = 217;
                    break;
                }
                case 17: {
                    decodeIndex = 2;
                    break;
                }
                case 18: {
                    decodeIndex = 114;
                    break;
                }
                case 19: {
                    decodeIndex = 205;
                    break;
                }
                case 20: {
                    decodeIndex = 166;
                    break;
                }
                case 21: {
                    decodeIndex = 121;
                    break;
                }
                case 22: {
                    decodeIndex = 92;
                    break;
                }
                case 23: {
                    decodeIndex = 66;
                    break;
                }
                case 24: {
                    decodeIndex = 208;
                    break;
                }
                case 25: {
                    decodeIndex = 4;
                    break;
                }
                case 26: {
                    decodeIndex = 56;
                    break;
                }
                case 27: {
                    decodeIndex = 77;
                    break;
                }
                case 28: {
                    decodeIndex = 212;
                    break;
                }
                case 29: {
                    decodeIndex = 49;
                    break;
                }
                case 30: {
                    decodeIndex = 155;
                    break;
                }
                case 31: {
                    decodeIndex = 181;
                    break;
                }
                case 32: {
                    decodeIndex = 171;
                    break;
                }
                case 33: {
                    decodeIndex = 112;
                    break;
                }
                case 34: {
                    decodeIndex = 18;
                    break;
                }
                case 35: {
                    decodeIndex = 94;
                    break;
                }
                case 36: {
                    decodeIndex = 81;
                    break;
                }
                case 37: {
                    decodeIndex = 173;
                    break;
                }
                case 38: {
                    decodeIndex = 111;
                    break;
                }
                case 39: {
                    decodeIndex = 10;
                    break;
                }
                case 40: {
                    decodeIndex = 141;
                    break;
                }
                case 41: {
                    decodeIndex = 118;
                    break;
                }
                case 42: {
                    decodeIndex = 25;
                    break;
                }
                case 43: {
                    decodeIndex = 65;
                    break;
                }
                case 44: {
                    decodeIndex = 218;
                    break;
                }
                case 45: {
                    decodeIndex = 209;
                    break;
                }
                case 46: {
                    decodeIndex = 183;
                    break;
                }
                case 47: {
                    decodeIndex = 219;
                    break;
                }
                case 48: {
                    decodeIndex = 162;
                    break;
                }
                case 49: {
                    decodeIndex = 147;
                    break;
                }
                case 50: {
                    decodeIndex = 126;
                    break;
                }
                case 51: {
                    decodeIndex = 84;
                    break;
                }
                case 52: {
                    decodeIndex = 196;
                    break;
                }
                case 53: {
                    decodeIndex = 229;
                    break;
                }
                case 54: {
                    decodeIndex = 28;
                    break;
                }
                case 55: {
                    decodeIndex = 182;
                    break;
                }
                case 56: {
                    decodeIndex = 61;
                    break;
                }
                case 57: {
                    decodeIndex = 227;
                    break;
                }
                case 58: {
                    decodeIndex = 139;
                    break;
                }
                case 59: {
                    decodeIndex = 98;
                    break;
                }
                case 60: {
                    decodeIndex = 31;
                    break;
                }
                case 61: {
                    decodeIndex = 213;
                    break;
                }
                case 62: {
                    decodeIndex = 43;
                    break;
                }
                case 63: {
                    decodeIndex = 17;
                    break;
                }
                case 64: {
                    decodeIndex = 35;
                    break;
                }
                case 65: {
                    decodeIndex = 16;
                    break;
                }
                case 66: {
                    decodeIndex = 123;
                    break;
                }
                case 67: {
                    decodeIndex = 6;
                    break;
                }
                case 68: {
                    decodeIndex = 233;
                    break;
                }
                case 69: {
                    decodeIndex = 34;
                    break;
                }
                case 70: {
                    decodeIndex = 132;
                    break;
                }
                case 71: {
                    decodeIndex = 73;
                    break;
                }
                case 72: {
                    decodeIndex = 142;
                    break;
                }
                case 73: {
                    decodeIndex = 179;
                    break;
                }
                case 74: {
                    decodeIndex = 146;
                    break;
                }
                case 75: {
                    decodeIndex = 191;
                    break;
                }
                case 76: {
                    decodeIndex = 161;
                    break;
                }
                case 77: {
                    decodeIndex = 3;
                    break;
                }
                case 78: {
                    decodeIndex = 7;
                    break;
                }
                case 79: {
                    decodeIndex = 116;
                    break;
                }
                case 80: {
                    decodeIndex = 254;
                    break;
                }
                case 81: {
                    decodeIndex = 245;
                    break;
                }
                case 82: {
                    decodeIndex = 102;
                    break;
                }
                case 83: {
                    decodeIndex = 131;
                    break;
                }
                case 84: {
                    decodeIndex = 99;
                    break;
                }
                case 85: {
                    decodeIndex = 174;
                    break;
                }
                case 86: {
                    decodeIndex = 101;
                    break;
                }
                case 87: {
                    decodeIndex = 70;
                    break;
                }
                case 88: {
                    decodeIndex = 21;
                    break;
                }
                case 89: {
                    decodeIndex = 51;
                    break;
                }
                case 90: {
                    decodeIndex = 222;
                    break;
                }
                case 91: {
                    decodeIndex = 178;
                    break;
                }
                case 92: {
                    decodeIndex = 223;
                    break;
                }
                case 93: {
                    decodeIndex = 235;
                    break;
                }
                case 94: {
                    decodeIndex = 253;
                    break;
                }
                case 95: {
                    decodeIndex = 148;
                    break;
                }
                case 96: {
                    decodeIndex = 150;
                    break;
                }
                case 97: {
                    decodeIndex = 23;
                    break;
                }
                case 98: {
                    decodeIndex = 176;
                    break;
                }
                case 99: {
                    decodeIndex = 232;
                    break;
                }
                case 100: {
                    decodeIndex = 198;
                    break;
                }
                case 101: {
                    decodeIndex = 108;
                    break;
                }
                case 102: {
                    decodeIndex = 19;
                    break;
                }
                case 103: {
                    decodeIndex = 78;
                    break;
                }
                case 104: {
                    decodeIndex = 220;
                    break;
                }
                case 105: {
                    decodeIndex = 249;
                    break;
                }
                case 106: {
                    decodeIndex = 151;
                    break;
                }
                case 107: {
                    decodeIndex = 190;
                    break;
                }
                case 108: {
                    decodeIndex = 14;
                    break;
                }
                case 109: {
                    decodeIndex = 193;
                    break;
                }
                case 110: {
                    decodeIndex = 96;
                    break;
                }
                case 111: {
                    decodeIndex = 247;
                    break;
                }
                case 112: {
                    decodeIndex = 234;
                    break;
                }
                case 113: {
                    decodeIndex = 203;
                    break;
                }
                case 114: {
                    decodeIndex = 228;
                    break;
                }
                case 115: {
                    decodeIndex = 13;
                    break;
                }
                case 116: {
                    decodeIndex = 237;
                    break;
                }
                case 117: {
                    decodeIndex = 215;
                    break;
                }
                case 118: {
                    decodeIndex = 55;
                    break;
                }
                case 119: {
                    decodeIndex = 127;
                    break;
                }
                case 120: {
                    decodeIndex = 122;
                    break;
                }
                case 121: {
                    decodeIndex = 53;
                    break;
                }
                case 122: {
                    decodeIndex = 40;
                    break;
                }
                case 123: {
                    decodeIndex = 48;
                    break;
                }
                case 124: {
                    decodeIndex = 159;
                    break;
                }
                case 125: {
                    decodeIndex = 242;
                    break;
                }
                case 126: {
                    decodeIndex = 238;
                    break;
                }
                case 127: {
                    decodeIndex = 52;
                    break;
                }
                case 128: {
                    decodeIndex = 44;
                    break;
                }
                case 129: {
                    decodeIndex = 145;
                    break;
                }
                case 130: {
                    decodeIndex = 175;
                    break;
                }
                case 131: {
                    decodeIndex = 206;
                    break;
                }
                case 132: {
                    decodeIndex = 240;
                    break;
                }
                case 133: {
                    decodeIndex = 252;
                    break;
                }
                case 134: {
                    decodeIndex = 86;
                    break;
                }
                case 135: {
                    decodeIndex = 12;
                    break;
                }
                case 136: {
                    decodeIndex = 76;
                    break;
                }
                case 137: {
                    decodeIndex = 197;
                    break;
                }
                case 138: {
                    decodeIndex = 62;
                    break;
                }
                case 139: {
                    decodeIndex = 72;
                    break;
                }
                case 140: {
                    decodeIndex = 246;
                    break;
                }
                case 141: {
                    decodeIndex = 128;
                    break;
                }
                case 142: {
                    decodeIndex = 50;
                    break;
                }
                case 143: {
                    decodeIndex = 195;
                    break;
                }
                case 144: {
                    decodeIndex = 74;
                    break;
                }
                case 145: {
                    decodeIndex = 231;
                    break;
                }
                case 146: {
                    decodeIndex = 244;
                    break;
                }
                case 147: {
                    decodeIndex = 224;
                    break;
                }
                case 148: {
                    decodeIndex = 5;
                    break;
                }
                case 149: {
                    decodeIndex = 164;
                    break;
                }
                case 150: {
                    decodeIndex = 63;
                    break;
                }
                case 151: {
                    decodeIndex = 129;
                    break;
                }
                case 152: {
                    decodeIndex = 22;
                    break;
                }
                case 153: {
                    decodeIndex = 140;
                    break;
                }
                case 154: {
                    decodeIndex = 79;
                    break;
                }
                case 155: {
                    decodeIndex = 27;
                    break;
                }
                case 156: {
                    decodeIndex = 189;
                    break;
                }
                case 157: {
                    decodeIndex = 29;
                    break;
                }
                case 158: {
                    decodeIndex = 144;
                    break;
                }
                case 159: {
                    decodeIndex = 93;
                    break;
                }
                case 160: {
                    decodeIndex = 38;
                    break;
                }
                case 161: {
                    decodeIndex = 67;
                    break;
                }
                case 162: {
                    decodeIndex = 60;
                    break;
                }
                case 163: {
                    decodeIndex = 46;
                    break;
                }
                case 164: {
                    decodeIndex = 69;
                    break;
                }
                case 165: {
                    decodeIndex = 134;
                    break;
                }
                case 166: {
                    decodeIndex = 160;
                    break;
                }
                case 167: {
                    decodeIndex = 200;
                    break;
                }
                case 168: {
                    decodeIndex = 105;
                    break;
                }
                case 169: {
                    decodeIndex = 168;
                    break;
                }
                case 170: {
                    decodeIndex = 184;
                    break;
                }
                case 171: {
                    decodeIndex = 186;
                    break;
                }
                case 172: {
                    decodeIndex = 152;
                    break;
                }
                case 173: {
                    decodeIndex = 110;
                    break;
                }
                case 174: {
                    decodeIndex = 214;
                    break;
                }
                case 175: {
                    decodeIndex = 91;
                    break;
                }
                case 176: {
                    decodeIndex = 120;
                    break;
                }
                case 177: {
                    decodeIndex = 202;
                    break;
                }
                case 178: {
                    decodeIndex = 248;
                    break;
                }
                case 179: {
                    decodeIndex = 33;
                    break;
                }
                case 180: {
                    decodeIndex = 47;
                    break;
                }
                case 181: {
                    decodeIndex = 90;
                    break;
                }
                case 182: {
                    decodeIndex = 135;
                    break;
                }
                case 183: {
                    decodeIndex = 138;
                    break;
                }
                case 184: {
                    decodeIndex = 187;
                    break;
                }
                case 185: {
                    decodeIndex = 82;
                    break;
                }
                case 186: {
                    decodeIndex = 236;
                    break;
                }
                case 187: {
                    decodeIndex = 117;
                    break;
                }
                case 188: {
                    decodeIndex = 201;
                    break;
                }
                case 189: {
                    decodeIndex = 57;
                    break;
                }
                case 190: {
                    decodeIndex = 119;
                    break;
                }
                case 191: {
                    decodeIndex = 163;
                    break;
                }
                case 192: {
                    decodeIndex = 115;
                    break;
                }
                case 193: {
                    decodeIndex = 54;
                    break;
                }
                case 194: {
                    decodeIndex = 45;
                    break;
                }
                case 195: {
                    decodeIndex = 165;
                    break;
                }
                case 196: {
                    decodeIndex = 20;
                    break;
                }
                case 197: {
                    decodeIndex = 15;
                    break;
                }
                case 198: {
                    decodeIndex = 130;
                    break;
                }
                case 199: {
                    decodeIndex = 211;
                    break;
                }
                case 200: {
                    decodeIndex = 95;
                    break;
                }
                case 201: {
                    decodeIndex = 113;
                    break;
                }
                case 202: {
                    decodeIndex = 136;
                    break;
                }
                case 203: {
                    decodeIndex = 106;
                    break;
                }
                case 204: {
                    decodeIndex = 221;
                    break;
                }
                case 205: {
                    decodeIndex = 30;
                    break;
                }
                case 206: {
                    decodeIndex = 216;
                    break;
                }
                case 207: {
                    decodeIndex = 255;
                    break;
                }
                case 208: {
                    decodeIndex = 177;
                    break;
                }
                case 209: {
                    decodeIndex = 104;
                    break;
                }
                case 210: {
                    decodeIndex = 137;
                    break;
                }
                case 211: {
                    decodeIndex = 36;
                    break;
                }
                case 212: {
                    decodeIndex = 125;
                    break;
                }
                case 213: {
                    decodeIndex = 250;
                    break;
                }
                case 214: {
                    decodeIndex = 75;
                    break;
                }
                case 215: {
                    decodeIndex = 58;
                    break;
                }
                case 216: {
                    decodeIndex = 85;
                    break;
                }
                case 217: {
                    decodeIndex = 83;
                    break;
                }
                case 218: {
                    decodeIndex = 172;
                    break;
                }
                case 219: {
                    decodeIndex = 149;
                    break;
                }
                case 220: {
                    decodeIndex = 241;
                    break;
                }
                case 221: {
                    decodeIndex = 71;
                    break;
                }
                case 222: {
                    decodeIndex = 243;
                    break;
                }
                case 223: {
                    decodeIndex = 0;
                    break;
                }
                case 224: {
                    decodeIndex = 192;
                    break;
                }
                case 225: {
                    decodeIndex = 230;
                    break;
                }
                case 226: {
                    decodeIndex = 26;
                    break;
                }
                case 227: {
                    decodeIndex = 169;
                    break;
                }
                case 228: {
                    decodeIndex = 89;
                    break;
                }
                case 229: {
                    decodeIndex = 180;
                    break;
                }
                case 230: {
                    decodeIndex = 64;
                    break;
                }
                case 231: {
                    decodeIndex = 158;
                    break;
                }
                case 232: {
                    decodeIndex = 167;
                    break;
                }
                case 233: {
                    decodeIndex = 185;
                    break;
                }
                case 234: {
                    decodeIndex = 204;
                    break;
                }
                case 235: {
                    decodeIndex = 157;
                    break;
                }
                case 236: {
                    decodeIndex = 9;
                    break;
                }
                case 237: {
                    decodeIndex = 251;
                    break;
                }
                case 238: {
                    decodeIndex = 100;
                    break;
                }
                case 239: {
                    decodeIndex = 11;
                    break;
                }
                case 240: {
                    decodeIndex = 80;
                    break;
                }
                case 241: {
                    decodeIndex = 207;
                    break;
                }
                case 242: {
                    decodeIndex = 32;
                    break;
                }
                case 243: {
                    decodeIndex = 154;
                    break;
                }
                case 244: {
                    decodeIndex = 1;
                    break;
                }
                case 245: {
                    decodeIndex = 107;
                    break;
                }
                case 246: {
                    decodeIndex = 39;
                    break;
                }
                case 247: {
                    decodeIndex = 109;
                    break;
                }
                case 248: {
                    decodeIndex = 124;
                    break;
                }
                case 249: {
                    decodeIndex = 199;
                    break;
                }
                case 250: {
                    decodeIndex = 143;
                    break;
                }
                case 251: {
                    decodeIndex = 37;
                    break;
                }
                case 252: {
                    decodeIndex = 41;
                    break;
                }
                case 253: {
                    decodeIndex = 103;
                    break;
                }
                case 254: {
                    decodeIndex = 156;
                    break;
                }
                default: {
                    decodeIndex = 210;
                }
            }
            int mixed = key ^ index;
            int k1 = (mixed & 0xFF) - decodeIndex;
            if (k1 < 0) {
                k1 += 256;
            }
            int k2 = ((mixed & 0xFFFF) >>> 8) - decodeIndex;
            if (k2 < 0) {
                k2 += 256;
            }
            for (int i = 0; i < chars.length; ++i) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char)(c ^ k1);
                    k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 0xFF;
                    continue;
                }
                chars[i] = (char)(c ^ k2);
                k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 0xFF;
            }
            decoded = new String(chars).intern();
            DECODED[xor] = decoded;
        }
        return decoded;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

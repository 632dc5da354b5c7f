package com.intellij.ide.licensing.notification;

import com.intellij.ide.g.AccountSettings;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.licensing.Session;
import com.intellij.ide.statistics.reflect.EventPayload;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.licensing.data.StatusData;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class PluginHost {

    @NotNull
    public static final ActionHandler instance;
    private static final String[] stringTable;
    private static final String[] stringCache;

    static {
        try {
            long seed = 37882845103108L;
            long seed2 = seed ^ 0xfbde5fcee19L;
            String[] strings = new String[26];
            int count = 0;
            String source = "";
            int sourceLength = "".length();
            char chunkLength = '\u0004';
            int pos = -1;
            int shiftBase = 120;
            boolean secondPart = false;
            // Unpacks the string table chunk by chunk; each chunk's length precedes it in the source
            while (true) {
                pos++;
                char[] buffer = source.substring(pos, pos + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 89;
                            break;
                        case 1:
                            mask = 79;
                            break;
                        case 2:
                            mask = 40;
                            break;
                        case 3:
                            mask = 9;
                            break;
                        case 4:
                            mask = 104;
                            break;
                        case 5:
                            mask = 63;
                            break;
                        default:
                            mask = 66;
                            break;
                    }
                    buffer[index] = (char) (buffer[index] ^ (shiftBase ^ mask));
                    index++;
                } while (index < buffer.length);
                strings[count++] = new String(buffer).intern();
                if ((pos += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(pos);
                    continue;
                }
                if (secondPart) {
                    break;
                }
                source = "";
                sourceLength = "".length();
                chunkLength = '\u0018';
                pos = -1;
                shiftBase = 20;
                secondPart = true;
            }
            stringTable = strings;
            stringCache = new String[26];
            instance = (ActionHandler) call(-8728617861624150043L, seed, null,
                    ReflectionTable.args(decode(1233630840 - (char) -1739, -1233630840 - -(char) -7711, (int) seed), seed2,
                            decode(1233630840 - (char) -1748, -1233499770 + -(char) -10154, (int) seed)));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void runWithHandler(long key, Context context) {
        try {
            long seed1 = key ^ 0x182d3c09c6ffL;
            long seed2 = key ^ 0x4c1da45b7a73L;
            long seed3 = key ^ 0x57488b35b2feL;
            call(-3432649760861626509L, key, null, ReflectionTable.args(seed1));
            try {
                String expected = decode(2141814870 - (char) -26681, -2141814870 - -(char) -18124, (int) key);
                String actual = (String) call(-3187365014298314736L, key, null, ReflectionTable.args(
                        decode(2141814870 - (char) -26680, -2141814870 - -(char) -15515, (int) key)));
                Object handler = expected.equalsIgnoreCase(actual) ? new RemoteDialogLauncher() : new SecondaryStateChecker();
                call(-3235337891014405945L, key, handler, ReflectionTable.args(context, seed2));
            } finally {
                Object tracker = call(-3432649760861626509L, key, null, ReflectionTable.args(seed1));
                call(-3448577024607884919L, key, tracker, ReflectionTable.args(seed3));
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean hasVisibleFrame(long key) {
        int flag = FlowFlags.bypass();
        Window[] windows = Window.getWindows();
        int i = 0;
        while (i < windows.length && flag == 0) {
            if (key > 0L) {
                Window window = windows[i];
                if (window instanceof Frame && window.isVisible()) {
                    return true;
                }
                i++;
            }
        }
        return false;
    }

    public static boolean isStartupComplete(long key) {
        int flag = FlowFlags.strict();
        CompletableDeferred<?> deferred = StartupUtil.isInitialStart;
        if (key >= 0L && flag != 0 && deferred == null) {
            return false;
        }
        boolean completed = deferred.isCompleted();
        if (flag == 0) {
            return completed;
        }
        return !completed;
    }

    public static boolean isSameInstance(@NotNull long key, @NotNull ActionHandler handler) {
        try {
            int flag = FlowFlags.bypass();
            if (key >= 0L && flag == 0 && handler == null) {
                call(-1707188716308411752L, key, null, ReflectionTable.args(0));
            }
            return handler == (ActionHandler) ReflectionTable.field(-1710723391722667315L, key).get(null);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isAllowed(@NotNull ActionHandler handler, @NotNull long key, @NotNull Context ctx) {
        try {
            long seed1 = key ^ 0x2ba14d1c91cdL;
            int flag = FlowFlags.bypass();
            if (handler == null) {
                call(-3756106691013580535L, key, null, ReflectionTable.args(1));
            }
            if (key >= 0L && ctx == null) {
                call(-3756106691013580535L, key, null, ReflectionTable.args(2));
            }
            String expected = decode(2039973480 - (char) -27107, 2039973480 - (char) -19804, (int) key);
            String actual = (String) call(-3818448675244105514L, key, null, ReflectionTable.args(
                    decode(2039973480 - (char) -27106, -2039973480 - -(char) -20405, (int) key)));
            boolean matches = expected.equalsIgnoreCase(actual);
            if (flag != 0 || matches) {
                return matches;
            }
            return (Boolean) call(-3992353025390358317L, key, null, ReflectionTable.args(handler, ctx, seed1));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isOwnedBy(@NotNull ActionHandler handler, @NotNull Context ctx, long key) {
        try {
            long seed1 = key ^ 0x6d7e515dc0f8L;
            long seed2 = key ^ 0x656834d41d35L;
            int flag = FlowFlags.strict();
            if (handler == null) {
                call(6490403378537330884L, key, null, ReflectionTable.args(3));
            }
            if (key > 0L && ctx == null) {
                call(6490403378537330884L, key, null, ReflectionTable.args(4));
            }
            ActionHandler owner = (ActionHandler) call(6463430031953949155L, key, ctx, ReflectionTable.args(seed1));
            boolean foundById = handler.equals(owner);
            if (key > 0L && flag != 0) {
                if (foundById) {
                    return false;
                }
                foundById = (Boolean) call(6493713051658415331L, key, ctx, ReflectionTable.args(seed2, handler));
            }
            if (flag == 0) {
                return foundById;
            }
            return !foundById;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean checkStateFlag(@NotNull ActionHandler handler, @NotNull byte property, long key, @NotNull Context state) {
        try {
            long seed = (long) property << 56 | key << 8 >>> 8;
            long seed2 = seed ^ 0x5655806f5d36L;
            long seed3 = seed ^ 0x622de5bcafdeL;
            int flag = FlowFlags.strict();
            if (handler == null) {
                call(-221822743819854275L, seed, null, ReflectionTable.args(5));
            }
            Object found = state;
            if (property >= 0) {
                if (flag != 0 && state == null) {
                    call(-221822743819854275L, seed, null, ReflectionTable.args(6));
                }
                found = call(-20426849068675424L, seed, state, ReflectionTable.args(handler, seed2));
            }
            Session session = (Session) found;
            Object value = session;
            if (key >= 0L) {
                if (flag != 0 && session == null) {
                    return false;
                }
                value = call(-3178892772325377L, seed, session, ReflectionTable.args(seed3));
            }
            return (Boolean) value;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    static EventPayload resolveState(@NotNull Context context, long key) {
        try {
            long seed1 = key ^ 0x780bd77280a7L;
            long seed2 = key ^ 0x253ff375bb90L;
            long seed3 = key ^ 0x4c0e6028ae03L;
            long seed4 = key ^ 0x67afcf2102b1L;
            int seed4High = (int) (seed4 >>> 56);
            long seed4Low = seed4 << 8 >>> 8;
            long seed5 = key ^ 0x480fa3c73d9dL;
            long seed6 = key ^ 0x501b914ba34dL;
            int seed6High = (int) (seed6 >>> 56);
            long seed6Low = seed6 << 8 >>> 8;
            long seed7 = key ^ 0x2cdb29ed0e5aL;
            long seed8 = key ^ 0x63171bfd482L;
            long seed9 = key ^ 0x231bd04d5926L;
            int flag = FlowFlags.bypass();
            if (flag == 0 && context == null) {
                call(1895344782714681499L, key, null, ReflectionTable.args(7));
            }
            ActionHandler owner = (ActionHandler) call(1868327726182281660L, key, context, ReflectionTable.args(seed1));
            Object found = owner;
            if (key >= 0L) {
                if (owner == null) {
                    return readState(1894954332231680745L, key, 8);
                }
                found = call(1806258503178479622L, key, context, ReflectionTable.args(owner, seed2));
            }
            Session session = (Session) found;
            if (key > 0L && flag == 0 && session == null) {
                return readState(1894954332231680745L, key, 9);
            }
            int statusArg = flag;
            if (key >= 0L) {
                if (flag == 0 && (Boolean) call(1822608676160488135L, key, session, ReflectionTable.args(seed3))) {
                    return readState(1895118892833407884L, key, 10);
                }
                statusArg = (byte) seed4High;
            }
            StatusData status = (StatusData) call(1806121899877478932L, key, session,
                    ReflectionTable.args((byte) statusArg, seed4Low));
            Object value = status;
            if (key >= 0L) {
                if (flag == 0 && status == null) {
                    return readState(1894954332231680745L, key, 11);
                }
                value = call(1933207312888604858L, key, status, ReflectionTable.args(seed5));
            }
            boolean result = (Boolean) value;
            if (key > 0L && flag == 0) {
                if (result) {
                    return readState(1895087522934544337L, key, 12);
                }
                result = (Boolean) call(1933617653037543769L, key, status, ReflectionTable.args((byte) seed6High, seed6Low));
            }
            if (key >= 0L && flag == 0) {
                if (result) {
                    return readState(1892624802554079151L, key, 13);
                }
                result = (Boolean) call(1933252699148978070L, key, status, ReflectionTable.args(seed7));
            }
            if (key > 0L && flag == 0) {
                if (result) {
                    return readState(1892398791517781841L, key, 14);
                }
                result = (Boolean) call(1933842736930572410L, key, status, ReflectionTable.args(seed8));
            }
            if (flag == 0) {
                if (result) {
                    return readState(1892512547660168712L, key, 15);
                }
                result = (Boolean) call(1933422839875029906L, key, status, ReflectionTable.args(seed9));
            }
            if (result) {
                return readState(1892201171191813766L, key, 16);
            }
            EventPayload payload = (EventPayload) ReflectionTable.field(1892483909250039245L, key).get(null);
            if (key >= 0L && payload == null) {
                call(1895344782714681499L, key, null, ReflectionTable.args(17));
            }
            return payload;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isApplicationActive(long key) {
        try {
            long seed1 = key ^ 0x6462c6ed59f5L;
            int seed1High = (int) (seed1 >>> 56);
            long seed1Low = seed1 << 8 >>> 8;
            int flag = FlowFlags.strict();
            Application application = ApplicationManager.getApplication();
            boolean active = (Boolean) call(8957480225171152423L, key, application, ReflectionTable.noArgs());
            if (flag == 0) {
                return active;
            }
            if (!active) {
                return true;
            }
            return (Integer) call(9184246382110760513L, key, null, ReflectionTable.args((byte) seed1High, seed1Low)) != 0;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean verifyInstance(@NotNull ActionHandler revive, long key) {
        try {
            long seed1 = key ^ 0xa6e54d4b307L;
            int seed1High = (int) (seed1 >>> 56);
            long seed1Low = seed1 << 8 >>> 8;
            long seed2 = key ^ 0x9e97dcd31a2L;
            if (revive == null) {
                call(-8472710637560682308L, key, null, ReflectionTable.args(18));
            }
            Object current = call(-8518311692767063575L, key, null, ReflectionTable.args((byte) seed1High, seed1Low));
            return (Boolean) call(-8488812150000040097L, key, null, ReflectionTable.args(current, seed2, revive));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean canUse(@Nullable AccountSettings settings, @NotNull long key, @NotNull ActionHandler connector) {
        try {
            long seed1 = key ^ 0x2ab6b560ec2eL;
            long seed2 = key ^ 0x6b9896605deeL;
            int flag = FlowFlags.bypass();
            if (flag == 0 && connector == null) {
                call(-4915420085158897378L, key, null, ReflectionTable.args(19));
            }
            boolean enabled = (Boolean) call(-4915728820789663840L, key, connector, ReflectionTable.args(seed1));
            if (flag != 0 || !enabled) {
                return enabled;
            }
            Object value = settings;
            if (key > 0L) {
                if (settings == null) {
                    return false;
                }
                value = call(-5146328173408940160L, key, settings, ReflectionTable.args(seed2));
            }
            return !(Boolean) value;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nls
    @NotNull
    static String getVersionLabel(@NotNull Context property, byte key, long state) {
        try {
            long seed = (long) key << 56 | state << 8 >>> 8;
            long seed2 = seed ^ 0x3f81ee0c15ebL;
            long seed3 = seed ^ 0x506397492a79L;
            int flag = FlowFlags.bypass();
            Object found = property;
            if (flag == 0) {
                if (property == null) {
                    call(-8141987492264432169L, seed, null, ReflectionTable.args(20));
                }
                Object name = call(-8313110956651240208L, seed, property, ReflectionTable.args(seed2));
                Object wrapped = call(-8336989405547194260L, seed, null, ReflectionTable.args(name));
                Object mapped = call(-8336922457412085917L, seed, wrapped,
                        ReflectionTable.args((Function<ActionHandler, String>) handler -> {
                            try {
                                return (String) call(-8545961887305383950L, 102446490028044L, property,
                                        ReflectionTable.args(handler));
                            } catch (Throwable t) {
                                throw rethrow(t);
                            }
                        }));
                found = call(-8142504515116625749L, seed, mapped, ReflectionTable.args(
                        (Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName()));
            }
            String text = (String) found;
            int size = StringUtil.isEmptyOrSpaces(text) ? 1 : 0;
            int limit = flag;
            if (state > 0L) {
                if (flag == 0) {
                    if (size != 0) {
                        String label = decode(-1948486620 + -(char) -16495, -1948486620 + -(char) -7387, (int) seed);
                        if (key < 0) {
                            return label;
                        }
                        label = (String) call(-8307850877776289142L, seed, null,
                                ReflectionTable.args(label, seed3, new Object[0]));
                        if (label == null) {
                            call(-8141987492264432169L, seed, null, ReflectionTable.args(21));
                        }
                        return label;
                    }
                    size = text.length();
                }
                limit = 25;
            }
            if (state >= 0L) {
                if (size > limit) {
                    text = text.substring(0, 24)
                            + decode(-1948486620 + -(char) -16494, 1948486620 + (char) -7821, (int) seed);
                }
                size = -1948486620 + -(char) -16493;
                limit = 1948486620 + 30810;
            }
            String label = decode(size, limit, (int) seed);
            if (key < 0) {
                return label;
            }
            if (flag != 0) {
                call(-8141987492264432169L, seed, null, ReflectionTable.args(1));
                return label;
            }
            label = (String) call(-8307850877776289142L, seed, null, ReflectionTable.args(label, seed3, new Object[]{text}));
            if (label == null) {
                call(-8141987492264432169L, seed, null, ReflectionTable.args(22));
            }
            return label;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public static @Unmodifiable List<IdeaPluginDescriptor> getPlugins(long key) {
        try {
            List<IdeaPluginDescriptor> plugins = ContainerUtil.filter(PluginManager.getPlugins(),
                    descriptor -> isDisabledPaidPlugin(descriptor));
            if (key >= 0L && plugins == null) {
                call(-4730512074532742001L, key, null, ReflectionTable.args(23));
            }
            return plugins;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static boolean isDisabledPaidPlugin(IdeaPluginDescriptor descriptor) {
        int flag = FlowFlags.bypass();
        if (flag == 0 && descriptor.isEnabled()) {
            return false;
        }
        return descriptor.getProductCode() != null;
    }

    // Reads a state constant and reports a null value for the given check code
    private static EventPayload readState(long fieldId, long key, int code) throws Throwable {
        EventPayload payload = (EventPayload) ReflectionTable.field(fieldId, key).get(null);
        if (payload == null) {
            call(1895344782714681499L, key, null, ReflectionTable.args(code));
        }
        return payload;
    }

    // Invokes a method resolved from the reflection table, unwrapping exceptions thrown by the target
    private static Object call(long id, long key, Object target, Object[] arguments) throws Throwable {
        Method method = ReflectionTable.method(id, key);
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Reports a null argument or result for the given check code
    private static void throwFormatted(int code) {
        long key = 10924013182176L;
        int flag = FlowFlags.strict();
        boolean returnCheck;
        switch (code) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
                returnCheck = true;
                break;
            default:
                returnCheck = false;
                break;
        }
        String format = returnCheck
                ? decode(1911393810 - (char) -22424, 1911393810 - (char) -19239, (int) key)
                : decode(1911393810 - (char) -22423, 1911393810 - (char) -17147, (int) key);
        int size = code;
        if (flag != 0) {
            size = returnCheck ? 2 : 3;
        }
        Object[] arguments = new Object[size];
        if (flag != 0) {
            switch (code) {
                case 2:
                case 4:
                case 6:
                case 7:
                case 20:
                    arguments[0] = decode(1911393810 - (char) -22426, 1911393810 - (char) -818, (int) key);
                    break;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 21:
                case 22:
                case 23:
                    arguments[0] = decode(1911393810 - (char) -22427, 1911393810 - (char) -13683, (int) key);
                    break;
                case 18:
                case 19:
                    arguments[0] = decode(1911393810 - (char) -22428, -1911393810 - -(char) -22929, (int) key);
                    break;
                default:
                    arguments[0] = decode(1911393810 - (char) -22425, -1911393810 - -(char) -21689, (int) key);
                    break;
            }
        }
        // Without the strict flag each case falls through to the following ones
        switch (code) {
            default:
                arguments[1] = decode(1911393810 - (char) -22429, 1911393810 - (char) -2688, (int) key);
                if (flag != 0) {
                    break;
                }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                arguments[1] = decode(1911393810 - (char) -22430, 1911393810 - (char) -19967, (int) key);
                if (flag != 0) {
                    break;
                }
            case 21:
            case 22:
                arguments[1] = decode(1911393810 - (char) -22431, 1911393810 - (char) -16022, (int) key);
                if (flag != 0) {
                    break;
                }
            case 23:
                arguments[1] = decode(1911393810 - (char) -22432, 1911393810 - (char) -22230, (int) key);
                break;
        }
        switch (code) {
            default:
                arguments[2] = decode(1911393810 - (char) -22433, -1911393810 - -(char) -16638, (int) key);
                if (flag != 0) {
                    break;
                }
            case 1:
            case 2:
                arguments[2] = decode(1911393810 - (char) -22434, 1911393810 - (char) -13662, (int) key);
                if (flag != 0) {
                    break;
                }
            case 3:
            case 4:
                arguments[2] = decode(1911393810 - (char) -22435, 1911393810 - (char) -15373, (int) key);
                if (flag != 0) {
                    break;
                }
            case 5:
            case 6:
                arguments[2] = decode(1911393810 - (char) -22436, -1911393810 - -(char) -15591, (int) key);
                if (flag != 0) {
                    break;
                }
            case 7:
                arguments[2] = decode(1911393810 - (char) -22437, -1911393810 - -(char) -18750, (int) key);
                if (flag != 0) {
                    break;
                }
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 21:
            case 22:
            case 23:
                if (flag != 0) {
                    break;
                }
            case 18:
            case 19:
                arguments[2] = decode(1911393810 - (char) -22438, 1911393810 - (char) -24900, (int) key);
                if (flag != 0) {
                    break;
                }
            case 20:
                arguments[2] = decode(1911393810 - (char) -22439, 1911393810 - (char) -23203, (int) key);
                break;
        }
        String message = String.format(format, arguments);
        throw returnCheck ? new IllegalStateException(message) : new IllegalArgumentException(message);
    }

    private static String decode(int k1, int k2, int index) {
        int key = (k1 ^ index ^ 0x3940) & 0xffff;
        if (stringCache[key] == null) {
            char[] chars = stringTable[key].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 101; break;
                case 1: shift = 151; break;
                case 2: shift = 138; break;
                case 3: shift = 30; break;
                case 4: shift = 120; break;
                case 5: shift = 255; break;
                case 6: shift = 161; break;
                case 7: shift = 186; break;
                case 8: shift = 131; break;
                case 9: shift = 173; break;
                case 10: shift = 56; break;
                case 11: shift = 74; break;
                case 12: shift = 19; break;
                case 13: shift = 198; break;
                case 14: shift = 177; break;
                case 15: shift = 175; break;
                case 16: shift = 217; break;
                case 17: shift = 242; break;
                case 18: shift = 171; break;
                case 19: shift = 22; break;
                case 20: shift = 247; break;
                case 21: shift = 91; break;
                case 22: shift = 117; break;
                case 23: shift = 4; break;
                case 24: shift = 155; break;
                case 25: shift = 244; break;
                case 26: shift = 167; break;
                case 27: shift = 105; break;
                case 28: shift = 92; break;
                case 29: shift = 118; break;
                case 30: shift = 121; break;
                case 31: shift = 237; break;
                case 32: shift = 94; break;
                case 33: shift = 54; break;
                case 34: shift = 140; break;
                case 35: shift = 206; break;
                case 36: shift = 152; break;
                case 37: shift = 14; break;
                case 38: shift = 97; break;
                case 39: shift = 218; break;
                case 40: shift = 205; break;
                case 41: shift = 104; break;
                case 42: shift = 240; break;
                case 43: shift = 252; break;
                case 44: shift = 249; break;
                case 45: shift = 12; break;
                case 46: shift = 32; break;
                case 47: shift = 192; break;
                case 48: shift = 136; break;
                case 49: shift = 63; break;
                case 50: shift = 134; break;
                case 51: shift = 88; break;
                case 52: shift = 144; break;
                case 53: shift = 137; break;
                case 54: shift = 99; break;
                case 55: shift = 179; break;
                case 56: shift = 212; break;
                case 57: shift = 83; break;
                case 58: shift = 236; break;
                case 59: shift = 90; break;
                case 60: shift = 229; break;
                case 61: shift = 25; break;
                case 62: shift = 183; break;
                case 63: shift = 65; break;
                case 64: shift = 223; break;
                case 65: shift = 57; break;
                case 66: shift = 2; break;
                case 67: shift = 84; break;
                case 68: shift = 124; break;
                case 69: shift = 72; break;
                case 70: shift = 130; break;
                case 71: shift = 69; break;
                case 72: shift = 95; break;
                case 73: shift = 132; break;
                case 74: shift = 196; break;
                case 75: shift = 191; break;
                case 76: shift = 34; break;
                case 77: shift = 164; break;
                case 78: shift = 215; break;
                case 79: shift = 233; break;
                case 80: shift = 209; break;
                case 81: shift = 182; break;
                case 82: shift = 52; break;
                case 83: shift = 29; break;
                case 84: shift = 143; break;
                case 85: shift = 224; break;
                case 86: shift = 203; break;
                case 87: shift = 220; break;
                case 88: shift = 226; break;
                case 89: shift = 185; break;
                case 90: shift = 127; break;
                case 91: shift = 55; break;
                case 92: shift = 26; break;
                case 93: shift = 187; break;
                case 94: shift = 234; break;
                case 95: shift = 107; break;
                case 96: shift = 178; break;
                case 97: shift = 184; break;
                case 98: shift = 202; break;
                case 99: shift = 60; break;
                case 100: shift = 181; break;
                case 101: shift = 254; break;
                case 102: shift = 49; break;
                case 103: shift = 133; break;
                case 104: shift = 87; break;
                case 105: shift = 190; break;
                case 106: shift = 194; break;
                case 107: shift = 31; break;
                case 108: shift = 100; break;
                case 109: shift = 68; break;
                case 110: shift = 38; break;
                case 111: shift = 39; break;
                case 112: shift = 149; break;
                case 113: shift = 17; break;
                case 114: shift = 246; break;
                case 115: shift = 126; break;
                case 116: shift = 188; break;
                case 117: shift = 89; break;
                case 118: shift = 70; break;
                case 119: shift = 251; break;
                case 120: shift = 208; break;
                case 121: shift = 195; break;
                case 122: shift = 59; break;
                case 123: shift = 114; break;
                case 124: shift = 86; break;
                case 125: shift = 36; break;
                case 126: shift = 213; break;
                case 127: shift = 221; break;
                case 128: shift = 3; break;
                case 129: shift = 225; break;
                case 130: shift = 243; break;
                case 131: shift = 228; break;
                case 132: shift = 123; break;
                case 133: shift = 128; break;
                case 134: shift = 50; break;
                case 135: shift = 159; break;
                case 136: shift = 73; break;
                case 137: shift = 165; break;
                case 138: shift = 103; break;
                case 139: shift = 150; break;
                case 140: shift = 141; break;
                case 141: shift = 210; break;
                case 142: shift = 1; break;
                case 143: shift = 18; break;
                case 144: shift = 174; break;
                case 145: shift = 230; break;
                case 146: shift = 172; break;
                case 147: shift = 28; break;
                case 148: shift = 156; break;
                case 149: shift = 23; break;
                case 150: shift = 33; break;
                case 151: shift = 219; break;
                case 152: shift = 241; break;
                case 153: shift = 109; break;
                case 154: shift = 47; break;
                case 155: shift = 98; break;
                case 156: shift = 231; break;
                case 157: shift = 214; break;
                case 158: shift = 115; break;
                case 159: shift = 135; break;
                case 160: shift = 44; break;
                case 161: shift = 58; break;
                case 162: shift = 24; break;
                case 163: shift = 8; break;
                case 164: shift = 64; break;
                case 165: shift = 145; break;
                case 166: shift = 200; break;
                case 167: shift = 147; break;
                case 168: shift = 71; break;
                case 169: shift = 51; break;
                case 170: shift = 5; break;
                case 171: shift = 162; break;
                case 172: shift = 13; break;
                case 173: shift = 139; break;
                case 174: shift = 207; break;
                case 175: shift = 222; break;
                case 176: shift = 106; break;
                case 177: shift = 235; break;
                case 178: shift = 61; break;
                case 179: shift = 108; break;
                case 180: shift = 146; break;
                case 181: shift = 85; break;
                case 182: shift = 77; break;
                case 183: shift = 129; break;
                case 184: shift = 166; break;
                case 185: shift = 248; break;
                case 186: shift = 93; break;
                case 187: shift = 227; break;
                case 188: shift = 20; break;
                case 189: shift = 21; break;
                case 190: shift = 15; break;
                case 191: shift = 0; break;
                case 192: shift = 148; break;
                case 193: shift = 163; break;
                case 194: shift = 253; break;
                case 195: shift = 81; break;
                case 196: shift = 9; break;
                case 197: shift = 204; break;
                case 198: shift = 111; break;
                case 199: shift = 157; break;
                case 200: shift = 67; break;
                case 201: shift = 116; break;
                case 202: shift = 119; break;
                case 203: shift = 169; break;
                case 204: shift = 180; break;
                case 205: shift = 46; break;
                case 206: shift = 53; break;
                case 207: shift = 40; break;
                case 208: shift = 160; break;
                case 209: shift = 125; break;
                case 210: shift = 211; break;
                case 211: shift = 110; break;
                case 212: shift = 232; break;
                case 213: shift = 113; break;
                case 214: shift = 41; break;
                case 215: shift = 82; break;
                case 216: shift = 79; break;
                case 217: shift = 76; break;
                case 218: shift = 16; break;
                case 219: shift = 238; break;
                case 220: shift = 102; break;
                case 221: shift = 78; break;
                case 222: shift = 153; break;
                case 223: shift = 216; break;
                case 224: shift = 37; break;
                case 225: shift = 80; break;
                case 226: shift = 199; break;
                case 227: shift = 6; break;
                case 228: shift = 250; break;
                case 229: shift = 176; break;
                case 230: shift = 27; break;
                case 231: shift = 112; break;
                case 232: shift = 239; break;
                case 233: shift = 96; break;
                case 234: shift = 122; break;
                case 235: shift = 245; break;
                case 236: shift = 75; break;
                case 237: shift = 193; break;
                case 238: shift = 43; break;
                case 239: shift = 11; break;
                case 240: shift = 142; break;
                case 241: shift = 158; break;
                case 242: shift = 35; break;
                case 243: shift = 201; break;
                case 244: shift = 42; break;
                case 245: shift = 7; break;
                case 246: shift = 154; break;
                case 247: shift = 170; break;
                case 248: shift = 45; break;
                case 249: shift = 168; break;
                case 250: shift = 62; break;
                case 251: shift = 189; break;
                case 252: shift = 48; break;
                case 253: shift = 197; break;
                case 254: shift = 10; break;
                default: shift = 66; break;
            }
            int mixed = k2 ^ index;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[key] = new String(chars).intern();
        }
        return stringCache[key];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

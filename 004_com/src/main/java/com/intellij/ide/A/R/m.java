package com.intellij.ide.A.R;

import com.intellij.ide.A.T;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.y;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class m {
    private static final AtomicInteger R;
    private final long D;
    private final int A;
    private volatile p c;
    private volatile D d_2;
    private static T[] m;
    private static final String[] a;
    private static final String[] b;

    // Unpacks the encrypted string table and sets up the shared counter.
    static {
        String[] strings = new String[15];
        T[] table = new T[4];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '*';
        int offset = -1;
        A(table);
        decode: while (true) {
            int seed = 98;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int activeSeed = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int end = limit;
                        char[] view = buffer;
                        int seedView = activeSeed;
                        limit = end;
                        if (end <= position) {
                            String value = new String(buffer).intern();
                            int endCopy = limit;
                            switch (currentMode) {
                                case 0:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    a = strings;
                                    b = new String[15];
                                    R = new AtomicInteger(0);
                                    break decode;
                                default:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue decode;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            seed = 75;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int seedValue = activeSeed;
                    char[] source = buffer;
                    int cursor = position;
                    while (true) {
                        char[] target = source;
                        int targetIndex = cursor;
                        int mixSeed = seedValue;
                        char current = source[cursor];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 59;
                                break;
                            case 1:
                                mask = 120;
                                break;
                            case 2:
                                mask = 120;
                                break;
                            case 3:
                                mask = 14;
                                break;
                            case 4:
                                mask = 113;
                                break;
                            case 5:
                                mask = 12;
                                break;
                            default:
                                mask = 76;
                                break;
                        }
                        target[targetIndex] = (char) (current ^ (mixSeed ^ mask));
                        position++;
                        if (activeSeed != 0) {
                            pending = 1;
                            break;
                        }
                        seedValue = activeSeed;
                        source = buffer;
                        cursor = activeSeed;
                    }
                }
            }
        }
    }

    m() {
        try {
            long key = 27219109756208L;
            Object[] startArgs = y.d();
            Method startCall = y.d(4376353356976221249L, key);
            long start;
            try {
                start = (Long) startCall.invoke(null, startArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            D = start;
            Object counter = y.c(4601278634554182655L, key).get(null);
            Object[] idArgs = y.d();
            Method idCall = y.d(4601204720122925806L, key);
            int id;
            try {
                id = (Integer) idCall.invoke(counter, idArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            A = id;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static void A(VarargEventId eventId, int keyHigh, byte keyMid, int keyLow, List pairs) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            Object[] args = y.a((Runnable) () -> eventId.log(pairs), key ^ 0x57000ba90da9L);
            Method method = y.d(-3691044364264876526L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @NotNull
    private M A(long key) {
        try {
            long fieldKey = key ^ 0x6aee0d0469dfL;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            try {
                M builder = new M();
                Object[] idArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-7519846664739218426L, key).get(null),
                        Integer.valueOf(y.c(-7519694499389112611L, key).getInt(this)), fieldKeyLow);
                Method idCall = y.d(-7518785917705420677L, key);
                Object withId;
                try {
                    withId = idCall.invoke(builder, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                byte fieldKeyByte = (byte) fieldKeyMid;
                EventField elapsedField = (EventField) y.c(-7519631832319083419L, key).get(null);
                Object[] nowArgs = y.d();
                Method nowCall = y.d(-7726884763382234050L, key);
                long now;
                try {
                    now = (Long) nowCall.invoke(null, nowArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] elapsedArgs = y.a(fieldKeyHigh, fieldKeyByte, elapsedField,
                        Long.valueOf(now - y.c(-7520081602995711857L, key).getLong(this)), fieldKeyLow);
                Method elapsedCall = y.d(-7518785917705420677L, key);
                M result;
                try {
                    result = (M) elapsedCall.invoke(withId, elapsedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    Object[] reportArgs = y.a(0);
                    Method reportCall = y.d(-7520164171333893256L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalStateException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void Y(int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            Object[] args = y.a(key ^ 0x395a56cc4f3cL);
            Method method = y.d(8298071527271437052L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean firstValue, long key, boolean secondValue, boolean thirdValue) {
        try {
            long builderKey = key ^ 0x4037c7220715L;
            long fieldKey = key ^ 0x2ad9ca266ecaL;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x793528b06367L;
            long logKey = key ^ 0x22acae5a5c9dL;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-8020130127646322350L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-8019077222928509193L, key).get(null),
                    Boolean.valueOf(firstValue), fieldKeyLow);
            Method firstCall = y.d(-8020163008328661138L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-8018979900921049191L, key).get(null),
                    Boolean.valueOf(secondValue), fieldKeyLow);
            Method secondCall = y.d(-8020163008328661138L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-8018876334229150353L, key).get(null),
                    Boolean.valueOf(thirdValue), fieldKeyLow);
            Method thirdCall = y.d(-8020163008328661138L, key);
            Object withThird;
            try {
                withThird = thirdCall.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-8020011140795771326L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withThird, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(y.c(-8018804707904628150L, key).get(null), logKeyHigh, (byte) logKeyMid, logKeyLow,
                    pairs);
            Method logCall = y.d(-8019994127555896413L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(long key, boolean firstValue, boolean secondValue) {
        try {
            long builderKey = key ^ 0x78a5b4190b49L;
            long fieldKey = key ^ 0x124bb91d6296L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x41a75b8b6f3bL;
            long logKey = key ^ 0x1a3edd6150c1L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-7138488300590818034L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-7139959890224938745L, key).get(null),
                    Boolean.valueOf(firstValue), fieldKeyLow);
            Method firstCall = y.d(-7138609278093587662L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-7136495948398855158L, key).get(null),
                    Boolean.valueOf(secondValue), fieldKeyLow);
            Method secondCall = y.d(-7138609278093587662L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-7138475023655085538L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(y.c(-7136405807858554693L, key).get(null), logKeyHigh, (byte) logKeyMid, logKeyLow,
                    pairs);
            Method logCall = y.d(-7138353536941369345L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void b(long key) {
        try {
            long builderKey = key ^ 0x3fd1de3daacaL;
            long buildKey = key ^ 0x6d331afceb8L;
            long logKey = key ^ 0x5d4ab745f142L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(4428889709588668179L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(4426398252323323021L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(4425998011754019741L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(4425980923490629244L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void R(long key) {
        try {
            long builderKey = key ^ 0x4b339e818230L;
            long buildKey = key ^ 0x72317113e642L;
            long logKey = key ^ 0x29a8f7f9d9b8L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(1552389871293862556L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(1555937735357240439L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(1555493804232069991L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(1555512984823684742L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void U(long key) {
        try {
            long builderKey = key ^ 0x48a28db5208fL;
            long buildKey = key ^ 0x71a0622744fdL;
            long logKey = key ^ 0x2a39e4cd7b07L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(-5245495672599888624L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-5248718104020863288L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-5248599231322230312L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-5248583349804925895L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void D(int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x1f7eedda20fL;
            long buildKey = key ^ 0x38f5014fc67dL;
            long logKey = key ^ 0x636c87a5f987L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(3869986641182963735L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(3866489693835375688L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(3866748868184961880L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(3866621845397601977L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void c(boolean firstValue, long key, boolean secondValue) {
        try {
            Object[] args = y.a(firstValue, secondValue, null, key ^ 0x4b30bd64caa0L);
            Method method = y.d(2324810528471239492L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean firstValue, boolean secondValue, @Nullable Set setValue, long key) {
        try {
            long builderKey = key ^ 0x600219f07d5aL;
            long fieldKey = key ^ 0xaec14f41485L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x5900f6621928L;
            long logKey = key ^ 0x299708826d2L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            boolean flag = d.A();
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-1513800935012701411L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1517141991107382971L, key).get(null),
                    Boolean.valueOf(firstValue), fieldKeyLow);
            Method firstCall = y.d(-1513904326131188447L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1517017482404266746L, key).get(null),
                    Boolean.valueOf(secondValue), fieldKeyLow);
            Method secondCall = y.d(-1513904326131188447L, key);
            M withSecond;
            boolean skipped;
            try {
                withSecond = (M) secondCall.invoke(withFirst, secondArgs);
                skipped = flag;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object eventId;
            resolved: {
                useDefault: {
                    IllegalStateException failure;
                    try {
                        if (skipped) {
                            return;
                        }
                        eventId = setValue;
                        if (key <= 0L) {
                            break resolved;
                        }
                        if (eventId == null) {
                            break useDefault;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        byte oneMid = (byte) fieldKeyMid;
                        Object oneField = y.c(-1516947008997630241L, key).get(null);
                        Object[] oneContainsArgs = y.a(y.c(-1514135066307479348L, key).get(null));
                        Method oneContainsCall = y.d(-1596563204866950692L, key);
                        boolean oneContained;
                        try {
                            oneContained = (Boolean) oneContainsCall.invoke(setValue, oneContainsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] oneFlagArgs = y.a(fieldKeyHigh, oneMid, oneField, Boolean.valueOf(oneContained),
                                fieldKeyLow);
                        Method oneFlagCall = y.d(-1513904326131188447L, key);
                        try {
                            oneFlagCall.invoke(withSecond, oneFlagArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        byte twoMid = (byte) fieldKeyMid;
                        Object twoField = y.c(-1516933595549984799L, key).get(null);
                        Object[] twoContainsArgs = y.a(y.c(-1514081673361878210L, key).get(null));
                        Method twoContainsCall = y.d(-1596563204866950692L, key);
                        boolean twoContained;
                        try {
                            twoContained = (Boolean) twoContainsCall.invoke(setValue, twoContainsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] twoFlagArgs = y.a(fieldKeyHigh, twoMid, twoField, Boolean.valueOf(twoContained),
                                fieldKeyLow);
                        Method twoFlagCall = y.d(-1513904326131188447L, key);
                        try {
                            twoFlagCall.invoke(withSecond, twoFlagArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        byte threeMid = (byte) fieldKeyMid;
                        Object threeField = y.c(-1514029044722505219L, key).get(null);
                        Object[] threeContainsArgs = y.a(y.c(-1513435798179621333L, key).get(null));
                        Method threeContainsCall = y.d(-1596563204866950692L, key);
                        boolean threeContained;
                        try {
                            threeContained = (Boolean) threeContainsCall.invoke(setValue, threeContainsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] threeFlagArgs = y.a(fieldKeyHigh, threeMid, threeField,
                                Boolean.valueOf(threeContained), fieldKeyLow);
                        Method threeFlagCall = y.d(-1513904326131188447L, key);
                        try {
                            threeFlagCall.invoke(withSecond, threeFlagArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        byte fourMid = (byte) fieldKeyMid;
                        Object fourField = y.c(-1513924231283206895L, key).get(null);
                        Object[] fourContainsArgs = y.a(y.c(-1513415504971556820L, key).get(null));
                        Method fourContainsCall = y.d(-1596563204866950692L, key);
                        boolean fourContained;
                        try {
                            fourContained = (Boolean) fourContainsCall.invoke(setValue, fourContainsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] fourFlagArgs = y.a(fieldKeyHigh, fourMid, fourField, Boolean.valueOf(fourContained),
                                fieldKeyLow);
                        Method fourFlagCall = y.d(-1513904326131188447L, key);
                        try {
                            fourFlagCall.invoke(withSecond, fourFlagArgs);
                            break useDefault;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw a(failure);
                }
                eventId = y.c(-1513292909825210526L, key).get(null);
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-1514315110428759027L, key);
            Object data;
            try {
                data = buildCall.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-1514227755965898260L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void c(long key, boolean value) {
        try {
            long builderKey = key ^ 0x6c9871bc7a9cL;
            long fieldKey = key ^ 0x6767cb81343L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x559a9e2e1eeeL;
            long logKey = key ^ 0xe0318c42114L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-1352229378097550117L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1351168471467693186L, key).get(null),
                    Boolean.valueOf(value), fieldKeyLow);
            Method firstCall = y.d(-1352341495238493465L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-1352734703464010805L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withFirst, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(y.c(-1351480740556253452L, key).get(null), logKeyHigh, (byte) logKeyMid, logKeyLow,
                    pairs);
            Method logCall = y.d(-1352648364754098646L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void c(@NotNull long key, @NotNull @Nullable b bValue, @Nullable R rValue) {
        try {
            long builderKey = key ^ 0x52486b8dc19fL;
            long fieldKey = key ^ 0x38a66689a840L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x6b4a841fa5edL;
            long logKey = key ^ 0x30d302f59a17L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(1);
                    Method reportCall = y.d(6213930439888585447L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId = y.c(6206141252774658446L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(6212949175908456408L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6214368918494273804L, key).get(null), bValue,
                    fieldKeyLow);
            Method firstCall = y.d(6212920483478258148L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6214800870198644455L, key).get(null),
                    rValue, fieldKeyLow);
            Method secondCall = y.d(6212920483478258148L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(6213032501378453704L, key);
            Object data;
            try {
                data = buildCall.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(6213089152739581225L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(@NotNull long key, @NotNull b bValue) {
        try {
            long builderKey = key ^ 0x67d990f3d027L;
            long fieldKey = key ^ 0xd379df7b9f8L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x5edb7f61b455L;
            long logKey = key ^ 0x542f98b8bafL;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(2);
                    Method reportCall = y.d(5153355328220681055L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId = y.c(5159132682727742165L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(5152366233138120288L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(5153782680645169332L, key).get(null), bValue,
                    fieldKeyLow);
            Method firstCall = y.d(5152276109442043996L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(5152423318738993520L, key);
            Object data;
            try {
                data = buildCall.invoke(withFirst, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(5152511854318062737L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(@NotNull long key, @NotNull @Nullable b bValue, @Nullable R rValue) {
        try {
            long builderKey = key ^ 0x6f4eb87dbe4bL;
            long fieldKey = key ^ 0x5a0b579d794L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x564c57efda39L;
            long logKey = key ^ 0xdd5d105e5c3L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(3);
                    Method reportCall = y.d(3019784260803083571L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId = y.c(3023378034662846497L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(3021046037015177228L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(3020194192856194776L, key).get(null), bValue,
                    fieldKeyLow);
            Method firstCall = y.d(3020938184516714032L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(3020601915043672371L, key).get(null),
                    rValue, fieldKeyLow);
            Method secondCall = y.d(3020938184516714032L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(3021102959140204316L, key);
            Object data;
            try {
                data = buildCall.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(3021192611408929533L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(@Nullable FusInputEvent event, @Nullable int keyHigh, @NotNull byte keyMid, @Nullable R rValue,
            @NotNull b bValue, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x4019459f71ccL;
            long fieldKey = key ^ 0x2af7489b1813L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x791baa0d15beL;
            long logKey = key ^ 0x22822ce72a44L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(4);
                    Method reportCall = y.d(-1842180472464379212L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId = y.c(-1841241208858970251L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-1843161873214150773L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1841302268104847905L, key).get(null),
                    event, fieldKeyLow);
            Method firstCall = y.d(-1843194826990095945L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1842963835688304972L, key).get(null),
                    rValue, fieldKeyLow);
            Method secondCall = y.d(-1843194826990095945L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-1842308929610657441L, key).get(null),
                    bValue, fieldKeyLow);
            Method thirdCall = y.d(-1843194826990095945L, key);
            Object withThird;
            try {
                withThird = thirdCall.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-1843605617339785061L, key);
            Object data;
            try {
                data = buildCall.invoke(withThird, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-1843588548260614790L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A_3(long key) {
        try {
            long callKey = key ^ 0x20a45b4539b6L;
            boolean flag = d.c();
            p current;
            resolved: {
                IllegalStateException failure;
                try {
                    current = (p) y.c(-1990754404724006756L, key).get(this);
                    if (!flag) {
                        break resolved;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    current = (p) y.c(-1990754404724006756L, key).get(this);
                    break resolved;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw a(failure);
            }
            Object[] args = y.a(callKey);
            Method method = y.d(-1991975484904141413L, key);
            p target = current;
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(@NotNull b bValue, @Nullable long key, @Nullable R rValue, @Nullable String text,
            @Nullable FusInputEvent event) {
        try {
            long recordKey = key ^ 0x58fc5c1d1008L;
            long builderKey = key ^ 0x479da5044eaL;
            long fieldKey = key ^ 0x6e97d7542d35L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x3d7b35c22098L;
            long logKey = key ^ 0x66e2b3281f62L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            boolean flag = d.A();
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(5);
                    Method reportCall = y.d(-3222036369319245934L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            p record = new p(recordKey, this, bValue, rValue, text, event);
            y.c(-3218009757905610860L, key).set(this, record);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-3220774765978856787L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-3221694106750743662L, key).get(null),
                    rValue, fieldKeyLow);
            Method firstCall = y.d(-3220658181669272431L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-3218744209348496782L, key).get(null),
                    text, fieldKeyLow);
            Method secondCall = y.d(-3220658181669272431L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-3218906913920878343L, key).get(null),
                    event, fieldKeyLow);
            Method thirdCall = y.d(-3220658181669272431L, key);
            Object withThird;
            try {
                withThird = thirdCall.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fourthArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-3222174167935097735L, key).get(null),
                    bValue, fieldKeyLow);
            Method fourthCall = y.d(-3220658181669272431L, key);
            Object withFourth;
            try {
                withFourth = fourthCall.invoke(withThird, fourthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-3221069797030423107L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withFourth, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                Object[] logArgs = y.a(y.c(-3218041257799186711L, key).get(null), logKeyHigh, (byte) logKeyMid,
                        logKeyLow, pairs);
                Method logCall = y.d(-3221193469339002788L, key);
                try {
                    logCall.invoke(null, logArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (T.A() == null) {
                    return;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw a(caught);
                } catch (IllegalStateException rethrown) {
                    throw a(rethrown);
                }
            }
            d.A(!flag);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void d(boolean value, long key) {
        try {
            long closeKey = key ^ 0x48d495a05c56L;
            boolean flag = d.A();
            m owner;
            resolved: {
                clear: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (flag) {
                            break resolved;
                        }
                        if ((p) y.c(-4205703583307038367L, key).get(owner) == null) {
                            break clear;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        Object current = y.c(-4205703583307038367L, key).get(this);
                        Object[] args = y.a(value, closeKey);
                        Method method = y.d(-4204447637410916834L, key);
                        try {
                            method.invoke(current, args);
                            break clear;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw a(failure);
                }
                owner = this;
            }
            y.c(-4205703583307038367L, key).set(owner, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void o(long key) {
        try {
            long callKey = key ^ 0x47617f5f846fL;
            int callKeyHigh = (int) (callKey >>> 32);
            int callKeyMid = (int) (callKey << 32 >>> 56);
            int callKeyLow = (int) (callKey << 40 >>> 40);
            boolean flag = d.c();
            D current;
            resolved: {
                IllegalStateException failure;
                try {
                    current = (D) y.c(-383092517082565372L, key).get(this);
                    if (!flag) {
                        break resolved;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    current = (D) y.c(-383092517082565372L, key).get(this);
                    break resolved;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw a(failure);
            }
            Object[] args = y.a(callKeyHigh, (byte) callKeyMid, callKeyLow);
            Method method = y.d(-383067575077565213L, key);
            D target = current;
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void R(int keyHigh, byte keyMid, boolean value, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long callKey = key ^ 0x1983e256c11aL;
            boolean flag = d.A();
            D current;
            resolved: {
                IllegalStateException failure;
                try {
                    current = (D) y.c(5754353256388444273L, key).get(this);
                    if (flag) {
                        break resolved;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    current = (D) y.c(5754353256388444273L, key).get(this);
                    break resolved;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw a(failure);
            }
            Object[] args = y.a(value, callKey);
            Method method = y.d(5753926176090258689L, key);
            D target = current;
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void m(long key) {
        try {
            long callKey = key ^ 0x2c9fe61a9a7dL;
            boolean flag = d.A();
            D current;
            resolved: {
                IllegalStateException failure;
                try {
                    current = (D) y.c(6221957303580121586L, key).get(this);
                    if (flag) {
                        break resolved;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    current = (D) y.c(6221957303580121586L, key).get(this);
                    break resolved;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw a(failure);
            }
            Object[] args = y.a(callKey);
            Method method = y.d(6222170876287112020L, key);
            D target = current;
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void t(long key) {
        try {
            D created = new D(key ^ 0x6b14600cf48bL, this);
            y.c(-7306363172960365264L, key).set(this, created);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean value, int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long closeKey = key ^ 0x7b15422f9139L;
            boolean flag = d.A();
            m owner;
            resolved: {
                clear: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (flag) {
                            break resolved;
                        }
                        if ((D) y.c(9078370123729760854L, key).get(owner) == null) {
                            break clear;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw a(failure);
                        }
                    }
                    try {
                        Object current = y.c(9078370123729760854L, key).get(this);
                        Object[] args = y.a(closeKey, value);
                        Method method = y.d(9078639415630916708L, key);
                        try {
                            method.invoke(current, args);
                            break clear;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw a(failure);
                }
                owner = this;
            }
            y.c(9078370123729760854L, key).set(owner, null);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean value, @NotNull long key, @NotNull b bValue, @NotNull @Nullable c cValue,
            @Nullable Y yValue) {
        try {
            long builderKey = key ^ 0x27f07504c39bL;
            long fieldKey = key ^ 0x4d1e7800aa44L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x1ef29a96a7e9L;
            long logKey = key ^ 0x456b1c7c9813L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(6);
                    Method reportCall = y.d(6068641694906237155L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId;
            resolved: {
                try {
                    eventId = cValue;
                    if (key < 0L) {
                        break resolved;
                    }
                    if (eventId == null) {
                        Object[] reportArgs = y.a(7);
                        Method reportCall = y.d(6068641694906237155L, key);
                        try {
                            reportCall.invoke(null, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException e) {
                    throw a(e);
                }
                eventId = y.c(6069438753016228123L, key).get(null);
            }
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(6069904396317971932L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6068851217114419833L, key).get(null),
                    Boolean.valueOf(value), fieldKeyLow);
            Method firstCall = y.d(6069955075771548640L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6069069040907543304L, key).get(null),
                    bValue, fieldKeyLow);
            Method secondCall = y.d(6069955075771548640L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6069257008567963992L, key).get(null),
                    cValue, fieldKeyLow);
            Method thirdCall = y.d(6069955075771548640L, key);
            Object withThird;
            try {
                withThird = thirdCall.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fourthArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(6069228935447645733L, key).get(null),
                    yValue, fieldKeyLow);
            Method fourthCall = y.d(6069955075771548640L, key);
            Object withFourth;
            try {
                withFourth = fourthCall.invoke(withThird, fourthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(6070102002478060236L, key);
            Object data;
            try {
                data = buildCall.invoke(withFourth, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(6070049734140698413L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean value, @NotNull long key, @NotNull b bValue) {
        try {
            long builderKey = key ^ 0x728b75f916dfL;
            long fieldKey = key ^ 0x186578fd7f00L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x4b899a6b72adL;
            long logKey = key ^ 0x10101c814d57L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            try {
                if (bValue == null) {
                    Object[] reportArgs = y.a(8);
                    Method reportCall = y.d(-9116288344853113433L, key);
                    try {
                        reportCall.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            Object eventId = y.c(-9115614211968271559L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-9117268509726834536L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-9116216399064168643L, key).get(null),
                    Boolean.valueOf(value), fieldKeyLow);
            Method firstCall = y.d(-9117367570040842588L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-9115849316561275316L, key).get(null),
                    bValue, fieldKeyLow);
            Method secondCall = y.d(-9117367570040842588L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-9117254977274099832L, key);
            Object data;
            try {
                data = buildCall.invoke(withSecond, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-9117129073199101335L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean value, int keyHigh, byte keyMid, int keyLow, c cValue) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x4ed4c3c87569L;
            long fieldKey = key ^ 0x243acecc1cb6L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x77d62c5a111bL;
            long logKey = key ^ 0x2c4faab02ee1L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-2103523218008448210L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-2104714691560217461L, key).get(null),
                    Boolean.valueOf(value), fieldKeyLow);
            Method firstCall = y.d(-2103560496891431662L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-2105366634025523286L, key).get(null),
                    cValue, fieldKeyLow);
            Method secondCall = y.d(-2103560496891431662L, key);
            M withSecond;
            try {
                withSecond = (M) secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            M target = withSecond;
            Object eventId = y.c(-2105137075659351628L, key).get(null);
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-2103395735711308738L, key);
            Object data;
            try {
                data = buildCall.invoke(target, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-2103375406896404001L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(boolean value, c cValue, @Nullable R rValue, long key) {
        try {
            long builderKey = key ^ 0x22e25cdf6c09L;
            long fieldKey = key ^ 0x480c51db05d6L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x1be0b34d087bL;
            long logKey = key ^ 0x407935a73781L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-311129966382745010L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-312189742914011669L, key).get(null),
                    Boolean.valueOf(value), fieldKeyLow);
            Method firstCall = y.d(-311088221827437454L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-312912187806581046L, key).get(null),
                    cValue, fieldKeyLow);
            Method secondCall = y.d(-311088221827437454L, key);
            Object withSecond;
            try {
                withSecond = secondCall.invoke(withFirst, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-312691361681235087L, key).get(null),
                    rValue, fieldKeyLow);
            Method thirdCall = y.d(-311088221827437454L, key);
            M withThird;
            try {
                withThird = (M) thirdCall.invoke(withSecond, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            M target = withThird;
            Object eventId = y.c(-312462533652734619L, key).get(null);
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-310941276808921762L, key);
            Object data;
            try {
                data = buildCall.invoke(target, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-310991363309915969L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void p(long key) {
        try {
            long builderKey = key ^ 0x482bc6a97814L;
            long buildKey = key ^ 0x7129293b1c66L;
            long logKey = key ^ 0x2ab0afd1239cL;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(-1175487677448222060L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-1174368337083175341L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-1174812471949907645L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-1174795424351607646L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void c(@Nullable int keyHigh, byte keyMid, @Nullable R rValue, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x5b923c4aaf6dL;
            long fieldKey = key ^ 0x317c314ec6b2L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x6290d3d8cb1fL;
            long logKey = key ^ 0x39095532f4e5L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(4093923999782460479L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(4092326760934488362L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(4093035030366773269L, key).get(null), rValue,
                    fieldKeyLow);
            Method firstCall = y.d(4092280683089571606L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(4092410857317334586L, key);
            Object data;
            try {
                data = buildCall.invoke(withFirst, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(4092464127055197147L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void c(int keyHigh, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x787e141714d1L;
            long buildKey = key ^ 0x417cfb8570a3L;
            long logKey = key ^ 0x1ae57d6f4f59L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(-8977030420749206475L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-8973705459591642474L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-8973692659398589050L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-8973570017337882521L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void y(long key) {
        try {
            long builderKey = key ^ 0x175efc8350f9L;
            long buildKey = key ^ 0x2e5c1311348bL;
            long logKey = key ^ 0x75c595fb0b71L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(-4088402330225334328L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-4080664452274665794L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-4080431468704169554L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-4080517740296762289L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void d(long key) {
        try {
            long builderKey = key ^ 0x566c5ff03f43L;
            long buildKey = key ^ 0x6f6eb0625b31L;
            long logKey = key ^ 0x34f7368864cbL;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(-6270804963539885865L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-6276662733917542140L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-6276570921593246188L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(-6276514235210144779L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void M(long key) {
        try {
            long builderKey = key ^ 0x5762e058a53cL;
            long buildKey = key ^ 0x6e600fcac14eL;
            long logKey = key ^ 0x35f98920feb4L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object eventId = y.c(3640859555018338404L, key).get(null);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(3646738606921429883L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(3646267594082350187L, key);
            Object data;
            try {
                data = buildCall.invoke(builder, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(eventId, logKeyHigh, (byte) logKeyMid, logKeyLow, data);
            Method logCall = y.d(3646321956220139914L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(int keyHigh, byte keyMid, A aValue, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x99012ec3971L;
            long fieldKey = key ^ 0x637e1fe850aeL;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0x3092fd7e5d03L;
            long logKey = key ^ 0x6b0b7b9462f9L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(-5848329269449216202L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(-5850880810544030654L, key).get(null),
                    aValue, fieldKeyLow);
            Method firstCall = y.d(-5848239008746194678L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(-5848069268050057178L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withFirst, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(y.c(-5850970143627293086L, key).get(null), logKeyHigh, (byte) logKeyMid, logKeyLow,
                    pairs);
            Method logCall = y.d(-5848196301178411577L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void A(@Nullable int keyHigh, @Nullable R rValue, byte keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
            long builderKey = key ^ 0x32270ec9dfecL;
            long fieldKey = key ^ 0x58c903cdb633L;
            int fieldKeyHigh = (int) (fieldKey >>> 32);
            int fieldKeyMid = (int) (fieldKey << 32 >>> 56);
            int fieldKeyLow = (int) (fieldKey << 40 >>> 40);
            long buildKey = key ^ 0xb25e15bbb9eL;
            long logKey = key ^ 0x50bc67b18464L;
            int logKeyHigh = (int) (logKey >>> 32);
            int logKeyMid = (int) (logKey << 32 >>> 56);
            int logKeyLow = (int) (logKey << 40 >>> 40);
            Object[] builderArgs = y.a(builderKey);
            Method builderCall = y.d(5209455533589809579L, key);
            Object builder;
            try {
                builder = builderCall.invoke(this, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = y.a(fieldKeyHigh, (byte) fieldKeyMid, y.c(5209547775326195860L, key).get(null), rValue,
                    fieldKeyLow);
            Method firstCall = y.d(5209497277675888535L, key);
            Object withFirst;
            try {
                withFirst = firstCall.invoke(builder, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = y.a(buildKey);
            Method buildCall = y.d(5209046610744086203L, key);
            List pairs;
            try {
                pairs = (List) buildCall.invoke(withFirst, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] logArgs = y.a(y.c(5211120752833830705L, key).get(null), logKeyHigh, (byte) logKeyMid, logKeyLow,
                    pairs);
            Method logCall = y.d(5209032844095259482L, key);
            try {
                logCall.invoke(null, logArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Throws the error for a null value passed as the parameter with the given number.
    private static void A(int index) {
        long key = 64176904216344L;
        boolean flag = d.c();
        String format;
        pickFormat: {
            try {
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        format = a(-1502848620 + -(char) -30474, 1502848620 + (char) -23730, (int) key);
                        break pickFormat;
                }
            } catch (IllegalStateException e) {
                throw a(e);
            }
            format = a(-1502848620 + -(char) -30475, -1502848620 + -(char) -20181, (int) key);
        }
        int size;
        pickSize: {
            IllegalStateException failure;
            try {
                size = index;
                if (!flag) {
                    break pickSize;
                }
                switch (size) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        size = 3;
                        break pickSize;
                    default:
                        break;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw a(caught);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                size = 2;
                break pickSize;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw a(failure);
        }
        Object[] formatArgs;
        firstArg: {
            IllegalStateException failure;
            firstArgCase7: {
                IllegalStateException caseFailure;
                firstArgError3: {
                    firstArgCase2: {
                        IllegalStateException branchFailure;
                        firstArgError2: {
                            firstArgCase1: {
                                IllegalStateException stepFailure;
                                firstArgError1: {
                                    try {
                                        formatArgs = new Object[size];
                                        if (!flag) {
                                            break firstArg;
                                        }
                                        switch (index) {
                                            case 1:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 8:
                                                break firstArgCase1;
                                            case 2:
                                            case 3:
                                                break firstArgCase2;
                                            case 7:
                                                break firstArgCase7;
                                            default:
                                                break;
                                        }
                                    } catch (IllegalStateException caught) {
                                        try {
                                            throw a(caught);
                                        } catch (IllegalStateException rethrown) {
                                            stepFailure = rethrown;
                                            break firstArgError1;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[0] = a(-1502848620 + -(char) -30472,
                                                    -1502848620 + -(char) -20885, (int) key);
                                            if (!flag) {
                                                break firstArgCase1;
                                            }
                                            break firstArg;
                                        } catch (IllegalStateException caught) {
                                            stepFailure = caught;
                                        }
                                    } catch (IllegalStateException caught) {
                                        branchFailure = caught;
                                        break firstArgError2;
                                    }
                                }
                                try {
                                    throw a(stepFailure);
                                } catch (IllegalStateException caught) {
                                    branchFailure = caught;
                                    break firstArgError2;
                                }
                            }
                            try {
                                try {
                                    formatArgs[0] = a(-1502848620 + -(char) -30473, -1502848620 + -(char) -25130,
                                            (int) key);
                                    if (!flag) {
                                        break firstArgCase2;
                                    }
                                    break firstArg;
                                } catch (IllegalStateException caught) {
                                    branchFailure = caught;
                                }
                            } catch (IllegalStateException caught) {
                                caseFailure = caught;
                                break firstArgError3;
                            }
                        }
                        try {
                            throw a(branchFailure);
                        } catch (IllegalStateException caught) {
                            caseFailure = caught;
                            break firstArgError3;
                        }
                    }
                    try {
                        try {
                            formatArgs[0] = a(-1502848620 + -(char) -30470, -1502848620 - 30818, (int) key);
                            if (!flag) {
                                break firstArgCase7;
                            }
                            break firstArg;
                        } catch (IllegalStateException caught) {
                            caseFailure = caught;
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                        throw a(failure);
                    }
                }
                try {
                    throw a(caseFailure);
                } catch (IllegalStateException caught) {
                    failure = caught;
                    throw a(failure);
                }
            }
            try {
                formatArgs[0] = a(-1502848620 + -(char) -30471, 1502848620 + 29214, (int) key);
                break firstArg;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw a(failure);
        }
        secondArg: {
            IllegalStateException failure;
            try {
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        formatArgs[1] = a(-1502848620 + -(char) -30468, 1502848620 + 27348, (int) key);
                        if (!flag) {
                            break;
                        }
                        break secondArg;
                }
            } catch (IllegalStateException caught) {
                try {
                    throw a(caught);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw a(failure);
                }
            }
            try {
                formatArgs[1] = a(-1502848620 + -(char) -30469, 1502848620 + (char) -27980, (int) key);
                break secondArg;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw a(failure);
        }
        thirdArg: {
            IllegalStateException failure;
            thirdArgCase8: {
                IllegalStateException caseFailure;
                thirdArgError6: {
                    thirdArgCase6: {
                        IllegalStateException branchFailure;
                        thirdArgError5: {
                            thirdArgCase5: {
                                IllegalStateException stepFailure;
                                thirdArgError4: {
                                    thirdArgCase4: {
                                        IllegalStateException partFailure;
                                        thirdArgError3: {
                                            thirdArgCase3: {
                                                IllegalStateException itemFailure;
                                                thirdArgError2: {
                                                    thirdArgCase2: {
                                                        IllegalStateException entryFailure;
                                                        thirdArgError1: {
                                                            try {
                                                                switch (index) {
                                                                    case 1:
                                                                        break;
                                                                    case 2:
                                                                        break thirdArgCase2;
                                                                    case 3:
                                                                        break thirdArgCase3;
                                                                    case 4:
                                                                        break thirdArgCase4;
                                                                    case 5:
                                                                        break thirdArgCase5;
                                                                    case 6:
                                                                    case 7:
                                                                        break thirdArgCase6;
                                                                    case 8:
                                                                        break thirdArgCase8;
                                                                    default:
                                                                        if (!flag) {
                                                                            break;
                                                                        }
                                                                        break thirdArg;
                                                                }
                                                            } catch (IllegalStateException caught) {
                                                                try {
                                                                    throw a(caught);
                                                                } catch (IllegalStateException rethrown) {
                                                                    entryFailure = rethrown;
                                                                    break thirdArgError1;
                                                                }
                                                            }
                                                            try {
                                                                try {
                                                                    formatArgs[2] = a(-1502848620 + -(char) -30466,
                                                                            1502848620 + (char) -32681, (int) key);
                                                                    if (!flag) {
                                                                        break thirdArgCase2;
                                                                    }
                                                                    break thirdArg;
                                                                } catch (IllegalStateException caught) {
                                                                    entryFailure = caught;
                                                                }
                                                            } catch (IllegalStateException caught) {
                                                                itemFailure = caught;
                                                                break thirdArgError2;
                                                            }
                                                        }
                                                        try {
                                                            throw a(entryFailure);
                                                        } catch (IllegalStateException caught) {
                                                            itemFailure = caught;
                                                            break thirdArgError2;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            formatArgs[2] = a(-1502848620 + -(char) -30467,
                                                                    -1502848620 - 27734, (int) key);
                                                            if (!flag) {
                                                                break thirdArgCase3;
                                                            }
                                                            break thirdArg;
                                                        } catch (IllegalStateException caught) {
                                                            itemFailure = caught;
                                                        }
                                                    } catch (IllegalStateException caught) {
                                                        partFailure = caught;
                                                        break thirdArgError3;
                                                    }
                                                }
                                                try {
                                                    throw a(itemFailure);
                                                } catch (IllegalStateException caught) {
                                                    partFailure = caught;
                                                    break thirdArgError3;
                                                }
                                            }
                                            try {
                                                try {
                                                    formatArgs[2] = a(-1502848620 + -(char) -30464,
                                                            -1502848620 + -(char) -28393, (int) key);
                                                    if (!flag) {
                                                        break thirdArgCase4;
                                                    }
                                                    break thirdArg;
                                                } catch (IllegalStateException caught) {
                                                    partFailure = caught;
                                                }
                                            } catch (IllegalStateException caught) {
                                                stepFailure = caught;
                                                break thirdArgError4;
                                            }
                                        }
                                        try {
                                            throw a(partFailure);
                                        } catch (IllegalStateException caught) {
                                            stepFailure = caught;
                                            break thirdArgError4;
                                        }
                                    }
                                    try {
                                        try {
                                            formatArgs[2] = a(-1502848620 + -(char) -30465, 1502848620 + (char) -31942,
                                                    (int) key);
                                            if (!flag) {
                                                break thirdArgCase5;
                                            }
                                            break thirdArg;
                                        } catch (IllegalStateException caught) {
                                            stepFailure = caught;
                                        }
                                    } catch (IllegalStateException caught) {
                                        branchFailure = caught;
                                        break thirdArgError5;
                                    }
                                }
                                try {
                                    throw a(stepFailure);
                                } catch (IllegalStateException caught) {
                                    branchFailure = caught;
                                    break thirdArgError5;
                                }
                            }
                            try {
                                try {
                                    formatArgs[2] = a(-1502848620 + -(char) -30462, -1502848620 + -(char) -17226,
                                            (int) key);
                                    if (!flag) {
                                        break thirdArgCase6;
                                    }
                                    break thirdArg;
                                } catch (IllegalStateException caught) {
                                    branchFailure = caught;
                                }
                            } catch (IllegalStateException caught) {
                                caseFailure = caught;
                                break thirdArgError6;
                            }
                        }
                        try {
                            throw a(branchFailure);
                        } catch (IllegalStateException caught) {
                            caseFailure = caught;
                            break thirdArgError6;
                        }
                    }
                    try {
                        try {
                            formatArgs[2] = a(-1502848620 + -(char) -30463, 1502848620 + (char) -20580, (int) key);
                            if (!flag) {
                                break thirdArgCase8;
                            }
                            break thirdArg;
                        } catch (IllegalStateException caught) {
                            caseFailure = caught;
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                        throw a(failure);
                    }
                }
                try {
                    throw a(caseFailure);
                } catch (IllegalStateException caught) {
                    failure = caught;
                    throw a(failure);
                }
            }
            try {
                formatArgs[2] = a(-1502848620 + -(char) -30460, 1502848620 + (char) -16430, (int) key);
                break thirdArg;
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw a(failure);
        }
        RuntimeException error;
        pickException: {
            String message;
            try {
                message = String.format(format, formatArgs);
                switch (index) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        error = new IllegalStateException(message);
                        break pickException;
                }
            } catch (IllegalStateException caught) {
                throw a(caught);
            }
            error = new IllegalArgumentException(message);
        }
        throw error;
    }

    public static void A(T[] values) {
        m = values;
    }

    public static T[] A() {
        return m;
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decrypts the pooled string selected by the seeds and caches the result.
    private static String a(int slotSeed, int keySeed, int salt) {
        int slot = (slotSeed ^ salt ^ 0xffffcf86) & 0xffff;
        if (b[slot] == null) {
            char[] chars = a[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 210;
                    break;
                case 1:
                    shift = 220;
                    break;
                case 2:
                    shift = 192;
                    break;
                case 3:
                    shift = 42;
                    break;
                case 4:
                    shift = 75;
                    break;
                case 5:
                    shift = 229;
                    break;
                case 6:
                    shift = 223;
                    break;
                case 7:
                    shift = 153;
                    break;
                case 8:
                    shift = 130;
                    break;
                case 9:
                    shift = 183;
                    break;
                case 10:
                    shift = 242;
                    break;
                case 11:
                    shift = 64;
                    break;
                case 12:
                    shift = 161;
                    break;
                case 13:
                    shift = 62;
                    break;
                case 14:
                    shift = 208;
                    break;
                case 15:
                    shift = 228;
                    break;
                case 16:
                    shift = 107;
                    break;
                case 17:
                    shift = 215;
                    break;
                case 18:
                    shift = 119;
                    break;
                case 19:
                    shift = 246;
                    break;
                case 20:
                    shift = 21;
                    break;
                case 21:
                    shift = 204;
                    break;
                case 22:
                    shift = 99;
                    break;
                case 23:
                    shift = 45;
                    break;
                case 24:
                    shift = 69;
                    break;
                case 25:
                    shift = 13;
                    break;
                case 26:
                    shift = 142;
                    break;
                case 27:
                    shift = 219;
                    break;
                case 28:
                    shift = 222;
                    break;
                case 29:
                    shift = 203;
                    break;
                case 30:
                    shift = 87;
                    break;
                case 31:
                    shift = 27;
                    break;
                case 32:
                    shift = 98;
                    break;
                case 33:
                    shift = 91;
                    break;
                case 34:
                    shift = 32;
                    break;
                case 35:
                    shift = 38;
                    break;
                case 36:
                    shift = 58;
                    break;
                case 37:
                    shift = 178;
                    break;
                case 38:
                    shift = 53;
                    break;
                case 39:
                    shift = 96;
                    break;
                case 40:
                    shift = 213;
                    break;
                case 41:
                    shift = 120;
                    break;
                case 42:
                    shift = 43;
                    break;
                case 43:
                    shift = 230;
                    break;
                case 44:
                    shift = 92;
                    break;
                case 45:
                    shift = 135;
                    break;
                case 46:
                    shift = 112;
                    break;
                case 47:
                    shift = 102;
                    break;
                case 48:
                    shift = 197;
                    break;
                case 49:
                    shift = 78;
                    break;
                case 50:
                    shift = 157;
                    break;
                case 51:
                    shift = 44;
                    break;
                case 52:
                    shift = 134;
                    break;
                case 53:
                    shift = 57;
                    break;
                case 54:
                    shift = 180;
                    break;
                case 55:
                    shift = 179;
                    break;
                case 56:
                    shift = 138;
                    break;
                case 57:
                    shift = 85;
                    break;
                case 58:
                    shift = 164;
                    break;
                case 59:
                    shift = 95;
                    break;
                case 60:
                    shift = 18;
                    break;
                case 61:
                    shift = 74;
                    break;
                case 62:
                    shift = 104;
                    break;
                case 63:
                    shift = 205;
                    break;
                case 64:
                    shift = 5;
                    break;
                case 65:
                    shift = 109;
                    break;
                case 66:
                    shift = 181;
                    break;
                case 67:
                    shift = 66;
                    break;
                case 68:
                    shift = 36;
                    break;
                case 69:
                    shift = 56;
                    break;
                case 70:
                    shift = 10;
                    break;
                case 71:
                    shift = 182;
                    break;
                case 72:
                    shift = 156;
                    break;
                case 73:
                    shift = 241;
                    break;
                case 74:
                    shift = 239;
                    break;
                case 75:
                    shift = 9;
                    break;
                case 76:
                    shift = 245;
                    break;
                case 77:
                    shift = 186;
                    break;
                case 78:
                    shift = 30;
                    break;
                case 79:
                    shift = 90;
                    break;
                case 80:
                    shift = 76;
                    break;
                case 81:
                    shift = 26;
                    break;
                case 82:
                    shift = 141;
                    break;
                case 83:
                    shift = 200;
                    break;
                case 84:
                    shift = 136;
                    break;
                case 85:
                    shift = 41;
                    break;
                case 86:
                    shift = 193;
                    break;
                case 87:
                    shift = 211;
                    break;
                case 88:
                    shift = 125;
                    break;
                case 89:
                    shift = 162;
                    break;
                case 90:
                    shift = 93;
                    break;
                case 91:
                    shift = 121;
                    break;
                case 92:
                    shift = 243;
                    break;
                case 93:
                    shift = 184;
                    break;
                case 94:
                    shift = 202;
                    break;
                case 95:
                    shift = 49;
                    break;
                case 96:
                    shift = 248;
                    break;
                case 97:
                    shift = 140;
                    break;
                case 98:
                    shift = 189;
                    break;
                case 99:
                    shift = 129;
                    break;
                case 100:
                    shift = 214;
                    break;
                case 101:
                    shift = 54;
                    break;
                case 102:
                    shift = 59;
                    break;
                case 103:
                    shift = 110;
                    break;
                case 104:
                    shift = 63;
                    break;
                case 105:
                    shift = 115;
                    break;
                case 106:
                    shift = 111;
                    break;
                case 107:
                    shift = 224;
                    break;
                case 108:
                    shift = 207;
                    break;
                case 109:
                    shift = 131;
                    break;
                case 110:
                    shift = 50;
                    break;
                case 111:
                    shift = 28;
                    break;
                case 112:
                    shift = 155;
                    break;
                case 113:
                    shift = 89;
                    break;
                case 114:
                    shift = 233;
                    break;
                case 115:
                    shift = 217;
                    break;
                case 116:
                    shift = 40;
                    break;
                case 117:
                    shift = 238;
                    break;
                case 118:
                    shift = 251;
                    break;
                case 119:
                    shift = 252;
                    break;
                case 120:
                    shift = 60;
                    break;
                case 121:
                    shift = 237;
                    break;
                case 122:
                    shift = 216;
                    break;
                case 123:
                    shift = 124;
                    break;
                case 124:
                    shift = 212;
                    break;
                case 125:
                    shift = 17;
                    break;
                case 126:
                    shift = 37;
                    break;
                case 127:
                    shift = 177;
                    break;
                case 128:
                    shift = 234;
                    break;
                case 129:
                    shift = 127;
                    break;
                case 130:
                    shift = 68;
                    break;
                case 131:
                    shift = 15;
                    break;
                case 132:
                    shift = 94;
                    break;
                case 133:
                    shift = 108;
                    break;
                case 134:
                    shift = 55;
                    break;
                case 135:
                    shift = 199;
                    break;
                case 136:
                    shift = 70;
                    break;
                case 137:
                    shift = 169;
                    break;
                case 138:
                    shift = 191;
                    break;
                case 139:
                    shift = 117;
                    break;
                case 140:
                    shift = 146;
                    break;
                case 141:
                    shift = 175;
                    break;
                case 142:
                    shift = 88;
                    break;
                case 143:
                    shift = 24;
                    break;
                case 144:
                    shift = 101;
                    break;
                case 145:
                    shift = 170;
                    break;
                case 146:
                    shift = 148;
                    break;
                case 147:
                    shift = 67;
                    break;
                case 148:
                    shift = 34;
                    break;
                case 149:
                    shift = 160;
                    break;
                case 150:
                    shift = 152;
                    break;
                case 151:
                    shift = 151;
                    break;
                case 152:
                    shift = 113;
                    break;
                case 153:
                    shift = 31;
                    break;
                case 154:
                    shift = 7;
                    break;
                case 155:
                    shift = 48;
                    break;
                case 156:
                    shift = 12;
                    break;
                case 157:
                    shift = 11;
                    break;
                case 158:
                    shift = 4;
                    break;
                case 159:
                    shift = 143;
                    break;
                case 160:
                    shift = 77;
                    break;
                case 161:
                    shift = 128;
                    break;
                case 162:
                    shift = 39;
                    break;
                case 163:
                    shift = 250;
                    break;
                case 164:
                    shift = 254;
                    break;
                case 165:
                    shift = 14;
                    break;
                case 166:
                    shift = 168;
                    break;
                case 167:
                    shift = 137;
                    break;
                case 168:
                    shift = 8;
                    break;
                case 169:
                    shift = 154;
                    break;
                case 170:
                    shift = 72;
                    break;
                case 171:
                    shift = 235;
                    break;
                case 172:
                    shift = 166;
                    break;
                case 173:
                    shift = 35;
                    break;
                case 174:
                    shift = 79;
                    break;
                case 175:
                    shift = 198;
                    break;
                case 176:
                    shift = 253;
                    break;
                case 177:
                    shift = 65;
                    break;
                case 178:
                    shift = 149;
                    break;
                case 179:
                    shift = 158;
                    break;
                case 180:
                    shift = 123;
                    break;
                case 181:
                    shift = 86;
                    break;
                case 182:
                    shift = 145;
                    break;
                case 183:
                    shift = 84;
                    break;
                case 184:
                    shift = 249;
                    break;
                case 185:
                    shift = 232;
                    break;
                case 186:
                    shift = 106;
                    break;
                case 187:
                    shift = 167;
                    break;
                case 188:
                    shift = 22;
                    break;
                case 189:
                    shift = 3;
                    break;
                case 190:
                    shift = 126;
                    break;
                case 191:
                    shift = 97;
                    break;
                case 192:
                    shift = 247;
                    break;
                case 193:
                    shift = 100;
                    break;
                case 194:
                    shift = 103;
                    break;
                case 195:
                    shift = 172;
                    break;
                case 196:
                    shift = 29;
                    break;
                case 197:
                    shift = 163;
                    break;
                case 198:
                    shift = 244;
                    break;
                case 199:
                    shift = 231;
                    break;
                case 200:
                    shift = 116;
                    break;
                case 201:
                    shift = 133;
                    break;
                case 202:
                    shift = 209;
                    break;
                case 203:
                    shift = 2;
                    break;
                case 204:
                    shift = 19;
                    break;
                case 205:
                    shift = 20;
                    break;
                case 206:
                    shift = 240;
                    break;
                case 207:
                    shift = 227;
                    break;
                case 208:
                    shift = 195;
                    break;
                case 209:
                    shift = 80;
                    break;
                case 210:
                    shift = 190;
                    break;
                case 211:
                    shift = 206;
                    break;
                case 212:
                    shift = 118;
                    break;
                case 213:
                    shift = 185;
                    break;
                case 214:
                    shift = 144;
                    break;
                case 215:
                    shift = 73;
                    break;
                case 216:
                    shift = 226;
                    break;
                case 217:
                    shift = 25;
                    break;
                case 218:
                    shift = 71;
                    break;
                case 219:
                    shift = 150;
                    break;
                case 220:
                    shift = 105;
                    break;
                case 221:
                    shift = 51;
                    break;
                case 222:
                    shift = 255;
                    break;
                case 223:
                    shift = 187;
                    break;
                case 224:
                    shift = 132;
                    break;
                case 225:
                    shift = 16;
                    break;
                case 226:
                    shift = 83;
                    break;
                case 227:
                    shift = 147;
                    break;
                case 228:
                    shift = 188;
                    break;
                case 229:
                    shift = 82;
                    break;
                case 230:
                    shift = 6;
                    break;
                case 231:
                    shift = 122;
                    break;
                case 232:
                    shift = 173;
                    break;
                case 233:
                    shift = 33;
                    break;
                case 234:
                    shift = 165;
                    break;
                case 235:
                    shift = 47;
                    break;
                case 236:
                    shift = 225;
                    break;
                case 237:
                    shift = 218;
                    break;
                case 238:
                    shift = 236;
                    break;
                case 239:
                    shift = 139;
                    break;
                case 240:
                    shift = 23;
                    break;
                case 241:
                    shift = 46;
                    break;
                case 242:
                    shift = 61;
                    break;
                case 243:
                    shift = 159;
                    break;
                case 244:
                    shift = 81;
                    break;
                case 245:
                    shift = 52;
                    break;
                case 246:
                    shift = 174;
                    break;
                case 247:
                    shift = 114;
                    break;
                case 248:
                    shift = 196;
                    break;
                case 249:
                    shift = 201;
                    break;
                case 250:
                    shift = 176;
                    break;
                case 251:
                    shift = 1;
                    break;
                case 252:
                    shift = 171;
                    break;
                case 253:
                    shift = 0;
                    break;
                case 254:
                    shift = 194;
                    break;
                default:
                    shift = 221;
                    break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = keySeed ^ salt) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char current = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            b[slot] = new String(chars).intern();
        }
        return b[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.jetbrains.beans.reflect;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import org.jetbrains.annotations.Nullable;

public class BeanPropertyAccessor {
    private static final ConcurrentHashMap<Class, List<FieldInfo>> propertyCache;
    private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
    private static Set<String> excludedNames;
    private static final String[] encodedTable;
    private static final String[] decodedTable;

    public static boolean isExcluded(String name, long key) {
        try {
            return ((Set) ReflectionTable.resolveField(-6263437212087853117L, key).get(null)).contains(name);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List getProperties(long key, Class type) {
        try {
            long collectKey = key ^ 0x25ccacfca1d4L;
            String token = Guard.token();
            List cached = (List) ((ConcurrentHashMap) ReflectionTable.resolveField(6758202430444751275L, key)
                    .get(null)).get(type);
            String flowToken = token;
            List result;
            compute: {
                RuntimeException e;
                try {
                    result = cached;
                    if (flowToken != null) {
                        return result;
                    }
                    if (result == null) {
                        break compute;
                    }
                } catch (RuntimeException e1) {
                    try {
                        throw passThrough(e1);
                    } catch (RuntimeException e2) {
                        e = e2;
                        throw passThrough(e);
                    }
                }
                try {
                    return cached;
                } catch (RuntimeException e1) {
                    e = e1;
                }
                throw passThrough(e);
            }
            Object[] collectArgs = ReflectionTable.pack(collectKey, type);
            Method collectMethod = ReflectionTable.resolveMethod(6759379689708647730L, key);
            List collected;
            try {
                collected = (List) collectMethod.invoke(null, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List computed = collected;
            ((ConcurrentHashMap) ReflectionTable.resolveField(6758202430444751275L, key).get(null)).put(type, computed);
            result = computed;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static List collectProperties(long key, Class type) {
        try {
            long excludedKey = key ^ 0x5c2680d7550eL;
            long fieldKey = key ^ 0x3941487aa125L;
            int fieldKeyHigh = (int) (fieldKey >>> 56);
            long fieldKeyLow = fieldKey << 8 >>> 8;
            String token = Guard.token();
            try {
                ArrayList properties = new ArrayList<>();
                PropertyDescriptor[] descriptors = Introspector.getBeanInfo(type).getPropertyDescriptors();
                int length = descriptors.length;
                int index = 0;
                String flowToken;
                do {
                    if (index >= length) {
                        return properties;
                    }
                    PropertyDescriptor descriptor = descriptors[index];
                    String name = descriptor.getName();
                    next: {
                        Exception e;
                        failed: {
                            add: {
                                Exception e1;
                                try {
                                    Object[] excludedArgs = ReflectionTable.pack(name, excludedKey);
                                    Method excludedMethod = ReflectionTable.resolveMethod(-280823713666919656L, key);
                                    boolean excluded;
                                    try {
                                        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
                                    } catch (InvocationTargetException e2) {
                                        throw e2.getTargetException();
                                    }
                                    if (token != null) {
                                        break next;
                                    }
                                    try {
                                        if (excluded) {
                                            try {
                                                flowToken = token;
                                                if (key >= 0L) {
                                                    if (flowToken != null) {
                                                        break add;
                                                    }
                                                    break next;
                                                }
                                                continue;
                                            } catch (Exception e2) {
                                                e = e2;
                                                break failed;
                                            }
                                        }
                                        break add;
                                    } catch (Exception e2) {
                                        e1 = e2;
                                    }
                                } catch (Exception e2) {
                                    try {
                                        throw passThrough(e2);
                                    } catch (Exception e3) {
                                        e1 = e3;
                                    }
                                }
                                try {
                                    throw passThrough(e1);
                                } catch (Exception e2) {
                                    e = e2;
                                    break failed;
                                }
                            }
                            try {
                                properties.add(new FieldInfo((byte) fieldKeyHigh, fieldKeyLow, name, descriptor.getPropertyType(),
                                        descriptor.getReadMethod(), descriptor.getWriteMethod()));
                                break next;
                            } catch (Exception e1) {
                                e = e1;
                            }
                        }
                        throw passThrough(e);
                    }
                    index++;
                    flowToken = token;
                } while (flowToken == null);
                return properties;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private static MethodHandle findHandle(Class type, byte keyHigh, long keyLow) throws NoSuchMethodException, IllegalAccessException {
        try {
            long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
            String token = Guard.token();
            ConcurrentHashMap cache;
            Class cacheKey;
            cached: {
                create: {
                    ReflectiveOperationException e;
                    try {
                        cache = (ConcurrentHashMap) ReflectionTable.resolveField(-7640945916409219637L, key)
                                .get(null);
                        cacheKey = type;
                        if (token != null) {
                            break cached;
                        }
                        try {
                            if (cache.containsKey(cacheKey)) {
                                cache = (ConcurrentHashMap) ReflectionTable.resolveField(-7640945916409219637L, key)
                                        .get(null);
                                cacheKey = type;
                                break cached;
                            }
                            break create;
                        } catch (ReflectiveOperationException e1) {
                            e = e1;
                        }
                    } catch (ReflectiveOperationException e1) {
                        try {
                            throw passThrough(e1);
                        } catch (ReflectiveOperationException e2) {
                            e = e2;
                        }
                    }
                    throw passThrough(e);
                }
                Object[] lookupArgs = ReflectionTable.noArgs();
                Method lookupMethod = ReflectionTable.resolveMethod(-7672930412316541795L, key);
                MethodHandles.Lookup lookup;
                try {
                    lookup = (MethodHandles.Lookup) lookupMethod.invoke(null, lookupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                try {
                    String handleName = decodeString(854838540 + (char) -29508, -854838540 - 22591, (int) key);
                    Object[] typeArgs = ReflectionTable.pack(String.class, String.class,
                            new Class[]{Object.class});
                    Method typeMethod = ReflectionTable.resolveMethod(-7640897191339737923L, key);
                    Object methodType;
                    try {
                        methodType = typeMethod.invoke(null, typeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] findArgs = ReflectionTable.pack(type, handleName, methodType);
                    Method findMethod = ReflectionTable.resolveMethod(-7640834389946581348L, key);
                    MethodHandle handle;
                    try {
                        handle = (MethodHandle) findMethod.invoke(lookup, findArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    MethodHandle created = handle;
                    ((ConcurrentHashMap) ReflectionTable.resolveField(-7640945916409219637L, key).get(null))
                            .put(type, created);
                    return created;
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
            return (MethodHandle) cache.get(cacheKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String describe(long key, Object target) {
        try {
            long propertiesKey = key ^ 0x567c908a62d7L;
            long nameKey = key ^ 0xeccd85cb33aL;
            long readMethodKey = key ^ 0x4f76aabebd70L;
            long handleKey = key ^ 0x795977cdaae9L;
            int handleKeyHigh = (int) (handleKey >>> 56);
            long handleKeyLow = handleKey << 8 >>> 8;
            StringBuilder builder = new StringBuilder();
            String token = Guard.token();
            Class type = target.getClass();
            String flowToken = token;
            builder.append(type.getSimpleName());
            builder.append("");
            Boolean first = true;
            Object[] propertiesArgs = ReflectionTable.pack(propertiesKey, type);
            Method propertiesMethod = ReflectionTable.resolveMethod(4484936406872401455L, key);
            List properties;
            try {
                properties = (List) propertiesMethod.invoke(null, propertiesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Iterator iterator = properties.iterator();
            String result;
            while (true) {
                if (iterator.hasNext()) {
                    FieldInfo property = (FieldInfo) iterator.next();
                    nextProperty: {
                        try {
                            Object[] nameArgs = ReflectionTable.pack(nameKey);
                            Method nameMethod = ReflectionTable.resolveMethod(4484590941187082609L, key);
                            String nameValue;
                            try {
                                nameValue = (String) nameMethod.invoke(property, nameArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String name = nameValue;
                            Object[] readArgs = ReflectionTable.pack(readMethodKey);
                            Method readMethodGetter = ReflectionTable.resolveMethod(4484465133624487155L, key);
                            Method readMethodValue;
                            try {
                                readMethodValue = (Method) readMethodGetter.invoke(property, readArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Method readMethod = readMethodValue;
                            Object[] invokeArgs = ReflectionTable.pack(target, new Object[0]);
                            Method invokeMethod = ReflectionTable.resolveMethod(4509259509882289500L, key);
                            Object value;
                            try {
                                value = invokeMethod.invoke(readMethod, invokeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            String text;
                            textResolved: {
                                formatWithHandle: {
                                    String plainText;
                                    textReady: {
                                        emptyText: {
                                            Object shown;
                                            valueReady: {
                                                String flowCheck;
                                                ReflectiveOperationException e;
                                                tokenCheck: {
                                                    valueChosen: {
                                                        annotated: {
                                                            ReflectiveOperationException e1;
                                                            try {
                                                                result = flowToken;
                                                                if (key <= 0L) {
                                                                    return result;
                                                                }
                                                                if (result != null) {
                                                                    break;
                                                                }
                                                                try {
                                                                    Object[] annotationArgs = ReflectionTable.pack(ToStringExclude.class);
                                                                    Method annotationMethod = ReflectionTable.resolveMethod(4548612963704483652L,
                                                                            key);
                                                                    try {
                                                                        shown = (Annotation) annotationMethod.invoke(readMethod, annotationArgs);
                                                                    } catch (InvocationTargetException e2) {
                                                                        throw e2.getTargetException();
                                                                    }
                                                                    flowCheck = flowToken;
                                                                    if (key >= 0L) {
                                                                        if (flowCheck == null) {
                                                                            if (shown != null) {
                                                                                break annotated;
                                                                            }
                                                                            break formatWithHandle;
                                                                        }
                                                                        break valueChosen;
                                                                    }
                                                                    break tokenCheck;
                                                                } catch (ReflectiveOperationException e2) {
                                                                    e1 = e2;
                                                                }
                                                            } catch (ReflectiveOperationException e2) {
                                                                try {
                                                                    throw passThrough(e2);
                                                                } catch (ReflectiveOperationException e3) {
                                                                    e1 = e3;
                                                                }
                                                            }
                                                            throw passThrough(e1);
                                                        }
                                                        shown = value;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (ReflectiveOperationException) null;
                                                        }
                                                        if (key <= 0L) {
                                                            break valueReady;
                                                        }
                                                        flowCheck = flowToken;
                                                    } catch (ReflectiveOperationException e1) {
                                                        e = e1;
                                                        throw passThrough(e);
                                                    }
                                                }
                                                try {
                                                    if (false) {
                                                        throw (ReflectiveOperationException) null;
                                                    }
                                                    if (flowCheck != null) {
                                                        break valueReady;
                                                    }
                                                    if (shown == null) {
                                                        break emptyText;
                                                    }
                                                    shown = value;
                                                    break valueReady;
                                                } catch (ReflectiveOperationException e1) {
                                                    e = e1;
                                                }
                                                throw passThrough(e);
                                            }
                                            ReflectiveOperationException e;
                                            try {
                                                if (false) {
                                                    throw (ReflectiveOperationException) null;
                                                }
                                                plainText = shown.toString();
                                                if (flowToken != null) {
                                                    break textReady;
                                                }
                                                try {
                                                    if (false) {
                                                        throw (ReflectiveOperationException) null;
                                                    }
                                                    if (!plainText.isEmpty()) {
                                                        plainText = decodeString(1161411270 + 14426, -1161411270 - 9410, (int) key);
                                                        break textReady;
                                                    }
                                                    break emptyText;
                                                } catch (ReflectiveOperationException e1) {
                                                    e = e1;
                                                }
                                            } catch (ReflectiveOperationException e1) {
                                                try {
                                                    throw passThrough(e1);
                                                } catch (ReflectiveOperationException e2) {
                                                    e = e2;
                                                }
                                            }
                                            throw passThrough(e);
                                        }
                                        plainText = "";
                                    }
                                    text = plainText;
                                    if (key < 0L || flowToken == null) {
                                        break textResolved;
                                    }
                                }
                                Object[] handleArgs = ReflectionTable.pack(type, (byte) handleKeyHigh, handleKeyLow);
                                Method handleMethod = ReflectionTable.resolveMethod(4548564734199978740L, key);
                                MethodHandle handle;
                                try {
                                    handle = (MethodHandle) handleMethod.invoke(null, handleArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object source;
                                useToString: {
                                    ReflectiveOperationException e;
                                    noHandle: {
                                        try {
                                            if (false) {
                                                throw (ReflectiveOperationException) null;
                                            }
                                            source = handle;
                                            if (flowToken != null) {
                                                break useToString;
                                            }
                                            if (source == null) {
                                                break noHandle;
                                            }
                                        } catch (ReflectiveOperationException e1) {
                                            throw passThrough(e1);
                                        }
                                        Object[] prepareArgs = ReflectionTable.pack(target);
                                        Method prepareMethod = ReflectionTable.resolveMethod(4548202375394667589L, key);
                                        Object prepared;
                                        try {
                                            prepared = prepareMethod.invoke(handle, prepareArgs);
                                        } catch (InvocationTargetException e1) {
                                            throw e1.getTargetException();
                                        }
                                        Object[] applyArgs = ReflectionTable.pack(Arrays.asList(name, value));
                                        Method applyMethod = ReflectionTable.resolveMethod(4548114638870296194L, key);
                                        Object applied;
                                        try {
                                            applied = applyMethod.invoke(prepared, applyArgs);
                                        } catch (InvocationTargetException e1) {
                                            throw e1.getTargetException();
                                        }
                                        text = (String) applied;
                                        try {
                                            if (false) {
                                                throw (ReflectiveOperationException) null;
                                            }
                                            if (key < 0L || flowToken == null) {
                                                break textResolved;
                                            }
                                        } catch (ReflectiveOperationException e1) {
                                            e = e1;
                                            throw passThrough(e);
                                        }
                                    }
                                    try {
                                        if (false) {
                                            throw (ReflectiveOperationException) null;
                                        }
                                        source = value;
                                        break useToString;
                                    } catch (ReflectiveOperationException e1) {
                                        e = e1;
                                    }
                                    throw passThrough(e);
                                }
                                text = String.valueOf(source);
                            }
                            flagUpdated: {
                                Boolean nextFirst;
                                assignFlag: {
                                    boolean firstValue;
                                    flagComputed: {
                                        ReflectiveOperationException e;
                                        rethrowFailure: {
                                            clearFlag: {
                                                ReflectiveOperationException e1;
                                                try {
                                                    if (false) {
                                                        throw (ReflectiveOperationException) null;
                                                    }
                                                    nextFirst = first;
                                                    if (key < 0L) {
                                                        break assignFlag;
                                                    }
                                                    firstValue = nextFirst;
                                                    if (flowToken != null) {
                                                        break flagComputed;
                                                    }
                                                    try {
                                                        if (false) {
                                                            throw (ReflectiveOperationException) null;
                                                        }
                                                        if (!firstValue) {
                                                            try {
                                                                if (false) {
                                                                    throw (ReflectiveOperationException) null;
                                                                }
                                                                builder.append(decodeString(1161411270 + 14429, 1161411270 - 289,
                                                                        (int) key));
                                                                if (key >= 0L) {
                                                                    if (flowToken != null) {
                                                                        break clearFlag;
                                                                    }
                                                                    break flagUpdated;
                                                                }
                                                                break nextProperty;
                                                            } catch (ReflectiveOperationException e2) {
                                                                e = e2;
                                                                break rethrowFailure;
                                                            }
                                                        }
                                                        break clearFlag;
                                                    } catch (ReflectiveOperationException e2) {
                                                        e1 = e2;
                                                    }
                                                } catch (ReflectiveOperationException e2) {
                                                    try {
                                                        throw passThrough(e2);
                                                    } catch (ReflectiveOperationException e3) {
                                                        e1 = e3;
                                                    }
                                                }
                                                try {
                                                    throw passThrough(e1);
                                                } catch (ReflectiveOperationException e2) {
                                                    e = e2;
                                                    break rethrowFailure;
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (ReflectiveOperationException) null;
                                                }
                                                firstValue = false;
                                                break flagComputed;
                                            } catch (ReflectiveOperationException e1) {
                                                e = e1;
                                            }
                                        }
                                        throw passThrough(e);
                                    }
                                    nextFirst = firstValue;
                                }
                                first = nextFirst;
                            }
                            builder.append(name).append(decodeString(1161411270 + 14428, 1161411270 + 11050, (int) key)).append(text)
                                    .append("");
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            throw new RuntimeException(e);
                        }
                    }
                    if (flowToken == null) {
                        continue;
                    }
                }
                builder.append("");
                break;
            }
            result = builder.toString();
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes the string table and initialises the caches and the excluded names.
    static {
        try {
            long key = 20272147403516L;
            String[] strings = new String[10];
            int count = 0;
            String encoded = "";
            int encodedLength = ""
                    .length();
            char chunkLength = '\u0016';
            int offset = -1;
            decode: while (true) {
                int seed = 74;
                offset++;
                String chunk = encoded.substring(offset, offset + chunkLength);
                int phase = -1;
                while (true) {
                    int currentPhase = phase;
                    int previousPhase = phase;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int position = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int mask = seed;
                    int check;
                    if (charCount <= 1) {
                        check = 0;
                    } else {
                        check = 1;
                    }
                    while (true) {
                        if (check != 0) {
                            int end = limit;
                            char[] checked = buffer;
                            int checkedMask = mask;
                            limit = end;
                            if (end <= position) {
                                String decoded = new String(buffer).intern();
                                int decodedLength = limit;
                                switch (currentPhase) {
                                    case 0:
                                        {
                                            strings[count++] = decoded;
                                            if ((offset += chunkLength) < encodedLength) {
                                                chunkLength = encoded.charAt(offset);
                                                break;
                                            }
                                            encodedTable = strings;
                                            decodedTable = new String[10];
                                            propertyCache = new ConcurrentHashMap<>();
                                            handleCache = new ConcurrentHashMap<>();
                                            HashSet set = new HashSet<>(Arrays.asList(new String[]{decodeString(98171430
                                                    + (char) -7458, -98171430 + -(char) -9597, (int) key),
                                                    decodeString(98171430 + (char) -7457, -98171430 + -(char) -29762, (int) key),
                                                    decodeString(98171430 + (char) -7456, -98171430 + -(char) -20191, (int) key),
                                                    decodeString(98171430 + (char) -7455, -98171430 + -(char) -22652, (int) key),
                                                    decodeString(98171430 + (char) -7454, -98171430 + -(char) -1830, (int) key),
                                                    decodeString(98171430 + (char) -7453, 98171430 + (char) -23394, (int) key)}));
                                            ReflectionTable.resolveField(1242910769923287023L, key).set(null, set);
                                            break decode;
                                        }
                                    default:
                                        strings[count++] = decoded;
                                        if ((offset += chunkLength) < encodedLength) {
                                            chunkLength = encoded.charAt(offset);
                                            continue decode;
                                        }
                                        encoded = "";
                                        encodedLength = ""
                                                .length();
                                        chunkLength = '\u0007';
                                        offset = -1;
                                        break;
                                }
                                seed = 106;
                                offset++;
                                chunk = encoded.substring(offset, offset + chunkLength);
                                phase = 0;
                                break;
                            }
                            check = 0;
                            continue;
                        }
                        int xorMask = mask;
                        char[] target = buffer;
                        int targetIndex = position;
                        while (true) {
                            char[] output = target;
                            int outputIndex = targetIndex;
                            int outputMask = xorMask;
                            char current = target[targetIndex];
                            int salt;
                            switch (position % 7) {
                                case 0:
                                    salt = 54;
                                    break;
                                case 1:
                                    salt = 120;
                                    break;
                                case 2:
                                    salt = 24;
                                    break;
                                case 3:
                                    salt = 87;
                                    break;
                                case 4:
                                    salt = 112;
                                    break;
                                case 5:
                                    salt = 77;
                                    break;
                                default:
                                    salt = 113;
                                    break;
                            }
                            output[outputIndex] = (char) (current ^ (outputMask ^ salt));
                            position++;
                            if (mask != 0) {
                                check = 1;
                                break;
                            }
                            xorMask = mask;
                            target = buffer;
                            targetIndex = mask;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the given exception unchanged.
    private static Exception passThrough(Exception e) {
        return e;
    }

    // Lazily decodes and caches an entry of the string table.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffcffc) & 0xffff;
        if (decodedTable[slot] == null) {
            char[] chars = encodedTable[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 106;
                    break;
                case 1:
                    shift = 36;
                    break;
                case 2:
                    shift = 157;
                    break;
                case 3:
                    shift = 63;
                    break;
                case 4:
                    shift = 144;
                    break;
                case 5:
                    shift = 71;
                    break;
                case 6:
                    shift = 60;
                    break;
                case 7:
                    shift = 83;
                    break;
                case 8:
                    shift = 62;
                    break;
                case 9:
                    shift = 115;
                    break;
                case 10:
                    shift = 24;
                    break;
                case 11:
                    shift = 100;
                    break;
                case 12:
                    shift = 78;
                    break;
                case 13:
                    shift = 231;
                    break;
                case 14:
                    shift = 133;
                    break;
                case 15:
                    shift = 18;
                    break;
                case 16:
                    shift = 41;
                    break;
                case 17:
                    shift = 107;
                    break;
                case 18:
                    shift = 146;
                    break;
                case 19:
                    shift = 179;
                    break;
                case 20:
                    shift = 31;
                    break;
                case 21:
                    shift = 159;
                    break;
                case 22:
                    shift = 33;
                    break;
                case 23:
                    shift = 73;
                    break;
                case 24:
                    shift = 203;
                    break;
                case 25:
                    shift = 1;
                    break;
                case 26:
                    shift = 122;
                    break;
                case 27:
                    shift = 8;
                    break;
                case 28:
                    shift = 145;
                    break;
                case 29:
                    shift = 232;
                    break;
                case 30:
                    shift = 43;
                    break;
                case 31:
                    shift = 220;
                    break;
                case 32:
                    shift = 173;
                    break;
                case 33:
                    shift = 199;
                    break;
                case 34:
                    shift = 51;
                    break;
                case 35:
                    shift = 195;
                    break;
                case 36:
                    shift = 166;
                    break;
                case 37:
                    shift = 111;
                    break;
                case 38:
                    shift = 30;
                    break;
                case 39:
                    shift = 176;
                    break;
                case 40:
                    shift = 86;
                    break;
                case 41:
                    shift = 140;
                    break;
                case 42:
                    shift = 53;
                    break;
                case 43:
                    shift = 197;
                    break;
                case 44:
                    shift = 175;
                    break;
                case 45:
                    shift = 93;
                    break;
                case 46:
                    shift = 169;
                    break;
                case 47:
                    shift = 228;
                    break;
                case 48:
                    shift = 81;
                    break;
                case 49:
                    shift = 52;
                    break;
                case 50:
                    shift = 7;
                    break;
                case 51:
                    shift = 158;
                    break;
                case 52:
                    shift = 4;
                    break;
                case 53:
                    shift = 45;
                    break;
                case 54:
                    shift = 10;
                    break;
                case 55:
                    shift = 162;
                    break;
                case 56:
                    shift = 126;
                    break;
                case 57:
                    shift = 198;
                    break;
                case 58:
                    shift = 188;
                    break;
                case 59:
                    shift = 124;
                    break;
                case 60:
                    shift = 151;
                    break;
                case 61:
                    shift = 150;
                    break;
                case 62:
                    shift = 226;
                    break;
                case 63:
                    shift = 132;
                    break;
                case 64:
                    shift = 235;
                    break;
                case 65:
                    shift = 12;
                    break;
                case 66:
                    shift = 215;
                    break;
                case 67:
                    shift = 88;
                    break;
                case 68:
                    shift = 118;
                    break;
                case 69:
                    shift = 187;
                    break;
                case 70:
                    shift = 79;
                    break;
                case 71:
                    shift = 200;
                    break;
                case 72:
                    shift = 28;
                    break;
                case 73:
                    shift = 11;
                    break;
                case 74:
                    shift = 155;
                    break;
                case 75:
                    shift = 153;
                    break;
                case 76:
                    shift = 112;
                    break;
                case 77:
                    shift = 110;
                    break;
                case 78:
                    shift = 138;
                    break;
                case 79:
                    shift = 113;
                    break;
                case 80:
                    shift = 58;
                    break;
                case 81:
                    shift = 61;
                    break;
                case 82:
                    shift = 172;
                    break;
                case 83:
                    shift = 9;
                    break;
                case 84:
                    shift = 241;
                    break;
                case 85:
                    shift = 119;
                    break;
                case 86:
                    shift = 64;
                    break;
                case 87:
                    shift = 182;
                    break;
                case 88:
                    shift = 193;
                    break;
                case 89:
                    shift = 66;
                    break;
                case 90:
                    shift = 211;
                    break;
                case 91:
                    shift = 35;
                    break;
                case 92:
                    shift = 249;
                    break;
                case 93:
                    shift = 103;
                    break;
                case 94:
                    shift = 185;
                    break;
                case 95:
                    shift = 190;
                    break;
                case 96:
                    shift = 80;
                    break;
                case 97:
                    shift = 186;
                    break;
                case 98:
                    shift = 180;
                    break;
                case 99:
                    shift = 90;
                    break;
                case 100:
                    shift = 98;
                    break;
                case 101:
                    shift = 168;
                    break;
                case 102:
                    shift = 170;
                    break;
                case 103:
                    shift = 177;
                    break;
                case 104:
                    shift = 240;
                    break;
                case 105:
                    shift = 222;
                    break;
                case 106:
                    shift = 120;
                    break;
                case 107:
                    shift = 152;
                    break;
                case 108:
                    shift = 68;
                    break;
                case 109:
                    shift = 164;
                    break;
                case 110:
                    shift = 125;
                    break;
                case 111:
                    shift = 21;
                    break;
                case 112:
                    shift = 34;
                    break;
                case 113:
                    shift = 167;
                    break;
                case 114:
                    shift = 213;
                    break;
                case 115:
                    shift = 251;
                    break;
                case 116:
                    shift = 202;
                    break;
                case 117:
                    shift = 143;
                    break;
                case 118:
                    shift = 13;
                    break;
                case 119:
                    shift = 129;
                    break;
                case 120:
                    shift = 69;
                    break;
                case 121:
                    shift = 184;
                    break;
                case 122:
                    shift = 76;
                    break;
                case 123:
                    shift = 255;
                    break;
                case 124:
                    shift = 17;
                    break;
                case 125:
                    shift = 101;
                    break;
                case 126:
                    shift = 44;
                    break;
                case 127:
                    shift = 89;
                    break;
                case 128:
                    shift = 174;
                    break;
                case 129:
                    shift = 147;
                    break;
                case 130:
                    shift = 253;
                    break;
                case 131:
                    shift = 139;
                    break;
                case 132:
                    shift = 117;
                    break;
                case 133:
                    shift = 236;
                    break;
                case 134:
                    shift = 82;
                    break;
                case 135:
                    shift = 19;
                    break;
                case 136:
                    shift = 161;
                    break;
                case 137:
                    shift = 121;
                    break;
                case 138:
                    shift = 137;
                    break;
                case 139:
                    shift = 191;
                    break;
                case 140:
                    shift = 243;
                    break;
                case 141:
                    shift = 49;
                    break;
                case 142:
                    shift = 55;
                    break;
                case 143:
                    shift = 87;
                    break;
                case 144:
                    shift = 254;
                    break;
                case 145:
                    shift = 99;
                    break;
                case 146:
                    shift = 239;
                    break;
                case 147:
                    shift = 15;
                    break;
                case 148:
                    shift = 67;
                    break;
                case 149:
                    shift = 57;
                    break;
                case 150:
                    shift = 209;
                    break;
                case 151:
                    shift = 210;
                    break;
                case 152:
                    shift = 97;
                    break;
                case 153:
                    shift = 178;
                    break;
                case 154:
                    shift = 221;
                    break;
                case 155:
                    shift = 116;
                    break;
                case 156:
                    shift = 27;
                    break;
                case 157:
                    shift = 194;
                    break;
                case 158:
                    shift = 50;
                    break;
                case 159:
                    shift = 74;
                    break;
                case 160:
                    shift = 48;
                    break;
                case 161:
                    shift = 72;
                    break;
                case 162:
                    shift = 214;
                    break;
                case 163:
                    shift = 29;
                    break;
                case 164:
                    shift = 20;
                    break;
                case 165:
                    shift = 104;
                    break;
                case 166:
                    shift = 245;
                    break;
                case 167:
                    shift = 134;
                    break;
                case 168:
                    shift = 92;
                    break;
                case 169:
                    shift = 171;
                    break;
                case 170:
                    shift = 223;
                    break;
                case 171:
                    shift = 94;
                    break;
                case 172:
                    shift = 154;
                    break;
                case 173:
                    shift = 208;
                    break;
                case 174:
                    shift = 22;
                    break;
                case 175:
                    shift = 250;
                    break;
                case 176:
                    shift = 25;
                    break;
                case 177:
                    shift = 32;
                    break;
                case 178:
                    shift = 227;
                    break;
                case 179:
                    shift = 37;
                    break;
                case 180:
                    shift = 224;
                    break;
                case 181:
                    shift = 201;
                    break;
                case 182:
                    shift = 65;
                    break;
                case 183:
                    shift = 84;
                    break;
                case 184:
                    shift = 216;
                    break;
                case 185:
                    shift = 135;
                    break;
                case 186:
                    shift = 131;
                    break;
                case 187:
                    shift = 242;
                    break;
                case 188:
                    shift = 207;
                    break;
                case 189:
                    shift = 2;
                    break;
                case 190:
                    shift = 136;
                    break;
                case 191:
                    shift = 192;
                    break;
                case 192:
                    shift = 181;
                    break;
                case 193:
                    shift = 108;
                    break;
                case 194:
                    shift = 160;
                    break;
                case 195:
                    shift = 95;
                    break;
                case 196:
                    shift = 189;
                    break;
                case 197:
                    shift = 163;
                    break;
                case 198:
                    shift = 123;
                    break;
                case 199:
                    shift = 109;
                    break;
                case 200:
                    shift = 149;
                    break;
                case 201:
                    shift = 244;
                    break;
                case 202:
                    shift = 0;
                    break;
                case 203:
                    shift = 247;
                    break;
                case 204:
                    shift = 16;
                    break;
                case 205:
                    shift = 252;
                    break;
                case 206:
                    shift = 156;
                    break;
                case 207:
                    shift = 42;
                    break;
                case 208:
                    shift = 248;
                    break;
                case 209:
                    shift = 54;
                    break;
                case 210:
                    shift = 38;
                    break;
                case 211:
                    shift = 237;
                    break;
                case 212:
                    shift = 219;
                    break;
                case 213:
                    shift = 218;
                    break;
                case 214:
                    shift = 77;
                    break;
                case 215:
                    shift = 91;
                    break;
                case 216:
                    shift = 217;
                    break;
                case 217:
                    shift = 75;
                    break;
                case 218:
                    shift = 196;
                    break;
                case 219:
                    shift = 70;
                    break;
                case 220:
                    shift = 225;
                    break;
                case 221:
                    shift = 183;
                    break;
                case 222:
                    shift = 40;
                    break;
                case 223:
                    shift = 128;
                    break;
                case 224:
                    shift = 105;
                    break;
                case 225:
                    shift = 102;
                    break;
                case 226:
                    shift = 6;
                    break;
                case 227:
                    shift = 233;
                    break;
                case 228:
                    shift = 130;
                    break;
                case 229:
                    shift = 46;
                    break;
                case 230:
                    shift = 238;
                    break;
                case 231:
                    shift = 148;
                    break;
                case 232:
                    shift = 3;
                    break;
                case 233:
                    shift = 114;
                    break;
                case 234:
                    shift = 127;
                    break;
                case 235:
                    shift = 165;
                    break;
                case 236:
                    shift = 246;
                    break;
                case 237:
                    shift = 26;
                    break;
                case 238:
                    shift = 205;
                    break;
                case 239:
                    shift = 212;
                    break;
                case 240:
                    shift = 14;
                    break;
                case 241:
                    shift = 85;
                    break;
                case 242:
                    shift = 229;
                    break;
                case 243:
                    shift = 141;
                    break;
                case 244:
                    shift = 96;
                    break;
                case 245:
                    shift = 230;
                    break;
                case 246:
                    shift = 204;
                    break;
                case 247:
                    shift = 56;
                    break;
                case 248:
                    shift = 206;
                    break;
                case 249:
                    shift = 59;
                    break;
                case 250:
                    shift = 47;
                    break;
                case 251:
                    shift = 23;
                    break;
                case 252:
                    shift = 5;
                    break;
                case 253:
                    shift = 39;
                    break;
                case 254:
                    shift = 234;
                    break;
                default:
                    shift = 142;
                    break;
            }
            int base = shift;
            int mixed;
            int evenKey = ((mixed = seed ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char current = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedTable[slot] = new String(chars).intern();
        }
        return decodedTable[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

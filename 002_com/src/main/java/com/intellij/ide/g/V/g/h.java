package com.intellij.ide.g.V.g;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.g.D.A;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class h extends U implements Ag {
    private static final Logger r;
    @NotNull
    private final com.intellij.ide.g.q R;
    private final Map<com.intellij.ide.g.w, Ak> K;
    private final com.intellij.ide.g.V.X l;
    private final com.intellij.ide.g.A.Z C;
    private final Executor j = AppExecutorUtil.getAppExecutorService();
    private static final String[] a;
    private static final String[] b;

    // Decodes the encrypted string table and sets up the logger.
    static {
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '+';
        int offset = -1;
        outer: while (true) {
            int seed = 107;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int remaining = limit;
                        char[] snapshot = buffer;
                        int keySnapshot = key;
                        limit = remaining;
                        if (remaining <= index) {
                            String value = new String(buffer).intern();
                            int remainingCopy = limit;
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    a = decoded;
                                    b = new String[10];
                                    r = Logger.getInstance(h.class);
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = "".length();
                                    chunkLength = '\u0006';
                                    offset = -1;
                                    break;
                            }
                            seed = 10;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorKey = key;
                    char[] source = buffer;
                    int position = index;
                    while (true) {
                        char[] targetChars = source;
                        int targetIndex = position;
                        int keyPart = xorKey;
                        char original = source[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 29;
                                break;
                            case 1:
                                mask = 39;
                                break;
                            case 2:
                                mask = 81;
                                break;
                            case 3:
                                mask = 105;
                                break;
                            case 4:
                                mask = 54;
                                break;
                            case 5:
                                mask = 126;
                                break;
                            default:
                                mask = 114;
                                break;
                        }
                        targetChars[targetIndex] = (char) (original ^ (keyPart ^ mask));
                        index++;
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        xorKey = key;
                        source = buffer;
                        position = key;
                    }
                }
            }
        }
    }

    h(@NotNull com.intellij.ide.g.q settings, @NotNull com.intellij.ide.g.A.Z host, @NotNull long key,
            @NotNull com.intellij.ide.g.V.X context, @NotNull Map handlers) throws IllegalAccessException {
        super((com.intellij.ide.g.V.H) com.jetbrains.codeWithMe.model.i.c(-1193546286456137837L, key).get(null),
                key ^ 0x67a481a6c319L);
        long packedKey = key ^ 0x45a3c223e5d2L;
        int keyHighByte = (int) (packedKey >>> 56);
        long keyLowBits = packedKey << 8 >>> 8;
        long secondKey = key ^ 0x2cb2fc85a01bL;
        try {
            R = settings;
            K = handlers;
            this.l = context;
            C = host;
            Object[] firstArgs = com.jetbrains.codeWithMe.model.i.a((byte) keyHighByte, keyLowBits);
            Method firstMethod = com.jetbrains.codeWithMe.model.i.d(-1237764185684679359L, key);
            try {
                firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = com.jetbrains.codeWithMe.model.i.a(secondKey);
            Method secondMethod = com.jetbrains.codeWithMe.model.i.d(-1238080240937173673L, key);
            try {
                secondMethod.invoke(this, secondArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void x(long key) {
        try {
            long callKey = key ^ 0xd867fbe3c8bL;
            Object target = com.jetbrains.codeWithMe.model.i.c(4179291416069937988L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.i.a(callKey, null);
            Method method = com.jetbrains.codeWithMe.model.i.d(4276698623930217975L, key);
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

    @Override
    public void k(long key) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.i.a(key ^ 0x7920dc9c4575L,
                    com.jetbrains.codeWithMe.model.i.c(5043459624057857862L, key).get(this), true, null);
            Method method = com.jetbrains.codeWithMe.model.i.d(5141148910636241411L, key);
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

    @Override
    public void o(long key) {
        try {
            long checkKey = key ^ 0x65490327f4e3L;
            long updateKey = key ^ 0x2cd227673aacL;
            long packedKey = key ^ 0x4c9a5692795cL;
            int keyHighByte = (int) (packedKey >>> 56);
            long keyLowBits = packedKey << 8 >>> 8;
            com.intellij.ide.g.q[] guard = AX.A();
            com.intellij.ide.g.V.X context;
            ready: {
                IllegalStateException failure;
                try {
                    context = (com.intellij.ide.g.V.X) com.jetbrains.codeWithMe.model.i.c(-7958266836519225119L, key).get(this);
                    if (guard == null) {
                        break ready;
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(checkKey);
                    Method checkMethod = com.jetbrains.codeWithMe.model.i.d(-7959507263217030572L, key);
                    com.intellij.ide.g.V.X receiver = context;
                    boolean booleanValue;
                    try {
                        booleanValue = (Boolean) checkMethod.invoke(receiver, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!booleanValue) {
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
                    Object updateTarget = com.jetbrains.codeWithMe.model.i.c(-7958183333298261195L, key).get(this);
                    Object[] updateArgs = com.jetbrains.codeWithMe.model.i.a(updateKey);
                    Method updateMethod = com.jetbrains.codeWithMe.model.i.d(-7840910512594106856L, key);
                    try {
                        updateMethod.invoke(updateTarget, updateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    context = (com.intellij.ide.g.V.X) com.jetbrains.codeWithMe.model.i.c(-7958266836519225119L, key).get(this);
                    break ready;
                } catch (IllegalStateException caught) {
                    failure = caught;
                }
                throw a(failure);
            }
            Object[] applyArgs = com.jetbrains.codeWithMe.model.i.a((byte) keyHighByte, keyLowBits);
            Method applyMethod = com.jetbrains.codeWithMe.model.i.d(-7959291173332491168L, key);
            com.intellij.ide.g.V.X receiver = context;
            try {
                applyMethod.invoke(receiver, applyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void q(long key) {
        try {
            Object runner = com.jetbrains.codeWithMe.model.i.c(5676970958490073294L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.i.a((Runnable) () -> {
                try {
                    long lambdaKey = 53214988755621L;
                    long packedKey = lambdaKey ^ 0x361a404ce775L;
                    int keyHighByte = (int) (packedKey >>> 56);
                    long keyLowBits = packedKey << 8 >>> 8;
                    try {
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.i.a((byte) keyHighByte, keyLowBits);
                        Method urlMethod = com.jetbrains.codeWithMe.model.i.d(7150813428757644322L, lambdaKey);
                        String url;
                        try {
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        BrowserUtil.browse(url);
                    } catch (Exception error) {
                        ((Logger) com.jetbrains.codeWithMe.model.i.c(7030231175061849440L, lambdaKey).get(null)).error(error);
                    }
                } catch (Throwable lambdaThrown) {
                    throw rethrow$(lambdaThrown);
                }
            });
            Method method = com.jetbrains.codeWithMe.model.i.d(5729101161540850125L, key);
            try {
                method.invoke(runner, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void A(byte keyHighByte, long keyLowBits) {
        try {
            long fullKey = (long) keyHighByte << 56 | keyLowBits << 8 >>> 8;
            long selectionKey = fullKey ^ 0x3abc05c79009L;
            Object selectionSource = com.jetbrains.codeWithMe.model.i.c(794817129791316584L, fullKey).get(this);
            Object[] selectionArgs = com.jetbrains.codeWithMe.model.i.a(selectionKey);
            Method selectionMethod = com.jetbrains.codeWithMe.model.i.d(667624134052585746L, fullKey);
            com.intellij.ide.g.w selected;
            try {
                selected = (com.intellij.ide.g.w) selectionMethod.invoke(selectionSource, selectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException failure;
            try {
                Object result = selected;
                InvocationTargetException invocationError;
                if (keyLowBits >= 0L) {
                    if (result == null) {
                        return;
                    }
                    Object holder = com.jetbrains.codeWithMe.model.i.c(794331327883789808L, fullKey).get(this);
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(selected);
                    Method checkMethod = com.jetbrains.codeWithMe.model.i.d(719004609984435372L, fullKey);
                    try {
                        result = checkMethod.invoke(holder, checkArgs);
                    } catch (InvocationTargetException caught) {
                        invocationError = caught;
                        throw invocationError.getTargetException();
                    }
                }
                boolean booleanValue;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    booleanValue = (Boolean) result;
                } catch (InvocationTargetException caught) {
                    invocationError = caught;
                    throw invocationError.getTargetException();
                }
                if (booleanValue) {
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
                throw new IllegalStateException(a(1611636720 + (char) -24225, 1611636720 + (char) -28922, (int) fullKey));
            } catch (IllegalStateException caught) {
                failure = caught;
            }
            throw a(failure);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private void W(long key) {
        try {
            long firstFetchKey = key ^ 0x2962d8fd7babL;
            long setterPacked = key ^ 0x614a88fb9b46L;
            int setterHighByte = (int) (setterPacked >>> 56);
            long setterLowBits = setterPacked << 8 >>> 8;
            long secondFetchKey = key ^ 0x301ed3778051L;
            long mappingKey = key ^ 0x5ad476d40449L;
            long selectedKey = key ^ 0x53ad3b61d5c0L;
            long pairPacked = key ^ 0x59f34bf6fa7L;
            int pairHighByte = (int) (pairPacked >>> 56);
            long pairLowBits = pairPacked << 8 >>> 8;
            long updateListenerKey = key ^ 0x181d4a296dc0L;
            long preferredKey = key ^ 0x78f1b8e14104L;
            long optionKey = key ^ 0x71dd7e01c601L;
            long handlerKey = key ^ 0x31bcec6e8b15L;
            long bindingPacked = key ^ 0x614a88fb9b46L;
            int bindingHighByte = (int) (bindingPacked >>> 56);
            long bindingLowBits = bindingPacked << 8 >>> 8;
            long viewListenerKey = key ^ 0x181d4a296dc0L;
            long registerKey = key ^ 0x419e8fef5d0aL;
            byte firstHighByte = (byte) setterHighByte;
            Object firstProperty = com.jetbrains.codeWithMe.model.i.c(5729309046552249784L, key).get(null);
            Object firstSource = com.jetbrains.codeWithMe.model.i.c(5678754291910732917L, key).get(this);
            Object[] firstFetchArgs = com.jetbrains.codeWithMe.model.i.a(firstFetchKey);
            Method firstFetchMethod = com.jetbrains.codeWithMe.model.i.d(5508507459067749288L, key);
            Object firstRaw;
            try {
                firstRaw = firstFetchMethod.invoke(firstSource, firstFetchArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstConvertArgs = com.jetbrains.codeWithMe.model.i.a(firstRaw);
            Method firstConvertMethod = com.jetbrains.codeWithMe.model.i.d(5732380585241330278L, key);
            Object firstValue;
            try {
                firstValue = firstConvertMethod.invoke(null, firstConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstSetArgs = com.jetbrains.codeWithMe.model.i.a(firstHighByte, firstProperty, setterLowBits, firstValue);
            Method firstSetMethod = com.jetbrains.codeWithMe.model.i.d(5520198740416470466L, key);
            try {
                firstSetMethod.invoke(this, firstSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte secondHighByte = (byte) setterHighByte;
            Object secondProperty = com.jetbrains.codeWithMe.model.i.c(5732375615722472665L, key).get(null);
            Object secondSource = com.jetbrains.codeWithMe.model.i.c(5678754291910732917L, key).get(this);
            Object[] secondFetchArgs = com.jetbrains.codeWithMe.model.i.a(secondFetchKey);
            Method secondFetchMethod = com.jetbrains.codeWithMe.model.i.d(5520117978021661295L, key);
            Object secondRaw;
            try {
                secondRaw = secondFetchMethod.invoke(secondSource, secondFetchArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondConvertArgs = com.jetbrains.codeWithMe.model.i.a(secondRaw);
            Method secondConvertMethod = com.jetbrains.codeWithMe.model.i.d(5732380585241330278L, key);
            Object secondValue;
            try {
                secondValue = secondConvertMethod.invoke(null, secondConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondSetArgs = com.jetbrains.codeWithMe.model.i.a(secondHighByte, secondProperty, setterLowBits, secondValue);
            Method secondSetMethod = com.jetbrains.codeWithMe.model.i.d(5520198740416470466L, key);
            try {
                secondSetMethod.invoke(this, secondSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.g.q[] guard = AX.A();
            Object[] mappingArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(5678817663274547758L,
                    key).get(null), com.jetbrains.codeWithMe.model.i.c(5678992988525472455L, key).get(null), mappingKey,
                    (Function<com.intellij.ide.g.w, Ak>) target -> {
                try {
                    long lambdaKey = 51644086459759L;
                    long setupKey = lambdaKey ^ 0x147661d62574L;
                    com.intellij.ide.g.q[] lambdaGuard = AX.A();
                    Object registry = com.jetbrains.codeWithMe.model.i.c(-7035720418387832662L, lambdaKey).get(this);
                    Object[] lookupArgs = com.jetbrains.codeWithMe.model.i.a(target);
                    Method lookupMethod = com.jetbrains.codeWithMe.model.i.d(-7143499834384272403L, lambdaKey);
                    Object found;
                    try {
                        found = lookupMethod.invoke(registry, lookupArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    Ak handler = (Ak) found;
                    com.intellij.ide.g.q[] lambdaGuardCopy = lambdaGuard;
                    Ak result;
                    notEditable: {
                        try {
                            result = handler;
                            if (lambdaGuardCopy == null) {
                                return result;
                            }
                            if (!(result instanceof n)) {
                                break notEditable;
                            }
                        } catch (IllegalStateException stateError) {
                            throw a(stateError);
                        }
                        n editableResult = (n) handler;
                        Object[] setupArgs = com.jetbrains.codeWithMe.model.i.a(setupKey);
                        Method setupMethod = com.jetbrains.codeWithMe.model.i.d(-7035826188593595248L, lambdaKey);
                        try {
                            setupMethod.invoke(editableResult, setupArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                    }
                    result = handler;
                    return result;
                } catch (Throwable lambdaThrown) {
                    throw rethrow$(lambdaThrown);
                }
            });
            Method mappingMethod = com.jetbrains.codeWithMe.model.i.d(5722060672926588634L, key);
            try {
                mappingMethod.invoke(this, mappingArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object selectionSource = com.jetbrains.codeWithMe.model.i.c(5678661889517496225L, key).get(this);
            Object[] selectedArgs = com.jetbrains.codeWithMe.model.i.a(selectedKey);
            Method selectedMethod = com.jetbrains.codeWithMe.model.i.d(5515371936228107483L, key);
            com.intellij.ide.g.w selected;
            com.intellij.ide.g.q[] guardCopy;
            try {
                selected = (com.intellij.ide.g.w) selectedMethod.invoke(selectionSource, selectedArgs);
                guardCopy = guard;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object handlersSource;
            sourceReady: {
                needsAllHandlers: {
                    IllegalStateException failure;
                    noSelection: {
                        Object selectedHandler;
                        handlerResolved: {
                            IllegalStateException lookupFailure;
                            try {
                                selectedHandler = selected;
                                if (guardCopy == null) {
                                    break handlerResolved;
                                }
                                if (selectedHandler == null) {
                                    break noSelection;
                                }
                            } catch (IllegalStateException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalStateException rethrown) {
                                    lookupFailure = rethrown;
                                    throw a(lookupFailure);
                                }
                            }
                            try {
                                Object handlerRegistry = com.jetbrains.codeWithMe.model.i.c(5678864528534405177L, key).get(this);
                                Object[] handlerLookupArgs = com.jetbrains.codeWithMe.model.i.a(selected);
                                Method handlerLookupMethod = com.jetbrains.codeWithMe.model.i.d(5498411370970702718L, key);
                                try {
                                    selectedHandler = (Object) handlerLookupMethod.invoke(handlerRegistry, handlerLookupArgs);
                                    break handlerResolved;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalStateException caught) {
                                lookupFailure = caught;
                            }
                            throw a(lookupFailure);
                        }
                        n editable = (n) selectedHandler;
                        try {
                            Object[] pairListenerArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(5732180866822264191L,
                                    key).get(null), com.jetbrains.codeWithMe.model.i.c(5730626069475751280L, key).get(null),
                                    (byte) pairHighByte, (Consumer<Pair>) pair -> {
                                try {
                                    long lambdaKey = 68633002872386L;
                                    long checkKey = lambdaKey ^ 0x40ffce27bf9cL;
                                    long alternateKey = lambdaKey ^ 0x286e1503e9efL;
                                    long applyPacked = lambdaKey ^ 0x9640b8c58f8L;
                                    int applyHighByte = (int) (applyPacked >>> 56);
                                    long applyLowBits = applyPacked << 8 >>> 8;
                                    com.intellij.ide.g.q[] lambdaGuard = AX.A();
                                    AP first = (AP) pair.first;
                                    com.intellij.A.V.V second = (com.intellij.A.V.V) pair.second;
                                    com.intellij.ide.g.q[] lambdaGuardCopy = lambdaGuard;
                                    AX property;
                                    boolean valid;
                                    decided: {
                                        IllegalStateException outerFailure;
                                        present: {
                                            IllegalStateException innerFailure;
                                            failed: {
                                                checkSecond: {
                                                    Object firstState;
                                                    firstResolved: {
                                                        IllegalStateException resolveFailure;
                                                        try {
                                                            property = (AX) com.jetbrains.codeWithMe.model.i.c(-8348525278533573782L,
                                                                    lambdaKey).get(null);
                                                            firstState = first;
                                                            if (lambdaGuardCopy == null) {
                                                                break firstResolved;
                                                            }
                                                            Object[] checkArgs = com.jetbrains.codeWithMe.model.i.a(checkKey);
                                                            Method checkMethod = com.jetbrains.codeWithMe.model.i.d(-8345011861719985842L,
                                                                    lambdaKey);
                                                            Object receiver = firstState;
                                                            boolean checkResult;
                                                            try {
                                                                checkResult = (Boolean) checkMethod.invoke(receiver, checkArgs);
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                            if (checkResult) {
                                                                break checkSecond;
                                                            }
                                                        } catch (IllegalStateException caughtState) {
                                                            try {
                                                                throw a(caughtState);
                                                            } catch (IllegalStateException rethrownState) {
                                                                resolveFailure = rethrownState;
                                                                throw a(resolveFailure);
                                                            }
                                                        }
                                                        try {
                                                            Object[] alternateArgs = com.jetbrains.codeWithMe.model.i.a(alternateKey);
                                                            Method alternateMethod = com.jetbrains.codeWithMe.model.i.d(-8344360896280562545L,
                                                                    lambdaKey);
                                                            try {
                                                                firstState = (Object) alternateMethod.invoke(first, alternateArgs);
                                                                break firstResolved;
                                                            } catch (InvocationTargetException invocationError) {
                                                                throw invocationError.getTargetException();
                                                            }
                                                        } catch (IllegalStateException caughtState) {
                                                            resolveFailure = caughtState;
                                                        }
                                                        throw a(resolveFailure);
                                                    }
                                                    try {
                                                        if (firstState != null) {
                                                            break present;
                                                        }
                                                    } catch (IllegalStateException caughtState) {
                                                        innerFailure = caughtState;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        if (second != null) {
                                                            break present;
                                                        }
                                                        valid = false;
                                                        break decided;
                                                    } catch (IllegalStateException caughtState) {
                                                        innerFailure = caughtState;
                                                    }
                                                } catch (IllegalStateException caughtState) {
                                                    outerFailure = caughtState;
                                                    throw a(outerFailure);
                                                }
                                            }
                                            try {
                                                throw a(innerFailure);
                                            } catch (IllegalStateException caughtState) {
                                                outerFailure = caughtState;
                                                throw a(outerFailure);
                                            }
                                        }
                                        try {
                                            valid = true;
                                            break decided;
                                        } catch (IllegalStateException caughtState) {
                                            outerFailure = caughtState;
                                        }
                                        throw a(outerFailure);
                                    }
                                    Object[] applyArgs = com.jetbrains.codeWithMe.model.i.a((byte) applyHighByte, property, applyLowBits,
                                            Boolean.valueOf(valid));
                                    Method applyMethod = com.jetbrains.codeWithMe.model.i.d(-8131873996248260996L, lambdaKey);
                                    try {
                                        applyMethod.invoke(this, applyArgs);
                                        return;
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                } catch (Throwable lambdaThrown) {
                                    throw rethrow$(lambdaThrown);
                                }
                            }, pairLowBits);
                            Method pairListenerMethod = com.jetbrains.codeWithMe.model.i.d(5721442694964725658L, key);
                            try {
                                pairListenerMethod.invoke(editable, pairListenerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] updateListenerArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(5735907207676528083L,
                                    key).get(null), updateListenerKey, (Consumer<A>) update -> {
                                try {
                                    long lambdaKey = 80389709088088L;
                                    long updatePacked = lambdaKey ^ 0x7e12e64013e2L;
                                    Object[] forwardArgs = com.jetbrains.codeWithMe.model.i.a((byte) (int) (updatePacked >>> 56),
                                            com.jetbrains.codeWithMe.model.i.c(-4089806743652921993L, lambdaKey).get(null),
                                            updatePacked << 8 >>> 8, update);
                                    Method forwardMethod = com.jetbrains.codeWithMe.model.i.d(-4305528269556509338L, lambdaKey);
                                    try {
                                        forwardMethod.invoke(this, forwardArgs);
                                        return;
                                    } catch (InvocationTargetException invocationError) {
                                        throw invocationError.getTargetException();
                                    }
                                } catch (Throwable lambdaThrown) {
                                    throw rethrow$(lambdaThrown);
                                }
                            });
                            Method updateListenerMethod = com.jetbrains.codeWithMe.model.i.d(5734337593176658952L, key);
                            try {
                                updateListenerMethod.invoke(editable, updateListenerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            handlersSource = guardCopy;
                            if (key <= 0L) {
                                break sourceReady;
                            }
                            if (handlersSource != null) {
                                break needsAllHandlers;
                            }
                        } catch (IllegalStateException caught) {
                            failure = caught;
                            throw a(failure);
                        }
                    }
                    try {
                        Object[] flagArgs = com.jetbrains.codeWithMe.model.i.a((byte) setterHighByte,
                                com.jetbrains.codeWithMe.model.i.c(5736033772773892308L, key).get(null), setterLowBits,
                                Boolean.valueOf(true));
                        Method flagMethod = com.jetbrains.codeWithMe.model.i.d(5520198740416470466L, key);
                        try {
                            flagMethod.invoke(this, flagArgs);
                            break needsAllHandlers;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw a(failure);
                }
                Object allHandlersSource = com.jetbrains.codeWithMe.model.i.c(5678864528534405177L, key).get(this);
                Object[] allHandlersArgs = com.jetbrains.codeWithMe.model.i.d();
                Method allHandlersMethod = com.jetbrains.codeWithMe.model.i.d(5479837898494272509L, key);
                try {
                    handlersSource = allHandlersMethod.invoke(allHandlersSource, allHandlersArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] listArgs = com.jetbrains.codeWithMe.model.i.a(handlersSource);
            Method listMethod = com.jetbrains.codeWithMe.model.i.d(5678942532276540297L, key);
            List list;
            try {
                list = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List items = list;
            Object[] itemsArgs = com.jetbrains.codeWithMe.model.i.a((byte) setterHighByte,
                    com.jetbrains.codeWithMe.model.i.c(5676907298991392317L, key).get(null), setterLowBits, items);
            Method itemsMethod = com.jetbrains.codeWithMe.model.i.d(5520198740416470466L, key);
            try {
                itemsMethod.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object preferredSource = com.jetbrains.codeWithMe.model.i.c(5678661889517496225L, key).get(this);
            Object[] preferredArgs = com.jetbrains.codeWithMe.model.i.a(preferredKey);
            Method preferredMethod = com.jetbrains.codeWithMe.model.i.d(5739242818437312539L, key);
            com.intellij.ide.g.w preferred;
            try {
                preferred = (com.intellij.ide.g.w) preferredMethod.invoke(preferredSource, preferredArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.g.w candidate;
            try {
                candidate = preferred;
                if (key >= 0L && guardCopy != null) {
                    if (candidate == null) {
                        preferred = selected;
                    }
                    candidate = preferred;
                }
            } catch (IllegalStateException caught) {
                throw a(caught);
            }
            selectionDone: {
                selectionKnown: {
                    Object firstItem;
                    firstItemResolved: {
                        IllegalStateException checkFailure;
                        IllegalStateException lookupFailure;
                        checkFailed: {
                            try {
                                if (key < 0L) {
                                    break selectionDone;
                                }
                                if (candidate != null) {
                                    break selectionKnown;
                                }
                                firstItem = items;
                                if (guardCopy == null) {
                                    break firstItemResolved;
                                }
                            } catch (IllegalStateException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalStateException rethrown) {
                                    checkFailure = rethrown;
                                    break checkFailed;
                                }
                            }
                            try {
                                try {
                                    Object[] checkArgs = com.jetbrains.codeWithMe.model.i.d();
                                    Method checkMethod = com.jetbrains.codeWithMe.model.i.d(5521775045279439277L, key);
                                    Object receiver = firstItem;
                                    boolean booleanValue;
                                    try {
                                        booleanValue = (Boolean) checkMethod.invoke(receiver, checkArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (booleanValue) {
                                        break selectionKnown;
                                    }
                                } catch (IllegalStateException caught) {
                                    checkFailure = caught;
                                    break checkFailed;
                                }
                                Object[] firstItemArgs = com.jetbrains.codeWithMe.model.i.a(0);
                                Method firstItemMethod = com.jetbrains.codeWithMe.model.i.d(5519527201468519908L, key);
                                try {
                                    firstItem = (Object) firstItemMethod.invoke(items, firstItemArgs);
                                    break firstItemResolved;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalStateException caught) {
                                lookupFailure = caught;
                                throw a(lookupFailure);
                            }
                        }
                        try {
                            throw a(checkFailure);
                        } catch (IllegalStateException caught) {
                            lookupFailure = caught;
                        }
                        throw a(lookupFailure);
                    }
                    preferred = (com.intellij.ide.g.w) firstItem;
                }
                Object[] selectionArgs = com.jetbrains.codeWithMe.model.i.a((byte) setterHighByte,
                        com.jetbrains.codeWithMe.model.i.c(5678992988525472455L, key).get(null), setterLowBits, preferred);
                Method selectionMethod = com.jetbrains.codeWithMe.model.i.d(5520198740416470466L, key);
                try {
                    selectionMethod.invoke(this, selectionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object optionSource = com.jetbrains.codeWithMe.model.i.c(5678661889517496225L, key).get(this);
            Object[] optionArgs = com.jetbrains.codeWithMe.model.i.a(optionKey);
            Method optionMethod = com.jetbrains.codeWithMe.model.i.d(5676854283864585033L, key);
            com.intellij.ide.g.V.Aq option;
            try {
                option = (com.intellij.ide.g.V.Aq) optionMethod.invoke(optionSource, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.g.V.Aq optionValue = option;
            Object[] handlerArgs = com.jetbrains.codeWithMe.model.i.a(handlerKey,
                    com.jetbrains.codeWithMe.model.i.c(5678817663274547758L, key).get(null));
            Method handlerMethod = com.jetbrains.codeWithMe.model.i.d(5508252197677838076L, key);
            Object handlerObject;
            try {
                handlerObject = handlerMethod.invoke(this, handlerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Ak handler = (Ak) handlerObject;
            listenerAdded: {
                notEditable: {
                    try {
                        if (guardCopy == null) {
                            return;
                        }
                        if (key < 0L) {
                            break listenerAdded;
                        }
                        if (!(handler instanceof n)) {
                            break notEditable;
                        }
                    } catch (IllegalStateException caught) {
                        throw a(caught);
                    }
                    n editableHandler = (n) handler;
                    Object[] bindArgs = com.jetbrains.codeWithMe.model.i.a((byte) bindingHighByte,
                            com.jetbrains.codeWithMe.model.i.c(5722753060610207589L, key).get(null), bindingLowBits, optionValue);
                    Method bindMethod = com.jetbrains.codeWithMe.model.i.d(5734736886621341213L, key);
                    try {
                        bindMethod.invoke(editableHandler, bindArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] viewListenerArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(5736082282783359531L,
                        key).get(null), viewListenerKey, (Consumer<com.intellij.ide.g.V.V>) view -> {
                    try {
                        long lambdaKey = 55479372660326L;
                        Object[] providerArgs = com.jetbrains.codeWithMe.model.i.a(com.jetbrains.codeWithMe.model.i.c(-4836492421579155639L,
                                lambdaKey).get(null), lambdaKey ^ 0x6da5322d956aL, (Supplier<com.intellij.ide.g.V.H>) () -> {
                            try {
                                return (com.intellij.ide.g.V.H) com.jetbrains.codeWithMe.model.i.c(7367473136650690242L,
                                        93212680414390L).get(null);
                            } catch (Throwable supplierThrown) {
                                throw rethrow$(supplierThrown);
                            }
                        });
                        Method providerMethod = com.jetbrains.codeWithMe.model.i.d(-4899528062508546174L, lambdaKey);
                        try {
                            providerMethod.invoke(view, providerArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        Object handlerStore = com.jetbrains.codeWithMe.model.i.c(-4803927915129015389L, lambdaKey).get(this);
                        Object[] valuesArgs = com.jetbrains.codeWithMe.model.i.d();
                        Method valuesMethod = com.jetbrains.codeWithMe.model.i.d(-4628690449634516589L, lambdaKey);
                        Collection collection;
                        try {
                            collection = (Collection) valuesMethod.invoke(handlerStore, valuesArgs);
                        } catch (InvocationTargetException invocationError) {
                            throw invocationError.getTargetException();
                        }
                        collection.forEach((Consumer<Ak>) registered -> {
                            try {
                                long innerKey = 93475359438794L;
                                long attachPacked = innerKey ^ 0x620c3bd5e170L;
                                Object[] attachArgs = com.jetbrains.codeWithMe.model.i.a((byte) (int) (attachPacked >>> 56),
                                        com.jetbrains.codeWithMe.model.i.c(3867654433799714845L, innerKey).get(null),
                                        attachPacked << 8 >>> 8, view);
                                Method attachMethod = com.jetbrains.codeWithMe.model.i.d(3865183142026116139L, innerKey);
                                try {
                                    attachMethod.invoke(registered, attachArgs);
                                    return;
                                } catch (InvocationTargetException innerError) {
                                    throw innerError.getTargetException();
                                }
                            } catch (Throwable innerThrown) {
                                throw rethrow$(innerThrown);
                            }
                        });
                    } catch (Throwable lambdaThrown) {
                        throw rethrow$(lambdaThrown);
                    }
                });
                Method viewListenerMethod = com.jetbrains.codeWithMe.model.i.d(5510255741403275000L, key);
                try {
                    viewListenerMethod.invoke(this, viewListenerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] registerArgs = com.jetbrains.codeWithMe.model.i.a(this, registerKey,
                    com.jetbrains.codeWithMe.model.i.c(5678754291910732917L, key).get(this));
            Method registerMethod = com.jetbrains.codeWithMe.model.i.d(5678516104282947347L, key);
            try {
                registerMethod.invoke(null, registerArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void G(long key) {
        try {
            long providerPacked = key ^ 0x189dff68ea8fL;
            int providerHighByte = (int) (providerPacked >>> 56);
            long providerLowBits = providerPacked << 8 >>> 8;
            long targetKey = key ^ 0xed5b4f5a36eL;
            long compareKey = key ^ 0x494342a5308fL;
            long urlPacked = key ^ 0x385413c1e0e4L;
            int urlHighByte = (int) (urlPacked >>> 56);
            long urlLowBits = urlPacked << 8 >>> 8;
            Object source = com.jetbrains.codeWithMe.model.i.c(7400404807771161550L, key).get(this);
            Object[] providerArgs = com.jetbrains.codeWithMe.model.i.a((byte) providerHighByte, providerLowBits);
            Method providerMethod = com.jetbrains.codeWithMe.model.i.d(7273952637448197470L, key);
            com.intellij.ide.g.J provider;
            try {
                provider = (com.intellij.ide.g.J) providerMethod.invoke(source, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.g.J urlProvider = provider;
            com.intellij.ide.g.q[] guard = AX.A();
            Object[] targetArgs = com.jetbrains.codeWithMe.model.i.a(targetKey,
                    com.jetbrains.codeWithMe.model.i.c(7400796692819575484L, key).get(null));
            Method targetMethod = com.jetbrains.codeWithMe.model.i.d(7208575638800762503L, key);
            Object targetObject;
            try {
                targetObject = targetMethod.invoke(this, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.g.w target = (com.intellij.ide.g.w) targetObject;
            com.intellij.ide.g.q[] guardCopy = guard;
            boolean booleanValue;
            try {
                Object[] compareArgs = com.jetbrains.codeWithMe.model.i.a(target, compareKey);
                Method compareMethod = com.jetbrains.codeWithMe.model.i.d(7400109822246561680L, key);
                try {
                    booleanValue = (Boolean) compareMethod.invoke(this, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (guardCopy != null) {
                    booleanValue = !booleanValue;
                }
            } catch (IllegalStateException caught) {
                throw a(caught);
            }
            boolean flag = booleanValue;
            Object[] urlArgs = com.jetbrains.codeWithMe.model.i.a(target, (byte) urlHighByte, urlLowBits, flag);
            Method urlMethod = com.jetbrains.codeWithMe.model.i.d(7273879149616567621L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(urlProvider, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private boolean A(@NotNull com.intellij.ide.g.w target, long key) {
        try {
            long currentKey = key ^ 0x2587215fcd34L;
            com.intellij.ide.g.q[] guard = AX.A();
            com.intellij.ide.g.w checked;
            resolved: {
                IllegalStateException failure;
                try {
                    checked = target;
                    if (guard == null) {
                        break resolved;
                    }
                } catch (IllegalStateException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                checked = target;
            }
            Object source = com.jetbrains.codeWithMe.model.i.c(6213523607122034517L, key).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.i.a(currentKey);
            Method currentMethod = com.jetbrains.codeWithMe.model.i.d(6088584843224349743L, key);
            com.intellij.ide.g.w current;
            try {
                current = (com.intellij.ide.g.w) currentMethod.invoke(source, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return checked.equals(current);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private static IllegalStateException a(IllegalStateException e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String a(int indexKey, int cipherKey, int mixKey) {
        int index = (indexKey ^ mixKey ^ 0x497a) & 0xffff;
        if (b[index] == null) {
            char[] chars = a[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 147;
                    break;
                case 1:
                    shift = 214;
                    break;
                case 2:
                    shift = 105;
                    break;
                case 3:
                    shift = 87;
                    break;
                case 4:
                    shift = 141;
                    break;
                case 5:
                    shift = 114;
                    break;
                case 6:
                    shift = 143;
                    break;
                case 7:
                    shift = 149;
                    break;
                case 8:
                    shift = 106;
                    break;
                case 9:
                    shift = 125;
                    break;
                case 10:
                    shift = 57;
                    break;
                case 11:
                    shift = 195;
                    break;
                case 12:
                    shift = 236;
                    break;
                case 13:
                    shift = 127;
                    break;
                case 14:
                    shift = 124;
                    break;
                case 15:
                    shift = 41;
                    break;
                case 16:
                    shift = 116;
                    break;
                case 17:
                    shift = 126;
                    break;
                case 18:
                    shift = 206;
                    break;
                case 19:
                    shift = 110;
                    break;
                case 20:
                    shift = 232;
                    break;
                case 21:
                    shift = 44;
                    break;
                case 22:
                    shift = 68;
                    break;
                case 23:
                    shift = 168;
                    break;
                case 24:
                    shift = 191;
                    break;
                case 25:
                    shift = 97;
                    break;
                case 26:
                    shift = 238;
                    break;
                case 27:
                    shift = 53;
                    break;
                case 28:
                    shift = 139;
                    break;
                case 29:
                    shift = 223;
                    break;
                case 30:
                    shift = 152;
                    break;
                case 31:
                    shift = 200;
                    break;
                case 32:
                    shift = 234;
                    break;
                case 33:
                    shift = 33;
                    break;
                case 34:
                    shift = 220;
                    break;
                case 35:
                    shift = 75;
                    break;
                case 36:
                    shift = 201;
                    break;
                case 37:
                    shift = 134;
                    break;
                case 38:
                    shift = 59;
                    break;
                case 39:
                    shift = 158;
                    break;
                case 40:
                    shift = 250;
                    break;
                case 41:
                    shift = 209;
                    break;
                case 42:
                    shift = 37;
                    break;
                case 43:
                    shift = 212;
                    break;
                case 44:
                    shift = 9;
                    break;
                case 45:
                    shift = 131;
                    break;
                case 46:
                    shift = 48;
                    break;
                case 47:
                    shift = 119;
                    break;
                case 48:
                    shift = 160;
                    break;
                case 49:
                    shift = 38;
                    break;
                case 50:
                    shift = 13;
                    break;
                case 51:
                    shift = 229;
                    break;
                case 52:
                    shift = 29;
                    break;
                case 53:
                    shift = 171;
                    break;
                case 54:
                    shift = 167;
                    break;
                case 55:
                    shift = 165;
                    break;
                case 56:
                    shift = 156;
                    break;
                case 57:
                    shift = 61;
                    break;
                case 58:
                    shift = 31;
                    break;
                case 59:
                    shift = 24;
                    break;
                case 60:
                    shift = 246;
                    break;
                case 61:
                    shift = 66;
                    break;
                case 62:
                    shift = 99;
                    break;
                case 63:
                    shift = 204;
                    break;
                case 64:
                    shift = 230;
                    break;
                case 65:
                    shift = 178;
                    break;
                case 66:
                    shift = 159;
                    break;
                case 67:
                    shift = 92;
                    break;
                case 68:
                    shift = 80;
                    break;
                case 69:
                    shift = 16;
                    break;
                case 70:
                    shift = 175;
                    break;
                case 71:
                    shift = 55;
                    break;
                case 72:
                    shift = 136;
                    break;
                case 73:
                    shift = 81;
                    break;
                case 74:
                    shift = 34;
                    break;
                case 75:
                    shift = 188;
                    break;
                case 76:
                    shift = 249;
                    break;
                case 77:
                    shift = 182;
                    break;
                case 78:
                    shift = 133;
                    break;
                case 79:
                    shift = 40;
                    break;
                case 80:
                    shift = 231;
                    break;
                case 81:
                    shift = 123;
                    break;
                case 82:
                    shift = 163;
                    break;
                case 83:
                    shift = 129;
                    break;
                case 84:
                    shift = 216;
                    break;
                case 85:
                    shift = 4;
                    break;
                case 86:
                    shift = 148;
                    break;
                case 87:
                    shift = 51;
                    break;
                case 88:
                    shift = 101;
                    break;
                case 89:
                    shift = 135;
                    break;
                case 90:
                    shift = 196;
                    break;
                case 91:
                    shift = 142;
                    break;
                case 92:
                    shift = 28;
                    break;
                case 93:
                    shift = 252;
                    break;
                case 94:
                    shift = 122;
                    break;
                case 95:
                    shift = 77;
                    break;
                case 96:
                    shift = 219;
                    break;
                case 97:
                    shift = 8;
                    break;
                case 98:
                    shift = 1;
                    break;
                case 99:
                    shift = 93;
                    break;
                case 100:
                    shift = 161;
                    break;
                case 101:
                    shift = 32;
                    break;
                case 102:
                    shift = 132;
                    break;
                case 103:
                    shift = 245;
                    break;
                case 104:
                    shift = 47;
                    break;
                case 105:
                    shift = 213;
                    break;
                case 106:
                    shift = 140;
                    break;
                case 107:
                    shift = 193;
                    break;
                case 108:
                    shift = 180;
                    break;
                case 109:
                    shift = 241;
                    break;
                case 110:
                    shift = 56;
                    break;
                case 111:
                    shift = 96;
                    break;
                case 112:
                    shift = 107;
                    break;
                case 113:
                    shift = 26;
                    break;
                case 114:
                    shift = 189;
                    break;
                case 115:
                    shift = 153;
                    break;
                case 116:
                    shift = 14;
                    break;
                case 117:
                    shift = 244;
                    break;
                case 118:
                    shift = 130;
                    break;
                case 119:
                    shift = 91;
                    break;
                case 120:
                    shift = 20;
                    break;
                case 121:
                    shift = 222;
                    break;
                case 122:
                    shift = 235;
                    break;
                case 123:
                    shift = 12;
                    break;
                case 124:
                    shift = 103;
                    break;
                case 125:
                    shift = 109;
                    break;
                case 126:
                    shift = 174;
                    break;
                case 127:
                    shift = 67;
                    break;
                case 128:
                    shift = 35;
                    break;
                case 129:
                    shift = 39;
                    break;
                case 130:
                    shift = 240;
                    break;
                case 131:
                    shift = 138;
                    break;
                case 132:
                    shift = 11;
                    break;
                case 133:
                    shift = 226;
                    break;
                case 134:
                    shift = 146;
                    break;
                case 135:
                    shift = 49;
                    break;
                case 136:
                    shift = 224;
                    break;
                case 137:
                    shift = 176;
                    break;
                case 138:
                    shift = 30;
                    break;
                case 139:
                    shift = 251;
                    break;
                case 140:
                    shift = 62;
                    break;
                case 141:
                    shift = 74;
                    break;
                case 142:
                    shift = 221;
                    break;
                case 143:
                    shift = 187;
                    break;
                case 144:
                    shift = 183;
                    break;
                case 145:
                    shift = 227;
                    break;
                case 146:
                    shift = 17;
                    break;
                case 147:
                    shift = 111;
                    break;
                case 148:
                    shift = 23;
                    break;
                case 149:
                    shift = 239;
                    break;
                case 150:
                    shift = 248;
                    break;
                case 151:
                    shift = 145;
                    break;
                case 152:
                    shift = 242;
                    break;
                case 153:
                    shift = 255;
                    break;
                case 154:
                    shift = 172;
                    break;
                case 155:
                    shift = 199;
                    break;
                case 156:
                    shift = 186;
                    break;
                case 157:
                    shift = 88;
                    break;
                case 158:
                    shift = 190;
                    break;
                case 159:
                    shift = 71;
                    break;
                case 160:
                    shift = 205;
                    break;
                case 161:
                    shift = 128;
                    break;
                case 162:
                    shift = 2;
                    break;
                case 163:
                    shift = 208;
                    break;
                case 164:
                    shift = 173;
                    break;
                case 165:
                    shift = 70;
                    break;
                case 166:
                    shift = 45;
                    break;
                case 167:
                    shift = 108;
                    break;
                case 168:
                    shift = 113;
                    break;
                case 169:
                    shift = 76;
                    break;
                case 170:
                    shift = 151;
                    break;
                case 171:
                    shift = 170;
                    break;
                case 172:
                    shift = 194;
                    break;
                case 173:
                    shift = 157;
                    break;
                case 174:
                    shift = 118;
                    break;
                case 175:
                    shift = 15;
                    break;
                case 176:
                    shift = 43;
                    break;
                case 177:
                    shift = 69;
                    break;
                case 178:
                    shift = 198;
                    break;
                case 179:
                    shift = 52;
                    break;
                case 180:
                    shift = 197;
                    break;
                case 181:
                    shift = 3;
                    break;
                case 182:
                    shift = 65;
                    break;
                case 183:
                    shift = 83;
                    break;
                case 184:
                    shift = 19;
                    break;
                case 185:
                    shift = 228;
                    break;
                case 186:
                    shift = 22;
                    break;
                case 187:
                    shift = 115;
                    break;
                case 188:
                    shift = 7;
                    break;
                case 189:
                    shift = 18;
                    break;
                case 190:
                    shift = 164;
                    break;
                case 191:
                    shift = 215;
                    break;
                case 192:
                    shift = 181;
                    break;
                case 193:
                    shift = 84;
                    break;
                case 194:
                    shift = 247;
                    break;
                case 195:
                    shift = 86;
                    break;
                case 196:
                    shift = 210;
                    break;
                case 197:
                    shift = 0;
                    break;
                case 198:
                    shift = 154;
                    break;
                case 199:
                    shift = 64;
                    break;
                case 200:
                    shift = 225;
                    break;
                case 201:
                    shift = 254;
                    break;
                case 202:
                    shift = 237;
                    break;
                case 203:
                    shift = 102;
                    break;
                case 204:
                    shift = 162;
                    break;
                case 205:
                    shift = 203;
                    break;
                case 206:
                    shift = 60;
                    break;
                case 207:
                    shift = 95;
                    break;
                case 208:
                    shift = 243;
                    break;
                case 209:
                    shift = 85;
                    break;
                case 210:
                    shift = 137;
                    break;
                case 211:
                    shift = 218;
                    break;
                case 212:
                    shift = 21;
                    break;
                case 213:
                    shift = 27;
                    break;
                case 214:
                    shift = 10;
                    break;
                case 215:
                    shift = 100;
                    break;
                case 216:
                    shift = 89;
                    break;
                case 217:
                    shift = 73;
                    break;
                case 218:
                    shift = 50;
                    break;
                case 219:
                    shift = 72;
                    break;
                case 220:
                    shift = 217;
                    break;
                case 221:
                    shift = 82;
                    break;
                case 222:
                    shift = 104;
                    break;
                case 223:
                    shift = 90;
                    break;
                case 224:
                    shift = 166;
                    break;
                case 225:
                    shift = 177;
                    break;
                case 226:
                    shift = 5;
                    break;
                case 227:
                    shift = 6;
                    break;
                case 228:
                    shift = 155;
                    break;
                case 229:
                    shift = 144;
                    break;
                case 230:
                    shift = 202;
                    break;
                case 231:
                    shift = 121;
                    break;
                case 232:
                    shift = 79;
                    break;
                case 233:
                    shift = 185;
                    break;
                case 234:
                    shift = 211;
                    break;
                case 235:
                    shift = 150;
                    break;
                case 236:
                    shift = 253;
                    break;
                case 237:
                    shift = 58;
                    break;
                case 238:
                    shift = 63;
                    break;
                case 239:
                    shift = 207;
                    break;
                case 240:
                    shift = 54;
                    break;
                case 241:
                    shift = 46;
                    break;
                case 242:
                    shift = 120;
                    break;
                case 243:
                    shift = 98;
                    break;
                case 244:
                    shift = 25;
                    break;
                case 245:
                    shift = 169;
                    break;
                case 246:
                    shift = 179;
                    break;
                case 247:
                    shift = 184;
                    break;
                case 248:
                    shift = 117;
                    break;
                case 249:
                    shift = 42;
                    break;
                case 250:
                    shift = 78;
                    break;
                case 251:
                    shift = 233;
                    break;
                case 252:
                    shift = 112;
                    break;
                case 253:
                    shift = 94;
                    break;
                case 254:
                    shift = 192;
                    break;
                default:
                    shift = 36;
                    break;
            }
            int shiftValue = shift;
            int combinedKey;
            int evenKey = ((combinedKey = cipherKey ^ mixKey) & 0xff) - shiftValue;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combinedKey & 0xffff) >>> 8) - shiftValue;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int charIndex = pos;
                char current = chars[charIndex];
                if (parity == 0) {
                    chars[charIndex] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[charIndex] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            b[index] = new String(chars).intern();
        }
        return b[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Maintains the observable state of a license-bound account session on top of ObservableState. The
 * constructor wires PropertyKeys entries into a graph of plain values, a combined current item,
 * listeners and derived values. The stored license yields a key string through the LicenseContext
 * and an entry result through a chain of reflective calls. A non-null cache entry exposes an
 * action that moves it into the entry result and then clears it. isReady and dispatch first check
 * that the stored license equals the provider's current license, and every inherited state call
 * takes a token derived from its caller's token.
 */
package com.garralia.dialog;

import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;
import com.app.core.session.LicenseRecord;
import com.g.A.W.cache.ReflectCache;
import com.g.plugin.core.statistics.ProjectEvent;
import com.g.plugin.ui.LicenseContext;
import com.g.plugin.ui.ViewContext;
import com.app.data.account.CacheEntry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSessionHandler
extends ObservableState {
    @NotNull
    protected final AccountSession context;
    /**
     * Supplies the license lookup, the key string and the current license that isSameKey compares
     * against.
     */
    protected final LicenseContext provider;
    /**
     * Records whether the override supplied the current item, so the clearing listener knows which
     * source to null; it changes only while flowMode() returns 0.
     */
    private boolean pending;

    protected AbstractSessionHandler(@NotNull AccountSession context, @NotNull long token, @NotNull License2 license, @NotNull LicenseContext provider, @NotNull ViewContext viewContext) {
        super(viewContext);
        // Each inherited state call takes its own token derived from the constructor token
        long setToken = token ^ 0x723B0E612BA9L;
        long putBits = token ^ 0x2E8D995D78B9L;
        // The top byte of the XOR result becomes the flag and the shift pair zeroes that byte to
        // keep the low 56 bits as the token, so bits 0xAB00000000000123 give flag 0xAB and token
        // 0x123.
        int putFlag = (int)(putBits >>> 56);
        long putToken = putBits << 8 >>> 8;
        long combineToken = token ^ 0x262D5C601D98L;
        long listenBits = token ^ 0x3D7242C0CA37L;
        int listenFlag = (int)(listenBits >>> 56);
        long listenToken = listenBits << 8 >>> 8;
        long deriveBits = token ^ 0x342D363A477AL;
        int deriveFlag = (int)(deriveBits >>> 56);
        long deriveToken = deriveBits << 8 >>> 8;
        this.context = context;
        this.provider = provider;
        // Both sources start out null, so the combined current item has nothing to choose from
        // until one of them is set.
        this.set(setToken, PropertyKeys.OVERRIDE_ITEM, null);
        this.set(setToken, PropertyKeys.BASE_ITEM, null);
        this.put(PropertyKeys.STATUS, null, (byte)putFlag, putToken);
        // The current item is the override when one is set, otherwise the base item
        this.combine(PropertyKeys.CURRENT_ITEM, PropertyKeys.BASE_ITEM, PropertyKeys.OVERRIDE_ITEM, combineToken, (BiFunction<ItemEvent, ItemEvent, ItemEvent>)(itemEvent, itemEvent2) -> {
            // When flowMode() is nonzero the override is returned even if it is null, and pending
            // keeps its old value.
            if (PropertyKey.flowMode() != 0) {
                return itemEvent2;
            }
            if (itemEvent2 == null) {
                this.pending = false;
                return itemEvent;
            }
            this.pending = true;
            return itemEvent2;
        });
        // Clearing the current item clears whichever source supplied it
        this.listen(PropertyKeys.CURRENT_ITEM, (byte)listenFlag, listenToken, (Consumer<ItemEvent>)(itemEvent -> {
            long clearToken = 0x37A2DD49292AL ^ 0x44F83D203AC5L;
            // Only a null current item clears a source; non-null updates are ignored.
            if (itemEvent != null) {
                return;
            }
            this.set(clearToken, this.pending ? PropertyKeys.OVERRIDE_ITEM : PropertyKeys.BASE_ITEM, null);
        }));
        // The entry result depends on the license, so a new license runs wrap and its reflective
        // chain again.
        this.derive(PropertyKeys.ENTRY_RESULT, PropertyKeys.LICENSE, (byte)deriveFlag, (Function<License2, BoolValue>)this::wrap, deriveToken);
        this.put(PropertyKeys.CACHE_ENTRY, null, (byte)putFlag, putToken);
        this.listen(PropertyKeys.ENTRY_RESULT, (byte)listenFlag, listenToken, (Consumer<BoolValue>)(boolValue -> {
            long entryBits = 0x79D4B781AFE6L ^ 0x5638C0D4EF19L;
            int entryFlag = (int)(entryBits >>> 56);
            long entryToken = entryBits << 8 >>> 8;
            Object value = boolValue;
            // While flowMode() returns 0, a pending result is skipped and the wrapped value is
            // tested; otherwise the BoolValue itself is tested for null.
            if (PropertyKey.flowMode() == 0) {
                if (boolValue.isPending()) return;
                value = boolValue.getValue();
            }
            if (value != null) {
                this.put(PropertyKeys.CACHE_ENTRY, null, (byte)entryFlag, entryToken);
            }
        }));
        // The action exists only while a cache entry is present, and running it calls updateState.
        this.derive(PropertyKeys.ENTRY_ACTION, PropertyKeys.CACHE_ENTRY, (byte)deriveFlag, (Function<CacheEntry, Runnable>)(cacheEntry -> {
            if (cacheEntry != null) {
                return () -> this.updateState(0x2B6C8C556C09L ^ 0x4C0B8684A707L);
            }
            return null;
        }), deriveToken);
        this.put(PropertyKeys.LICENSE, license, (byte)putFlag, putToken);
        this.derive(PropertyKeys.LICENSE_KEY, PropertyKeys.LICENSE, (byte)deriveFlag, (Function<License2, String>)(license2 -> AbstractSessionHandler.resolveKey(license2, provider)), deriveToken);
    }

    /**
     * Any exception from the reflective chain is rethrown unchecked, so it leaves this derivation
     * unchanged.
     */
    protected final BoolValue<CacheEntry> wrap(@NotNull License2 license) {
        return Stats.of(AbstractSessionHandler.invokeChain(0x61BDB7024B98L ^ 0x49425DE62D65L, license, this.provider));
    }

    @Nullable
    public static CacheEntry invokeChain(@NotNull long token, @NotNull License2 license, @NotNull LicenseContext licenseContext) {
        try {
            Object result = licenseContext;
            if (PropertyKey.checkMode() != 0) {
                // Three reflective calls in a row, each on the result of the previous one
                Object[] arguments = ReflectCache.pack(licenseContext.lookup(license));
                Method method = ReflectCache.getMethod(7395404093434035465L, token);
                Object object;
                try {
                    object = method.invoke(null, arguments);
                }
                catch (InvocationTargetException invocationTargetException) {
                    // Unwrapping passes the called method's own exception to the outer catch
                    // instead of the reflection wrapper.
                    throw invocationTargetException.getTargetException();
                }
                Object[] arguments2 = ReflectCache.pack((Function<LicenseRecord, CacheEntry>)record -> record.getCacheEntry());
                Method method2 = ReflectCache.getMethod(7394956230874751342L, token);
                Object object2;
                try {
                    object2 = method2.invoke(object, arguments2);
                }
                catch (InvocationTargetException invocationTargetException2) {
                    throw invocationTargetException2.getTargetException();
                }
                Object[] arguments3 = ReflectCache.pack(null);
                Method method3 = ReflectCache.getMethod(7392591061742768471L, token);
                try {
                    result = method3.invoke(object2, arguments3);
                }
                catch (InvocationTargetException invocationTargetException3) {
                    throw invocationTargetException3.getTargetException();
                }
            }
            return (CacheEntry)result;
        }
        catch (Throwable throwable) {
            // rethrow never returns, so the throw statement only satisfies the compiler.
            throw AbstractSessionHandler.rethrow(throwable);
        }
    }

    protected static String resolveKey(License2 license, @NotNull LicenseContext licenseContext) {
        return licenseContext.keyFor(license);
    }

    /**
     * Moves the pending cache entry into the entry result and then clears it; in the other order,
     * Stats.of would receive null.
     */
    private void updateState(long token) {
        long getToken = token ^ 0x1E146F746F03L;
        long putBits = token ^ 0x488B7D848BF1L;
        int putFlag = (int)(putBits >>> 56);
        long putToken = putBits << 8 >>> 8;
        this.put(PropertyKeys.ENTRY_RESULT, Stats.of((CacheEntry)this.get(getToken, PropertyKeys.CACHE_ENTRY)), (byte)putFlag, putToken);
        this.put(PropertyKeys.CACHE_ENTRY, null, (byte)putFlag, putToken);
    }

    boolean isSameKey(long token) {
        // Requires a non-null stored license, because equals is called on it directly.
        return ((License2)this.get(token ^ 0x379CE4F4B516L, PropertyKeys.LICENSE)).equals(this.provider.currentLicense());
    }

    public boolean isReady(long token) {
        long keyToken = token ^ 0x5A3B1E1D14F1L;
        boolean result = this.isSameKey(keyToken);
        // When checkMode() returns 0 only the license match counts; otherwise the account session
        // must also be active.
        if (PropertyKey.checkMode() == 0) {
            return result;
        }
        if (!result) {
            return false;
        }
        result = this.context.isActive();
        return result;
    }

    void dispatch(@NotNull ProjectEvent projectEvent, long token) {
        long keyToken = token ^ 0x17E269040819L;
        long putBits = token ^ 0x76E19F0059FDL;
        int putFlag = (int)(putBits >>> 56);
        long putToken = putBits << 8 >>> 8;
        // While flowMode() returns 0, events for a license that is no longer current are dropped;
        // otherwise every event is stored.
        if (PropertyKey.flowMode() == 0) {
            if (!this.isSameKey(keyToken)) return;
        }
        this.put(PropertyKeys.PROJECT_EVENT, projectEvent, (byte)putFlag, putToken);
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, be thrown without declaring it
     * or wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}

/*
 * Runs each queued Guard past every LicenseItem once, during construction, and passes any result a
 * handler reports back to all handlers through onResult. Each stage derives its own key from the
 * incoming one by XOR, then splits it into a top byte and a low 56-bit part. List iteration goes
 * through methods looked up by key and invoked reflectively. The dispatching flag is the only
 * mutable state.
 */
package com.g.plugin.ui;

import com.runtime.support.reflect.cache.ReflectionHelper;
import com.garralia.dialog.Guard;
import com.garralia.dialog.LicenseItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class AccountStore {
    private final List<LicenseItem> handlers;
    private final List<Guard<?>> queue;
    /**
     * True only while notifyHandlers is looping over handlers.
     */
    private boolean dispatching = false;

    public AccountStore(List<LicenseItem> handlers, List<Guard<?>> queue,
            long key) {
        long mixedKey = key ^ 0x2e74e32bacbaL;
        this.handlers = handlers;
        this.queue = queue;
        // Called after both fields are set, because dispatch reads handlers and queue.
        dispatchPending((byte) (mixedKey >>> 56), mixedKey << 8 >>> 8);
    }

    private void dispatchPending(byte keyHigh, long keyLow) {
        // Rebuilds the 64-bit key: the byte fills bits 56-63, and << 8 >>> 8 clears keyLow's top
        // byte; e.g. keyHigh 0x01 with keyLow 0x0A gives 0x010000000000000A.
        long key = ((keyHigh & 0xffL) << 56) | (keyLow << 8 >>> 8);
        long handlerKey = key ^ 0x3da2bc28106eL;
        byte handlerKeyHigh = (byte) (handlerKey >>> 56);
        long handlerKeyLow = handlerKey << 8 >>> 8;
        // List and iterator calls are resolved by key through ReflectionHelper.
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.getMethod(-2150724823675474669L, key);
        Iterator<Guard<?>> iterator = (Iterator) invoke(queue, method, args);
        while ((Boolean) invoke(iterator, ReflectionHelper.getMethod(-2149285106809499119L, key),
                ReflectionHelper.noArgs())) {
            Guard<?> guard = (Guard) invoke(iterator, ReflectionHelper.getMethod(-2149270465837694207L, key), ReflectionHelper.noArgs());
            Object[] args1 = ReflectionHelper.noArgs();
            Method method1 = ReflectionHelper.getMethod(-2150724823675474669L, key);
            // A fresh iterator per guard, so every handler sees every guard in list order.
            Iterator<LicenseItem> iterator1 = (Iterator) invoke(handlers, method1, args1);
            while ((Boolean) invoke(iterator1, ReflectionHelper.getMethod(-2149285106809499119L, key),
                    ReflectionHelper.noArgs())) {
                LicenseItem licenseItem = (LicenseItem) invoke(iterator1, ReflectionHelper.getMethod(-2149270465837694207L, key), ReflectionHelper.noArgs());
                // The callback reports a result under a fixed key, and a handler may call it from
                // inside handle.
                licenseItem.handle(guard, handlerKeyHigh, handlerKeyLow, (o) -> notifyHandlers(guard, 0x756c3a9ca4b7L ^ 0x1b2f778cc6a1L, o));
            }
        }
    }

    private void notifyHandlers(Guard<?> guard, long key, Object value) {
        long handlerKey = key ^ 0x41af3a4522e9L;
        byte handlerKeyHigh = (byte) (handlerKey >>> 56);
        long handlerKeyLow = handlerKey << 8 >>> 8;
        // Results reported while handlers are already being notified are ignored.
        if (dispatching)
            return;
        // Set before looping so a report made from inside onResult returns at once; the finally
        // clears it even if a handler throws.
        dispatching = true;
        try {
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.getMethod(7074724936551886106L, key);
            Iterator<LicenseItem> iterator = (Iterator) invoke(
                    handlers, method, args);
            while ((Boolean) invoke(iterator, ReflectionHelper.getMethod(7072159289714250264L, key),
                    ReflectionHelper.noArgs())) {
                LicenseItem licenseItem = (LicenseItem) invoke(iterator, ReflectionHelper.getMethod(7072109454639039240L, key), ReflectionHelper.noArgs());
                licenseItem.onResult(guard, value, handlerKeyHigh, handlerKeyLow);
            }
        } finally {
            dispatching = false;
        }
    }

    private static Object invoke(Object target, Method method, Object[] args) {
        try {
            // InvocationTargetException is unwrapped so the invoked method's own exception
            // propagates.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Abstract base for remote callables that expose a BigInteger handle and int flags, and that holds
 * the static initialized flag read by ReflectiveInvoker's checks. The class initializer sets the
 * flag to true on first load if it is still false. toString resolves two methods by key: the first
 * is invoked on this, and the second is invoked on that result with the argument 16, and the
 * String it returns is the text.
 */
package com.jetbrains.rpc.impl;

import com.intellij.jba.common.errors.WrappedException;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public abstract class RemoteObjectBase implements RemoteCallable {
    /**
     * Shared by every subclass; setInitialized can change it after class loading, and later checks
     * see the new value.
     */
    private static boolean initialized;

    static {
        if (isUninitialized()) {
            setInitialized(true);
        }
    }

    public abstract BigInteger getHandle();

    public abstract int getFlags();

    @Override
    public String toString() {
        try {
            long key = 124907285782276L;
            // methods are resolved by key at runtime
            Object[] firstArgs = ReflectionTable.noArgs();
            Method firstMethod = ReflectionTable.lookupMethod(1895488016661500355L, key);
            Object target;
            try {
                target = firstMethod.invoke(this, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondArgs = ReflectionTable.args(16);
            Method secondMethod = ReflectionTable.lookupMethod(1913187473935312775L, key);
            try {
                return (String) secondMethod.invoke(target, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked or not, leave toString unchanged even though toString
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the negation of isInitialized; the catch only rethrows.
     */
    public static boolean isUninitialized() {
        boolean current = isInitialized();
        try {
            if (!current) {
                return true;
            }
            return false;
        } catch (WrappedException e) {
            throw passThrough(e);
        }
    }

    private static WrappedException passThrough(WrappedException e) {
        return e;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is and
        // the method never returns normally.
        throw (T) thrown;
    }
}

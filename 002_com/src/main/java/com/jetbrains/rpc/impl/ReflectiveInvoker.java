/*
 * Resolves methods and a field at runtime from the shared ReflectionTable by pairs of long keys,
 * invokes them on a remote value or session, and reduces the results to a boolean. The two value
 * checks chain two calls: an instance call on the argument, whose result is then passed to a
 * static call that returns a Boolean. The two session checks read an int from the session and,
 * depending on the key's sign and on RemoteObjectBase's static initialized flag, compare that int
 * or replace it with later results. Each reflective call unwraps InvocationTargetException, so
 * callers see the invoked method's own exception.
 */
package com.jetbrains.rpc.impl;

import com.intellij.jba.common.errors.WrappedException;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.rpc.protocol.core.base.remote.api.RemoteEvent;
import com.jetbrains.rpc.protocol.core.base.remote.api.RemoteSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvoker {

    /**
     * Two keys are derived by XOR with the caller's key. The first is the argument to the instance
     * call on value, and the second goes with that call's result into a static call whose Boolean
     * is returned, so a null result would throw NullPointerException on unboxing.
     */
    public static boolean checkRemoteValue(RemoteValue value, long key) throws Throwable {
        long firstKey = key ^ 0x1effb1c774eaL;
        long secondKey = key ^ 0x14d1054178e6L;
        Object[] firstArgs = ReflectionTable.args(firstKey);
        Method firstMethod = ReflectionTable.lookupMethod(-5054103000776862230L, key);
        Object result;
        try {
            result = firstMethod.invoke(value, firstArgs);
        } catch (InvocationTargetException e) {
            // Rethrows the exception the invoked method raised instead of the reflection wrapper.
            throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionTable.args(result, secondKey);
        Method secondMethod = ReflectionTable.lookupMethod(-5054092283798834743L, key);
        try {
            return (Boolean) secondMethod.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * The int read from the session is overwritten in stages. For example, with key 5, initialized
     * true and a read value of 3, the first block passes and value becomes 1 or 0 from the second
     * method; if it is 1, the next block sets it to whether session is a RemoteEvent.
     */
    public static boolean checkSession(RemoteSession session, long key) throws Throwable {
        boolean initialized = RemoteObjectBase.isInitialized();
        try {
            Object[] noArgs = ReflectionTable.noArgs();
            Method countMethod = ReflectionTable.lookupMethod(-4522906463322529774L, key);
            int value;
            try {
                value = (Integer) countMethod.invoke(session, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // A zero key enters this block but not the next one, which needs a strictly positive
            // key.
            if (key >= 0L && initialized) {
                if (value <= 1) {
                    return false;
                }
                Method firstMethod = ReflectionTable.lookupMethod(-4522860265292685671L, key);
                Object result;
                try {
                    result = firstMethod.invoke(session, ReflectionTable.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondArgs = ReflectionTable.args(ReflectionTable.lookupField(-4522782086396672117L, key).get(null));
                Method secondMethod = ReflectionTable.lookupMethod(-4102118322829493055L, key);
                try {
                    value = ((Boolean) secondMethod.invoke(result, secondArgs)) ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (key > 0L && initialized) {
                if (value == 0) {
                    return false;
                }
                value = session instanceof RemoteEvent ? 1 : 0;
            }

            // Without initialization only the lowest bit counts, so a read value of 2 yields false
            // and 3 yields true.
            if (!initialized) {
                return (value & 1) != 0;
            }
            return value != 0;
        } catch (WrappedException e) {
            throw passThrough(e);
        }
    }

    public static boolean verifyRemoteState(RemoteValue value, long key) throws Throwable {
        long firstKey = key ^ 0x88eead74c6dL;
        long secondKey = key ^ 0x3f4f946e9e7eL;
        // split into a high byte and the lower 56 bits
        int highByte = (int) (secondKey >>> 56);
        // Shifting left then unsigned right by 8 clears the top byte, which is the reverse of the
        // packing done in matchRemoteState.
        long lowBits = secondKey << 8 >>> 8;
        Object[] firstArgs = ReflectionTable.args(firstKey);
        Method firstMethod = ReflectionTable.lookupMethod(-9125649193989984915L, key);
        Object result;
        try {
            result = firstMethod.invoke(value, firstArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        Object[] secondArgs = ReflectionTable.args(result, (byte) highByte, lowBits);
        Method secondMethod = ReflectionTable.lookupMethod(-9125515584862916373L, key);
        try {
            return (Boolean) secondMethod.invoke(null, secondArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public static boolean matchRemoteState(RemoteSession session, byte highByte, long key) throws Throwable {
        // Shifting by 56 discards the sign-extended bits, so a negative highByte simply fills the
        // top 8 bits.
        long combinedKey = (long) highByte << 56 | key << 8 >>> 8;
        int flag = RemoteObjectBase.isInitialized() ? 1 : 0;
        try {
            Object[] noArgs = ReflectionTable.noArgs();
            Method method = ReflectionTable.lookupMethod(2244012416271154701L, combinedKey);
            int value;
            try {
                value = (Integer) method.invoke(session, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a non-negative key, an initialized state needs the value to be exactly 1, and
            // an uninitialized state accepts any odd value. With a negative key, the value must
            // equal the flag.
            int expected = flag;
            if (key >= 0L) {
                if (expected == 0) {
                    return (value & 1) != 0;
                }
                expected = 1;
            }
            return value == expected;
        } catch (WrappedException e) {
            throw passThrough(e);
        }
    }

    /**
     * Returns its argument unchanged, so the catch blocks rethrow the same WrappedException.
     */
    private static WrappedException passThrough(WrappedException e) {
        return e;
    }
}

/*
 * Keeps a name-to-index map and a notifier object, reaching its own fields and the methods it
 * calls through ReflectionTable lookups keyed by the caller's long key. putValue records the name,
 * then forwards the index, a derived key and the name to a looked-up method. lookupName hands the
 * whole job to a looked-up method, while findIndex reads the map directly. Each method routes
 * failures through rethrow, so checked exceptions surface unchanged.
 */
package com.jetbrains.beans.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import com.intellij.runtime.flow.guard.FlowGuardException;
import com.jetbrains.codeWithMe.model.ReflectionTable;

class DefaultValueStore implements ValueStore {
    private Map values;
    private Notifier notifier;

    /**
     * Both fields are filled through reflective lookups that use one fixed key, so the map and the
     * notifier exist before any put or lookup call.
     */
    DefaultValueStore() {
        try {
            final long key = 81239977651893L;
            ReflectionTable.resolveField(7777335200812352251L, key).set(this, new HashMap());
            ReflectionTable.resolveField(7775825750625752398L, key).set(this, new Notifier());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void putValue(final long key, final String name, final int index) {
        try {
            // The forwarded key differs from the caller's only in its low 48 bits, where a
            // constant is XORed in; the lookups below still use the original key.
            final long key2 = key ^ 0x33416f8a331dL;
            ((Map) ReflectionTable.resolveField(-528335614202064449L, key).get(this)).put(name, index);

            Object target = ReflectionTable.resolveField(-527742542530116086L, key).get(this);
            Object[] args = ReflectionTable.pack(index, key2, name);
            Method method = ReflectionTable.resolveMethod(-527625955397375052L, key);
            try {
                method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the invoked method's own exception instead of the reflection
                // wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String lookupName(final long key, final int index) {
        try {
            final long key2 = key ^ 0x55d6ac1953d0L;
            Object target = ReflectionTable.resolveField(-1278729175561629466L, key).get(this);
            Object[] args = ReflectionTable.packArgs(key2, index);
            Method method = ReflectionTable.resolveMethod(-1278576918198795227L, key);
            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (String) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int findIndex(final String name, final long key) {
        try {
            String grd = Guard.state();
            Object valObj = ((Map) ReflectionTable.resolveField(7269038017281379829L, key).get(this)).get(name);
            try {
                // -1 is returned only when the guard state is null and the name has no entry;
                // otherwise the stored value is unboxed.
                if (grd == null) {
                    if (valObj == null) {
                        return -1;
                    }
                }
            } catch (FlowGuardException c) {
                throw unwrapError(c);
            }
            return (Integer) valObj;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static FlowGuardException unwrapError(FlowGuardException c) {
        return c;
    }

    /**
     * Throws the given throwable as-is while it is typed as unchecked, letting checked exceptions
     * escape methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}

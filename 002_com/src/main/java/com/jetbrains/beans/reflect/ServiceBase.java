/*
 * Looks up a ServiceBase provider and reads one of its string properties. Each public find method
 * XORs its key with a constant and splits the result into a top byte and the low 56 bits. It packs
 * these with a getter reference in the byte, function, long order that findProvider takes. It then
 * calls a static method resolved through ReflectionTable, using a null receiver. Subclasses must
 * supply provideName, and the other getters return null unless overridden.
 */
package com.jetbrains.beans.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionTable;

public abstract class ServiceBase {
    /**
     * Passes provideName as the function. Because the XOR constant fits in 48 bits, the packed top
     * byte equals the caller key's top byte: key 0x0500000000000000 yields 0x05.
     */
    public static String findBaseName(final long key) {
        try {
            final long key2 = key ^ 0x2c4fa63240baL;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key2 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::provideName, key2 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(5449194967597080011L, key);
            try {
                // A null target invokes a static method; InvocationTargetException is unwrapped so
                // the callee's own exception propagates.
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Takes its key as a separate byte and long and rebuilds it, with the byte filling the top 8
     * bits and key1's low 56 bits the rest, before mixing in the constant; getAlias is the
     * function passed.
     */
    public static String findHostName(final byte key, final long key1) {
        try {
            final long key2 = (long) key << 56 | key1 << 8 >>> 8;
            final long key3 = key2 ^ 0x326f46840c57L;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key3 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getAlias, key3 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(536618657091817766L, key2);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same sequence as findBaseName with its own constant and lookup id, passing getPrefix.
     */
    public static String findPrefix(final long key) {
        try {
            final long key2 = key ^ 0x4c7c2ac68530L;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key2 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getPrefix, key2 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(-8208639626461800383L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same sequence as findBaseName, passing getSuffix.
     */
    public static String findSuffix(final long key) {
        try {
            final long key2 = key ^ 0x233aabf68175L;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key2 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getSuffix, key2 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(-8480169767473472508L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Rebuilds its key from the byte and long like findHostName, passing getLabel.
     */
    public static String findLabel(final byte key, final long key1) {
        try {
            final long key2 = (long) key << 56 | key1 << 8 >>> 8;
            final long key3 = key2 ^ 0x120c38ef433dL;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key3 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getLabel, key3 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(5194994186317028940L, key2);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Same sequence as findBaseName, passing getTitle.
     */
    public static String findTitle(final long key) {
        try {
            final long key2 = key ^ 0x69d46a9fc1a5L;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key2 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getTitle, key2 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(-3855036851742712620L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Same sequence as findBaseName, passing getTag.
     */
    public static String findTag(final long key) {
        try {
            final long key2 = key ^ 0x5b09bddbe032L;
            Object[] args = ReflectionTable.packProviderArgs((byte) (int) (key2 >>> 56),
                    (Function<ServiceBase, String>) ServiceBase::getTag, key2 << 8 >>> 8);
            Method method = ReflectionTable.resolveMethod(-1506706182812598973L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Applies the given function to a discovered provider and returns its string result, or null
     * when no provider is found.
     */
    private static String findProvider(final byte key, final Function function, final long key1) {
        final long key2 = (long) key << 56 | key1 << 8 >>> 8;
        Class type = ServiceBase.class;

        // ServiceLoader.load with only a class searches through the thread context class loader;
        // the first provider found wins and later ones are ignored.
        Iterator it = ServiceLoader.load((Class) type).iterator();

        if (it.hasNext()) {
            return (java.lang.String) ((Function) function).apply((ServiceBase) it.next());
        } else {
            // As a fallback it uses the module layer of ServiceBase, which is null when the class
            // sits in the unnamed module.
            var layer = type.getModule().getLayer();

            // With a non-negative key, the layer is searched only if it exists, and an empty layer
            // search yields null.
            if (key < 0 || layer != null) {
                it = ServiceLoader.load(layer, (Class) type).iterator();
                Object provider = it;
                if (key >= 0) {
                    if (!it.hasNext()) {
                        return null;
                    }
                    provider = it.next();
                }
                return (java.lang.String) ((Function) function).apply((ServiceBase) provider);
            } else {
                // Reached when the key is non-negative and ServiceBase has no module layer.
                return null;
            }
        }
    }


    /**
     * The one required property; findBaseName passes this getter as the function.
     */
    public abstract java.lang.String provideName();

    /**
     * Optional properties return null unless a provider overrides them.
     */
    public java.lang.String getAlias() {
        return null;
    }

    public java.lang.String getPrefix() {
        return null;
    }

    public java.lang.String getSuffix() {
        return null;
    }

    public java.lang.String getLabel() {
        return null;
    }

    public java.lang.String getTitle() {
        return null;
    }

    public java.lang.String getTag() {
        return null;
    }


    /**
     * Rethrows any throwable unchanged while it is typed as unchecked, so reflective failures and
     * callee exceptions escape without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}

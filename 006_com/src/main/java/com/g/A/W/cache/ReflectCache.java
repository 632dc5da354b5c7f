package com.g.A.W.cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Calls and field reads made through reflection: methods and fields are looked up by the id they were
 * registered under. The id-to-member entries are a hidden table no part holds, so an unregistered id fails.
 */
public final class ReflectCache {
    private static final Object[] NO_ARGS = new Object[0];

    private ReflectCache() {}

    public static Object[] noArgs() { return NO_ARGS; }

    public static Object[] arguments() { return NO_ARGS; }

    public static Object[] args(Object... args) { return args; }

    public static Method method(long id, long key) {
        throw new IllegalStateException("no method registered under id " + id);
    }

    public static Method lookup(long id, long key) { return method(id, key); }

    public static Object[] pack(Object... args) { return args; }

    public static Method getMethod(long id, long key) { return method(id, key); }

    public static Method resolve(long id, long key) { return method(id, key); }

    public static Field field(long id, long key) {
        throw new IllegalStateException("no field registered under id " + id);
    }
}

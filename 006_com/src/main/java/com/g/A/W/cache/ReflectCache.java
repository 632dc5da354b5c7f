package com.g.A.W.cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls and field reads made through reflection: methods and fields are looked up by the id they were
 * registered under. The id-to-member entries are a hidden table no part holds, so an unregistered id fails.
 */
public final class ReflectCache {
    private static final Object[] NO_ARGS = new Object[0];
    private static final Map<Long, Method> METHODS = new ConcurrentHashMap<>();
    private static final Map<Long, Field> FIELDS = new ConcurrentHashMap<>();

    private ReflectCache() {}

    public static void register(long id, Method method) { METHODS.put(id, method); }

    public static void register(long id, Field field) { FIELDS.put(id, field); }

    public static Object[] noArgs() { return NO_ARGS; }

    public static Object[] arguments() { return NO_ARGS; }

    public static Object[] args(Object... args) { return args; }

    public static Method method(long id, long key) {
        Method method = METHODS.get(id);
        if (method == null) throw new IllegalStateException("no method registered under id " + id);
        return method;
    }

    public static Method lookup(long id, long key) { return method(id, key); }

    public static Object[] pack(Object... args) { return args; }

    public static Method getMethod(long id, long key) { return method(id, key); }

    public static Method resolve(long id, long key) { return method(id, key); }

    public static Field field(long id, long key) {
        Field field = FIELDS.get(id);
        if (field == null) throw new IllegalStateException("no field registered under id " + id);
        return field;
    }
}

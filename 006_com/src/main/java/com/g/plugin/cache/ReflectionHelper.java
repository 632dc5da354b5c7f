package com.g.plugin.cache;

import java.lang.reflect.Method;

/** Calls members found by id: the reflective member table {@code com.runtime.support.reflect.cache.ReflectionHelper} under the name the login panel uses. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static Object[] args(Object... args) {
        return args;
    }

    public static Object[] noArgs() {
        return com.runtime.support.reflect.cache.ReflectionHelper.noArgs();
    }

    public static Method find(long id, long key) {
        return com.runtime.support.reflect.cache.ReflectionHelper.getMethod(id, key);
    }
}

package com.plugin.core.common.cache;

import java.lang.reflect.Method;

/** Calls members found by id: the reflective member table {@code com.runtime.support.reflect.cache.ReflectionHelper} under the name the banners use. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    public static Object[] packArguments(Object arg) {
        return com.runtime.support.reflect.cache.ReflectionHelper.pack(arg);
    }

    public static Method resolveMethod(long id, long key) {
        return com.runtime.support.reflect.cache.ReflectionHelper.getMethod(id, key);
    }
}

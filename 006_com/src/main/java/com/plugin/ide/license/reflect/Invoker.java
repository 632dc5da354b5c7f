package com.plugin.ide.license.reflect;

import com.runtime.support.reflect.cache.ReflectionHelper;

import java.lang.reflect.Method;

/** Calls members found by id: the reflective member table {@link ReflectionHelper} under the name the licence UI uses. */
public final class Invoker {
    private Invoker() {
    }

    public static Object[] args(Object arg) {
        return ReflectionHelper.pack(arg);
    }

    public static Object[] noArgs() {
        return ReflectionHelper.noArgs();
    }

    public static Method resolve(long id, long key) {
        return ReflectionHelper.getMethod(id, key);
    }
}

package com.product.platform.license.internal;

import com.runtime.support.reflect.cache.ReflectionHelper;

import java.lang.reflect.Method;

/** Members found by id: the reflective member table {@link ReflectionHelper} under the name the licence wizard uses. */
public final class MethodTable {
    private MethodTable() {
    }

    public static Method lookup(long id, long key) {
        return ReflectionHelper.getMethod(id, key);
    }

    public static Object[] noArguments() {
        return ReflectionHelper.noArgs();
    }
}

package com.jetbrains.beans.reflect;

import java.lang.reflect.Method;

// A bean property BeanPropertyAccessor found: name, type and accessors.
final class FieldInfo {
    final String name;
    final Class type;
    final Method readMethod;
    final Method writeMethod;

    FieldInfo(byte key, long key1, String name, Class type, Method readMethod, Method writeMethod) {
        this.name = name;
        this.type = type;
        this.readMethod = readMethod;
        this.writeMethod = writeMethod;
    }
}

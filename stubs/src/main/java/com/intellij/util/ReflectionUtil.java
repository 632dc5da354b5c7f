// Stand-in for the host's API: reflection helpers.
package com.intellij.util;

import java.lang.reflect.Method;

public final class ReflectionUtil {
  private ReflectionUtil() {}

  /** The class's method of that name and parameter types (its own or inherited, any access), made accessible; null if none. */
  public static Method getMethod(Class<?> aClass, String name, Class<?>... parameters) {
    for (Class<?> c = aClass; c != null; c = c.getSuperclass()) {
      try {
        Method method = c.getDeclaredMethod(name, parameters);
        method.setAccessible(true);
        return method;
      }
      catch (NoSuchMethodException ignored) {
      }
    }
    return null;
  }

  public static <T> T newInstance(Class<T> aClass) {
    try {
      var constructor = aClass.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}

// Stand-in for the host's API: reflection helpers.
package com.intellij.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ReflectionUtil {
  private ReflectionUtil() {}

  /** A proxy of the interface whose calls go to the handler. */
  @SuppressWarnings("unchecked")
  public static <T> T proxy(Class<T> anInterface, InvocationHandler handler) {
    return (T)Proxy.newProxyInstance(anInterface.getClassLoader(), new Class<?>[]{anInterface}, handler);
  }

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

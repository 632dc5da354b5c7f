// Stand-in for the host's API: reflection helpers.
package com.intellij.util;

public final class ReflectionUtil {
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

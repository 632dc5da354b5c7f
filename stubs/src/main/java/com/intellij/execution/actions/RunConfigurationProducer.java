// Stand-in for the host's API: makes run configurations from a context; one instance of each producer class (the host
// registers them as extensions; here the first request creates it).
package com.intellij.execution.actions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class RunConfigurationProducer<T> {
  private static final Map<Class<?>, RunConfigurationProducer<?>> INSTANCES = new ConcurrentHashMap<>();

  public static <P extends RunConfigurationProducer<?>> P getInstance(Class<? extends P> producerClass) {
    return producerClass.cast(INSTANCES.computeIfAbsent(producerClass, c -> {
      try {
        java.lang.reflect.Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return (RunConfigurationProducer<?>)constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create the run configuration producer " + c.getName(), e);
      }
    }));
  }
}

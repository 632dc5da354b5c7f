// Stand-in for the absent IDE host: the application: a service locator that creates the class asked for, and a message bus.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;
import java.util.concurrent.ConcurrentHashMap;

public class Application {
  private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final MessageBus messageBus = new MessageBus();

  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> serviceClass) {
    return (T)services.computeIfAbsent(serviceClass, cls -> {
      try {
        var constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot create service " + cls.getName(), e);
      }
    });
  }

  public MessageBus getMessageBus() { return messageBus; }

  /** Runs the runnable now (there is no event queue here) unless the expired condition already holds. */
  public void invokeLater(Runnable runnable) { runnable.run(); }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void invokeLater(Runnable runnable, com.intellij.openapi.util.Condition expired) {
    if (!expired.value(null)) runnable.run();
  }

  public boolean isReadAccessAllowed() { return true; }

  /** Internal mode is on when the host is started with -Didea.is.internal=true. */
  public boolean isInternal() { return Boolean.getBoolean("idea.is.internal"); }

  public boolean isUnitTestMode() { return false; }

  public boolean isHeadlessEnvironment() { return true; }
}

// Stand-in for the absent IDE host: the application: a service locator that creates the class asked for, and a message bus.
package com.intellij.openapi.application;

import com.intellij.util.messages.MessageBus;
import java.util.concurrent.ConcurrentHashMap;

public class Application extends com.intellij.openapi.util.UserDataHolderBase implements com.intellij.openapi.components.ComponentManagerEx {
  private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final MessageBus messageBus = new MessageBus();

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getService(Class<T> serviceClass) {
    return (T)services.computeIfAbsent(serviceClass, cls -> {
      try {
        for (var constructor : cls.getDeclaredConstructors()) {
          var types = constructor.getParameterTypes();
          if (types.length == 1 && types[0] == kotlinx.coroutines.CoroutineScope.class) {
            // a service that asks for a coroutine scope gets one of its own
            constructor.setAccessible(true);
            return constructor.newInstance(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
              kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault())));
          }
        }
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
  public boolean isDisposed() { return false; }

  /** Runs the runnable on the UI thread and waits for it. */
  public void invokeAndWait(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      runnable.run();
      return;
    }
    try {
      javax.swing.SwingUtilities.invokeAndWait(runnable);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      if (e.getCause() instanceof RuntimeException r) throw r;
      if (e.getCause() instanceof Error r) throw r;
      throw new RuntimeException(e.getCause());
    }
  }

  /** Reads run at once. */
  public void runReadAction(Runnable action) { action.run(); }

  public void invokeLater(Runnable runnable, ModalityState state) { runnable.run(); }

  /** Runs the runnable now (there is no event queue here) unless the expired condition already holds. */
  public void invokeLater(Runnable runnable) { runnable.run(); }

  /** Runs the task on a pooled thread. */
  public java.util.concurrent.Future<?> executeOnPooledThread(Runnable task) {
    return java.util.concurrent.ForkJoinPool.commonPool().submit(task);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void invokeLater(Runnable runnable, com.intellij.openapi.util.Condition expired) {
    if (!expired.value(null)) runnable.run();
  }

  public boolean isDispatchThread() { return javax.swing.SwingUtilities.isEventDispatchThread(); }

  public boolean isReadAccessAllowed() { return true; }

  /** Writes are allowed on the UI thread. */
  public boolean isWriteAccessAllowed() { return javax.swing.SwingUtilities.isEventDispatchThread(); }

  /** Internal mode is on when the host is started with -Didea.is.internal=true. */
  public boolean isInternal() { return Boolean.getBoolean("idea.is.internal"); }

  public boolean isUnitTestMode() { return false; }

  public boolean isHeadlessEnvironment() { return true; }

  public void runWriteAction(Runnable action) { action.run(); }
}

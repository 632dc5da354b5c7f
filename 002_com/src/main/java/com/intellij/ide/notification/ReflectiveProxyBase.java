/*
 * Abstract base declaring string-returning lookups for subclasses to implement. invokeReflective
 * runs a method found through i.d on this very instance, passing arguments built by i.a. getName
 * ignores its pin and returns the shared name constant. Failures propagate unchanged through
 * sneakyThrow.
 */
package com.intellij.ide.notification;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.i;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReflectiveProxyBase {
  private static final String name = "".intern();
  public abstract String fetchValue(long seed);

  public abstract String resolve(@NotNull String identifier, long salt);

  public abstract String lookup(long code, String prefix);

  public String invokeReflective(String arg, long key) {
    try {
      // The arguments get key mixed with a fixed mask, while the method lookup gets key unmasked.
      Object[] args = i.a(key ^ 0x5d9f54198f76L, arg);
      Method method = i.d(-7401645070186930623L, key);
      try {
          // The call targets this, so the resolved method must exist on this instance; a
          // non-String return fails the cast and is rethrown.
          return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
          // Exceptions from the invoked method are unwrapped so they propagate as originally
          // thrown.
          throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public String getName(long pin) {
    // pin is unused; every call returns the same interned constant.
    return name;
  }

  public abstract String resolveWithContext(@Nullable byte mode, @Nullable @NotNull String authority, @NotNull @Nullable String fragment, @Nullable String code, long pin);

  public abstract String fetchValueFor(@NotNull long version, @NotNull String channel);

  public abstract String getStatus();

  public abstract String getLabel();

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

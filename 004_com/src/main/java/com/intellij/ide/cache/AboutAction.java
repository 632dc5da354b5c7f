/*
 * Runs the parent task's execute step, then reads an object through two fields resolved by
 * ReflectionBridge and calls a resolved method on it with arguments built from the action result.
 */
package com.intellij.ide.cache;

import com.intellij.ide.core.ActionResult;
import com.intellij.ide.core.BuildInfoProvider;
import com.intellij.ide.plugin.info.PluginInfo;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;

class AboutAction extends ProjectIterationTask {
  AboutAction(TaskOwner owner, PluginInfo pluginInfo, BuildInfoProvider buildInfoProvider, Collection collection, long key) {
    // The parent receives the caller's key XOR-ed with a fixed constant, so it never sees the raw
    // key.
    super(owner, key ^ 0x33cff1549eb2L, pluginInfo, buildInfoProvider, collection);
  }

  @Override
  public void execute(@Nullable ActionResult actionResult, long key, boolean flag) {
    try {
      // The parent step runs first; XOR with 0 leaves the key unchanged.
      super.execute(actionResult, (key ^ 0L), flag);
      // Fields and the method are resolved through opaque ids
      Object outer = ReflectionBridge.field(-3904610480840605882L, key).get(this);
      Object target = ReflectionBridge.field(-3708854600654411718L, key).get(outer);
      Object[] args = ReflectionBridge.args(actionResult, key ^ 0L, false);
      Method method = ReflectionBridge.method(-3677741978040641343L, key);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        // Unwrapping makes callers see the invoked method's own exception, not the reflection
        // wrapper.
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * The erased generic cast rethrows any throwable, checked or not, unwrapped and without a throws
   * clause.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}

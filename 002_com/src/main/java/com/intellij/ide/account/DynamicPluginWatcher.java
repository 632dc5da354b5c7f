/*
 * Reacts to dynamic plugin load and unload events by carrying the affected plugin ids through
 * members that MemberResolver looks up by numeric key at run time. Each listener callback builds a
 * value from the descriptor's id and hands it, with a derived key, to an instance method on this.
 * syncPluginIds turns the ids into a delay and forwards both onward. scheduleUnload may pass
 * flushPendingPlugins as a Runnable, with that delay, to a keyed static method.
 * flushPendingPlugins snapshots and clears a pending set under its monitor, and processPluginIds
 * checks a busy flag, readiness and a state value before applying the ids or handing them back for
 * retry.
 */
package com.intellij.ide.account;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.jetbrains.codeWithMe.model.MemberResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

// Calls and field reads go through members that MemberResolver finds by key.
public class DynamicPluginWatcher implements DynamicPluginListener {
  /**
   * Starts false in the constructor; the methods below never name it and read fields only through
   * keyed MemberResolver lookups.
   */
  private final AtomicBoolean loadingFlag;
  private final AtomicBoolean unloadingFlag;
  /**
   * Holds whatever Set the constructor's keyed static call returns when given a fresh empty
   * HashSet; being final, only that call chooses it.
   */
  private final Set<PluginId> pluginIds;
  final PluginHost host;

  /**
   * Assigns host and both flags first, then invokes a static method resolved with the caller's key
   * on a new empty HashSet and stores the result. Only the Set part of the cast is checked at run
   * time; the element type is not.
   */
  @SuppressWarnings("unchecked")
  protected DynamicPluginWatcher(long key, PluginHost host) {
    try {
      this.host = host;
      loadingFlag = new AtomicBoolean(false);
      unloadingFlag = new AtomicBoolean(false);
      Object[] args = MemberResolver.args(new HashSet<PluginId>());
      Method method = MemberResolver.method(2775330178046904091L, key);
      Set<PluginId> ids;
      try {
        ids = (Set<PluginId>) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the invoked method itself
        // threw; every reflective call below repeats this pattern.
        throw e.getTargetException();
      }
      pluginIds = ids;
    }
    catch (Throwable t) {
      // sneakyThrow never returns; writing throw here lets the compiler treat the final fields as
      // definitely assigned on the normal path.
      throw sneakyThrow(t);
    }
  }

  /**
   * Applies a static method resolved with this method's fixed key to the loaded plugin's id, then
   * invokes a keyed method on this with a derived key and that result; the order matters because
   * the second call takes the first call's output.
   */
  @Override
  public void pluginLoaded(@NotNull IdeaPluginDescriptor descriptor) {
    try {
      long key = 14511852241350L;
      // Derived by XOR with a fixed mask, so the callee receives a key distinct from the one used
      // for the lookups here.
      long syncKey = key ^ 0x680d743ac38bL;
      Object[] args = MemberResolver.args(descriptor.getPluginId());
      Method method = MemberResolver.method(4898106357576517291L, key);
      Object ids;
      try {
        ids = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] syncArgs = MemberResolver.args(syncKey, ids);
      Method syncMethod = MemberResolver.method(4832081342979345287L, key);
      try {
        syncMethod.invoke(this, syncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same two-step flow as pluginLoaded with its own base key and mask; isUpdate is not read, so an
   * unload during an update takes the same path.
   */
  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor descriptor, boolean isUpdate) {
    try {
      long key = 138213678826786L;
      long syncKey = key ^ 0x188bd8cc476fL;
      Object[] args = MemberResolver.args(descriptor.getPluginId());
      Method method = MemberResolver.method(-4098872415346965937L, key);
      Object ids;
      try {
        ids = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] syncArgs = MemberResolver.args(syncKey, ids);
      Method syncMethod = MemberResolver.method(-4041012099254251677L, key);
      try {
        syncMethod.invoke(this, syncArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Invokes a method on a field of this with the ids and unboxes its result as a delay, then
   * invokes an instance method on this with the ids, that delay and a key XOR-derived from the
   * caller's key.
   */
  void syncPluginIds(long key, Set<PluginId> ids) {
    try {
      long scheduleKey = key ^ 0xeca325e90efL;
      Object target = MemberResolver.field(-9186161209155413262L, key).get(this);
      Object[] args = MemberResolver.args(ids);
      Method method = MemberResolver.method(-9185523216990509023L, key);
      long delay;
      try {
        delay = (Long) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] scheduleArgs = MemberResolver.args(ids, delay, scheduleKey);
      Method scheduleMethod = MemberResolver.method(-9191123599429146674L, key);
      try {
        scheduleMethod.invoke(this, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Decides whether to hand flushPendingPlugins to a keyed static method. With no marker it goes
   * on only if the first keyed call returns true and the flag call with true then returns false;
   * with a marker the flag call is skipped and it goes on when the first call returns false.
   */
  void scheduleUnload(Set<PluginId> ids, long delay, long key) {
    try {
      long flushKey = key ^ 0x283a2817325L;
      // Read once, so both checks below see the same marker.
      String marker = PluginHost.getMarker();
      boolean result;
      Object target = MemberResolver.field(1182837772784210093L, key).get(this);
      Object[] args = MemberResolver.args(ids);
      Method method = MemberResolver.method(1182784424119494362L, key);
      try {
        result = (Boolean) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (marker == null) {
        if (!result) {
          return;
        }
        Object flag = MemberResolver.field(1182977337456224225L, key).get(this);
        Object[] flagArgs = MemberResolver.args(true);
        Method flagMethod = MemberResolver.method(1376834390711555772L, key);
        try {
          result = (Boolean) flagMethod.invoke(flag, flagArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!result) {
        // The method reference binds this, so the later run works on this instance's fields.
        Object[] scheduleArgs = MemberResolver.args(delay, flushKey, (Runnable) this::flushPendingPlugins);
        Method scheduleMethod = MemberResolver.method(1207640521640626126L, key);
        try {
          scheduleMethod.invoke(null, scheduleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Handles one batch of ids. An empty batch with no marker returns at once; otherwise it calls a
   * keyed method with true on a busy flag and, when that returns false, checks readiness and a
   * state value before applying the ids to the host. Cases it cannot finish set retry, which hands
   * the ids back through a keyed call on this.
   */
  private void processPluginIds(Set<PluginId> ids, byte keyHigh, long keyLow) {
    try {
      // Takes the top byte from keyHigh and the low 56 bits from keyLow: keyHigh 1 and keyLow 0x05
      // give 0x0100000000000005, while keyHigh -1 sign-extends to a top byte of 0xFF. The top byte
      // of keyLow is dropped here, but its sign still drives the keyLow checks.
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long readyKey = key ^ 0x67d2ce1ad304L;
      long applyKey = key ^ 0x1ee7498d4c56L;
      long retryKey = key ^ 0x76dafdd8d796L;
      String marker = PluginHost.getMarker();
      boolean empty;
      Object[] emptyArgs = MemberResolver.noArgs();
      Method emptyMethod = MemberResolver.method(6059269065641568793L, key);
      try {
        empty = (Boolean) emptyMethod.invoke(ids, emptyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (marker == null && empty) {
        return;
      }
      // With a marker, an empty batch starts out marked for retry, though the busy result below
      // replaces that.
      boolean retry = marker != null && empty;
      try {
        Object busyFlag = MemberResolver.field(6274233594842335994L, key).get(this);
        Object[] busyArgs = MemberResolver.args(true);
        Method busyMethod = MemberResolver.method(6080430717590901189L, key);
        boolean busy;
        try {
          busy = (Boolean) busyMethod.invoke(busyFlag, busyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a marker nothing is applied; retry follows the busy result alone.
        if (marker != null) {
          retry = busy;
        }
        else if (busy) {
          // Another run is in progress; hand the ids back for a later run.
          retry = true;
        }
        else {
          // Stays true unless the apply path or the negative-keyLow path sets it from keyHigh; a
          // negative keyHigh leaves the flag unreleased after this run.
          boolean resetBusy = true;
          try {
            Object[] readyArgs = MemberResolver.args(readyKey);
            Method readyMethod = MemberResolver.method(6274632215039482653L, key);
            boolean ready;
            try {
              ready = (Boolean) readyMethod.invoke(null, readyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!ready) {
              retry = true;
            }
            else {
              PluginHost target = (PluginHost) MemberResolver.field(6274154016490999140L, key).get(this);
              // keyLow built by flushPendingPlugins has its top byte cleared, so it is never
              // negative there.
              if (keyLow >= 0L) {
                Object source = MemberResolver.field(6329482621352534747L, key).get(target);
                Object[] stateArgs = MemberResolver.noArgs();
                Method stateMethod = MemberResolver.method(6080159098641520878L, key);
                Object state;
                try {
                  state = stateMethod.invoke(source, stateArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Compared by reference with a static field's value; any other state defers the
                // batch to a retry.
                if (state != MemberResolver.field(6329454882518684186L, key).get(null)) {
                  retry = true;
                }
                else {
                  target = (PluginHost) MemberResolver.field(6274154016490999140L, key).get(this);
                  Object[] applyArgs = MemberResolver.args(ids, applyKey);
                  Method applyMethod = MemberResolver.method(6274293470977993477L, key);
                  try {
                    applyMethod.invoke(target, applyArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  resetBusy = keyHigh >= 0;
                }
              }
              else {
                resetBusy = keyHigh >= 0;
              }
            }
          }
          catch (Throwable failure) {
            // A failure after claiming the flag first releases it with false and then propagates,
            // so a failed run does not leave it held.
            Object flag = MemberResolver.field(6274233594842335994L, key).get(this);
            Object[] resetArgs = MemberResolver.args(false);
            Method resetMethod = MemberResolver.method(6076071336196719841L, key);
            try {
              resetMethod.invoke(flag, resetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw failure;
          }
          if (resetBusy) {
            Object flag = MemberResolver.field(6274233594842335994L, key).get(this);
            Object[] resetArgs = MemberResolver.args(false);
            Method resetMethod = MemberResolver.method(6076071336196719841L, key);
            try {
              resetMethod.invoke(flag, resetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      catch (Throwable failure) {
        // On failure, ids marked for retry are handed back only when keyHigh is non-negative, and
        // the original failure is rethrown afterwards.
        if (keyHigh >= 0 && retry) {
          Object[] retryArgs = MemberResolver.args(retryKey, ids);
          Method retryMethod = MemberResolver.method(6274111001402122138L, key);
          try {
            retryMethod.invoke(this, retryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        throw failure;
      }
      // The normal-path retry depends on the sign of keyLow, whereas the failure-path retry above
      // depends on keyHigh.
      if (keyLow >= 0L && retry) {
        Object[] retryArgs = MemberResolver.args(retryKey, ids);
        Method retryMethod = MemberResolver.method(6274111001402122138L, key);
        try {
          retryMethod.invoke(this, retryArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs as the delayed task: calls a keyed method with false on a flag field, snapshots and
   * clears the pending set, then processes the snapshot.
   */
  @SuppressWarnings("unchecked")
  private void flushPendingPlugins() {
    try {
      long key = 61168955084011L;
      long processKey = key ^ 0x244745f89930L;
      // Both the base key and the mask fit in 48 bits, so processKey's top byte is zero; keyHigh
      // is therefore 0 and keyLow equals processKey, and both sign checks in processPluginIds
      // pass.
      int keyHigh = (int) (processKey >>> 56);
      long keyLow = processKey << 8 >>> 8;
      Object flag = MemberResolver.field(-3592856788475266648L, key).get(this);
      Object[] flagArgs = MemberResolver.args(false);
      Method flagMethod = MemberResolver.method(-3647160370960212527L, key);
      try {
        flagMethod.invoke(flag, flagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Set<PluginId> ids;
      // Copying and clearing under one monitor means code that also synchronizes on this object
      // cannot add an id between the snapshot and the clear.
      synchronized (MemberResolver.field(-3593005020384506140L, key).get(this)) {
        ids = new HashSet<>((Set<PluginId>) MemberResolver.field(-3593005020384506140L, key).get(this));
        Object pending = MemberResolver.field(-3593005020384506140L, key).get(this);
        Object[] clearArgs = MemberResolver.noArgs();
        Method clearMethod = MemberResolver.method(-3593569707350460555L, key);
        try {
          clearMethod.invoke(pending, clearArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs outside the monitor, so the lock is held only for the copy and the clear.
      Object[] processArgs = MemberResolver.args(ids, (byte) keyHigh, keyLow);
      Method processMethod = MemberResolver.method(-3593494414959862789L, key);
      try {
        processMethod.invoke(this, processArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site and the cast is erased, so the original
    // throwable propagates unchanged and unwrapped.
    throw (T) thrown;
  }
}

/*
 * Builds a component whose constructor wires a chain of derived values, listeners and mappings
 * onto itself, then offers helpers that read, convert, move and compare those values. Every call
 * site follows the same pattern: it builds arguments with i.a, resolves a Method or a static field
 * with i.d or i.c from a constant and a key, and invokes it. It then unwraps
 * InvocationTargetException so the target's own exception propagates through sneakyThrow. Many
 * steps branch on whether AX.A() returns null. Keys travel either whole or split into a high byte
 * and a low 56-bit part, which the receiving code joins back.
 */
package com.intellij.ide.g.V.g;

import com.intellij.ide.g.D.A;
import com.jetbrains.codeWithMe.model.i;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class M extends U {
  @NotNull
  protected final com.intellij.ide.g.q D;
  protected final com.intellij.ide.g.V.X S;
  // Written and read reflectively by the listeners registered in the constructor.
  private boolean V;

  protected M(@NotNull com.intellij.ide.g.q owner, @NotNull long key, @NotNull com.intellij.ide.g.w initialValue,
              @NotNull com.intellij.ide.g.V.X provider, @NotNull com.intellij.ide.g.V.H host) {
    // The super key is the constructor key XORed with a fixed constant, and every other key below
    // is derived the same way from that one parameter, so all lookups depend on it.
    super(host, key ^ 0x429c6036b267L);
    long registerKey = key ^ 0x4eea9df32db9L;
    // Split convention: the top 8 bits go into a byte and the low 56 bits into a long. For example
    // 0x0100000000000005 splits into 1 and 5, and the receiver rebuilds it as (1 << 56) | 5.
    int registerKeyHigh = (int) (registerKey >>> 56);
    long registerKeyLow = registerKey << 8 >>> 8;
    long setKey = key ^ 0x68c095ee4a23L;
    int setKeyHigh = (int) (setKey >>> 56);
    long setKeyLow = setKey << 8 >>> 8;
    long mergeKey = key ^ 0x27415cc216d8L;
    long listenKey = key ^ 0x1197573cbca5L;
    long mapKey = key ^ 0x535e6bc1d52cL;
    // The fields are set before the try block, so reflective calls and callbacks run during
    // construction can already read them.
    D = owner;
    S = provider;
    try {
      // All calls below are resolved reflectively from numeric keys.
      Object[] args = i.a(i.c(-6994469690680466375L, key).get(null), (byte) registerKeyHigh, null, registerKeyLow);
      Method method = i.d(-6997845156025343088L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This is the same call as the previous step with the same register-key halves, but with a
      // different static field as its first argument.
      args = i.a(i.c(-7055533975899593606L, key).get(null), (byte) registerKeyHigh, null, registerKeyLow);
      method = i.d(-6997845156025343088L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Stores null in the slot named by the static field, using the set-key halves; the same
      // method later stores the initial value.
      args = i.a((byte) setKeyHigh, i.c(-6996274408210162337L, key).get(null), setKeyLow, null);
      method = i.d(-7062024596123235161L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Combines two sources into a third with the merge function below, which also records in a
      // boolean field of this instance whether the current side won.
      args = i.a(i.c(-7054327668987511687L, key).get(null), i.c(-7055533975899593606L, key).get(null), mergeKey,
          i.c(-6994469690680466375L, key).get(null),
          (BiFunction<As, As, As>) (previous, current) -> {
            try {
              long lookupKey = 123475432859031L;
              com.intellij.ide.g.q[] guard = AX.A();
              // Without an array from AX.A(), the merge just takes the current value and leaves
              // the flag untouched.
              if (guard == null) {
                return current;
              }
              // A non-null current wins and sets the flag; a null current falls back to previous
              // and clears it, so (p, null) yields p with the flag false.
              if (current != null) {
                i.c(7042854322297566755L, lookupKey).setBoolean(this, true);
                return current;
              }
              i.c(7042854322297566755L, lookupKey).setBoolean(this, false);
              return previous;
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      method = i.d(-7057201097667498026L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This listener watches the same source as the merge's first input and does nothing unless
      // the new state is null.
      args = i.a(i.c(-7054327668987511687L, key).get(null), listenKey, (Consumer<As>) state -> {
        try {
          long lookupKey = 110440193851541L;
          long applyKey = lookupKey ^ 0x755402d6b1b5L;
          int applyKeyHigh = (int) (applyKey >>> 56);
          long applyKeyLow = applyKey << 8 >>> 8;
          if (state != null) {
            return;
          }
          AX target;
          // The flag written by the merge picks which of two static AX values is passed on, so a
          // null state after a merge that kept current leads to the first choice.
          if (i.c(342038877563294497L, lookupKey).getBoolean(this)) {
            target = (AX) i.c(207901574794885173L, lookupKey).get(null);
          } else {
            target = (AX) i.c(151308766773229686L, lookupKey).get(null);
          }
          Object[] callArgs = i.a(target, (byte) applyKeyHigh, null, applyKeyLow);
          Method call = i.d(211268233310666652L, lookupKey);
          try {
            call.invoke(this, callArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = i.d(-7125444559387766883L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Maps one slot into another through this::A, so each value there becomes an AP built by the
      // instance helper A(item).
      args = i.a(i.c(-6995843208480652262L, key).get(null), i.c(-6997540887756841886L, key).get(null), mapKey,
          (Function<com.intellij.ide.g.w, AP>) this::A);
      method = i.d(-7057740573157863489L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Stores null in the slot that is later given as the input of the session mapping.
      args = i.a((byte) setKeyHigh, i.c(-6997943432582519787L, key).get(null), setKeyLow, null);
      method = i.d(-7062024596123235161L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = i.a(i.c(-6995843208480652262L, key).get(null), listenKey, (Consumer<AP>) change -> {
        try {
          long lookupKey = 57497815530869L;
          long checkKey = lookupKey ^ 0x4adf53388cabL;
          long valueKey = lookupKey ^ 0x224e881cdad8L;
          long resetKey = lookupKey ^ 0x34496936bcfL;
          int resetKeyHigh = (int) (resetKey >>> 56);
          long resetKeyLow = resetKey << 8 >>> 8;
          // Without an AX.A() array the change itself is the value, so any non-null change
          // triggers the reset. With one, the change is first asked whether to skip and, if not,
          // for the value it holds.
          com.intellij.ide.g.q[] guard = AX.A();
          Object value = change;
          if (guard != null) {
            Object[] callArgs = i.a(checkKey);
            Method call = i.d(-4681626174481407367L, lookupKey);
            boolean skip;
            try {
              skip = (Boolean) call.invoke(change, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (skip) {
              return;
            }
            callArgs = i.a(valueKey);
            call = i.d(-4682101108547106888L, lookupKey);
            try {
              value = call.invoke(change, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // A non-null value makes the set method store null, resetting the slot named by the
          // static field.
          if (value != null) {
            Object[] callArgs = i.a((byte) resetKeyHigh, i.c(-4679763370342545927L, lookupKey).get(null),
                resetKeyLow, null);
            Method call = i.d(-4894623827537040053L, lookupKey);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      method = i.d(-7125444559387766883L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A null session maps to a null Runnable. Otherwise the Runnable invokes a method on this
      // whose only argument is a key derived from a constant.
      args = i.a(i.c(-6956216518594479573L, key).get(null), i.c(-6997943432582519787L, key).get(null), mapKey,
          (Function<com.intellij.A.V.V, Runnable>) session -> {
            long sessionKey = 9674741278712L;
            return session != null ? (() -> {
              try {
                long refreshKey = 78365776038524L;
                Object[] callArgs = i.a(refreshKey ^ 0x532883d7fca3L);
                Method call = i.d(5644877471412041836L, refreshKey);
                try {
                  call.invoke(this, callArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }) : null;
          });
      method = i.d(-7057740573157863489L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The initial value enters only here, after all the earlier registration and mapping calls
      // have run.
      args = i.a((byte) setKeyHigh, i.c(-6997540887756841886L, key).get(null), setKeyLow, initialValue);
      method = i.d(-7062024596123235161L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Maps the initial-value slot to a string by calling a static method with the item, the
      // provider and the split describe key, the same parameter shape as the static String helper
      // A.
      args = i.a(i.c(-7060584247526877335L, key).get(null), i.c(-6997540887756841886L, key).get(null), mapKey,
          (Function<com.intellij.ide.g.w, String>) item -> {
            try {
              long lookupKey = 14293919437635L;
              long describeKey = lookupKey ^ 0x7caf9500f615L;
              Object[] callArgs = i.a(item, provider, (byte) (int) (describeKey >>> 56), describeKey << 8 >>> 8);
              Method call = i.d(-7536310761794375040L, lookupKey);
              try {
                return (String) call.invoke(null, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          });
      method = i.d(-7057740573157863489L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an AP for an item: one static call combines the item, a field read from this instance
   * and a derived key, and a second static call turns that into the AP returned. The constructor's
   * this::A mapping relies on this.
   */
  protected final AP<com.intellij.A.V.V> A(@NotNull com.intellij.ide.g.w item) {
    try {
      long key = 43120501525408L;
      long wrapKey = key ^ 0x386737f5b9bcL;
      Object[] args = i.a(item, i.c(707501260408724256L, key).get(this), wrapKey);
      Method method = i.d(583018386318700872L, key);
      Object wrapped;
      try {
        wrapped = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = i.a(wrapped);
      method = i.d(707611288670078010L, key);
      try {
        return (AP) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The lookup, wrap, map and final call run only when AX.A() returns an array; otherwise the
   * provider object itself goes through the cast and is returned.
   */
  @Nullable
  public static com.intellij.A.V.V A(@NotNull com.intellij.ide.g.w item, @NotNull com.intellij.ide.g.V.X provider, long key) {
    try {
      long getKey = key ^ 0x478cb0081117L;
      com.intellij.ide.g.q[] guard = AX.A();
      Object result = provider;
      if (guard != null) {
        Object[] args = i.a(item, getKey);
        Method method = i.d(-5506076903095221631L, key);
        Object found;
        try {
          found = method.invoke(provider, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = i.a(found);
        method = i.d(-5510658304928831577L, key);
        Object wrapped;
        try {
          wrapped = method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Each P produced by the lookup is turned into a V by a call on that P with the split
        // extract key.
        args = i.a((Function<com.intellij.ide.g.P, com.intellij.A.V.V>) part -> {
          try {
            long lookupKey = 14496328798799L;
            long extractKey = lookupKey ^ 0x17634d034865L;
            Object[] callArgs = i.a((byte) (int) (extractKey >>> 56), extractKey << 8 >>> 8);
            Method call = i.d(6036180851897825472L, lookupKey);
            try {
              return (com.intellij.A.V.V) call.invoke(part, callArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
        method = i.d(-5510602695977015128L, key);
        Object mapped;
        try {
          mapped = method.invoke(wrapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The last call receives a single null argument, and its result is the return value, which
        // may be null.
        args = i.a(null);
        method = i.d(-5687207609679530296L, key);
        try {
          result = method.invoke(mapped, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (com.intellij.A.V.V) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Rebuilds the full key from its halves, e.g. keyHigh 1 and keyLow 5 give 0x0100000000000005.
   * The shift pair clears any bits of keyLow above bit 55 before the OR, and the provider is then
   * asked for the item's string.
   */
  protected static String A(com.intellij.ide.g.w item, @NotNull com.intellij.ide.g.V.X provider, byte keyHigh, long keyLow) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      Object[] args = i.a(item);
      Method method = i.d(7222797925996974760L, key);
      try {
        return (String) method.invoke(provider, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Moves a value between two slots: reads the current one, converts it with a static call, stores
   * the result in the target slot, then stores null in the source slot. The converted value is
   * written before its source is cleared.
   */
  private void F(long key) {
    try {
      long getKey = key ^ 0x7394c5317036L;
      long setKey = key ^ 0x2362a1a46065L;
      int setKeyHigh = (int) (setKey >>> 56);
      long setKeyLow = setKey << 8 >>> 8;
      byte tag = (byte) setKeyHigh;
      Object target = i.c(-5426962857014808996L, key).get(null);
      Object[] args = i.a(getKey, i.c(-5430210696376873389L, key).get(null));
      Method method = i.d(-5236986970960964129L, key);
      Object current;
      try {
        current = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = i.a((com.intellij.A.V.V) current);
      method = i.d(-5427185076146783931L, key);
      Object converted;
      try {
        converted = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = i.a(tag, target, setKeyLow, converted);
      method = i.d(-5208151654699178271L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = i.a((byte) setKeyHigh, i.c(-5430210696376873389L, key).get(null), setKeyLow, null);
      method = i.d(-5208151654699178271L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reports whether the current value equals what a field of this instance returns for the owner
   * key; the current value must be non-null because equals is called on it.
   */
  boolean W_4(long key) {
    try {
      long getKey = key ^ 0x5b50c4298bbL;
      long ownerKey = key ^ 0x67a4db4dc66eL;
      Object[] args = i.a(getKey, i.c(6640698529356619433L, key).get(null));
      Method method = i.d(6908251595351670098L, key);
      Object value;
      try {
        value = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.g.w current = (com.intellij.ide.g.w) value;
      Object source = i.c(6639372233686568658L, key).get(this);
      args = i.a(ownerKey);
      method = i.d(6855812907517933429L, key);
      com.intellij.ide.g.w expected;
      try {
        expected = (com.intellij.ide.g.w) method.invoke(source, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return current.equals(expected);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the first check's result as is when key is negative, AX.A() returned null or the check
   * failed. Only otherwise does the answer come from a no-argument call on a field of this
   * instance, so on that path both must hold for true.
   */
  public boolean g(long key) {
    try {
      long checkKey = key ^ 0x4cafbf754cf2L;
      com.intellij.ide.g.q[] guard = AX.A();
      Object[] args = i.a(checkKey);
      Method method = i.d(1212074812754203957L, key);
      boolean enabled;
      try {
        enabled = (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key < 0L || guard == null || !enabled) {
        return enabled;
      }
      Object owner = i.c(1212138256691637586L, key).get(this);
      args = i.d();
      method = i.d(1207817163219851851L, key);
      try {
        return (Boolean) method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A negative high byte passes the AX.A() array itself as the call's arguments. Otherwise, when
   * that array exists, a check on this must pass or the event is dropped, and the event is stored
   * through the set method with the split set key.
   */
  void A(@NotNull byte keyHigh, long keyLow, @NotNull A event) {
    try {
      long key = (long) keyHigh << 56 | keyLow << 8 >>> 8;
      long checkKey = key ^ 0x359d7a7f76c1L;
      long setKey = key ^ 0x60de12a8fe29L;
      int setKeyHigh = (int) (setKey >>> 56);
      long setKeyLow = setKey << 8 >>> 8;
      com.intellij.ide.g.q[] guard = AX.A();
      Object[] args;
      if (keyHigh < 0) {
        args = guard;
      } else {
        if (guard != null) {
          Object[] checkArgs = i.a(checkKey);
          Method check = i.d(3089854912354561798L, key);
          boolean accepted;
          try {
            accepted = (Boolean) check.invoke(this, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted) {
            return;
          }
        }
        args = i.a((byte) setKeyHigh, i.c(3095389817215312060L, key).get(null), setKeyLow, event);
      }
      Method method = i.d(3023232656403232941L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to an unchecked type parameter lets checked exceptions pass without a throws clause.
   * The RuntimeException return type lets callers write throw sneakyThrow(...), which satisfies
   * definite-return rules although the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

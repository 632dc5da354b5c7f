/*
 * Collects the ids of plugins reported as loaded or unloaded and handles them in delayed batches
 * instead of one event at a time. Each listener callback wraps the plugin id and passes it, with a
 * derived key, to queuePlugins, which gets a delay and hands the ids to registerPlugins.
 * registerPlugins adds them to a pending set and schedules flushPendingPlugins only when the add
 * and flag results call for it. The flush copies and clears the pending set, and processPlugins
 * applies the copy to the owning host or requeues it. A busy flag keeps two passes from applying
 * at once, and every failure is rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.cache;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.jetbrains.codeWithMe.model.ReflectionBridge;
import org.jetbrains.annotations.NotNull;

// Members are reached through ReflectionBridge by hashed ids; the long key selects the lookup.
@SuppressWarnings("unchecked")
public class DynamicPluginWatcher implements DynamicPluginListener {
  /**
   * Both flags start false in the constructor, and nothing in this class reads either of them by
   * name.
   */
  private final AtomicBoolean started;
  private final AtomicBoolean stopped;

  /**
   * Set from the Set returned by a static method looked up by id, which is given a fresh HashSet
   * as its only argument.
   */
  private final Set<PluginId> pluginIds;

  /**
   * Package-private and assigned once, from the constructor argument.
   */
  final PluginHost owner;

  /**
   * Filled once by the static initializer with five interned strings, in unpacking order.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache with the same length as encryptedStrings; an entry stays null until decryptString
   * first fills it.
   */
  private static final String[] decryptedStrings;

  static {
      // Unpacks two blocks of length-prefixed chunks into strings. Each character of a chunk is
      // XORed with the salt XORed with one of seven masks picked by its position, and every chunk
      // becomes one entry of the table.
      String[] strings = new String[5];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '>';
      // Starts at -1 because the loop increments before reading. After each chunk, offset points
      // at the next length character, and the increment then steps past it.
      int offset = -1;
      int salt = 110;
      boolean secondBlock = false;
      while (true) {
          offset++;
          char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
          int pos = 0;
          do {
              int mask;
              // The mask repeats every seven characters: positions 0 and 7 share a mask, as do 1
              // and 8.
              switch (pos % 7) {
                  case 0: {
                      mask = 49;
                      break;
                  }
                  case 1: {
                      mask = 31;
                      break;
                  }
                  case 2: {
                      mask = 56;
                      break;
                  }
                  case 3: {
                      mask = 58;
                      break;
                  }
                  case 4: {
                      mask = 81;
                      break;
                  }
                  case 5: {
                      mask = 45;
                      break;
                  }
                  default: {
                      mask = 10;
                  }
              }
              // XOR undoes itself, so applying salt ^ mask again would give back the packed
              // character.
              chars[pos] = (char) (chars[pos] ^ (salt ^ mask));
              pos++;
          } while (pos < chars.length);
          // Each chunk fills the next slot, so the total number of chunks in both blocks must not
          // exceed the array length of five.
          strings[count++] = new String(chars).intern();
          offset += chunkLength;
          // More data remains, so the character at offset gives the next chunk's length.
          if (offset < packedLength) {
              chunkLength = packed.charAt(offset);
              continue;
          }
          // Both blocks are done, so the loop stops; otherwise it sets up the second block below.
          if (secondBlock) {
              break;
          }
          // the second block uses another chunk length and salt
          packed = "";
          packedLength = "".length();
          chunkLength = '\f';
          // The second block restarts at -1 for the same reason as the first.
          offset = -1;
          salt = 47;
          secondBlock = true;
      }
      encryptedStrings = strings;
      decryptedStrings = new String[5];
  }

  /**
   * Assigning the final fields inside try compiles because the catch always throws. The static
   * method that supplies pluginIds is called with a null target, and whatever it throws, checked
   * or not, leaves the constructor unchecked.
   */
  protected DynamicPluginWatcher(PluginHost owner, long key) {
    try {
      this.owner = owner;
      started = new AtomicBoolean(false);
      stopped = new AtomicBoolean(false);
      Object[] args = ReflectionBridge.args(new HashSet());
      // The lookup is selected by both the hashed id and the key passed to the constructor.
      Method method = ReflectionBridge.method(4844703138177249100L, key);
      pluginIds = (Set<PluginId>) invoke(method, null, args);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Each callback uses a fixed local key for its own lookups and passes a value derived from it to
   * the instance method it calls.
   */
  @Override
  public void pluginLoaded(final @NotNull IdeaPluginDescriptor pluginDescriptor) {
    try {
      long key = 34139970378510L;
      // The derived key is what the queueing method receives as its own key, so it can derive
      // further keys in turn.
      long queueKey = key ^ 0x7a2c432bdde2L;
      // With a null descriptor, a static method looked up by id is called with code 0;
      // pluginUnloaded passes 1 at the same point.
      if (pluginDescriptor == null) {
        Object[] errorArgs = ReflectionBridge.args(0);
        Method error = ReflectionBridge.method(-7365853669094435467L, key);
        invoke(error, null, errorArgs);
      }
      Object[] idArgs = ReflectionBridge.args(pluginDescriptor.getPluginId());
      Method wrap = ReflectionBridge.method(-7418522234488908181L, key);
      // A static method turns the single plugin id into the collection that is queued.
      Object ids = invoke(wrap, null, idArgs);
      Object[] queueArgs = ReflectionBridge.args(queueKey, ids);
      Method queue = ReflectionBridge.method(-7365277360147319627L, key);
      // The target is this, and the arguments are a long and the collection, the same shape as
      // queuePlugins(long, Set).
      invoke(queue, this, queueArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same steps as pluginLoaded, with its own fixed key, constants and error code.
   */
  @Override
  public void pluginUnloaded(@NotNull IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
    try {
      long key = 80943363877960L;
      // Derived the same way as in pluginLoaded, with a different constant.
      long queueKey = key ^ 0x2cbe8f962aa4L;
      if (pluginDescriptor == null) {
        Object[] errorArgs = ReflectionBridge.args(1);
        Method error = ReflectionBridge.method(7962766080984982067L, key);
        invoke(error, null, errorArgs);
      }
      Object[] idArgs = ReflectionBridge.args(pluginDescriptor.getPluginId());
      Method wrap = ReflectionBridge.method(7947247814316024109L, key);
      Object ids = invoke(wrap, null, idArgs);
      Object[] queueArgs = ReflectionBridge.args(queueKey, ids);
      Method queue = ReflectionBridge.method(7966605856270500851L, key);
      invoke(queue, this, queueArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Gets a delay for the batch, then passes the ids, that delay and a derived key to an instance
   * method shaped like registerPlugins.
   */
  void queuePlugins(long key, Set<? extends PluginId> ids) {
    try {
      long registerKey = key ^ 0x21ba6e3b99fdL;
      // The value read from a field of this is the object the delay method is called on.
      Object target = ReflectionBridge.field(4912254500536933802L, key).get(this);
      Object[] delayArgs = ReflectionBridge.args(ids);
      Method computeDelay = ReflectionBridge.method(4910342451946517258L, key);
      // Unboxing the Long result throws NullPointerException if the method returns null.
      long delay = (Long) invoke(computeDelay, target, delayArgs);
      Object[] registerArgs = ReflectionBridge.args(ids, delay, registerKey);
      Method register = ReflectionBridge.method(4966917676776783811L, key);
      invoke(register, this, registerArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds ids to a pending set and decides whether to schedule a flush.
   */
  void registerPlugins(Set<? extends PluginId> ids, long delay, long key) {
    try {
      long scheduleKey = key ^ 0x7b034358e922L;
      String[] flags = PluginHost.flags();
      Object pending = ReflectionBridge.field(-2461468431269433920L, key).get(this);
      Object[] addArgs = ReflectionBridge.args(ids);
      Method add = ReflectionBridge.method(-2461217611575025614L, key);
      // The Boolean result of the add decides the next steps.
      boolean result = (Boolean) invoke(add, pending, addArgs);
      // On this path a false add result returns at once, and a true one is replaced by the result
      // of marking a flag with true. For example, the first event adds, marking returns false, and
      // a flush is scheduled. A repeat of the same ids adds nothing and returns. A new id while
      // marking returns true schedules nothing.
      if (flags == null) {
        if (!result) {
          return;
        }
        Object flag = ReflectionBridge.field(-2461332564345980235L, key).get(this);
        Object[] markArgs = ReflectionBridge.args(true);
        Method mark = ReflectionBridge.method(-2415096486588875874L, key);
        result = (Boolean) invoke(mark, flag, markArgs);
      }
      // schedule a flush only if none is pending yet
      if (!result) {
        // The Runnable is bound to this instance. A static method receives the delay, a derived
        // key and the Runnable.
        Object[] scheduleArgs = ReflectionBridge.args(delay, scheduleKey, (Runnable) this::flushPendingPlugins);
        Method schedule = ReflectionBridge.method(-2507243763878914910L, key);
        invoke(schedule, null, scheduleArgs);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Applies a batch to the host only when the ids are non-empty, no other pass holds the busy
   * flag, a readiness check passes and the host state matches an expected value. In every other
   * non-empty case the outer finally puts the ids back in the queue.
   */
  private void processPlugins(Set<? extends PluginId> ids, long key) {
    try {
      // Each step gets its own key, made by XORing this method's key with a different constant.
      long readyKey = key ^ 0x6963c6d64f47L;
      long applyKey = key ^ 0x503a3552adb8L;
      long queueKey = key ^ 0x50c69aa86c04L;
      String[] flags = PluginHost.flags();
      Object[] emptyArgs = ReflectionBridge.noArgs();
      Method isEmpty = ReflectionBridge.method(3140702674650494373L, key);
      // isEmpty is called on the ids themselves, so a null set makes the reflective call throw.
      boolean empty = (Boolean) invoke(isEmpty, ids, emptyArgs);
      if (flags == null) {
        // An empty batch returns before the busy flag is touched or any requeue happens.
        if (empty) {
          return;
        }
        empty = false;
      }
      // requeue starts from the empty result, which is false on the path that got past the empty
      // check.
      boolean requeue = empty;
      try {
        Object busyFlag = ReflectionBridge.field(2895793123174112270L, key).get(this);
        Object[] lockArgs = ReflectionBridge.args(true);
        Method lock = ReflectionBridge.method(3135257365767556711L, key);
        // The busy flag is marked true, and the Boolean returned decides whether this pass
        // continues or requeues.
        boolean busy = (Boolean) invoke(lock, busyFlag, lockArgs);
        if (flags != null) {
          requeue = busy;
        }
        else if (busy) {
          // another pass is running, try again later
          requeue = true;
        }
        else {
          try {
            Object[] readyArgs = ReflectionBridge.args(readyKey);
            Method isReady = ReflectionBridge.method(2895556531884860853L, key);
            // A static readiness check takes its own derived key; a false result requeues the
            // batch.
            boolean ready = (Boolean) invoke(isReady, null, readyArgs);
            if (!ready) {
              requeue = true;
            }
            else {
              PluginHost host = (PluginHost) ReflectionBridge.field(2895680109610086830L, key).get(this);
              Object hostState = ReflectionBridge.field(3108521378791455123L, key).get(host);
              Object[] stateArgs = ReflectionBridge.noArgs();
              Method getState = ReflectionBridge.method(3135577175996107253L, key);
              Object state = invoke(getState, hostState, stateArgs);
              // The states are compared by reference, so the expected value must be the very same
              // instance, as enum constants are.
              if (state != (HostState) ReflectionBridge.field(3108427451923196583L, key).get(null)) {
                requeue = true;
              }
              else {
                // The host is read again from the same field id before the apply call.
                host = (PluginHost) ReflectionBridge.field(2895680109610086830L, key).get(this);
                Object[] applyArgs = ReflectionBridge.args(applyKey, ids);
                Method apply = ReflectionBridge.method(2891360636788607894L, key);
                // The apply method runs on the host with a derived key and the whole batch.
                invoke(apply, host, applyArgs);
              }
            }
          }
          finally {
            // Runs even if the readiness, state or apply step throws, so the busy flag is reset to
            // false and later passes are not blocked.
            Object flag = ReflectionBridge.field(2895793123174112270L, key).get(this);
            Object[] unlockArgs = ReflectionBridge.args(false);
            Method unlock = ReflectionBridge.method(3128444008840028476L, key);
            invoke(unlock, flag, unlockArgs);
          }
        }
      }
      finally {
        // Runs even when an exception is on its way out, so a batch marked for requeue is queued
        // before the exception goes on.
        if (requeue) {
          Object[] queueArgs = ReflectionBridge.args(queueKey, ids);
          Method queue = ReflectionBridge.method(2895653659477181779L, key);
          invoke(queue, this, queueArgs);
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Runs after the scheduled delay. It resets a flag, takes the pending ids, and processes them
   * outside the lock.
   */
  private void flushPendingPlugins() {
    try {
      long key = 54257730335226L;
      long processKey = key ^ 0x4bed1f31b12L;
      Object flag = ReflectionBridge.field(3692075181434377310L, key).get(this);
      Object[] resetArgs = ReflectionBridge.args(false);
      Method reset = ReflectionBridge.method(3492669049667123758L, key);
      // The flag is reset before the pending set is copied, so ids added after the copy are left
      // for a later flush.
      invoke(reset, flag, resetArgs);
      Set<PluginId> plugins;
      // The copy and the clear happen under the set's monitor, so a writer that also locks the set
      // cannot slip an id in between them.
      synchronized ((Set) ReflectionBridge.field(3691947028397949739L, key).get(this)) {
        plugins = new HashSet<>((Set<PluginId>) ReflectionBridge.field(3691947028397949739L, key).get(this));
        Object pending = ReflectionBridge.field(3691947028397949739L, key).get(this);
        Object[] clearArgs = ReflectionBridge.noArgs();
        Method clear = ReflectionBridge.method(3689132801272611039L, key);
        invoke(clear, pending, clearArgs);
      }
      // The copy is processed with a derived key outside the lock, so new ids can be added while
      // the batch is being applied.
      Object[] processArgs = ReflectionBridge.args(plugins, processKey);
      Method process = ReflectionBridge.method(3689184899909656551L, key);
      invoke(process, this, processArgs);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from a stored format string and three arguments, then always throws
   * IllegalArgumentException with it.
   */
  private static void throwFormatError(final int code) {
      long key = 70542846429885L;
      String[] flags = PluginHost.flags();
      // Each id and salt is a large constant plus a negative literal cast to char, which wraps
      // into 0 to 65535. The cast (int) key keeps the low 32 bits of the long.
      String format = decryptString(1991346510 + (char) -23168, -1991346510 + -(char) -9551, (int) key);
      Object[] args = new Object[3];
      args[0] = decryptString(1991346510 + (char) -23167, 1991346510 + (char) -11910, (int) key);
      args[1] = decryptString(1991346510 + (char) -23170, 1991346510 + (char) -2800, (int) key);
      // The third argument is chosen by code (1 or anything else) only on this path; otherwise it
      // stays null, and String.format shows a null argument as "null".
      if (flags == null) {
          if (code == 1) {
              args[2] = decryptString(1991346510 + (char) -23172, 1991346510 + (char) -21838, (int) key);
          }
          else {
              args[2] = decryptString(1991346510 + (char) -23169, 1991346510 + (char) -16899, (int) key);
          }
      }
      throw new IllegalArgumentException(String.format(format, args));
  }

  /**
   * Returns a cached string, or on the first call for an index decodes the packed entry and caches
   * it.
   */
  private static String decryptString(int id, int salt, int key) {
      // Only the low 16 bits are kept, and the result must fall in 0 to 4, or the array access
      // throws ArrayIndexOutOfBoundsException.
      int index = (id ^ key ^ 0xffffa473) & 0xffff;
      // Nothing is locked here, so two threads on a first call may both decode and store equal
      // interned strings.
      if (decryptedStrings[index] == null) {
          char[] chars = encryptedStrings[index].toCharArray();
          int shift;
          // The low byte of the first packed character picks one value from a 256-entry table,
          // with default covering 255.
          switch (chars[0] & 0xff) {
              case 0: shift = 31; break;
              case 1: shift = 3; break;
              case 2: shift = 109; break;
              case 3: shift = 128; break;
              case 4: shift = 211; break;
              case 5: shift = 68; break;
              case 6: shift = 210; break;
              case 7: shift = 175; break;
              case 8: shift = 43; break;
              case 9: shift = 145; break;
              case 10: shift = 119; break;
              case 11: shift = 123; break;
              case 12: shift = 180; break;
              case 13: shift = 73; break;
              case 14: shift = 164; break;
              case 15: shift = 139; break;
              case 16: shift = 35; break;
              case 17: shift = 206; break;
              case 18: shift = 49; break;
              case 19: shift = 183; break;
              case 20: shift = 228; break;
              case 21: shift = 116; break;
              case 22: shift = 90; break;
              case 23: shift = 166; break;
              case 24: shift = 229; break;
              case 25: shift = 248; break;
              case 26: shift = 209; break;
              case 27: shift = 149; break;
              case 28: shift = 223; break;
              case 29: shift = 91; break;
              case 30: shift = 234; break;
              case 31: shift = 131; break;
              case 32: shift = 201; break;
              case 33: shift = 66; break;
              case 34: shift = 23; break;
              case 35: shift = 13; break;
              case 36: shift = 44; break;
              case 37: shift = 64; break;
              case 38: shift = 186; break;
              case 39: shift = 2; break;
              case 40: shift = 12; break;
              case 41: shift = 27; break;
              case 42: shift = 4; break;
              case 43: shift = 26; break;
              case 44: shift = 254; break;
              case 45: shift = 108; break;
              case 46: shift = 92; break;
              case 47: shift = 154; break;
              case 48: shift = 75; break;
              case 49: shift = 165; break;
              case 50: shift = 37; break;
              case 51: shift = 135; break;
              case 52: shift = 121; break;
              case 53: shift = 42; break;
              case 54: shift = 160; break;
              case 55: shift = 50; break;
              case 56: shift = 65; break;
              case 57: shift = 96; break;
              case 58: shift = 36; break;
              case 59: shift = 187; break;
              case 60: shift = 250; break;
              case 61: shift = 78; break;
              case 62: shift = 252; break;
              case 63: shift = 235; break;
              case 64: shift = 163; break;
              case 65: shift = 179; break;
              case 66: shift = 203; break;
              case 67: shift = 29; break;
              case 68: shift = 205; break;
              case 69: shift = 25; break;
              case 70: shift = 117; break;
              case 71: shift = 236; break;
              case 72: shift = 82; break;
              case 73: shift = 22; break;
              case 74: shift = 136; break;
              case 75: shift = 19; break;
              case 76: shift = 74; break;
              case 77: shift = 185; break;
              case 78: shift = 40; break;
              case 79: shift = 118; break;
              case 80: shift = 142; break;
              case 81: shift = 47; break;
              case 82: shift = 104; break;
              case 83: shift = 245; break;
              case 84: shift = 174; break;
              case 85: shift = 189; break;
              case 86: shift = 151; break;
              case 87: shift = 159; break;
              case 88: shift = 137; break;
              case 89: shift = 212; break;
              case 90: shift = 147; break;
              case 91: shift = 219; break;
              case 92: shift = 56; break;
              case 93: shift = 106; break;
              case 94: shift = 249; break;
              case 95: shift = 125; break;
              case 96: shift = 161; break;
              case 97: shift = 197; break;
              case 98: shift = 226; break;
              case 99: shift = 53; break;
              case 100: shift = 9; break;
              case 101: shift = 152; break;
              case 102: shift = 67; break;
              case 103: shift = 168; break;
              case 104: shift = 233; break;
              case 105: shift = 153; break;
              case 106: shift = 177; break;
              case 107: shift = 11; break;
              case 108: shift = 132; break;
              case 109: shift = 133; break;
              case 110: shift = 77; break;
              case 111: shift = 199; break;
              case 112: shift = 1; break;
              case 113: shift = 20; break;
              case 114: shift = 16; break;
              case 115: shift = 129; break;
              case 116: shift = 103; break;
              case 117: shift = 69; break;
              case 118: shift = 97; break;
              case 119: shift = 79; break;
              case 120: shift = 18; break;
              case 121: shift = 195; break;
              case 122: shift = 84; break;
              case 123: shift = 181; break;
              case 124: shift = 93; break;
              case 125: shift = 122; break;
              case 126: shift = 176; break;
              case 127: shift = 80; break;
              case 128: shift = 86; break;
              case 129: shift = 141; break;
              case 130: shift = 231; break;
              case 131: shift = 182; break;
              case 132: shift = 38; break;
              case 133: shift = 8; break;
              case 134: shift = 146; break;
              case 135: shift = 58; break;
              case 136: shift = 24; break;
              case 137: shift = 220; break;
              case 138: shift = 169; break;
              case 139: shift = 71; break;
              case 140: shift = 213; break;
              case 141: shift = 59; break;
              case 142: shift = 83; break;
              case 143: shift = 55; break;
              case 144: shift = 140; break;
              case 145: shift = 21; break;
              case 146: shift = 39; break;
              case 147: shift = 107; break;
              case 148: shift = 241; break;
              case 149: shift = 155; break;
              case 150: shift = 113; break;
              case 151: shift = 62; break;
              case 152: shift = 60; break;
              case 153: shift = 32; break;
              case 154: shift = 251; break;
              case 155: shift = 188; break;
              case 156: shift = 99; break;
              case 157: shift = 17; break;
              case 158: shift = 134; break;
              case 159: shift = 10; break;
              case 160: shift = 237; break;
              case 161: shift = 157; break;
              case 162: shift = 48; break;
              case 163: shift = 5; break;
              case 164: shift = 172; break;
              case 165: shift = 45; break;
              case 166: shift = 110; break;
              case 167: shift = 148; break;
              case 168: shift = 253; break;
              case 169: shift = 87; break;
              case 170: shift = 52; break;
              case 171: shift = 227; break;
              case 172: shift = 156; break;
              case 173: shift = 171; break;
              case 174: shift = 70; break;
              case 175: shift = 54; break;
              case 176: shift = 217; break;
              case 177: shift = 101; break;
              case 178: shift = 94; break;
              case 179: shift = 138; break;
              case 180: shift = 218; break;
              case 181: shift = 214; break;
              case 182: shift = 41; break;
              case 183: shift = 170; break;
              case 184: shift = 190; break;
              case 185: shift = 232; break;
              case 186: shift = 202; break;
              case 187: shift = 242; break;
              case 188: shift = 111; break;
              case 189: shift = 46; break;
              case 190: shift = 143; break;
              case 191: shift = 14; break;
              case 192: shift = 240; break;
              case 193: shift = 130; break;
              case 194: shift = 230; break;
              case 195: shift = 196; break;
              case 196: shift = 33; break;
              case 197: shift = 224; break;
              case 198: shift = 95; break;
              case 199: shift = 114; break;
              case 200: shift = 100; break;
              case 201: shift = 105; break;
              case 202: shift = 215; break;
              case 203: shift = 63; break;
              case 204: shift = 207; break;
              case 205: shift = 88; break;
              case 206: shift = 127; break;
              case 207: shift = 246; break;
              case 208: shift = 51; break;
              case 209: shift = 184; break;
              case 210: shift = 102; break;
              case 211: shift = 98; break;
              case 212: shift = 162; break;
              case 213: shift = 204; break;
              case 214: shift = 244; break;
              case 215: shift = 192; break;
              case 216: shift = 238; break;
              case 217: shift = 158; break;
              case 218: shift = 81; break;
              case 219: shift = 193; break;
              case 220: shift = 7; break;
              case 221: shift = 76; break;
              case 222: shift = 15; break;
              case 223: shift = 255; break;
              case 224: shift = 208; break;
              case 225: shift = 30; break;
              case 226: shift = 222; break;
              case 227: shift = 85; break;
              case 228: shift = 124; break;
              case 229: shift = 247; break;
              case 230: shift = 112; break;
              case 231: shift = 167; break;
              case 232: shift = 225; break;
              case 233: shift = 194; break;
              case 234: shift = 115; break;
              case 235: shift = 191; break;
              case 236: shift = 57; break;
              case 237: shift = 34; break;
              case 238: shift = 216; break;
              case 239: shift = 150; break;
              case 240: shift = 198; break;
              case 241: shift = 6; break;
              case 242: shift = 221; break;
              case 243: shift = 61; break;
              case 244: shift = 120; break;
              case 245: shift = 28; break;
              case 246: shift = 239; break;
              case 247: shift = 243; break;
              case 248: shift = 89; break;
              case 249: shift = 126; break;
              case 250: shift = 72; break;
              case 251: shift = 144; break;
              case 252: shift = 200; break;
              case 253: shift = 0; break;
              case 254: shift = 173; break;
              default: shift = 178; break;
          }
          int mixed = salt ^ key;
          // Taking shift from a byte and adding 256 when negative keeps the key in 0 to 255. For
          // example, a low byte of 10 with a shift of 31 gives 10 - 31 + 256 = 235.
          int evenKey = (mixed & 0xff) - shift;
          if (evenKey < 0) {
              evenKey += 256;
          }
          // The odd key is built the same way from the second-lowest byte of salt ^ key.
          int oddKey = ((mixed & 0xffff) >>> 8) - shift;
          if (oddKey < 0) {
              oddKey += 256;
          }
          // Even and odd positions use separate keys. After each character, its key is rotated
          // right by three within eight bits and XORed with the decoded character, so every output
          // depends on the ones before it at the same parity. For example, a key of 1 rotates to
          // 32.
          for (int i = 0; i < chars.length; i++) {
              if (i % 2 == 0) {
                  chars[i] = (char) (chars[i] ^ evenKey);
                  evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
              }
              else {
                  chars[i] = (char) (chars[i] ^ oddKey);
                  oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
              }
          }
          // Interning the result means equal strings decoded by racing threads are the same
          // instance.
          decryptedStrings[index] = new String(chars).intern();
      }
      return decryptedStrings[index];
  }

  /**
   * Unwraps InvocationTargetException so callers see the exception the reflected method itself
   * threw. Access and argument errors from reflection propagate unchanged.
   */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so a checked exception passes through undeclared. The
    // RuntimeException return type lets callers write throw sneakyThrow(x), which ends the catch
    // path for the compiler.
    throw (T) thrown;
  }
}

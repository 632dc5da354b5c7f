/*
 * Manages a set of entries keyed by objects of type w and answers queries about them: the current
 * value, per-entry P results, names, item collections, and an asynchronous initialization pass.
 * The constructor rejects a null policy or handler, stores its arguments, and then fills a table
 * from an iterator it obtains from the server. Almost every step runs as a Method picked by a long
 * constant plus the caller's key, called through invoke, so the key passed in decides which code
 * runs and how results are read. Many branches also test AY.g() once at method entry and take a
 * shorter path when it returns non-null. Strings for error messages come from a packed table that
 * is unpacked once in the static initializer and then decoded lazily, one slot at a time, by
 * decodeString.
 */
package com.intellij.ide.g.g;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.i;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public class x extends C implements com.intellij.ide.g.V.X {
  @NlsSafe
  private final String title;
  private final com.intellij.ide.g.w actionHandler;
  @NotNull
  private final com.intellij.ide.g.V.Aq policy;
  @NotNull
  private final com.intellij.ide.g.V.v handler;
  private final com.intellij.ide.g.v context;
  private final com.intellij.ide.g.w root;
  /**
   * Starts empty for every instance; the shown code never reads or writes this map directly, only
   * through the reflective calls below.
   */
  private final Map<com.intellij.ide.g.w, b> entries = new HashMap<>();
  /**
   * Package-private and assigned before the try block in the constructor, so it is set even if a
   * later reflective step throws.
   */
  final Ad server;
  /**
   * Filled once by the static initializer; each slot holds one unpacked but not yet decoded
   * string.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot stays null until decodeString first decodes it,
   * and after that the cached interned string is returned.
   */
  private static final String[] decodedStrings;

  static {
    // The array size of 10 bounds how many parts the two packed literals may hold between them; an
    // eleventh part would overflow it.
    String[] strings = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = ""
            .length();
    // Length of the first part; every later part's length is read from the char that follows the
    // part before it.
    char partLength = '>';
    // Starts one before the data because the loop increments it before each substring, so each
    // part begins just after its length char.
    int position = -1;
    int key = 59;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with a period of seven, so index 9 uses the same mask as index 2; it is
        // then combined with the key by XOR before being applied to the char.
        switch (index % 7) {
          case 0:
            mask = 102;
            break;
          case 1:
            mask = 20;
            break;
          case 2:
            mask = 90;
            break;
          case 3:
            mask = 30;
            break;
          case 4:
            mask = 58;
            break;
          case 5:
            mask = 67;
            break;
          default:
            mask = 123;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal unpacked parts share a single String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the part just read; if data remains, the next char is the length of the
      // following part and the loop continues.
      if ((position += partLength) < packedLength) {
        partLength = packed.charAt(position);
        continue;
      }
      // Both literals have been consumed, so unpacking stops here.
      if (lastPart) {
        break;
      }
      // the second packed literal uses another key
      lastPart = true;
      packed = "";
      packedLength = ""
              .length();
      // Fresh state for the second literal: its own first-part length, a position reset to one
      // before the start, and a different key.
      partLength = '\u001a';
      position = -1;
      key = 48;
    }
    encodedStrings = strings;
    // Created empty so that decodeString can fill slots on demand.
    decodedStrings = new String[10];
  }

  x(Ad server, String title, @NotNull com.intellij.ide.g.w actionHandler, @NotNull com.intellij.ide.g.V.Aq policy,
    com.intellij.ide.g.V.v handler, @NlsContexts.DetailedDescription long key,
    @NlsContexts.DetailedDescription com.intellij.ide.g.v context, String description) {
    super(server, description);
    // Each derived key is the caller's key XORed with a fixed constant; the prefix and suffix
    // split is explained on the next two lines.
    long outerKey = key ^ 0xcb593e0635dL;
    // The top 8 bits become a byte prefix and the low 56 bits a suffix, so for a value
    // 0x0100000000000005 the prefix is 1 and the suffix is 5.
    int outerPrefix = (int) (outerKey >>> 56);
    long outerSuffix = outerKey << 8 >>> 8;
    long rootKey = key ^ 0x607b65713d01L;
    int rootPrefix = (int) (rootKey >>> 56);
    long rootSuffix = rootKey << 8 >>> 8;
    long pluginKey = key ^ 0x231e94993008L;
    // AY.g() is read once and decides below whether the table-filling loop repeats.
    String flag = AY.g();
    // Both checks run before any field is assigned; code 0 belongs to the policy and code 1 to the
    // handler.
    if (policy == null) {
      throwError(0);
    }
    if (handler == null) {
      throwError(1);
    }
    this.server = server;
    try {
      this.title = title;
      this.actionHandler = actionHandler;
      this.policy = policy;
      this.handler = handler;
      this.context = context;
      // A reflective call on the server, with the split key, yields an intermediate object; a
      // second call on that object, with the other split key, yields the root.
      Object[] args = i.a((byte) outerPrefix, outerSuffix);
      Method method = i.d(-6436703155914978208L, key);
      Object outer = invoke(method, server, args);
      args = i.a((byte) rootPrefix, rootSuffix);
      method = i.d(-6445596336354025211L, key);
      this.root = (com.intellij.ide.g.w) invoke(method, outer, args);
      // The object read from the server supplies the iterator that drives the loop below.
      Object producers = i.c(-6443498249057563059L, key).get(server);
      args = i.d();
      method = i.d(-6473609111635229131L, key);
      Iterator iterator = (Iterator) invoke(method, producers, args);
      // Each pass asks the iterator for another element and returns from the constructor when
      // there is none. The loop repeats only while AY.g() returned null; otherwise it stops after
      // one element.
      do {
        args = i.d();
        method = i.d(-6478537001969481681L, key);
        boolean hasNext = (Boolean) invoke(method, iterator, args);
        if (!hasNext) {
          return;
        }
        args = i.d();
        method = i.d(-6478452399031948793L, key);
        // For each element, a value is derived from it with pluginKey, and the pair (derived
        // value, element) is passed to a method invoked on an object read from this instance.
        b binding = (b) invoke(method, iterator, args);
        Object bindings = i.c(-6438076446545487350L, key).get(this);
        args = i.a(pluginKey);
        method = i.d(-6444095813634949995L, key);
        Object plugin = invoke(method, binding, args);
        args = i.a(plugin, binding);
        method = i.d(-6421392816082344532L, key);
        invoke(method, bindings, args);
      } while (flag == null);
    }
    catch (Throwable thrown) {
      // invoke has already unwrapped reflection failures, so the thrown value is the callee's own
      // throwable, and rethrowUnchecked passes it on unchanged.
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the stored value when it is non-null or when AY.g() returned non-null. Otherwise it
   * falls back to a reflective call on this instance made with a key derived from the caller's
   * key.
   */
  @Override
  public com.intellij.ide.g.w g(long key) {
    try {
      long fallbackKey = key ^ 0x2b5c838094c4L;
      String flag = AY.g();
      com.intellij.ide.g.w value = (com.intellij.ide.g.w) i.c(939581020700483757L, key).get(this);
      if (flag != null || value != null) {
        return value;
      }
      Object[] args = i.a(fallbackKey);
      Method method = i.d(942981911301384468L, key);
      return (com.intellij.ide.g.w) invoke(method, this, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the value read through the key. When the key is 0 or positive and that value is null,
   * a static method is invoked first with the code 2.
   */
  @Override
  @NotNull
  public com.intellij.ide.g.V.Aq A_5(long key) {
    try {
      com.intellij.ide.g.V.Aq value = (com.intellij.ide.g.V.Aq) i.c(-8498454163938321495L, key).get(this);
      // A negative key skips the null check and returns whatever was read, including null.
      if (key >= 0L && value == null) {
        Object[] args = i.a(2);
        Method method = i.d(-8497203764768414932L, key);
        invoke(method, null, args);
      }
      return value;
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Same pattern as A_5 but with code 3, and the check runs only for a strictly positive key: with
   * key 0 a null value is returned without the extra call.
   */
  @Override
  @NotNull
  public com.intellij.ide.g.V.v A(long key) {
    try {
      com.intellij.ide.g.V.v value = (com.intellij.ide.g.V.v) i.c(3918677611604193694L, key).get(this);
      if (key > 0L && value == null) {
        Object[] args = i.a(3);
        Method method = i.d(3926459993353379650L, key);
        invoke(method, null, args);
      }
      return value;
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * A single reflective read of a value from this instance, cast to w.
   */
  @Override
  public com.intellij.ide.g.w A_8(long key) {
    try {
      return (com.intellij.ide.g.w) i.c(-7363692176636956872L, key).get(this);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Reads an object from this instance, calls a no-argument method on it, and passes that result
   * to a static method whose return value is the Collection returned here.
   */
  @Override
  public Collection A_9(long key) {
    try {
      Object owner = i.c(-6011120556564099015L, key).get(this);
      Object[] args = i.d();
      Method method = i.d(-6014427750559153287L, key);
      Object values = invoke(method, owner, args);
      args = i.a(values);
      method = i.d(-6014529896143037158L, key);
      return (Collection) invoke(method, null, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Builds a P for the given plugin. When the plugin equals the current value, the P comes from an
   * object held by this instance. Otherwise the plugin is looked up among the bindings, and null
   * is returned when no binding exists.
   */
  @Override
  public com.intellij.ide.g.P A(com.intellij.ide.g.w plugin, long key) {
    try {
      // Each derived key is the caller's key XORed with its own constant; those passed as prefix
      // and suffix are split into their top byte and low 56 bits.
      long currentKey = key ^ 0x5d3424073b37L;
      long defaultKey = key ^ 0x52509f7e671dL;
      int defaultPrefix = (int) (defaultKey >>> 56);
      long defaultSuffix = defaultKey << 8 >>> 8;
      long taskKey = key ^ 0x5a5c90d52cceL;
      long ownerKey = key ^ 0x75908754d183L;
      int ownerPrefix = (int) (ownerKey >>> 56);
      long ownerSuffix = ownerKey << 8 >>> 8;
      long enabledKey = key ^ 0x19014810e981L;
      int enabledPrefix = (int) (enabledKey >>> 56);
      long enabledSuffix = enabledKey << 8 >>> 8;
      long entryKey = key ^ 0x5f765274d117L;
      String flag = AY.g();
      // When AY.g() returned non-null, the lookup is skipped and the plugin argument itself is
      // cast to b below.
      Object found = plugin;
      if (flag == null) {
        Object[] args = i.a(currentKey);
        Method method = i.d(-6708864372426717465L, key);
        com.intellij.ide.g.w current = (com.intellij.ide.g.w) invoke(method, this, args);
        // Uses equals, so a distinct object that compares equal to the current value also takes
        // the default path.
        if (found.equals(current)) {
          Object defaults = i.c(-6708247890159534879L, key).get(this);
          args = i.a((byte) defaultPrefix, defaultSuffix);
          method = i.d(-6706877510819035104L, key);
          return (com.intellij.ide.g.P) invoke(method, defaults, args);
        }
        Object bindings = i.c(-6708387141312389558L, key).get(this);
        args = i.a(plugin);
        method = i.d(-6721263334977729143L, key);
        found = invoke(method, bindings, args);
      }
      b binding = (b) found;
      // From the binding, a task is read, an owner object is obtained, and a boolean is read from
      // that owner; these become the task and final flag of the new P, with true fixed in between.
      if (binding != null) {
        Object[] args = i.a(taskKey);
        Method method = i.d(-6706749448454162043L, key);
        com.intellij.ide.g.Z task = (com.intellij.ide.g.Z) invoke(method, binding, args);
        args = i.a((byte) ownerPrefix, ownerSuffix);
        method = i.d(-6708908708252893074L, key);
        Object owner = invoke(method, binding, args);
        args = i.a((byte) enabledPrefix, enabledSuffix);
        method = i.d(-6708518234613842555L, key);
        boolean enabled = (Boolean) invoke(method, owner, args);
        return new com.intellij.ide.g.P(plugin, entryKey, task, true, enabled);
      }
      return null;
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Looks the plugin up among the bindings. For a positive key with AY.g() null, a missing binding
   * gives false and a present one gives the boolean read from it.
   */
  @Override
  public boolean A(long key, com.intellij.ide.g.w plugin) {
    try {
      long enabledKey = key ^ 0x5fa63121f401L;
      int enabledPrefix = (int) (enabledKey >>> 56);
      long enabledSuffix = enabledKey << 8 >>> 8;
      String flag = AY.g();
      Object bindings = i.c(4908167483158444208L, key).get(this);
      Object[] args = i.a(plugin);
      Method method = i.d(4918796906752469875L, key);
      b binding = (b) invoke(method, bindings, args);
      Object result = binding;
      // Only a positive key reaches the boolean read; otherwise the looked-up binding itself is
      // cast to Boolean on return.
      if (key > 0L) {
        if (flag == null && binding == null) {
          return false;
        }
        args = i.a((byte) enabledPrefix, enabledSuffix);
        method = i.d(4908806558715467764L, key);
        result = invoke(method, binding, args);
      }
      return (Boolean) result;
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns the collection for the plugin. The entry comes from the object held by this instance
   * when the plugin is the current value, and from the bindings otherwise.
   */
  @Override
  @NotNull
  public Collection A_10(long key, com.intellij.ide.g.w plugin) {
    try {
      long currentKey = key ^ 0x60bdf8965319L;
      long itemsKey = key ^ 0x4aac619d2c01L;
      String flag = AY.g();
      p entry;
      // The labeled block lets the current-value branch leave with entry already set while the
      // other branch falls through to the cast below.
      lookup:
      {
        Object found = plugin;
        if (flag == null) {
          Object[] args = i.a(currentKey);
          Method method = i.d(-3833848697219043639L, key);
          com.intellij.ide.g.w current = (com.intellij.ide.g.w) invoke(method, this, args);
          if (found.equals(current)) {
            Object outer = i.c(-3834329527302515505L, key).get(this);
            entry = (p) i.c(-3821580598905860904L, key).get(outer);
            break lookup;
          }
          Object bindings = i.c(-3834470961892575644L, key).get(this);
          args = i.a(plugin);
          method = i.d(-3848472037977037401L, key);
          found = invoke(method, bindings, args);
        }
        entry = (p) found;
      }
      Object value = entry;
      Collection collection;
      // With a negative key the entry is returned as the collection itself, and the null check at
      // the end is skipped.
      if (key < 0L) {
        collection = (Collection) value;
      }
      else if (flag != null || value != null) {
        Object[] args = i.a(itemsKey);
        Method method = i.d(-3822681493140367790L, key);
        collection = (Collection) invoke(method, value, args);
      }
      else {
        Object[] args = i.d();
        Method method = i.d(-3843424742636959726L, key);
        collection = (List) invoke(method, null, args);
      }
      // For a key of 0 or more, a null collection triggers a static call with code 4 before
      // returning.
      if (key >= 0L && collection == null) {
        Object[] args = i.a(4);
        Method method = i.d(-3833798036376804364L, key);
        invoke(method, null, args);
      }
      return collection;
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Updates the plugin's entry with the task and then returns a freshly computed P for the plugin
   * through a method on this instance. When no entry is found and the key is positive, nothing is
   * updated and only that final P is returned.
   */
  @Override
  public com.intellij.ide.g.P A(com.intellij.ide.g.w plugin, long key, com.intellij.ide.g.Z task) {
    try {
      long currentKey = key ^ 0x2ce8853b1ad8L;
      long readyKey = key ^ 0x4a0bcef86614L;
      long idKey = key ^ 0x2ddecd014735L;
      long buildKey = key ^ 0x52f3d5fae1c0L;
      long refreshKey = key ^ 0x550021c5a57fL;
      long bindingKey = key ^ 0x62d4070033bL;
      long descriptorKey = key ^ 0x3807eacf8f45L;
      long resolveKey = key ^ 0x6539f2b112ffL;
      long acceptedKey = key ^ 0x397268bd9ab0L;
      int acceptedPrefix = (int) (acceptedKey >>> 56);
      long acceptedSuffix = acceptedKey << 8 >>> 8;
      long recordKey = key ^ 0x1aec2d6e23cbL;
      long applyKey = key ^ 0x65a9a7291da8L;
      long notifyKey = key ^ 0x3e77064f12d7L;
      long resultKey = key ^ 0x71dca13c21efL;
      String flag = AY.g();
      Object[] args = i.a(currentKey);
      Method method = i.d(-9004346325499156728L, key);
      com.intellij.ide.g.w current = (com.intellij.ide.g.w) invoke(method, this, args);
      // Computed once and reused below, both to choose where the entry is read from and to decide
      // whether the recording step runs.
      boolean isCurrent = plugin.equals(current);
      p entry;
      if (isCurrent) {
        Object outer = i.c(-9004677209931457266L, key).get(this);
        entry = (p) i.c(-8991919461437258471L, key).get(outer);
      }
      else {
        Object bindings = i.c(-9004819170101362779L, key).get(this);
        args = i.a(plugin);
        method = i.d(-8982931627890463642L, key);
        entry = (p) invoke(method, bindings, args);
      }
      // Every early exit from the update logic breaks out of this label, so the closing call that
      // builds the P always runs.
      update:
      if (key < 0L || entry != null) {
        // Initially tests the task's type; the line after the g4 branch overwrites it with whether
        // the entry is a b, which picks the branch used to compute the state below.
        boolean isBinding = task instanceof g4;
        // For a g4 task with a positive key and AY.g() null, none of the state and apply steps
        // run. Instead there is a readiness check, an id check for a non-current plugin, and a
        // call that receives the entry together with the application's build time; a refresh
        // follows only when that call returns true.
        if (key > 0L && flag == null) {
          if (isBinding) {
            Object outer = i.c(-9004677209931457266L, key).get(this);
            args = i.a(readyKey);
            method = i.d(-8976043107934522246L, key);
            if (!(Boolean) invoke(method, outer, args)) {
              break update;
            }
            if (!isCurrent) {
              outer = i.c(-9004677209931457266L, key).get(this);
              args = i.a(idKey);
              method = i.d(-8977052410463256316L, key);
              Object id = invoke(method, plugin, args);
              args = i.a(id);
              method = i.d(-8991454937300978713L, key);
              if (!(Boolean) invoke(method, outer, args)) {
                break update;
              }
            }
            outer = i.c(-9004677209931457266L, key).get(this);
            // The build time comes from ApplicationInfoImpl.getShadowInstance() and is converted
            // to a Date through its epoch milliseconds.
            args = i.a(entry, buildKey, new Date(ApplicationInfoImpl.getShadowInstance()
                                                   .getBuildTime().toInstant()
                                                   .toEpochMilli()));
            method = i.d(-8989792355316825931L, key);
            if ((Boolean) invoke(method, outer, args)) {
              outer = i.c(-9004677209931457266L, key).get(this);
              args = i.a(refreshKey);
              method = i.d(-9004750925195449221L, key);
              invoke(method, outer, args);
            }
            break update;
          }
          isBinding = entry instanceof b;
        }
        Object outer = i.c(-9004677209931457266L, key).get(this);
        Au state;
        // An entry of type b is passed directly with the task; any other entry first yields a
        // descriptor, which is then passed with the task.
        if (isBinding) {
          args = i.a(bindingKey, (b) entry, task, null);
          method = i.d(-9004093287377632639L, key);
          state = (Au) invoke(method, outer, args);
        }
        else {
          args = i.a(descriptorKey);
          method = i.d(-9003269575727972739L, key);
          Object descriptor = invoke(method, entry, args);
          args = i.a(descriptor, task, resolveKey);
          method = i.d(-8992886546354761711L, key);
          state = (Au) invoke(method, outer, args);
        }
        args = i.a((byte) acceptedPrefix, acceptedSuffix);
        method = i.d(-8991651307340204830L, key);
        // The rest of the update runs only when the computed state passes the check made with the
        // accepted key pair.
        if ((Boolean) invoke(method, state, args)) {
          args = i.d();
          method = i.d(-8954974374712097291L, key);
          com.intellij.A.V.V license = (com.intellij.A.V.V) invoke(method, task, args);
          // With key 0 this branch is entered but the inner key <= 0 test skips the record and
          // apply steps, so only the notify and refresh calls run; a positive key runs all steps.
          if (key >= 0L) {
            if (flag == null) {
              apply:
              {
                // A reference comparison against a static value read through the key; the history
                // entry is written only for the current plugin, in that state, and with a non-null
                // value from the task.
                if (isCurrent && state == (Au) i.c(-9005421557899033874L, key).get(null)) {
                  if (key <= 0L) {
                    break apply;
                  }
                  if (license != null) {
                    outer = i.c(-9004677209931457266L, key).get(this);
                    Object history = i.c(-9005960296585462931L, key).get(outer);
                    args = i.a(idKey);
                    method = i.d(-8977052410463256316L, key);
                    Object id = invoke(method, plugin, args);
                    // The history call receives the plugin's id, the value read from the task, and
                    // the current time.
                    args = i.a(recordKey, id, license, new Date());
                    method = i.d(-8995210648178229014L, key);
                    invoke(method, history, args);
                  }
                }
                // Runs for every plugin that reaches this block, not only the current one, and
                // passes true along with the task.
                args = i.a(applyKey, task, true);
                method = i.d(-8992830206584646658L, key);
                invoke(method, entry, args);
              }
              outer = i.c(-9004677209931457266L, key).get(this);
              args = i.a(true, null, notifyKey);
              method = i.d(-9006068369201599515L, key);
              invoke(method, outer, args);
            }
            // Runs whenever the key is 0 or more and the state was accepted, even when AY.g() is
            // non-null and the apply and notify steps were skipped.
            outer = i.c(-9004677209931457266L, key).get(this);
            args = i.a(refreshKey);
            method = i.d(-9004750925195449221L, key);
            invoke(method, outer, args);
          }
        }
      }
      args = i.a(plugin, resultKey);
      method = i.d(-9003974986360868037L, key);
      return (com.intellij.ide.g.P) invoke(method, this, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Returns a name for the plugin using a fixed internal key rather than one supplied by the
   * caller. The current plugin uses a value stored on this instance, a bound plugin uses its
   * descriptor's name, and anything still null falls back to a reflective call on the plugin.
   */
  @Override
  public String A(com.intellij.ide.g.w plugin) {
    try {
      long key = 75881438200178L;
      long currentKey = key ^ 0x40ebe3fcd94eL;
      long descriptorKey = key ^ 0x684f40af33faL;
      int descriptorPrefix = (int) (descriptorKey >>> 56);
      long descriptorSuffix = descriptorKey << 8 >>> 8;
      long nameKey = key ^ 0x501f6759827fL;
      long fallbackKey = key ^ 0x1d62bcf0c31cL;
      String flag = AY.g();
      String name = null;
      lookup:
      {
        Object found = plugin;
        if (flag == null) {
          Object[] args = i.a(currentKey);
          Method method = i.d(4655682676584391838L, key);
          com.intellij.ide.g.w current = (com.intellij.ide.g.w) invoke(method, this, args);
          // As elsewhere, equals decides whether the plugin counts as the current one.
          if (found.equals(current)) {
            name = (String) i.c(4656071071969943399L, key).get(this);
            break lookup;
          }
          Object bindings = i.c(4656186207963528243L, key).get(this);
          args = i.a(plugin);
          method = i.d(4665829562833203184L, key);
          found = invoke(method, bindings, args);
        }
        b binding = (b) found;
        // Leaving with name still null sends control to the fallback on the plugin.
        if (flag == null && binding == null) {
          break lookup;
        }
        Object[] args = i.a((byte) descriptorPrefix, descriptorSuffix);
        Method method = i.d(4655656368789004823L, key);
        Object descriptor = invoke(method, binding, args);
        args = i.a(nameKey);
        method = i.d(4656124141557023412L, key);
        name = (String) invoke(method, descriptor, args);
      }
      // A non-null AY.g() result returns name as is, even if it is null.
      if (flag != null || name != null) {
        return name;
      }
      Object[] args = i.a(fallbackKey);
      Method method = i.d(4680596063776914108L, key);
      return (String) invoke(method, plugin, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Works through the plugin's items in two passes and then makes a closing call with doneKey on
   * an object held by this instance. The catch block makes the same call before rethrowing, so the
   * closing call runs on both normal and failing exits, like a finally block.
   */
  @Override
  public void A_11(com.intellij.ide.g.w plugin, long key) {
    try {
      long itemsKey = key ^ 0x7e5aeaa4c399L;
      long prepareKey = key ^ 0x1bc4594b9d04L;
      int preparePrefix = (int) (prepareKey >>> 56);
      long prepareSuffix = prepareKey << 8 >>> 8;
      long removeKey = key ^ 0x38e4aa666be5L;
      long keepKey = key ^ 0x17de5f99587eL;
      int keepPrefix = (int) (keepKey >>> 56);
      long keepSuffix = keepKey << 8 >>> 8;
      long replaceKey = key ^ 0x320f97098a58L;
      long doneKey = key ^ 0x670fb6cc2f27L;
      String flag = AY.g();
      try {
        // The items come from a method on this instance that is called with the plugin.
        Object[] args = i.a(itemsKey, plugin);
        Method method = i.d(671374872504535196L, key);
        Collection items = (Collection) invoke(method, this, args);
        args = i.d();
        method = i.d(711962153575772893L, key);
        Object cursor = (Iterator) invoke(method, items, args);
        Object hasNext = null;
        boolean checked;
        // first pass over the items; failures of single items are ignored
        scan:
        while (true) {
          args = i.d();
          method = i.d(711711531066795992L, key);
          boolean more = (Boolean) invoke(method, cursor, args);
          Object element = null;
          boolean exhausted;
          if (more) {
            args = i.d();
            method = i.d(711838019329967600L, key);
            element = invoke(method, cursor, args);
            exhausted = false;
          }
          else {
            exhausted = true;
          }
          // The inner loop serves as a state machine: not exhausted means an element is waiting,
          // exhausted means the iterator has ended.
          while (true) {
            if (!exhausted) {
              com.intellij.ide.g.Z task = (com.intellij.ide.g.Z) element;
              boolean failed = false;
              try {
                args = i.a((byte) preparePrefix, prepareSuffix);
                method = i.d(671429360303659952L, key);
                invoke(method, task, args);
              }
              catch (Throwable e) {
                failed = true;
              }
              if (!failed) {
                hasNext = flag;
                if (key <= 0L) {
                  checked = true;
                  break scan;
                }
                if (hasNext != null) {
                  checked = false;
                  break scan;
                }
              }
              if (flag != null) {
                exhausted = true;
                continue;
              }
              continue scan;
            }
            args = i.d();
            method = i.d(711962153575772893L, key);
            element = (Iterator) invoke(method, items, args);
            if (key <= 0L) {
              exhausted = false;
              continue;
            }
            cursor = element;
            checked = false;
            break scan;
          }
        }
        // second pass: remove the items until one has to be replaced
        while (true) {
          // checked false means the next element's availability must be fetched before it is used;
          // this keeps one hasNext call per element.
          if (!checked) {
            args = i.d();
            method = i.d(711711531066795992L, key);
            hasNext = invoke(method, cursor, args);
            checked = true;
            continue;
          }
          if (!(Boolean) hasNext) {
            break;
          }
          args = i.d();
          method = i.d(711838019329967600L, key);
          com.intellij.ide.g.Z task = (com.intellij.ide.g.Z) invoke(method, cursor, args);
          args = i.a(removeKey);
          method = i.d(678508939922417916L, key);
          invoke(method, task, args);
          args = i.d();
          method = i.d(712052869729537965L, key);
          com.intellij.A.V.V license = (com.intellij.A.V.V) invoke(method, task, args);
          if (flag != null) {
            return;
          }
          Object keep = license;
          if (key > 0L) {
            if (license == null) {
              checked = false;
              continue;
            }
            args = i.a((byte) keepPrefix, keepSuffix);
            method = i.d(665090267621662819L, key);
            keep = invoke(method, keep, args);
          }
          if (!(Boolean) keep) {
            args = i.a(plugin, replaceKey, task);
            method = i.d(671463466576369848L, key);
            invoke(method, this, args);
            if (key >= 0L) {
              break;
            }
            return;
          }
          checked = false;
        }
      }
      catch (Throwable e) {
        Object outer = i.c(671256001050269526L, key).get(this);
        Object[] args = i.a(doneKey);
        Method method = i.d(671177845192746531L, key);
        invoke(method, outer, args);
        throw e;
      }
      Object outer = i.c(671256001050269526L, key).get(this);
      Object[] args = i.a(doneKey);
      Method method = i.d(671177845192746531L, key);
      invoke(method, outer, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Schedules initialize(reset) to run on the shared application executor, so the caller does not
   * wait for it. A non-null AY.g() result returns before anything is scheduled.
   */
  @Override
  public void A(long key, boolean reset) {
    try {
      String flag = AY.g();
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      if (flag != null) {
        return;
      }
      // When reset is requested and the startup flag is still pending, it is completed with false
      // before the background work starts, so waiters on it are released.
      if (reset && (key < 0L || isInitialStart != null) && !isInitialStart.isCompleted()) {
        isInitialStart.complete(false);
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The lambda captures reset, so the background run follows the same branch the caller chose.
      Object[] args = i.a((Runnable) () -> initialize(reset));
      Method method = i.d(8547673189740163913L, key);
      invoke(method, appExecutorService, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Background step: starts progress on the object held by this instance, then either resets at
   * once (reset true) or checks the state's value before filtering and saving. The finish call at
   * the end runs after the save attempt on both normal and failing exits, but not on the early
   * reset returns.
   */
  private void initialize(boolean reset) {
    try {
      long key = 131568562986241L;
      long progressKey = key ^ 0x77d3b9fc2c31L;
      int progressPrefix = (int) (progressKey >>> 56);
      long progressSuffix = progressKey << 8 >>> 8;
      long startKey = key ^ 0x102d1e2fd558L;
      long resetKey = key ^ 0x57227a677272L;
      long stateKey = key ^ 0x7d25efdb1917L;
      int statePrefix = (int) (stateKey >>> 56);
      long stateSuffix = stateKey << 8 >>> 8;
      long licenseKey = key ^ 0x6de54cf1c72bL;
      int licensePrefix = (int) (licenseKey >>> 56);
      long licenseSuffix = licenseKey << 8 >>> 8;
      long supportedKey = key ^ 0x7b7819098dc3L;
      int supportedPrefix = (int) (supportedKey >>> 56);
      long supportedSuffix = supportedKey << 8 >>> 8;
      long productKey = key ^ 0x11eb194a474bL;
      int productPrefix = (int) (productKey >>> 56);
      long productSuffix = productKey << 8 >>> 8;
      long codeKey = key ^ 0x73771c9818d0L;
      long registerKey = key ^ 0x18d228fe1a51L;
      long filterKey = key ^ 0x60ded7d64d32L;
      long saveKey = key ^ 0x345cad7d4915L;
      long failKey = key ^ 0x396061304025L;
      long finishKey = key ^ 0x42d3eafbc39aL;
      String flag = AY.g();
      Object outer = i.c(-2527175384908987669L, key).get(this);
      Object[] args = i.a((byte) progressPrefix, progressSuffix);
      Method method = i.d(-2526074802674132237L, key);
      Object progress = invoke(method, outer, args);
      args = i.a(startKey);
      method = i.d(-2526422790319342214L, key);
      invoke(method, progress, args);
      // With reset requested and AY.g() null, the reset call runs and the method returns without
      // the finish call at the end.
      if (flag == null && reset) {
        outer = i.c(-2527175384908987669L, key).get(this);
        args = i.a(resetKey);
        method = i.d(-2535803594046053903L, key);
        invoke(method, outer, args);
        return;
      }
      // isLocalTask is reused twice: to check the state's value here and as the filter passed to
      // the save step below.
      Predicate predicate = (Predicate<com.intellij.A.V.V>) x::isLocalTask;
      outer = i.c(-2527175384908987669L, key).get(this);
      args = i.a((byte) statePrefix, stateSuffix);
      method = i.d(-2529249455522826710L, key);
      com.intellij.ide.g.P state = (com.intellij.ide.g.P) invoke(method, outer, args);
      args = i.a((byte) licensePrefix, licenseSuffix);
      method = i.d(-2555045090752923762L, key);
      com.intellij.A.V.V license = (com.intellij.A.V.V) invoke(method, state, args);
      if (flag == null) {
        // The check passes only when the state's value is non-null and passes isLocalTask. It then
        // needs either registration in the registry to return true, or the supported check to
        // return false, in which case it passes without registration.
        boolean accepted = false;
        if (license != null) {
          args = i.a(license);
          method = i.d(-2525997192733038406L, key);
          if ((Boolean) invoke(method, predicate, args)) {
            args = i.a((byte) supportedPrefix, supportedSuffix);
            method = i.d(-2555919552886573602L, key);
            if ((Boolean) invoke(method, license, args)) {
              outer = i.c(-2527175384908987669L, key).get(this);
              Object registry = i.c(-2530679415791606648L, key).get(outer);
              args = i.a((byte) productPrefix, productSuffix);
              method = i.d(-2538106215310533809L, key);
              Object product = invoke(method, state, args);
              args = i.a(codeKey);
              method = i.d(-2554028291516309791L, key);
              Object code = invoke(method, product, args);
              args = i.a(code, registerKey, license);
              method = i.d(-2526462060744738261L, key);
              accepted = (Boolean) invoke(method, registry, args);
            }
            else {
              accepted = true;
            }
          }
        }
        // A failed check gets the same reset call as the reset path and returns before anything is
        // saved.
        if (!accepted) {
          outer = i.c(-2527175384908987669L, key).get(this);
          args = i.a(resetKey);
          method = i.d(-2535803594046053903L, key);
          invoke(method, outer, args);
          return;
        }
      }
      Ad ad;
      boolean saved = false;
      try {
        ad = (Ad) i.c(-2527175384908987669L, key).get(this);
        if (flag == null) {
          outer = i.c(-2527175384908987669L, key).get(this);
          // The filter receives false and the predicate; its result is handed to the save call,
          // and the boolean read from the save result decides whether the fail call below is made.
          args = i.a(false, predicate, filterKey);
          method = i.d(-2530642417300655104L, key);
          Object filtered = invoke(method, outer, args);
          args = i.a(saveKey, filtered);
          method = i.d(-2528988112363529502L, key);
          Object saving = invoke(method, ad, args);
          args = i.d();
          method = i.d(-2536444335242632509L, key);
          saved = (Boolean) invoke(method, saving, args);
        }
      }
      catch (Throwable e) {
        outer = i.c(-2527175384908987669L, key).get(this);
        args = i.a(i.c(-2526320400643127369L, key).get(this), finishKey);
        method = i.d(-2532593464193237993L, key);
        invoke(method, outer, args);
        throw e;
      }
      if (flag == null) {
        try {
          // A save that reported false triggers the fail call; the finish call still follows.
          if (!saved) {
            outer = i.c(-2527175384908987669L, key).get(this);
            args = i.a(failKey);
            method = i.d(-2526245435689971176L, key);
            invoke(method, outer, args);
          }
        }
        catch (Throwable e) {
          outer = i.c(-2527175384908987669L, key).get(this);
          args = i.a(i.c(-2526320400643127369L, key).get(this), finishKey);
          method = i.d(-2532593464193237993L, key);
          invoke(method, outer, args);
          throw e;
        }
        ad = (Ad) i.c(-2527175384908987669L, key).get(this);
      }
      // The finish call receives a value read from this instance together with finishKey.
      args = i.a(i.c(-2526320400643127369L, key).get(this), finishKey);
      method = i.d(-2532593464193237993L, key);
      invoke(method, ad, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Predicate for values of type V: anything that is not an Af passes, and an Af passes only when
   * the method called on it with checkKey returns true. With AY.g() non-null the result is simply
   * whether the value is an Af.
   */
  private static boolean isLocalTask(com.intellij.A.V.V session) {
    try {
      long key = 83633901666702L;
      long checkKey = key ^ 0x2156a7143801L;
      String flag = AY.g();
      boolean special = session instanceof Af;
      if (flag != null) {
        return special;
      }
      if (!special) {
        return true;
      }
      Af af = (Af) session;
      Object[] args = i.a(checkKey);
      Method method = i.d(23644671842768048L, key);
      return (Boolean) invoke(method, af, args);
    }
    catch (Throwable thrown) {
      throw rethrowUnchecked(thrown);
    }
  }

  /**
   * Throws the exception for a required value that is missing.
   */
  private static void throwError(int code) {
    long seed = 8226974406599L;
    String flag = AY.g();
    String format;
    // Codes 2, 3 and 4 share a two-argument format and end in IllegalStateException; every other
    // code, including the 0 and 1 used by the constructor, uses a three-argument format and
    // IllegalArgumentException.
    switch (code) {
      case 2:
      case 3:
      case 4:
        format = decodeString(2112061980 - 12079, 2112061980 - 13947, (int) seed);
        break;
      default:
        format = decodeString(2112061980 - 12080, 2112061980 - 18423, (int) seed);
        break;
    }
    int size;
    if (flag != null) {
      size = code;
    }
    else {
      switch (code) {
        case 2:
        case 3:
        case 4:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    // With AY.g() null the array is sized to match the chosen format: 2 slots for codes 2 to 4, 3
    // otherwise.
    Object[] args = new Object[size];
    if (flag == null) {
      switch (code) {
        case 1:
          args[0] = decodeString(2112061980 - 12077, 2112061980 - 26013, (int) seed);
          break;
        case 2:
        case 3:
        case 4:
          args[0] = decodeString(2112061980 - 12084, 2112061980 - 15033, (int) seed);
          break;
        default:
          args[0] = decodeString(2112061980 - 12078, -2112061980 - -25080, (int) seed);
          break;
      }
    }
    // With AY.g() null each case sets args[1] and breaks; the fall-through between cases is taken
    // only when AY.g() is non-null.
    switch (code) {
      default:
        args[1] = decodeString(2112061980 - 12083, -2112061980 - -4782, (int) seed);
        if (flag == null) {
          break;
        }
      case 2:
        args[1] = decodeString(2112061980 - 12082, 2112061980 - 27505, (int) seed);
        if (flag == null) {
          break;
        }
      case 3:
        args[1] = decodeString(2112061980 - 12081, 2112061980 - 956, (int) seed);
        if (flag == null) {
          break;
        }
      case 4:
        args[1] = decodeString(2112061980 - 12088, 2112061980 - 832, (int) seed);
    }
    switch (code) {
      case 2:
      case 3:
      case 4:
        break;
      default:
        args[2] = decodeString(2112061980 - 12087, -2112061980 - -32505, (int) seed);
        break;
    }
    // String.format fills the decoded format with the decoded arguments, so the message is built
    // only on the failing path.
    String message = String.format(format, args);
    RuntimeException error;
    switch (code) {
      case 2:
      case 3:
      case 4:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  /**
   * Calls the method and throws what the method itself threw.
   */
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    // Method.invoke wraps any throwable from the called method in InvocationTargetException;
    // unwrapping it here lets callers see the original exception type.
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Decodes and caches the string for one slot; repeated calls with the same index and seed return
   * the same interned instance. The slot has to land within the table's ten entries.
   */
  private static String decodeString(int index, int offset, int seed) {
    // The slot comes from index XOR seed XOR a constant, masked to 16 bits, so many index and seed
    // pairs can name the same slot.
    int slot = (index ^ seed ^ 0x452b) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the stored string's first char selects a shift; each value from 0 to 254
      // has its own entry and 255 uses the default.
      switch (chars[0] & 0xff) {
        case 0: shift = 92; break;
        case 1: shift = 65; break;
        case 2: shift = 48; break;
        case 3: shift = 59; break;
        case 4: shift = 0; break;
        case 5: shift = 112; break;
        case 6: shift = 196; break;
        case 7: shift = 254; break;
        case 8: shift = 113; break;
        case 9: shift = 150; break;
        case 10: shift = 96; break;
        case 11: shift = 143; break;
        case 12: shift = 139; break;
        case 13: shift = 17; break;
        case 14: shift = 71; break;
        case 15: shift = 99; break;
        case 16: shift = 6; break;
        case 17: shift = 111; break;
        case 18: shift = 141; break;
        case 19: shift = 31; break;
        case 20: shift = 72; break;
        case 21: shift = 248; break;
        case 22: shift = 124; break;
        case 23: shift = 68; break;
        case 24: shift = 240; break;
        case 25: shift = 201; break;
        case 26: shift = 214; break;
        case 27: shift = 211; break;
        case 28: shift = 63; break;
        case 29: shift = 127; break;
        case 30: shift = 33; break;
        case 31: shift = 43; break;
        case 32: shift = 81; break;
        case 33: shift = 45; break;
        case 34: shift = 106; break;
        case 35: shift = 121; break;
        case 36: shift = 10; break;
        case 37: shift = 47; break;
        case 38: shift = 79; break;
        case 39: shift = 163; break;
        case 40: shift = 243; break;
        case 41: shift = 205; break;
        case 42: shift = 133; break;
        case 43: shift = 152; break;
        case 44: shift = 177; break;
        case 45: shift = 220; break;
        case 46: shift = 49; break;
        case 47: shift = 203; break;
        case 48: shift = 130; break;
        case 49: shift = 136; break;
        case 50: shift = 167; break;
        case 51: shift = 226; break;
        case 52: shift = 192; break;
        case 53: shift = 236; break;
        case 54: shift = 69; break;
        case 55: shift = 218; break;
        case 56: shift = 7; break;
        case 57: shift = 223; break;
        case 58: shift = 26; break;
        case 59: shift = 46; break;
        case 60: shift = 27; break;
        case 61: shift = 169; break;
        case 62: shift = 221; break;
        case 63: shift = 222; break;
        case 64: shift = 225; break;
        case 65: shift = 25; break;
        case 66: shift = 1; break;
        case 67: shift = 58; break;
        case 68: shift = 202; break;
        case 69: shift = 239; break;
        case 70: shift = 24; break;
        case 71: shift = 171; break;
        case 72: shift = 76; break;
        case 73: shift = 5; break;
        case 74: shift = 82; break;
        case 75: shift = 18; break;
        case 76: shift = 138; break;
        case 77: shift = 173; break;
        case 78: shift = 232; break;
        case 79: shift = 3; break;
        case 80: shift = 255; break;
        case 81: shift = 66; break;
        case 82: shift = 182; break;
        case 83: shift = 184; break;
        case 84: shift = 250; break;
        case 85: shift = 176; break;
        case 86: shift = 144; break;
        case 87: shift = 187; break;
        case 88: shift = 153; break;
        case 89: shift = 181; break;
        case 90: shift = 251; break;
        case 91: shift = 128; break;
        case 92: shift = 101; break;
        case 93: shift = 146; break;
        case 94: shift = 238; break;
        case 95: shift = 160; break;
        case 96: shift = 145; break;
        case 97: shift = 70; break;
        case 98: shift = 73; break;
        case 99: shift = 13; break;
        case 100: shift = 170; break;
        case 101: shift = 252; break;
        case 102: shift = 241; break;
        case 103: shift = 148; break;
        case 104: shift = 193; break;
        case 105: shift = 186; break;
        case 106: shift = 210; break;
        case 107: shift = 209; break;
        case 108: shift = 114; break;
        case 109: shift = 87; break;
        case 110: shift = 135; break;
        case 111: shift = 149; break;
        case 112: shift = 119; break;
        case 113: shift = 30; break;
        case 114: shift = 161; break;
        case 115: shift = 78; break;
        case 116: shift = 94; break;
        case 117: shift = 247; break;
        case 118: shift = 174; break;
        case 119: shift = 104; break;
        case 120: shift = 53; break;
        case 121: shift = 95; break;
        case 122: shift = 123; break;
        case 123: shift = 110; break;
        case 124: shift = 219; break;
        case 125: shift = 60; break;
        case 126: shift = 4; break;
        case 127: shift = 77; break;
        case 128: shift = 16; break;
        case 129: shift = 74; break;
        case 130: shift = 116; break;
        case 131: shift = 97; break;
        case 132: shift = 162; break;
        case 133: shift = 233; break;
        case 134: shift = 172; break;
        case 135: shift = 75; break;
        case 136: shift = 185; break;
        case 137: shift = 159; break;
        case 138: shift = 191; break;
        case 139: shift = 180; break;
        case 140: shift = 23; break;
        case 141: shift = 28; break;
        case 142: shift = 131; break;
        case 143: shift = 20; break;
        case 144: shift = 231; break;
        case 145: shift = 155; break;
        case 146: shift = 190; break;
        case 147: shift = 142; break;
        case 148: shift = 154; break;
        case 149: shift = 207; break;
        case 150: shift = 234; break;
        case 151: shift = 14; break;
        case 152: shift = 34; break;
        case 153: shift = 228; break;
        case 154: shift = 11; break;
        case 155: shift = 61; break;
        case 156: shift = 84; break;
        case 157: shift = 54; break;
        case 158: shift = 57; break;
        case 159: shift = 198; break;
        case 160: shift = 42; break;
        case 161: shift = 227; break;
        case 162: shift = 105; break;
        case 163: shift = 245; break;
        case 164: shift = 178; break;
        case 165: shift = 140; break;
        case 166: shift = 107; break;
        case 167: shift = 83; break;
        case 168: shift = 175; break;
        case 169: shift = 224; break;
        case 170: shift = 19; break;
        case 171: shift = 41; break;
        case 172: shift = 217; break;
        case 173: shift = 157; break;
        case 174: shift = 56; break;
        case 175: shift = 183; break;
        case 176: shift = 212; break;
        case 177: shift = 37; break;
        case 178: shift = 80; break;
        case 179: shift = 147; break;
        case 180: shift = 125; break;
        case 181: shift = 158; break;
        case 182: shift = 242; break;
        case 183: shift = 132; break;
        case 184: shift = 189; break;
        case 185: shift = 230; break;
        case 186: shift = 21; break;
        case 187: shift = 36; break;
        case 188: shift = 15; break;
        case 189: shift = 40; break;
        case 190: shift = 200; break;
        case 191: shift = 246; break;
        case 192: shift = 35; break;
        case 193: shift = 85; break;
        case 194: shift = 102; break;
        case 195: shift = 126; break;
        case 196: shift = 244; break;
        case 197: shift = 103; break;
        case 198: shift = 249; break;
        case 199: shift = 208; break;
        case 200: shift = 229; break;
        case 201: shift = 38; break;
        case 202: shift = 118; break;
        case 203: shift = 67; break;
        case 204: shift = 52; break;
        case 205: shift = 195; break;
        case 206: shift = 86; break;
        case 207: shift = 213; break;
        case 208: shift = 9; break;
        case 209: shift = 88; break;
        case 210: shift = 64; break;
        case 211: shift = 50; break;
        case 212: shift = 55; break;
        case 213: shift = 215; break;
        case 214: shift = 39; break;
        case 215: shift = 197; break;
        case 216: shift = 98; break;
        case 217: shift = 44; break;
        case 218: shift = 206; break;
        case 219: shift = 216; break;
        case 220: shift = 108; break;
        case 221: shift = 194; break;
        case 222: shift = 204; break;
        case 223: shift = 12; break;
        case 224: shift = 199; break;
        case 225: shift = 90; break;
        case 226: shift = 179; break;
        case 227: shift = 120; break;
        case 228: shift = 166; break;
        case 229: shift = 168; break;
        case 230: shift = 51; break;
        case 231: shift = 235; break;
        case 232: shift = 129; break;
        case 233: shift = 134; break;
        case 234: shift = 156; break;
        case 235: shift = 8; break;
        case 236: shift = 89; break;
        case 237: shift = 137; break;
        case 238: shift = 164; break;
        case 239: shift = 115; break;
        case 240: shift = 188; break;
        case 241: shift = 93; break;
        case 242: shift = 122; break;
        case 243: shift = 62; break;
        case 244: shift = 100; break;
        case 245: shift = 91; break;
        case 246: shift = 22; break;
        case 247: shift = 109; break;
        case 248: shift = 2; break;
        case 249: shift = 151; break;
        case 250: shift = 165; break;
        case 251: shift = 253; break;
        case 252: shift = 117; break;
        case 253: shift = 237; break;
        case 254: shift = 29; break;
        default: shift = 32; break;
      }
      // The even and odd keys start from the low and second bytes of offset XOR seed, each reduced
      // by the shift and wrapped into 0 to 255; for example, a low byte of 10 with shift 20 gives
      // -10, which becomes 246.
      int cipher = offset ^ seed;
      int evenKey = (cipher & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((cipher & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars at even and odd positions use separate running keys. After each char, its key is
      // rotated right by three bits within a byte and mixed with the decoded char, so every output
      // char depends on the ones decoded before it at the same parity.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves the method
   * unchanged. The RuntimeException return type lets callers write throw rethrowUnchecked(x), so
   * the compiler treats that point as an exit.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

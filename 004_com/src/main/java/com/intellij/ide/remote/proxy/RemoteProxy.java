/*
 * Forwards ExperimentStep calls through reflection: each method looks up a field and a method with
 * ReflectionBridge, using a fixed long constant plus a call key, reads the target from this
 * object, invokes the method and returns its result. Several methods pack an int, a byte and an
 * int into one long key and then unpack it again, so the lookup key and the forwarded arguments
 * come from the same parameters. A static bypass flag, cleared in the static initializer, changes
 * how currentActionEvent, resolve and fail behave. Each reflective call unwraps
 * InvocationTargetException, and the try blocks rethrow any throwable unchecked through
 * sneakyThrow.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.remote.ActionBar;
import com.intellij.ide.remote.Adapter;
import com.intellij.ide.remote.Argument;
import com.intellij.ide.remote.Bridge;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.ClientSession;
import com.intellij.ide.remote.CodeWithMeOptions;
import com.intellij.ide.remote.ConsentStep;
import com.intellij.ide.remote.ExperimentStep;
import com.intellij.ide.remote.Factory;
import com.intellij.ide.remote.Gateway;
import com.intellij.ide.remote.Handler;
import com.intellij.ide.remote.Listener;
import com.intellij.ide.remote.Result2;
import com.intellij.ide.remote.Service2;
import com.intellij.ide.remote.result.HelpResult;
import com.intellij.ide.reflective.flags.Model;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base for a wrapper around one step. A concrete subclass passes the wrapped step to the
 * constructor, which stores it in delegate once.
 */
public abstract class RemoteProxy<T extends ExperimentStep> implements ExperimentStep {
  protected final T delegate;

  protected RemoteProxy(T delegate) {
    this.delegate = delegate;
  }

  /**
   * Builds the key with first in bits 32–63, second in bits 24–31 and the low 24 bits of third in
   * bits 0–23. For example, first=1, second=2, third=3 gives 0x0000000102000003. The field that
   * the key selects is read from this and cast to ExperimentStep, so any other value type fails
   * with ClassCastException, which reaches the caller unchanged.
   */
  public ExperimentStep getChild(int first, byte second, int third) {
    try {
      return (ExperimentStep) ReflectionBridge.field(-6800905707423058757L, (long) first << 32 | (long) second << 56 >>> 32 | (long) third << 40 >>> 40).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * When bypass is off, returns the event the AWT queue is dispatching only if it is an
   * ActionEvent, and otherwise null, including when no event is being dispatched. When bypass is
   * on, the current event is cast directly, so a null event returns null and any other event type
   * raises ClassCastException.
   */
  protected @Nullable ActionEvent currentActionEvent(long key) {
    boolean enabled = isEnabled();
    AWTEvent event = EventQueue.getCurrentEvent();
    return !enabled ? (ActionEvent) event : event instanceof ActionEvent ? (ActionEvent) event : null;
  }

  @Override
  public @NotNull BannerMode getBannerMode(int first, byte second, int third) {
    try {
      // Shifting second left by 56 and then unsigned right by 32 keeps only its eight bits, so a
      // negative byte such as -1 lands as 0xFF000000 and does not sign-extend over first.
      long key = (long) first << 32 | (long) second << 56 >>> 32 | (long) third << 40 >>> 40;
      // XOR with zero leaves the key unchanged, so the three parts unpacked below equal the
      // parameters as far as their bit ranges allow.
      long mixed = key ^ 0L;
      // high gives back first exactly. mid gives back second as 0..255, and the byte cast at the
      // args call restores its sign. low gives back third only when third lies in 0..16777215; for
      // example, third=-1 comes back as 16777215.
      int high = (int) (mixed >>> 32);
      int mid = (int) (mixed << 32 >>> 56);
      int low = (int) (mixed << 40 >>> 40);
      // The target object is whatever the keyed field of this holds, not the delegate reference
      // directly, so the call goes to whichever object that field names.
      Object target = ReflectionBridge.field(-9137676411263445995L, key).get(this);
      Object[] args = ReflectionBridge.args(high, (byte) mid, low);
      Method method = ReflectionBridge.method(-8766105992422113795L, key);
      BannerMode result;
      try {
        result = (BannerMode) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        // Rethrows the invoked method's own exception rather than the reflection wrapper. The
        // outer catch then passes it on unchanged through sneakyThrow.
        throw e.getTargetException();
      }
      // Only a positive third triggers the follow-up static call with argument 0 when the result
      // is null. With third of zero or less, a null result is returned without it.
      if (third > 0 && result == null) {
        Object[] failArgs = ReflectionBridge.args(0);
        Method failMethod = ReflectionBridge.method(-9127519353579570584L, key);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // If the follow-up static call returns normally, the null result still reaches the caller
      // despite the @NotNull annotation.
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  protected @NotNull Model getResult(long key) {
    try {
      // The XOR changes the parts forwarded below. For example, key=0 gives mixed=0x206c40679fb0,
      // so high=0x206c, mid=0x40 and low=0x679fb0, while the lookups themselves still use the
      // unmixed key.
      long mixed = key ^ 0x206c40679fb0L;
      int high = (int) (mixed >>> 32);
      int mid = (int) (mixed << 32 >>> 56);
      int low = (int) (mixed << 40 >>> 40);
      // Static int array read from a keyed field. It is indexed by BannerMode ordinal, and the
      // value found there picks the case in the switch below.
      int[] switchMap = (int[]) ReflectionBridge.field(2226879801516206972L, key).get(null);
      Object[] args = ReflectionBridge.args(high, (byte) mid, low);
      Method method = ReflectionBridge.method(2226790640348580307L, key);
      BannerMode mode;
      try {
        // Invokes a keyed method on this, not on a field target, with the unpacked parts, and
        // expects a BannerMode back.
        mode = (BannerMode) method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Model result;
      // A null mode throws NullPointerException at ordinal(). A mode whose array entry is 1 or 2
      // selects one of two static Model fields.
      switch (switchMap[mode.ordinal()]) {
        case 1:
          result = (Model) ReflectionBridge.field(1854908053186920842L, key).get(null);
          break;
        case 2:
          result = (Model) ReflectionBridge.field(1751637061694203349L, key).get(null);
          break;
        // Any other array entry, including 0 for a mode the array does not cover, ends in
        // IncompatibleClassChangeError.
        default:
          throw new IncompatibleClassChangeError();
      }
      // The null check runs only for a positive key. It calls the keyed static method with
      // argument 1, in contrast to getBannerMode, which uses 0.
      if (key > 0L && result == null) {
        Object[] failArgs = ReflectionBridge.args(1);
        Method failMethod = ReflectionBridge.method(2226090954170131928L, key);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a keyed field of this and passes it, together with service XOR 0x6d78fb32824d, to a
   * keyed static method, so the static call receives a key that differs from the one used for the
   * lookups.
   */
  public @Nullable HelpResult invokeStatic(long service) {
    try {
      Object[] args = ReflectionBridge.args(ReflectionBridge.field(-2829927865010532961L, service).get(this),
                                            service ^ 0x6d78fb32824dL);
      Method method = ReflectionBridge.method(-2844377120325671052L, service);
      try {
        return (HelpResult) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Checks the step's type in turn and returns the result that belongs to the first match.
  protected static @Nullable HelpResult resolve(@Nullable ExperimentStep key,
                                                long key2) {
    try {
      // eta is the mixed key handed to the child lookups below. beta equals key2, so each nested
      // resolution receives the same key the current call got.
      long eta = key2 ^ 0x6141f58d11deL;
      long beta = key2 ^ 0L;
      // Bypass is read once, so a change to the flag during the call does not affect which
      // branches run.
      boolean bypass = isBypass();
      // Each block first tests the type set by the previous block and then sets the type for the
      // next block. When a block is skipped, the pending test carries forward into the next block
      // that runs.
      boolean matches = key instanceof Service2;
      // With bypass on, every block is skipped. matches keeps the Service2 test, so a Service2
      // step goes to the final branch and every other step, as well as null, gets null.
      if (!bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6529911586316154999L, key2).get(null);
        }
        matches = key instanceof Handler;
      }
      // With a positive key2 and bypass off, every block runs and each type maps to its own
      // branch. A null key fails every instanceof test and ends as null.
      if (key2 >= 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6652018268610638495L, key2).get(null);
        }
        matches = key instanceof CodeWithMeOptions;
      }
      if (key2 >= 0L && !bypass) {
        if (matches) {
          // Reads the same static field as the Factory branch below, so CodeWithMeOptions and
          // Factory steps yield the same result.
          return (HelpResult) ReflectionBridge.field(6652163588849351177L, key2).get(null);
        }
        matches = key instanceof Factory;
      }
      // For key2 equal to zero, this block and the next are skipped, so a Factory step is tested
      // in the Listener block and receives that block's field.
      if (key2 > 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6652163588849351177L, key2).get(null);
        }
        matches = key instanceof Bridge;
      }
      if (key2 > 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6529715355124083269L, key2).get(null);
        }
        matches = key instanceof Listener;
      }
      if (key2 >= 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6652221310763398958L, key2).get(null);
        }
        matches = key instanceof Adapter;
      }
      if (key2 >= 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6529843727066926611L, key2).get(null);
        }
        matches = key instanceof Gateway;
      }
      // For key2 equal to zero, this block and the next are skipped, so a Gateway step falls
      // through to the Callback branch.
      if (key2 > 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6758282117665303415L, key2).get(null);
        }
        matches = key instanceof ConsentStep;
      }
      // Reads the same static field as the Gateway branch, so Gateway and ConsentStep steps yield
      // the same result when key2 is positive.
      if (key2 > 0L && !bypass) {
        if (matches) {
          return (HelpResult) ReflectionBridge.field(6758282117665303415L, key2).get(null);
        }
        matches = key instanceof Callback;
      }
      if (key2 >= 0L && !bypass) {
        if (matches) {
          // Instead of returning a constant, this branch calls a keyed method on the step itself
          // with eta and a static field, then resolves the returned child again through a keyed
          // static method with beta.
          Object[] args = ReflectionBridge.args(eta, ReflectionBridge.field(6695596838488508070L, key2).get(null));
          Method method = ReflectionBridge.method(6633287808498229011L, key2);
          Object nested;
          try {
            nested = method.invoke(key, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The child must be an ExperimentStep, or the cast throws ClassCastException. Repeated
          // nesting gives one further call level per step in the chain.
          Object[] nestedArgs = ReflectionBridge.args((ExperimentStep) nested, beta);
          Method resolveMethod = ReflectionBridge.method(6542555347659253049L, key2);
          try {
            return (HelpResult) resolveMethod.invoke(null, nestedArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = key instanceof ClientSession;
      }
      // Runs for any nonzero key2, including negative values, unlike the other blocks after the
      // first.
      if (key2 != 0L && !bypass) {
        if (matches) {
          // Same child path as the Callback branch, but with a different static field as the
          // second argument.
          Object[] args = ReflectionBridge.args(eta, ReflectionBridge.field(6724561986692689664L, key2).get(null));
          Method method = ReflectionBridge.method(6633287808498229011L, key2);
          Object nested;
          try {
            nested = method.invoke(key, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nestedArgs = ReflectionBridge.args((ExperimentStep) nested, beta);
          Method resolveMethod = ReflectionBridge.method(6542555347659253049L, key2);
          try {
            return (HelpResult) resolveMethod.invoke(null, nestedArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a negative key2, the only blocks that run are the first one and this one. A Handler
        // step, tested by the first block, takes the branch above. Any other step, including null,
        // is cast and returned as the HelpResult itself.
        if (key2 < 0L) {
          Object value = key;
          return (HelpResult) value;
        }
        matches = key instanceof ActionBar;
      }
      // Reached when key2 is zero or positive, or when bypass is on. Only a step matching the last
      // pending test continues, and everything else yields null.
      if (!matches) {
        return null;
      }
      // Final child path, using a third static field for the child lookup and the same pair of
      // keyed methods as the other child branches.
      Object[] args = ReflectionBridge.args(eta, ReflectionBridge.field(6701192631463825112L, key2).get(null));
      Method method = ReflectionBridge.method(6633287808498229011L, key2);
      ExperimentStep nested;
      try {
        nested = (ExperimentStep) method.invoke(key, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nestedArgs = ReflectionBridge.args(nested, beta);
      Method resolveMethod = ReflectionBridge.method(6542555347659253049L, key2);
      try {
        return (HelpResult) resolveMethod.invoke(null, nestedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void setValue(Argument first, long second, Object third) {
    try {
      // The key is used unchanged both for the lookups and as the forwarded value.
      long mixed = second ^ 0L;
      // The call goes to the object held in a keyed field of this, with the parameters in their
      // original order.
      Object target = ReflectionBridge.field(-6030188523781211787L, second).get(this);
      Object[] args = ReflectionBridge.args(first, mixed, third);
      Method method = ReflectionBridge.method(-6150450657195796876L, second);
      try {
        method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Object getValue(long first, Argument second) {
    try {
      // The lookup key and the forwarded value are the same number, since XOR with zero changes
      // nothing.
      long mixed = first ^ 0L;
      Object target = ReflectionBridge.field(5415894802110537228L, first).get(this);
      Object[] args = ReflectionBridge.args(mixed, second);
      Method method = ReflectionBridge.method(5607066593809551053L, first);
      try {
        // The value is returned as the invoked method produced it, with no cast and no null check.
        return method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Result2 compute(long first, Argument second, Argument third, Function fourth) {
    try {
      // Forwards the key, both arguments and the function unchanged to a keyed target, and casts
      // the reply to Result2.
      long mixed = first ^ 0L;
      Object target = ReflectionBridge.field(6244309876645741453L, first).get(this);
      Object[] args = ReflectionBridge.args(mixed, second, third, fourth);
      Method method = ReflectionBridge.method(6255395678583462682L, first);
      try {
        return (Result2) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Result2 applyBi(Argument first,
                         Argument second,
                         Argument third,
                         int fourth, BiFunction fifth,
                         byte sixth,
                         int seventh) {
    try {
      // Packs fourth, sixth and seventh the same way getBannerMode packs its three parts, and then
      // unpacks them into the matching argument positions.
      long operand = (long) fourth << 32 | (long) sixth << 56 >>> 32 | (long) seventh << 40 >>> 40;
      long mixed = operand ^ 0L;
      int high = (int) (mixed >>> 32);
      int mid = (int) (mixed << 32 >>> 56);
      int low = (int) (mixed << 40 >>> 40);
      Object target = ReflectionBridge.field(-4238154049593716726L, operand).get(this);
      // The forwarded seventh argument keeps only its low 24 bits; for example, seventh=-1 arrives
      // as 16777215.
      Object[] args = ReflectionBridge.args(first, second, third, high, fifth, (byte) mid, low);
      Method method = ReflectionBridge.method(-4230901925867877292L, operand);
      try {
        return (Result2) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Result2 forEachValue(long key, Argument first, Consumer second) {
    try {
      // Forwards the key, the argument and the consumer unchanged, and casts the reply to Result2.
      long mixed = key ^ 0L;
      Object target = ReflectionBridge.field(7406849070481011695L, key).get(this);
      Object[] args = ReflectionBridge.args(mixed, first, second);
      Method method = ReflectionBridge.method(6931483838155138720L, key);
      try {
        return (Result2) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Result2 iterate(Argument first,
                         int second,
                         byte third,
                         Argument fourth,
                         int fifth,
                         Consumer sixth) {
    try {
      // second goes to the high bits, third to bits 24–31 and fifth to the low 24 bits, so fifth
      // is forwarded correctly only within 0..16777215.
      long eta = (long) second << 32 | (long) third << 56 >>> 32 | (long) fifth << 40 >>> 40;
      long mixed = eta ^ 0L;
      int high = (int) (mixed >>> 32);
      int mid = (int) (mixed << 32 >>> 56);
      int low = (int) (mixed << 40 >>> 40);
      Object target = ReflectionBridge.field(-8459953120339877955L, eta).get(this);
      // The unpacked parts return to their original positions among the unchanged Argument and
      // Consumer parameters.
      Object[] args = ReflectionBridge.args(first, high, (byte) mid, fourth, low, sixth);
      Method method = ReflectionBridge.method(-8314587687442044026L, eta);
      try {
        return (Result2) method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws an IllegalStateException whose message is built from decoded strings.
  private static void fail(int token) {
    // Only the low 32 bits of this key reach decodeString, through the int casts below.
    long key = 12959085925721L;
    boolean enabled = RemoteProxy.isEnabled();
    // The format string and the first argument are decoded each time. Later calls reuse the cached
    // strings for their slots.
    String format =
        decodeString(1169668680 - (char) -3504, -1169537610 + -(char) -8922, (int) key);
    Object[] args = new Object[2];
    args[0] = decodeString(1169668680 - (char) -3505, 1169668680 - (char) -10807, (int) key);
    // When bypass is on, args[1] stays null. Otherwise token 1 selects one decoded string, and any
    // other token selects another.
    if (enabled) {
      switch (token) {
        case 1:
          args[1] = decodeString(1169668680 - (char) -3507, 1169668680 - (char) -6324, (int) key);
          break;
        default:
          args[1] = decodeString(1169668680 - (char) -3506, -1169668680 - -(char) -6303, (int) key);
          break;
      }
    }
    String formatted = String.format(format, args);
    // Always throws, so a caller never gets a normal return from this method.
    throw new IllegalStateException(formatted);
  }

  /**
   * The flag is static and shared by every instance. It is written and read without
   * synchronization or volatile.
   */
  public static void setBypass(boolean value) {
    bypass = value;
  }

  public static boolean isBypass() {
    return bypass;
  }

  /**
   * False means normal operation. The static initializer sets it false before the string table is
   * built.
   */
  private static boolean bypass;

  /**
   * Reports the inverse of the bypass flag, which is the form currentActionEvent and fail test.
   */
  public static boolean isEnabled() {
    return !isBypass();
  }

  /**
   * Raw encoded strings, one per slot, filled once by the static initializer.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache, with the same length as the encoded table. A null entry means the slot
   * has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    // Receives up to four strings, one for each segment unpacked below.
    String[] temp = new String[4];
    int tempIndex = 0;
    RemoteProxy.setBypass(false);
    String source = "";
    int sourceLength = "".length();
    // The first segment length comes from this char. Each later length is the char that follows
    // the previous segment in the source.
    char partLength = '*';
    int cursor = -1;
    int key = 16;
    boolean lastBlock = false;
    while (true) {
      // The pre-increment skips the length char, so each segment starts right after it.
      cursor++;
      char[] chars = source.substring(cursor, cursor + partLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        // The mask cycles with period seven over character positions. For example, in the first
        // pass position 8 uses mask 17, so the char is XORed with 16^17=1. In the second pass,
        // with key 117, positions 0, 7 and 14 are XORed with 117^117=0.
        switch (charIndex % 7) {
          case 0:
            mask = 117;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 22;
            break;
          case 3:
            mask = 107;
            break;
          case 4:
            mask = 39;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 13;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
        charIndex++;
      }
      while (charIndex < chars.length);
      // Interning makes equal decoded strings share one instance.
      temp[tempIndex++] = new String(chars).intern();
      cursor += partLength;
      // While unread source remains, the char at the cursor gives the next segment length and the
      // loop continues with the same key.
      if (cursor < sourceLength) {
        partLength = source.charAt(cursor);
        continue;
      }
      // After the second source is used up, the loop stops. Otherwise it switches to the second
      // source with a new key and an initial length of 9.
      if (lastBlock) {
        break;
      }
      source = "";
      sourceLength = "".length();
      partLength = '\t';
      cursor = -1;
      key = 117;
      lastBlock = true;
    }
    encodedStrings = temp;
    decodedStrings = new String[4];
  }

  // Decodes the string in the selected slot on first use and caches it.
  private static String decodeString(int offset, int keyTagHash, int stringKey) {
    // The slot is the low 16 bits of the XOR of offset, stringKey and 0x52a1. It must fall in 0..3
    // to index the four-entry tables.
    int slot = (offset ^ stringKey ^ 0x52a1) & 65535;
    // The cache is keyed by slot alone, so the first decoding stores a value that later calls
    // return even if they pass other keys for the same slot.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shiftSeed;
      // The low byte of the first encoded char selects a seed from a 256-entry table. That first
      // char is itself decoded at position 0 in the loop below.
      switch (chars[0] & 255) {
        case 0:
          shiftSeed = 207;
          break;
        case 1:
          shiftSeed = 85;
          break;
        case 2:
          shiftSeed = 190;
          break;
        case 3:
          shiftSeed = 34;
          break;
        case 4:
          shiftSeed = 183;
          break;
        case 5:
          shiftSeed = 156;
          break;
        case 6:
          shiftSeed = 28;
          break;
        case 7:
          shiftSeed = 106;
          break;
        case 8:
          shiftSeed = 70;
          break;
        case 9:
          shiftSeed = 52;
          break;
        case 10:
          shiftSeed = 125;
          break;
        case 11:
          shiftSeed = 202;
          break;
        case 12:
          shiftSeed = 15;
          break;
        case 13:
          shiftSeed = 160;
          break;
        case 14:
          shiftSeed = 199;
          break;
        case 15:
          shiftSeed = 29;
          break;
        case 16:
          shiftSeed = 121;
          break;
        case 17:
          shiftSeed = 154;
          break;
        case 18:
          shiftSeed = 6;
          break;
        case 19:
          shiftSeed = 3;
          break;
        case 20:
          shiftSeed = 87;
          break;
        case 21:
          shiftSeed = 11;
          break;
        case 22:
          shiftSeed = 197;
          break;
        case 23:
          shiftSeed = 112;
          break;
        case 24:
          shiftSeed = 171;
          break;
        case 25:
          shiftSeed = 138;
          break;
        case 26:
          shiftSeed = 59;
          break;
        case 27:
          shiftSeed = 219;
          break;
        case 28:
          shiftSeed = 187;
          break;
        case 29:
          shiftSeed = 246;
          break;
        case 30:
          shiftSeed = 159;
          break;
        case 31:
          shiftSeed = 135;
          break;
        case 32:
          shiftSeed = 49;
          break;
        case 33:
          shiftSeed = 18;
          break;
        case 34:
          shiftSeed = 146;
          break;
        case 35:
          shiftSeed = 210;
          break;
        case 36:
          shiftSeed = 140;
          break;
        case 37:
          shiftSeed = 189;
          break;
        case 38:
          shiftSeed = 131;
          break;
        case 39:
          shiftSeed = 230;
          break;
        case 40:
          shiftSeed = 31;
          break;
        case 41:
          shiftSeed = 14;
          break;
        case 42:
          shiftSeed = 174;
          break;
        case 43:
          shiftSeed = 181;
          break;
        case 44:
          shiftSeed = 184;
          break;
        case 45:
          shiftSeed = 250;
          break;
        case 46:
          shiftSeed = 239;
          break;
        case 47:
          shiftSeed = 253;
          break;
        case 48:
          shiftSeed = 213;
          break;
        case 49:
          shiftSeed = 185;
          break;
        case 50:
          shiftSeed = 101;
          break;
        case 51:
          shiftSeed = 228;
          break;
        case 52:
          shiftSeed = 122;
          break;
        case 53:
          shiftSeed = 142;
          break;
        case 54:
          shiftSeed = 76;
          break;
        case 55:
          shiftSeed = 23;
          break;
        case 56:
          shiftSeed = 58;
          break;
        case 57:
          shiftSeed = 224;
          break;
        case 58:
          shiftSeed = 180;
          break;
        case 59:
          shiftSeed = 129;
          break;
        case 60:
          shiftSeed = 108;
          break;
        case 61:
          shiftSeed = 72;
          break;
        case 62:
          shiftSeed = 169;
          break;
        case 63:
          shiftSeed = 84;
          break;
        case 64:
          shiftSeed = 150;
          break;
        case 65:
          shiftSeed = 111;
          break;
        case 66:
          shiftSeed = 136;
          break;
        case 67:
          shiftSeed = 168;
          break;
        case 68:
          shiftSeed = 227;
          break;
        case 69:
          shiftSeed = 91;
          break;
        case 70:
          shiftSeed = 153;
          break;
        case 71:
          shiftSeed = 124;
          break;
        case 72:
          shiftSeed = 247;
          break;
        case 73:
          shiftSeed = 102;
          break;
        case 74:
          shiftSeed = 132;
          break;
        case 75:
          shiftSeed = 145;
          break;
        case 76:
          shiftSeed = 96;
          break;
        case 77:
          shiftSeed = 55;
          break;
        case 78:
          shiftSeed = 62;
          break;
        case 79:
          shiftSeed = 21;
          break;
        case 80:
          shiftSeed = 137;
          break;
        case 81:
          shiftSeed = 241;
          break;
        case 82:
          shiftSeed = 240;
          break;
        case 83:
          shiftSeed = 244;
          break;
        case 84:
          shiftSeed = 157;
          break;
        case 85:
          shiftSeed = 229;
          break;
        case 86:
          shiftSeed = 41;
          break;
        case 87:
          shiftSeed = 2;
          break;
        case 88:
          shiftSeed = 238;
          break;
        case 89:
          shiftSeed = 214;
          break;
        case 90:
          shiftSeed = 4;
          break;
        case 91:
          shiftSeed = 1;
          break;
        case 92:
          shiftSeed = 19;
          break;
        case 93:
          shiftSeed = 182;
          break;
        case 94:
          shiftSeed = 61;
          break;
        case 95:
          shiftSeed = 172;
          break;
        case 96:
          shiftSeed = 35;
          break;
        case 97:
          shiftSeed = 200;
          break;
        case 98:
          shiftSeed = 179;
          break;
        case 99:
          shiftSeed = 215;
          break;
        case 100:
          shiftSeed = 201;
          break;
        case 101:
          shiftSeed = 209;
          break;
        case 102:
          shiftSeed = 164;
          break;
        case 103:
          shiftSeed = 130;
          break;
        case 104:
          shiftSeed = 88;
          break;
        case 105:
          shiftSeed = 105;
          break;
        case 106:
          shiftSeed = 226;
          break;
        case 107:
          shiftSeed = 233;
          break;
        case 108:
          shiftSeed = 78;
          break;
        case 109:
          shiftSeed = 65;
          break;
        case 110:
          shiftSeed = 128;
          break;
        case 111:
          shiftSeed = 56;
          break;
        case 112:
          shiftSeed = 36;
          break;
        case 113:
          shiftSeed = 73;
          break;
        case 114:
          shiftSeed = 13;
          break;
        case 115:
          shiftSeed = 178;
          break;
        case 116:
          shiftSeed = 63;
          break;
        case 117:
          shiftSeed = 126;
          break;
        case 118:
          shiftSeed = 218;
          break;
        case 119:
          shiftSeed = 110;
          break;
        case 120:
          shiftSeed = 79;
          break;
        case 121:
          shiftSeed = 249;
          break;
        case 122:
          shiftSeed = 144;
          break;
        case 123:
          shiftSeed = 198;
          break;
        case 124:
          shiftSeed = 32;
          break;
        case 125:
          shiftSeed = 22;
          break;
        case 126:
          shiftSeed = 175;
          break;
        case 127:
          shiftSeed = 82;
          break;
        case 128:
          shiftSeed = 167;
          break;
        case 129:
          shiftSeed = 149;
          break;
        case 130:
          shiftSeed = 234;
          break;
        case 131:
          shiftSeed = 248;
          break;
        case 132:
          shiftSeed = 176;
          break;
        case 133:
          shiftSeed = 33;
          break;
        case 134:
          shiftSeed = 90;
          break;
        case 135:
          shiftSeed = 173;
          break;
        case 136:
          shiftSeed = 245;
          break;
        case 137:
          shiftSeed = 243;
          break;
        case 138:
          shiftSeed = 194;
          break;
        case 139:
          shiftSeed = 83;
          break;
        case 140:
          shiftSeed = 7;
          break;
        case 141:
          shiftSeed = 193;
          break;
        case 142:
          shiftSeed = 242;
          break;
        case 143:
          shiftSeed = 64;
          break;
        case 144:
          shiftSeed = 97;
          break;
        case 145:
          shiftSeed = 147;
          break;
        case 146:
          shiftSeed = 166;
          break;
        case 147:
          shiftSeed = 74;
          break;
        case 148:
          shiftSeed = 77;
          break;
        case 149:
          shiftSeed = 208;
          break;
        case 150:
          shiftSeed = 155;
          break;
        case 151:
          shiftSeed = 232;
          break;
        case 152:
          shiftSeed = 109;
          break;
        case 153:
          shiftSeed = 217;
          break;
        case 154:
          shiftSeed = 37;
          break;
        case 155:
          shiftSeed = 47;
          break;
        case 156:
          shiftSeed = 127;
          break;
        case 157:
          shiftSeed = 161;
          break;
        case 158:
          shiftSeed = 81;
          break;
        case 159:
          shiftSeed = 170;
          break;
        case 160:
          shiftSeed = 119;
          break;
        case 161:
          shiftSeed = 236;
          break;
        case 162:
          shiftSeed = 5;
          break;
        case 163:
          shiftSeed = 94;
          break;
        case 164:
          shiftSeed = 223;
          break;
        case 165:
          shiftSeed = 43;
          break;
        case 166:
          shiftSeed = 104;
          break;
        case 167:
          shiftSeed = 206;
          break;
        case 168:
          shiftSeed = 196;
          break;
        case 169:
          shiftSeed = 24;
          break;
        case 170:
          shiftSeed = 225;
          break;
        case 171:
          shiftSeed = 117;
          break;
        case 172:
          shiftSeed = 103;
          break;
        case 173:
          shiftSeed = 46;
          break;
        case 174:
          shiftSeed = 251;
          break;
        case 175:
          shiftSeed = 57;
          break;
        case 176:
          shiftSeed = 192;
          break;
        case 177:
          shiftSeed = 99;
          break;
        case 178:
          shiftSeed = 191;
          break;
        case 179:
          shiftSeed = 10;
          break;
        case 180:
          shiftSeed = 152;
          break;
        case 181:
          shiftSeed = 151;
          break;
        case 182:
          shiftSeed = 51;
          break;
        case 183:
          shiftSeed = 133;
          break;
        case 184:
          shiftSeed = 66;
          break;
        case 185:
          shiftSeed = 141;
          break;
        case 186:
          shiftSeed = 48;
          break;
        case 187:
          shiftSeed = 92;
          break;
        case 188:
          shiftSeed = 0;
          break;
        case 189:
          shiftSeed = 118;
          break;
        case 190:
          shiftSeed = 38;
          break;
        case 191:
          shiftSeed = 98;
          break;
        case 192:
          shiftSeed = 113;
          break;
        case 193:
          shiftSeed = 27;
          break;
        case 194:
          shiftSeed = 195;
          break;
        case 195:
          shiftSeed = 237;
          break;
        case 196:
          shiftSeed = 254;
          break;
        case 197:
          shiftSeed = 75;
          break;
        case 198:
          shiftSeed = 204;
          break;
        case 199:
          shiftSeed = 188;
          break;
        case 200:
          shiftSeed = 162;
          break;
        case 201:
          shiftSeed = 216;
          break;
        case 202:
          shiftSeed = 163;
          break;
        case 203:
          shiftSeed = 235;
          break;
        case 204:
          shiftSeed = 222;
          break;
        case 205:
          shiftSeed = 100;
          break;
        case 206:
          shiftSeed = 134;
          break;
        case 207:
          shiftSeed = 220;
          break;
        case 208:
          shiftSeed = 148;
          break;
        case 209:
          shiftSeed = 212;
          break;
        case 210:
          shiftSeed = 53;
          break;
        case 211:
          shiftSeed = 252;
          break;
        case 212:
          shiftSeed = 93;
          break;
        case 213:
          shiftSeed = 95;
          break;
        case 214:
          shiftSeed = 44;
          break;
        case 215:
          shiftSeed = 80;
          break;
        case 216:
          shiftSeed = 12;
          break;
        case 217:
          shiftSeed = 50;
          break;
        case 218:
          shiftSeed = 68;
          break;
        case 219:
          shiftSeed = 231;
          break;
        case 220:
          shiftSeed = 143;
          break;
        case 221:
          shiftSeed = 114;
          break;
        case 222:
          shiftSeed = 30;
          break;
        case 223:
          shiftSeed = 25;
          break;
        case 224:
          shiftSeed = 42;
          break;
        case 225:
          shiftSeed = 54;
          break;
        case 226:
          shiftSeed = 17;
          break;
        case 227:
          shiftSeed = 86;
          break;
        case 228:
          shiftSeed = 221;
          break;
        case 229:
          shiftSeed = 107;
          break;
        case 230:
          shiftSeed = 45;
          break;
        case 231:
          shiftSeed = 116;
          break;
        case 232:
          shiftSeed = 69;
          break;
        case 233:
          shiftSeed = 60;
          break;
        case 234:
          shiftSeed = 16;
          break;
        case 235:
          shiftSeed = 8;
          break;
        case 236:
          shiftSeed = 186;
          break;
        case 237:
          shiftSeed = 177;
          break;
        case 238:
          shiftSeed = 39;
          break;
        case 239:
          shiftSeed = 158;
          break;
        case 240:
          shiftSeed = 89;
          break;
        case 241:
          shiftSeed = 205;
          break;
        case 242:
          shiftSeed = 203;
          break;
        case 243:
          shiftSeed = 123;
          break;
        case 244:
          shiftSeed = 165;
          break;
        case 245:
          shiftSeed = 71;
          break;
        case 246:
          shiftSeed = 9;
          break;
        case 247:
          shiftSeed = 20;
          break;
        case 248:
          shiftSeed = 211;
          break;
        case 249:
          shiftSeed = 40;
          break;
        case 250:
          shiftSeed = 115;
          break;
        case 251:
          shiftSeed = 255;
          break;
        case 252:
          shiftSeed = 26;
          break;
        case 253:
          shiftSeed = 139;
          break;
        case 254:
          shiftSeed = 120;
          break;
        default:
          shiftSeed = 67;
          break;
      }
      int seed = shiftSeed;
      int mixedKey;
      // The two running keys start from the low byte and the second byte of stringKey XOR
      // keyTagHash, each reduced by the seed modulo 256. For example, a low byte of 5 with seed 10
      // gives 5-10+256=251.
      int lowByte = (mixedKey = stringKey ^ keyTagHash) & 255;
      int evenKey = lowByte - seed < 0 ? lowByte - seed + 256 : lowByte - seed;
      int mixedLow = mixedKey & 65535;
      int oddKey = (mixedLow >>> 8) - seed < 0 ? (mixedLow >>> 8) - seed + 256 : (mixedLow >>> 8) - seed;

      for (int position = 0; position < chars.length; ++position) {
        // Even and odd positions each keep their own running key. After each char is decoded, that
        // key is rotated right by three bits within eight bits and XORed with the decoded char.
        // For example, a key of 1 rotates to 32.
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
        }
      }

      // Interned and stored so that later calls for this slot skip decoding.
      decodedStrings[slot] = new String(chars).intern();
    }

    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    // The cast is unchecked and erased, so the original throwable propagates as it is. The
    // RuntimeException return type only lets callers write throw, which the compiler needs to see
    // that each path ends.
    throw (E) thrown;
  }
}

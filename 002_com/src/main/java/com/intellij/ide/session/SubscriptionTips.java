/*
 * Builds a panel of subscription tip entries for a participant session, doing nearly all of its
 * work through methods and fields that ReflectionCache looks up by a numeric id plus a 64-bit key.
 * Where a variant byte and a stride are given, the variant fills the key's top 8 bits and the
 * stride its low 56; each lookup then XORs the key with its own constant below 2^48, which leaves
 * the top byte unchanged. The constructor gathers flags from the context, builds a RemoteProxy,
 * loads the entry list and gives each entry name a starting flag of false; setProperty and
 * hasProperty later write and read per-name flags, and requestSubscriptionTips sends the names
 * flagged true to the proxy and attaches a completion handler. Strings come from a 22-slot table
 * that the static initializer fills and decrypt decodes lazily, one slot at a time. Every
 * reflective call unwraps InvocationTargetException, and the constructor and every instance method
 * rethrow failures unchecked through sneakyThrow.
 */
package com.intellij.ide.session;

import com.intellij.client.model.ClientResult;
import com.intellij.ide.g.AccountSettings;
import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.A.Host;
import com.intellij.ide.session.host.HostMode;
import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.notification.Context;
import com.intellij.ide.notification.RemoteProxy;
import com.intellij.ide.session.status.SessionStatus;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.ReflectionCache;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTips extends AbstractLinkPanel implements ParticipantSession {
  /**
   * Assigned last in the static initializer, after both string tables exist.
   */
  private static final Logger LOG;
  /**
   * Holds the List returned by the constructor's reflective call made with the handler and
   * context; it is final, so it cannot change once construction ends.
   */
  private final List<AccessEntry> entries;
  @NotNull private final ApplicationInfoEx appInfo;
  /**
   * True when the handler passed to the constructor equals the one the context lookup returns; the
   * check uses equals, not identity, so an equal but distinct instance still counts as a match.
   */
  private final boolean matchesRemote;
  /**
   * Stores, unchanged, the Boolean returned by a context lookup made with the passed handler.
   */
  private final boolean isActive;
  /**
   * Result of a static reflective call that takes the handler, a derived key and the context;
   * isSubscribed reads a boolean field back through ReflectionCache using the caller's key.
   */
  private final boolean subscribed;
  /**
   * Set reflectively in the constructor.
   */
  @NotNull private RemoteProxy state;
  /**
   * Executor passed to the constructor, stored as given.
   */
  @NotNull private final Executor executor;
  /**
   * Maps a name to a flag; LinkedHashMap keeps insertion order, so iteration follows the order in
   * which names were first put.
   */
  private final Map<String, Boolean> booleanCache = new LinkedHashMap<>();
  /**
   * Raw string table filled by the static initializer; decrypt reads from it one slot at a time.
   */
  private static final String[] encodedStrings;
  /**
   * Parallel to encodedStrings: a slot stays null until decrypt first decodes it, and from then on
   * the same interned String is returned.
   */
  private static final String[] decodedStrings;

  // Decodes the table of encoded string constants.
  static {
    // Has room for 22 strings, so the two blobs together must split into at most 22 chunks; count
    // is the next free slot.
    String[] strings = new String[22];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first chunk's length is this literal's char code; every later length is read from the
    // blob itself.
    char chunkLength = '5';
    // Starts one before the blob so that the increment at the top of the loop lands on the first
    // chunk; after each chunk, the same increment skips the length character that precedes the
    // next chunk.
    int position = -1;
    // XOR base for this pass; it is combined with a mask that cycles every seven characters, so
    // neighbouring characters are XORed with different values.
    int key = 27;
    // Marks the second pass; the loop walks two blobs in turn and stops after the second.
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // every chunk is decoded at least once
      do {
        int mask;
        // The mask repeats with period seven: index 0 and index 7 use the first mask, index 1 and
        // index 8 the second, and so on.
        switch (index % 7) {
          case 0 -> mask = 5;
          case 1 -> mask = 99;
          case 2 -> mask = 16;
          case 3 -> mask = 123;
          case 4 -> mask = 9;
          case 5 -> mask = 19;
          default -> mask = 49;
        }
        // XOR is its own inverse, so applying key ^ mask restores each character that was produced
        // by the same operation.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // The decoded chunk goes into the next free slot as an interned string.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if blob text remains, the character there gives the next chunk's
      // length, and the increment at the top of the loop steps over it.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // When a blob is used up, the table is complete if this was the second blob; otherwise the
      // loop switches to the second blob, which has its own first length, key and start position.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0015';
      position = -1;
      key = 67;
      lastBlob = true;
    }
    // decodedStrings begins with every slot null; decrypt fills slots on demand.
    encodedStrings = strings;
    decodedStrings = new String[22];
    // The logger is set only after both tables, so nothing earlier in this block can log.
    LOG = Logger.getInstance(SubscriptionTips.class);
  }

  public SubscriptionTips(@NotNull AccountSettings accountSettings,
                          @NotNull ActionHandler actionHandler,
                          @NotNull Context context,
                          @NotNull Host host,
                          @NotNull byte variant,
                          @NotNull Executor executor,
                          @NotNull ApplicationInfoEx appInfo,
                          @NotNull ComponentFactory componentFactory,
                          long stride) {
    // The superclass gets the packed key XORed with its own constant. Shifting the stride left and
    // then unsigned right by 8 clears its top byte, e.g. stride 0xFF00000000000005 becomes 5.
    // Shifting the byte variant left by 56 keeps only its low 8 bits, e.g. variant -1 becomes
    // 0xFF00000000000000, so the variant alone fills bits 56 to 63.
    super(accountSettings, actionHandler, ((long) variant << 56 | stride << 8 >>> 8) ^ 0x3e42fd12429dL, context, host,
          componentFactory);
    // keys for the reflective member lookups
    long key = (long) variant << 56 | stride << 8 >>> 8;
    // Each derived key is the base key XORed with a constant below 2^48, so its top byte still
    // holds the variant while the lower bits differ from one lookup to the next.
    long ownerKey = key ^ 0x6f8add36229bL;
    long activeKey = key ^ 0x679cb8bfff56L;
    long proxyKey = key ^ 0xcc9a9d4c80dL;
    // Splitting proxyKey again gives a variant equal to the caller's byte, seen here as 0..255
    // until the byte cast restores it. It also gives a stride that differs from the caller's by
    // the XOR constant.
    int proxyVariant = (int) (proxyKey >>> 56);
    long proxyStride = proxyKey << 8 >>> 8;
    long entriesKey = key ^ 0x79c7ea286b90L;
    long subscribedKey = key ^ 0x2955c17773aeL;
    long requestsKey = key ^ 0x22635acb558dL;
    try {
      Object[] ownerArgs = ReflectionCache.args(ownerKey);
      Method ownerMethod = ReflectionCache.method(-4912945976712424576L, key);
      ActionHandler owner;
      try {
        // Invoked on the context. Unwrapping InvocationTargetException here, as every reflective
        // call in this class does, lets the real cause reach sneakyThrow instead of the reflection
        // wrapper.
        owner = (ActionHandler) ownerMethod.invoke(context, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.matchesRemote = actionHandler.equals(owner);
      Object[] activeArgs = ReflectionCache.args(activeKey, actionHandler);
      Method activeMethod = ReflectionCache.method(-5152875086100754816L, key);
      boolean active;
      try {
        // The result is cast to Boolean and unboxed, so a null return throws NullPointerException
        // here, which the outer catch then rethrows.
        active = (Boolean) activeMethod.invoke(context, activeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isActive = active;
      this.executor = executor;
      // Built from the derived proxy variant and stride rather than the caller's own, so the proxy
      // works with keys distinct from this object's.
      RemoteProxy proxy = new RemoteProxy((byte) proxyVariant, host, context, proxyStride, actionHandler);
      // Stored through a field found by ReflectionCache, with this as the receiver, instead of by
      // a direct assignment.
      ReflectionCache.field(-5064676595719810229L, key).set(this, proxy);
      this.appInfo = appInfo;
      Object[] entriesArgs = ReflectionCache.args(entriesKey, actionHandler, context);
      Method entriesMethod = ReflectionCache.method(-5065371215184749623L, key);
      List list;
      try {
        // Invoked on this with the derived key, the handler and the context, the same parameter
        // types loadEntries takes. It runs before subscribed is assigned, so any read of that
        // field during this call sees the default false.
        list = (List) entriesMethod.invoke(this, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.entries = list;
      ((List) ReflectionCache.field(-5064921041534043665L, key).get(this)).forEach((Consumer<AccessEntry>) entry -> {
        try {
          // A constant key for the lookups inside this lambda, independent of the constructor's
          // variant and stride.
          long lambdaKey = 11734868089312L;
          Object cache = ReflectionCache.field(-2670587272353366005L, lambdaKey).get(this);
          Object[] nameArgs = ReflectionCache.noArgs();
          Method nameMethod = ReflectionCache.method(-2670535408223687461L, lambdaKey);
          Object name;
          try {
            name = nameMethod.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] putArgs = ReflectionCache.args(name, Boolean.valueOf(false));
          Method putMethod = ReflectionCache.method(-2861564961975379193L, lambdaKey);
          try {
            putMethod.invoke(cache, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable failure) {
          // Consumer cannot throw checked exceptions, so any failure inside the lambda leaves
          // through sneakyThrow.
          throw sneakyThrow(failure);
        }
      });
      Object[] subscribedArgs = ReflectionCache.args(actionHandler, subscribedKey, context);
      Method subscribedMethod = ReflectionCache.method(-4913237761114759357L, key);
      boolean isSubscribed;
      try {
        // A null receiver works here only because the method found under this id is static.
        isSubscribed = (Boolean) subscribedMethod.invoke(null, subscribedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.subscribed = isSubscribed;
      Object[] requestsArgs = ReflectionCache.args(requestsKey);
      Method requestsMethod = ReflectionCache.method(-5065162197240999039L, key);
      try {
        // The last step, invoked on this with requestsKey; the argument shape matches
        // actionRequests(long). By this point every final field has been assigned, so the call
        // sees complete state.
        requestsMethod.invoke(this, requestsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any Throwable, checked ones included, is rethrown unchanged; the throw keyword only
      // satisfies the compiler, because sneakyThrow never returns normally.
      throw sneakyThrow(t);
    }
  }

  private void actionRequests(long key) {
    try {
      // The constant fits in 48 bits, so limitKey keeps key's top byte and limitVariant equals
      // that byte.
      long limitKey = key ^ 0x7f0e34673990L;
      int limitVariant = (int) (limitKey >>> 56);
      long limitStride = limitKey << 8 >>> 8;
      // Whether accounts is null decides the form of the second and third values below.
      AccountSettings[] accounts = BannerAction.getAccounts();
      byte variant = (byte) limitVariant;
      Object firstAction = ReflectionCache.field(-1425244372549632411L, key).get(null);
      // The first value is a static method's result for an argument read from a field of this.
      Object[] valueArgs = ReflectionCache.args(ReflectionCache.field(-1425130593812911006L, key).get(this));
      Method valueMethod = ReflectionCache.method(-1326635918827586745L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // First of three calls to one method id, each passing the variant, an action object from a
      // static field, the stride and a value, always in this order.
      Object[] firstArgs = ReflectionCache.args(variant, firstAction, limitStride, value);
      Method firstMethod = ReflectionCache.method(-1275167658055450860L, key);
      try {
        firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BannerAction secondAction = (BannerAction) ReflectionCache.field(-1330712651186495262L, key).get(null);
      boolean flag = ReflectionCache.field(-1424635259322401255L, key).getBoolean(this);
      Integer limit;
      // With accounts present the second value is 30 when the flag is set and null otherwise; with
      // no accounts it is a boxed 1 or 0. For example, accounts null with the flag true gives 1,
      // and accounts present with the flag false gives null.
      if (accounts != null) {
        limit = flag ? Integer.valueOf(30) : null;
      } else {
        limit = flag ? 1 : 0;
      }
      Object[] secondArgs = ReflectionCache.args((byte) limitVariant, secondAction, limitStride, limit);
      Method secondMethod = ReflectionCache.method(-1275167658055450860L, key);
      try {
        secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BannerAction thirdAction = (BannerAction) ReflectionCache.field(-1425007444310234072L, key).get(null);
      // Reads the same field id as the flag above. Only when accounts are present and that flag is
      // false does a second field decide; with no accounts the first field alone sets the value.
      boolean enabled = ReflectionCache.field(-1424635259322401255L, key).getBoolean(this);
      if (accounts != null && !enabled) {
        enabled = ReflectionCache.field(-1424464412347860566L, key).getBoolean(this);
      }
      // The third call passes that result boxed as a Boolean.
      Object[] thirdArgs = ReflectionCache.args((byte) limitVariant, thirdAction, limitStride, Boolean.valueOf(enabled));
      Method thirdMethod = ReflectionCache.method(-1275167658055450860L, key);
      try {
        thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public CompletionStage<Void> requestSubscriptionTips() {
    try {
      // A fixed key below 2^48, so every variant split from the keys derived below is 0 and each
      // stride equals its whole derived key.
      long key = 15556293046354L;
      long infoKey = key ^ 0x69dc498af6bbL;
      long busyKey = key ^ 0x70b1e8b4018cL;
      long statusKey = key ^ 0x392a2d1fe6e8L;
      int statusVariant = (int) (statusKey >>> 56);
      long statusStride = statusKey << 8 >>> 8;
      long modeKey = key ^ 0x1820339057ffL;
      long refreshKey = key ^ 0x6c868485b9fL;
      long requestKey = key ^ 0x72f5edaea7cbL;
      Object[] infoArgs = ReflectionCache.args(infoKey, ReflectionCache.field(3615476092137748502L, key).get(null));
      Method infoMethod = ReflectionCache.method(3593703522291307346L, key);
      Object infoResult;
      try {
        // Fetched through a method on this, given infoKey and a static field value, then cast to
        // ParticipantInfo; both the busy check and the mode check below query this one object.
        infoResult = infoMethod.invoke(this, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ParticipantInfo participantInfo = (ParticipantInfo) infoResult;
      Object[] busyArgs = ReflectionCache.args(busyKey);
      Method busyMethod = ReflectionCache.method(3612097607034335070L, key);
      boolean busy;
      try {
        busy = (Boolean) busyMethod.invoke(participantInfo, busyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A busy participant stops the call before any request is made: the decoded message is
      // logged at error level through a Logger held in a static field, and the same text is thrown
      // as IllegalStateException.
      if (busy) {
        String message = decrypt(-78510930 - -3788, 78510930 - 19120, (int) key);
        ((Logger) ReflectionCache.field(3692979134588308903L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }
      // The names sent later come from a chain of reflective calls that starts at an object held
      // in a field of this.
      Object cache = ReflectionCache.field(3693566938681977273L, key).get(this);
      Object[] entrySetArgs = ReflectionCache.noArgs();
      Method entrySetMethod = ReflectionCache.method(3599652440510082460L, key);
      Object entrySet;
      try {
        entrySet = entrySetMethod.invoke(cache, entrySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionCache.noArgs();
      Method streamMethod = ReflectionCache.method(3614083201224767968L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(entrySet, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps only entries whose value is true; the value is cast to Boolean and unboxed, so a
      // null value throws NullPointerException.
      Object[] filterArgs = ReflectionCache.args((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 46745564827684L;
          Object[] valueArgs = ReflectionCache.noArgs();
          Method valueMethod = ReflectionCache.method(5873358904587572094L, entryKey);
          Object value;
          try {
            value = valueMethod.invoke(entry, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) value;
        } catch (Throwable failure) {
          throw sneakyThrow(failure);
        }
      });
      Method filterMethod = ReflectionCache.method(3622301873824939377L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Maps each kept entry to its String name, in the order the chain yields the entries.
      Object[] mapArgs = ReflectionCache.args((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 15109358529713L;
          Object[] nameArgs = ReflectionCache.noArgs();
          Method nameMethod = ReflectionCache.method(-5973631193815581105L, entryKey);
          Object name;
          try {
            name = nameMethod.invoke(entry, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) name;
        } catch (Throwable failure) {
          throw sneakyThrow(failure);
        }
      });
      Method mapMethod = ReflectionCache.method(3627699941270961448L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] toListArgs = ReflectionCache.noArgs();
      Method toListMethod = ReflectionCache.method(3622529915659660894L, key);
      List names;
      try {
        // The chain ends in a List of names; when no entry is flagged, the list is empty.
        names = (List) toListMethod.invoke(mapped, toListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // statusVariant is 0 here, so the byte passed is 0.
      byte statusVariantByte = (byte) statusVariant;
      Object statusTarget = ReflectionCache.field(3612612855429277905L, key).get(null);
      Object[] statusValueArgs = ReflectionCache.noArgs();
      Method statusValueMethod = ReflectionCache.method(3615080065063488973L, key);
      Object statusValue;
      try {
        statusValue = statusValueMethod.invoke(null, statusValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] statusArgs = ReflectionCache.args(statusVariantByte, statusTarget, statusStride, statusValue);
      Method statusMethod = ReflectionCache.method(3546012829275480172L, key);
      try {
        // A status update on this that runs before any request future is created.
        statusMethod.invoke(this, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modeArgs = ReflectionCache.args(modeKey);
      Method modeMethod = ReflectionCache.method(3612713422595738271L, key);
      Object mode;
      try {
        mode = modeMethod.invoke(participantInfo, modeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A reference comparison with a static HostMode value; the result chooses refresh or request
      // below and is captured by the completion handler.
      boolean sameMode = mode == (HostMode) ReflectionCache.field(3532396945517009104L, key).get(null);
      CompletableFuture future;
      // Holds the monitor of a Context read from a field, so another block synchronized on that
      // same Context cannot run between creating the request and attaching its handler.
      synchronized ((Context) ReflectionCache.field(3612913535332557010L, key).get(this)) {
        CompletableFuture request;
        if (sameMode) {
          // Same mode: the proxy held in the field is called with refreshKey only, and the
          // collected names are not passed.
          Object remote = ReflectionCache.field(3694010795031615934L, key).get(this);
          Object[] refreshArgs = ReflectionCache.args(refreshKey);
          Method refreshMethod = ReflectionCache.method(3663144712778784483L, key);
          try {
            request = (CompletableFuture) refreshMethod.invoke(remote, refreshArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object remote = ReflectionCache.field(3694010795031615934L, key).get(this);
          // Different mode: the collected names go to the proxy together with requestKey.
          Object[] requestArgs = ReflectionCache.args(requestKey, names);
          Method requestMethod = ReflectionCache.method(3661972830377554411L, key);
          try {
            request = (CompletableFuture) requestMethod.invoke(remote, requestArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Returns null on every path. It is passed together with an object read from a field of
        // this, as the second argument.
        Object[] handleArgs = ReflectionCache.args((BiFunction<ClientResult, Throwable, Void>) (result, error) -> {
          try {
            // A constant below 2^48, so outcomeVariant, logVariant and cleanupVariant are all 0.
            long handlerKey = 134680584650158L;
            long outcomeKey = handlerKey ^ 0x2dac0082d53dL;
            int outcomeVariant = (int) (outcomeKey >>> 56);
            long outcomeStride = outcomeKey << 8 >>> 8;
            long logKey = handlerKey ^ 0x4d72122a2b14L;
            int logVariant = (int) (logKey >>> 56);
            long logStride = logKey << 8 >>> 8;
            long cleanupKey = handlerKey ^ 0x6b581a374c8eL;
            int cleanupVariant = (int) (cleanupKey >>> 56);
            long cleanupStride = cleanupKey << 8 >>> 8;
            long errorKey = handlerKey ^ 0x5757cbddc8f1L;
            // Accounts are read again when the handler runs, not when the request was made, so the
            // branch follows the value at completion time.
            AccountSettings[] accounts = BannerAction.getAccounts();
            if (accounts != null) {
              // Success with accounts present: reports an outcome, logs a description of the
              // result, runs a cleanup call and returns.
              if (error == null) {
                SessionStatus outcome;
                // The mode captured before the request chooses which of two static SessionStatus
                // values is reported.
                if (sameMode) {
                  outcome = (SessionStatus) ReflectionCache.field(-59755067153273352L, handlerKey).get(null);
                } else {
                  outcome = (SessionStatus) ReflectionCache.field(-12578136514947034L, handlerKey).get(null);
                }
                Object[] outcomeArgs = ReflectionCache.args((byte) outcomeVariant, outcomeStride, outcome);
                Method outcomeMethod = ReflectionCache.method(-12064065635359577L, handlerKey);
                try {
                  outcomeMethod.invoke(this, outcomeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                byte logVariantByte = (byte) logVariant;
                Object logTarget = ReflectionCache.field(-9323754015759059L, handlerKey).get(null);
                Object[] describeArgs = ReflectionCache.args(result);
                Method describeMethod = ReflectionCache.method(-9097368629251532L, handlerKey);
                Object description;
                try {
                  description = describeMethod.invoke(null, describeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] logArgs = ReflectionCache.args(logVariantByte, logTarget, logStride, description);
                Method logMethod = ReflectionCache.method(-231509073919169136L, handlerKey);
                try {
                  logMethod.invoke(this, logArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The cleanup call receives a static field value, the variant, null and the
                // stride; the error path below reads that same static field as its target.
                Object[] cleanupArgs = ReflectionCache.args(ReflectionCache.field(-10833018289306354L,
                    handlerKey).get(null), (byte) cleanupVariant, null, cleanupStride);
                Method cleanupMethod = ReflectionCache.method(-11948003523853657L, handlerKey);
                try {
                  cleanupMethod.invoke(this, cleanupArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return null;
              }
              // Failure with accounts present: a description of null is logged first, then control
              // falls through to the error log shared with the no-accounts case.
              byte logVariantByte = (byte) logVariant;
              Object logTarget = ReflectionCache.field(-9323754015759059L, handlerKey).get(null);
              Object[] describeArgs = ReflectionCache.args(null);
              Method describeMethod = ReflectionCache.method(-9097368629251532L, handlerKey);
              Object description;
              try {
                description = describeMethod.invoke(null, describeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] logArgs = ReflectionCache.args(logVariantByte, logTarget, logStride, description);
              Method logMethod = ReflectionCache.method(-231509073919169136L, handlerKey);
              try {
                logMethod.invoke(this, logArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // Reached on failure, and also whenever accounts are null, even when error is null;
            // error is passed on as it is.
            byte logVariantByte = (byte) logVariant;
            Object errorTarget = ReflectionCache.field(-10833018289306354L, handlerKey).get(null);
            Object[] errorArgs = ReflectionCache.args(errorKey, error);
            Method errorMethod = ReflectionCache.method(-11829678384634597L, handlerKey);
            Object errorDescription;
            try {
              errorDescription = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorLogArgs = ReflectionCache.args(logVariantByte, errorTarget, logStride, errorDescription);
            Method errorLogMethod = ReflectionCache.method(-231509073919169136L, handlerKey);
            try {
              errorLogMethod.invoke(this, errorLogArgs);
              return null;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable failure) {
            throw sneakyThrow(failure);
          }
        }, ReflectionCache.field(3693037111687262568L, key).get(this));
        // The future returned by this call, not the raw request, is what the method gives back.
        Method handleMethod = ReflectionCache.method(3615015743278428546L, key);
        try {
          future = (CompletableFuture) handleMethod.invoke(request, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return future;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void setProperty(String property, boolean value, byte variant, long stride) {
    try {
      // The same packing as in the constructor: the variant goes in the top byte and the stride's
      // low 56 bits below it.
      long key = (long) variant << 56 | stride << 8 >>> 8;
      // The property and its value are handed together to a method of an object read from a field;
      // the caller's variant and stride select these lookups.
      Object cache = ReflectionCache.field(8889889466098278820L, key).get(this);
      Object[] putArgs = ReflectionCache.args(property, Boolean.valueOf(value));
      Method putMethod = ReflectionCache.method(8783916532715780776L, key);
      try {
        putMethod.invoke(cache, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean hasProperty(String property, byte variant, long stride) {
    try {
      long key = (long) variant << 56 | stride << 8 >>> 8;
      // Comparing with Boolean.TRUE.equals instead of unboxing means a missing (null) value and a
      // stored false both give false, without a NullPointerException.
      Boolean expected = Boolean.TRUE;
      Object cache = ReflectionCache.field(-357463111719853583L, key).get(this);
      Object[] getArgs = ReflectionCache.args(property);
      Method getMethod = ReflectionCache.method(-457055043159533928L, key);
      Object stored;
      try {
        stored = getMethod.invoke(cache, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(stored);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isSubscribed(long key) {
    try {
      // The caller's key is used directly, with no packing or XOR, so it must already be the key
      // the lookup expects.
      return ReflectionCache.field(2002901825939340769L, key).getBoolean(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds the list of entries to display.
   */
  @NotNull
  private List loadEntries(@NotNull long key, @NotNull ActionHandler handler, @NotNull Context context) {
    try {
      // The XOR constant fits in 48 bits, so formatKey keeps key's sign; the sign checks below
      // therefore follow bit 63 of key.
      long formatKey = key ^ 0x79af4e5b7699L;
      AccountSettings[] accounts = BannerAction.getAccounts();
      // Names and formats come from the lazily decoded table; the low 32 bits of key take part in
      // choosing the slot.
      String primaryName = decrypt(1388948790 + 17640, -1388948790 - -9989, (int) key);
      String primaryFormat = decrypt(1388948790 + 17639, -1388948790 - 15654, (int) key);
      Object[] primaryParams = new Object[1];
      Object[] ownerArgs = ReflectionCache.args(handler);
      Method ownerMethod = ReflectionCache.method(-3432329536122984759L, key);
      String owner;
      try {
        // A String looked up on the context for the handler; it becomes the only format parameter
        // of the primary text.
        owner = (String) ownerMethod.invoke(context, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      primaryParams[0] = owner;
      Object[] primaryTextArgs = ReflectionCache.args(primaryFormat, formatKey, primaryParams);
      Method primaryTextMethod = ReflectionCache.method(-3434913459200295318L, key);
      String primaryText;
      try {
        // A static method takes the format, formatKey and the parameter array; the secondary text
        // reuses the same method with an empty array.
        primaryText = (String) primaryTextMethod.invoke(null, primaryTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AccessEntry primaryEntry = new AccessEntry(primaryName, primaryText);
      String secondaryName = decrypt(1388948790 + 17638, 1388948790 + 7485, (int) key);
      Object[] secondaryTextArgs = ReflectionCache.args(decrypt(1388948790 + 17637, 1388948790 + 19783, (int) key),
          formatKey, new Object[0]);
      Method secondaryTextMethod = ReflectionCache.method(-3434913459200295318L, key);
      String secondaryText;
      try {
        secondaryText = (String) secondaryTextMethod.invoke(null, secondaryTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AccessEntry secondaryEntry = new AccessEntry(secondaryName, secondaryText);

      // enabled first comes from one field. With accounts present and that value false, a second
      // field is consulted, and for a positive key the first field is then read again. For
      // example, with accounts present and a positive key: first false and second false returns
      // the empty list; first false and second true rereads the first, still false, and returns
      // the two-entry list below.
      boolean enabled = ReflectionCache.field(-3303400895895289852L, key).getBoolean(this);
      boolean recheck = true;
      boolean skipToInfo = false;
      if (accounts != null) {
        if (!enabled) {
          enabled = ReflectionCache.field(-3303932872545351753L, key).getBoolean(this);
          if (key > 0L) {
            if (!enabled) {
              Object[] emptyArgs = ReflectionCache.noArgs();
              Method emptyMethod = ReflectionCache.method(-3406094060276592128L, key);
              try {
                return (List) emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } else {
            // For a key of zero or less, the second field's value stands and the reread is
            // skipped.
            recheck = false;
          }
        }
        if (recheck) {
          // A negative key skips both the reread and the enabled test below.
          if (key < 0L) {
            skipToInfo = true;
          } else {
            enabled = ReflectionCache.field(-3303400895895289852L, key).getBoolean(this);
          }
        }
      }
      Object info = this;
      if (!skipToInfo) {
        // When not enabled, a static method receives the primary and secondary entries, and the
        // List it returns is passed back as it is.
        if (!enabled) {
          Object[] entryArgs = ReflectionCache.args(primaryEntry, secondaryEntry);
          Method listMethod = ReflectionCache.method(-3303467369181854910L, key);
          try {
            return (List) listMethod.invoke(null, entryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Otherwise info becomes an object read from a field of this, and its
        // getSubscriptionFormId decides whether any entries are offered.
        info = ReflectionCache.field(-3303751601331527081L, key).get(info);
      }

      Object subscriptionFormId = ((ApplicationInfoEx) info).getSubscriptionFormId();
      if (key < 0L) {
        return (List) subscriptionFormId;
      }
      // With no form id no entries are offered: a static method that takes no arguments supplies
      // the List returned.
      if (subscriptionFormId == null) {
        Object[] emptyArgs = ReflectionCache.noArgs();
        Method emptyMethod = ReflectionCache.method(-3406094060276592128L, key);
        try {
          return (List) emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Entries are added only when key is positive and accounts are present; otherwise this list
      // comes back empty. With both conditions met, the primary entry comes first when tips are
      // available, and the secondary entry is always added, giving [primary, secondary] or
      // [secondary].
      ArrayList list = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) ReflectionCache.field(-3303751601331527081L, key).get(this))
          .areSubscriptionTipsAvailable();
      if (key > 0L && accounts != null) {
        if (tipsAvailable) {
          Object[] addArgs = ReflectionCache.args(primaryEntry);
          Method addMethod = ReflectionCache.method(-3433531253014709301L, key);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addArgs = ReflectionCache.args(secondaryEntry);
        Method addMethod = ReflectionCache.method(-3433531253014709301L, key);
        try {
          ((Boolean) addMethod.invoke(list, addArgs)).booleanValue();
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return list;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Decodes one of the encoded string constants and caches the result.
   */
  private static String decrypt(int index, int seed, int key) {
    // The slot is the low 16 bits of index ^ key ^ 0x2328 and must be below 22, the table size, so
    // each caller's index and key are chosen to match each other.
    int slot = (index ^ key ^ 0x2328) & 0xffff;
    // The decoding below runs once per slot; later calls skip straight to the return.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first encoded char picks a shift from a 256-entry table; every byte
      // value has a case, with 255 falling to default.
      switch (chars[0] & 0xff) {
        case 0 -> shift = 111;
        case 1 -> shift = 208;
        case 2 -> shift = 240;
        case 3 -> shift = 24;
        case 4 -> shift = 236;
        case 5 -> shift = 243;
        case 6 -> shift = 113;
        case 7 -> shift = 217;
        case 8 -> shift = 100;
        case 9 -> shift = 102;
        case 10 -> shift = 18;
        case 11 -> shift = 241;
        case 12 -> shift = 86;
        case 13 -> shift = 145;
        case 14 -> shift = 7;
        case 15 -> shift = 31;
        case 16 -> shift = 67;
        case 17 -> shift = 103;
        case 18 -> shift = 23;
        case 19 -> shift = 38;
        case 20 -> shift = 36;
        case 21 -> shift = 171;
        case 22 -> shift = 250;
        case 23 -> shift = 166;
        case 24 -> shift = 109;
        case 25 -> shift = 132;
        case 26 -> shift = 126;
        case 27 -> shift = 233;
        case 28 -> shift = 88;
        case 29 -> shift = 198;
        case 30 -> shift = 105;
        case 31 -> shift = 211;
        case 32 -> shift = 5;
        case 33 -> shift = 146;
        case 34 -> shift = 187;
        case 35 -> shift = 134;
        case 36 -> shift = 10;
        case 37 -> shift = 116;
        case 38 -> shift = 34;
        case 39 -> shift = 75;
        case 40 -> shift = 74;
        case 41 -> shift = 253;
        case 42 -> shift = 73;
        case 43 -> shift = 91;
        case 44 -> shift = 66;
        case 45 -> shift = 90;
        case 46 -> shift = 158;
        case 47 -> shift = 81;
        case 48 -> shift = 110;
        case 49 -> shift = 254;
        case 50 -> shift = 21;
        case 51 -> shift = 224;
        case 52 -> shift = 49;
        case 53 -> shift = 71;
        case 54 -> shift = 127;
        case 55 -> shift = 41;
        case 56 -> shift = 53;
        case 57 -> shift = 95;
        case 58 -> shift = 54;
        case 59 -> shift = 76;
        case 60 -> shift = 204;
        case 61 -> shift = 125;
        case 62 -> shift = 142;
        case 63 -> shift = 195;
        case 64 -> shift = 229;
        case 65 -> shift = 45;
        case 66 -> shift = 219;
        case 67 -> shift = 26;
        case 68 -> shift = 245;
        case 69 -> shift = 135;
        case 70 -> shift = 216;
        case 71 -> shift = 165;
        case 72 -> shift = 234;
        case 73 -> shift = 27;
        case 74 -> shift = 22;
        case 75 -> shift = 235;
        case 76 -> shift = 87;
        case 77 -> shift = 64;
        case 78 -> shift = 55;
        case 79 -> shift = 133;
        case 80 -> shift = 59;
        case 81 -> shift = 4;
        case 82 -> shift = 94;
        case 83 -> shift = 80;
        case 84 -> shift = 207;
        case 85 -> shift = 42;
        case 86 -> shift = 199;
        case 87 -> shift = 35;
        case 88 -> shift = 144;
        case 89 -> shift = 117;
        case 90 -> shift = 190;
        case 91 -> shift = 227;
        case 92 -> shift = 160;
        case 93 -> shift = 191;
        case 94 -> shift = 40;
        case 95 -> shift = 124;
        case 96 -> shift = 47;
        case 97 -> shift = 192;
        case 98 -> shift = 130;
        case 99 -> shift = 170;
        case 100 -> shift = 178;
        case 101 -> shift = 150;
        case 102 -> shift = 6;
        case 103 -> shift = 249;
        case 104 -> shift = 28;
        case 105 -> shift = 62;
        case 106 -> shift = 122;
        case 107 -> shift = 221;
        case 108 -> shift = 77;
        case 109 -> shift = 85;
        case 110 -> shift = 167;
        case 111 -> shift = 61;
        case 112 -> shift = 46;
        case 113 -> shift = 29;
        case 114 -> shift = 82;
        case 115 -> shift = 44;
        case 116 -> shift = 151;
        case 117 -> shift = 0;
        case 118 -> shift = 161;
        case 119 -> shift = 11;
        case 120 -> shift = 131;
        case 121 -> shift = 230;
        case 122 -> shift = 247;
        case 123 -> shift = 68;
        case 124 -> shift = 120;
        case 125 -> shift = 12;
        case 126 -> shift = 186;
        case 127 -> shift = 37;
        case 128 -> shift = 33;
        case 129 -> shift = 244;
        case 130 -> shift = 39;
        case 131 -> shift = 223;
        case 132 -> shift = 225;
        case 133 -> shift = 181;
        case 134 -> shift = 101;
        case 135 -> shift = 218;
        case 136 -> shift = 89;
        case 137 -> shift = 164;
        case 138 -> shift = 200;
        case 139 -> shift = 17;
        case 140 -> shift = 79;
        case 141 -> shift = 3;
        case 142 -> shift = 179;
        case 143 -> shift = 183;
        case 144 -> shift = 25;
        case 145 -> shift = 123;
        case 146 -> shift = 246;
        case 147 -> shift = 174;
        case 148 -> shift = 8;
        case 149 -> shift = 193;
        case 150 -> shift = 149;
        case 151 -> shift = 14;
        case 152 -> shift = 2;
        case 153 -> shift = 228;
        case 154 -> shift = 148;
        case 155 -> shift = 214;
        case 156 -> shift = 155;
        case 157 -> shift = 83;
        case 158 -> shift = 63;
        case 159 -> shift = 98;
        case 160 -> shift = 30;
        case 161 -> shift = 255;
        case 162 -> shift = 184;
        case 163 -> shift = 177;
        case 164 -> shift = 237;
        case 165 -> shift = 56;
        case 166 -> shift = 163;
        case 167 -> shift = 136;
        case 168 -> shift = 242;
        case 169 -> shift = 92;
        case 170 -> shift = 50;
        case 171 -> shift = 78;
        case 172 -> shift = 232;
        case 173 -> shift = 139;
        case 174 -> shift = 93;
        case 175 -> shift = 20;
        case 176 -> shift = 147;
        case 177 -> shift = 152;
        case 178 -> shift = 129;
        case 179 -> shift = 115;
        case 180 -> shift = 57;
        case 181 -> shift = 51;
        case 182 -> shift = 176;
        case 183 -> shift = 226;
        case 184 -> shift = 206;
        case 185 -> shift = 238;
        case 186 -> shift = 252;
        case 187 -> shift = 203;
        case 188 -> shift = 9;
        case 189 -> shift = 201;
        case 190 -> shift = 173;
        case 191 -> shift = 196;
        case 192 -> shift = 197;
        case 193 -> shift = 104;
        case 194 -> shift = 209;
        case 195 -> shift = 185;
        case 196 -> shift = 154;
        case 197 -> shift = 84;
        case 198 -> shift = 180;
        case 199 -> shift = 213;
        case 200 -> shift = 220;
        case 201 -> shift = 19;
        case 202 -> shift = 72;
        case 203 -> shift = 1;
        case 204 -> shift = 32;
        case 205 -> shift = 128;
        case 206 -> shift = 65;
        case 207 -> shift = 153;
        case 208 -> shift = 108;
        case 209 -> shift = 202;
        case 210 -> shift = 222;
        case 211 -> shift = 175;
        case 212 -> shift = 48;
        case 213 -> shift = 251;
        case 214 -> shift = 119;
        case 215 -> shift = 106;
        case 216 -> shift = 52;
        case 217 -> shift = 210;
        case 218 -> shift = 107;
        case 219 -> shift = 43;
        case 220 -> shift = 69;
        case 221 -> shift = 114;
        case 222 -> shift = 99;
        case 223 -> shift = 118;
        case 224 -> shift = 138;
        case 225 -> shift = 112;
        case 226 -> shift = 143;
        case 227 -> shift = 239;
        case 228 -> shift = 189;
        case 229 -> shift = 13;
        case 230 -> shift = 157;
        case 231 -> shift = 97;
        case 232 -> shift = 15;
        case 233 -> shift = 96;
        case 234 -> shift = 215;
        case 235 -> shift = 162;
        case 236 -> shift = 156;
        case 237 -> shift = 188;
        case 238 -> shift = 140;
        case 239 -> shift = 169;
        case 240 -> shift = 60;
        case 241 -> shift = 121;
        case 242 -> shift = 172;
        case 243 -> shift = 248;
        case 244 -> shift = 141;
        case 245 -> shift = 168;
        case 246 -> shift = 182;
        case 247 -> shift = 212;
        case 248 -> shift = 159;
        case 249 -> shift = 194;
        case 250 -> shift = 137;
        case 251 -> shift = 205;
        case 252 -> shift = 16;
        case 253 -> shift = 70;
        case 254 -> shift = 58;
        default -> shift = 231;
      }
      // seed ^ key supplies two starting values, its lowest byte and the byte above it, each
      // reduced by shift and wrapped into 0..255. For example, a low byte of 10 with a shift of 24
      // gives 10 - 24 = -14, which becomes 242.
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      // Even and odd positions keep separate running values. After each char is decoded, its
      // running value is rotated right by three bits within one byte and XORed with the decoded
      // char, so each output depends on every earlier char of the same parity. For example, a
      // running value of 1 rotates to 32 before that XOR.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning gives each slot a single shared String instance for all later calls.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * Rethrows the given throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at call sites, so callers need no throws clause, and the
    // unchecked cast does nothing at runtime, so the original Throwable, checked or not, is thrown
    // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(t),
    // although the method never returns normally.
    throw (T) thrown;
  }
}

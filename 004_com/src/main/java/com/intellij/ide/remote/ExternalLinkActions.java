/*
 * Builds and refreshes the link entries of a remote-session panel. The static initializer fills a
 * table of encoded strings, which decodeString decodes on demand and caches. The constructor
 * derives sub-keys from its long argument, creates a State, stores it through a ReflectionBridge
 * field handle, and reflectively runs a routine taking the same (int, byte, int) shape as
 * initActions; that routine sets entries, including link elements whose URLs come from session
 * link info. update() reads options, sets visibility and status, then sends a request under a lock
 * and subscribes a callback that records either the result or an error description. Almost every
 * call goes through a ReflectionBridge handle resolved from a numeric id plus a key, and any
 * throwable is passed to rethrow so it escapes unchecked.
 */
package com.intellij.ide.remote;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ApplicationInfo;
import com.intellij.ide.remote.ModelContext;
import com.intellij.ide.remote2.ClientSession;
import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.dialog.Context;
import com.intellij.ide.remote.session.LinkInfo;
import com.intellij.ide.remote.session.State;
import com.intellij.session.api.SessionResult;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Holds an executor and a session State on top of ExperimentBase; all further wiring to the base
 * class happens through reflective field and method handles rather than direct calls.
 */
public final class ExternalLinkActions extends ExperimentBase implements CodeWithMeOptions {
  @NotNull
  private final Executor executor;

  /**
   * The constructor fills this through a reflective field handle instead of a plain assignment, so
   * a search for direct writes to it finds none.
   */
  @NotNull
  private State state;

  /**
   * Filled exactly once by the static initializer with 13 entries; decodeString indexes into it
   * and never changes it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings; an entry stays null until decodeString first decodes
   * that index, and is reused from then on.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table; every chunk is unmasked with a seed and a key that repeats every seven characters.
  static {
    // Thirteen slots, matching decodedStrings; count is the next free slot and grows by one per
    // decoded chunk.
    String[] table = new String[13];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    // Only the first chunk of a section has this fixed length; each later length is read from the
    // character right after the previous chunk.
    char chunkLength = '\u0019';
    int position = -1;
    // The outer loop starts each chunk of the first section; the inner loop handles the second
    // section, which switches the seed from 56 to 33.
    decoding:
    while (true) {
      int seed = 56;
      position++;
      // position was incremented first, which moves past the length character (or from -1 to 0 at
      // the start of a section).
      String chunk = data.substring(position, position + chunkLength);
      // phase -1 marks a chunk of the first section and 0 a chunk of the second; the switch below
      // uses it to decide where to continue.
      int phase = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0 : mask = 26; break;
            case 1 : mask = 107; break;
            case 2 : mask = 16; break;
            case 3 : mask = 51; break;
            case 4 : mask = 16; break;
            case 5 : mask = 114; break;
            default : mask = 11; break;
          }
          // The seed and the position-dependent mask are combined by XOR, and that combined value
          // is then XORed into each character.
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < length);
        // Interning gives equal decoded entries the same String instance.
        String decoded = new String(chars).intern();
        // For phase 0 (second section) more chunks stay in the inner loop, and an exhausted
        // section publishes both arrays and ends the initializer. For phase -1 more chunks go back
        // to the outer loop, and an exhausted section starts the second section.
        switch (phase) {
          case 0 :
            table[count++] = decoded;
            // Skips past the chunk just handled; if input remains, the character there is the next
            // chunk's length.
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              break;
            }
            // Both static finals are assigned only here, on the single path that leaves the
            // initializer normally.
            encodedStrings = table;
            decodedStrings = new String[13];
            break decoding;
          default :
            table[count++] = decoded;
            if ((position += chunkLength) < dataLength) {
              chunkLength = data.charAt(position);
              continue decoding;
            }
            // Switches input to the second section and resets length and position the same way the
            // first section started.
            data = "";
            dataLength = ""
                .length();
            chunkLength = '\u0019';
            position = -1;
            break;
        }
        // Reached after the section switch or after a further chunk in phase 0; the seed becomes
        // 33 for every chunk of the second section.
        seed = 33;
        position++;
        chunk = data.substring(position, position + chunkLength);
        phase = 0;
      }
    }
  }

  /**
   * The key argument is never used directly: it is XORed with fixed constants to make separate
   * keys for the superclass, the State and the init call.
   */
  public ExternalLinkActions(@NotNull ApplicationInfo appInfo,
                             @NotNull ModelContext modelContext,
                             @NotNull Context context,
                             @NotNull ClientSession clientSession,
                             @NotNull long key,
                             @NotNull Executor executor,
                             @NotNull BannerMode bannerMode) {
    super(appInfo, modelContext, key ^ 0x265690daa1faL, context, clientSession, bannerMode);
    long stateKey = key ^ 0x50821d625d3eL;
    // Each derived key is split into three parts: the high 32 bits, one byte taken from bits 24 to
    // 31, and the low 24 bits. initActions joins them back into the same long.
    int stateKeyHigh = (int) (stateKey >>> 32);
    int stateKeyMid = (int) (stateKey << 32 >>> 56);
    int stateKeyLow = (int) (stateKey << 40 >>> 40);
    long initKey = key ^ 0xc4905e4968cL;
    int initKeyHigh = (int) (initKey >>> 32);
    int initKeyMid = (int) (initKey << 32 >>> 56);
    int initKeyLow = (int) (initKey << 40 >>> 40);
    // Every failure, checked or not, goes to the outer catch, which rethrows it unchanged.
    try {
      this.executor = executor;
      State newState = new State(stateKeyHigh, (byte) stateKeyMid, stateKeyLow, clientSession, context, modelContext);
      // The State has to be stored before the init call below, because that routine reads session
      // state back through a field handle.
      ReflectionBridge.field(2343082662761602208L, key).set(this, newState);
      // The arguments have initActions' shape (int, byte, int) and carry the init key's three
      // parts.
      Object[] initArgs = ReflectionBridge.args(initKeyHigh, (byte) initKeyMid, initKeyLow);
      Method init = ReflectionBridge.method(2343255142815974228L, key);
      try {
        init.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException ex) {
        // Reflection wraps exceptions from the invoked method; unwrapping means callers see the
        // original exception and not InvocationTargetException.
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow never returns; the outer throw only tells the compiler that this path ends.
      throw rethrow(thrown);
    }
  }

  private void initActions(int keyHigh, byte keyMid, int keyLow) {
    try {
      // Rebuilds the 64-bit key from its parts. Example: high 0x1234, byte 0xAB (which is -85 as a
      // byte) and low 0xCDEF01. The high part becomes 0x1234_0000_0000. The byte is shifted left
      // by 56 and then right by 32 without sign, so only 0xAB_000000 remains. The low part is
      // shifted left by 40 and right by 40, so only 24 bits remain. The OR gives 0x1234_ABCD_EF01,
      // which is the value the constructor split.
      long key = (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      // setterKey goes with every setter call below; the other XOR results key the lookup, the
      // message text, the link elements and the check call.
      long setterKey = key ^ 0x328fd2a21d2eL;
      long lookupKey = key ^ 0x4d2e6583c78aL;
      int lookupKeyHigh = (int) (lookupKey >>> 32);
      int lookupKeyMid = (int) (lookupKey << 32 >>> 56);
      int lookupKeyLow = (int) (lookupKey << 40 >>> 40);
      long messageKey = key ^ 0x7547172f221fL;
      long linkKey = key ^ 0x6c07ca4c4c81L;
      long checkKey = key ^ 0x65c8d55f2f04L;
      // Read once here and tested after the optional block's clear step; it decides whether the
      // check call runs.
      int[] flags = Argument.flags();
      // The same setter handle id is used for every entry change in this method, each time with
      // (target from a static field, setterKey, value); this first call passes false.
      Object[] disableArgs = ReflectionBridge.args(ReflectionBridge.field(-5329250932617249023L,
          key).get(null), setterKey, Boolean.valueOf(false));
      Method disable = ReflectionBridge.method(-5200744845628653163L, key);
      try {
        disable.invoke(this, disableArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Reads session state back through a field handle; the next four steps pass the lookup
      // result through a wrap call and a map call with getPrimaryUrl, then a final call given a
      // default argument, and cast the result to String.
      Object stateValue = ReflectionBridge.field(-5218825458944898069L, key).get(this);
      Object[] lookupArgs = ReflectionBridge.args(lookupKeyHigh, (byte) lookupKeyMid, lookupKeyLow);
      Method lookup = ReflectionBridge.method(-5330902358669979653L, key);
      Object found;
      try {
        found = lookup.invoke(stateValue, lookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] wrapArgs = ReflectionBridge.args(found);
      Method wrap = ReflectionBridge.method(-5209095540016927462L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The mapping function picks the primary URL; the second chain later in this method uses
      // getSecondaryUrl.
      Object[] mapArgs = ReflectionBridge.args((Function<LinkInfo, String>) LinkInfo::getPrimaryUrl);
      Method map = ReflectionBridge.method(-5209453910672447300L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] fallbackArgs = ReflectionBridge.args("");
      Method fallback = ReflectionBridge.method(-5264431214818843137L, key);
      Object primaryUrlValue;
      try {
        primaryUrlValue = fallback.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      String primaryUrl = (String) primaryUrlValue;
      Object firstTarget = ReflectionBridge.field(-5329623769723151245L, key).get(null);
      // The title comes from a static message call: the message key, a string from decodeString
      // keyed by the low 32 bits of key, and an empty parameter array.
      Object[] firstTitleArgs = ReflectionBridge.args(messageKey,
          decodeString(1914801630 - (char) -12815, -1914801630 - -(char) -4893, (int) key), new Object[0]);
      Method firstMessage = ReflectionBridge.method(-5438262544366551985L, key);
      String firstTitle;
      try {
        firstTitle = (String) firstMessage.invoke(null, firstTitleArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Both of the first two link elements use the same icon, link key and primary URL; only
      // their targets and titles differ.
      Object[] firstLinkArgs = ReflectionBridge.args(firstTarget, setterKey,
          new LinkElement(firstTitle, AllIcons.Ide.External_link_arrow, linkKey, primaryUrl));
      Method firstSetter = ReflectionBridge.method(-5200744845628653163L, key);
      try {
        firstSetter.invoke(this, firstLinkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object secondTarget = ReflectionBridge.field(-5329687758580321685L, key).get(null);
      Object[] secondTitleArgs = ReflectionBridge.args(messageKey,
          decodeString(1914801630 - (char) -12814, -1914801630 - -(char) -284, (int) key), new Object[0]);
      Method secondMessage = ReflectionBridge.method(-5438262544366551985L, key);
      String secondTitle;
      try {
        secondTitle = (String) secondMessage.invoke(null, secondTitleArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondLinkArgs = ReflectionBridge.args(secondTarget, setterKey,
          new LinkElement(secondTitle, AllIcons.Ide.External_link_arrow, linkKey, primaryUrl));
      Method secondSetter = ReflectionBridge.method(-5200744845628653163L, key);
      try {
        secondSetter.invoke(this, secondLinkArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // This target is the same static field that the optional block may later set to true, so it
      // stays false unless that block reaches its show step.
      Object[] hideArgs = ReflectionBridge.args(ReflectionBridge.field(-5329503301306952804L,
          key).get(null), setterKey, Boolean.valueOf(false));
      Method hide = ReflectionBridge.method(-5200744845628653163L, key);
      int[] flagsCopy;
      try {
        hide.invoke(this, hideArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // After clearing a further target, this block decides how the method continues. If keyLow is
      // non-negative and flags is non-null, the show step is skipped and the method goes on. If
      // keyLow is non-negative and flags is null, the check result decides. If the result is
      // false, the method returns before the third link is added. If it is true, the earlier
      // target is set to true.
      optional: {
        IllegalArgumentException failure;
        try {
          // The null value is written to the same target that receives the third link element
          // after this block.
          Object[] clearArgs = ReflectionBridge.args(ReflectionBridge.field(-5329555888903831656L,
              key).get(null), setterKey, null);
          Method clear = ReflectionBridge.method(-5200744845628653163L, key);
          try {
            clear.invoke(this, clearArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object available = flagsCopy;
          if (keyLow >= 0) {
            if (available != null) {
              break optional;
            }
            Object[] checkArgs = ReflectionBridge.args(checkKey);
            Method check = ReflectionBridge.method(-5212325546154653591L, key);
            try {
              available = check.invoke(null, checkArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // When keyLow is negative, the check call is skipped and flagsCopy is cast to Boolean as
          // it stands.
          boolean enabled = (Boolean) available;
          if (!enabled) {
            return;
          }
        } catch (IllegalArgumentException ex) {
          // unwrap returns its argument unchanged, so both throws here rethrow the same
          // IllegalArgumentException.
          try {
            throw unwrap(ex);
          } catch (IllegalArgumentException inner) {
            failure = inner;
            throw unwrap(failure);
          }
        }
        try {
          Object[] showArgs = ReflectionBridge.args(ReflectionBridge.field(-5329503301306952804L,
              key).get(null), setterKey, Boolean.valueOf(true));
          Method show = ReflectionBridge.method(-5200744845628653163L, key);
          try {
            show.invoke(this, showArgs);
            break optional;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (IllegalArgumentException ex) {
          failure = ex;
        }
        throw unwrap(failure);
      }
      // The third link target is the same field that the optional block cleared with null.
      Object thirdTarget = ReflectionBridge.field(-5329555888903831656L, key).get(null);
      Object[] thirdTitleArgs = ReflectionBridge.args(messageKey,
          decodeString(1914801630 - (char) -12817, 1914801630 - (char) -24955, (int) key), new Object[0]);
      Method thirdMessage = ReflectionBridge.method(-5438262544366551985L, key);
      String thirdTitle;
      try {
        thirdTitle = (String) thirdMessage.invoke(null, thirdTitleArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // State is read again, and the same lookup and wrap steps run, so the third link gets its
      // URL from current session data and not from the primary URL.
      Object secondStateValue = ReflectionBridge.field(-5218825458944898069L, key).get(this);
      Object[] secondLookupArgs = ReflectionBridge.args(lookupKeyHigh, (byte) lookupKeyMid, lookupKeyLow);
      Method secondLookup = ReflectionBridge.method(-5330902358669979653L, key);
      Object secondFound;
      try {
        secondFound = secondLookup.invoke(secondStateValue, secondLookupArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondWrapArgs = ReflectionBridge.args(secondFound);
      Method secondWrap = ReflectionBridge.method(-5209095540016927462L, key);
      Object secondWrapped;
      try {
        secondWrapped = secondWrap.invoke(null, secondWrapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondMapArgs = ReflectionBridge.args((Function<LinkInfo, String>) LinkInfo::getSecondaryUrl);
      Method secondMap = ReflectionBridge.method(-5209453910672447300L, key);
      Object secondMapped;
      try {
        secondMapped = secondMap.invoke(secondWrapped, secondMapArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] secondFallbackArgs = ReflectionBridge.args("");
      Method secondFallback = ReflectionBridge.method(-5264431214818843137L, key);
      Object secondaryUrlValue;
      try {
        secondaryUrlValue = secondFallback.invoke(secondMapped, secondFallbackArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Only this link uses the secondary URL; a false check result in the optional block means
      // this call is never made.
      Object[] thirdLinkArgs = ReflectionBridge.args(thirdTarget, setterKey,
          new LinkElement(thirdTitle, icon, linkKey, (String) secondaryUrlValue));
      Method thirdSetter = ReflectionBridge.method(-5200744845628653163L, key);
      try {
        thirdSetter.invoke(this, thirdLinkArgs);
        return;
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs with a fixed local key, so every handle id here resolves the same way on each call. The
   * order is option reads, then visibility, then status, and last the locked request with its
   * subscription.
   */
  @Override
  public void update() {
    try {
      long key = 61414644351762L;
      long optionKey = key ^ 0x12038d41cca6L;
      long visibilityKey = key ^ 0x7d96d831766eL;
      long statusKey = key ^ 0x7adf968d2bdfL;
      long requestKey = key ^ 0x3d909aba2c9L;
      List links;
      // Picks the link list. If the connected option is true, a static read call with a decoded
      // string supplies it. Otherwise, including when that option is false, a no-argument call
      // supplies it.
      loading: {
        try {
          Object[] connectedArgs = ReflectionBridge.args(optionKey,
              ReflectionBridge.field(-9152446031705486864L, key).get(null));
          Method connectedOption = ReflectionBridge.method(-9125177207792159216L, key);
          Object connected;
          try {
            connected = connectedOption.invoke(this, connectedArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          // The option call's result is cast to Boolean, so a null result would throw a
          // NullPointerException here, inside the outer catch.
          if ((Boolean) connected) {
            Object[] readArgs = ReflectionBridge.args(decodeString(907004400 - 16593, 907004400 + 4016,
                (int) key));
            Method read = ReflectionBridge.method(-9126660504885430599L, key);
            try {
              links = (List) read.invoke(null, readArgs);
              break loading;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
        } catch (IllegalArgumentException ex) {
          throw unwrap(ex);
        }
        Object[] emptyArgs = ReflectionBridge.noArgs();
        Method empty = ReflectionBridge.method(-9029304142517991344L, key);
        try {
          links = (List) empty.invoke(null, emptyArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // Fixes the chosen list before the lock, so the request below always uses the list picked in
      // this call.
      List requested = links;
      Object[] hiddenArgs = ReflectionBridge.args(optionKey,
          ReflectionBridge.field(-9153420367212255891L, key).get(null));
      Method hiddenOption = ReflectionBridge.method(-9125177207792159216L, key);
      Object hidden;
      try {
        hidden = hiddenOption.invoke(this, hiddenArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The second option's value goes straight into a static visibility call together with
      // visibilityKey.
      Object[] visibilityArgs = ReflectionBridge.args((Boolean) hidden, visibilityKey);
      Method visibility = ReflectionBridge.method(-9130657953803126851L, key);
      try {
        visibility.invoke(null, visibilityArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object statusTarget = ReflectionBridge.field(-9116052448821444483L, key).get(null);
      Object[] statusValueArgs = ReflectionBridge.noArgs();
      Method statusValue = ReflectionBridge.method(-9121419543737843925L, key);
      Object status;
      try {
        status = statusValue.invoke(null, statusValueArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The status value comes from a no-argument static call and is stored on a target from a
      // static field through a setter on this.
      Object[] statusArgs = ReflectionBridge.args(statusTarget, statusKey, status);
      Method statusSetter = ReflectionBridge.method(-9141614214736808092L, key);
      try {
        statusSetter.invoke(this, statusArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // The monitor is the Context read from a field of this. The request and the callback
      // subscription happen while it is held; the callback body does not take this lock.
      synchronized ((Context) ReflectionBridge.field(-9123648853311210214L, key)
          .get(this)) {
        Object source = ReflectionBridge.field(-9153274469387354915L, key).get(this);
        // Sends the chosen list with requestKey to an object read from a field of this; the
        // returned object is the one the callback is subscribed to.
        Object[] requestArgs = ReflectionBridge.args(requested, requestKey);
        Method request = ReflectionBridge.method(-9152660496350563556L, key);
        Object pending;
        try {
          pending = request.invoke(source, requestArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Called with the outcome as (result, error). It derives its own keys from a fixed
        // constant and reports either a converted result or an error description through the same
        // setter handle.
        Object[] callbackArgs = ReflectionBridge.args((BiConsumer<SessionResult, Throwable>) (result, error) -> {
          try {
            long callbackKey = 26634257513931L;
            long resetKey = callbackKey ^ 0x40916c7e106L;
            int resetKeyHigh = (int) (resetKey >>> 32);
            int resetKeyMid = (int) (resetKey << 32 >>> 56);
            int resetKeyLow = (int) (resetKey << 40 >>> 40);
            long resultKey = callbackKey ^ 0x553de5f79506L;
            long clearKey = callbackKey ^ 0x505d39e1a354L;
            long errorKey = callbackKey ^ 0x104b1b960009L;
            int errorKeyHigh = (int) (errorKey >>> 32);
            int errorKeyMid = (int) (errorKey << 32 >>> 56);
            int errorKeyLow = (int) (errorKey << 40 >>> 40);
            // If this is non-null, the callback goes straight to the error-reporting step at the
            // end, whatever error holds.
            int[] callbackFlags = Argument.flags();
            reporting: {
              IllegalArgumentException reportFailure;
              failed: {
                IllegalArgumentException resultFailure;
                rethrowing: {
                  try {
                    if (callbackFlags != null) {
                      break reporting;
                    }
                    // A non-null error skips the success steps: the result target gets a
                    // conversion of null and the error description is written after it.
                    if (error != null) {
                      break failed;
                    }
                  } catch (IllegalArgumentException ex) {
                    try {
                      throw unwrap(ex);
                    } catch (IllegalArgumentException inner) {
                      resultFailure = inner;
                      break rethrowing;
                    }
                  }
                  try {
                    try {
                      // On success, a reset call runs first, then the converted result is stored,
                      // then the error target is set to null so no old error stays visible.
                      Object[] resetArgs = ReflectionBridge.args(resetKeyHigh,
                          ReflectionBridge.field(4589397906738485839L, callbackKey)
                              .get(null), (byte) resetKeyMid, resetKeyLow);
                      Method reset = ReflectionBridge.method(4589488919700906957L,
                          callbackKey);
                      try {
                        reset.invoke(this, resetArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object resultTarget = ReflectionBridge.field(4585906296251858596L, callbackKey)
                          .get(null);
                      Object[] convertArgs = ReflectionBridge.args(result);
                      Method convert = ReflectionBridge.method(4592456394423697433L,
                          callbackKey);
                      Object converted;
                      try {
                        converted = convert.invoke(null, convertArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] resultArgs = ReflectionBridge.args(resultTarget, resultKey, converted);
                      Method resultSetter = ReflectionBridge.method(4610377239543531965L,
                          callbackKey);
                      try {
                        resultSetter.invoke(this, resultArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      // This is the same static field that the error path writes its description
                      // to.
                      Object[] clearArgs = ReflectionBridge.args(ReflectionBridge.field(4592972705946947212L,
                          callbackKey).get(null), clearKey, null);
                      Method clear = ReflectionBridge.method(4589654903544985489L,
                          callbackKey);
                      try {
                        clear.invoke(this, clearArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      if (callbackFlags != null) {
                        break failed;
                      }
                      return;
                    } catch (IllegalArgumentException ex) {
                      resultFailure = ex;
                    }
                  } catch (IllegalArgumentException ex) {
                    reportFailure = ex;
                    throw unwrap(reportFailure);
                  }
                }
                try {
                  throw unwrap(resultFailure);
                } catch (IllegalArgumentException ex) {
                  reportFailure = ex;
                  throw unwrap(reportFailure);
                }
              }
              // Converting null rather than the result keeps the result target from showing data
              // for a failed request.
              try {
                Object resultTarget = ReflectionBridge.field(4585906296251858596L, callbackKey).get(null);
                Object[] convertArgs = ReflectionBridge.args(null);
                Method convert = ReflectionBridge.method(4592456394423697433L, callbackKey);
                Object converted;
                try {
                  converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                Object[] resultArgs = ReflectionBridge.args(resultTarget, resultKey, converted);
                Method resultSetter = ReflectionBridge.method(4610377239543531965L, callbackKey);
                try {
                  resultSetter.invoke(this, resultArgs);
                  break reporting;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                reportFailure = ex;
              }
              throw unwrap(reportFailure);
            }
            // The error target and the setter handle are the same ones the success path uses to
            // clear the error; this path writes a description built from the error key parts and
            // the throwable.
            Object errorTarget = ReflectionBridge.field(4592972705946947212L, callbackKey).get(null);
            Object[] describeArgs = ReflectionBridge.args(errorKeyHigh, (byte) errorKeyMid, errorKeyLow, error);
            Method describe = ReflectionBridge.method(4589573287417864968L, callbackKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] errorArgs = ReflectionBridge.args(errorTarget, resultKey, description);
            Method errorSetter = ReflectionBridge.method(4610377239543531965L, callbackKey);
            try {
              errorSetter.invoke(this, errorArgs);
              return;
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ReflectionBridge.field(-9153145624991525675L, key).get(this));
        Method subscribe = ReflectionBridge.method(-9121334528215114448L, key);
        try {
          subscribe.invoke(pending, callbackArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the exception unchanged, so `throw unwrap(ex)` behaves exactly like `throw ex`.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
    return ex;
  }

  // Decodes the table entry selected by the first and third arguments once and caches it.
  private static String decodeString(int programID, int placeID, int classID) {
    // The index comes from the first and third arguments only and must fall in 0..12, since both
    // arrays have 13 entries; any other value throws ArrayIndexOutOfBoundsException. placeID is
    // used only to build the per-call key below.
    int v = (programID ^ classID ^ 2574) & 0xffff;

    if (decodedStrings[v] == null) {
      char[] encodedString = encodedStrings[v].toCharArray();

      // The low byte of the first encoded character selects a table offset, which is then
      // subtracted from both key bytes.
      char c1 = encodedString[0];
      int k1Low = (c1 & 255);

      int k2Low;
      switch (k1Low) {
        case 0 : k2Low = 108; break;
        case 1 : k2Low = 221; break;
        case 2 : k2Low =   0; break;
        case 3 : k2Low = 102; break;
        case 4 : k2Low = 176; break;
        case 5 : k2Low =  10; break;
        case 6 : k2Low = 207; break;
        case 7 : k2Low = 180; break;
        case 8 : k2Low = 120; break;
        case 9 : k2Low = 243; break;
        case 10 : k2Low = 211; break;
        case 11 : k2Low = 115; break;
        case 12 : k2Low = 210; break;
        case 13 : k2Low =  50; break;
        case 14 : k2Low = 144; break;
        case 15 : k2Low = 174; break;
        case 16 : k2Low =  51; break;
        case 17 : k2Low = 238; break;
        case 18 : k2Low = 234; break;
        case 19 : k2Low =  65; break;
        case 20 : k2Low = 141; break;
        case 21 : k2Low =  32; break;
        case 22 : k2Low =  92; break;
        case 23 : k2Low =  41; break;
        case 24 : k2Low = 199; break;
        case 25 : k2Low =  94; break;
        case 26 : k2Low = 186; break;
        case 27 : k2Low = 213; break;
        case 28 : k2Low = 232; break;
        case 29 : k2Low = 198; break;
        case 30 : k2Low = 129; break;
        case 31 : k2Low = 209; break;
        case 32 : k2Low = 175; break;
        case 33 : k2Low =  22; break;
        case 34 : k2Low =  38; break;
        case 35 : k2Low = 215; break;
        case 36 : k2Low = 237; break;
        case 37 : k2Low =  98; break;
        case 38 : k2Low = 194; break;
        case 39 : k2Low = 252; break;
        case 40 : k2Low = 124; break;
        case 41 : k2Low =  43; break;
        case 42 : k2Low = 150; break;
        case 43 : k2Low =  48; break;
        case 44 : k2Low =  52; break;
        case 45 : k2Low = 178; break;
        case 46 : k2Low = 244; break;
        case 47 : k2Low =  45; break;
        case 48 : k2Low =  61; break;
        case 49 : k2Low =  15; break;
        case 50 : k2Low = 161; break;
        case 51 : k2Low = 218; break;
        case 52 : k2Low = 100; break;
        case 53 : k2Low =  78; break;
        case 54 : k2Low = 101; break;
        case 55 : k2Low = 139; break;
        case 56 : k2Low = 130; break;
        case 57 : k2Low = 122; break;
        case 58 : k2Low = 223; break;
        case 59 : k2Low = 156; break;
        case 60 : k2Low =  69; break;
        case 61 : k2Low =  86; break;
        case 62 : k2Low =  23; break;
        case 63 : k2Low = 200; break;
        case 64 : k2Low =  66; break;
        case 65 : k2Low =  68; break;
        case 66 : k2Low = 245; break;
        case 67 : k2Low = 233; break;
        case 68 : k2Low =  60; break;
        case 69 : k2Low = 185; break;
        case 70 : k2Low = 192; break;
        case 71 : k2Low = 214; break;
        case 72 : k2Low = 110; break;
        case 73 : k2Low = 145; break;
        case 74 : k2Low = 114; break;
        case 75 : k2Low =   7; break;
        case 76 : k2Low = 104; break;
        case 77 : k2Low = 113; break;
        case 78 : k2Low = 133; break;
        case 79 : k2Low = 109; break;
        case 80 : k2Low = 163; break;
        case 81 : k2Low = 132; break;
        case 82 : k2Low =  31; break;
        case 83 : k2Low = 128; break;
        case 84 : k2Low =  34; break;
        case 85 : k2Low = 222; break;
        case 86 : k2Low =  91; break;
        case 87 : k2Low = 107; break;
        case 88 : k2Low =   8; break;
        case 89 : k2Low = 212; break;
        case 90 : k2Low =  11; break;
        case 91 : k2Low = 153; break;
        case 92 : k2Low =  70; break;
        case 93 : k2Low = 140; break;
        case 94 : k2Low = 217; break;
        case 95 : k2Low =  72; break;
        case 96 : k2Low = 154; break;
        case 97 : k2Low =  63; break;
        case 98 : k2Low = 158; break;
        case 99 : k2Low =  88; break;
        case 100 : k2Low =  64; break;
        case 101 : k2Low =  57; break;
        case 102 : k2Low =  20; break;
        case 103 : k2Low = 168; break;
        case 104 : k2Low =  84; break;
        case 105 : k2Low = 249; break;
        case 106 : k2Low = 160; break;
        case 107 : k2Low = 111; break;
        case 108 : k2Low =  59; break;
        case 109 : k2Low =  83; break;
        case 110 : k2Low = 182; break;
        case 111 : k2Low = 165; break;
        case 112 : k2Low = 134; break;
        case 113 : k2Low =  80; break;
        case 114 : k2Low = 228; break;
        case 115 : k2Low = 190; break;
        case 116 : k2Low =  37; break;
        case 117 : k2Low = 191; break;
        case 118 : k2Low =  14; break;
        case 119 : k2Low = 242; break;
        case 120 : k2Low = 251; break;
        case 121 : k2Low = 142; break;
        case 122 : k2Low =  35; break;
        case 123 : k2Low = 116; break;
        case 124 : k2Low =  73; break;
        case 125 : k2Low =   6; break;
        case 126 : k2Low = 123; break;
        case 127 : k2Low = 201; break;
        case 128 : k2Low =  89; break;
        case 129 : k2Low =  47; break;
        case 130 : k2Low = 246; break;
        case 131 : k2Low =  90; break;
        case 132 : k2Low = 196; break;
        case 133 : k2Low = 193; break;
        case 134 : k2Low = 241; break;
        case 135 : k2Low = 225; break;
        case 136 : k2Low =  18; break;
        case 137 : k2Low = 204; break;
        case 138 : k2Low = 117; break;
        case 139 : k2Low =   3; break;
        case 140 : k2Low = 148; break;
        case 141 : k2Low =  39; break;
        case 142 : k2Low =  36; break;
        case 143 : k2Low = 230; break;
        case 144 : k2Low =  21; break;
        case 145 : k2Low =  79; break;
        case 146 : k2Low = 231; break;
        case 147 : k2Low =  19; break;
        case 148 : k2Low = 112; break;
        case 149 : k2Low = 181; break;
        case 150 : k2Low = 187; break;
        case 151 : k2Low =  56; break;
        case 152 : k2Low =  58; break;
        case 153 : k2Low =  25; break;
        case 154 : k2Low = 202; break;
        case 155 : k2Low =  75; break;
        case 156 : k2Low = 247; break;
        case 157 : k2Low = 224; break;
        case 158 : k2Low = 240; break;
        case 159 : k2Low = 179; break;
        case 160 : k2Low = 151; break;
        case 161 : k2Low = 248; break;
        case 162 : k2Low =  93; break;
        case 163 : k2Low = 136; break;
        case 164 : k2Low =  74; break;
        case 165 : k2Low = 236; break;
        case 166 : k2Low = 152; break;
        case 167 : k2Low =  28; break;
        case 168 : k2Low = 173; break;
        case 169 : k2Low = 203; break;
        case 170 : k2Low = 138; break;
        case 171 : k2Low = 183; break;
        case 172 : k2Low = 162; break;
        case 173 : k2Low = 239; break;
        case 174 : k2Low =   4; break;
        case 175 : k2Low =  49; break;
        case 176 : k2Low = 164; break;
        case 177 : k2Low = 177; break;
        case 178 : k2Low = 166; break;
        case 179 : k2Low =  87; break;
        case 180 : k2Low =  40; break;
        case 181 : k2Low = 146; break;
        case 182 : k2Low = 189; break;
        case 183 : k2Low =  44; break;
        case 184 : k2Low = 135; break;
        case 185 : k2Low = 172; break;
        case 186 : k2Low = 137; break;
        case 187 : k2Low =  46; break;
        case 188 : k2Low =  76; break;
        case 189 : k2Low = 254; break;
        case 190 : k2Low =   1; break;
        case 191 : k2Low =   2; break;
        case 192 : k2Low = 195; break;
        case 193 : k2Low = 250; break;
        case 194 : k2Low =  12; break;
        case 195 : k2Low =   5; break;
        case 196 : k2Low = 227; break;
        case 197 : k2Low = 125; break;
        case 198 : k2Low = 170; break;
        case 199 : k2Low =  77; break;
        case 200 : k2Low =  30; break;
        case 201 : k2Low =  97; break;
        case 202 : k2Low = 253; break;
        case 203 : k2Low =  96; break;
        case 204 : k2Low = 159; break;
        case 205 : k2Low = 229; break;
        case 206 : k2Low =  55; break;
        case 207 : k2Low =  53; break;
        case 208 : k2Low = 205; break;
        case 209 : k2Low = 219; break;
        case 210 : k2Low =  67; break;
        case 211 : k2Low = 208; break;
        case 212 : k2Low = 105; break;
        case 213 : k2Low = 197; break;
        case 214 : k2Low = 131; break;
        case 215 : k2Low = 169; break;
        case 216 : k2Low = 220; break;
        case 217 : k2Low =  42; break;
        case 218 : k2Low =  29; break;
        case 219 : k2Low = 106; break;
        case 220 : k2Low = 119; break;
        case 221 : k2Low = 255; break;
        case 222 : k2Low =  85; break;
        case 223 : k2Low =  54; break;
        case 224 : k2Low = 216; break;
        case 225 : k2Low =  62; break;
        case 226 : k2Low = 143; break;
        case 227 : k2Low =  17; break;
        case 228 : k2Low = 147; break;
        case 229 : k2Low = 167; break;
        case 230 : k2Low = 157; break;
        case 231 : k2Low =  13; break;
        case 232 : k2Low = 226; break;
        case 233 : k2Low = 188; break;
        case 234 : k2Low = 149; break;
        case 235 : k2Low = 103; break;
        case 236 : k2Low =  27; break;
        case 237 : k2Low = 155; break;
        case 238 : k2Low =  99; break;
        case 239 : k2Low =  95; break;
        case 240 : k2Low =  33; break;
        case 241 : k2Low =  16; break;
        case 242 : k2Low =   9; break;
        case 243 : k2Low =  71; break;
        case 244 : k2Low = 127; break;
        case 245 : k2Low =  26; break;
        case 246 : k2Low = 126; break;
        case 247 : k2Low = 235; break;
        case 248 : k2Low = 184; break;
        case 249 : k2Low =  81; break;
        case 250 : k2Low =  82; break;
        case 251 : k2Low = 171; break;
        case 252 : k2Low = 118; break;
        case 253 : k2Low = 206; break;
        case 254 : k2Low =  24; break;
        default : k2Low = 121; break;
      }

      // The high key byte gets the same offset as the low one.
      int k2High = k2Low;

      // XOR with classID gives a 16-bit seed; its low and high bytes, minus the offset, become the
      // starting keys for even and odd positions.
      int k3 = placeID ^ classID;
      int k3Low = (k3 & 255) - k2Low;
      // Adding 256 wraps a negative difference into 0..255. For example, a seed byte of 16 minus
      // an offset of 48 gives -32, which becomes 224.
      if (k3Low < 0) k3Low += 256;
      int k3High = ((k3 & 65535) >>> 8) - k2High;
      if (k3High < 0) k3High += 256;

      // Even and odd positions use separate running keys. After each character, its key is rotated
      // left by five bits within one byte and XORed with the character just produced, so each
      // output depends on all earlier characters at the same parity.
      for (int i = 0; i < encodedString.length; i++) {
        if (i % 2 == 0) {
          encodedString[i] ^= k3Low;
          k3Low = ((k3Low << 5 | k3Low >>> 3) ^ encodedString[i]) & 255;
        } else {
          encodedString[i] ^= k3High;
          k3High = ((k3High << 5 | k3High >>> 3) ^ encodedString[i]) & 255;
        }
      }

      // Caching means the decoding runs once per index and later calls return the same interned
      // instance.
      decodedStrings[v] = new String(encodedString).intern();
    }
    return decodedStrings[v];
  }

  /**
   * Because of erasure the cast to T is not checked at runtime. Any throwable, including a checked
   * exception, is thrown as it is without a throws clause, and the method never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

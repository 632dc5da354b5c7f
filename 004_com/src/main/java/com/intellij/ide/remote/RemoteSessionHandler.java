/*
 * Builds a session step that creates a SessionLauncher through a factory, fills the entries with
 * up to three external-link items, and later starts the launcher and records how it completed.
 * Every collaborator call goes through ReflectionBridge, which returns a Method or Field for a
 * numeric id and a long key. The keys are derived from one another by XOR with constants, and they
 * pass between methods split into an int, a byte and an int. Link texts and the first link target
 * come from a lazily filled string table reached through pickIntellijAdditionalFeedbackUrl.
 * Exceptions from reflected calls are unwrapped and rethrown unchanged through sneakyThrow.
 */
package com.intellij.ide.remote;

import com.intellij.client.common.Descriptor;
import com.intellij.icons.AllIcons;
import com.intellij.ide.platform.ApplicationInfo2;
import com.intellij.ide.platform.ModelContext;
import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.platform.dialog.Context2;
import com.intellij.ide.platform.dialog.DialogEntry;
import com.intellij.ide.dialog.SessionFactory;
import com.intellij.ide.platform.dialog.SessionLauncher;
import com.intellij.ide.remote2.ClientSession;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor's key is the root of every key used during construction, while execute() starts
 * from its own fixed key, so the two phases derive their keys independently.
 */
final class RemoteSessionHandler extends ExperimentBase implements Bridge {

  private final @NotNull Executor executor;
  /**
   * Holds the launcher returned by the factory call. It is assigned before the entries step runs
   * on this during construction.
   */
  private final @NotNull SessionLauncher session;
  /**
   * The raw Consumer parameter is assigned here unchanged.
   */
  private final @NotNull Consumer<Boolean> completionCallback;
  /**
   * Holds the 16 interned strings built by the static block. pickIntellijAdditionalFeedbackUrl
   * reads them by slot.
   */
  private static final String[] encrypted;
  /**
   * A cache parallel to encrypted. A null slot means the value has not been computed yet, and a
   * filled slot is returned as is on later calls.
   */
  private static final String[] decrypted;

  static {
    // The string table is stored as two XOR-masked blobs of length-prefixed chunks.
    String[] values = new String[16];
    // count is the next free slot in values. The array holds 16 entries, so at most 16 chunks fit.
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // The first chunk has no length prefix, so its length starts as the char '2', which is 50.
    // Later lengths are read from the blob itself.
    int chunkLength = '2';
    // blobKey is combined with the per-index mask. The second blob switches it to 15.
    int blobKey = 6;
    boolean lastBlob = false;
    // position starts at -1 because each pass increments it first. For the first chunk this lands
    // on 0; after that, the increment steps over the length-prefix character.
    int position = -1;
    while (true) {
      position++;
      // The chunk is copied into a char array so that it can be unmasked in place.
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period 7 over the index within the chunk. For example, index 8
        // gives 8 % 7 = 1 and mask 71, and with blobKey 6 the value XORed in is 6 ^ 71 = 65.
        switch (index % 7) {
          case 0:
            mask = 89;
            break;
          case 1:
            mask = 71;
            break;
          case 2:
            mask = 65;
            break;
          case 3:
            mask = 16;
            break;
          case 4:
            mask = 43;
            break;
          case 5:
            mask = 89;
            break;
          default:
            mask = 28;
            break;
        }
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal entries share one instance.
      values[count++] = new String(chars).intern();
      position += chunkLength;
      // After a chunk, position points at the next length prefix. That character's value becomes
      // the next chunkLength, and the next increment skips it.
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
      } else if (lastBlob) {
        break;
      } else {
        blob = "";
        blobLength = "".length();
        chunkLength = '\u0019';
        blobKey = 15;
        lastBlob = true;
        position = -1;
      }
    }
    encrypted = values;
    // The cache starts all null, with one slot per table entry.
    decrypted = new String[16];
  }

  RemoteSessionHandler(@NotNull ApplicationInfo2 appInfo,
                       @NotNull ModelContext context,
                       @NotNull long key,
                       @NotNull Context2 cxt,
                       @NotNull ClientSession session,
                       @NotNull Executor executor,
                       @NotNull SessionFactory factory,
                       @NotNull Consumer completionCallback,
                       @NotNull BannerMode bannerMode) {
    // The parent, the factory call and the entries step each get a different fixed XOR of the same
    // root key.
    super(appInfo, context, key ^ 0x960ae303faaL, cxt, session, bannerMode);
    long factoryKey = key ^ 0x1e212d631fd3L;
    long entriesKey = key ^ 0x4deb5c718776L;
    // These lines split entriesKey into its top 32 bits, bits 24–31 and the low 24 bits, and
    // addLinkEntries reassembles them exactly. For example, 0x123456789ABC splits into 0x1234,
    // 0x56 and 0x789ABC.
    int entriesHigh = (int) (entriesKey >>> 32);
    int entriesMiddle = (int) (entriesKey << 32 >>> 56);
    int entriesLow = (int) (entriesKey << 40 >>> 40);
    try {
      this.executor = executor;
      // Members are resolved through ReflectionBridge by numeric key.
      Object[] createArgs = ReflectionBridge.args(session, cxt, context, factoryKey);
      // The factory method is resolved from its id and the root key, then invoked on factory with
      // session, cxt, context and factoryKey. A result that is not a SessionLauncher fails the
      // cast.
      Method create = ReflectionBridge.method(-4662009089198680297L, key);
      SessionLauncher launcher;
      try {
        launcher = (SessionLauncher) create.invoke(factory, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both final fields are set before the entries step, which runs on this while construction
      // is still in progress.
      this.session = launcher;
      this.completionCallback = completionCallback;
      // The parts are passed in the (int, byte, int) form that addLinkEntries accepts. The byte
      // cast loses nothing, because entriesMiddle holds only 8 bits.
      Object[] entriesArgs = ReflectionBridge.args(entriesHigh, (byte) entriesMiddle, entriesLow);
      Method addEntries = ReflectionBridge.method(-4695335735764343122L, key);
      try {
        addEntries.invoke(this, entriesArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // sneakyThrow never returns normally. Writing throw in front of it tells the compiler the
      // constructor ends here, so the final fields need no assignment on this path.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds, in a fixed order, a first link, a false setting, a second link that targets the combined
   * entry titles, an optional setting decided by a check, and a final link that targets the
   * combined entry details. Every store uses the same reflected method and the same addKey; the
   * stores differ only in the static slot object read first and in the value. A false check ends
   * the method before the final link is added.
   */
  private void addLinkEntries(int keyHigh, byte keyMiddle, int keyLow) {
    try {
      // Reassembles the key. keyHigh fills the top 32 bits, keyMiddle is shifted to the top byte
      // and back down to bits 24–31 (which drops its sign extension), and keyLow keeps only its
      // low 24 bits. For example, 0x1234, 0x56 and 0x789ABC give 0x123456789ABC.
      long key = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
      long messageKey = key ^ 0x1bd37050adb5L;
      long linkKey = key ^ 0x293ad33c32bL;
      long addKey = key ^ 0x5c1bb5dd9284L;
      long listKey = key ^ 0x23ba02fc4820L;
      int listHigh = (int) (listKey >>> 32);
      int listMiddle = (int) (listKey << 32 >>> 56);
      int listLow = (int) (listKey << 40 >>> 40);
      long checkKey = key ^ 0xb5cb220a0aeL;
      // Read once here and used only by the gate inside the optional block.
      int[] flags = Argument.flags();

      // The section is read from a static field, so it is the same object for every instance.
      Object firstSection = ReflectionBridge.field(4156304806033503299L, key).get(null);
      // The message call gets messageKey, a table string and an empty varargs array, and returns
      // the link text. The cast (char) -18753 wraps to 46783, so the index argument is -358560737,
      // and only its low 16 bits after mixing with key choose the slot.
      Object[] firstMessageArgs = ReflectionBridge.args(messageKey,
          pickIntellijAdditionalFeedbackUrl(-358607520 - -(char) -18753, -358607520 - -(char) -14252, (int) key), new Object[0]);
      Method firstMessage = ReflectionBridge.method(4264072750278620133L, key);
      String firstText;
      try {
        firstText = (String) firstMessage.invoke(null, firstMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first link pairs the fetched text and the external-link arrow icon with linkKey and a
      // second table string as its target.
      Object[] firstAddArgs = ReflectionBridge.args(firstSection, addKey,
          new LinkElement(firstText, AllIcons.Ide.External_link_arrow, linkKey,
              pickIntellijAdditionalFeedbackUrl(-358607520 - -(char) -18754, -358607520 - -(char) -28473, (int) key)));
      Method firstAdd = ReflectionBridge.method(4069372294015995455L, key);
      try {
        firstAdd.invoke(this, firstAddArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Writes Boolean false to another static slot through the same add method, using the same
      // addKey as the link.
      Object[] firstToggleArgs = ReflectionBridge.args(ReflectionBridge.field(4156369694649177397L, key).get(null),
          addKey, Boolean.valueOf(false));
      Method firstToggle = ReflectionBridge.method(4069372294015995455L, key);
      try {
        firstToggle.invoke(this, firstToggleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Lists the entries of an instance field using the split listKey. Each DialogEntry is passed
      // through getTitle, and the results are combined with an empty-string argument into one
      // String.
      Object titleSource = ReflectionBridge.field(4051391871483413569L, key).get(this);
      Object[] titleListArgs = ReflectionBridge.args(listHigh, (byte) listMiddle, listLow);
      Method titleList = ReflectionBridge.method(4156464122450444369L, key);
      Object titleEntries;
      try {
        titleEntries = titleList.invoke(titleSource, titleListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleStreamArgs = ReflectionBridge.args(titleEntries);
      Method titleStream = ReflectionBridge.method(4044229858187256496L, key);
      Object titleStreamed;
      try {
        titleStreamed = titleStream.invoke(null, titleStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleMapArgs = ReflectionBridge.args((Function<DialogEntry, String>) DialogEntry::getTitle);
      Method titleMap = ReflectionBridge.method(4043708893898401558L, key);
      Object titleMapped;
      try {
        titleMapped = titleMap.invoke(titleStreamed, titleMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleJoinArgs = ReflectionBridge.args("");
      Method titleJoin = ReflectionBridge.method(4132779605742398037L, key);
      Object titleJoined;
      try {
        titleJoined = titleJoin.invoke(titleMapped, titleJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String titles = (String) titleJoined;

      // Inside this block, break optional continues with the final link, while return ends the
      // method without it.
      optional: {
        try {
          Object secondSection = ReflectionBridge.field(4156511874105565280L, key).get(null);
          Object[] secondMessageArgs = ReflectionBridge.args(messageKey,
              pickIntellijAdditionalFeedbackUrl(-358607520 - -(char) -18755, -358607520 - -(char) -7461, (int) key), new Object[0]);
          Method secondMessage = ReflectionBridge.method(4264072750278620133L, key);
          String secondText;
          try {
            secondText = (String) secondMessage.invoke(null, secondMessageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Unlike the first link, this link's target is the combined titles string, not a table
          // string.
          Object[] secondAddArgs = ReflectionBridge.args(secondSection, addKey,
              new LinkElement(secondText, AllIcons.Ide.External_link_arrow, linkKey, titles));
          Method secondAdd = ReflectionBridge.method(4069372294015995455L, key);
          try {
            secondAdd.invoke(this, secondAddArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The optional setting is written false first, so it ends up true only on the path below
          // that writes true explicitly.
          Object[] optionalOffArgs = ReflectionBridge.args(ReflectionBridge.field(4152606682747229580L, key).get(null),
              addKey, Boolean.valueOf(false));
          Method optionalOff = ReflectionBridge.method(4069372294015995455L, key);
          try {
            optionalOff.invoke(this, optionalOffArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Writes null into a slot. The same static slot later receives the final link as
          // lastSection.
          Object[] clearArgs = ReflectionBridge.args(ReflectionBridge.field(4152677299523558631L, key).get(null),
              addKey, null);
          Method clear = ReflectionBridge.method(4069372294015995455L, key);
          try {
            clear.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // enabled starts as the flags array. When keyHigh is non-negative, a non-null array
          // jumps to the final link with the setting still false, and a null array triggers the
          // check call, whose result replaces enabled.
          Object enabled = flags;
          if (keyHigh >= 0) {
            if (enabled != null) {
              break optional;
            }
            Object[] checkArgs = ReflectionBridge.args(checkKey);
            Method check = ReflectionBridge.method(4035356229352916931L, key);
            try {
              enabled = check.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // On the checked path the value is the check's Boolean. False returns here, so the final
          // link is not added.
          boolean isEnabled = (Boolean) enabled;
          if (!isEnabled) {
            return;
          }
        } catch (IllegalArgumentException e) {
          // propagate returns its argument, so the same exception object is rethrown.
          throw propagate(e);
        }
        try {
          // Enabled path: the slot that was written false is now written true, and control then
          // moves on to the final link.
          Object[] optionalOnArgs = ReflectionBridge.args(ReflectionBridge.field(4152606682747229580L, key).get(null),
              addKey, Boolean.valueOf(true));
          Method optionalOn = ReflectionBridge.method(4069372294015995455L, key);
          try {
            optionalOn.invoke(this, optionalOnArgs);
            break optional;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
      }

      // The final link goes into the slot that was set to null inside the optional block.
      Object lastSection = ReflectionBridge.field(4152677299523558631L, key).get(null);
      Object[] lastMessageArgs = ReflectionBridge.args(messageKey,
          pickIntellijAdditionalFeedbackUrl(-358607520 - -(char) -18756, 358607520 - (char) -27629, (int) key), new Object[0]);
      Method lastMessage = ReflectionBridge.method(4264072750278620133L, key);
      String lastText;
      try {
        lastText = (String) lastMessage.invoke(null, lastMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // Repeats the title steps on the same field with the same list parts, but maps each entry
      // with getDetails. The entries are fetched again, not reused.
      Object detailsSource = ReflectionBridge.field(4051391871483413569L, key).get(this);
      Object[] detailsListArgs = ReflectionBridge.args(listHigh, (byte) listMiddle, listLow);
      Method detailsList = ReflectionBridge.method(4156464122450444369L, key);
      Object detailsEntries;
      try {
        detailsEntries = detailsList.invoke(detailsSource, detailsListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsStreamArgs = ReflectionBridge.args(detailsEntries);
      Method detailsStream = ReflectionBridge.method(4044229858187256496L, key);
      Object detailsStreamed;
      try {
        detailsStreamed = detailsStream.invoke(null, detailsStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsMapArgs = ReflectionBridge.args((Function<DialogEntry, String>) DialogEntry::getDetails);
      Method detailsMap = ReflectionBridge.method(4043708893898401558L, key);
      Object detailsMapped;
      try {
        detailsMapped = detailsMap.invoke(detailsStreamed, detailsMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsJoinArgs = ReflectionBridge.args("");
      Method detailsJoin = ReflectionBridge.method(4132779605742398037L, key);
      Object detailsJoined;
      try {
        detailsJoined = detailsJoin.invoke(detailsMapped, detailsJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The final link pairs the third table text with the combined details string.
      Object[] lastAddArgs = ReflectionBridge.args(lastSection, addKey,
          new LinkElement(lastText, icon, linkKey, (String) detailsJoined));
      Method lastAdd = ReflectionBridge.method(4069372294015995455L, key);
      try {
        lastAdd.invoke(this, lastAddArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Picks the launch arguments, sets the view's visibility and a state slot, then starts the
   * launcher and attaches a completion callback under a lock. The fixed key means the derived keys
   * are the same on every call.
   */
  @Override
  public void execute() {
    try {
      long key = 30857094161777L;
      long flagKey = key ^ 0x39c8c16caac5L;
      long stateKey = key ^ 0x5114daa04dbcL;
      long startKey = key ^ 0x28124586c4aaL;
      List arguments;
      // If the flag check is true, arguments becomes a list built from one table string and the
      // block is left. If it is false, control falls through to the empty-list call.
      resolve: {
        try {
          // The flag check runs on this with flagKey and a static flag object. Its result is
          // unboxed, so it must be a non-null Boolean.
          Object[] flagArgs = ReflectionBridge.args(flagKey,
              ReflectionBridge.field(-1831160508506535411L, key).get(null));
          Method isFlagSet = ReflectionBridge.method(-1783442606317645709L, key);
          Object flagSet;
          try {
            flagSet = isFlagSet.invoke(this, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if ((Boolean) flagSet) {
            Object[] listArgs = ReflectionBridge.args(pickIntellijAdditionalFeedbackUrl(-2049148380 - -(char) -26369,
                -2049148380 - -(char) -10300, (int) key));
            Method listOf = ReflectionBridge.method(-1786594883010948902L, key);
            try {
              arguments = (List) listOf.invoke(null, listArgs);
              break resolve;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw propagate(e);
        }
        // Reached only when the flag check was false. This no-argument static call supplies the
        // list.
        Object[] emptyArgs = ReflectionBridge.noArgs();
        Method emptyList = ReflectionBridge.method(-1958401236605735373L, key);
        try {
          arguments = (List) emptyList.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List launchArguments = arguments;

      // The view is read from this, and its visibility follows a second flag check that uses the
      // same flagKey with a different static flag object.
      Object view = ReflectionBridge.field(-1830275274534322671L, key).get(this);
      Object[] visibleFlagArgs = ReflectionBridge.args(flagKey,
          ReflectionBridge.field(-1830422111375455564L, key).get(null));
      Method isVisibleFlagSet = ReflectionBridge.method(-1783442606317645709L, key);
      Object visible;
      try {
        visible = isVisibleFlagSet.invoke(this, visibleFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setVisibleArgs = ReflectionBridge.args((Boolean) visible);
      Method setVisible = ReflectionBridge.method(-2016179626537277241L, key);
      try {
        setVisible.invoke(view, setVisibleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Stores a freshly obtained value into a static state slot on this under stateKey, before
      // the launch.
      Object stateSlot = ReflectionBridge.field(-1792875396014381538L, key).get(null);
      Object[] stateValueArgs = ReflectionBridge.noArgs();
      Method stateValue = ReflectionBridge.method(-1798872990249756344L, key);
      Object state;
      try {
        state = stateValue.invoke(null, stateValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setStateArgs = ReflectionBridge.args(stateSlot, stateKey, state);
      Method setState = ReflectionBridge.method(-1783041151299874553L, key);
      try {
        setState.invoke(this, setStateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The lock is the Context2 held in a field of this. No other block synchronized on that
      // object can run between starting the launcher and attaching the callback.
      synchronized ((Context2) ReflectionBridge.field(-1801050081343743111L, key).get(this)) {
        Object launcher = ReflectionBridge.field(-1830211090654074841L, key).get(this);
        // start receives the chosen list and startKey. Its return value is the object the callback
        // is attached to.
        Object[] startArgs = ReflectionBridge.args(launchArguments, startKey);
        Method start = ReflectionBridge.method(-1830682401241868929L, key);
        Object pending;
        try {
          pending = start.invoke(launcher, startArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The callback receives the launch Descriptor and a Throwable. It derives its keys from
        // its own fixed lambdaKey, not from execute's key.
        Object[] whenCompleteArgs = ReflectionBridge.args((BiConsumer<Descriptor, Throwable>) (result, error) -> {
          try {
            long lambdaKey = 41936611230649L;
            long statusKey = lambdaKey ^ 0x3a1473621f74L;
            int statusHigh = (int) (statusKey >>> 32);
            int statusMiddle = (int) (statusKey << 32 >>> 56);
            int statusLow = (int) (statusKey << 40 >>> 40);
            long valueKey = lambdaKey ^ 0x6b2080526b74L;
            long clearKey = lambdaKey ^ 0x6e405c445d26L;
            long errorKey = lambdaKey ^ 0x2e567e33fe7bL;
            int errorHigh = (int) (errorKey >>> 32);
            int errorMiddle = (int) (errorKey << 32 >>> 56);
            int errorLow = (int) (errorKey << 40 >>> 40);
            int[] flags = Argument.flags();
            // If flags is non-null, control jumps straight to the error-description step. If flags
            // is null and error is non-null, an empty result is stored and then the error step
            // runs. If both are null, the success path runs and returns.
            reportError: {
              try {
                storeEmptyResult: {
                  if (flags != null) {
                    break reportError;
                  }
                  if (error != null) {
                    break storeEmptyResult;
                  }
                  // The success path first sets a status on this, using the split statusKey and a
                  // static status object.
                  Object[] statusArgs = ReflectionBridge.args(statusHigh,
                      ReflectionBridge.field(-4484759452784499651L, lambdaKey).get(null), (byte) statusMiddle, statusLow);
                  Method setStatus = ReflectionBridge.method(-4484708066298110529L, lambdaKey);
                  try {
                    setStatus.invoke(this, statusArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  // The result is wrapped by a static call and stored under valueKey. After that,
                  // the error slot is cleared with null and a done slot is set true, in that
                  // order.
                  Object resultSlot = ReflectionBridge.field(-4479296675907354410L, lambdaKey).get(null);
                  Object[] wrapArgs = ReflectionBridge.args(result);
                  Method wrap = ReflectionBridge.method(-4482892666052444565L, lambdaKey);
                  Object wrapped;
                  try {
                    wrapped = wrap.invoke(null, wrapArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  Object[] putResultArgs = ReflectionBridge.args(resultSlot, valueKey, wrapped);
                  Method putResult = ReflectionBridge.method(-4500952341361707057L, lambdaKey);
                  try {
                    putResult.invoke(this, putResultArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  Object[] clearErrorArgs = ReflectionBridge.args(
                      ReflectionBridge.field(-4481158277007298306L, lambdaKey).get(null), clearKey, null);
                  Method clearError = ReflectionBridge.method(-4484594791370700317L, lambdaKey);
                  try {
                    clearError.invoke(this, clearErrorArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  Object[] doneArgs = ReflectionBridge.args(
                      ReflectionBridge.field(-4483862779571750119L, lambdaKey).get(null), valueKey, Boolean.valueOf(true));
                  Method putDone = ReflectionBridge.method(-4500952341361707057L, lambdaKey);
                  try {
                    putDone.invoke(this, doneArgs);
                  } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                  }
                  if (flags != null) {
                    break storeEmptyResult;
                  }
                  return;
                }
                // Error path: the result slot receives the wrap of null before the error is
                // described below.
                Object resultSlot = ReflectionBridge.field(-4479296675907354410L, lambdaKey).get(null);
                Object[] wrapArgs = ReflectionBridge.args(null);
                Method wrap = ReflectionBridge.method(-4482892666052444565L, lambdaKey);
                Object wrapped;
                try {
                  wrapped = wrap.invoke(null, wrapArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                Object[] putResultArgs = ReflectionBridge.args(resultSlot, valueKey, wrapped);
                Method putResult = ReflectionBridge.method(-4500952341361707057L, lambdaKey);
                try {
                  putResult.invoke(this, putResultArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
              } catch (IllegalArgumentException failure) {
                throw propagate(failure);
              }
            }
            // The error and the split errorKey go to a static describe call. Its result is stored
            // in the same slot that the success path clears.
            Object errorSlot = ReflectionBridge.field(-4481158277007298306L, lambdaKey).get(null);
            Object[] describeArgs = ReflectionBridge.args(errorHigh, (byte) errorMiddle, errorLow, error);
            Method describe = ReflectionBridge.method(-4484654440752865926L, lambdaKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            Object[] putErrorArgs = ReflectionBridge.args(errorSlot, valueKey, description);
            Method putError = ReflectionBridge.method(-4500952341361707057L, lambdaKey);
            try {
              putError.invoke(this, putErrorArgs);
              return;
            } catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          } catch (Throwable thrown) {
            // Rethrows unchanged from inside the callback, so a failure surfaces on whatever
            // thread runs it.
            throw sneakyThrow(thrown);
          }
        }, ReflectionBridge.field(-1830575776076030589L, key).get(this));
        Method whenComplete = ReflectionBridge.method(-1798720373821867181L, key);
        try {
          whenComplete.invoke(pending, whenCompleteArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns its argument unchanged, so callers can write throw propagate(e) and rethrow the
   * original exception.
   */
  private static IllegalArgumentException propagate(IllegalArgumentException e) {
    return e;
  }

  /**
   * Returns the string for a table slot, computing and caching it on the first request. seed and
   * key affect only that first computation.
   */
  private static String pickIntellijAdditionalFeedbackUrl(int index, int seed, int key) {
    // Only the low 16 bits of index ^ key ^ 0xfffff656 choose the slot. The slot must fall in
    // 0..15, because both tables hold 16 entries and any other value makes the array access throw.
    int slot = (index ^ key ^ 0xfffff656) & 0xffff;
    if (decrypted[slot] == null) {
      char[] chars = encrypted[slot].toCharArray();
      int shift;
      // The low byte of the slot's first character selects shift from the table below. Each byte
      // value has a case, and 255 shares the default.
      switch (chars[0] & 255) {
        case 0:
          shift = 64;
          break;
        case 1:
          shift = 74;
          break;
        case 2:
          shift = 5;
          break;
        case 3:
          shift = 186;
          break;
        case 4:
          shift = 36;
          break;
        case 5:
          shift = 94;
          break;
        case 6:
          shift = 255;
          break;
        case 7:
          shift = 117;
          break;
        case 8:
          shift = 114;
          break;
        case 9:
          shift = 175;
          break;
        case 10:
          shift = 152;
          break;
        case 11:
          shift = 153;
          break;
        case 12:
          shift = 106;
          break;
        case 13:
          shift = 95;
          break;
        case 14:
          shift = 24;
          break;
        case 15:
          shift = 134;
          break;
        case 16:
          shift = 29;
          break;
        case 17:
          shift = 37;
          break;
        case 18:
          shift = 26;
          break;
        case 19:
          shift = 136;
          break;
        case 20:
          shift = 245;
          break;
        case 21:
          shift = 181;
          break;
        case 22:
          shift = 49;
          break;
        case 23:
          shift = 241;
          break;
        case 24:
          shift = 111;
          break;
        case 25:
          shift = 139;
          break;
        case 26:
          shift = 210;
          break;
        case 27:
          shift = 246;
          break;
        case 28:
          shift = 27;
          break;
        case 29:
          shift = 205;
          break;
        case 30:
          shift = 247;
          break;
        case 31:
          shift = 91;
          break;
        case 32:
          shift = 23;
          break;
        case 33:
          shift = 218;
          break;
        case 34:
          shift = 237;
          break;
        case 35:
          shift = 7;
          break;
        case 36:
          shift = 20;
          break;
        case 37:
          shift = 12;
          break;
        case 38:
          shift = 18;
          break;
        case 39:
          shift = 212;
          break;
        case 40:
          shift = 116;
          break;
        case 41:
          shift = 176;
          break;
        case 42:
          shift = 128;
          break;
        case 43:
          shift = 167;
          break;
        case 44:
          shift = 33;
          break;
        case 45:
          shift = 76;
          break;
        case 46:
          shift = 15;
          break;
        case 47:
          shift = 199;
          break;
        case 48:
          shift = 140;
          break;
        case 49:
          shift = 0;
          break;
        case 50:
          shift = 180;
          break;
        case 51:
          shift = 129;
          break;
        case 52:
          shift = 157;
          break;
        case 53:
          shift = 132;
          break;
        case 54:
          shift = 135;
          break;
        case 55:
          shift = 164;
          break;
        case 56:
          shift = 105;
          break;
        case 57:
          shift = 108;
          break;
        case 58:
          shift = 58;
          break;
        case 59:
          shift = 6;
          break;
        case 60:
          shift = 216;
          break;
        case 61:
          shift = 215;
          break;
        case 62:
          shift = 103;
          break;
        case 63:
          shift = 179;
          break;
        case 64:
          shift = 39;
          break;
        case 65:
          shift = 249;
          break;
        case 66:
          shift = 87;
          break;
        case 67:
          shift = 204;
          break;
        case 68:
          shift = 93;
          break;
        case 69:
          shift = 236;
          break;
        case 70:
          shift = 61;
          break;
        case 71:
          shift = 71;
          break;
        case 72:
          shift = 67;
          break;
        case 73:
          shift = 50;
          break;
        case 74:
          shift = 145;
          break;
        case 75:
          shift = 125;
          break;
        case 76:
          shift = 151;
          break;
        case 77:
          shift = 25;
          break;
        case 78:
          shift = 75;
          break;
        case 79:
          shift = 173;
          break;
        case 80:
          shift = 123;
          break;
        case 81:
          shift = 126;
          break;
        case 82:
          shift = 243;
          break;
        case 83:
          shift = 211;
          break;
        case 84:
          shift = 90;
          break;
        case 85:
          shift = 52;
          break;
        case 86:
          shift = 77;
          break;
        case 87:
          shift = 120;
          break;
        case 88:
          shift = 11;
          break;
        case 89:
          shift = 45;
          break;
        case 90:
          shift = 13;
          break;
        case 91:
          shift = 127;
          break;
        case 92:
          shift = 124;
          break;
        case 93:
          shift = 203;
          break;
        case 94:
          shift = 69;
          break;
        case 95:
          shift = 38;
          break;
        case 96:
          shift = 248;
          break;
        case 97:
          shift = 41;
          break;
        case 98:
          shift = 208;
          break;
        case 99:
          shift = 86;
          break;
        case 100:
          shift = 154;
          break;
        case 101:
          shift = 220;
          break;
        case 102:
          shift = 184;
          break;
        case 103:
          shift = 63;
          break;
        case 104:
          shift = 122;
          break;
        case 105:
          shift = 182;
          break;
        case 106:
          shift = 9;
          break;
        case 107:
          shift = 185;
          break;
        case 108:
          shift = 112;
          break;
        case 109:
          shift = 46;
          break;
        case 110:
          shift = 234;
          break;
        case 111:
          shift = 217;
          break;
        case 112:
          shift = 206;
          break;
        case 113:
          shift = 202;
          break;
        case 114:
          shift = 250;
          break;
        case 115:
          shift = 97;
          break;
        case 116:
          shift = 99;
          break;
        case 117:
          shift = 102;
          break;
        case 118:
          shift = 82;
          break;
        case 119:
          shift = 42;
          break;
        case 120:
          shift = 200;
          break;
        case 121:
          shift = 31;
          break;
        case 122:
          shift = 174;
          break;
        case 123:
          shift = 3;
          break;
        case 124:
          shift = 252;
          break;
        case 125:
          shift = 226;
          break;
        case 126:
          shift = 66;
          break;
        case 127:
          shift = 183;
          break;
        case 128:
          shift = 1;
          break;
        case 129:
          shift = 17;
          break;
        case 130:
          shift = 133;
          break;
        case 131:
          shift = 150;
          break;
        case 132:
          shift = 229;
          break;
        case 133:
          shift = 35;
          break;
        case 134:
          shift = 80;
          break;
        case 135:
          shift = 251;
          break;
        case 136:
          shift = 96;
          break;
        case 137:
          shift = 209;
          break;
        case 138:
          shift = 78;
          break;
        case 139:
          shift = 221;
          break;
        case 140:
          shift = 168;
          break;
        case 141:
          shift = 92;
          break;
        case 142:
          shift = 240;
          break;
        case 143:
          shift = 149;
          break;
        case 144:
          shift = 233;
          break;
        case 145:
          shift = 178;
          break;
        case 146:
          shift = 68;
          break;
        case 147:
          shift = 235;
          break;
        case 148:
          shift = 110;
          break;
        case 149:
          shift = 190;
          break;
        case 150:
          shift = 242;
          break;
        case 151:
          shift = 195;
          break;
        case 152:
          shift = 101;
          break;
        case 153:
          shift = 148;
          break;
        case 154:
          shift = 171;
          break;
        case 155:
          shift = 85;
          break;
        case 156:
          shift = 156;
          break;
        case 157:
          shift = 238;
          break;
        case 158:
          shift = 146;
          break;
        case 159:
          shift = 214;
          break;
        case 160:
          shift = 14;
          break;
        case 161:
          shift = 198;
          break;
        case 162:
          shift = 177;
          break;
        case 163:
          shift = 47;
          break;
        case 164:
          shift = 81;
          break;
        case 165:
          shift = 131;
          break;
        case 166:
          shift = 187;
          break;
        case 167:
          shift = 113;
          break;
        case 168:
          shift = 188;
          break;
        case 169:
          shift = 44;
          break;
        case 170:
          shift = 59;
          break;
        case 171:
          shift = 170;
          break;
        case 172:
          shift = 207;
          break;
        case 173:
          shift = 160;
          break;
        case 174:
          shift = 142;
          break;
        case 175:
          shift = 159;
          break;
        case 176:
          shift = 189;
          break;
        case 177:
          shift = 28;
          break;
        case 178:
          shift = 137;
          break;
        case 179:
          shift = 196;
          break;
        case 180:
          shift = 8;
          break;
        case 181:
          shift = 89;
          break;
        case 182:
          shift = 30;
          break;
        case 183:
          shift = 197;
          break;
        case 184:
          shift = 53;
          break;
        case 185:
          shift = 244;
          break;
        case 186:
          shift = 121;
          break;
        case 187:
          shift = 165;
          break;
        case 188:
          shift = 161;
          break;
        case 189:
          shift = 163;
          break;
        case 190:
          shift = 16;
          break;
        case 191:
          shift = 239;
          break;
        case 192:
          shift = 144;
          break;
        case 193:
          shift = 55;
          break;
        case 194:
          shift = 34;
          break;
        case 195:
          shift = 115;
          break;
        case 196:
          shift = 194;
          break;
        case 197:
          shift = 51;
          break;
        case 198:
          shift = 130;
          break;
        case 199:
          shift = 201;
          break;
        case 200:
          shift = 213;
          break;
        case 201:
          shift = 107;
          break;
        case 202:
          shift = 191;
          break;
        case 203:
          shift = 224;
          break;
        case 204:
          shift = 104;
          break;
        case 205:
          shift = 254;
          break;
        case 206:
          shift = 228;
          break;
        case 207:
          shift = 2;
          break;
        case 208:
          shift = 192;
          break;
        case 209:
          shift = 4;
          break;
        case 210:
          shift = 22;
          break;
        case 211:
          shift = 169;
          break;
        case 212:
          shift = 73;
          break;
        case 213:
          shift = 43;
          break;
        case 214:
          shift = 230;
          break;
        case 215:
          shift = 158;
          break;
        case 216:
          shift = 162;
          break;
        case 217:
          shift = 57;
          break;
        case 218:
          shift = 147;
          break;
        case 219:
          shift = 253;
          break;
        case 220:
          shift = 172;
          break;
        case 221:
          shift = 10;
          break;
        case 222:
          shift = 54;
          break;
        case 223:
          shift = 119;
          break;
        case 224:
          shift = 231;
          break;
        case 225:
          shift = 48;
          break;
        case 226:
          shift = 219;
          break;
        case 227:
          shift = 40;
          break;
        case 228:
          shift = 193;
          break;
        case 229:
          shift = 62;
          break;
        case 230:
          shift = 83;
          break;
        case 231:
          shift = 70;
          break;
        case 232:
          shift = 32;
          break;
        case 233:
          shift = 21;
          break;
        case 234:
          shift = 225;
          break;
        case 235:
          shift = 118;
          break;
        case 236:
          shift = 138;
          break;
        case 237:
          shift = 155;
          break;
        case 238:
          shift = 223;
          break;
        case 239:
          shift = 84;
          break;
        case 240:
          shift = 166;
          break;
        case 241:
          shift = 100;
          break;
        case 242:
          shift = 141;
          break;
        case 243:
          shift = 88;
          break;
        case 244:
          shift = 19;
          break;
        case 245:
          shift = 65;
          break;
        case 246:
          shift = 232;
          break;
        case 247:
          shift = 72;
          break;
        case 248:
          shift = 56;
          break;
        case 249:
          shift = 109;
          break;
        case 250:
          shift = 98;
          break;
        case 251:
          shift = 60;
          break;
        case 252:
          shift = 79;
          break;
        case 253:
          shift = 143;
          break;
        case 254:
          shift = 227;
          break;
        case 255:
        default:
          shift = 222;
      }

      // evenMask comes from the low byte of seed ^ key and oddMask from its second byte, each
      // reduced by shift and wrapped into 0..255. For example, mixed 0x1234 with shift 64 gives 52
      // - 64 + 256 = 244 and 18 - 64 + 256 = 210.
      int mixed = seed ^ key;
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }

      // Even and odd positions use separate masks. After each character, its mask is rotated right
      // by 3 within 8 bits and XORed with the new character, so each output depends on earlier
      // ones of the same parity. For example, 244 rotates to 158 before that XOR.
      for (int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }

      // The interned result is cached, so later calls for this slot return it and ignore their
      // seed and key.
      decrypted[slot] = (new String(chars)).intern();
    }

    return decrypted[slot];
  }

  /**
   * The cast to the type parameter is unchecked and erased, so any Throwable, checked or not, is
   * thrown as is without a throws clause. The RuntimeException return type exists only so callers
   * can write throw sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

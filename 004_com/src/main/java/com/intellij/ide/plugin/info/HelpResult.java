package com.intellij.ide.plugin.info;

import com.intellij.ide.plugin.Checker;
import com.intellij.ide.plugin.ConnectionChecker;
import com.intellij.ide.plugin.ModelContext;
import com.intellij.ide.cache.DateResult;
import com.intellij.ide.cache.AbortException;
import com.intellij.ide.cache.StringKeyException;
import com.intellij.ide.cache.Text;
import com.intellij.ide.cache.Wrapper;
import com.intellij.ide.cache.RemoteModelStore;
import com.intellij.ide.cache.Handler;
import com.intellij.ide.cache.AssetProvider;
import com.intellij.ide.cache.ModelQuery;
import com.intellij.ide.cache.BuildInfoRecord;
import com.intellij.ide.cache.Lockable;
import com.intellij.ide.plugin.cache.EntryDescriptor;
import com.intellij.jba.model.Descriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.jetbrains.codeWithMe.model.ReflectionBridge;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances do not change after construction: every instance field is final and set in the
 * constructor, which fails as a whole if any step throws.
 */
public final class HelpResult implements ConnectionChecker {
  /**
   * Holds the ModelContext returned by the static factory call in the constructor, which combines
   * two values read from the plugin.
   */
  private final ModelContext descriptor;
  /**
   * The plugin date as read. When ControlFlags.isActive() was true during construction, a missing
   * date is replaced by the construction time; otherwise it may stay null.
   */
  private final Date date;
  /**
   * Holds the plugin's integer, zero, or a fallback value; the resolveCount block shows which seed
   * and flag combination picks which.
   */
  private final int count;
  /**
   * The RemoteModelStore created last in the constructor, pointed at an absolute path under the
   * given directory.
   */
  private final AssetProvider entry;
  /**
   * The original plugin date formatted with a decoded pattern, or the empty string when the plugin
   * had no date, even if the date field was replaced by the current time.
   */
  private final String dateText;
  /**
   * The Boolean returned by the plugin's reflective call, stored unboxed.
   */
  private final boolean available;
  /**
   * The result of PluginManagerCore.isDevelopedByJetBrains for the vendor string the plugin
   * returns.
   */
  private final boolean developedByJetBrains;
  /**
   * The encoded string table, filled once by the static initializer; decode reads its entries by
   * index.
   */
  private static final String[] STORED_STRINGS;
  /**
   * A cache of decoded strings with the same length as STORED_STRINGS; an entry stays null until
   * decode first asks for it.
   */
  private static final String[] STRINGS;

  /**
   * Each key below is the seed XORed with its own constant, so every reflective lookup gets a
   * distinct key. plugin and file are checked before any call is made, and any failure, checked or
   * not, leaves through sneakyThrow so no partly built object is returned.
   */
  public HelpResult(@NotNull PluginInfo plugin, @Nullable String name, @NotNull File file, long seed) {
    try {
      // each key is split into an int, a byte and an int for the lookups below
      long headKey = seed ^ 0x25c3fc4bc4fcL;
      // For a key of 0x1234ABCDEF01 this gives high 0x1234, mid 0xAB (bits 24 to 31) and low
      // 0xCDEF01 (bits 0 to 23). isAvailable and getDate rebuild the long from parts split this
      // way.
      int headHigh = (int) (headKey >>> 32);
      // The left shift by 32 drops the high half, and the unsigned shift by 56 keeps only the top
      // byte of the low half, so the value is 0 to 255 before any byte cast.
      int headMid = (int) (headKey << 32 >>> 56);
      // Shifting left and then unsigned right by 40 keeps the low 24 bits, so this part is never
      // negative.
      int headLow = (int) (headKey << 40 >>> 40);
      long tailKey = seed ^ 0x3ccd26872f63L;
      long createKey = seed ^ 0x28725e82caf3L;
      long dateKey = seed ^ 0x30fd9425edbaL;
      long availableKey = seed ^ 0x5df38c005fd6L;
      int availableHigh = (int) (availableKey >>> 32);
      int availableMid = (int) (availableKey << 32 >>> 56);
      int availableLow = (int) (availableKey << 40 >>> 40);
      long vendorKey = seed ^ 0x21ae3a2cb80fL;
      long countKey = seed ^ 0x596b2b97d214L;
      int countHigh = (int) (countKey >>> 32);
      int countMid = (int) (countKey << 32 >>> 56);
      int countLow = (int) (countKey << 40 >>> 40);
      long fallbackKey = seed ^ 0x3d0d14cfc2e9L;
      int fallbackHigh = (int) (fallbackKey >>> 32);
      int fallbackMid = (int) (fallbackKey << 32 >>> 56);
      int fallbackLow = (int) (fallbackKey << 40 >>> 40);
      long nameKey = seed ^ 0x70fec427e90bL;
      long storeKey = seed ^ 0x75fbac2bdf1L;
      // The flag is read once into a local, so every later branch in this constructor sees the
      // same value.
      int flag = ControlFlags.isActive() ? 1 : 0;
      // fail never returns normally, so construction stops here when plugin is null. In the
      // non-strict path, signatures 0 and 1 both end in an IllegalArgumentException.
      if (plugin == null) {
        fail(0);
      }
      if (file == null) {
        fail(1);
      }
      // The byte cast wraps mid values above 127 to negatives; for example, 0xAB becomes -85.
      // Shifting the byte into the top of a long and back, as isAvailable does, recovers 0xAB.
      Object[] headArgs = ReflectionBridge.pack(headHigh, (byte) headMid, headLow);
      // Methods are resolved at each call from a fixed key plus the constructor's seed, and the
      // same seed is passed to every lookup in this constructor.
      Method headMethod = ReflectionBridge.findMethod(-7737505299597015140L, seed);
      Object head;
      try {
        head = headMethod.invoke(plugin, headArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping means the plugin's own exception, not the reflection wrapper, reaches the
        // outer catch and so the caller.
        throw e.getTargetException();
      }
      Object[] tailArgs = ReflectionBridge.pack(tailKey);
      Method tailMethod = ReflectionBridge.findMethod(-7997057071653409949L, seed);
      Object tail;
      try {
        tail = tailMethod.invoke(plugin, tailArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The factory is invoked with a null receiver, so it has to be a static method. head and
      // tail are passed in the order they were read, with createKey between them.
      Object[] createArgs = ReflectionBridge.pack(head, createKey, tail);
      Method createMethod = ReflectionBridge.findMethod(-7502190044793475936L, seed);
      ModelContext created;
      try {
        created = (ModelContext) createMethod.invoke(null, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Assigned before any reflective field read below. A field read through reflection before
      // its final field is assigned would see the type's default value.
      descriptor = created;
      Object[] dateArgs = ReflectionBridge.pack(dateKey);
      Method dateMethod = ReflectionBridge.findMethod(-7996297162141362693L, seed);
      Date pluginDate;
      try {
        pluginDate = (Date) dateMethod.invoke(plugin, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With the flag set, a null plugin date becomes the construction time and a non-null date is
      // kept. Without the flag, the field may hold null, and getDate then makes its own extra
      // call.
      Date shownDate = pluginDate;
      if (flag != 0) {
        shownDate = shownDate != null ? pluginDate : new Date();
      }
      date = shownDate;
      // Formats pluginDate, not shownDate, so a substituted current time never appears in this
      // text. A null date gives the empty string without touching the formatter.
      dateText = pluginDate != null ? new SimpleDateFormat(decode(1784386980 - (char) -18142, -1784386980 - -(char) -20150, (int) seed), Locale.US)
                    .format(pluginDate) : "";
      Object[] availableArgs = ReflectionBridge.pack(availableHigh, (byte) availableMid, availableLow);
      Method availableMethod = ReflectionBridge.findMethod(-7738162465579254877L, seed);
      boolean availableValue;
      try {
        // The result is cast to Boolean and unboxed; a null result would raise
        // NullPointerException and abort construction through the outer catch.
        availableValue = (Boolean) availableMethod.invoke(plugin, availableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      available = availableValue;
      Object[] vendorArgs = ReflectionBridge.pack(vendorKey);
      Method vendorMethod = ReflectionBridge.findMethod(-7990248964634010583L, seed);
      String vendor;
      try {
        vendor = (String) vendorMethod.invoke(plugin, vendorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The vendor string goes straight to the platform check, and only the boolean answer is
      // kept.
      developedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(vendor);
      Object[] countArgs = ReflectionBridge.pack(countHigh, (byte) countMid, countLow);
      Method countMethod = ReflectionBridge.findMethod(-7996412783879006751L, seed);
      int id;
      try {
        // The result is cast to Integer and unboxed like the Boolean above, so a null result
        // aborts construction.
        id = (Integer) countMethod.invoke(plugin, countArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For example: with seed > 0 and the flag off, count is 0 and no fallback runs. With seed >
      // 0 and the flag on, a plugin value of 5 is kept, while 0 triggers the fallback. With seed
      // <= 0, the flag on keeps the plugin value as is, even 0, and the flag off always tries the
      // fallback.
      resolveCount:
      {
        int check = flag;
        if (seed > 0L) {
          if (check == 0) {
            count = 0;
            break resolveCount;
          }
          check = id;
        }
        if (check == 0) {
          // fall back to a value derived from the date; failures keep the original value
          try {
            // Any field of this object read here must be one assigned above, because count and
            // entry are still unset at this point.
            Object[] fallbackArgs = ReflectionBridge.pack(ReflectionBridge.findField(-7996191704269693555L, seed).get(this),
                                                          fallbackHigh, (byte) fallbackMid, fallbackLow);
            Method fallbackMethod = ReflectionBridge.findMethod(-7742700498719042479L, seed);
            try {
              // A null result fails at the Integer unboxing and is handled by the empty catch in
              // the same way as a thrown exception.
              id = (Integer) fallbackMethod.invoke(null, fallbackArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable ignored) {
          }
        }
        // The labeled block makes sure count is assigned exactly once on each path, which Java
        // requires for a final field.
        count = id;
      }

      // The field value read here serves only as the receiver of the name call that follows.
      Object descriptorValue = ReflectionBridge.findField(-7997206849080337248L, seed).get(this);
      Object[] nameArgs = ReflectionBridge.pack(nameKey);
      Method nameMethod = ReflectionBridge.findMethod(-7763861567346938399L, seed);
      String descriptorName;
      try {
        descriptorName = (String) nameMethod.invoke(descriptorValue, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // File(parent, child) places the decoded prefix, the name and the decoded suffix under the
      // given directory. If file is relative, getAbsolutePath resolves it against the working
      // directory at construction time.
      String url = new File(file,
                            decode(1784386980 - (char) -18143, -1784386980 - -(char) -19671, (int) seed)
                            + descriptorName
                            + decode(1784386980 - (char) -18140, -1784386980 - -(char) -14094, (int) seed)).getAbsolutePath();
      // Three field values are read reflectively, the same date field twice, and the one path is
      // passed as both of the last two arguments. name may be null, as the parameter annotation
      // allows.
      entry = new RemoteModelStore((ModelContext) ReflectionBridge.findField(-7997206849080337248L, seed).get(this),
                                   (Date) ReflectionBridge.findField(-7996191704269693555L, seed).get(this),
                                   (Date) ReflectionBridge.findField(-7996191704269693555L, seed).get(this),
                                   name,
                                   storeKey,
                                   url,
                                   url);
    } catch (Throwable thrown) {
      // Rethrows whatever was caught unchanged, including checked exceptions from the invoked
      // methods, even though the constructor declares none.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a boolean field of this object, found by a key rebuilt from three parts in the same
   * split the constructor uses.
   */
  @Override
  public boolean isAvailable(int keyHigh, byte keyMid, int keyLow) {
    try {
      // keyHigh fills bits 32 to 63. keyMid is shifted left 56 and then right 32, so its sign
      // extension is dropped and it lands in bits 24 to 31. keyLow keeps its low 24 bits. The
      // parts 0x1234, (byte) 0xAB and 0xCDEF01 give back 0x1234ABCDEF01.
      return ReflectionBridge.findField(6084467868440325682L, (long) keyHigh << 32 | (long) keyMid << 56 >>> 32 | (long) keyLow << 40 >>> 40)
        .getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a boolean field chosen by the caller's seed; unlike isAvailable, the key arrives as one
   * long.
   */
  @Override
  public boolean isDevelopedByJetBrains(long seed) {
    try {
      return ReflectionBridge.findField(-4101278795115043068L, seed).getBoolean(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds an EntryDescriptor from a name read through one field and a date field passed twice.
   * Any failure, including a failed lookup or a null receiver for the name call, makes this return
   * null instead of throwing, so callers must handle null.
   */
  @Override
  public Descriptor createEntry(long seed, String name) {
    long nameKey = seed ^ 0x404103c2f598L;
    long entryKey = seed ^ 0x4d826d09e40eL;
    try {
      // The name method here uses a different key from the constructor and the filter, under a
      // seed chosen by the caller.
      Object descriptorValue = ReflectionBridge.findField(-8244113986633875405L, seed).get(this);
      Object[] nameArgs = ReflectionBridge.pack(nameKey);
      Method nameMethod = ReflectionBridge.findMethod(-8587790862973439630L, seed);
      String descriptorName;
      try {
        descriptorName = (String) nameMethod.invoke(descriptorValue, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new EntryDescriptor(entryKey, name, descriptorName,
                                 (Date) ReflectionBridge.findField(-8244715714536980194L, seed).get(this),
                                 (Date) ReflectionBridge.findField(-8244715714536980194L, seed).get(this));
    } catch (Throwable th) {
      return null;
    }
  }

  /**
   * Plain construction with no reflection. recordKey is split the same way as the constructor's
   * keys, and its three parts are interleaved with updateUrl, so the argument order must match the
   * BuildInfoRecord constructor exactly.
   */
  @Override
  public BuildInfoRecord createRecord(String updateUrl,
                                     long id, String codeSignature1, String codeSignature2, int usedCount, String codeSignature3, long seed, String pluginVersion, String version) {
    long recordKey = seed ^ 0x52c85b795c47L;
    return new BuildInfoRecord((int) (recordKey >>> 32), (byte) (int) (recordKey << 32 >>> 56), updateUrl, (int) (recordKey << 40 >>> 40),
                               id, codeSignature1, codeSignature2, usedCount, codeSignature3, pluginVersion, version);
  }

  /**
   * The returned Checker holds a reference to this object and reads its fields each time it runs;
   * it derives all of its keys from one fixed seed, not from any caller value.
   */
  @Override
  public Checker createFilter() {
    return other -> {
      try {
        // Every key below comes from this constant, so changing it changes every method and field
        // lookup in the lambda.
        long seed = 53022305922123L;
        long checkKey = seed ^ 0x4fbc66da7663L;
        long matcherKey = seed ^ 0x2a342e3e7276L;
        int matcherHigh = (int) (matcherKey >>> 32);
        int matcherMid = (int) (matcherKey << 32 >>> 56);
        int matcherLow = (int) (matcherKey << 40 >>> 40);
        long nameKey = seed ^ 0x85e99c8d075L;
        long matchKey = seed ^ 0x20effcb68ffeL;
        long dateKey = seed ^ 0x2d58e722e5c2L;
        long resultKey = seed ^ 0x1bc1b6b310c3L;
        long validKey = seed ^ 0x36ed9cedbccL;
        long codeKey = seed ^ 0x184aaa41c395L;
        int codeHigh = (int) (codeKey >>> 32);
        int codeMid = (int) (codeKey << 32 >>> 56);
        int codeLow = (int) (codeKey << 40 >>> 40);
        long templateKey = seed ^ 0x46940664ad6dL;
        long ownerKey = seed ^ 0x490b3c4a01f6L;
        long pathKey = seed ^ 0x3a218f50bddaL;
        int pathHigh = (int) (pathKey >>> 32);
        int pathMid = (int) (pathKey << 32 >>> 56);
        int pathLow = (int) (pathKey << 40 >>> 40);
        // When the flag is off, none of the type branches run. b still holds the Lockable test and
        // is returned at the first !z check, so the result is just whether other is a Lockable.
        boolean z = ControlFlags.isActive();

        // Types are tested in the order Lockable, Handler, BuildInfoRecord; an object of more than
        // one of these types takes the first branch that matches.
        boolean b = other instanceof Lockable;
        if (z) {
          if (b) {
            Object[] checkArgs = ReflectionBridge.pack(checkKey);
            Method checkMethod = ReflectionBridge.findMethod(-5966752006063046426L, seed);
            boolean checked;
            try {
              // For a Lockable, a false result from this call yields true and a true result throws
              // AbortException, so this path never returns false.
              checked = (Boolean) checkMethod.invoke(other, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!z) {
              return checked;
            }
            if (!checked) {
              return true;
            }
            throw new AbortException();
          }
          // b is reused here: from now on it tells whether other is a Handler.
          b = other instanceof Handler;
        }

        if (z) {
          if (b) {
            Handler handler = (Handler) other;
            Object[] matcherArgs = ReflectionBridge.pack(matcherHigh, (byte) matcherMid, matcherLow);
            Method matcherMethod = ReflectionBridge.findMethod(-5966942471603754487L, seed);
            Object matcher;
            try {
              // The handler supplies a matcher object, which is asked below whether it matches
              // this checker's descriptor name.
              matcher = matcherMethod.invoke(handler, matcherArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object descriptorValue = ReflectionBridge.findField(-6306642438617176610L, seed).get(this);
            Object[] nameArgs = ReflectionBridge.pack(nameKey);
            Method nameMethod = ReflectionBridge.findMethod(-5962975181787540321L, seed);
            String descriptorName;
            try {
              descriptorName = (String) nameMethod.invoke(descriptorValue, nameArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // descriptorName comes from a field of this object, so the match depends on the state
            // set at construction.
            Object[] matchArgs = ReflectionBridge.pack(new Wrapper(descriptorName), matchKey);
            Method matchMethod = ReflectionBridge.findMethod(-5966888796560976193L, seed);
            Object matchResult;
            try {
              matchResult = matchMethod.invoke(matcher, matchArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Boolean.TRUE.equals treats a null or non-Boolean result as no match, rather than
            // failing on unboxing.
            boolean handled = Boolean.TRUE.equals(matchResult);
            if (z) {
              if (!handled) {
                // A failed match throws with a decoded message instead of returning false.
                throw new StringKeyException(decode(934660170 + 7605, 934660170 - 10672, (int) seed));
              }
              Object[] checkArgs = ReflectionBridge.pack(checkKey);
              Method checkMethod = ReflectionBridge.findMethod(-5966752006063046426L, seed);
              try {
                // After a match, the Handler is checked with the same method key used for a
                // Lockable, and a false answer ends the filter with true.
                handled = (Boolean) checkMethod.invoke(other, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (!z) {
              return handled;
            }
            if (!handled) {
              return true;
            }
            Object[] queryMatcherArgs = ReflectionBridge.pack(matcherHigh, (byte) matcherMid, matcherLow);
            Method queryMatcherMethod = ReflectionBridge.findMethod(-5966942471603754487L, seed);
            Object queryMatcher;
            try {
              // A fresh matcher is requested from the handler rather than reusing the first one,
              // and it is then asked to match a new ModelQuery.
              queryMatcher = queryMatcherMethod.invoke(handler, queryMatcherArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] queryArgs = ReflectionBridge.pack(new ModelQuery(), matchKey);
            Method queryMethod = ReflectionBridge.findMethod(-5966888796560976193L, seed);
            Object queryResult;
            try {
              queryResult = queryMethod.invoke(queryMatcher, queryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // If the query matches, AbortException is thrown. Otherwise the handler's date is
            // delivered by throwing DateResult, so a Handler gives true or an exception, never
            // false.
            if (Boolean.TRUE.equals(queryResult)) {
              throw new AbortException();
            }
            Object[] dateArgs = ReflectionBridge.pack(dateKey);
            Method dateMethod = ReflectionBridge.findMethod(-5888470244069227647L, seed);
            Date d;
            try {
              d = (Date) dateMethod.invoke(other, dateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new DateResult(resultKey, d);
          }
          // Any object that is neither a Lockable nor a Handler reaches this BuildInfoRecord test,
          // and a non-record returns false just below.
          b = other instanceof BuildInfoRecord;
        }

        if (!z) {
          return b;
        }
        if (!b) {
          return false;
        }
        BuildInfoRecord usage = (BuildInfoRecord) other;
        Object[] validArgs = ReflectionBridge.pack(validKey);
        Method validMethod = ReflectionBridge.findMethod(-5919722705331079164L, seed);
        try {
          // An invalid record is rejected with false before its code string is read.
          b = (Boolean) validMethod.invoke(usage, validArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!z) {
          return b;
        }
        if (!b) {
          return false;
        }
        Object[] codeArgs = ReflectionBridge.pack(codeHigh, (byte) codeMid, codeLow);
        Method codeMethod = ReflectionBridge.findMethod(-5928945609430414144L, seed);
        String code;
        try {
          code = (String) codeMethod.invoke(usage, codeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The record's code string is wrapped in a Text and a template string is taken from it. A
        // null template skips the comparison and falls through to the exception at the end.
        Text text = new Text(code);
        Object[] templateArgs = ReflectionBridge.pack(templateKey);
        Method templateMethod = ReflectionBridge.findMethod(-5791890183420957827L, seed);
        String template;
        try {
          template = (String) templateMethod.invoke(text, templateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!z || template != null) {
          Object[] ownerArgs = ReflectionBridge.pack(ownerKey);
          Method ownerMethod = ReflectionBridge.findMethod(-6306545286749827476L, seed);
          Object owner;
          try {
            // The owner comes from a method invoked on this object, not on the record, and its
            // name is read with the same method key as the descriptor name in the Handler branch.
            owner = ownerMethod.invoke(this, ownerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] ownerNameArgs = ReflectionBridge.pack(nameKey);
          Method ownerNameMethod = ReflectionBridge.findMethod(-5962975181787540321L, seed);
          Object ownerName;
          try {
            ownerName = ownerNameMethod.invoke(owner, ownerNameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pathArgs = ReflectionBridge.pack(ownerName, pathHigh, (byte) pathMid, pathLow);
          Method pathMethod = ReflectionBridge.findMethod(-5883316124824412464L, seed);
          String str;
          try {
            // A static call turns the owner name and the split path key into the string compared
            // against the template.
            str = (String) pathMethod.invoke(null, pathArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Equal strings end the check with false, and unequal ones fall through to the
          // StringKeyException, so a valid record either returns false or throws.
          b = template.equals(str);
          if (!z) {
            return b;
          }
          if (b) {
            return false;
          }
        }
        // Reached for a record whose template is null or differs from the computed string.
        throw new StringKeyException(decode(934660170 + 7598, 934660170 - 9458, (int) seed));
      } catch (Throwable thrown) {
        // DateResult, AbortException and StringKeyException all pass through here unchanged to
        // whoever calls the Checker.
        throw sneakyThrow(thrown);
      }
    };
  }

  /**
   * Reads a field chosen by the caller's seed; the cast requires that field to hold an
   * AssetProvider.
   */
  @Override
  public AssetProvider getEntry(long seed) {
    try {
      return (AssetProvider) ReflectionBridge.findField(-2680790430388727417L, seed).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * getInt reads the primitive int field directly, so no boxing is involved.
   */
  @Override
  public int getCount(long seed) {
    try {
      return ReflectionBridge.findField(-7031012021642566306L, seed).getInt(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * A null field triggers the extra static call, with the argument 2, only when seed is
   * non-negative; with a negative seed the null is returned without that call. In either case the
   * value read is returned as is.
   */
  @Override
  public @NotNull ModelContext getDescriptor(long seed) {
    try {
      ModelContext descriptor = (ModelContext) ReflectionBridge.findField(-6229596391264754648L, seed).get(this);
      if (seed >= 0L && descriptor == null) {
        Object[] args = ReflectionBridge.pack(2);
        Method method = ReflectionBridge.findMethod(-6228566829545811158L, seed);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return descriptor;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Unlike getDescriptor, a null date here always triggers the extra static call, this time with
   * the argument 3, and both lookups are keyed by the rebuilt long rather than by a seed.
   */
  @Override
  public @NotNull Date getDate(int domain, byte localVersion, int sequence) {
    try {
      // Same reassembly as in isAvailable: high int in bits 32 to 63, the byte in bits 24 to 31
      // with its sign extension dropped, and the low 24 bits of the last int.
      long key = (long) domain << 32 | (long) localVersion << 56 >>> 32 | (long) sequence << 40 >>> 40;
      Date date = (Date) ReflectionBridge.findField(-7751043008969942812L, key).get(this);
      if (date == null) {
        Object[] args = ReflectionBridge.pack(3);
        Method method = ReflectionBridge.findMethod(-7751099978884895029L, key);
        try {
          method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return date;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded format and decoded arguments, then throws; it never returns.
   * When ControlFlags.isStrict() is false, signatures 2 and 3 get two arguments and an
   * IllegalStateException, and every other signature gets three arguments and an
   * IllegalArgumentException.
   */
  private static void fail(int signature) {
    boolean strict = ControlFlags.isStrict();

    String format;
    if (signature == 2 || signature == 3) {
      format = decode(1802343570 - (char) -91, 1802343570 - (char) -14701, (int) 57197881777500L);
    } else {
      format = decode(1802343570 - (char) -92, -1802343570 - -(char) -9346, (int) 57197881777500L);
    }

    // size is the length of the argument array: in the non-strict path it is 2 for signatures 2
    // and 3 and 3 otherwise, while the strict path uses the signature itself.
    int size = signature;
    if (!strict) {
      size = signature == 2 || signature == 3 ? 2 : 3;
    }
    Object[] args = new Object[size];
    if (!strict) {
      switch (signature) {
        case 1:
          args[0] = decode(1802343570 - (char) -81, -1802343570 - -(char) -15798, (int) 57197881777500L);
          break;
        case 2:
        case 3:
          args[0] = decode(1802343570 - (char) -80, -1802343570 - -(char) -19362, (int) 57197881777500L);
          break;
        default:
          args[0] = decode(1802343570 - (char) -90, -1802343570 - -(char) -9263, (int) 57197881777500L);
      }
    }

    // The cases fall through only when strict is set, so in the non-strict path each signature
    // writes exactly one value to args[1]. The default label is written first but still matches
    // only the values with no explicit case, such as 0 and 1.
    switch (signature) {
      default:
        args[1] = decode(1802343570 - (char) -79, 1802343570 - (char) -1115, (int) 57197881777500L);
        if (!strict) {
          break;
        }
      case 2:
        args[1] = decode(1802343570 - (char) -78, -1802343570 - -(char) -3865, (int) 57197881777500L);
        if (!strict) {
          break;
        }
      case 3:
        args[1] = decode(1802343570 - (char) -85, 1802343570 - (char) -23707, (int) 57197881777500L);
    }

    // Only signatures other than 2 and 3 fill a third argument, which matches the size of 3 chosen
    // for them above.
    switch (signature) {
      case 2:
      case 3:
        break;
      default:
        args[2] = decode(1802343570 - (char) -84, 1802343570 - (char) -10032, (int) 57197881777500L);
    }

    // String.format ignores extra arguments but throws if the format refers to more arguments than
    // args holds.
    String msg = String.format(format, args);
    RuntimeException ex = null;
    // Signatures 2 and 3 become IllegalStateException and every other value becomes
    // IllegalArgumentException.
    switch (signature) {
      case 2:
      case 3:
        ex = new IllegalStateException(msg);
        break;
      case 1:
      default:
        ex = new IllegalArgumentException(msg);
    }
    throw ex;
  }

  /**
   * Returns the cached string when one exists. Otherwise it decodes the table entry once, interns
   * it and stores it, so later calls whose arguments map to the same index get the same object.
   * The index is (data ^ seed ^ 18871) & 65535, and it has to fall between 0 and 13 to fit both
   * arrays.
   */
  private static String decode(int data, int complementData, int seed) {
    data = (data ^ seed ^ 18871) & 65535;
    if (STRINGS[data] == null) {
      char[] chars = STORED_STRINGS[data].toCharArray();
      // The low byte of the complement feeds the key for even positions, and the high byte feeds
      // the key for odd positions.
      int complement = (complementData ^ seed) & 65535;
      int offset1;
      // The low byte of the first stored char picks a fixed offset from this 256-way table, and
      // both byte keys are reduced by that same offset.
      switch (chars[0] & 255) {
        case 0:
          offset1 = 46;
          break;
        case 1:
          offset1 = 16;
          break;
        case 2:
          offset1 = 245;
          break;
        case 3:
          offset1 = 121;
          break;
        case 4:
          offset1 = 244;
          break;
        case 5:
          offset1 = 58;
          break;
        case 6:
          offset1 = 222;
          break;
        case 7:
          offset1 = 195;
          break;
        case 8:
          offset1 = 59;
          break;
        case 9:
          offset1 = 241;
          break;
        case 10:
          offset1 = 251;
          break;
        case 11:
          offset1 = 50;
          break;
        case 12:
          offset1 = 117;
          break;
        case 13:
          offset1 = 95;
          break;
        case 14:
          offset1 = 179;
          break;
        case 15:
          offset1 = 52;
          break;
        case 16:
          offset1 = 214;
          break;
        case 17:
          offset1 = 98;
          break;
        case 18:
          offset1 = 7;
          break;
        case 19:
          offset1 = 248;
          break;
        case 20:
          offset1 = 18;
          break;
        case 21:
          offset1 = 45;
          break;
        case 22:
          offset1 = 242;
          break;
        case 23:
          offset1 = 178;
          break;
        case 24:
          offset1 = 62;
          break;
        case 25:
          offset1 = 139;
          break;
        case 26:
          offset1 = 130;
          break;
        case 27:
          offset1 = 57;
          break;
        case 28:
          offset1 = 87;
          break;
        case 29:
          offset1 = 134;
          break;
        case 30:
          offset1 = 207;
          break;
        case 31:
          offset1 = 127;
          break;
        case 32:
          offset1 = 2;
          break;
        case 33:
          offset1 = 41;
          break;
        case 34:
          offset1 = 116;
          break;
        case 35:
          offset1 = 219;
          break;
        case 36:
          offset1 = 107;
          break;
        case 37:
          offset1 = 199;
          break;
        case 38:
          offset1 = 194;
          break;
        case 39:
          offset1 = 113;
          break;
        case 40:
          offset1 = 188;
          break;
        case 41:
          offset1 = 145;
          break;
        case 42:
          offset1 = 161;
          break;
        case 43:
          offset1 = 137;
          break;
        case 44:
          offset1 = 200;
          break;
        case 45:
          offset1 = 172;
          break;
        case 46:
          offset1 = 212;
          break;
        case 47:
          offset1 = 47;
          break;
        case 48:
          offset1 = 74;
          break;
        case 49:
          offset1 = 232;
          break;
        case 50:
          offset1 = 173;
          break;
        case 51:
          offset1 = 223;
          break;
        case 52:
          offset1 = 149;
          break;
        case 53:
          offset1 = 68;
          break;
        case 54:
          offset1 = 108;
          break;
        case 55:
          offset1 = 24;
          break;
        case 56:
          offset1 = 132;
          break;
        case 57:
          offset1 = 30;
          break;
        case 58:
          offset1 = 90;
          break;
        case 59:
          offset1 = 6;
          break;
        case 60:
          offset1 = 61;
          break;
        case 61:
          offset1 = 29;
          break;
        case 62:
          offset1 = 71;
          break;
        case 63:
          offset1 = 26;
          break;
        case 64:
          offset1 = 4;
          break;
        case 65:
          offset1 = 208;
          break;
        case 66:
          offset1 = 0;
          break;
        case 67:
          offset1 = 63;
          break;
        case 68:
          offset1 = 105;
          break;
        case 69:
          offset1 = 176;
          break;
        case 70:
          offset1 = 235;
          break;
        case 71:
          offset1 = 1;
          break;
        case 72:
          offset1 = 101;
          break;
        case 73:
          offset1 = 198;
          break;
        case 74:
          offset1 = 85;
          break;
        case 75:
          offset1 = 25;
          break;
        case 76:
          offset1 = 67;
          break;
        case 77:
          offset1 = 128;
          break;
        case 78:
          offset1 = 156;
          break;
        case 79:
          offset1 = 86;
          break;
        case 80:
          offset1 = 174;
          break;
        case 81:
          offset1 = 34;
          break;
        case 82:
          offset1 = 231;
          break;
        case 83:
          offset1 = 209;
          break;
        case 84:
          offset1 = 36;
          break;
        case 85:
          offset1 = 129;
          break;
        case 86:
          offset1 = 187;
          break;
        case 87:
          offset1 = 76;
          break;
        case 88:
          offset1 = 226;
          break;
        case 89:
          offset1 = 80;
          break;
        case 90:
          offset1 = 144;
          break;
        case 91:
          offset1 = 191;
          break;
        case 92:
          offset1 = 142;
          break;
        case 93:
          offset1 = 192;
          break;
        case 94:
          offset1 = 120;
          break;
        case 95:
          offset1 = 49;
          break;
        case 96:
          offset1 = 147;
          break;
        case 97:
          offset1 = 122;
          break;
        case 98:
          offset1 = 96;
          break;
        case 99:
          offset1 = 106;
          break;
        case 100:
          offset1 = 217;
          break;
        case 101:
          offset1 = 206;
          break;
        case 102:
          offset1 = 123;
          break;
        case 103:
          offset1 = 182;
          break;
        case 104:
          offset1 = 37;
          break;
        case 105:
          offset1 = 55;
          break;
        case 106:
          offset1 = 72;
          break;
        case 107:
          offset1 = 112;
          break;
        case 108:
          offset1 = 185;
          break;
        case 109:
          offset1 = 75;
          break;
        case 110:
          offset1 = 170;
          break;
        case 111:
          offset1 = 138;
          break;
        case 112:
          offset1 = 28;
          break;
        case 113:
          offset1 = 70;
          break;
        case 114:
          offset1 = 210;
          break;
        case 115:
          offset1 = 247;
          break;
        case 116:
          offset1 = 201;
          break;
        case 117:
          offset1 = 166;
          break;
        case 118:
          offset1 = 93;
          break;
        case 119:
          offset1 = 35;
          break;
        case 120:
          offset1 = 54;
          break;
        case 121:
          offset1 = 53;
          break;
        case 122:
          offset1 = 197;
          break;
        case 123:
          offset1 = 118;
          break;
        case 124:
          offset1 = 103;
          break;
        case 125:
          offset1 = 157;
          break;
        case 126:
          offset1 = 234;
          break;
        case 127:
          offset1 = 141;
          break;
        case 128:
          offset1 = 162;
          break;
        case 129:
          offset1 = 12;
          break;
        case 130:
          offset1 = 104;
          break;
        case 131:
          offset1 = 110;
          break;
        case 132:
          offset1 = 177;
          break;
        case 133:
          offset1 = 159;
          break;
        case 134:
          offset1 = 66;
          break;
        case 135:
          offset1 = 21;
          break;
        case 136:
          offset1 = 168;
          break;
        case 137:
          offset1 = 252;
          break;
        case 138:
          offset1 = 253;
          break;
        case 139:
          offset1 = 82;
          break;
        case 140:
          offset1 = 77;
          break;
        case 141:
          offset1 = 190;
          break;
        case 142:
          offset1 = 143;
          break;
        case 143:
          offset1 = 236;
          break;
        case 144:
          offset1 = 146;
          break;
        case 145:
          offset1 = 102;
          break;
        case 146:
          offset1 = 94;
          break;
        case 147:
          offset1 = 27;
          break;
        case 148:
          offset1 = 69;
          break;
        case 149:
          offset1 = 203;
          break;
        case 150:
          offset1 = 119;
          break;
        case 151:
          offset1 = 255;
          break;
        case 152:
          offset1 = 42;
          break;
        case 153:
          offset1 = 140;
          break;
        case 154:
          offset1 = 91;
          break;
        case 155:
          offset1 = 65;
          break;
        case 156:
          offset1 = 131;
          break;
        case 157:
          offset1 = 189;
          break;
        case 158:
          offset1 = 83;
          break;
        case 159:
          offset1 = 32;
          break;
        case 160:
          offset1 = 8;
          break;
        case 161:
          offset1 = 246;
          break;
        case 162:
          offset1 = 193;
          break;
        case 163:
          offset1 = 9;
          break;
        case 164:
          offset1 = 221;
          break;
        case 165:
          offset1 = 202;
          break;
        case 166:
          offset1 = 31;
          break;
        case 167:
          offset1 = 227;
          break;
        case 168:
          offset1 = 109;
          break;
        case 169:
          offset1 = 240;
          break;
        case 170:
          offset1 = 73;
          break;
        case 171:
          offset1 = 89;
          break;
        case 172:
          offset1 = 205;
          break;
        case 173:
          offset1 = 238;
          break;
        case 174:
          offset1 = 40;
          break;
        case 175:
          offset1 = 152;
          break;
        case 176:
          offset1 = 233;
          break;
        case 177:
          offset1 = 239;
          break;
        case 178:
          offset1 = 126;
          break;
        case 179:
          offset1 = 169;
          break;
        case 180:
          offset1 = 218;
          break;
        case 181:
          offset1 = 15;
          break;
        case 182:
          offset1 = 10;
          break;
        case 183:
          offset1 = 48;
          break;
        case 184:
          offset1 = 211;
          break;
        case 185:
          offset1 = 38;
          break;
        case 186:
          offset1 = 243;
          break;
        case 187:
          offset1 = 111;
          break;
        case 188:
          offset1 = 163;
          break;
        case 189:
          offset1 = 125;
          break;
        case 190:
          offset1 = 165;
          break;
        case 191:
          offset1 = 148;
          break;
        case 192:
          offset1 = 14;
          break;
        case 193:
          offset1 = 11;
          break;
        case 194:
          offset1 = 22;
          break;
        case 195:
          offset1 = 224;
          break;
        case 196:
          offset1 = 167;
          break;
        case 197:
          offset1 = 230;
          break;
        case 198:
          offset1 = 180;
          break;
        case 199:
          offset1 = 250;
          break;
        case 200:
          offset1 = 60;
          break;
        case 201:
          offset1 = 3;
          break;
        case 202:
          offset1 = 84;
          break;
        case 203:
          offset1 = 204;
          break;
        case 204:
          offset1 = 13;
          break;
        case 205:
          offset1 = 124;
          break;
        case 206:
          offset1 = 135;
          break;
        case 207:
          offset1 = 115;
          break;
        case 208:
          offset1 = 186;
          break;
        case 209:
          offset1 = 160;
          break;
        case 210:
          offset1 = 39;
          break;
        case 211:
          offset1 = 151;
          break;
        case 212:
          offset1 = 158;
          break;
        case 213:
          offset1 = 181;
          break;
        case 214:
          offset1 = 114;
          break;
        case 215:
          offset1 = 23;
          break;
        case 216:
          offset1 = 220;
          break;
        case 217:
          offset1 = 136;
          break;
        case 218:
          offset1 = 17;
          break;
        case 219:
          offset1 = 79;
          break;
        case 220:
          offset1 = 64;
          break;
        case 221:
          offset1 = 43;
          break;
        case 222:
          offset1 = 228;
          break;
        case 223:
          offset1 = 150;
          break;
        case 224:
          offset1 = 154;
          break;
        case 225:
          offset1 = 99;
          break;
        case 226:
          offset1 = 175;
          break;
        case 227:
          offset1 = 100;
          break;
        case 228:
          offset1 = 249;
          break;
        case 229:
          offset1 = 5;
          break;
        case 230:
          offset1 = 229;
          break;
        case 231:
          offset1 = 81;
          break;
        case 232:
          offset1 = 56;
          break;
        case 233:
          offset1 = 213;
          break;
        case 234:
          offset1 = 19;
          break;
        case 235:
          offset1 = 254;
          break;
        case 236:
          offset1 = 44;
          break;
        case 237:
          offset1 = 78;
          break;
        case 238:
          offset1 = 97;
          break;
        case 239:
          offset1 = 155;
          break;
        case 240:
          offset1 = 183;
          break;
        case 241:
          offset1 = 184;
          break;
        case 242:
          offset1 = 215;
          break;
        case 243:
          offset1 = 196;
          break;
        case 244:
          offset1 = 153;
          break;
        case 245:
          offset1 = 33;
          break;
        case 246:
          offset1 = 171;
          break;
        case 247:
          offset1 = 225;
          break;
        case 248:
          offset1 = 133;
          break;
        case 249:
          offset1 = 164;
          break;
        case 250:
          offset1 = 92;
          break;
        case 251:
          offset1 = 237;
          break;
        case 252:
          offset1 = 51;
          break;
        case 253:
          offset1 = 20;
          break;
        case 254:
          offset1 = 216;
          break;
        default:
          offset1 = 88;
          break;
      }
      int offset = offset1;
      // The subtraction is taken mod 256: a low byte of 10 with offset 46 gives -36, which is
      // corrected to 220.
      int variance = (complement & 255) - offset;
      if (variance < 0) {
        variance += 256;
      }
      int position = (complement >>> 8) - offset;
      if (position < 0) {
        position += 256;
      }
      // Characters alternate between the two running keys. After each XOR, the key is rotated left
      // by 5 within 8 bits and mixed with the char just produced, so each output depends on the
      // earlier ones of the same parity. For example, a key of 0x81 rotates to 0x30 before that
      // XOR.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 != 0) {
          chars[i] = (char) (((int) chars[i]) ^ position);
          position = ((position << 5 | position >>> 3) ^ (int) chars[i]) & 255;
        } else {
          chars[i] = (char) (((int) chars[i]) ^ variance);
          variance = ((variance << 5 | variance >>> 3) ^ (int) chars[i]) & 255;
        }
      }
      // Interning makes equal decoded strings share one instance, and the cache is written only
      // after the whole array has been processed.
      STRINGS[data] = new String(chars).intern();
    }
    return STRINGS[data];
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
    // declared RuntimeException return type lets callers write throw sneakyThrow(x), so the
    // compiler treats that branch as ending there.
    throw (T) thrown;
  }

  static {
    // The table holds 14 entries, the same count as STRINGS. decode relies on both being filled
    // before its first call, which class initialization ensures.
    String[] stored_strings_org = new String[14];
    int data = 8;
    int index = 0;
    String encrypted = "";
    int encryptedLength = "".length();
    int pos = -1;
    int key = 44;
    boolean lastPart = false;
    // Each pass takes data chars starting at pos. After the segment, the char at the new pos is
    // read as the length of the next segment, and the pos++ at the top of the loop skips over that
    // length char.
    while (true) {
      pos++;
      char[] chars = encrypted.substring(pos, pos + data).toCharArray();
      int i = 0;
      // The do-while runs its body at least once, so each segment is expected to hold at least one
      // char.
      do {
        short n;
        // The XOR mask repeats every 7 chars: at index 8, i % 7 is 1, so n is 108, and with key 44
        // the mask is 44 ^ 108 = 64.
        switch (i % 7) {
          case 0:
            n = 36;
            break;
          case 1:
            n = 108;
            break;
          case 2:
            n = 51;
            break;
          case 3:
            n = 31;
            break;
          case 4:
            n = 71;
            break;
          case 5:
            n = 73;
            break;
          default:
            n = 26;
        }
        chars[i] = (char) (chars[i] ^ (key ^ n));
        i++;
      } while (i < chars.length);
      // index moves up by one for each segment, so the two parts together supply the entries in
      // order.
      stored_strings_org[index++] = new String(chars).intern();
      if ((pos += data) < encryptedLength) {
        data = encrypted.charAt(pos);
        continue;
      }
      // lastPart stops the loop once the second part is used up, instead of switching parts again.
      if (lastPart) {
        break;
      }
      // the second part of the table is decoded with another key
      encrypted = "";
      encryptedLength = "".length();
      data = 21;
      pos = -1;
      key = 15;
      lastPart = true;
    }
    STORED_STRINGS = stored_strings_org;
    // All entries start as null so that decode fills each one on first use.
    STRINGS = new String[14];
  }

}

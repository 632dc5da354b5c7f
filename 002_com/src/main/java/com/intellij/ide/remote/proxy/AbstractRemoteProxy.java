/*
 * Implements ActionModel as an abstract wrapper around a delegate of type M, where most interface
 * methods forward their arguments to a target object and a Method, both looked up through
 * ReflectionTable. Each lookup uses a constant key together with the caller's long token. Every
 * reflective call unwraps InvocationTargetException so the callee's own exception surfaces, and
 * rethrow then passes any Throwable on unchanged. A static context key set to null in the static
 * initializer gates the branches in currentActionEvent, dispatchRequest and throwError. The static
 * initializer also fills a small string table that decodeString expands lazily into a cache, which
 * throwError uses to build its message.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.notification.ComponentFactory;
import com.intellij.ide.session.ActionGroup;
import com.intellij.ide.remote.notification.session.ActionModel;
import com.intellij.ide.session.BannerAction;
import com.intellij.ide.session.CodeWithMeSettings;
import com.intellij.ide.session.ConfigModel;
import com.intellij.ide.session.ConnectionState;
import com.intellij.ide.session.DocumentAction;
import com.intellij.ide.session.EditableHandle;
import com.intellij.ide.session.FileAction;
import com.intellij.ide.session.Filter;
import com.intellij.ide.remote.notification.session.ModelEntry;
import com.intellij.ide.session.PanelItem;
import com.intellij.ide.session.ParticipantSession;
import com.intellij.ide.session.ProjectAction;
import com.intellij.ide.session.Subscription;
import com.jetbrains.codeWithMe.model.ReflectionTable;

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
 * The type parameter only fixes the declared type of the delegate; each forwarding method still
 * casts reflective results to its own return type.
 */
public abstract class AbstractRemoteProxy<M extends ActionModel> implements ActionModel {
  /**
   * Assigned once in the constructor and never reassigned here; subclasses read it directly
   * because it is protected.
   */
  protected final M delegate;
  /**
   * Static, so one value is shared by every instance and thread; the static initializer sets it to
   * null, and each branch that compares it with null reads it afresh through getContextKey.
   */
  private static String contextKey;
  /**
   * Filled by the static initializer with the chunks it produces, which decodeString later
   * expands; it has the same length as decodedStrings, so an index valid for one is valid for the
   * other.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache: an entry stays null until decodeString first computes it, and later calls for the
   * same index return the cached interned string.
   */
  private static final String[] decodedStrings;

  static {
    // Walks a packed source of length-prefixed chunks, XORs each chunk, and appends the result to
    // the decoded array, then repeats once with a second source and key before stopping.
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // Supplies the length of the first chunk; every later chunk length is read from the character
    // that follows the previous chunk.
    char chunkLength = '*';
    int position = -1;
    // Resets the shared context key before any instance or static method can read it, so every
    // branch that tests for null starts out on its null path.
    setContextKey(null);
    int key = 25;
    boolean secondPart = false;
    while (true) {
      // Starting from -1, this increment moves onto the first chunk; on later passes it steps over
      // the length character that the previous pass just read.
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters, and the effective XOR value for each character
        // is the pass key combined with that mask.
        switch (index % 7) {
          case 0:
            mask = 100;
            break;
          case 1:
            mask = 68;
            break;
          case 2:
            mask = 83;
            break;
          case 3:
            mask = 6;
            break;
          case 4:
            mask = 90;
            break;
          case 5:
            mask = 70;
            break;
          default:
            mask = 76;
            break;
        }
        // XOR is its own inverse, so applying the same key and mask sequence to the output would
        // restore the input.
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);

      // Interning makes equal strings share one instance; count advances across both passes, so
      // the second source's chunks follow the first's in the array.
      decoded[count++] = new String(chars).intern();
      // After skipping past the current chunk, a remaining character is read as the next chunk
      // length. For example, a 42-character chunk at positions 0 to 41 leaves position at 42,
      // which holds the next length, and the next chunk starts at 43.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // The flag ensures that exactly two sources are processed; once the second is exhausted, the
      // loop ends.
      if (secondPart) {
        break;
      }
      // Resets every cursor value for the second source so that it is parsed from its start with
      // its own first length and key.
      packed = "";
      packedLength = "".length();
      chunkLength = '\t';
      position = -1;
      key = 109;
      secondPart = true;
    }
    // The array is only published after the loop ends, so the static field is never seen partly
    // filled from within this class.
    encodedStrings = decoded;
    // Created empty with the same length as the decoded table; decodeString fills it one entry at
    // a time on demand.
    decodedStrings = new String[4];
  }

  /**
   * Stores the delegate without checking it for null; forwarding calls read their target through
   * reflection rather than through this field.
   */
  protected AbstractRemoteProxy(M delegate) {
    this.delegate = delegate;
  }

  /**
   * Reads a field resolved from a constant key and the token off this instance and casts it to
   * ActionModel; any failure, including a failed cast, passes through rethrow unchanged.
   */
  public ActionModel findTarget(long token) {
    try {
      // get(this) reads the field from this object, so the resolved field must be declared on this
      // class or a superclass.
      return (ActionModel)ReflectionTable.resolveField(5246032978834766240L, token).get(this);
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Returns the event the AWT event queue is currently dispatching, or null when there is none of
   * type ActionEvent; EventQueue.getCurrentEvent reports the event being processed on the calling
   * thread's dispatch, if any.
   */
  @Nullable
  protected ActionEvent currentActionEvent(long token) {
    try {
      String key = getContextKey();
      AWTEvent event = EventQueue.getCurrentEvent();
      // The null return applies only while the context key is null; when it is set, the type test
      // is skipped and the event is cast directly.
      if (key == null && !(event instanceof ActionEvent)) {
        return null;
      }

      return (ActionEvent)event;
    } catch (IllegalStateException ex) {
      // An IllegalStateException is rethrown as the same object; other exceptions are not caught
      // here.
      throw passThrough(ex);
    }
  }

  /**
   * Reads a target from a field of this, invokes a resolved method on it with arguments packed
   * from commandId, and returns the result as a ComponentFactory. With a positive commandId and a
   * null result, it then calls a second static method with arguments packed from 0 before
   * returning the null.
   */
  @NotNull
  @Override
  public ComponentFactory invokeAndCheck(long commandId) {
    try {
      // XOR with zero leaves the value unchanged, so packedId equals commandId, while the field
      // and method lookups still key off the original commandId.
      long packedId = commandId ^ 0L;
      Object target = ReflectionTable.resolveField(437972488936585086L, commandId).get(this);
      Object[] args = ReflectionTable.packArgs(packedId);
      Method method = ReflectionTable.resolveMethod(105584938696328633L, commandId);

      Object invoked;
      try {
        // Invoking reflectively wraps any exception thrown by the callee; the catch below removes
        // that wrapper so callers see the callee's exception type.
        invoked = method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      ComponentFactory result = (ComponentFactory)invoked;
      // The report step runs only for strictly positive ids; for zero or negative ids a null
      // result is returned silently.
      if (commandId > 0L) {
        if (result == null) {
          Object[] reportArgs = ReflectionTable.packArgs(0);
          Method reportMethod = ReflectionTable.resolveMethod(465681922738413822L, commandId);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }

      return result;
    } catch (Throwable ex) {
      // Every Throwable, checked or not, leaves through rethrow, so the method declares no checked
      // exceptions and yet passes them on unchanged.
      throw rethrow(ex);
    }
  }

  /**
   * Calls a resolved method on this to get a ComponentFactory, maps its ordinal through a static
   * int table to a case number, and returns one of two static recipients. Case 1 picks the first
   * field and case 2 the second; any other mapped value throws IncompatibleClassChangeError. A
   * null action fails at ordinal() with a NullPointerException, which rethrow passes on.
   */
  @NotNull
  protected com.intellij.ide.statistics.reflect.EventRecipient resolveMode(long token) {
    try {
      // The XOR with a fixed constant changes the value passed to the resolved method, while the
      // lookups below still use the unmodified token.
      long packedToken = token ^ 0x97ed26cabf1L;
      // get(null) reads a static field, so the resolved field must be static for this to succeed.
      int[] modeTable = (int[])ReflectionTable.resolveField(-5942593922872370645L, token).get(null);
      Object[] args = ReflectionTable.packArgs(packedToken);
      Method method = ReflectionTable.resolveMethod(-5942541901810993699L, token);

      Object resultObj;
      try {
        // The method is invoked on this proxy, not on a target read from a field as the forwarding
        // methods do.
        resultObj = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      ComponentFactory action = (ComponentFactory)resultObj;
      com.intellij.ide.statistics.reflect.EventRecipient recipient;
      // The table is indexed by the enum ordinal, so it must be at least as long as the number of
      // constants; the value stored there, not the ordinal itself, selects the branch.
      switch (modeTable[action.ordinal()]) {
        case 1:
          recipient = (com.intellij.ide.statistics.reflect.EventRecipient)ReflectionTable.resolveField(-6130030182892426153L, token).get(null);
          break;
        case 2:
          recipient = (com.intellij.ide.statistics.reflect.EventRecipient)ReflectionTable.resolveField(-6276354863398945734L, token).get(null);
          break;
        default:
          throw new IncompatibleClassChangeError();
      }

      // Zero is included here, unlike invokeAndCheck, so a null recipient with token 0 also
      // triggers the report call, which uses arguments packed from 1.
      if (token >= 0L) {
        if (recipient == null) {
          Object[] reportArgs = ReflectionTable.packArgs(1);
          Method reportMethod = ReflectionTable.resolveMethod(-5942668744851961073L, token);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }

      return recipient;
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Passes the value of an instance field of this, together with a transformed token, to a static
   * method and returns its result as an EventSource; the method is invoked with a null receiver.
   */
  @Nullable
  public com.intellij.ide.statistics.reflect.EventSource lookupResult(long token) {
    try {
      // The field value comes first and the token XORed with a constant second; the lookups
      // themselves use the original token.
      Object[] args = ReflectionTable.packArgs(ReflectionTable.resolveField(-8957411965102984483L, token).get(this), token ^ 0x2ebf2acb96d0L);
      Method method = ReflectionTable.resolveMethod(-8953896828459734400L, token);

      try {
        return (com.intellij.ide.statistics.reflect.EventSource)method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Maps a target to an EventSource by testing its type against a fixed sequence of interfaces,
   * returning a static field for most of them and delegating through two reflective calls for the
   * last three. With a null context key and a positive token, the order is FileAction,
   * ConnectionState, Filter, DocumentAction, CodeWithMeSettings, EditableHandle,
   * ParticipantSession, PanelItem, ProjectAction, ConfigModel, ActionGroup and then ModelEntry.
   * The first match wins, so a target implementing several of these gets the earliest result. A
   * null target matches none of them and yields null.
   */
  @Nullable
  protected static com.intellij.ide.statistics.reflect.EventSource dispatchRequest(@Nullable ActionModel target, long token) {
    try {
      // lookupToken goes to the per-type lookup method and dispatchToken to the final dispatch
      // method; XOR with zero makes dispatchToken equal to token.
      long lookupToken = token ^ 0x72be9a64d71dL;
      long dispatchToken = token ^ 0L;
      String key = getContextKey();

      // Each block returns when the previous type test matched; otherwise it replaces matches with
      // the next test, so the flag always holds the outcome of the latest test.
      boolean matches = target instanceof FileAction;
      // Only this block ignores the token sign; the later blocks also need a positive or
      // non-negative token, so for a negative token most type tests are skipped.
      if (key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1520016072251123249L, token).get(null);
        }
        matches = target instanceof ConnectionState;
      }

      // Zero fails the strict > tests but passes the >= tests at the PanelItem and ConfigModel
      // steps, so the tests that run with token 0 are not those that run with a positive token.
      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1189558656368754534L, token).get(null);
        }
        matches = target instanceof Filter;
      }

      if (token > 0L && key == null) {
        if (matches) {
          // Filter and DocumentAction both resolve the same static field key, so targets of either
          // type get the same EventSource.
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1189689398929755727L, token).get(null);
        }
        matches = target instanceof DocumentAction;
      }

      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1189689398929755727L, token).get(null);
        }
        matches = target instanceof CodeWithMeSettings;
      }

      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1522158123936724257L, token).get(null);
        }
        matches = target instanceof EditableHandle;
      }

      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1189607233910711575L, token).get(null);
        }
        matches = target instanceof ParticipantSession;
      }

      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1520090321128744164L, token).get(null);
        }
        matches = target instanceof PanelItem;
      }

      if (token >= 0L && key == null) {
        if (matches) {
          // PanelItem and ProjectAction likewise share one static field key and so return the same
          // value.
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1328439352907000292L, token).get(null);
        }
        matches = target instanceof ProjectAction;
      }

      if (token > 0L && key == null) {
        if (matches) {
          return (com.intellij.ide.statistics.reflect.EventSource)ReflectionTable.resolveField(1328439352907000292L, token).get(null);
        }
        matches = target instanceof ConfigModel;
      }

      if (token >= 0L && key == null) {
        if (matches) {
          Object[] args = ReflectionTable.packArgs(lookupToken, ReflectionTable.resolveField(1402631838489119039L, token).get(null));
          Method lookupMethod = ReflectionTable.resolveMethod(1410106685560590117L, token);

          Object invoked;
          try {
            // From here on, a match does not return a stored value. The target's own lookup method
            // is called with lookupToken and a type-specific static value, and its result, cast to
            // ActionModel, goes to a static dispatch method with dispatchToken.
            invoked = lookupMethod.invoke(target, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          // A lookup result that is not an ActionModel fails this cast with ClassCastException,
          // which rethrow passes on.
          Object[] dispatchArgs = ReflectionTable.packArgs((ActionModel)invoked, dispatchToken);
          Method dispatchMethod = ReflectionTable.resolveMethod(1544014462323965008L, token);
          try {
            return (com.intellij.ide.statistics.reflect.EventSource)dispatchMethod.invoke(null, dispatchArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        matches = target instanceof ActionGroup;
      }

      if (key == null) {
        if (matches) {
          Object[] args = ReflectionTable.packArgs(lookupToken, ReflectionTable.resolveField(1353179482130425382L, token).get(null));
          Method lookupMethod = ReflectionTable.resolveMethod(1410106685560590117L, token);

          Object invoked;
          try {
            invoked = lookupMethod.invoke(target, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }

          Object[] dispatchArgs = ReflectionTable.packArgs((ActionModel)invoked, dispatchToken);
          Method dispatchMethod = ReflectionTable.resolveMethod(1544014462323965008L, token);
          try {
            return (com.intellij.ide.statistics.reflect.EventSource)dispatchMethod.invoke(null, dispatchArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // Reached only when the context key is null and the ActionGroup step did not match; a
        // negative token returns the target itself cast to EventSource instead of testing for
        // ModelEntry.
        if (token < 0L) {
          Object value = target;
          return (com.intellij.ide.statistics.reflect.EventSource)value;
        }
        matches = target instanceof ModelEntry;
      }

      // When no test matched, null is returned; this also covers a null target.
      if (!matches) {
        return null;
      }

      // Same two-step delegation as the ConfigModel and ActionGroup branches, differing only in
      // the static value passed to the lookup method.
      Object[] args = ReflectionTable.packArgs(lookupToken, ReflectionTable.resolveField(1396816536293625164L, token).get(null));
      Method lookupMethod = ReflectionTable.resolveMethod(1410106685560590117L, token);

      Object invoked;
      try {
        invoked = lookupMethod.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      Object[] dispatchArgs = ReflectionTable.packArgs((ActionModel)invoked, dispatchToken);
      Method dispatchMethod = ReflectionTable.resolveMethod(1544014462323965008L, token);
      try {
        return (com.intellij.ide.statistics.reflect.EventSource)dispatchMethod.invoke(null, dispatchArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Forwards an update to a target read from a field of this, after packing the byte and the id
   * into one long used as the lookup token.
   */
  @Override
  public void sendUpdate(byte pos, BannerAction action, long id, Object data) {
    try {
      // The byte fills the top 8 bits and the id its low 56 bits, so any bits the id has in its
      // top byte are dropped. For example, pos 3 and id 5 give 0x0300000000000005.
      long packedId = (long)pos << 56 | id << 8 >>> 8;
      long mixedId = packedId ^ 0L;
      // Unpacking reverses the packing. For pos -1, the top byte is 0xFF, the shift yields 255 and
      // the byte cast restores -1. For an id of 0x0100000000000005, the forwarded id is 5.
      int unpackedPos = (int)(mixedId >>> 56);
      long unpackedId = mixedId << 8 >>> 8;
      // Both lookups use the packed value, not the original id, so the resolved field and method
      // depend on pos as well.
      Object target = ReflectionTable.resolveField(-3301440130655870141L, packedId).get(this);
      Object[] args = ReflectionTable.packArgs((byte)unpackedPos, action, unpackedId, data);
      Method method = ReflectionTable.resolveMethod(-3111000415003566757L, packedId);

      try {
        method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Forwards id and key unchanged, since XOR with zero is a no-op, to a method invoked on a target
   * read from a field of this, and returns its result as is, which may be null.
   */
  @Override
  public Object requestValue(long id, BannerAction key) {
    try {
      long mixedId = id ^ 0L;
      Object target = ReflectionTable.resolveField(-4432178345595325680L, id).get(this);
      Object[] args = ReflectionTable.packArgs(mixedId, key);
      Method method = ReflectionTable.resolveMethod(-4283831229056624584L, id);

      try {
        return method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Same forwarding pattern as requestValue; arguments keep their declared order, and the result
   * is cast to Subscription, so any other return type fails with ClassCastException.
   */
  @Override
  public Subscription transformResult(BannerAction contextKey, BannerAction key, long id, Function fn) {
    try {
      long mixedId = id ^ 0L;
      Object target = ReflectionTable.resolveField(5557958915106683980L, id).get(this);
      Object[] args = ReflectionTable.packArgs(contextKey, key, mixedId, fn);
      Method method = ReflectionTable.resolveMethod(5568421987454687956L, id);

      try {
        return (Subscription)method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Forwards the two keys, id, a third key and the BiFunction in that order and casts the result
   * to Subscription; the id is also the lookup token for both the target field and the method.
   */
  @Override
  public Subscription combineResults(BannerAction contextKey, BannerAction key, long id, BannerAction key2, BiFunction fn) {
    try {
      long mixedId = id ^ 0L;
      Object target = ReflectionTable.resolveField(-8154433220354113608L, id).get(this);
      Object[] args = ReflectionTable.packArgs(contextKey, key, mixedId, key2, fn);
      Method method = ReflectionTable.resolveMethod(-8164161755270864949L, id);

      try {
        return (Subscription)method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Forwards the action, num and consumer to the resolved target and method; num serves both as an
   * argument and as the lookup token.
   */
  @Override
  public Subscription applyConsumer(BannerAction action, long num, Consumer consumer) {
    try {
      long mixedNum = num ^ 0L;
      Object target = ReflectionTable.resolveField(2641524899832354245L, num).get(this);
      Object[] args = ReflectionTable.packArgs(action, mixedNum, consumer);
      Method method = ReflectionTable.resolveMethod(2473722723606460872L, num);

      try {
        return (Subscription)method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Uses the same byte-and-long packing as sendUpdate, with idx in the top 8 bits and num in the
   * low 56, so num loses any bits in its top byte.
   */
  @Override
  public Subscription applyConsumerWithKey(BannerAction requestKey, BannerAction key, byte idx, Consumer consumer, long num) {
    try {
      // The lookups below key off the packed value, while the delegate receives idx and the
      // truncated num as separate arguments.
      long packedNum = (long)idx << 56 | num << 8 >>> 8;
      long mixedNum = packedNum ^ 0L;
      int unpackedIdx = (int)(mixedNum >>> 56);
      long unpackedNum = mixedNum << 8 >>> 8;
      Object target = ReflectionTable.resolveField(2796604959855826850L, packedNum).get(this);
      Object[] args = ReflectionTable.packArgs(requestKey, key, (byte)unpackedIdx, consumer, unpackedNum);
      Method method = ReflectionTable.resolveMethod(2360343938610440253L, packedNum);

      try {
        return (Subscription)method.invoke(target, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable ex) {
      throw rethrow(ex);
    }
  }

  /**
   * Builds a message from a format string and two arguments taken from the string cache, then
   * always throws IllegalStateException with it. kind 1 selects one second argument and any other
   * kind another.
   */
  private static void throwError(int kind) {
    long seed = 105006570673655L;
    String key = getContextKey();
    String format;
    Object[] formatArgs;

    try {
      // The cache index is derived from the first argument and the seed, while the second argument
      // and the seed together form the XOR key, so the first two arguments of each call select
      // both the entry and its key.
      format = decodeString(-1084735320 - -14653, -1084735320 - -3235, (int)seed);
      formatArgs = new Object[2];
      formatArgs[0] = decodeString(-1084735320 - -14652, -1084735320 - 1682, (int)seed);
      // While the context key is set, the second format argument stays null, and String.format
      // renders null as the text null.
      if (key == null) {
        if (kind == 1) {
          formatArgs[1] = decodeString(-1084735320 - -14654, 1084735320 - 11699, (int)seed);
        } else {
          formatArgs[1] = decodeString(-1084735320 - -14655, -1084735320 - 12575, (int)seed);
        }
      }
    } catch (IllegalStateException ex) {
      throw passThrough(ex);
    }

    // An IllegalFormatException from String.format, which is itself an IllegalArgumentException,
    // would escape before the throw below.
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  /**
   * Writes the shared static value with no synchronization; every instance, and every static
   * method here that branches on it, sees the change.
   */
  public static void setContextKey(String key) {
    contextKey = key;
  }

  /**
   * Returns the raw static value; the branches in this class compare it only with null and never
   * use its contents.
   */
  public static String getContextKey() {
    return contextKey;
  }

  /**
   * Returns the same exception object, so throw passThrough(ex) rethrows the original with its
   * stack trace unchanged.
   */
  private static IllegalStateException passThrough(IllegalStateException ise) {
    return ise;
  }

  /**
   * Returns the string cached at an index derived from id and seed, computing it on first use from
   * the encoded table. The encoded entry's first character selects a base from a 256-way table,
   * and two running XOR keys derived from seed and mix then alternate over the characters.
   */
  private static String decodeString(int id, int mix, int seed) {
    // The mask keeps the index within 16 bits; it must also fall within the length of both arrays.
    int index = (id ^ seed ^ 27666) & 65535;
    String data = decodedStrings[index];
    // The cache check makes each entry's XOR pass run only once, but the check and the store are
    // not synchronized.
    if (data == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int keyStart = 0;
      int base = 0;
      int base2 = 0;
      // Only the low byte of the first character selects the table value; values 0 to 254 have
      // their own cases and 255 falls to default.
      switch (chars[keyStart] & 255) {
        case 0:
          base = 104;
          break;
        case 1:
          base = 67;
          break;
        case 2:
          base = 164;
          break;
        case 3:
          base = 171;
          break;
        case 4:
          base = 181;
          break;
        case 5:
          base = 97;
          break;
        case 6:
          base = 229;
          break;
        case 7:
          base = 154;
          break;
        case 8:
          base = 70;
          break;
        case 9:
          base = 93;
          break;
        case 10:
          base = 99;
          break;
        case 11:
          base = 202;
          break;
        case 12:
          base = 102;
          break;
        case 13:
          base = 166;
          break;
        case 14:
          base = 68;
          break;
        case 15:
          base = 152;
          break;
        case 16:
          base = 100;
          break;
        case 17:
          base = 86;
          break;
        case 18:
          base = 231;
          break;
        case 19:
          base = 162;
          break;
        case 20:
          base = 241;
          break;
        case 21:
          base = 91;
          break;
        case 22:
          base = 250;
          break;
        case 23:
          base = 35;
          break;
        case 24:
          base = 208;
          break;
        case 25:
          base = 46;
          break;
        case 26:
          base = 234;
          break;
        case 27:
          base = 15;
          break;
        case 28:
          base = 151;
          break;
        case 29:
          base = 215;
          break;
        case 30:
          base = 138;
          break;
        case 31:
          base = 32;
          break;
        case 32:
          base = 89;
          break;
        case 33:
          base = 6;
          break;
        case 34:
          base = 186;
          break;
        case 35:
          base = 123;
          break;
        case 36:
          base = 69;
          break;
        case 37:
          base = 41;
          break;
        case 38:
          base = 80;
          break;
        case 39:
          base = 124;
          break;
        case 40:
          base = 88;
          break;
        case 41:
          base = 16;
          break;
        case 42:
          base = 163;
          break;
        case 43:
          base = 108;
          break;
        case 44:
          base = 160;
          break;
        case 45:
          base = 19;
          break;
        case 46:
          base = 37;
          break;
        case 47:
          base = 226;
          break;
        case 48:
          base = 255;
          break;
        case 49:
          base = 199;
          break;
        case 50:
          base = 218;
          break;
        case 51:
          base = 172;
          break;
        case 52:
          base = 203;
          break;
        case 53:
          base = 135;
          break;
        case 54:
          base = 81;
          break;
        case 55:
          base = 18;
          break;
        case 56:
          base = 8;
          break;
        case 57:
          base = 57;
          break;
        case 58:
          base = 4;
          break;
        case 59:
          base = 10;
          break;
        case 60:
          base = 246;
          break;
        case 61:
          base = 134;
          break;
        case 62:
          base = 106;
          break;
        case 63:
          base = 48;
          break;
        case 64:
          base = 54;
          break;
        case 65:
          base = 143;
          break;
        case 66:
          base = 122;
          break;
        case 67:
          base = 120;
          break;
        case 68:
          base = 101;
          break;
        case 69:
          base = 121;
          break;
        case 70:
          base = 206;
          break;
        case 71:
          base = 117;
          break;
        case 72:
          base = 177;
          break;
        case 73:
          base = 111;
          break;
        case 74:
          base = 29;
          break;
        case 75:
          base = 194;
          break;
        case 76:
          base = 83;
          break;
        case 77:
          base = 173;
          break;
        case 78:
          base = 94;
          break;
        case 79:
          base = 71;
          break;
        case 80:
          base = 42;
          break;
        case 81:
          base = 28;
          break;
        case 82:
          base = 11;
          break;
        case 83:
          base = 245;
          break;
        case 84:
          base = 30;
          break;
        case 85:
          base = 14;
          break;
        case 86:
          base = 243;
          break;
        case 87:
          base = 125;
          break;
        case 88:
          base = 236;
          break;
        case 89:
          base = 56;
          break;
        case 90:
          base = 25;
          break;
        case 91:
          base = 90;
          break;
        case 92:
          base = 217;
          break;
        case 93:
          base = 27;
          break;
        case 94:
          base = 21;
          break;
        case 95:
          base = 155;
          break;
        case 96:
          base = 198;
          break;
        case 97:
          base = 75;
          break;
        case 98:
          base = 50;
          break;
        case 99:
          base = 36;
          break;
        case 100:
          base = 233;
          break;
        case 101:
          base = 59;
          break;
        case 102:
          base = 45;
          break;
        case 103:
          base = 195;
          break;
        case 104:
          base = 214;
          break;
        case 105:
          base = 190;
          break;
        case 106:
          base = 64;
          break;
        case 107:
          base = 209;
          break;
        case 108:
          base = 119;
          break;
        case 109:
          base = 196;
          break;
        case 110:
          base = 176;
          break;
        case 111:
          base = 1;
          break;
        case 112:
          base = 247;
          break;
        case 113:
          base = 148;
          break;
        case 114:
          base = 227;
          break;
        case 115:
          base = 183;
          break;
        case 116:
          base = 159;
          break;
        case 117:
          base = 79;
          break;
        case 118:
          base = 136;
          break;
        case 119:
          base = 53;
          break;
        case 120:
          base = 207;
          break;
        case 121:
          base = 49;
          break;
        case 122:
          base = 17;
          break;
        case 123:
          base = 24;
          break;
        case 124:
          base = 223;
          break;
        case 125:
          base = 113;
          break;
        case 126:
          base = 211;
          break;
        case 127:
          base = 51;
          break;
        case 128:
          base = 167;
          break;
        case 129:
          base = 221;
          break;
        case 130:
          base = 153;
          break;
        case 131:
          base = 157;
          break;
        case 132:
          base = 189;
          break;
        case 133:
          base = 87;
          break;
        case 134:
          base = 98;
          break;
        case 135:
          base = 78;
          break;
        case 136:
          base = 222;
          break;
        case 137:
          base = 31;
          break;
        case 138:
          base = 242;
          break;
        case 139:
          base = 33;
          break;
        case 140:
          base = 38;
          break;
        case 141:
          base = 204;
          break;
        case 142:
          base = 105;
          break;
        case 143:
          base = 5;
          break;
        case 144:
          base = 74;
          break;
        case 145:
          base = 225;
          break;
        case 146:
          base = 168;
          break;
        case 147:
          base = 13;
          break;
        case 148:
          base = 174;
          break;
        case 149:
          base = 129;
          break;
        case 150:
          base = 52;
          break;
        case 151:
          base = 139;
          break;
        case 152:
          base = 178;
          break;
        case 153:
          base = 145;
          break;
        case 154:
          base = 73;
          break;
        case 155:
          base = 55;
          break;
        case 156:
          base = 39;
          break;
        case 157:
          base = 188;
          break;
        case 158:
          base = 107;
          break;
        case 159:
          base = 114;
          break;
        case 160:
          base = 26;
          break;
        case 161:
          base = 219;
          break;
        case 162:
          base = 47;
          break;
        case 163:
          base = 3;
          break;
        case 164:
          base = 228;
          break;
        case 165:
          base = 20;
          break;
        case 166:
          base = 63;
          break;
        case 167:
          base = 201;
          break;
        case 168:
          base = 96;
          break;
        case 169:
          base = 213;
          break;
        case 170:
          base = 115;
          break;
        case 171:
          base = 192;
          break;
        case 172:
          base = 116;
          break;
        case 173:
          base = 253;
          break;
        case 174:
          base = 43;
          break;
        case 175:
          base = 126;
          break;
        case 176:
          base = 141;
          break;
        case 177:
          base = 128;
          break;
        case 178:
          base = 133;
          break;
        case 179:
          base = 23;
          break;
        case 180:
          base = 235;
          break;
        case 181:
          base = 170;
          break;
        case 182:
          base = 244;
          break;
        case 183:
          base = 169;
          break;
        case 184:
          base = 12;
          break;
        case 185:
          base = 66;
          break;
        case 186:
          base = 156;
          break;
        case 187:
          base = 184;
          break;
        case 188:
          base = 127;
          break;
        case 189:
          base = 237;
          break;
        case 190:
          base = 109;
          break;
        case 191:
          base = 232;
          break;
        case 192:
          base = 210;
          break;
        case 193:
          base = 149;
          break;
        case 194:
          base = 252;
          break;
        case 195:
          base = 7;
          break;
        case 196:
          base = 44;
          break;
        case 197:
          base = 254;
          break;
        case 198:
          base = 175;
          break;
        case 199:
          base = 249;
          break;
        case 200:
          base = 40;
          break;
        case 201:
          base = 62;
          break;
        case 202:
          base = 193;
          break;
        case 203:
          base = 58;
          break;
        case 204:
          base = 240;
          break;
        case 205:
          base = 230;
          break;
        case 206:
          base = 191;
          break;
        case 207:
          base = 72;
          break;
        case 208:
          base = 212;
          break;
        case 209:
          base = 146;
          break;
        case 210:
          base = 130;
          break;
        case 211:
          base = 180;
          break;
        case 212:
          base = 205;
          break;
        case 213:
          base = 61;
          break;
        case 214:
          base = 112;
          break;
        case 215:
          base = 76;
          break;
        case 216:
          base = 22;
          break;
        case 217:
          base = 200;
          break;
        case 218:
          base = 103;
          break;
        case 219:
          base = 251;
          break;
        case 220:
          base = 238;
          break;
        case 221:
          base = 77;
          break;
        case 222:
          base = 220;
          break;
        case 223:
          base = 185;
          break;
        case 224:
          base = 197;
          break;
        case 225:
          base = 150;
          break;
        case 226:
          base = 182;
          break;
        case 227:
          base = 144;
          break;
        case 228:
          base = 82;
          break;
        case 229:
          base = 158;
          break;
        case 230:
          base = 132;
          break;
        case 231:
          base = 142;
          break;
        case 232:
          base = 248;
          break;
        case 233:
          base = 60;
          break;
        case 234:
          base = 140;
          break;
        case 235:
          base = 2;
          break;
        case 236:
          base = 187;
          break;
        case 237:
          base = 165;
          break;
        case 238:
          base = 92;
          break;
        case 239:
          base = 239;
          break;
        case 240:
          base = 137;
          break;
        case 241:
          base = 224;
          break;
        case 242:
          base = 84;
          break;
        case 243:
          base = 216;
          break;
        case 244:
          base = 9;
          break;
        case 245:
          base = 0;
          break;
        case 246:
          base = 147;
          break;
        case 247:
          base = 110;
          break;
        case 248:
          base = 34;
          break;
        case 249:
          base = 85;
          break;
        case 250:
          base = 131;
          break;
        case 251:
          base = 179;
          break;
        case 252:
          base = 161;
          break;
        case 253:
          base = 95;
          break;
        case 254:
          base = 65;
          break;
        default:
          base = 118;
      }
      int base1 = base;
      // seed XOR mix provides the two key bytes: its low byte feeds the even-position key and its
      // second byte the odd-position key.
      base2 = seed ^ mix;

      // Subtraction wraps modulo 256. For example, a low byte of 10 and a table value of 200 give
      // -190, which becomes 66.
      base = (base2 & 255) - base1;
      if (base < 0) {
        base += 256;
      }

      // The odd-position key takes bits 8 to 15 of base2, minus the same table value, wrapped the
      // same way.
      base1 = ((base2 & 65535) >>> 8) - base1;
      if (base1 < 0) {
        base1 += 256;
      }

      int i = 0;
      // The loop starts at 0, so the first character, which selected the table value, is also
      // transformed.
      for (; i < chars.length; i++) {
        switch (i % 2) {
          case 0:
            chars[i] = (char)(chars[i] ^ base);
            // Each key is advanced from the character just produced and a 3-bit right rotation of
            // the old key, masked to 8 bits. For example, a key of 1 rotates to 32, and a produced
            // character of 65 then gives a next key of 97.
            base = ((chars[i] ^ ((base >>> 3) | (base << 5))) & 255);
            break;
          default:
            chars[i] = (char)(chars[i] ^ base1);
            base1 = ((chars[i] ^ ((base1 >>> 3) | (base1 << 5))) & 255);
            break;
        }
      }

      // Interning means that two indexes yielding equal text return the same String instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * At runtime the cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
   * as it is without being wrapped. The method never returns normally; its RuntimeException return
   * type lets callers write throw rethrow(ex) so flow analysis sees the branch end.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
    // T is inferred at each call site, so no caller has to declare the checked exceptions this may
    // rethrow.
    throw ((T)thr);
  }
}

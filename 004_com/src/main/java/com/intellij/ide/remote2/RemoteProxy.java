/*
 * Implements ClientSession by routing most field reads and method calls through ReflectionBridge
 * lookups keyed by a fixed constant plus the caller's id. It unwraps InvocationTargetException so
 * the callee's own exception propagates through sneakyThrow. attach and openAsync both request a
 * PendingConnection from an object held in one of this object's fields and wrap the outcome in a
 * task. They pass that task two of this object's field values, then start or show it. openAsync
 * waits for the connection on the application executor and builds its task on the Swing event
 * thread. Ids travel either as a long or as an int, byte, int triple.
 */
package com.intellij.ide.remote2;

import com.intellij.ide.dialog.Account;
import com.intellij.ide.remote.cache.ConnectionResult;
import com.intellij.ide.remote.cache.PendingConnection;
import com.intellij.ide.cache.Session;
import com.intellij.ide.cache.ServiceProvider;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionBridge;
import com.jetbrains.crypto.Setting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each public method catches Throwable and rethrows it through sneakyThrow, so checked exceptions
 * raised by reflected calls reach callers without being declared.
 */
public final class RemoteProxy implements ClientSession {
   /**
    * Final and assigned only in the constructor, from its first argument.
    */
   private final ServiceProvider delegate;
   /**
    * Not final and not set by the constructor, so it is null until something stores a task in it.
    */
   private BaseTask mirror;
   private final Session session;
   /**
    * Final ArrayList created empty with each instance; package-private, so other classes in the
    * same package can reach it directly.
    */
   final Collection<Callback> callbacks = new ArrayList<>();
   /**
    * Same shape as callbacks, typed for Message elements; the reference never changes after
    * construction.
    */
   final Collection<Message> recordings = new ArrayList<>();
   /**
    * Filled once by the static initializer with the decoded chunks, in order; decryptString reads
    * it by slot index.
    */
   private static final String[] encryptedStrings;
   /**
    * Created with the same four-slot length as the decoded array; each slot stays null until
    * decryptString computes and stores that entry.
    */
   private static final String[] decryptedStrings;

   // Decodes the encrypted string table; decryptString fills the cache lazily.
   static {
      // Four slots; each decoded chunk takes the next slot in order, so the encoded texts together
      // must hold no more than four chunks.
      String[] decoded = new String[4];
      int count = 0;
      String encoded = "";
      int encodedLength = ""
            .length();
      // The first chunk's length is given here rather than read from the text; every later chunk's
      // length is the character just before it.
      char chunkLength = '*';
      // Starts at -1 because the loop increments before slicing, so the first chunk begins at
      // index 0.
      int offset = -1;
      outer: while (true) {
         // Key for the first pass; the second pass switches to a different seed below.
         int seed = 110;
         offset++;
         String chunk = encoded.substring(offset, offset + chunkLength);
         // -1 marks the first pass and 0 the second; the switch below uses it to decide whether
         // running out of text moves on to the second text or publishes the table.
         int stage = -1;
         while (true) {
            int currentStage = stage;
            int previousStage = stage;
            // The chunk is copied into a fresh char array and decoded in place there, so encoded
            // itself is never modified.
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int position = 0;
            int limit = charCount;
            char[] buffer = chars;
            int mask = seed;
            int checkLimit;
            // Chunks longer than one character check the end before the first XOR; shorter ones go
            // straight to the XOR step.
            if (charCount <= 1) {
               checkLimit = 0;
            } else {
               checkLimit = 1;
            }
            while (true) {
               if (checkLimit != 0) {
                  int currentLimit = limit;
                  char[] currentBuffer = buffer;
                  int currentMask = mask;
                  limit = currentLimit;
                  // Every character of the chunk has been processed: the buffer, now decoded in
                  // place, becomes the next table entry.
                  if (currentLimit <= position) {
                     String text = new String(buffer).intern();
                     int finalLimit = limit;
                     switch (currentStage) {
                        case 0:
                           decoded[count++] = text;
                           // Advance past the chunk; if text remains, the character at the new
                           // offset is the next chunk's length, and the slice below starts one
                           // past it.
                           if ((offset += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(offset);
                              break;
                           }
                           // Second pass exhausted: publish the table, size the cache to match,
                           // and leave the initializer.
                           encryptedStrings = decoded;
                           decryptedStrings = new String[4];
                           break outer;
                        default:
                           decoded[count++] = text;
                           if ((offset += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(offset);
                              // continue outer restarts with the first-pass seed and stage -1, and
                              // its offset++ skips the length character just read.
                              continue outer;
                           }
                           // First pass exhausted: switch to the second encoded text, whose first
                           // chunk length is again given directly and whose offset restarts at -1.
                           encoded = "";
                           encodedLength = ""
                                 .length();
                           chunkLength = '\u001b';
                           offset = -1;
                           break;
                     }
                     // Second-pass setup shared by both switch arms: new seed, step past the
                     // length character, slice the next chunk and mark stage 0 so the next
                     // exhaustion publishes the table.
                     seed = 104;
                     offset++;
                     chunk = encoded.substring(offset, offset + chunkLength);
                     stage = 0;
                     break;
                  }
                  checkLimit = 0;
                  continue;
               }
               int key = mask;
               char[] target = buffer;
               int index = position;
               while (true) {
                  char[] output = target;
                  int outputIndex = index;
                  int keyPart = key;
                  char current = target[index];
                  int salt;
                  // The salt cycles with period seven over the position inside the chunk, so each
                  // character is XORed with seed combined with one of seven fixed values.
                  switch (position % 7) {
                     case 0:
                        salt = 36;
                        break;
                     case 1:
                        salt = 126;
                        break;
                     case 2:
                        salt = 8;
                        break;
                     case 3:
                        salt = 38;
                        break;
                     case 4:
                        salt = 107;
                        break;
                     case 5:
                        salt = 50;
                        break;
                     default:
                        salt = 67;
                        break;
                  }
                  // XOR is its own inverse, so this same step both encodes and decodes a
                  // character, and each character depends only on its own position and the seed.
                  output[outputIndex] = (char) (current ^ (keyPart ^ salt));
                  position++;
                  if (mask != 0) {
                     checkLimit = 1;
                     break;
                  }
                  key = mask;
                  target = buffer;
                  index = mask;
               }
            }
         }
      }
   }

   /**
    * Stores only the two final references; mirror stays null and both lists start empty.
    */
   public RemoteProxy(ServiceProvider first, Session second) {
      this.delegate = first;
      this.session = second;
   }

   /**
    * Derives a key triple from id and invokes a reflected method on an object held in one of this
    * object's fields, returning its future unchanged.
    */
   @Override
   @NotNull
   public CompletableFuture executeNormally(long id) {
      try {
         // Splits mixed into its upper 32 bits, bits 24 to 31 and the low 24 bits; for mixed
         // 0x123456789ABC that gives 0x1234, 0x56 and 0x789ABC, which the rebuilding in close puts
         // back together exactly.
         long mixed = id ^ 0x57193028b6ebL;
         int keyHigh = (int) (mixed >>> 32);
         int keyMiddle = (int) (mixed << 32 >>> 56);
         int keyLow = (int) (mixed << 40 >>> 40);
         try {
            // The field and the method are both resolved on each call from a constant combined
            // with id, so a different id can select different members.
            Object target = ReflectionBridge.field(-4658725003882376682L, id).get(this);
            Object[] arguments = ReflectionBridge.args(keyHigh, (byte) keyMiddle, keyLow);
            Method method = ReflectionBridge.method(-4664773514353514248L, id);
            CompletableFuture future;
            try {
               future = (CompletableFuture) method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
               // Unwrapping means the caller sees the callee's own exception rather than the
               // reflection wrapper.
               throw e.getTargetException();
            }
            // For a non-negative id, a null future triggers one extra reflected static call with
            // argument 0; the null is still returned afterwards unless that call throws.
            if (id >= 0L && future == null) {
               Object[] reportArguments = ReflectionBridge.args(0);
               Method reportMethod = ReflectionBridge.method(-4656851609922436629L, id);
               try {
                  reportMethod.invoke(null, reportArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return future;
         } catch (IllegalStateException e) {
            // passThrough returns the same instance, so this rethrows the exception unchanged.
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw here only lets the compiler see that the method
         // ends.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Runs a reflected preparatory call on this object and derives a string from the setting. It
    * requests a PendingConnection with that string and then wires and starts a FactoryInstance
    * wrapping the request.
    */
   @Override
   public void attach(Setting second, long id) {
      try {
         long mixed = id ^ 0x4adb2540656aL;
         int keyHigh = (int) (mixed >>> 32);
         int keyMiddle = (int) (mixed << 32 >>> 56);
         int keyLow = (int) (mixed << 40 >>> 40);
         // Three further keys for the value, request and start calls below, each formed as id XOR
         // its own constant.
         long valueKey = id ^ 0x3b3569b8faaaL;
         long requestKey = id ^ 0x48754cc401a5L;
         long startKey = id ^ 0x2baaeddedb75L;
         // A null result from controlFlags changes the branching below, so the null check on the
         // setting is skipped.
         int[] flags = HelpResult.controlFlags();
         Object[] arguments = ReflectionBridge.args(keyHigh, (byte) keyMiddle, keyLow);
         Method method = ReflectionBridge.method(-6874714611736141569L, id);
         int[] checkedFlags;
         try {
            // This call on this object must finish first; if it throws, no connection is requested
            // and no task is created.
            method.invoke(this, arguments);
            checkedFlags = flags;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         String value;
         valueLookup: {
            Object source;
            InvocationTargetException failure;
            valueRead: {
               try {
                  source = second;
                  if (id < 0L) {
                     break valueRead;
                  }
                  // For a non-negative id with non-null flags, a null setting yields a null string
                  // and skips the lookup; otherwise the string comes from a reflected call on the
                  // setting with valueKey.
                  if (checkedFlags != null) {
                     if (source == null) {
                        value = null;
                        break valueLookup;
                     }
                     source = second;
                  }
               } catch (IllegalStateException e) {
                  throw passThrough(e);
               }
               Object[] valueArguments = ReflectionBridge.args(valueKey);
               Method valueMethod = ReflectionBridge.method(-6872829797280192097L, id);
               Object receiver = source;
               try {
                  source = valueMethod.invoke(receiver, valueArguments);
               } catch (InvocationTargetException e) {
                  failure = e;
                  throw failure.getTargetException();
               }
            }
            try {
               if (false) {
                  throw (InvocationTargetException) null;
               }
               value = (String) source;
               break valueLookup;
            } catch (InvocationTargetException e) {
               failure = e;
            }
            throw failure.getTargetException();
         }
         String account = value;
         // The request's inputs are two field values of this object and the result of a static
         // no-argument call, all read at this point.
         Object provider = ReflectionBridge.field(-6874580368543035946L, id).get(this);
         Object sessionValue = ReflectionBridge.field(-6872637223725193088L, id).get(this);
         Object[] noArguments = ReflectionBridge.noArgs();
         Method currentMethod = ReflectionBridge.method(-6874507012070420728L, id);
         Object current;
         try {
            current = currentMethod.invoke(null, noArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The argument order is the string, the session value, requestKey, and then the static
         // call's result.
         Object[] requestArguments = ReflectionBridge.args(account, sessionValue, requestKey, current);
         Method requestMethod = ReflectionBridge.method(-6807231924899544742L, id);
         PendingConnection request;
         try {
            request = (PendingConnection) requestMethod.invoke(provider, requestArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The new task is stored into a field before wiring, and each later step reads it back
         // through that field instead of using instance.
         FactoryInstance instance = new FactoryInstance(this, request);
         ReflectionBridge.field(-6872894225409523027L, id).set(this, instance);
         Object task = ReflectionBridge.field(-6872894225409523027L, id).get(this);
         Object callbackTarget = ReflectionBridge.field(-6872986373827040190L, id).get(task);
         // Both wiring calls use the same reflected method. Each is invoked on a different field
         // of the task with a different field value of this object.
         Object[] callbackArguments = ReflectionBridge.args(ReflectionBridge.field(-6874624915077456797L,
               id).get(this));
         Method callbackMethod = ReflectionBridge.method(-6873218413776195161L, id);
         try {
            callbackMethod.invoke(callbackTarget, callbackArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object messageTask = ReflectionBridge.field(-6872894225409523027L, id).get(this);
         Object messageTarget = ReflectionBridge.field(-6872920742030670250L, id).get(messageTask);
         Object[] messageArguments = ReflectionBridge.args(ReflectionBridge.field(-6874255639471754320L,
               id).get(this));
         Method messageMethod = ReflectionBridge.method(-6873218413776195161L, id);
         try {
            messageMethod.invoke(messageTarget, messageArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         Object startTask = ReflectionBridge.field(-6872894225409523027L, id).get(this);
         Object[] startArguments = ReflectionBridge.args(startKey);
         // Starting comes last, so the task already holds both values when it begins.
         Method startMethod = ReflectionBridge.method(-6873315022703466529L, id);
         try {
            startMethod.invoke(startTask, startArguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Runs a reflected call on this object synchronously, then submits the connection and task work
    * to the application executor. It returns without waiting for that work.
    */
   @Override
   public void openAsync(boolean suppressLogs, @Nullable String entryName, long id) {
      try {
         long mixed = id ^ 0x407aaac813c3L;
         Object[] openArguments = ReflectionBridge.args((int) (mixed >>> 32), (byte) (int) (mixed << 32 >>> 56),
               (int) (mixed << 40 >>> 40));
         Method openMethod = ReflectionBridge.method(-3012607032486275498L, id);
         try {
            // If this synchronous call throws, nothing is submitted.
            openMethod.invoke(this, openArguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The work below runs off the calling thread, so its failures are thrown on a pool thread
         // and not to openAsync's caller.
         ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
         // The lambda captures this, suppressLogs and entryName; provider and session values are
         // read from fields only when it runs, so changes made after openAsync returns are seen.
         Object[] submitArguments = ReflectionBridge.args((Runnable) () -> {
            try {
               // A fixed id replaces the caller's id here, so the reflected lookups inside the
               // task are the same on every call.
               long taskId = 113667456603635L;
               long taskMixed = taskId ^ 0x39a4755aea6eL;
               int keyHigh = (int) (taskMixed >>> 32);
               int keyMiddle = (int) (taskMixed << 32 >>> 56);
               int keyLow = (int) (taskMixed << 40 >>> 40);
               Object provider = ReflectionBridge.field(-7568114953097741386L, taskId).get(this);
               byte middle = (byte) keyMiddle;
               Object sessionValue = ReflectionBridge.field(-7566242243864125728L, taskId).get(this);
               Object[] noArguments = ReflectionBridge.noArgs();
               Method currentMethod = ReflectionBridge.method(-7568041525757904536L, taskId);
               Object current;
               try {
                  current = currentMethod.invoke(null, noArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Unlike attach, the request gets the split key parts plus a null in the third
               // slot, along with the session value and the static call's result.
               Object[] requestArguments = ReflectionBridge.args(keyHigh, middle, null, sessionValue, keyLow, current);
               Method requestMethod = ReflectionBridge.method(-7566298176269074143L, taskId);
               PendingConnection request;
               try {
                  request = (PendingConnection) requestMethod.invoke(provider, requestArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               PendingConnection pending = request;
               // Passes a bound of 1000 milliseconds to the reflected call on the pending
               // connection, whose result is then cast to ConnectionResult.
               Object[] waitArguments = ReflectionBridge.args(1000L, TimeUnit.MILLISECONDS);
               Method waitMethod = ReflectionBridge.method(-7737509297593497155L, taskId);
               Object waited;
               try {
                  waited = waitMethod.invoke(pending, waitArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               ConnectionResult result = (ConnectionResult) waited;
               // The task is built and shown on the Swing event thread only after the wait, so
               // that thread never blocks on the connection.
               SwingUtilities.invokeLater(() -> {
                  try {
                     long uiId = 103042822915547L;
                     long constructKey = uiId ^ 0x3ea6954c776eL;
                     long initKey = uiId ^ 0x2363e70d3d3dL;
                     long showKey = uiId ^ 0x3a0dfab66da4L;
                     // suppressLogs and entryName are passed straight through from the openAsync
                     // call, along with the awaited result.
                     RemoteTask task = new RemoteTask(constructKey, this, result, suppressLogs, entryName);
                     // Same two-step wiring as in attach: one reflected method invoked on two
                     // fields of the new task with two field values of this object.
                     Object callbackTarget = ReflectionBridge.field(5104328284039252490L, uiId).get(task);
                     Object[] callbackArguments = ReflectionBridge.args(ReflectionBridge.field(5102690361266010667L,
                           uiId).get(this));
                     Method callbackMethod = ReflectionBridge.method(5104096312498968559L, uiId);
                     try {
                        callbackMethod.invoke(callbackTarget, callbackArguments);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object messageTarget = ReflectionBridge.field(5104392807465541662L, uiId).get(task);
                     Object[] messageArguments = ReflectionBridge.args(ReflectionBridge.field(5103057918842672632L,
                           uiId).get(this));
                     Method messageMethod = ReflectionBridge.method(5104096312498968559L, uiId);
                     try {
                        messageMethod.invoke(messageTarget, messageArguments);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     // Initialization runs before showing, and each step gets its own key, formed
                     // as the fixed id XOR a constant.
                     Object[] initArguments = ReflectionBridge.args(initKey);
                     Method initMethod = ReflectionBridge.method(5103746299368225476L, uiId);
                     try {
                        initMethod.invoke(task, initArguments);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     Object[] showArguments = ReflectionBridge.args(showKey);
                     Method showMethod = ReflectionBridge.method(5103921545461195536L, uiId);
                     try {
                        showMethod.invoke(task, showArguments);
                     } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                     }
                     // The task is stored in this object's field only after it has been shown, so
                     // a reader of that field before then sees the previous value.
                     ReflectionBridge.field(5104438565483455717L, uiId).set(this, task);
                  } catch (Throwable thrown) {
                     throw sneakyThrow(thrown);
                  }
               });
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
         // The submit call itself also goes through reflection on the executor service.
         Method submitMethod = ReflectionBridge.method(-3098618260568388715L, id);
         try {
            submitMethod.invoke(appExecutorService, submitArguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rebuilds the id from its three parts and passes the current task two of this object's field
    * values. It then closes the task unless a reflected check on the task returns true.
    */
   private void close(int keyHigh, byte keyMiddle, int keyLow) {
      try {
         // Inverse of the split in executeNormally: 0x1234, 0x56 and 0x789ABC give 0x123456789ABC.
         // A negative byte still lands in bits 24 to 31 because the shifts discard its sign
         // extension.
         long id = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         long checkKey = id ^ 0x75621367bfcbL;
         long closeKey = id ^ 0x75fed4083208L;
         // When controlFlags returns null, both the null check on the task and the pre-close check
         // below are skipped.
         int[] flags = HelpResult.controlFlags();
         BaseTask task;
         detach: {
            IllegalStateException failure;
            try {
               task = (BaseTask) ReflectionBridge.field(-4182478706828007481L, id).get(this);
               if (flags == null) {
                  break detach;
               }
               // With no task stored there is nothing to wire or close.
               if (task == null) {
                  return;
               }
            } catch (IllegalStateException e) {
               try {
                  throw passThrough(e);
               } catch (IllegalStateException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
               }
            }
            try {
               // The field is read again at each step instead of reusing task, so every step acts
               // on the field's current value.
               Object current = ReflectionBridge.field(-4182478706828007481L, id).get(this);
               Object callbackTarget = ReflectionBridge.field(-4182588867273029336L, id).get(current);
               Object[] callbackArguments = ReflectionBridge.args(ReflectionBridge.field(-4183237351016597239L,
                     id).get(this));
               // Both calls use the same reflected method, on two different fields of the task.
               Method callbackMethod = ReflectionBridge.method(-4181715206025727116L, id);
               try {
                  callbackMethod.invoke(callbackTarget, callbackArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object latest = ReflectionBridge.field(-4182478706828007481L, id).get(this);
               Object messageTarget = ReflectionBridge.field(-4182665218505481412L, id).get(latest);
               Object[] messageArguments = ReflectionBridge.args(ReflectionBridge.field(-4182728934434072870L,
                     id).get(this));
               Method messageMethod = ReflectionBridge.method(-4181715206025727116L, id);
               try {
                  messageMethod.invoke(messageTarget, messageArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Re-read after the calls, so the close below acts on whatever the field holds now.
               task = (BaseTask) ReflectionBridge.field(-4182478706828007481L, id).get(this);
               break detach;
            } catch (IllegalStateException e) {
               failure = e;
            }
            throw passThrough(failure);
         }
         check: {
            IllegalStateException failure;
            try {
               // A non-positive high part ends here, after the task has already been handed the
               // values but before any check or close.
               if (keyHigh <= 0) {
                  return;
               }
               if (flags == null) {
                  break check;
               }
               Object[] checkArguments = ReflectionBridge.args(checkKey);
               Method checkMethod = ReflectionBridge.method(-4181626362058193022L, id);
               BaseTask receiver = task;
               boolean booleanValue;
               try {
                  booleanValue = (Boolean) checkMethod.invoke(receiver, checkArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // A true result from the check leaves the task open.
               if (booleanValue) {
                  return;
               }
            } catch (IllegalStateException e) {
               try {
                  throw passThrough(e);
               } catch (IllegalStateException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
               }
            }
            try {
               task = (BaseTask) ReflectionBridge.field(-4182478706828007481L, id).get(this);
               break check;
            } catch (IllegalStateException e) {
               failure = e;
            }
            throw passThrough(failure);
         }
         // The close runs with its own key, id XOR a constant, on the task last read from the
         // field.
         Object[] closeArguments = ReflectionBridge.args(closeKey);
         Method closeMethod = ReflectionBridge.method(-4182144613076757286L, id);
         BaseTask receiver = task;
         try {
            closeMethod.invoke(receiver, closeArguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Notifies an object held in a field of this object, then passes each element of a collection
    * field a state value computed for that element.
    */
   @Override
   public void executeWatcher(long id) {
      try {
         long notifyKey = id ^ 0x5028543d8896L;
         Object target = ReflectionBridge.field(3324747136816366445L, id).get(this);
         Object[] arguments = ReflectionBridge.args(notifyKey);
         Method method = ReflectionBridge.method(3453569115095750413L, id);
         try {
            // This runs before any element is visited, so a failure here skips the whole loop.
            method.invoke(target, arguments);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         ((Collection) ReflectionBridge.field(3324544260584477400L, id).get(this))
               .forEach((Consumer<Message>) message -> {
            try {
               // Fixed id: the state lookup does not depend on the caller's id.
               long messageId = 50449740132268L;
               long messageMixed = messageId ^ 0x4d0edecc7964L;
               Object[] stateArguments = ReflectionBridge.args((int) (messageMixed >>> 32), (byte) (int) (messageMixed << 32 >>> 56),
                     (int) (messageMixed << 40 >>> 40));
               Method stateMethod = ReflectionBridge.method(-1388230827227569540L, messageId);
               Object state;
               try {
                  // Recomputed inside the loop, so each element gets the state as of its own turn
                  // rather than one value shared by all.
                  state = stateMethod.invoke(this, stateArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               Object[] notifyArguments = ReflectionBridge.args(state);
               Method notifyMethod = ReflectionBridge.method(-1395017373133632339L, messageId);
               try {
                  notifyMethod.invoke(message, notifyArguments);
                  return;
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
         });
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Looks up an object through a reflected call on this, asks it for a name, and returns one of
    * two static HelpResult fields. The first is returned when the name is null, the other
    * otherwise.
    */
   @Override
   public HelpResult resolveState(int keyHigh, byte keyMiddle, int keyLow) {
      try {
         // Same id rebuilding as in close.
         long id = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         long handlerKey = id ^ 0x7f85fc5e6552L;
         try {
            Object[] arguments = ReflectionBridge.args(handlerKey);
            Method method = ReflectionBridge.method(-7654851022957529724L, id);
            Object account;
            try {
               account = method.invoke(this, arguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            Object[] noArguments = ReflectionBridge.noArgs();
            Method nameMethod = ReflectionBridge.method(-7541197087491114718L, id);
            String accountName;
            try {
               accountName = (String) nameMethod.invoke(account, noArguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // Only a null name selects the first field; an empty name takes the other one.
            if (accountName == null) {
               return (HelpResult) ReflectionBridge.field(-7742566831913657026L, id).get(null);
            }
         } catch (IllegalStateException e) {
            throw passThrough(e);
         }
         return (HelpResult) ReflectionBridge.field(-7742672721102061924L, id).get(null);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same pattern as executeNormally with a single key. It returns the Account from a reflected
    * call on a field of this object and, for a non-negative id, reports a null result through a
    * static call with argument 1 before returning it.
    */
   @Override
   @NotNull
   public Account getHandler(long id) {
      try {
         // The key passed on is id XOR a constant, while the id itself still selects the reflected
         // members.
         long handlerKey = id ^ 0xcbbcf6faa0L;
         try {
            Object target = ReflectionBridge.field(-1111861873322353185L, id).get(this);
            Object[] arguments = ReflectionBridge.args(handlerKey);
            Method method = ReflectionBridge.method(-1002679881004990152L, id);
            Account result;
            try {
               result = (Account) method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            if (id >= 0L && result == null) {
               Object[] reportArguments = ReflectionBridge.args(1);
               Method reportMethod = ReflectionBridge.method(-1110498031195632094L, id);
               try {
                  reportMethod.invoke(null, reportArguments);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return result;
         } catch (IllegalStateException e) {
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Forwards the callback unchanged to a reflected method on an object held in one of this
    * object's fields; the id only selects which field and which method.
    */
   @Override
   public void subscribe(Callback second, long id) {
      try {
         Object target = ReflectionBridge.field(-4301293004909242521L, id).get(this);
         Object[] arguments = ReflectionBridge.args(second);
         Method method = ReflectionBridge.method(-4221447369762831717L, id);
         try {
            method.invoke(target, arguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same forwarding as subscribe, with a different field and method, and with the id as the first
    * parameter.
    */
   @Override
   public void unsubscribe(long id, Callback callback) {
      try {
         Object target = ReflectionBridge.field(-8001008321208171553L, id).get(this);
         Object[] arguments = ReflectionBridge.args(callback);
         Method method = ReflectionBridge.method(-7933942818570094829L, id);
         try {
            method.invoke(target, arguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Rebuilds the id from the parts around message, then forwards message to the member that id
    * selects.
    */
   @Override
   public void enqueue(int keyHigh, byte keyMiddle, Message message, int keyLow) {
      try {
         long id = (long) keyHigh << 32 | (long) keyMiddle << 56 >>> 32 | (long) keyLow << 40 >>> 40;
         Object target = ReflectionBridge.field(-496978648881543711L, id).get(this);
         Object[] arguments = ReflectionBridge.args(message);
         Method method = ReflectionBridge.method(-558611000920653874L, id);
         try {
            method.invoke(target, arguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Forwards message to a reflected method on an object held in a field of this object, both
    * chosen by id.
    */
   @Override
   public void removeMessage(long id, Message message) {
      try {
         Object target = ReflectionBridge.field(6917618690767838459L, id).get(this);
         Object[] arguments = ReflectionBridge.args(message);
         Method method = ReflectionBridge.method(6995159147460413412L, id);
         try {
            method.invoke(target, arguments);
            return;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Never returns normally. It ends by throwing an IllegalStateException whose text is a format
    * string from the table applied to two table entries.
    */
   private static void throwFormatted(int argumentIndex) {
      long id = 115917610146161L;
      int[] flags = HelpResult.controlFlags();
      String format;
      Object[] formatArguments;
      build: {
         IllegalStateException failure;
         secondArgument: {
            IllegalStateException pending;
            handleFailure: {
               try {
                  // In each call the first argument together with salt selects the table slot, and
                  // the second together with salt forms the key bytes.
                  format = decryptString(-737793030 - -3516, -737793030 - -13364, (int) id);
                  formatArguments = new Object[2];
                  formatArguments[0] = decryptString(-737793030 - -3517, -737793030 - 4616, (int) id);
                  // With null flags the second argument is left null and the message is built at
                  // once.
                  if (flags == null) {
                     break build;
                  }
                  // argumentIndex 1 takes its second argument from a different table call than any
                  // other value does.
                  switch (argumentIndex) {
                     case 1:
                        break secondArgument;
                     default:
                        break;
                  }
               } catch (IllegalStateException e) {
                  try {
                     throw passThrough(e);
                  } catch (IllegalStateException rethrown) {
                     pending = rethrown;
                     break handleFailure;
                  }
               }
               try {
                  try {
                     formatArguments[1] = decryptString(-737793030 - -3514, 737793030 + 6285, (int) id);
                     if (flags == null) {
                        break secondArgument;
                     }
                     break build;
                  } catch (IllegalStateException e) {
                     pending = e;
                  }
               } catch (IllegalStateException e) {
                  failure = e;
                  throw passThrough(failure);
               }
            }
            try {
               throw passThrough(pending);
            } catch (IllegalStateException e) {
               failure = e;
               throw passThrough(failure);
            }
         }
         // Second argument used when argumentIndex is 1.
         try {
            formatArguments[1] = decryptString(-737793030 - -3515, -737793030 - -12778, (int) id);
            break build;
         } catch (IllegalStateException e) {
            failure = e;
         }
         throw passThrough(failure);
      }
      String message = String.format(format, formatArguments);
      throw new IllegalStateException(message);
   }

   /**
    * Returns its argument untouched, so call sites can write throw passThrough(e) and the compiler
    * sees a definite throw.
    */
   private static IllegalStateException passThrough(IllegalStateException e) {
      return e;
   }

   // Decrypts an entry of the string table once and caches it.
   private static String decryptString(int id, int keyBits, int salt) {
      // Only the low 16 bits of id XOR salt XOR the constant select the slot, and with four slots
      // the result must fall in 0 to 3.
      int index = (id ^ salt ^ 0xffffe0c7) & 0xffff;
      // The cache is keyed only by slot, so the first call's keyBits and salt fix the string that
      // every later call for that slot receives.
      if (decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int shift;
         // The low byte of the first encrypted character picks an offset from a fixed 256-way
         // table; that character is still decrypted afterwards like any other.
         switch (chars[0] & 0xff) {
            case 0: shift = 112; break;
            case 1: shift = 163; break;
            case 2: shift = 143; break;
            case 3: shift = 124; break;
            case 4: shift = 87; break;
            case 5: shift = 203; break;
            case 6: shift = 238; break;
            case 7: shift = 194; break;
            case 8: shift = 102; break;
            case 9: shift = 250; break;
            case 10: shift = 17; break;
            case 11: shift = 56; break;
            case 12: shift = 237; break;
            case 13: shift = 65; break;
            case 14: shift = 58; break;
            case 15: shift = 166; break;
            case 16: shift = 9; break;
            case 17: shift = 106; break;
            case 18: shift = 152; break;
            case 19: shift = 61; break;
            case 20: shift = 229; break;
            case 21: shift = 55; break;
            case 22: shift = 0; break;
            case 23: shift = 30; break;
            case 24: shift = 254; break;
            case 25: shift = 130; break;
            case 26: shift = 81; break;
            case 27: shift = 48; break;
            case 28: shift = 5; break;
            case 29: shift = 67; break;
            case 30: shift = 214; break;
            case 31: shift = 41; break;
            case 32: shift = 114; break;
            case 33: shift = 245; break;
            case 34: shift = 193; break;
            case 35: shift = 201; break;
            case 36: shift = 82; break;
            case 37: shift = 108; break;
            case 38: shift = 40; break;
            case 39: shift = 122; break;
            case 40: shift = 121; break;
            case 41: shift = 84; break;
            case 42: shift = 16; break;
            case 43: shift = 253; break;
            case 44: shift = 99; break;
            case 45: shift = 74; break;
            case 46: shift = 241; break;
            case 47: shift = 42; break;
            case 48: shift = 125; break;
            case 49: shift = 159; break;
            case 50: shift = 36; break;
            case 51: shift = 200; break;
            case 52: shift = 78; break;
            case 53: shift = 119; break;
            case 54: shift = 29; break;
            case 55: shift = 43; break;
            case 56: shift = 133; break;
            case 57: shift = 132; break;
            case 58: shift = 208; break;
            case 59: shift = 47; break;
            case 60: shift = 94; break;
            case 61: shift = 222; break;
            case 62: shift = 169; break;
            case 63: shift = 96; break;
            case 64: shift = 26; break;
            case 65: shift = 109; break;
            case 66: shift = 11; break;
            case 67: shift = 62; break;
            case 68: shift = 155; break;
            case 69: shift = 126; break;
            case 70: shift = 148; break;
            case 71: shift = 28; break;
            case 72: shift = 181; break;
            case 73: shift = 34; break;
            case 74: shift = 75; break;
            case 75: shift = 164; break;
            case 76: shift = 160; break;
            case 77: shift = 225; break;
            case 78: shift = 127; break;
            case 79: shift = 90; break;
            case 80: shift = 113; break;
            case 81: shift = 4; break;
            case 82: shift = 186; break;
            case 83: shift = 234; break;
            case 84: shift = 172; break;
            case 85: shift = 223; break;
            case 86: shift = 199; break;
            case 87: shift = 69; break;
            case 88: shift = 216; break;
            case 89: shift = 10; break;
            case 90: shift = 107; break;
            case 91: shift = 251; break;
            case 92: shift = 44; break;
            case 93: shift = 54; break;
            case 94: shift = 220; break;
            case 95: shift = 196; break;
            case 96: shift = 117; break;
            case 97: shift = 173; break;
            case 98: shift = 221; break;
            case 99: shift = 187; break;
            case 100: shift = 184; break;
            case 101: shift = 248; break;
            case 102: shift = 68; break;
            case 103: shift = 191; break;
            case 104: shift = 224; break;
            case 105: shift = 205; break;
            case 106: shift = 182; break;
            case 107: shift = 140; break;
            case 108: shift = 170; break;
            case 109: shift = 171; break;
            case 110: shift = 57; break;
            case 111: shift = 157; break;
            case 112: shift = 213; break;
            case 113: shift = 22; break;
            case 114: shift = 20; break;
            case 115: shift = 98; break;
            case 116: shift = 72; break;
            case 117: shift = 89; break;
            case 118: shift = 156; break;
            case 119: shift = 14; break;
            case 120: shift = 18; break;
            case 121: shift = 226; break;
            case 122: shift = 145; break;
            case 123: shift = 1; break;
            case 124: shift = 195; break;
            case 125: shift = 50; break;
            case 126: shift = 46; break;
            case 127: shift = 228; break;
            case 128: shift = 6; break;
            case 129: shift = 211; break;
            case 130: shift = 21; break;
            case 131: shift = 97; break;
            case 132: shift = 7; break;
            case 133: shift = 85; break;
            case 134: shift = 175; break;
            case 135: shift = 154; break;
            case 136: shift = 141; break;
            case 137: shift = 202; break;
            case 138: shift = 176; break;
            case 139: shift = 249; break;
            case 140: shift = 38; break;
            case 141: shift = 165; break;
            case 142: shift = 217; break;
            case 143: shift = 210; break;
            case 144: shift = 233; break;
            case 145: shift = 197; break;
            case 146: shift = 91; break;
            case 147: shift = 105; break;
            case 148: shift = 86; break;
            case 149: shift = 45; break;
            case 150: shift = 77; break;
            case 151: shift = 206; break;
            case 152: shift = 168; break;
            case 153: shift = 32; break;
            case 154: shift = 70; break;
            case 155: shift = 123; break;
            case 156: shift = 59; break;
            case 157: shift = 246; break;
            case 158: shift = 134; break;
            case 159: shift = 115; break;
            case 160: shift = 204; break;
            case 161: shift = 252; break;
            case 162: shift = 3; break;
            case 163: shift = 116; break;
            case 164: shift = 23; break;
            case 165: shift = 178; break;
            case 166: shift = 64; break;
            case 167: shift = 63; break;
            case 168: shift = 209; break;
            case 169: shift = 185; break;
            case 170: shift = 161; break;
            case 171: shift = 73; break;
            case 172: shift = 66; break;
            case 173: shift = 79; break;
            case 174: shift = 128; break;
            case 175: shift = 174; break;
            case 176: shift = 153; break;
            case 177: shift = 131; break;
            case 178: shift = 35; break;
            case 179: shift = 95; break;
            case 180: shift = 31; break;
            case 181: shift = 183; break;
            case 182: shift = 101; break;
            case 183: shift = 151; break;
            case 184: shift = 147; break;
            case 185: shift = 244; break;
            case 186: shift = 76; break;
            case 187: shift = 12; break;
            case 188: shift = 135; break;
            case 189: shift = 60; break;
            case 190: shift = 247; break;
            case 191: shift = 179; break;
            case 192: shift = 110; break;
            case 193: shift = 227; break;
            case 194: shift = 15; break;
            case 195: shift = 198; break;
            case 196: shift = 230; break;
            case 197: shift = 137; break;
            case 198: shift = 49; break;
            case 199: shift = 142; break;
            case 200: shift = 53; break;
            case 201: shift = 13; break;
            case 202: shift = 71; break;
            case 203: shift = 188; break;
            case 204: shift = 104; break;
            case 205: shift = 177; break;
            case 206: shift = 27; break;
            case 207: shift = 149; break;
            case 208: shift = 146; break;
            case 209: shift = 243; break;
            case 210: shift = 93; break;
            case 211: shift = 190; break;
            case 212: shift = 88; break;
            case 213: shift = 129; break;
            case 214: shift = 218; break;
            case 215: shift = 111; break;
            case 216: shift = 33; break;
            case 217: shift = 144; break;
            case 218: shift = 92; break;
            case 219: shift = 212; break;
            case 220: shift = 158; break;
            case 221: shift = 2; break;
            case 222: shift = 103; break;
            case 223: shift = 167; break;
            case 224: shift = 240; break;
            case 225: shift = 8; break;
            case 226: shift = 235; break;
            case 227: shift = 80; break;
            case 228: shift = 219; break;
            case 229: shift = 19; break;
            case 230: shift = 25; break;
            case 231: shift = 150; break;
            case 232: shift = 180; break;
            case 233: shift = 37; break;
            case 234: shift = 52; break;
            case 235: shift = 120; break;
            case 236: shift = 232; break;
            case 237: shift = 118; break;
            case 238: shift = 239; break;
            case 239: shift = 236; break;
            case 240: shift = 139; break;
            case 241: shift = 255; break;
            case 242: shift = 192; break;
            case 243: shift = 100; break;
            case 244: shift = 83; break;
            case 245: shift = 242; break;
            case 246: shift = 162; break;
            case 247: shift = 207; break;
            case 248: shift = 215; break;
            case 249: shift = 51; break;
            case 250: shift = 136; break;
            case 251: shift = 39; break;
            case 252: shift = 24; break;
            case 253: shift = 138; break;
            case 254: shift = 231; break;
            default: shift = 189; break;
         }
         int offset = shift;
         int combined;
         // evenKey is the low byte of keyBits XOR salt minus the offset, wrapped into 0 to 255; a
         // low byte of 16 with offset 112 gives -96, then 160.
         int evenKey = ((combined = keyBits ^ salt) & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }
         // oddKey does the same with the second-lowest byte of the combined value.
         int oddKey = ((combined & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int position = 0; position < chars.length; position++) {
            // Even positions use evenKey and odd positions use oddKey, so the two key streams
            // advance independently.
            int parity = position % 2;
            int charIndex = position;
            char current = chars[charIndex];
            if (parity == 0) {
               chars[charIndex] = (char) (current ^ evenKey);
               // Each key then rotates right by three within eight bits and mixes in the character
               // just decoded; 160 rotates to 20 before that XOR, so decoding must run in order
               // from position 0.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[charIndex] = (char) (current ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }
         // Interned so that equal strings share one instance.
         decryptedStrings[index] = new String(chars).intern();
      }
      // Returns the cached string, whether just decrypted or stored by an earlier call.
      return decryptedStrings[index];
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so this throws thrown itself whatever its type; the
      // declared return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}

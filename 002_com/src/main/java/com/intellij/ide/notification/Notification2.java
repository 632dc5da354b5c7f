/*
 * Implements NotificationProxy as a holder of five values that are set once in the constructor. No
 * getter reads a field directly. Each one asks ReflectionTable.resolveField for a field using a
 * fixed key and the caller's id, reads that field from this instance, and casts the result. Any
 * throwable from the lookup or the read is rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.notification;

import com.intellij.ide.account.NotificationContext;
import com.intellij.ide.account.NotificationProxy;
import com.intellij.shared.runtime.guard.FlowException;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.util.Collection;
import java.util.List;

class Notification2 implements NotificationProxy {
   final NotificationContext type;
   final String title;
   final String ttl;
   final String message;
   final List actions;

   /**
    * Stores the arguments as given; the getters reach these values only through the reflective
    * lookup.
    */
   Notification2(NotificationContext type, String title, String ttl, String message, List actions) {
      this.type = type;
      this.title = title;
      this.ttl = ttl;
      this.message = message;
      this.actions = actions;
   }

   @Override
   public NotificationContext getType(long id) {
      try {
         return (NotificationContext)ReflectionTable.resolveField(7869656952266846737L, id).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String getTitle(long id) {
      try {
         // A threshold of zero skips the null check below, so the primary field is read and
         // returned as is, even if it is null.
         int threshold = NotificationHelper.getThreshold();
         Object target;
         done: {
            readPrimary: {
               primaryPresent: {
                  FlowException error;
                  try {
                     target = this;
                     if (id <= 0L) {
                        break done;
                     }

                     if (threshold == 0) {
                        break readPrimary;
                     }

                     // With a non-null primary value, control jumps to the read after the labelled
                     // blocks, which fetches the same field again.
                     if ((String)ReflectionTable.resolveField(863117636034438791L, id).get(target) != null) {
                        break primaryPresent;
                     }
                  } catch (FlowException caught) {
                     try {
                        throw passThrough(caught);
                     } catch (FlowException rethrown) {
                        error = rethrown;
                        throw passThrough(error);
                     }
                  }

                  // primary value missing: use the fallback field
                  try {
                     // Reached only when the threshold is nonzero and the primary field is null.
                     return (String)ReflectionTable.resolveField(863071131544960070L, id).get(this);
                  } catch (FlowException caught) {
                     error = caught;
                  }

                  throw passThrough(error);
               }

               target = this;
            }

            target = ReflectionTable.resolveField(863117636034438791L, id).get(target);
         }

         return (String)target;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String getMessage(byte prefix, long id) {
      try {
         // The top 8 bits of the key come from prefix and the low 56 bits from id. For prefix 1
         // and id 0xFF00000000000005, the shift pair clears the top byte of id, giving
         // 0x0100000000000005.
         return (String)ReflectionTable.resolveField(-1121454938490802793L, (long)prefix << 56 | id << 8 >>> 8).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Collection getActions(long id) {
      try {
         // The stored value is cast to List and returned as a Collection.
         return (List)ReflectionTable.resolveField(8577101349065407429L, id).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns its argument unchanged so callers can write throw passThrough(e).
    */
   private static FlowException passThrough(FlowException exception) {
      return exception;
   }

   // rethrows any throwable, checked ones included, without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

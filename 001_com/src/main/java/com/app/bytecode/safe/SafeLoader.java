package com.app.bytecode.safe;

import app.status.AccessFlags;
import app.status.Assertions;
import app.status.FrameResult;
import app.status.Label;
import app.status.MethodVisitor;

/**
 * Method visitor that skips the delegated call and returns null when either
 * label array holds a null entry.
 */
public class SafeLoader extends MethodVisitor {
   private static String lookupKey;

   static {
      // Runs once at class load and gives the key a non-null default, so the null checks below
      // reject null entries unless setLookupKey later clears it.
      if (getLookupKey() == null)
         setLookupKey("d27gFc");
   }

   public SafeLoader(final int api, final MethodVisitor mv) throws Throwable {
      super(api, mv);
   }

   @Override
   public FrameResult visitTypes(
         final int index,
         final AccessFlags v,
         final Label[] constants,
         final Label[] types,
         final int[] nonconstArgs,
         final String internalName,
         final boolean isAppliedBySubstitutingReflective) throws Throwable
   {
      String key = getLookupKey();
      Label[] entries = constants;
      // A null array, not just a null entry, throws NullPointerException here.
      int entryCount = entries.length;
      for (int i = 0; i < entryCount; i++) {
         Label entry = entries[i];
         // With a null key the scan stops early and null entries pass through.
         if (key == null) {
            Assertions.check(new String[1]);
            break;
         }
         if (entry == null)
            return null;
      }

      // Same rule applied to the second array.
      entries = types;
      entryCount = entries.length;
      for (int i = 0; i < entryCount; i++) {
         Label entry = entries[i];
         if (key == null)
            break;
         if (entry == null)
            return null;
      }
      // Reached only when neither array holds a null entry, or the key is null.
      return super.visitTypes(index, v, constants, types, nonconstArgs, internalName, isAppliedBySubstitutingReflective);
   }

   public static void setLookupKey(final String lookupKey) {
      SafeLoader.lookupKey = lookupKey;
   }

   public static String getLookupKey() {
      return lookupKey;
   }
}

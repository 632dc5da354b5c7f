package com.app.bytecode.safe;

import app.status.ConstantPool;
import app.status.Label;

/**
 * Returns a shared placeholder label for indices outside the given array.
 */
public final class SafeConstantPool extends ConstantPool {
   /**
    * One shared instance returned for every out-of-range index.
    */
   private static final Label EMPTY;

   static {
      EMPTY = new Label();
   }

   public SafeConstantPool(final byte[] constantPool) {
      super(constantPool);
   }

   @Override
   protected Label findItem(final int index, final Label[] items) {
      // Indices at or past items.length always yield EMPTY; negative ones only while the lookup
      // key is non-null.
      return (SafeLoader.getLookupKey() != null && index < 0) || index >= items.length ? EMPTY : super.findItem(index, items);
   }
}

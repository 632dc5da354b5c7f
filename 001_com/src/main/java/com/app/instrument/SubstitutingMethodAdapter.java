package com.app.instrument;

import app.status.AccessFlags;
import app.status.FrameResult;
import app.status.Label;
import app.status.MethodVisitor;

import java.lang.reflect.Method;

/**
 * Hands each frame visit to the static substitute method while the flag stays disabled.
 */
class SubstitutingMethodAdapter extends MethodVisitor {
   final Method substitute;
   final InstrumentFlag instrumented;

   SubstitutingMethodAdapter(final MethodVisitor mv, final Method substitute, final InstrumentFlag instrumented) throws Throwable {
      super(Instrumenter.API, mv);
      this.substitute = substitute;
      this.instrumented = instrumented;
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
      if (instrumented.getEnabled())
         return super.visitTypes(index, v, constants, types, nonconstArgs, internalName, isAppliedBySubstitutingReflective);
      return (FrameResult) substitute.invoke(null, mv, index, v, constants, types, nonconstArgs, internalName);
   }
}

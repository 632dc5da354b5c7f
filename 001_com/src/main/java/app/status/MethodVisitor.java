package app.status;

/**
 * Visits a method; passes each visit on to the next visitor in the chain, the last one yields the result.
 */
public class MethodVisitor {
   protected final int api;
   protected final MethodVisitor mv;

   public MethodVisitor(final int api, final MethodVisitor mv) throws Throwable {
      this.api = api;
      this.mv = mv;
   }

   public FrameResult visitTypes(
         final int index,
         final AccessFlags v,
         final Label[] constants,
         final Label[] types,
         final int[] nonconstArgs,
         final String internalName,
         final boolean isAppliedBySubstitutingReflective) throws Throwable
   {
      if (mv != null)
         return mv.visitTypes(index, v, constants, types, nonconstArgs, internalName, isAppliedBySubstitutingReflective);
      return new FrameResult(index, internalName, constants.length + types.length, isAppliedBySubstitutingReflective);
   }
}

package app.status;

/**
 * Visits a class; passes each method visit on to the next visitor, the last one gives a plain method visitor.
 */
public class ClassVisitor {
   protected final int api;
   protected final ClassVisitor cv;

   public ClassVisitor(final int api, final ClassVisitor cv) {
      this.api = api;
      this.cv = cv;
   }

   public MethodVisitor visitMethod(
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions) throws Throwable
   {
      return cv != null ? cv.visitMethod(access, name, desc, signature, exceptions) : new MethodVisitor(api, null);
   }
}

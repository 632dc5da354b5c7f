package com.app.instrument;

import app.status.Assertions;
import app.status.ClassVisitor;
import app.status.MethodVisitor;

import java.lang.reflect.Method;

/**
 * Wraps each visited method in a substituting adapter unless the flag is set.
 */
class SubstitutingAdapter extends ClassVisitor {
   final InstrumentFlag instrumented;
   final Method substitute;
   final Instrumenter outer;

   SubstitutingAdapter(
      final Instrumenter outer,
      final int api,
      final ClassVisitor cv,
      final InstrumentFlag instrumented,
      final Method substitute) throws Throwable {

      super(api, cv);
      this.outer = outer;
      // The flag is stored by reference, so later setEnabled calls change which methods get
      // wrapped.
      this.instrumented = instrumented;
      this.substitute = substitute;
   }

   @Override
   public MethodVisitor visitMethod(
      final int access,
      final String name,
      final String desc,
      final String signature,
      final String[] exceptions) throws Throwable
   {
      // Called once per visited method, before delegating.
      final int mark = Instrumenter.nextId();
      MethodVisitor delegate = super.visitMethod(access, name, desc, signature, exceptions);
      MethodVisitor mv;

      // Enabled passes the delegate's visitor through unchanged; only a disabled flag adds the
      // wrapper.
      if (instrumented.getEnabled())
         mv = delegate;
      else
         mv = new SubstitutingMethodAdapter(delegate, substitute, instrumented);
      if (mark != 0)
         Assertions.check(new String[1]);
      return mv;
   }
}

package com.app.instrument;

import app.status.ClassVisitor;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the substituting adapter over a class visitor; the flag decides whether methods get wrapped.
 */
public class Instrumenter {
   static final int API = 1;
   private static final AtomicInteger ids = new AtomicInteger();
   private final InstrumentFlag flag = new InstrumentFlag();

   static int nextId() {
      return ids.getAndIncrement();
   }

   public void setEnabled(final boolean enabled) {
      flag.setEnabled(enabled);
   }

   public ClassVisitor instrument(final ClassVisitor cv, final Method substitute) throws Throwable {
      return new SubstitutingAdapter(this, API, cv, flag, substitute);
   }
}

/*
 * Abstract base that keeps a provider and a description and answers its three overridden accessors
 * through reflection. Each call passes the incoming flags, sometimes combined with a constant, to
 * helpers in com.jetbrains.codeWithMe.model.i that return a Field, an argument array or a Method.
 * It then reads that field on this object or invokes that method. Exceptions thrown by an invoked
 * method are unwrapped from InvocationTargetException and, like any other throwable, rethrown
 * unchecked.
 */
package com.intellij.ide.g.g;

import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

public abstract class C implements com.intellij.ide.g.V.X {
  private final @NlsContexts.DetailedDescription String g;
  private final AY A;

  public C(AY provider, @NlsContexts.DetailedDescription String description) {
    A = provider;
    this.g = description;
  }

  // Fields, methods and arguments are resolved through keyed reflective lookups.
  @Override
  public AQ A_3(long flags) {
    try {
      // The argument array is looked up with flags XOR a fixed constant, while the field and
      // method lookups use the raw flags.
      long argsKey = flags ^ 0x68dd14f49ddaL;
      Object target = com.jetbrains.codeWithMe.model.i.c(8844782833071016260L, flags).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.i.a(argsKey);
      Method method = com.jetbrains.codeWithMe.model.i.d(9216116709802618662L, flags);
      try {
        return (AQ) method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  public com.intellij.ide.g.V.AC A_4(long flags) {
    try {
      long mixedKey = flags ^ 0x6f11fb85c1c4L;
      // The mixed key is split into its top byte and its low 56 bits, the two-part form this i.a
      // call takes.
      int keyByte = (int) (mixedKey >>> 56);
      // Shifting left then unsigned right by 8 clears the top byte, so 0xAB00000000000001 becomes
      // 0x1.
      long keyRest = mixedKey << 8 >>> 8;
      long nextArgsKey = flags ^ 0x1dc4f10caaf0L;
      String marker = AY.g();
      Object target = com.jetbrains.codeWithMe.model.i.c(5352420346354596285L, flags).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.i.a((byte) keyByte, keyRest);
      Method method = com.jetbrains.codeWithMe.model.i.d(5744678799500426773L, flags);
      com.intellij.ide.g.J holder;
      String checkedMarker;
      try {
        holder = (com.intellij.ide.g.J) method.invoke(target, args);
        checkedMarker = marker;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result;
      resolve:
      {
        try {
          result = holder;
          // For zero or negative flags the holder itself is returned, and the second invocation is
          // skipped.
          if (flags <= 0L) {
            break resolve;
          }
          // When the marker from AY.g() is null, a null holder yields null; otherwise the holder
          // is passed to the second invoke as its target.
          if (checkedMarker == null) {
            if (result == null) {
              return null;
            }
            result = holder;
          }
        } catch (com.intellij.A.B.A.D d) {
          throw a(d);
        }
        // second lookup reads the delegate from the resolved holder
        Object[] nextArgs = com.jetbrains.codeWithMe.model.i.a(nextArgsKey);
        Method nextMethod = com.jetbrains.codeWithMe.model.i.d(5744803182977033083L, flags);
        try {
          result = nextMethod.invoke(result, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (com.intellij.ide.g.V.AC) result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  @Nullable
  public String A(byte flags, long stamp) {
    try {
      // Flags fill the top byte and the low 56 bits of stamp the rest, so flags 1 and stamp 5 give
      // 0x0100000000000005.
      return (String) com.jetbrains.codeWithMe.model.i.c(-7704637108681519274L, (long) flags << 56 | stamp << 8 >>> 8)
        .get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns its argument unchanged, so the catch above rethrows the same exception.
   */
  private static com.intellij.A.B.A.D a(com.intellij.A.B.A.D d) {
    return d;
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Callers write throw rethrow(t) only to satisfy flow analysis, because this line always
    // throws first.
    throw (T) thrown;
  }
}

package com.intellij.ide.account;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ReflectionTable;
import org.jetbrains.annotations.Nls;

class RemoteInvoker implements RemoteApi{

  private static final String lookupName;

  static {
    // Decodes the lookup name in place.
    char[] chars = "".toCharArray();
    int length = chars.length;
    int i = 0;
    do {
      int key;
      switch (i % 7) {
        case 0:
          key = 51;
          break;
        case 1:
          key = 85;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 55;
          break;
        case 4:
          key = 44;
          break;
        case 5:
          key = 14;
          break;
        default:
          key = 105;
          break;
      }
      chars[i] = (char)(chars[i] ^ (96 ^ key));
      i++;
    } while (i < length);
    lookupName = new String(chars).intern();
  }

  final RemoteOwner owner;

  RemoteInvoker(RemoteOwner owner) {
    this.owner = owner;
  }

  @Override
  public @Nls String invokeStatic(long entryId) {
    try {
      Object[] unpackedArgs = ReflectionTable.buildArgs(lookupName, entryId ^ 0x584799b3ab2bL, new Object[0]);
      Method methodHandle = ReflectionTable.resolveMethod(1001661143200080856L, entryId);
      try {
        return (String)(methodHandle.invoke(null, unpackedArgs));
      }
      catch (InvocationTargetException thrown) {
        throw thrown.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String invokeOnField(byte modeBits, long compoundIndex) {
    try {
      long decoded = (((long)modeBits) << 56) | (((compoundIndex << 8) >>> 8));
      long argsKey = decoded ^ 0x1be650abd830L;
      Object holder = ReflectionTable.resolveField(-4592007087277178197L, decoded).get(this);
      Object target = ReflectionTable.resolveField(-4592237651401480755L, decoded).get(holder);
      Object[] unpackedArgs = ReflectionTable.argsForKey(argsKey);
      Method method = ReflectionTable.resolveMethod(-4592060925342062594L, decoded);
      try {
        return (String)(method.invoke(target, unpackedArgs));
      }
      catch (InvocationTargetException thrown) {
        throw thrown.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }
}

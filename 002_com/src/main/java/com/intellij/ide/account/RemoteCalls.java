package com.intellij.ide.account;

import com.fasterxml.jackson.jr.ob.JSON;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Helpers for JSON parameter conversion and reflective invokers.
 */
final class RemoteCalls {

  /**
   * Create a new set of invocation parameters.
   *
   * @param packed      value placed in the top byte of the key
   * @param packedLabel JSON object text that is parsed into the parameter map
   * @param objectId    value whose low 56 bits form the rest of the key
   * @return the translated parameters
   */
  public static ClientParams newParams(byte packed, String packedLabel, long objectId) {
    long label = ((long)packed << 56 | objectId << 8 >>> 8) ^ 0x15a524ab6369L;
    try {
      return new ClientParams(label, JSON.std.mapFrom(packedLabel));
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Convert the string-map parameter data into a JSON string.
   *
   * @param request the parameter map
   * @return the JSON string
   */
  public static String toJson(Map<String, String> request) {
    try {
      return JSON.std.asString(request);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Create an invoker that calls a reflectively resolved method on its argument.
   *
   * @param methodName   value from which the call arguments are built
   * @param targetType   the result type
   * @return an usable invoker
   */
  public static <T> Invoker<T> createInvoker(String methodName, Class<T> targetType) {
    return target -> {
      try {
        long methodKey = 13541945509295L;
        String token = PluginHost.currentToken();
        Object[] unpackedArgs = ReflectionTable.packArgs(methodName);
        Method method = ReflectionTable.resolveMethod(296413041405274925L, methodKey);
        Object result;
        try {
          result = (Object)(method.invoke(target, unpackedArgs));
        }
        catch (InvocationTargetException thrown) {
          throw thrown.getTargetException();
        }
        // Without a token, results of the wrong type are discarded instead of failing the cast.
        if (token == null && !targetType.isInstance(result)) return null;
        return targetType.cast(result);
      }
      catch (UncheckedIOException thrown) {
        throw passThrough(thrown);
      }
      catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    };
  }

  private static UncheckedIOException passThrough(UncheckedIOException x) {
    return x;
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
    throw (T) e;
  }
}

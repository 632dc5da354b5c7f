/*
 * Pairs a name with a value. Both getters read a field of this object resolved by ReflectionBridge
 * from a fixed id and a key, and rethrow any failure unwrapped.
 */
package com.intellij.ide.cache;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

class NamedReflectiveValue implements NamedValue {
  final String name;
  final Object value;

  NamedReflectiveValue(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String getName(int keyHigh, byte keyMid, int keyLow) {
    try {
      // The three key parts are packed into one long, as keyHigh in the top 32 bits, keyMid in
      // bits 24–31 and keyLow's low 24 bits below.
      return (String)ReflectionBridge.field(-7327423255013445657L, ((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40)).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public Object getValue(long key) {
    try {
      return ReflectionBridge.field(2695234938028348450L, key).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}

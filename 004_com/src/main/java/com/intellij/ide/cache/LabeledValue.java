/*
 * Holds a label given at construction; getLabel returns a String field of this object, resolved by
 * ReflectionBridge from a fixed id and the caller's key.
 */
package com.intellij.ide.cache;

import com.jetbrains.codeWithMe.model.ReflectionBridge;

public class LabeledValue {
  private final String label;

  public LabeledValue(String label) {
    this.label = label;
  }

  public String getLabel(long key) {
    try {
      return (String)ReflectionBridge.field(6811806692202659673L, key).get(this);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T)throwable;
  }
}

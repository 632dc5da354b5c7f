/*
 * Declares a generic interface with two stamp-based accessors and a static factory that builds an
 * M from a label and value.
 */
package com.intellij.ide.g.g;

interface Az<T> {
  String A(long stamp);

  Object A(byte typeFlag, long stamp);

  static <T> Az<T> A(String label, T value) {
    return new M(label, value);
  }
}

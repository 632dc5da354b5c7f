// Stand-in for the host's API: a pointer that gives back its object (or null once that is gone).
package com.intellij.model;

public interface Pointer<T> {
  T dereference();
}

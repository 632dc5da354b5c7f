package com.intellij.ide.g.V.g;

/** The commands a licensing controller answers (each reached by key). */
public interface Ag {
  void x(long key);

  void k(long key);

  void o(long key);

  void q(long key);

  void G(long key);
}

package com.intellij.ide.g.V;

/**
 * The delegate a {@link X} resolves from its holder.
 */
public interface AC {
  /** The delegate's name. */
  String A();
}

package com.intellij.ide.g.V.g;

/** Base of the licensing models: keeps the host the model registers its properties and listeners with. */
public abstract class U {
  protected final com.intellij.ide.g.V.H host;

  protected U(com.intellij.ide.g.V.H host, long key) {
    this.host = host;
  }
}

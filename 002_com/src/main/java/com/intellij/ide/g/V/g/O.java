package com.intellij.ide.g.V.g;

/** A licensing model of one product that also knows the host settings it is shown in. */
public abstract class O extends M {
  protected final com.intellij.ide.g.A.Z hostSettings;

  protected O(com.intellij.ide.g.q owner, com.intellij.ide.g.w initialValue, long key, com.intellij.ide.g.V.X provider,
              com.intellij.ide.g.A.Z hostSettings, com.intellij.ide.g.V.H host) {
    super(owner, key, initialValue, provider, host);
    this.hostSettings = hostSettings;
  }
}

package com.intellij.ide.settings.panels;

/** A panel over a settings model (004 holds the same as banner.AccountHolder): it keeps the model and lays itself out over it. */
public abstract class ReflectionSupport<T> extends com.intellij.ui.components.JBPanel {
  protected final T model;

  ReflectionSupport(byte keyHigh, long keyLow, T model) {
    this.model = model;
  }

  /** The panels' flag bits (none set; never null). */
  public static int[] getFlags() {
    return new int[0];
  }

  /** The same flag bits, as the share options panel reads them. */
  public static int[] flags() {
    return getFlags();
  }

  /** Lays the panel out over its model. */
  abstract void initLayout(long key);
}

package com.intellij.ide.A.c;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A licence check run for a product (the base of {@link AV}):
 * its settings, state and status, and the check itself.
 * Started on its own (no licence server answers here), a check finds no licence: its result is no licensing facade.
 */
public abstract class AR extends AB {
  private final Rm source;

  protected AR(Rm source, long key) {
    this.source = source;
  }

  protected abstract boolean Y(long key);

  public abstract com.intellij.ide.A.t A_5(long key);

  protected abstract com.intellij.ide.A.M c_6(long key);

  protected abstract com.intellij.ide.A.D.V A(com.intellij.ide.A.v projectHandle, com.intellij.ide.A.D.Ap schedulingPolicy,
      com.intellij.ide.A.D.Ab taskIds, com.intellij.ide.A.Y handle, long key, String text);

  public abstract void A(long key, com.intellij.ide.A.Y handle);

  /** The licence state the check reaches: none is found here. */
  protected cg A(long key, com.intellij.ide.A.M context, boolean force) {
    return null;
  }

  protected abstract void A_11(long key);

  protected abstract void c_3(long key);

  /** Starts the check; its result is the licensing facade found, none here. */
  public Deferred A_9(int hi, byte mid, int lo) {
    return CompletableDeferredKt.CompletableDeferred(null);
  }

  /** Releases what the check holds; the base holds nothing. */
  protected void D_3(long key) {
  }
}

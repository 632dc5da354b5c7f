package com.intellij.ide.cache;

import com.intellij.ide.licensing.ActionCallback;
import com.intellij.ide.licensing.BuildInfoProvider;
import com.intellij.ide.licensing.Connection;
import com.intellij.ide.licensing.HelpController;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * A licence check run for a product: its settings, state and status, and the check itself.
 * Started on its own (no licence server answers here), a check finds no licence: its result is no licensing facade.
 */
public abstract class LicenseCheckTaskBase {
  private static volatile String[] flags;
  private final LazyValue<?> source;

  protected LicenseCheckTaskBase(LazyValue<?> source, long key) {
    this.source = source;
  }

  /** The flow flags of the checks: none are set here. */
  public static String[] getFlags() {
    return flags;
  }

  protected abstract boolean isCheckEnabled(long key);

  public abstract HelpController getSettings(long key);

  public abstract Connection getState(int keyHigh, byte keyMid, int keyLow);

  public abstract String getLicenseName(long key);

  public abstract BuildInfoProvider getLicenseStatus(long key);

  protected abstract boolean isDisposedSafe(long key);

  public abstract void checkLicense(long key, ActionCallback callback);

  protected abstract void resetState(long key);

  protected abstract void markChecked(long key);

  /** Releases what the check holds; the base holds nothing. */
  protected void disposeResources(long key) {
  }

  /** Starts the check; its result is the licensing facade found, none here. */
  public Deferred startCheck(int keyHigh, byte keyMid, int keyLow) {
    return CompletableDeferredKt.CompletableDeferred(null);
  }
}

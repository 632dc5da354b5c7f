package com.A.n.n.n.render;

import com.A.format.messages.ActionContext;
import com.A.format.messages.LazyValue;

/** Keys of the licensing dialog's events and values. */
public final class EventPhase {
  private EventPhase() {}

  /** The error-level banner message. */
  public static final ArgumentChecks ERROR = ArgumentChecks.ACTIVATED;
  /** The info-level banner message. */
  public static final ArgumentChecks INFO = ArgumentChecks.DEACTIVATED;
  /** The dialog's action context. */
  public static final LazyValue<ActionContext> CONTEXT = LazyValue.of("context");
  /** The state of a request that changes a value (in progress or not). */
  public static final LazyValue<LicenseEntry> CHANGED = LazyValue.of("changed");
  /** The assets a dialog starts with. */
  public static final LazyValue<com.A.format.messages.AssetData> DEFAULT = LazyValue.of("default");
}

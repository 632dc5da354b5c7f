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
  /** The licence check of a product's settings panel (in progress or not). */
  public static final LazyValue<LicenseEntry> LICENSE_ENTRY = LazyValue.of("license.entry");
  /** The assets a dialog starts with. */
  public static final LazyValue<com.A.format.messages.AssetData> DEFAULT = LazyValue.of("default");

  /** A licence handler's state as the product set it, and as the user overrode it; the effective one of the two. */
  public static final PropertyKey<DialogState> BASE = new PropertyKey<>("base");
  public static final PropertyKey<DialogState> OVERRIDE = new PropertyKey<>("override");
  public static final PropertyKey<DialogState> EFFECTIVE = new PropertyKey<>("effective");
  /** Details a handler shows besides its state. */
  public static final PropertyKey<Object> DETAIL = new PropertyKey<>("detail");
  /** The product (or plugin) a handler is for, its title and its resolved licence asset. */
  public static final PropertyKey<com.app.core.model.ProjectContext> PROJECT = new PropertyKey<>("project");
  public static final PropertyKey<String> TITLE = new PropertyKey<>("title");
  public static final PropertyKey<LicenseEntry> ASSET_ENTRY = new PropertyKey<>("asset.entry");
  /** An asset chosen but not applied yet, and the action that applies it (none while nothing is pending). */
  public static final PropertyKey<com.app.api.license.Asset> PENDING_ASSET = new PropertyKey<>("pending.asset");
  public static final PropertyKey<Runnable> APPLY_ACTION = new PropertyKey<>("apply.action");
  /** The last change of the selection in the licence list. */
  public static final PropertyKey<com.A.n.n.events.SelectionChange> SELECTION = new PropertyKey<>("selection");
}

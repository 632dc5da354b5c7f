package com.plugin.license.model;

/** The licence asset a product notification is shown for: whether in-product notifications are on for it. */
public class Asset {
  private final boolean enabled;

  public Asset(boolean enabled) { this.enabled = enabled; }

  public boolean isEnabled() { return enabled; }
}

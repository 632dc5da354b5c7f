package com.plugin.core.format;

/** The licensing services of the application: one instance. */
public class Services {
  private static final Services instance = new Services();

  public static Services getInstance() { return instance; }

  /** Whether the licence dialog opens at once, without first looking at the product's licence state (not by default). */
  public boolean isEnabled(long key) { return false; }
}

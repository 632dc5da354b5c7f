package com.plugin.core.format;

/** The licensing services of the application: one instance, which the product may replace. */
public class Services {
  private static Services instance = new Services();

  public static Services getInstance() { return instance; }

  public static void setInstance(Services services) { instance = services; }

  /** Whether the licence dialog opens at once, without first looking at the product's licence state (not by default). */
  public boolean isEnabled(long key) { return false; }
}

package com.A.n.n.proxy;

/** Finds the licensing services of this application. */
public final class ServiceLocator {
  private static final ConsentClient CONSENT_CLIENT = new ConsentClient();

  private ServiceLocator() {}

  public static ConsentClient getConsentClient() { return CONSENT_CLIENT; }
}

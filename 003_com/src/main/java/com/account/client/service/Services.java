package com.account.client.service;

/** The account's services as the licence service uses them: what the account found for the running product. */
public class Services {
  private final LookupResult lookupResult;

  public Services(LookupResult lookupResult) { this.lookupResult = lookupResult; }

  public LookupResult getLookupResult() { return lookupResult; }
}

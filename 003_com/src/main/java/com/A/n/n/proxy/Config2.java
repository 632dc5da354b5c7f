package com.A.n.n.proxy;

import com.account.client.service.LookupResult;
import com.account.client.service.Services;

/** The account's services with a look-up per product code; its flow token is present (the full checks run). */
public class Config2 extends Services {
  public Config2(LookupResult lookupResult) { super(lookupResult); }

  /** The flow token the licence service's checks read: present. */
  public static String token() { return "licensing"; }

  /** What the account found for the product: nothing is looked up here. */
  public LookupResult lookup(String productCode) { return null; }
}

package com.A.n.n.proxy;

import com.account.client.service.LookupResult;
import com.account.client.service.Services;
import java.util.HashMap;
import java.util.Map;

/** The account's services with a look-up per product code; its flow token is present (the full checks run). */
public class Config2 extends Services {
  private final Map<String, LookupResult> lookups = new HashMap<>();

  public Config2(LookupResult lookupResult) { super(lookupResult); }

  /** The flow token the licence service's checks read: present. */
  public static String token() { return "licensing"; }

  public void putLookup(String productCode, LookupResult result) { lookups.put(productCode, result); }

  /** What the account found for the product (null when nothing). */
  public LookupResult lookup(String productCode) { return lookups.get(productCode); }
}

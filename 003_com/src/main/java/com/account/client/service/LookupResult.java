package com.account.client.service;

import com.account.license.asset.Asset;

/** What the account found for the product: the account and its licence asset (none when not found). */
public class LookupResult {
  /** An account known by its id. */
  public static final class Account {
    private final String id;

    public Account(String id) { this.id = id; }

    public String getId() { return id; }
  }

  private final Account account;
  private final Asset asset;

  public LookupResult(Account account, Asset asset) {
    this.account = account;
    this.asset = asset;
  }

  public Account getAccount() { return account; }

  public Asset getAsset() { return asset; }
}

package com.A.n.n.proxy;

import com.A.format.messages.LabelText;
import java.util.List;

/** A request for a licence asset of the account: who asks, what kind, for which products. */
public class AssetRef {
  private final LabelText account;
  private final MatchMode mode;
  private final List<?> products;

  public AssetRef(LabelText account, MatchMode mode, List<?> products) {
    this.account = account;
    this.mode = mode;
    this.products = products;
  }

  public LabelText getAccount() { return account; }

  /** The account the request is made from. */
  public LabelText getSource() { return account; }

  public MatchMode getMatchMode() { return mode; }

  /** The product codes asked for. */
  @SuppressWarnings("unchecked")
  public java.util.List<String> getCodes() { return (java.util.List<String>) products; }

  public MatchMode getMode() { return mode; }

  public List<?> getProducts() { return products; }
}

package com.intellij.ide.account;

import com.intellij.ide.g.ActionHandler;
import com.intellij.ide.g.RemoteAppInfoSource;
import com.intellij.ide.g.SessionCapabilities;

import java.util.Date;

/**
 * The roster of the account session for a product: the product, named by its description, created with the
 * session; it claims no ticket or update support of its own.
 */
final class RosterImpl implements RemoteAppInfoSource {
  private final long key;
  private final ActionHandler product;
  private final Date created = new Date();

  RosterImpl(long key, ActionHandler product) {
    this.key = key;
    this.product = product;
  }

  @Override
  public SessionCapabilities getCapabilities(long key) {
    return new SessionCapabilities() {
      @Override
      public boolean hasJtxSupport(byte keyHigh, long keyLow) {
        return false;
      }

      @Override
      public boolean hasUpdateSupport(long key) {
        return false;
      }
    };
  }

  @Override
  public ActionHandler findActionHandler(long key) {
    return product;
  }

  @Override
  public String getDisplayName(long key) {
    return product == null ? "" : product.getDescription(key);
  }

  @Override
  public Date getCreationTimestamp(byte keyHigh, long keyLow) {
    return created;
  }
}

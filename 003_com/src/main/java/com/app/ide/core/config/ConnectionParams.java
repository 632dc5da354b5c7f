package com.app.ide.core.config;

import com.A.format.messages.LicenseProvider;

/** The licence dialogs' host for a product key; the pages' addresses are not in the sources, so it has none. */
public class ConnectionParams extends LicenseProvider {
  public ConnectionParams(long key, String productKey) {
    super(null, null);
  }
}

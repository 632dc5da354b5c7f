// Stand-in for the host's API: the extension that gives the host's SSL trust store.
package com.jetbrains.core.ssl;

import javax.net.ssl.X509TrustManager;

public interface TrustStoreProvider {
  String getDefaultPath();

  String getStorePath(long key);

  X509TrustManager getTrustManager(int keyHigh, byte keyMid, int keyLow);
}

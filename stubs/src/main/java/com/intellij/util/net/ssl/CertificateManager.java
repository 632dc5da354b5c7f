// Stand-in for the host's API: the host's certificate manager, backed by the JDK's default trust store.
package com.intellij.util.net.ssl;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import java.security.KeyStore;

public final class CertificateManager {
  public static final String DEFAULT_PATH = System.getProperty("user.home") + "/.config/ssl/cacerts";
  private static final CertificateManager INSTANCE = new CertificateManager();

  public static CertificateManager getInstance() {
    return INSTANCE;
  }

  public X509TrustManager getTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore)null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) return (X509TrustManager)manager;
      }
      return null;
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}

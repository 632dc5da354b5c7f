/*
 * Supplies trust-store settings. getDefaultPath returns CertificateManager's default path, and
 * getStorePath returns a path string decoded once at class initialization. getTrustManager hands
 * out CertificateManager's trust manager, but only once the configuration store has loaded.
 */
package com.intellij.ide.cache;

import com.intellij.diagnostic.LoadingState;
import com.intellij.util.net.ssl.CertificateManager;
import com.jetbrains.core.ssl.TrustStoreProvider;

import javax.net.ssl.X509TrustManager;

public final class SslTrustStoreProvider implements TrustStoreProvider {
  private static final String storePath = decode("");

  // Each char is XOR-ed with 60 and a seven-entry rotating mask
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    do {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 23;
          break;
        case 1:
          mask = 89;
          break;
        case 2:
          mask = 125;
          break;
        case 3:
          mask = 6;
          break;
        case 4:
          mask = 120;
          break;
        case 5:
          mask = 51;
          break;
        default:
          mask = 62;
          break;
      }
      // The effective per-char key is 60 ^ mask, and the same routine both encodes and decodes.
      chars[i] = (char)(chars[i] ^ (60 ^ mask));
      i++;
    }
    while (i < chars.length);
    return new String(chars).intern();
  }

  @Override
  public String getDefaultPath() {
    return CertificateManager.DEFAULT_PATH;
  }

  @Override
  public String getStorePath(long key) {
    // The key is ignored, so every call returns the same interned string.
    return storePath;
  }

  @Override
  public X509TrustManager getTrustManager(int keyHigh, byte keyMid, int keyLow) {
    long key = ((long)keyHigh << 32 | (long)keyMid << 56 >>> 32 | (long)keyLow << 40 >>> 40);
    try {
      // Before the configuration store is initialized this returns null, so callers must handle a
      // missing trust manager early in startup. Any exception from CertificateManager also yields
      // null.
      return !LoadingState.CONFIGURATION_STORE_INITIALIZED.isOccurred()
             ? null
             : CertificateManager.getInstance().getTrustManager();
    }
    catch (Throwable e) {
      return null;
    }
  }
}

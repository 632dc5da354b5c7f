package com.jetbrains.a.a;

import static org.junit.jupiter.api.Assertions.*;

import com.plugin.core.util.EmbeddedKeys;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.util.Set;
import org.junit.jupiter.api.Test;

class CertificateCodecTest {
  @Test
  void noEmbeddedKeySoEveryCertificateIsRefused() {
    Object key = EmbeddedKeys.get('\0', 0, 0).getKey(42L);
    assertNull(key);
    i codec = i.a((String)key, 0L);
    byte[] anything = "MIIB".getBytes(StandardCharsets.UTF_8);
    assertThrows(CertificateException.class, () -> codec.a(anything, 0L, Set.of(), false));
  }

  @Test
  void aKeyButNoTrustedRootStillRefuses() {
    i codec = i.a("some-key", 0L);
    assertThrows(CertificateException.class, () -> codec.a("not a certificate".getBytes(StandardCharsets.UTF_8), 0L, Set.of(), false));
  }
}

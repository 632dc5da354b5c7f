package com.jetbrains.auth.cert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import org.junit.jupiter.api.Test;

class CertTokenParserTest {
  private static String b64(byte[] b) {
    return Base64.getEncoder().encodeToString(b);
  }

  @Test
  void tokenWithTooFewPartsIsRefused() throws Throwable {
    assertTrue(String.valueOf(Main.run("cert-token", "user-" + b64("data".getBytes()))).startsWith("refused"));
  }

  @Test
  void certificateThatIsNoCertificateIsRefused() throws Throwable {
    String token = "user-" + b64("data".getBytes()) + "-" + b64("sig".getBytes()) + "-" + b64("not a cert".getBytes());
    assertTrue(String.valueOf(Main.run("cert-token", token)).startsWith("refused"));
  }

  @Test
  void realCertificateWithoutTrustedRootIsRefused() throws Throwable {
    KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
    try (FileInputStream in = new FileInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts").toFile())) {
      store.load(in, null);
    }
    byte[] cert = store.getCertificate(store.aliases().nextElement()).getEncoded();
    String token = "user-" + b64("data".getBytes()) + "-" + b64("sig".getBytes()) + "-" + b64(cert);
    assertEquals("refused: no trusted root certificate", Main.run("cert-token", token));
  }
}

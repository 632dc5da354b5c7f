package com.jetbrains.certificates;

import static org.junit.jupiter.api.Assertions.*;

import com.jetbrains.licensing.common.Pair;
import com.jetbrains.licensing.common.SignatureSupport;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class CertChainValidatorTest {
  @Test
  void jobReadsTheChainAndReportsThatTheValidatorCannotLoad() throws Throwable {
    String pem = Path.of(getClass().getResource("/certs003/root.pem").toURI()).toString();
    String out = (String)host.Main.run("cert-chain-validate", pem, pem);
    assertTrue(out.startsWith("chain: CN=Test Root 003\n"), out);
    // the class's string table is hidden in this source: its static initializer fails and nothing is accepted
    assertTrue(out.contains("not checked: CertChainValidator cannot be loaded"), out);
    assertFalse(out.contains("valid:"), out);
  }

  @Test
  void onlyRsaSignatureAlgorithmsAreChecked() {
    Pair sha256 = SignatureSupport.findAlgorithm('a', "SHA256withRSA", 1, 2);
    assertEquals("SHA256", sha256.second);
    assertNull(SignatureSupport.findAlgorithm('a', "SHA256withECDSA", 1, 2));
    assertNull(SignatureSupport.findAlgorithm('a', null, 1, 2));
  }
}

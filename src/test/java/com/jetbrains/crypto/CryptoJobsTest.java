package com.jetbrains.crypto;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The crypto classes' hidden string tables are empty here, so each fails at load; the jobs report that. */
class CryptoJobsTest {
  private static void assertCannotLoad(String out) {
    assertTrue(out.contains("ExceptionInInitializerError") || out.contains("Could not initialize class"), out);
  }

  @Test
  void primeGeneratorCannotLoad() throws Throwable {
    assertCannotLoad((String)host.Main.run("prime-generate", "64"));
  }

  @Test
  void chainValidatorCannotLoadAfterTheChainIsRead(@TempDir Path dir) throws Throwable {
    Path pem = Files.writeString(dir.resolve("chain.pem"), "");
    String out = (String)host.Main.run("chain-validate", pem.toString());
    assertTrue(out.startsWith("0 certificate(s)"), out);
    assertCannotLoad(out);
  }

  @Test
  void configReaderCannotLoad(@TempDir Path dir) throws Throwable {
    Path xml = Files.writeString(dir.resolve("c.xml"), "<config><id>a</id></config>");
    assertCannotLoad((String)host.Main.run("crypto-config", xml.toString()));
  }
}

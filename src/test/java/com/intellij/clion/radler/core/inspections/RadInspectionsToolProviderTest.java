package com.intellij.clion.radler.core.inspections;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Main;
import org.junit.jupiter.api.Test;

class RadInspectionsToolProviderTest {
  @Test
  void internalFailureInspectionOnlyInInternalMode() throws Throwable {
    String plain = (String)Main.run("cpp-inspections");
    String internal = (String)Main.run("cpp-inspections", "--internal");
    assertTrue(plain.contains("CppCStyleCast\n") && plain.endsWith("241 inspections"), plain);
    assertFalse(plain.contains("CppEvaluationInternalFailure"));
    assertTrue(internal.contains("CppEvaluationInternalFailure\n") && internal.endsWith("242 inspections"));
  }
}

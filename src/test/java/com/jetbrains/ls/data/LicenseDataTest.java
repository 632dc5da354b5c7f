package com.jetbrains.ls.data;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LicenseDataTest {
  @Test
  void licenseCopyJobPrintsIdAndProducts() throws Throwable {
    assertEquals("license L1: A B", host.Main.run("ls-license-copy", "L1", "A", "B"));
  }

  @Test
  void setAutoProlongatedKeepsDeprecatedFieldInStep() {
    LicenseData data = new LicenseData();
    data.setAutoProlongated(true);
    assertEquals(Boolean.TRUE, data.getAutoProlongated());
    assertEquals(Boolean.TRUE, data.clone().autoProlongated);
  }
}

package com.jetbrains.cidr.lang.dfa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OCDFAUtilsBaseTest {
  @Test
  void jobUsesTheProjectLimitAndFallsBackOnOverflowOrRegistryDefault() throws Throwable {
    assertEquals("time limit ms: 3000\nper-function batch time limit ms: 5000\noperation count limit: 6000000000",
                 host.Main.run("dfa-limits", "3"));
    System.setProperty("cidr.inspection.dfa.timeout.in.sec", "7");
    try {
      assertEquals(7000, OCDFAUtilsBase.getTimeLimit(host.Part013.project()));
      assertEquals("time limit ms: 5000", host.Main.run("dfa-limits", String.valueOf(Integer.MAX_VALUE)).toString().split("\n")[0]);
    }
    finally {
      System.clearProperty("cidr.inspection.dfa.timeout.in.sec");
    }
  }
}

package com.intellij.ide.cache;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class CacheJobsTest {
  @Test
  void dateParserCannotLoadWithItsHiddenPatternEmpty() throws Throwable {
    String out = (String)host.Main.run("date-parse", "01-20240101-xxxxxxxxxx");
    assertTrue(out.contains("ExceptionInInitializerError") || out.contains("Could not initialize class"), out);
  }

  @Test
  void trustStoreProviderCannotLoadWithItsHiddenPathEmpty() throws Throwable {
    String out = (String)host.Main.run("trust-store", "--initialized");
    assertTrue(out.contains("ExceptionInInitializerError") || out.contains("Could not initialize class"), out);
  }

  @Test
  void aboutActionCountsItsRunThenStopsAtTheAbsentMemberTable() throws Throwable {
    String out = (String)host.Main.run("about-action", "p1", "p2");
    assertTrue(out.startsWith("about action over 2 project(s) stopped") && out.contains("member table is not present"), out);
  }
}

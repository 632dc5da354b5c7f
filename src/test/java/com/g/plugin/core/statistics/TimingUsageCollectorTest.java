package com.g.plugin.core.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimingUsageCollectorTest {
  @Test
  void hostReadsTheCollectorsGroup() throws Throwable {
    assertEquals("group \"\" version 3", host.Main.run("timing-usage-group"));
  }
}

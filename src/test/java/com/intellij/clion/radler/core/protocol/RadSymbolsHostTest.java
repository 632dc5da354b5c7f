package com.intellij.clion.radler.core.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Main;
import org.junit.jupiter.api.Test;

class RadSymbolsHostTest {
  @Test
  void backendProgressReachesListenersAfterStartup() throws Throwable {
    assertEquals("work amount 7\nprocessed 2\nprocessed 7", Main.run("resolve-progress", "7", "2", "7"));
  }
}

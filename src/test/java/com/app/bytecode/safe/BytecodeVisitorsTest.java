package com.app.bytecode.safe;

import host.Main;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BytecodeVisitorsTest {
  @Test
  void disabledFlagSubstitutesAndNullEntriesSkip() throws Throwable {
    assertEquals("a: 3 entries, substituted\nb: skipped (null entry)\nc: skipped (null entry)",
                 Main.run("bytecode-visit", "a=xx/x", "b=x-/x", "c=x/-"));
  }

  @Test
  void enabledFlagPassesTheDelegateThrough() throws Throwable {
    assertEquals("a: 2 entries", Main.run("bytecode-visit", "--enabled", "a=x/x"));
  }

  @Test
  void constantPoolGivesEmptyOutOfRange() throws Throwable {
    assertEquals("0: item 0\n1: item 1\n2: EMPTY\n-1: EMPTY", Main.run("constant-pool", "2", "0", "1", "2", "-1"));
  }
}

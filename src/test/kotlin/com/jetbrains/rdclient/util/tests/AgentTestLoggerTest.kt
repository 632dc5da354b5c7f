package com.jetbrains.rdclient.util.tests

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class AgentTestLoggerTest {
  @Test
  fun errorFromTheOtherSideKeepsItsOriginalClass() {
    assertEquals("com.intellij.diagnostic.RemoteSerializedThrowable original=com.example.Bad message=boom: went wrong cause=null/null",
                 Main.run("agent-test-error", "boom", "com.example.Bad:went wrong").toString())
    assertEquals("Error original=null message=lambda boom cause=null/null",
                 Main.run("agent-test-error", "--lambda", "lambda boom").toString())
  }
}

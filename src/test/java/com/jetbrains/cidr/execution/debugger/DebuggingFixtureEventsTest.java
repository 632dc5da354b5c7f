package com.jetbrains.cidr.execution.debugger;

import com.intellij.util.system.OS;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CMakeGDBDebuggingFixture;
import com.jetbrains.cidr.cpp.execution.debugger.lldb.CMakeLLDBDebuggingFixture;
import com.jetbrains.cidr.execution.TimeoutAssertionFailedError;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DriverEvent;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DriverSuspendEvent;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.EventFilter;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLThread;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.*;

class DebuggingFixtureEventsTest {
  private static final DriverSuspendEvent SIGTRAP = new DriverSuspendEvent(
    DriverEvent.Kind.SIGNAL, new DebuggerDriver.StopPlace(new LLThread(1, "1", "main", "stopped")), "SIGTRAP", "Trace/breakpoint trap");

  @Test
  void anUnexpectedEventFailsWithWhatCame() {
    AssertionError e = assertThrows(AssertionError.class, () -> CidrDebuggingFixture.assertEvent(SIGTRAP, DriverEvent.Kind.BREAKPOINT));
    assertTrue(e.getMessage().startsWith("Expected BREAKPOINT: got SIGNAL (SIGTRAP:  @Trace/breakpoint trap)@"), e.getMessage());
    assertSame(SIGTRAP, CidrDebuggingFixture.assertEvent(SIGTRAP, EventFilter.anyOf(DriverEvent.Kind.BREAKPOINT, DriverEvent.Kind.SIGNAL)));
  }

  @Test
  void linesAreDrainedUntilOneMatchesOrTheTimeout() throws Exception {
    LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>(List.of("banner\n", "Breakpoint 1, main ()\n", "rest\n"));
    assertEquals("Breakpoint 1, main ()\n", CidrDebuggingFixture.waitOrDrainUntilLine(lines, Pattern.compile("Breakpoint \\d+.*\\n")));
    assertThrows(TimeoutAssertionFailedError.class, () -> CidrDebuggingFixture.waitOrDrainUntilLine(lines, Pattern.compile("never"), 50));
  }

  @Test
  void lldbOnLinuxTakesASigtrapForABreakpointAsFlakyGdbDoesNot() {
    CMakeExecutionFixture execution = new CMakeExecutionFixture(new CMakeProjectFixture(new CidrTestDataFixture(new File("."))));
    EventFilter<DriverEvent, ?> gdb = new CMakeGDBDebuggingFixture(execution, "t").fixupDriverEventFilter(DriverEvent.Kind.BREAKPOINT);
    assertThrows(junit.framework.AssertionFailedError.class, () -> CidrDebuggingFixture.assertEvent(SIGTRAP, gdb));
    Assumptions.assumeTrue(OS.CURRENT == OS.Linux);
    EventFilter<DriverEvent, ?> lldb = new CMakeLLDBDebuggingFixture(execution, "t").fixupDriverEventFilter(DriverEvent.Kind.BREAKPOINT);
    assertThrows(org.junit.AssumptionViolatedException.class, () -> CidrDebuggingFixture.assertEvent(SIGTRAP, lldb));
  }
}

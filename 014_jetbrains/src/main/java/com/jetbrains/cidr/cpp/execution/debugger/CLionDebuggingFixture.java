/*
 * Adapts the general debugging test fixture to the shared C/C++ test environment from CPPTestUtil,
 * which every environment-dependent method here reads through getEnvironment. It derives the
 * target architecture from the MSVC arch option or the JVM's CPU, finds gdbserver beside the
 * configured GDB, converts paths for the target, and turns off several features on Cygwin. State
 * and driver-event filters get a pre-assert consumer, chosen by expected state or event kind, host
 * OS and driver kind, that reports known intermittent debugger misreports through flakyCondition.
 * The state consumers inspect the session's current suspend context through the private stack
 * helpers.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.system.CpuArch;
import com.intellij.util.system.OS;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.FlakyConditionKt;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet;
import com.jetbrains.cidr.cpp.toolchains.GDB;
import com.jetbrains.cidr.cpp.toolchains.MSVC;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.CidrExecutionStack;
import com.jetbrains.cidr.execution.debugger.CidrStackFrame;
import com.jetbrains.cidr.execution.debugger.CidrSuspendContext;
import com.jetbrains.cidr.execution.debugger.CidrSuspensionCause;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CLionDebuggingFixture<EXECUTION_FIXTURE extends CidrExecutionFixture<?>> extends CidrDebuggingFixture<EXECUTION_FIXTURE> {

  public CLionDebuggingFixture(@NotNull DebuggerDriverKind driverKind, EXECUTION_FIXTURE fixture, @NotNull String testName) {
    super(driverKind, fixture, testName);
  }

  @NotNull
  @Override
  public CPPEnvironment getEnvironment() {
    return CPPTestUtil.getTestCPPEnvironment();
  }

  @NotNull
  @Override
  public ArchitectureType getArchitectureType() {
    CPPEnvironment env = getEnvironment();
    if (env.isMSVC()) {
      List<CPPToolSet.Option> options = env.getToolchain().getToolSetOptions();
      MSVC.Arch arch = MSVC.getOptions(options).getFirst();

      // The arch value is split on underscores and only the last piece is used, so a value such as
      // "x86_amd64" yields "amd64" for ArchitectureType.forArchitecture.
      List<String> archOptions = StringUtil.split(arch.getValue(), "_");
      String value = ContainerUtil.getLastItem(archOptions);
      return ArchitectureType.forArchitecture(value);
    }

    // Any non-MSVC toolchain is assumed to target the CPU the tests themselves run on.
    return ArchitectureType.forVmCpuArch(CpuArch.CURRENT);
  }

  @NotNull
  @Override
  public File getGdbserverExecutable() {
    GDB gdb = getEnvironment().getGDB();
    // Fails the test with this message, rather than building a path, when the environment has no
    // GDB.
    assertNotNull("GDB is not set for tests", gdb);
    // gdbserver is expected in the same directory as the GDB executable, with an ".exe" suffix
    // only when the JVM runs on Windows.
    return new File(gdb.getExecutable().getParent(), "gdbserver" + (SystemInfo.isWindows ? ".exe" : ""));
  }

  @NotNull
  @Override
  public String toAppEnvPath(@NotNull String path) {
    // With neither a MinGW nor an MSVC test toolchain, the environment does the conversion;
    // otherwise the path uses native separators with backslashes doubled, so "C:\a\b" becomes
    // "C:\\a\\b".
    if (CPPTestUtil.getTestMinGW() == null && CPPTestUtil.getTestMSVC() == null) {
      return getEnvironment().toEnvPath(path);
    }
    else {
      return StringUtil.escapeBackSlashes(PathUtil.toSystemDependentName(path));
    }
  }

  @Override
  public boolean isOCDebuggingSupported() {
    return false;
  }

  @Override
  public boolean isTargetInputOutputSupported() {
    // Cygwin environments report no target input/output support; all others report support.
    return !getEnvironment().isCygwin();
  }

  @Override
  public boolean isTargetFinishNonZeroExitCodeSupported() {
    return !getEnvironment().isCygwin();
  }

  @Override
  public boolean isRemoteDebugSupported() {
    // Cygwin always disables remote debugging; other environments defer to the base fixture's
    // answer.
    if (getEnvironment().isCygwin()) return false;
    return super.isRemoteDebugSupported();
  }

  @NotNull
  @Override
  public EventFilter<DebuggerState, DebuggerState> fixupDebuggerStateFilter(@NotNull DebuggerState state) {
    // The pre-assert may be null, for states with no known flaky misreport on this host and
    // driver.
    return state.withPreAssert(getDebuggerStatePreAssertFor(state));
  }

  @Nullable
  @SuppressWarnings("UnstableApiUsage")
  private Consumer<DebuggerState> getDebuggerStatePreAssertFor(@NotNull DebuggerState state) {
    // Only LLDB on Linux or macOS gets a PAUSED workaround; GDB and other hosts fall through to
    // null.
    if (state == DebuggerState.PAUSED) {
      OS os = getEnvironment().getHostMachine().getOS();
      if (os == OS.Linux && myDriverKind == DebuggerDriverKind.LLDB) {
        // Treats a PAUSED event whose active stack's suspension cause is a SIGNAL with "SIGTRAP"
        // in its reason as the flaky case instead of a real failure.
        return event -> FlakyConditionKt.flakyCondition("Sometimes the debugger reports a breakpoint as a SIGTRAP signal",
                                                        isEvent(event, DebuggerState.PAUSED) &&
                                                        (Object)getSuspensionCause() instanceof CidrSuspensionCause suspensionCause &&
                                                        suspensionCause.causeType.equals(CidrSuspensionCause.Type.SIGNAL) &&
                                                        suspensionCause.reason.contains("SIGTRAP"));
      }
      if (os == OS.macOS && myDriverKind == DebuggerDriverKind.LLDB) {
        // Matches a PAUSED event whose top frame has thread id -1 and frame index -1.
        return event -> FlakyConditionKt.flakyCondition("Sometimes the debugger reports a breakpoint as ThreadStopReasonInvalid",
                                                        isEvent(event, DebuggerState.PAUSED) &&
                                                        (Object)getStackFrame() instanceof CidrStackFrame stackFrame &&
                                                        stackFrame.getThreadId() == -1 && stackFrame.getFrameIndex() == -1);
      }
    }
    else if (state == DebuggerState.STOPPED && getEnvironment().isCygwin()) {
      // For STOPPED under Cygwin both conditions are reported for each event, one for a pause on
      // an unknown signal and one for a stop with exit code -1.
      return (event) -> {
        FlakyConditionKt.flakyCondition("Sometimes GDB on Cygwin intercepts a SIGNAL in ntdll!KiRaiseUserExceptionDispatcher",
                                        isEvent(event, DebuggerState.PAUSED) &&
                                        (Object)getSuspensionCause() instanceof CidrSuspensionCause suspensionCause &&
                                        suspensionCause.causeType.equals(CidrSuspensionCause.Type.SIGNAL) &&
                                        suspensionCause.reason.contains("Unknown signal"));
        // The Integer pattern also guards against a null exit code, which would not match.
        FlakyConditionKt.flakyCondition("Sometimes GDB on Cygwin reports program as terminated by a real-time signal of the same number as the expected exit code",
                                        isEvent(event, DebuggerState.STOPPED) &&
                                        (Object)getSession().getDebugProcess().getProcessHandler().getExitCode() instanceof Integer exitCode &&
                                        exitCode == -1);
      };
    }
    // Every other state and environment combination gets no pre-assert.
    return null;
  }

  @Nullable
  private CidrSuspensionCause getSuspensionCause() {
    CidrExecutionStack stack = getExecutionStack();
    // Null when there is no CIDR suspend context or active stack, so the pattern checks in the
    // pre-asserts simply fail.
    return stack == null ? null : stack.getSuspensionCause();
  }

  @Nullable
  private CidrStackFrame getStackFrame() {
    CidrExecutionStack stack = getExecutionStack();
    return stack == null ? null : stack.getTopFrame();
  }

  @Nullable
  private CidrExecutionStack getExecutionStack() {
    XSuspendContext context = getSession().getSuspendContext();
    // Any other suspend context type, including null, yields no stack.
    return context instanceof CidrSuspendContext suspendContext ? suspendContext.getActiveExecutionStack() : null;
  }

  @NotNull
  @Override
  public <T extends DriverEvent> EventFilter<DriverEvent, T> fixupDriverEventFilter(@NotNull DriverEvent.Kind<T> kind) {
    // Mirrors fixupDebuggerStateFilter, but for individual driver events of the requested kind.
    return kind.withPreAssert(getDriverEventPreAssertFor(kind));
  }

  @Nullable
  private Consumer<DriverEvent> getDriverEventPreAssertFor(@NotNull DriverEvent.Kind<?> kind) {
    // A BREAKPOINT expectation under LLDB on Linux or macOS tolerates the same misreports as
    // PAUSED, checked on the raw driver event.
    if (kind == DriverEvent.Kind.BREAKPOINT) {
      OS os = getEnvironment().getHostMachine().getOS();
      if (os == OS.Linux && myDriverKind == DebuggerDriverKind.LLDB) {
        return (event) -> FlakyConditionKt.flakyCondition("Sometimes the debugger reports a breakpoint as a SIGTRAP signal",
                                                          probeEvent(event, DriverEvent.Kind.SIGNAL, e -> e.name.equals("SIGTRAP")));
      }
      if (os == OS.macOS && myDriverKind == DebuggerDriverKind.LLDB) {
        return (event) -> FlakyConditionKt.flakyCondition("Sometimes the debugger reports a breakpoint as ThreadStopReasonInvalid",
                                                          probeEvent(event, DriverEvent.Kind.INTERRUPTED, e -> e.stopPlace.thread.getId() == -1 && e.stopPlace.frame.getIndex() == -1));
      }
    }
    // BREAKPOINT and FINISHED are distinct kinds, so at most one branch can apply.
    if (kind == DriverEvent.Kind.FINISHED && getEnvironment().isCygwin()) {
      return (event) -> {
        // Only the unknown-signal case is probed here; the null check keeps signals without a
        // description from matching.
        FlakyConditionKt.flakyCondition("Sometimes GDB on Cygwin intercepts a SIGNAL in ntdll!KiRaiseUserExceptionDispatcher",
                                        probeEvent(event, DriverEvent.Kind.SIGNAL, e -> e.description != null && e.description.contains("Unknown signal")));
      };
    }
    // Other kinds and environments get no pre-assert.
    return null;
  }
}

// Stand-in for the host's API: helpers debugging tests use (waiting for a session to run, for a value, the top frame).
package com.jetbrains.cidr.execution.debugger;

import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import java.util.function.Supplier;
import org.junit.Assert;

public final class CidrDebuggingUtilKt {
  private static final long TIMEOUT_MS = 25_000;

  private CidrDebuggingUtilKt() {}

  /** Waits until the process's session has started and is not paused. */
  public static void waitForSessionToRun(CidrDebugProcess process) throws InterruptedException {
    waitForNotNull(() -> process.getSession() != null && !process.getSession().isPaused() ? Boolean.TRUE : null);
  }

  /** Polls until the supplier gives a value; fails after the timeout. */
  public static <T> T waitForNotNull(Supplier<T> supplier) throws InterruptedException {
    long end = System.currentTimeMillis() + TIMEOUT_MS;
    while (true) {
      T value = supplier.get();
      if (value != null) return value;
      if (System.currentTimeMillis() > end) Assert.fail("Timed out waiting for a value");
      Thread.sleep(50);
    }
  }

  /** The function of the active thread's top frame. */
  public static String getTopFrameFunctionName(XDebugSession session) {
    XSuspendContext context = session.getSuspendContext();
    XExecutionStack stack = context == null ? null : context.getActiveExecutionStack();
    XStackFrame frame = stack == null ? null : stack.getTopFrame();
    return frame instanceof CidrStackFrame ? ((CidrStackFrame)frame).getFrame().getFunction() : null;
  }
}

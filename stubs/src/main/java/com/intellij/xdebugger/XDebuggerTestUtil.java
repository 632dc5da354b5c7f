// Stand-in for the host's test API: collects threads, frames, console text and evaluation results of a session.
package com.intellij.xdebugger;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.intellij.xdebugger.frame.XValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;

public final class XDebuggerTestUtil {
  private XDebuggerTestUtil() {}

  public static String getConsoleText(ConsoleViewImpl console) { return console.getText(); }

  /** Puts a line breakpoint at the (0-based) line, or removes the one there (then null). */
  public static com.intellij.xdebugger.breakpoints.XLineBreakpoint<?> toggleBreakpoint(com.intellij.openapi.project.Project project,
                                                                                     com.intellij.openapi.vfs.VirtualFile file, int line) {
    return XDebuggerAssertions.toggleBreakpoint(project, file, line);
  }

  /** The threads of the session's suspend context. */
  public static List<XExecutionStack> collectThreads(XDebugSession session) {
    XSuspendContext context = session.getSuspendContext();
    return context == null ? List.of() : Arrays.asList(context.getExecutionStacks());
  }

  /** The frames of the active thread. */
  public static List<XStackFrame> collectFrames(XDebugSession session) {
    XSuspendContext context = session.getSuspendContext();
    return collectFrames(context == null ? null : context.getActiveExecutionStack(), session);
  }

  /** The frames the stack computes. */
  public static List<XStackFrame> collectFrames(XExecutionStack stack, XDebugSession session) {
    if (stack == null) return new ArrayList<>();
    XTestStackFrameContainer container = new XTestStackFrameContainer();
    stack.computeStackFrames(0, container);
    return container.waitFor(25_000).first;
  }

  /** Evaluates the expression in the active thread's top frame: the value, or null and the error. */
  public static Pair<XValue, String> evaluate(XDebugSession session, String expression, long timeout) {
    List<XStackFrame> frames = collectFrames(session);
    XDebuggerEvaluator evaluator = frames.isEmpty() ? null : frames.get(0).getEvaluator();
    if (evaluator == null) return Pair.create(null, "No frame to evaluate in");
    CompletableFuture<Pair<XValue, String>> result = new CompletableFuture<>();
    evaluator.evaluate(expression, new XDebuggerEvaluator.XEvaluationCallback() {
      @Override
      public void evaluated(XValue value) { result.complete(Pair.create(value, null)); }

      @Override
      public void errorOccurred(String errorMessage) { result.complete(Pair.create(null, errorMessage)); }
    }, null);
    try {
      return result.get(timeout, TimeUnit.MILLISECONDS);
    }
    catch (Exception e) {
      return Pair.create(null, "Timed out evaluating " + expression);
    }
  }

  /** The variable of that name; fails if there is none. */
  public static XValue findVar(Collection<XValue> vars, String name) {
    for (XValue each : vars) {
      if (each instanceof XNamedValue && name.equals(((XNamedValue)each).getName())) return each;
    }
    Assert.fail("Variable '" + name + "' not found");
    return null;
  }

  public static void waitForSwing() throws InterruptedException { XDebuggerAssertions.waitForSwing(); }

  /** The future's result; fails after the timeout. */
  public static <T> T waitFor(java.util.concurrent.Future<T> future, long timeoutMs) throws Exception {
    return future.get(timeoutMs, TimeUnit.MILLISECONDS);
  }

  /** Collects the frames a stack computes, the frame it asks to select and its error. */
  public static class XTestStackFrameContainer implements XExecutionStack.XStackFrameContainer {
    private final List<XStackFrame> frames = new ArrayList<>();
    private final CompletableFuture<String> done = new CompletableFuture<>();
    public volatile XStackFrame frameToSelect;

    @Override
    public synchronized void addStackFrames(List<? extends XStackFrame> stackFrames, boolean last) {
      frames.addAll(stackFrames);
      if (last) done.complete(null);
    }

    @Override
    public void addStackFrames(List<? extends XStackFrame> stackFrames, XStackFrame toSelect, boolean last) {
      if (toSelect != null) frameToSelect = toSelect;
      addStackFrames(stackFrames, last);
    }

    @Override
    public void errorOccurred(String errorMessage) { done.complete(errorMessage); }

    /** The frames and the error (null if none); fails after the timeout. */
    public Pair<List<XStackFrame>, String> waitFor(long timeoutMs) {
      String error;
      try {
        error = done.get(timeoutMs, TimeUnit.MILLISECONDS);
      }
      catch (Exception e) {
        throw new AssertionError("Frames not computed in " + timeoutMs + " ms", e);
      }
      synchronized (this) {
        return Pair.create(new ArrayList<>(frames), error);
      }
    }
  }
}

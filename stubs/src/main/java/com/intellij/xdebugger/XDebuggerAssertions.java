// Stand-in for the host's test API: assertions and helpers over debug sessions.
package com.intellij.xdebugger;

import com.intellij.xdebugger.frame.XNamedValue;

import com.intellij.xdebugger.frame.XValuePlace;

import com.intellij.xdebugger.frame.XValueNode;

import com.intellij.xdebugger.frame.XSuspendContext;

import com.intellij.xdebugger.frame.XExecutionStack;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;

import java.util.List;

import org.junit.Assert;

public final class XDebuggerAssertions {
  private XDebuggerAssertions() {}

  /** Waits until the events queued on the Swing thread so far have run. */
  public static void waitForSwing() throws InterruptedException {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) return;
    try {
      javax.swing.SwingUtilities.invokeAndWait(() -> {});
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw new RuntimeException(e.getCause());
    }
  }

  /** The session stands at that (0-based) line of the file (any line of it: -1). */
  public static void assertCurrentPosition(XDebugSession session, VirtualFile file, int line) {
    XSourcePosition position = session.getCurrentPosition();
    Assert.assertNotNull("No current position", position);
    Assert.assertEquals(file.getPath(), position.getFile().getPath());
    if (line != -1) Assert.assertEquals(line, position.getLine());
  }

  /** Stops the session. */
  public static void disposeDebugSession(XDebugSession session) {
    session.stop();
  }

  /** Removes the project's breakpoints. */
  public static void removeAllBreakpoints(Project project) { getBreakpoints(project).clear(); }

  /** The frame's variables and the error computing them; the host's value tree computes them. */
  public static Pair<List<XValue>, String> collectChildrenWithError(XStackFrame frame) {
    throw new UnsupportedOperationException("Frame variables need the host's value tree");
  }

  /** The frame as the frames list shows it. */
  public static String getFramePresentation(XStackFrame frame) {
    return String.valueOf(frame);
  }

  /** The frame's variables; fails with the error computing them. */
  public static List<XValue> collectChildren(XStackFrame frame) {
    Pair<List<XValue>, String> children = collectChildrenWithError(frame);
    Assert.assertNull(children.second, children.second);
    return children.first;
  }

  /** Evaluates the expression in the session's top frame; fails with the evaluation's error. */
  public static XValue evaluate(XDebugSession session, String expression) {
    Pair<XValue, String> result = XDebuggerTestUtil.evaluate(session, expression, 25_000);
    Assert.assertNull(result.second, result.second);
    return result.first;
  }

  private static final java.util.Map<Project, List<Object>> BREAKPOINTS = new java.util.concurrent.ConcurrentHashMap<>();

  /** A line breakpoint the test put (C/C++ line breakpoint properties; the host's manager picks the type). */
  private static final class LineBreakpoint implements com.intellij.xdebugger.breakpoints.XLineBreakpoint<
    com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType.Properties> {
    private final VirtualFile file;
    private final int line;
    private final com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType.Properties properties;

    LineBreakpoint(VirtualFile file, int line) {
      this.file = file;
      this.line = line;
      this.properties = new com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType().createBreakpointProperties(file, line);
    }

    @Override public String getFileUrl() { return "file://" + file.getPath(); }

    @Override public int getLine() { return line; }

    @Override public com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType.Properties getProperties() { return properties; }

    private volatile String condition;

    @Override public void setCondition(String condition) { this.condition = condition; }

    @Override public String getCondition() { return condition; }
  }

  /** The project's breakpoints the tests put (line breakpoints and inserted ones' properties). */
  public static List<Object> getBreakpoints(Project project) {
    return BREAKPOINTS.computeIfAbsent(project, p -> new java.util.concurrent.CopyOnWriteArrayList<>());
  }

  /** Puts a line breakpoint at the (0-based) line, or removes the one there (then null). */
  public static com.intellij.xdebugger.breakpoints.XLineBreakpoint<?> toggleBreakpoint(Project project, VirtualFile file, int line) {
    List<Object> breakpoints = getBreakpoints(project);
    for (Object each : breakpoints) {
      if (each instanceof LineBreakpoint && ((LineBreakpoint)each).file.equals(file) && ((LineBreakpoint)each).line == line) {
        breakpoints.remove(each);
        project.getMessageBus().syncPublisher(com.intellij.xdebugger.breakpoints.XBreakpointListener.TOPIC).breakpointRemoved(each);
        return null;
      }
    }
    LineBreakpoint breakpoint = new LineBreakpoint(file, line);
    breakpoints.add(breakpoint);
    project.getMessageBus().syncPublisher(com.intellij.xdebugger.breakpoints.XBreakpointListener.TOPIC).breakpointAdded(breakpoint);
    return breakpoint;
  }

  /** Adds a breakpoint of that type with those properties. */
  public static <P> P insertBreakpoint(Project project, P properties, Class<?> typeClass) {
    getBreakpoints(project).add(properties);
    project.getMessageBus().syncPublisher(com.intellij.xdebugger.breakpoints.XBreakpointListener.TOPIC).breakpointAdded(properties);
    return properties;
  }

  /** The breakpoint's validity as the session shows it; the host's breakpoint manager tells it. */
  public static void assertBreakpointValidity(Project project, VirtualFile file, int line, boolean validity, boolean pending,
                                              String errorMessage, Class<?> typeClass) {
    throw new UnsupportedOperationException("Breakpoint validity needs the host's breakpoint manager");
  }

  public static XExecutionStack getActiveThread(XDebugSession session) {
    XSuspendContext context = session.getSuspendContext();
    Assert.assertNotNull("The session is not suspended", context);
    return context.getActiveExecutionStack();
  }

  public static List<XExecutionStack> collectThreads(XDebugSession session) { return XDebuggerTestUtil.collectThreads(session); }

  public static List<XStackFrame> collectFrames(XDebugSession session) { return XDebuggerTestUtil.collectFrames(session); }

  /** The active thread's frames and the frame the stack asks to select. */
  public static Pair<List<XStackFrame>, XStackFrame> collectFramesWithSelected(XDebugSession session, long timeoutMs) {
    XDebuggerTestUtil.XTestStackFrameContainer container = new XDebuggerTestUtil.XTestStackFrameContainer();
    getActiveThread(session).computeStackFrames(0, container);
    Pair<List<XStackFrame>, String> frames = container.waitFor(timeoutMs);
    Assert.assertNull(frames.second, frames.second);
    return Pair.create(frames.first, container.frameToSelect);
  }

  /** The stack's frames and the error computing them. */
  public static Pair<List<XStackFrame>, String> collectFramesWithError(XExecutionStack stack, long timeoutMs) {
    XDebuggerTestUtil.XTestStackFrameContainer container = new XDebuggerTestUtil.XTestStackFrameContainer();
    stack.computeStackFrames(0, container);
    return container.waitFor(timeoutMs);
  }

  /** A value's children; the host's value tree computes them. */
  public static List<XValue> collectChildren(XValue value) {
    throw new UnsupportedOperationException("Value children need the host's value tree");
  }

  public static void assertSourcePosition(XStackFrame frame, VirtualFile file, int line) {
    XSourcePosition position = frame.getSourcePosition();
    Assert.assertNotNull("No source position", position);
    Assert.assertEquals(file.getPath(), position.getFile().getPath());
    Assert.assertEquals(line, position.getLine());
  }

  /** What a value's node shows: type, value text, whether it has children. */
  private static String[] present(XValue value) {
    String[] result = new String[3];
    value.computePresentation(new XValueNode() {
      @Override
      public void setPresentation(javax.swing.Icon icon, String type, String text, boolean hasChildren) {
        result[0] = type;
        result[1] = text;
        result[2] = String.valueOf(hasChildren);
      }

      @Override
      public void setPresentation(javax.swing.Icon icon, com.intellij.xdebugger.frame.presentation.XValuePresentation presentation, boolean hasChildren) {
        StringBuilder text = new StringBuilder();
        presentation.renderValue(text::append);
        setPresentation(icon, presentation.getType(), text.toString(), hasChildren);
      }

      @Override
      public void setFullValueEvaluator(com.intellij.xdebugger.frame.XFullValueEvaluator evaluator) {}
    }, XValuePlace.TREE);
    return result;
  }

  private static XValue find(List<XValue> vars, String name) {
    return XDebuggerTestUtil.findVar(vars, name);
  }

  private static List<String> names(List<XValue> vars) {
    List<String> names = new java.util.ArrayList<>();
    for (XValue each : vars) if (each instanceof XNamedValue) names.add(((XNamedValue)each).getName());
    return names;
  }

  public static void assertVariablesContain(List<XValue> vars, String... names) {
    List<String> actual = names(vars);
    for (String each : names) Assert.assertTrue(actual + " should contain " + each, actual.contains(each));
  }

  public static void assertVariablesDontContain(List<XValue> vars, String... names) {
    List<String> actual = names(vars);
    for (String each : names) Assert.assertFalse(actual + " should not contain " + each, actual.contains(each));
  }

  /** The named variable's type, value and children flag are those given (null: not checked). */
  public static void assertVariable(List<XValue> vars, String name, String type, String value, Boolean hasChildren) {
    String[] shown = present(find(vars, name));
    if (type != null) Assert.assertEquals(type, shown[0]);
    if (value != null) Assert.assertEquals(value, shown[1]);
    if (hasChildren != null) Assert.assertEquals(String.valueOf(hasChildren), shown[2]);
  }

  public static void assertVariableValue(List<XValue> vars, String name, String value) {
    assertVariable(vars, name, null, value, null);
  }

  public static void assertVariableValueMatches(List<XValue> vars, String name, String valuePattern) {
    assertVariableValueMatches(find(vars, name), name, null, valuePattern, null, null);
  }

  /** The value's type and text match the patterns given (null: not checked). */
  public static void assertVariableValueMatches(XValue var, String name, String type, String valuePattern, Boolean hasChildren,
                                                Object childrenChecker) {
    String[] shown = present(var);
    if (type != null) Assert.assertEquals(type, shown[0]);
    if (valuePattern != null) Assert.assertTrue(shown[1] + " should match " + valuePattern, shown[1] != null && shown[1].matches(valuePattern));
    if (hasChildren != null) Assert.assertEquals(String.valueOf(hasChildren), shown[2]);
  }
}

package com.jetbrains.cidr.execution.debugger;

import com.intellij.icons.AllIcons;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.intellij.xdebugger.impl.breakpoints.CustomizedBreakpointPresentation;
import com.intellij.xdebugger.impl.settings.XDebuggerSettingManagerImpl;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.execution.CidrDebuggerBundle;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrBreakpointHitCountMode;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.Icon;
import org.jetbrains.annotations.NotNull;
import org.junit.Assume;
import org.junit.Test;

import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;

public abstract class CidrDebuggingGeneralTestCase<
  PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
  extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  private static class CidrModificationCallback implements XValueModifier.XModificationCallback {
    private final CountDownLatch myLatch = new CountDownLatch(1);
    @Override
    public void valueModified() {
      myLatch.countDown();
    }

    @Override
    public void errorOccurred(final @NotNull String errorMessage) {
      myLatch.countDown();
    }

    public boolean await() throws InterruptedException {
      return myLatch.await(25000, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void testBreakpointHitCountWithCondition() throws Exception {
    final XLineBreakpoint breakpoint =
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    assertNotNull(breakpoint);
    breakpoint.setCondition("k > 1");
    setBreakpointHitProperty(breakpoint, CidrBreakpointHitCountMode.GreaterThanOrEqualTo, 3);

    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = startDebugSessionAndWaitForPause("forLoop");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    XDebuggerAssertions.assertVariableValue(collectVars(0), "k", "4");

    breakpoint.setCondition("k > 0");
    getSession().resume();
    waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    XDebuggerAssertions.assertVariableValue(collectVars(0), "k", "5");

    breakpoint.setCondition("k > 10000");
    getSession().resume();
    waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
    waitForEvent(state, STOPPED);
  }

  @Test
  public void testStopStepOverOnFunctionFinish() throws Exception {
    testStopSteppingOnFunctionFinish(session -> session.stepOver(false));
  }

  @Test
  public void testStopStepInOnFunctionFinish() throws Exception {
    testStopSteppingOnFunctionFinish(session -> session.stepInto());
  }

  private void testStopSteppingOnFunctionFinish(@NotNull Consumer<XDebugSession> stepAction) throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL1);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL2);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL3);

    final BlockingQueue<CidrDebuggingFixture.DebuggerState> state = myDebuggingFixture.startDebugSessionWithListener("nested_calls");
    waitForEvent(state, PAUSED);
    if (myBackend == DebuggerDriverKind.GDB) {
      Assume.assumeTrue("Stop on function finish requires custom gdb/mi commands supported in gdb-14+",
                        ((GDBDriver)getDebugProcess().getDriverInTests()).getGdbVersion().isOrGreaterThan(14));
    }

    final XDebugSession session = getSession();
    XDebuggerAssertions.assertCurrentPosition(session, myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL1);
    stepUntilTopFunctionChanges(session, state, stepAction);
    XDebuggerAssertions.assertCurrentPosition(session, myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALLS);

    session.resume();
    waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(session, myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL2);
    stepUntilTopFunctionChanges(session, state, stepAction);
    XDebuggerAssertions.assertCurrentPosition(session, myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALLS);

    session.resume();
    waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(session, myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL3);
    stepUntilTopFunctionChanges(session, state, stepAction);
    final XSourcePosition position = session.getCurrentPosition();
    final int line = position.getLine();
    assertTrue(line == myProjectMarkup.LINE_NESTED_CALLS || line == myProjectMarkup.LINE_AFTER_NESTED_CALLS);
  }

  @Test
  public void testBreakpointOutsideCode() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    final XLineBreakpoint<?> breakpoint1 =
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_AFTER_CODE);
    assertNotNull(breakpoint1);

    final Icon icon = CidrDebuggingUtilKt.waitForNotNull(() -> {
      final CustomizedBreakpointPresentation presentation =
        ((XDebugSessionImpl)getSession()).getBreakpointPresentation(breakpoint1);
      return presentation != null ? presentation.getIcon() : null;
    });

    assertEquals(AllIcons.Debugger.Db_invalid_breakpoint, icon);
  }

  private void stepUntilTopFunctionChanges(@NotNull XDebugSession session,
                                           @NotNull BlockingQueue<CidrDebuggingFixture.DebuggerState> state,
                                           @NotNull Consumer<XDebugSession> stepAction)
    throws InterruptedException {
    final String function = CidrDebuggingUtilKt.getTopFrameFunctionName(session);
    do {
      stepAction.accept(session);
      waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
      waitForEvent(state, PAUSED);
    }
    while (function.equals(CidrDebuggingUtilKt.getTopFrameFunctionName(session)));
  }

  private static void setBreakpointHitProperty(@NotNull XLineBreakpoint breakpoint, CidrBreakpointHitCountMode mode, int hitVale) {
    final CidrLineBreakpointType.Properties properties =
      assertInstanceOf(breakpoint.getProperties(), CidrLineBreakpointType.Properties.class);
    properties.setHitCountEnabled(true);
    properties.setHitCountMode(mode);
    properties.setHitCountValue(hitVale);
  }

  private static @NotNull List<XValue> getRegisters(@NotNull CidrStackFrame frame) {
    //noinspection ConstantConditions
    return XDebuggerAssertions.collectChildren(getRegistersNode(frame));
  }

  private static @NotNull XValue getRegistersNode(@NotNull CidrStackFrame frame) {
    final List<XValue> vars = XDebuggerAssertions.collectChildren(frame);
    final XValue var = CidrDebuggingFixture.findVar(vars, CidrDebuggerBundle.message("debug.registers.value"));
    assertNotNull(var);
    //noinspection ConstantConditions
    return var;
  }

  private void setShowLibraryStackFrames(boolean value) {
    boolean origValue = XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().isShowLibraryStackFrames();
    disposeOnTearDown(() -> XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().setShowLibraryStackFrames(origValue));
    XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().setShowLibraryStackFrames(value);
  }

  private void checkIsInMainCppMain() throws IOException {
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, -1);
    String functionName = ((CidrStackFrame)getSession().getCurrentStackFrame()).getFrame().getFunction();
    assertMatches(functionName, "^main\\b.*");
  }
}

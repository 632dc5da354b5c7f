package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assume;
import org.junit.Test;

import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.PAUSED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.RESUMED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.STOPPED;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
                                                   EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
                                                   DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
    extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  @Test
  public void testExceptionBreakpointWhenOCExceptionCaught() throws Exception {
    Assume.assumeTrue("OC debugging", myDebuggingFixture.isOCDebuggingSupported());

    XDebuggerAssertions.insertBreakpoint(getProject(),
                                         new CidrExceptionBreakpointType.Properties(null, CidrExceptionBreakpointType.Properties.Type.OBJC_EXCEPTION),
                                         CidrExceptionBreakpointType.class);

    startDebugSessionAndWaitForPause("ns_exception_breakpoints");
    final String errorNodeName = "Exception";
    final String errorNodeValue = "Exception breakpoint";
    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), ".*cxa_begin_catch", null, 0, errorNodeName, errorNodeValue);

    assertFrameOnSignal(ns_breakpoints_frame(frames), "ns_exception_breakpoints", myProjectMarkup.FILE_OC,
                        myProjectMarkup.LINE_NS_EXCEPTION_CAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(ns_breakpoints_frame(frames), frames.second);
  }

  @Test
  public void testExceptionBreakpointWhenCPPExceptionCaught() throws Exception {
    Assume.assumeTrue("exception catch breakpoints", myDebuggingFixture.isExceptionCatchBreakpointsSupported());

    XDebuggerAssertions.insertBreakpoint(getProject(),
                                         new CidrExceptionBreakpointType.Properties(null, CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION),
                                         CidrExceptionBreakpointType.class);

    startDebugSessionAndWaitForPause("cpp_exception_breakpoints");
    final String errorNodeName = "Exception";
    final String errorNodeValue = "Exception breakpoint";
    final String catchFuncPattern = ".*cxa_begin_catch";

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), catchFuncPattern, null, 0, errorNodeName, errorNodeValue);

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_CAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);
  }

  @Test
  public void testExceptionBreakpointWhenCPPExceptionThrownAndCaught() throws Exception {
    Assume.assumeTrue("exception catch breakpoints", myDebuggingFixture.isExceptionCatchBreakpointsSupported());

    XDebuggerAssertions
      .insertBreakpoint(getProject(),
                        new CidrExceptionBreakpointType.Properties(CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION,
                                                                   CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION),
                        CidrExceptionBreakpointType.class);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("cpp_exception_breakpoints");
    final String errorNodeName = "Exception";
    final String errorNodeValue = "Exception breakpoint";

    final String throwFuncPattern = isMSVCRuntime() ? "_CxxThrowException" : ".*cxa_throw";
    final String catchFuncPattern = ".*cxa_begin_catch";

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), throwFuncPattern, null, 0, errorNodeName, errorNodeValue);

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_THROWN, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);

    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, RESUMED);
    CidrDebuggingFixture.waitForEvent(state, PAUSED);
    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), catchFuncPattern, null, 0, errorNodeName, errorNodeValue);

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_CAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);

    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, RESUMED);
    CidrDebuggingFixture.waitForEvent(state, PAUSED);
    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), throwFuncPattern, null, 0, errorNodeName, errorNodeValue);

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);
  }

  @Test
  public void testExceptionBreakpointWhenOCExceptionUncaught() throws Exception {
    Assume.assumeTrue("OC debugging", myDebuggingFixture.isOCDebuggingSupported());

    startDebugSessionAndWaitForPause("ns_exception_breakpoints");

    assertTrue(myProjectMarkup.LINE_NS_EXCEPTION_UNCAUGHT > myProjectMarkup.LINE_NS_EXCEPTION_THROWN);
    assertTrue(myProjectMarkup.LINE_NS_EXCEPTION_UNCAUGHT > myProjectMarkup.LINE_NS_EXCEPTION_CAUGHT);
    String errorNodeName = "Signal";

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), ".*pthread_kill", null, 0, errorNodeName, null);

    assertFrameOnSignal(ns_breakpoints_frame(frames), "ns_exception_breakpoints", myProjectMarkup.FILE_OC,
                        myProjectMarkup.LINE_NS_EXCEPTION_UNCAUGHT, errorNodeName, null, "someVar");
    assertSame(ns_breakpoints_frame(frames), frames.second);
  }

  @Test
  public void testExceptionBreakpointWhenCPPExceptionUncaught() throws Exception {
    Assume.assumeFalse("not for GDB on Windows", myBackend == DebuggerDriverKind.GDB && isWindowsHost());

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("cpp_exception_breakpoints");
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, RESUMED);
    CidrDebuggingFixture.waitForEvent(state, PAUSED);

    assertTrue(myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT > myProjectMarkup.LINE_CPP_EXCEPTION_THROWN);
    assertTrue(myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT > myProjectMarkup.LINE_CPP_EXCEPTION_CAUGHT);

    final String errorNodeName = isWindowsHost() ? "Exception" : "Signal";

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);

    if (!isWindowsHost()) {
      final String signalRaiseFrameNamePattern = ".*(?:pthread_kill|raise|gsignal).*"; // N.B.: "(?:...)" - non-capturing group
      XStackFrame signalRaiseFrame = myDebuggingFixture.findFrameMatching(frames.first, signalRaiseFrameNamePattern, false);

      if (signalRaiseFrame == null) signalRaiseFrame = frames.first.get(0);

      assertFrameOnSignal(signalRaiseFrame, signalRaiseFrameNamePattern, null, 0, errorNodeName, null);
    }

    if (myBackend == DebuggerDriverKind.GDB && isMacHost()) return;

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT, errorNodeName, null, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);
  }

  @Test
  public void testEnablingExceptionBreakpointsWhileProgramIsRunning() throws Exception {

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_EXCEPTION_IN_LOOP_START);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("exception_in_loop");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_EXCEPTION_IN_LOOP_START);

    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, RESUMED);

    XDebuggerAssertions
      .insertBreakpoint(getProject(),
                        new CidrExceptionBreakpointType.Properties(CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION, null),
                        CidrExceptionBreakpointType.class);

    CidrDebuggingFixture.waitForEvent(state, PAUSED);
    XSourcePosition throwPosition =
      XDebuggerUtil.getInstance().createPosition(myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_EXCEPTION_IN_LOOP_THROW);

    List<XStackFrame> frames = XDebuggerAssertions.collectFrames(getSession());
    // a frame whose source position is on the throw line
    XStackFrame found = ContainerUtil.find(frames, frame -> {
      XSourcePosition position = frame.getSourcePosition();
      return position != null && throwPosition != null &&
             position.getFile().equals(throwPosition.getFile()) && position.getLine() == throwPosition.getLine();
    });
    assertNotNull("No frame at throw position", found);
  }

  @Test
  public void testFramesOnSignals() throws Exception {
    Assume.assumeFalse("not for GDB on Windows", myBackend == DebuggerDriverKind.GDB && isWindowsHost());

    startDebugSessionAndWaitForPause("signal");

    final String errorNodeName = selectDriver("Signal", isLinuxHost() ? "Signal" : "Exception");

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000L);
    assertFrameOnSignal(frames.first.get(0), "raiseSignal", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_SIGNAL, errorNodeName, null, "someVar");
    assertFrameOnSignal(frames.first.get(1), "main", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_SIGNAL_CALL, errorNodeName, null, "argc", "argv");
  }

  private static void assertFrameOnSignal(@NotNull XStackFrame frame,
                                          @RegExp @Nullable String frameFunction,
                                          VirtualFile sourcePositionFile,
                                          int line,
                                          String errorNodeName,
                                          String errorNodeValue,
                                          String... expectedVariables) {
    if (frameFunction != null) assertMatches(((CidrStackFrame)frame).getFrame().getFunction(), "(" + frameFunction + ").*", 2);

    if (sourcePositionFile == null) {
      assertNull(frame.getSourcePosition());
    }
    else {
      XDebuggerAssertions.assertSourcePosition(frame, sourcePositionFile, line);
    }
    final List<XValue> variables = XDebuggerAssertions.collectChildren(frame);
    final List<String> allExpectedVariables = ContainerUtil.concat(Collections.singletonList(errorNodeName), Arrays.asList(expectedVariables));
    XDebuggerAssertions.assertVariablesContain(variables, ArrayUtilRt.toStringArray(allExpectedVariables));
    XDebuggerAssertions.assertVariable(variables, errorNodeName, null, errorNodeValue, false);
  }

  @Test
  public void testStoppingWhenWaitingForInput() throws Exception {
    assumeDebugger().supportsTargetInputOutput();

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INPUT_LOOP);

    startDebugSessionAndWaitForPause("input_loop");
    getSession().resume();

    assertFalse(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler(), 200L));

    OutputStream stream = getDebugProcess().getDriverInTests().getProcessInput();
    assertNotNull(stream);
    stream.write("test\n".getBytes(StandardCharsets.UTF_8));

    assertFalse(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler(), 200L));
    getSession().stop();
    assertTrue(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler()));
  }

  @Test
  public void testAttachingAndDetaching() throws Exception {
    assumeDebugger().supportsLocalAttach();

    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    ProcessInfo info = new ProcessInfo(handlerAndPid.getSecond(), "", "", "");

    BlockingQueue<DebuggerState> state = myDebuggingFixture.attachDebugSession(getProject(), info);

    CidrDebuggingFixture.waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    myDebuggingFixture.assertConsoleTextEndsWith("Debugger attached to process " + handlerAndPid.getSecond() + "\n");

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, RESUMED);
    getSession().stop();

    CidrDebuggingFixture.waitForEvent(state, STOPPED);
    myDebuggingFixture.assertConsoleTextMatches(".*\nDebugger detached\n.*");

    // Check app is not terminated:
    assertFalse(handlerAndPid.getFirst().isProcessTerminating());
    assertFalse(handlerAndPid.getFirst().isProcessTerminated());
  }

  @Test
  public void testDetachingWhileOnBreakpoint() throws Exception {
    assumeDebugger().supportsLocalAttach();
    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    ProcessInfo info = new ProcessInfo(handlerAndPid.getSecond(), "", "", "");

    BlockingQueue<DebuggerState> state = myDebuggingFixture.attachDebugSession(getProject(), info);

    CidrDebuggingFixture.waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);

    getSession().stop();

    CidrDebuggingFixture.waitForEvent(state, STOPPED);

    myDebuggingFixture.assertConsoleTextMatches(".*\nDebugger detached\n.*");

    // Check app is not terminated:
    assertFalse(handlerAndPid.getFirst().isProcessTerminating());
    assertFalse(handlerAndPid.getFirst().isProcessTerminated());
  }
}

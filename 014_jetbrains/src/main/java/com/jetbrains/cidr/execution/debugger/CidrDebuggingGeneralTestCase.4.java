package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.openapi.util.Pair;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerTestUtil.XTestStackFrameContainer;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import com.jetbrains.cidr.execution.debugger.remote.CidrRemoteDebugParameters;

import static com.intellij.xdebugger.XDebuggerAssertions.assertCurrentPosition;
import static com.intellij.xdebugger.XDebuggerAssertions.collectFramesWithError;
import static com.intellij.xdebugger.XDebuggerAssertions.collectFramesWithSelected;
import static com.intellij.xdebugger.XDebuggerAssertions.toggleBreakpoint;
import static com.jetbrains.cidr.assumptions.SystemAssumption.assumeLocalSystem;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertFramePresentationMatches;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertVarCollectingError;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import org.junit.Test;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture, EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>, DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
  extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  @Test
  public void testStepIntoOnBreakpointAfterAttachingInWindowsInIncrementalBuild() throws Exception {
    assumeDebugger().supportsLocalAttach();
    assumeLocalSystem().isWindows();
    assumeTrue("is msvc runtime", isMSVCRuntime());

    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop", "Target_Libstdcxx_increment_link.exe");
    changeTestToolchainToWindows();

    ProcessInfo info = new ProcessInfo(handlerAndPid.second, "", "", "");
    BlockingQueue<DebuggerState> state = myDebuggingFixture.attachDebugSession(getProject(), info);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
    waitForEvent(state, DebuggerState.PAUSED);
    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);

    getSession().stepInto();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);

    XStackFrame frame = getSession().getCurrentStackFrame();
    assertNotNull(frame);

    String expectedPattern = isMSVCRuntime() ? "my_sleep\\(unsigned int\\)" : "my_sleep";
    assertMatches(((CidrStackFrame)frame).getFrame().getFunction(), expectedPattern);
  }

  @Test
  public void testAddingBreakpointAfterAttaching() throws Exception {
    assumeDebugger().supportsLocalAttach();
    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");

    ProcessInfo info = new ProcessInfo(handlerAndPid.second, "", "", "");
    BlockingQueue<DebuggerState> state = myDebuggingFixture.attachDebugSession(getProject(), info);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
    waitForEvent(state, DebuggerState.PAUSED);
    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
  }

  @Test
  public void testFinishingAppWhileAttached() throws Exception {
    assumeDebugger().supportsLocalAttach();
    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);

    ProcessInfo info = new ProcessInfo(handlerAndPid.second, "", "", "");
    BlockingQueue<DebuggerState> state = myDebuggingFixture.attachDebugSession(getProject(), info);
    waitForEvent(state, DebuggerState.PAUSED);

    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
    evaluate("stop = 1");

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);

    waitForEvent(state, DebuggerState.STOPPED);

    myDebuggingFixture.assertConsoleTextMatches(".*" +
                                                "Debugger attached to process " + handlerAndPid.second + "\n" +
                                                ".*" +
                                                "Debugger detached\n.*");
  }

  @Test
  public void testRemoteConnectingAndTargetFinishing() throws Exception {
    assumeDebugger().supportsRemoteDebug();
    Pair<File, OSProcessHandler> fileAndHandler = launchRemoteApp("r42");

    BlockingQueue<DebuggerState> state = myDebuggingFixture.createRemoteDebugSession(getProject(),
                                                                       new CidrRemoteDebugParameters("tcp:localhost:4242",
                                                                                                     fileAndHandler.first.getPath(), "/"));

    waitForEvent(state, DebuggerState.STOPPED);
    myDebuggingFixture.assertConsoleTextEndsWith("Debugger connected to tcp:localhost:4242\nDebugger disconnected\n");

    assertTrue(CidrDebuggingFixture.waitFor(fileAndHandler.second));
  }

  @Test
  public void testRemoteConnectingAndDisconnectingWithoutFinishingTarget() throws Exception {
    assumeDebugger().supportsRemoteDebug();
    Pair<File, OSProcessHandler> fileAndHandler = launchRemoteApp("loop");

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);

    BlockingQueue<DebuggerState> state = myDebuggingFixture.createRemoteDebugSession(getProject(),
                                                                       new CidrRemoteDebugParameters("tcp:localhost:4242",
                                                                                                     fileAndHandler.first.getPath(), "/"));
    waitForEvent(state, DebuggerState.PAUSED);
    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);

    getSession().stop();
    waitForEvent(state, DebuggerState.STOPPED);
    myDebuggingFixture.assertConsoleTextMatches(".*Debugger connected to tcp:localhost:4242\n" +
                                                "(?:" +
                                                "(?:Remote communication error\\.  Target disconnected\\.: .*" +
                                                "|Remote connection closed)\n\n)?" +
                                                "Debugger disconnected\n$");
  }

  @Test
  public void testCollectingFrames() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_VALUES_BEGIN);

    startDebugSessionAndWaitForPause("values");
    XSuspendContext context = myDebuggingFixture.getSession().getSuspendContext();

    assertNotNull(context.getActiveExecutionStack());
    assertNotNull(context.getActiveExecutionStack().getTopFrame());
    assertEquals(((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                 context.getActiveExecutionStack().getTopFrame().getSourcePosition().getFile());
    assertEquals(((CidrDebugProjectMarkup)myProjectMarkup).LINE_VALUES_BEGIN,
                 context.getActiveExecutionStack().getTopFrame().getSourcePosition().getLine());

    List<XStackFrame> frames = myDebuggingFixture.collectFrames(context.getActiveExecutionStack());
    assertFramePresentationMatches(frames.get(0), "values.*");
    assertFramePresentationMatches(frames.get(1), "main.*");
    assertSame(context.getActiveExecutionStack().getTopFrame(), frames.get(0));
  }

  @Test
  public void testCollectingDeepStacks() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_FRAMES);

    startDebugSessionAndWaitForPause("deep_frames");
    List<XStackFrame> frames = myDebuggingFixture.collectFrames();
    assertTrue("Not enough frames: " + frames.size(), frames.size() >= 1001);

    for (int i = 0; i < frames.size(); i++) {
      CidrStackFrame each = (CidrStackFrame)frames.get(i);
      assertEquals(i, each.getFrame().getIndex());
    }
  }

  @Test
  public void testErrorDuringFrameCollection() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_VALUES_BEGIN);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("values");

    ThrowInTest.throwOn(getSession().getDebugProcess(), CidrDebugProcess.THROW_ON_FRAME_COLLECTION, true);

    {
      XExecutionStack thread = XDebuggerAssertions.getActiveThread(getSession());
      assertNotNull(thread);
      assertFramePresentationMatches(thread.getTopFrame(), "values.*");

      Pair<List<XStackFrame>, String> framesWithError = collectFramesWithError(thread, 25000);
      assertEmpty(framesWithError.first);
      assertEquals("user exception", framesWithError.second);
    }

    getSession().stepOver(false);
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);

    ThrowInTest.throwOn(getSession().getDebugProcess(), CidrDebugProcess.THROW_ON_FRAME_COLLECTION, false);

    {
      XExecutionStack thread = XDebuggerAssertions.getActiveThread(getSession());
      assertNotNull(thread);
      assertFramePresentationMatches(thread.getTopFrame(), "values.*");

      Pair<List<XStackFrame>, String> framesWithError = collectFramesWithError(thread, 25000);
      assertEmpty(framesWithError.first);
      assertEquals("Execution exception", framesWithError.second);
    }
  }

  @Test
  public void testNonLibraryFrames() throws Exception {
    setShowLibraryStackFrames(false);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_SHARED,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_SHARED_MAIN_BEGINNING);

    startDebugSessionAndWaitForPause();
    XSuspendContext context = myDebuggingFixture.getSession().getSuspendContext();
    XExecutionStack stack = context.getActiveExecutionStack();
    List<XStackFrame> framesFromZeroIndex = myDebuggingFixture.collectFrames(stack);

    XTestStackFrameContainer container = new XTestStackFrameContainer();
    stack.computeStackFrames(framesFromZeroIndex.size(), container);
    List<XStackFrame> framesFromSizeIndex = container.waitFor(25000).first;

    assertEmpty(framesFromSizeIndex);
  }

  @Test
  public void testFrameToSelectWithLibraryFiltering() throws Exception {
    setShowLibraryStackFrames(false);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_FRAMES);

    startDebugSessionAndWaitForPause("deep_frames");
    XSuspendContext context = myDebuggingFixture.getSession().getSuspendContext();
    XExecutionStack stack = context.getActiveExecutionStack();

    XTestStackFrameContainer container = new XTestStackFrameContainer();
    stack.computeStackFrames(0, container);

    Pair<List<XStackFrame>, String> frames = container.waitFor(25000);
    XStackFrame topFrame = frames.first.get(0);
    assertTrue(container.frameToSelect == null || container.frameToSelect.equals(topFrame));
  }

  @Test
  public void testErrorDuringFrameVariablesCollection() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_VALUES_BEGIN);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("values");

    {
      CidrStackFrame frame = (CidrStackFrame)myDebuggingFixture.collectFrames().get(0);

      ThrowInTest.throwOn(frame, CidrStackFrame.THROW_ON_VARIABLES_COLLECTION, true);
      assertVarCollectingError(frame, "user exception");
    }

    getSession().stepOver(false);
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);

    {
      CidrStackFrame frame = (CidrStackFrame)myDebuggingFixture.collectFrames().get(0);

      ThrowInTest.throwOn(frame, CidrStackFrame.THROW_ON_VARIABLES_COLLECTION, false);
      assertVarCollectingError(frame, "Execution exception");
    }
  }

  @Test
  public void testStepIntoFunctionWithNoSource() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_SOURCELESS_CALL);
    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause();

    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_SOURCELESS_CALL);

    getSession().stepInto();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);

    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_SOURCELESS_CALL + 1);
  }

  @Test
  public void testForceStepIntoFunctionWithNoSource() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_SOURCELESS_CALL);
    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause();

    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_SOURCELESS_CALL);

    getSession().forceStepInto();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);
    CidrStackFrame stackFrame = (CidrStackFrame)getSession().getCurrentStackFrame();
    assertFalse("Must be disassembly", stackFrame.hasSourceFile());

    getSession().stepOut();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);
    checkIsInMainCppMain();
  }

  @Test
  public void testAddressBreakpointInsideSourcelessFunction() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_DOUBLE_SOURCELESS_CALL_2);
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_DOUBLE_SOURCELESS_CALL_3);
    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("double_sourceless");

    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_DOUBLE_SOURCELESS_CALL_2);
    getSession().forceStepInto();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);
    XSourcePosition pos = checkAndLoadDisasmPosition(getDebugProcess());

    XLineBreakpoint toggledBreakpoint = toggleBreakpoint(getProject(), pos.getFile(), pos.getLine());
    assertNotNull(toggledBreakpoint);

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);
    assertCurrentPosition(getSession(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_DOUBLE_SOURCELESS_CALL_3);

    getSession().stepOver(false);
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, DebuggerState.PAUSED);
    Pair<List<XStackFrame>, XStackFrame> frames = collectFramesWithSelected(getSession(), 25000);
    assertMatches(((CidrStackFrame)frames.first.get(0)).getFrame().getFunction(), "^(_)?my_sourceless1\\b.*");
  }
}

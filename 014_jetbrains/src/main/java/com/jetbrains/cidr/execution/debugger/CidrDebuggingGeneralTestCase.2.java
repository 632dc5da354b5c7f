package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Version;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerTestUtil;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.intellij.xdebugger.impl.breakpoints.CustomizedBreakpointPresentation;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.execution.CidrDebuggerBundle;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import org.jetbrains.annotations.NotNull;
import org.junit.Assume;
import org.junit.Test;

import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertNoMoreEvents;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;

@SuppressWarnings("JUnitTestCaseWithNonTrivialConstructors")
public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
                                                   EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
                                                   DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
  extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  @Test
  public void testBreakpointBeforeAllCode() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_BEFORE_MAIN_CODE);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    startDebugSessionAndWaitForPause();
    // Breakpoints outside functions are handled differently by older GDB and by LLDB on Windows
    final var driver = getDebugProcess().getDriverInTests();
    //noinspection IfCanBeAssert
    if (driver instanceof GDBDriver gdbDriver) {
      final Version gdbVersion = gdbDriver.getGdbVersion();
      Assume.assumeTrue("GDB older than 16.1 allows adding breakpoints outside functions",
                        gdbVersion.major >= 16);
    }
    else if (driver instanceof LLDBDriver) {
      Assume.assumeFalse(isWindowsHost());
    }

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    XDebuggerAssertions.assertBreakpointValidity(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_BEFORE_MAIN_CODE, false, false,
                                                 "The breakpoint will not currently be hit. No executable code is associated with this line.",
                                                 CidrLineBreakpointType.class);
  }

  @Test
  public void testBreakpointInSharedLibrary() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING);

    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING);

    XDebuggerAssertions.assertBreakpointValidity(getProject(), myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING, true, false, null,
                                                 CidrLineBreakpointType.class);
  }

  @Test
  public void testBreakpointWithConditionInSharedLibrary() throws Exception {
    XLineBreakpoint breakpoint =
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING);
    assertNotNull(breakpoint);
    breakpoint.setCondition("argc");

    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING);
  }

  @Test
  public void testBreakpointWithInvalidConditionInSharedLibrary() throws Exception {
    doTestBreakpointWithInvalidCondition(myProjectMarkup.FILE_SHARED, myProjectMarkup.LINE_SHARED_MAIN_BEGINNING);
  }

  @Test
  public void testBreakpointWithInvalidCondition() throws Exception {
    doTestBreakpointWithInvalidCondition(myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_ENDING);
  }

  @SuppressWarnings("SameParameterValue")
  public void doTestBreakpointWithInvalidCondition(VirtualFile file, int line) throws Exception {
    XLineBreakpoint breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), file, line);
    assertNotNull(breakpoint);
    breakpoint.setCondition("some_totally_invalid_condition");
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    var state = startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);

    // LLDB pauses once more before the broken condition is handled
    if (myBackend == DebuggerDriverKind.LLDB) {
      waitForEvent(state, PAUSED);
      getSession().resume();
      waitForEvent(state, DebuggerState.RESUMED);
    }

    waitForEvent(state, STOPPED);
  }

  @Test
  public void testBreakpointErrorShownInUi() throws Exception {
    var breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN,
                                                          myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);
    assertNotNull(breakpoint);
    breakpoint.setCondition("s == 3");

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("breakpoint_with_string_condition");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                              myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);

    if (isMSVCRuntime() && myBackend == DebuggerDriverKind.LLDB) {
      // With the MSVC runtime LLDB stops at the same place once more after the condition fails
      getSession().resume();
      waitForEvent(state, DebuggerState.RESUMED);
      waitForEvent(state, PAUSED);
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                                myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);
    }

    CustomizedBreakpointPresentation presentation = ((XDebugSessionImpl)getSession()).getBreakpointPresentation(breakpoint);
    String errorMessage = presentation != null ? presentation.getErrorMessage() : null;
    assertNotNull(errorMessage);
    assertTrue("Unexpected error message: " + errorMessage,
               errorMessage.startsWith("Failed to evaluate breakpoint condition"));
  }

  @Test
  public void testBreakpointInNotCompiledClass() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_UNUSED, 0);

    startDebugSessionAndWaitForPause();
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    final String errMessage = CidrDebuggerBundle.message("debug.breakpoint.line.unresolved.hint");
    XDebuggerAssertions.assertBreakpointValidity(getProject(), myProjectMarkup.FILE_UNUSED, 0, true, true, errMessage, CidrLineBreakpointType.class);
  }

  @Test
  public void testManuallyAddedBreakpoints() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    var state = startDebugSessionAndWaitForPause();
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    XDebuggerTestUtil.waitFor(getDebugProcess().postCommand(
      driver -> {
        try {
          driver.addBreakpoint(myProjectMarkup.FILE_MAIN.getPath(), myProjectMarkup.LINE_MAIN_ENDING);
        }
        catch (DebuggerCommandException e) {
          throw new ExecutionException("Cannot set a breakpoint", e);
        }
      }), 25_000);

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_ENDING);

    assertNoMoreEvents(state);
  }

  @Test
  public void testNoFrameIsPreselectedOnLineBreakpointInFunctionWithNoSource() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    var state = startDebugSessionAndWaitForPause();
    XDebuggerTestUtil.waitFor(getDebugProcess().postCommand(
      driver -> {
        // The symbol may or may not carry a leading underscore
        driver.addSymbolicBreakpoint("main_sourceless");
        driver.addSymbolicBreakpoint("_main_sourceless");
      }), 25_000);
    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    var frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertMatches(((CidrStackFrame)frames.first.get(0)).getFrame().getFunction(), ".*\\b(_)?main_sourceless\\b.*");
    assertNull(frames.first.get(0).getSourcePosition());
    assertMatches(((CidrStackFrame)frames.first.get(1)).getFrame().getFunction(), "main\\b.*");
    assertEquals(myProjectMarkup.FILE_MAIN, frames.first.get(1).getSourcePosition().getFile());
    assertSame(null, frames.second);
  }

  @Test
  public void testFirstFrameWithSourceIsPreselectedOnExceptionBreakpointInFunctionWithNoSource() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    var state = startDebugSessionAndWaitForPause("sourceless_throw");
    XDebuggerAssertions.insertBreakpoint(getProject(), new CidrExceptionBreakpointType.Properties(
                                           CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION, null),
                                         CidrExceptionBreakpointType.class);
    getSession().resume();

    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    var frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertNull(frames.first.get(0).getSourcePosition());
    int mainIdx;
    for (mainIdx = 1; mainIdx < frames.first.size(); ++mainIdx) {
      if (((CidrStackFrame)frames.first.get(mainIdx)).getFrame().getFunction().matches("main\\b.*")) {
        break;
      }
    }
    assertTrue("Can't find main() frame", mainIdx < frames.first.size());
    assertEquals(myProjectMarkup.FILE_MAIN, frames.first.get(mainIdx).getSourcePosition().getFile());
    assertSame(frames.first.get(mainIdx), frames.second);
  }

  @Test
  public void testExceptionBreakpointWhenOCExceptionThrown() throws Exception {
    Assume.assumeTrue("OC debugging", myDebuggingFixture.isOCDebuggingSupported());

    XDebuggerAssertions.insertBreakpoint(getProject(), new CidrExceptionBreakpointType.Properties(
                                           CidrExceptionBreakpointType.Properties.Type.OBJC_EXCEPTION, null),
                                         CidrExceptionBreakpointType.class);
    var state = startDebugSessionAndWaitForPause("ns_exception_breakpoints");

    String errorNodeName = "Exception";
    String errorNodeValue = "Exception breakpoint";

    var frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertFrameOnSignal(frames.first.get(0), "objc_exception_throw", null, 0, errorNodeName, errorNodeValue);
    assertFrameOnSignal(ns_breakpoints_frame(frames), "ns_exception_breakpoints",
                        myProjectMarkup.FILE_OC, myProjectMarkup.LINE_NS_EXCEPTION_THROWN, errorNodeName, errorNodeValue, "someVar");
    assertSame(ns_breakpoints_frame(frames), frames.second);

    getSession().resume();

    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertFrameOnSignal(frames.first.get(0), "objc_exception_throw", null, 0, errorNodeName, errorNodeValue);
    assertFrameOnSignal(ns_breakpoints_frame(frames), "ns_exception_breakpoints",
                        myProjectMarkup.FILE_OC, myProjectMarkup.LINE_NS_EXCEPTION_UNCAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(ns_breakpoints_frame(frames), frames.second);

    assertNoMoreEvents(state);
  }

  @NotNull
  private CidrStackFrame ns_breakpoints_frame(Pair<List<XStackFrame>, XStackFrame> frames) {
    return myDebuggingFixture.findFrameMatching(frames.first, "ns_exception_breakpoints.*");
  }

  @NotNull
  private CidrStackFrame cpp_breakpoints_frame(Pair<List<XStackFrame>, XStackFrame> frames) {
    return myDebuggingFixture.findFrameMatching(frames.first, "cpp_exception_breakpoints.*");
  }

  @Test
  public void testExceptionBreakpointWhenCPPExceptionThrown() throws Exception {
    XDebuggerAssertions.insertBreakpoint(getProject(), new CidrExceptionBreakpointType.Properties(
                                           CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION, null),
                                         CidrExceptionBreakpointType.class);
    var state = startDebugSessionAndWaitForPause("cpp_exception_breakpoints");

    String errorNodeName = "Exception";
    String errorNodeValue = "Exception breakpoint";
    String throwFuncPattern = isMSVCRuntime() ? "_CxxThrowException" : ".*cxa_throw";

    var frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertFrameOnSignal(frames.first.get(0), throwFuncPattern, null, 0, errorNodeName, errorNodeValue);
    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints",
                        myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_CPP_EXCEPTION_THROWN, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);

    getSession().resume();

    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);

    assertFrameOnSignal(frames.first.get(0), throwFuncPattern, null, 0, errorNodeName, errorNodeValue);
    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints",
                        myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT, errorNodeName, errorNodeValue, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);

    assertNoMoreEvents(state);
  }
}

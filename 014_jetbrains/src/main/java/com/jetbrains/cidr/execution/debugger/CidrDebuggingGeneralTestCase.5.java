package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.util.Pair;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XStackFrame;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import com.jetbrains.cidr.execution.debugger.memory.CidrMemoryDoc;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.stream.Collectors;
import org.jetbrains.annotations.NotNull;
import org.junit.Assume;
import org.junit.Test;

import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.RESUMED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>>
  extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  @Test
  public void testJumpToAddressInsideSourcelessFunction() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_1);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("double_sourceless");

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_1);

    getSession().forceStepInto();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
    assertMatches(((CidrStackFrame)frames.first.get(0)).getFrame().getFunction(), "^(_)?my_sourceless2\\b.*");

    CidrStackFrame stack = (CidrStackFrame)getSession().getCurrentStackFrame();
    assertNotNull(stack);
    XSourcePosition targetPos = checkAndLoadDisasmPosition(getDebugProcess());

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_2);
    getSession().resume();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_2);

    getSession().forceStepInto();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
    assertMatches(((CidrStackFrame)frames.first.get(0)).getFrame().getFunction(), "^(_)?my_sourceless1\\b.*");
    checkAndLoadDisasmPosition(getDebugProcess());

    boolean jumpStatus = myDebuggingFixture.myDebugProcess.jumpToLine(stack.getThread(), targetPos.getFile(), targetPos.getLine());
    assertTrue(jumpStatus);

    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
    assertMatches(((CidrStackFrame)frames.first.get(0)).getFrame().getFunction(), "^(_)?my_sourceless2\\b.*");

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_3);
    getSession().resume();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_DOUBLE_SOURCELESS_CALL_3);
    XDebuggerAssertions.assertVariableValue(collectVars(0), "result_1", "2");
  }

  @NotNull
  private static XSourcePosition checkAndLoadDisasmPosition(@NotNull CidrDebugProcess debugProcess) {
    CidrStackFrame stack = (CidrStackFrame)debugProcess.getSession().getCurrentStackFrame();
    assertNull("Source position must be null", stack.getSourcePosition());

    XSourcePosition pos = stack.getDisasmPosition();
    assertNotNull("Disasm position must not be null", pos);
    CidrMemoryDoc<?> memoryDoc = debugProcess.fileToMemoryDoc(pos.getFile());
    assertNotNull("Disasm position must be in a memory doc", memoryDoc);
    assertInstanceOf(pos, CidrMemoryDoc.AddressPosition.class);
    ((CidrMemoryDoc.AddressPosition)pos).requestLoading();
    memoryDoc.waitForLoad(25_000);
    return pos;
  }

  @Test
  public void testSteppingOutOfMain() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FUNC_BEGINNING);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("func");

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FUNC_BEGINNING);

    getSession().stepOut();

    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                              myProjectMarkup.LINE_MAIN_FUNC_CALL + offsetAfterStepOut());

    getSession().stepOut();
    waitForEvent(state, RESUMED);

    if (!steppingWorksWellWithLibcDebugInfo()) {
      return;
    }
    waitForEvent(state, STOPPED);
  }

  protected int offsetAfterStepOut() {
    return isMSVCRuntime() && isArchX86() ? 0 : 1;
  }

  @Test
  public void testSteppingOutSkippingSingleSourcelessFrame() throws Exception {
    int stepOutCount = 1;
    doTestSteppingOutSkippingSourcelessFrames("sourceless_hello", stepOutCount);
  }

  @Test
  public void testSteppingOutSkippingMultipleSourcelessFrames() throws Exception {
    int stepOutCount = 1;
    if (myBackend == DebuggerDriverKind.LLDB && isMSVCRuntime()) {
      stepOutCount = 7;
    }
    doTestSteppingOutSkippingSourcelessFrames("sourceless_recurse_indirect7", stepOutCount);
  }

  @Test
  public void testSteppingOutSkippingRecursiveSourcelessFrames() throws Exception {
    int stepOutCount = 1;
    if (myBackend == DebuggerDriverKind.LLDB && isMSVCRuntime()) {
      stepOutCount = 8;
    }

    doTestSteppingOutSkippingSourcelessFrames("sourceless_recurse_direct7", stepOutCount);
  }

  public void doTestSteppingOutSkippingSourcelessFrames(@NotNull String programName, int stepOutCount) throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause(programName);

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    for (int currentStep = 0; currentStep < stepOutCount; currentStep++) {
      getSession().stepOut();
      waitForEvent(state, RESUMED);
      waitForEvent(state, PAUSED);
    }

    checkIsInMainCppMain();

    getSession().stepOut();
    waitForEvent(state, RESUMED);
    if (!steppingWorksWellWithLibcDebugInfo()) {
      return;
    }
    waitForEvent(state, STOPPED);
  }

  @Test
  public void testSteppingOverSkippingSingleSourcelessFrame() throws Exception {
    doTestSteppingOverSkippingSourcelessFrames("sourceless_hello");
  }

  @Test
  public void testSteppingOverSkippingMultipleSourcelessFrames() throws Exception {
    doTestSteppingOverSkippingSourcelessFrames("sourceless_recurse_indirect7");
  }

  @Test
  public void testSteppingOverSkippingRecursiveSourcelessFrames() throws Exception {
    doTestSteppingOverSkippingSourcelessFrames("sourceless_recurse_direct7");
  }

  public void doTestSteppingOverSkippingSourcelessFrames(@NotNull String programName) throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause(programName);

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    getSession().stepOver(false);
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    if (((CidrStackFrame)getSession().getCurrentStackFrame()).getFrame().getFunction().matches("^hello_from_sourceless\\b.*")) {
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS + 1);
      getSession().stepOver(false); // Return from inner function call
      waitForEvent(state, RESUMED);
      waitForEvent(state, PAUSED);
    }

    checkIsInMainCppMain();

    getSession().stepOut();
    waitForEvent(state, RESUMED);
    if (!steppingWorksWellWithLibcDebugInfo()) {
      return;
    }
    waitForEvent(state, STOPPED);
  }

  @Test
  public void testSteppingOutThroughSingleSourcelessFrame() throws Exception {
    assumeBackendKind().isNotLLDB();

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("sourceless_hello");

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    getSession().forceStepInto();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    if (((CidrStackFrame)getSession().getCurrentStackFrame()).getFrame().getFunction().matches("^hello_from_sourceless\\b.*")) {
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS + 1);
      getSession().forceStepInto(); // Return from inner function call
      waitForEvent(state, RESUMED);
      waitForEvent(state, PAUSED);
    }

    Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
    assertNull(frames.first.get(0).getSourcePosition());
    assertMatches(((CidrStackFrame)frames.first.get(1)).getFrame().getFunction(), "^main\\b.*");

    getSession().stepOut();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    checkIsInMainCppMain();

    getSession().stepOut();
    waitForEvent(state, RESUMED);
    if (!steppingWorksWellWithLibcDebugInfo()) {
      return;
    }
    waitForEvent(state, STOPPED);
  }

  @Test
  public void testSteppingOutThroughMultipleSourcelessFrames() throws Exception {
    if (!isMSVCRuntime()) {
      doTestSteppingThroughSourcelessFrames("sourceless_recurse_indirect7", 7, false);
    }
    else {
      doTestSteppingThroughSourcelessFramesForMSVCRuntime("sourceless_recurse_indirect4", "sourceless_recurse_stepping_out_indirect");
    }
  }

  @Test
  public void testSteppingOutThroughRecursiveSourcelessFrames() throws Exception {
    if (!isMSVCRuntime()) {
      doTestSteppingThroughSourcelessFrames("sourceless_recurse_direct7", 7, false);
    }
    else {
      doTestSteppingThroughSourcelessFramesForMSVCRuntime("sourceless_recurse_direct4", "sourceless_recurse_stepping_out_direct");
    }
  }

  @Test
  public void testSteppingOverThroughMultipleSourcelessFrames() throws Exception {
    if (!isMSVCRuntime()) {
      doTestSteppingThroughSourcelessFrames("sourceless_recurse_indirect7", 7, true);
    }
    else {
      doTestSteppingThroughSourcelessFramesForMSVCRuntime("sourceless_recurse_indirect4",
                                                          "sourceless_recurse_stepping_over_indirect");
    }
  }

  @Test
  public void testSteppingOverThroughRecursiveSourcelessFrames() throws Exception {
    if (!isMSVCRuntime()) {
      doTestSteppingThroughSourcelessFrames("sourceless_recurse_direct7", 7, true);
    }
    else {
      doTestSteppingThroughSourcelessFramesForMSVCRuntime("sourceless_recurse_direct4", "sourceless_recurse_stepping_over_direct");
    }
  }

  public void doTestSteppingThroughSourcelessFramesForMSVCRuntime(@NotNull String programName, @NotNull String scenarioName) throws Exception {
    Assume.assumeTrue("This is only for the MSVC toolchain, which have different sourceless behaviour from *nix dbgs.",
                      isMSVCRuntime());

    Assume.assumeFalse("Unfortunately, we cannot perform step-out in LLDB on win-arm64 (CPP-34448)", isArchAarch64());

    setShowLibraryStackFrames(true);

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);
    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause(programName);
    DSLDebuggerStacktraceVerifier.verifyStepping(getDSLDebuggerCommands(state), getCommandsFile(scenarioName));
  }

  private @NotNull File getCommandsFile(@NotNull String scenarioName) {
    return myTestDataFixture.getTestDataFile(
      String.format("stepping/msvc-%s/debug-session/%s.txt", myDebuggingFixture.getArchitectureType().getId(), scenarioName));
  }

  private @NotNull DSLDebuggerCommands getDSLDebuggerCommands(BlockingQueue<DebuggerState> state) {
    return new DSLDebuggerCommands() {
      @Override
      public void stepInto() throws Exception {
        getSession().forceStepInto();
        waitForEvent(state, RESUMED);
        waitForEvent(state, PAUSED);
      }

      @Override
      public void stepOut() throws Exception {
        getSession().stepOut();
        waitForEvent(state, RESUMED);
        waitForEvent(state, PAUSED);
      }

      @Override
      public void stepOver() throws Exception {
        getSession().stepOver(true);
        waitForEvent(state, RESUMED);
        waitForEvent(state, PAUSED);
      }

      @Override
      public void end() throws Exception {
        getSession().stepOut();
        waitForEvent(state, RESUMED);
        waitForEvent(state, STOPPED);
      }

      @Override
      public @NotNull String getStack() {
        Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
        return frames.first.stream().map(frame -> ((CidrStackFrame)frame).getFrame().getFunction()).collect(Collectors.joining("\n"));
      }
    };
  }
}

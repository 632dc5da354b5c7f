package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.registry.RegistryValue;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerTestUtil;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.EvaluationMode;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.assumptions.SystemAssumption;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrBreakpointHitCountMode;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.NotNull;
import org.junit.Assume;
import org.junit.Test;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>> extends CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {
  
  @Test
  public void testWriteRegister() throws Exception {
    boolean showRegistersDefault = CidrDebuggerSettings.getInstance().isShowRegisters();
    CidrDebuggerSettings.getInstance().setShowRegisters(true);

    try {
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
      startDebugSessionAndWaitForPause();

      CidrSuspendContext context = (CidrSuspendContext)((CidrDebuggingFixture<EXECUTION_FIXTURE>) myDebuggingFixture).getSession().getSuspendContext();
      CidrStackFrame frame = (CidrStackFrame)context.getActiveExecutionStack().getTopFrame();

      List<XValue> registers = getRegisters(frame);
      XValue register = ContainerUtil.getFirstItem(registers);
      assertNotNull(register);
      String registerName = ((XNamedValue)register).getName();

      CidrModificationCallback callback = new CidrModificationCallback();
      register.getModifier().setValue(new XExpressionImpl("1", null, null, EvaluationMode.EXPRESSION), callback);
      assertTrue("Register modification takes too long", callback.await());

      registers = getRegisters(frame);
      XDebuggerAssertions.assertVariableValueMatches(registers, registerName, "0x0+1.*");

      callback = new CidrModificationCallback();
      register.getModifier().setValue(new XExpressionImpl("2", null, null, EvaluationMode.EXPRESSION), callback);
      assertTrue("Register modification takes too long", callback.await());

      registers = getRegisters(frame);
      XDebuggerAssertions.assertVariableValueMatches(registers, registerName, "0x0+2.*");
    } finally {
      CidrDebuggerSettings.getInstance().setShowRegisters(showRegistersDefault);
    }

  }

  @Test
  public void testEvaluateRegister() throws Exception {
    boolean showRegistersDefault = CidrDebuggerSettings.getInstance().isShowRegisters();
    CidrDebuggerSettings.getInstance().setShowRegisters(true);

    try {
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
      startDebugSessionAndWaitForPause();

      CidrSuspendContext context = (CidrSuspendContext)((CidrDebuggingFixture<EXECUTION_FIXTURE>) myDebuggingFixture).getSession().getSuspendContext();
      assertNotNull(context);
      CidrStackFrame frame = (CidrStackFrame)context.getActiveExecutionStack().getTopFrame();
      assertNotNull(frame);

      List<XValue> registers = getRegisters(frame);
      assertNotEmpty(registers);
      XValue register = registers.getFirst();

      Pair<XValue, String> evaluate = XDebuggerTestUtil.evaluate(getSession(), register.getEvaluationExpression(),25000);
      String error = evaluate.second;
      assertNull("Register evaluation failed", error);
    } finally {
      CidrDebuggerSettings.getInstance().setShowRegisters(showRegistersDefault);
    }
  }

  @Test
  public void testFollowsChild() throws Exception {
    doTestForkedProcess(/*followChild*/ true);
  }

  @Test
  public void testFollowsParent() throws Exception {
    doTestForkedProcess(/*followChild*/ false);
  }

  private void doTestForkedProcess(boolean followChild) throws Exception {
    assumeSystem().isUnix();
    SystemAssumption.assumeLocalSystem().isNotMac();

    CidrDebuggerSettings.getInstance().setFollowChildOnFork(followChild);
    CidrDebuggerSettings.getInstance().setDetachOnFork(false);

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_FORK_PARENT);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_FORK_CHILD);

    startDebugSessionAndWaitForPause("fork_process");

    Assume.assumeTrue(((CidrDebuggingFixture)myDebuggingFixture).getDebugProcess().supportsDebuggingForkedProcess());

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                              followChild ? myProjectMarkup.LINE_MAIN_FORK_CHILD : myProjectMarkup.LINE_MAIN_FORK_PARENT);

    int threadsExpectedNumber = selectDriver(2, 1);
    assertSize(threadsExpectedNumber, XDebuggerAssertions.collectThreads(getSession()));
  }

  @Test
  public void testFrameVariablesOrder() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FRAME_VARS_ORDER);
    waitForResolve();
    startDebugSessionAndWaitForPause("frame_vars_order");

    List<XValue> vars = collectVars(0);
    List<String> names = ContainerUtil.mapNotNull(vars, it -> _lambda$testFrameVariablesOrder$10(it));
    assertEquals(List.of("this", "g", "f", "e", "d", "c", "b"), names);
  }

  @Test
  public void testMissingThisVariable() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_CLASS1, myProjectMarkup.LINE_CLASS1_SET_VALUE);
    waitForResolve();
    startDebugSessionAndWaitForPause("class1");

    List<XValue> vars = collectVars(0);

    CidrDebuggingFixture.findVar(vars, "this");
  }

  @Test
  public void testAttachCallsConfigurators() throws Exception {
    assumeDebugger().supportsLocalAttach();

    AtomicBoolean configureBeforeTargetLoaded = new AtomicBoolean(false);
    AtomicBoolean configure = new AtomicBoolean(false);
    AtomicBoolean configureAfterSessionCreated = new AtomicBoolean(false);
    CidrDebugProcessConfigurator.EP_NAME.getPoint().registerExtension(new CidrDebugProcessConfigurator() {
      @Override
      public void configureBeforeTargetLoaded(@NotNull CidrDebugProcess process) {
        configureBeforeTargetLoaded.set(true);
      }

      @Override
      public void configure(@NotNull CidrDebugProcess process) {
        configure.set(true);
      }

      @Override
      public void configureAfterSessionCreated(@NotNull CidrDebugProcess process) {
        configureAfterSessionCreated.set(true);
      }
    }, getTestRootDisposable());

    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    ProcessInfo info = new ProcessInfo(handlerAndPid.second, "", "", "");
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = ((CidrDebuggingFixture)myDebuggingFixture).attachDebugSession(getProject(), info);
    CidrDebuggingFixture.waitForEvent(state, PAUSED);

    assertTrue(configureBeforeTargetLoaded.get());
    assertTrue(configure.get());
    assertTrue(configureAfterSessionCreated.get());
  }

  @Test
  public void testDisasmExecutionPositionDuringAttach() throws Exception {
    assumeDebugger().supportsLocalAttach();

    Pair<? extends ProcessHandler, Integer> handlerAndPid = launchApp("loop");
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    ProcessInfo info = new ProcessInfo(handlerAndPid.second, "", "", "");
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = ((CidrDebuggingFixture)myDebuggingFixture).attachDebugSession(getProject(), info);
    CidrDebuggingFixture.waitForEvent(state, PAUSED);

    assertNotNull(getSession().getDebugProcess().getAlternativeSourceHandler());
  }

  @Test
  public void testStepIntoWithStepFilters() throws Exception {
    RegistryValue registryValue = Registry.get("cidr.debugger.stepFilters");
    boolean oldValue = registryValue.asBoolean();
    try {
      registryValue.setValue(true);
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_STEP_FILTERS);
      BlockingQueue<CidrDebuggingFixture.DebuggerState> state = startDebugSessionAndWaitForPause("step_filters");

      getSession().stepInto();
      CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
      CidrDebuggingFixture.waitForEvent(state, PAUSED);
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_STEP_FILTERS + 1);

      getSession().stepInto();
      CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
      CidrDebuggingFixture.waitForEvent(state, PAUSED);
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_STEP_FILTERS + 2);
    }
    finally {
      registryValue.setValue(oldValue);
    }
  }

  @Test
  public void testForceStepIntoWithStepFilters() throws Exception {
    RegistryValue registryValue = Registry.get("cidr.debugger.stepFilters");
    boolean oldValue = registryValue.asBoolean();
    try {
      registryValue.setValue(true);
      XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_STEP_FILTERS);
      BlockingQueue<CidrDebuggingFixture.DebuggerState> state = startDebugSessionAndWaitForPause("step_filters");

      getSession().forceStepInto();
      CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
      CidrDebuggingFixture.waitForEvent(state, PAUSED);
      CidrDebuggingFixture.assertNotEquals(myProjectMarkup.LINE_MAIN_STEP_FILTERS + 1, getSession().getCurrentPosition().getLine());
    }
    finally {
      registryValue.setValue(oldValue);
    }
  }

  @Test
  public void testProgramFramesHaveModule() throws Exception {
    String expectedProgramModule = Path.of(getTestExecutablePath()).getFileName().toString();

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    XExecutionStack thread = XDebuggerAssertions.getActiveThread(getSession());
    XStackFrame frame = thread.getTopFrame();

    String module = ((CidrStackFrame)frame).getFrame().getModule();
    assertEquals("Wrong program frame module", expectedProgramModule, module);

  }

  @Test
  public void testBreakpointHitCountEqualTo() throws Exception {
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.EqualTo, 3, List.of("2"));
  }

  @Test
  public void testBreakpointHitCountGreaterThanOrEqualTo() throws Exception {
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.GreaterThanOrEqualTo, 7, List.of("6", "7", "8", "9"));
  }

  @Test
  public void testBreakpointHitCountMultipleOf() throws Exception {
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.MultipleOf, 3, List.of("2", "5", "8"));
  }

  @Test
  public void testBreakpointHitCountMultipleOfZero() throws Exception {
    XLineBreakpoint breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    assertNotNull(breakpoint);

    setBreakpointHitProperty(breakpoint, CidrBreakpointHitCountMode.MultipleOf, 0);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> stateQueue = ((CidrDebuggingFixture) myDebuggingFixture).startDebugSessionWithListener("forLoop");
    CidrDebuggingFixture.waitForEvent(stateQueue, STOPPED);
    
    XDebuggerTestUtil.waitForSwing();

  }

  private void doTestBreakpointHitCount(CidrBreakpointHitCountMode hitCountMode, int hitValue, List<String> expectedK) throws Exception {
    XLineBreakpoint breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    assertNotNull(breakpoint);
    
    setBreakpointHitProperty(breakpoint, hitCountMode, hitValue);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = startDebugSessionAndWaitForPause("forLoop");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    
    int expectedIndex = 0;
    XDebuggerAssertions.assertVariableValue(collectVars(0), "k", expectedK.get(expectedIndex++));
    while (expectedIndex < expectedK.size()) {
      getSession().resume();
      CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
      CidrDebuggingFixture.waitForEvent(state, PAUSED);
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
      XDebuggerAssertions.assertVariableValue(collectVars(0), "k", expectedK.get(expectedIndex++));
    }
    
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.RESUMED);
    CidrDebuggingFixture.waitForEvent(state, STOPPED);
  }

  private static class CidrModificationCallback implements XValueModifier.XModificationCallback {
    private final CountDownLatch myLatch = new CountDownLatch(1);

    @Override
    public void valueModified() {
      myLatch.countDown();
    }

    @Override
    public void errorOccurred(@NotNull String errorMessage) {
      myLatch.countDown();
    }

    public boolean await() throws InterruptedException {
      return myLatch.await(25000, TimeUnit.MILLISECONDS);
    }
  }
}

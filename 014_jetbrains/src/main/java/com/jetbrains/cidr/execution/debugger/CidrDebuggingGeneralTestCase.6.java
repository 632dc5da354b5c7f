package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.UnixProcessManager;
import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.assumptions.SystemAssumption;
import com.jetbrains.cidr.execution.CidrDebuggerBundle;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import org.jetbrains.annotations.NotNull;
import org.junit.Test;

import static com.intellij.xdebugger.XDebuggerAssertions.assertCurrentPosition;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariableValueMatches;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariablesContain;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariablesDontContain;
import static com.intellij.xdebugger.XDebuggerAssertions.collectChildren;
import static com.intellij.xdebugger.XDebuggerAssertions.toggleBreakpoint;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitFor;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingUtilKt.waitForSessionToRun;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<@NotNull PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<@NotNull EXECUTION_FIXTURE>> extends
                                                                                CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {

  public void doTestSteppingThroughSourcelessFrames(@NotNull String startFunction,
                                                    int steppedFrames,
                                                    boolean doStepOver)
    throws Exception {
    assumeFalse("MSVC toolchain has another tests, see doTestSteppingThroughSourcelessFramesForMSVCRuntime method",
                isMSVCRuntime());

    setShowLibraryStackFrames(true);

    toggleBreakpoint(getProject(),
                     ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_HELLO_FROM_SOURCELESS);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause(startFunction);

    assertCurrentPosition(getSession(),
                          ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_HELLO_FROM_SOURCELESS);

    getSession().forceStepInto();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    boolean isGCC = ((CidrStackFrame)getSession().getCurrentStackFrame()).getFrame().getFunction()
      .matches("^hello_from_sourceless\\b.*");
    if (isGCC) {
      // Still inside hello_from_sourceless: step into once more
      assertCurrentPosition(getSession(),
                            ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                            ((CidrDebugProjectMarkup)myProjectMarkup).LINE_HELLO_FROM_SOURCELESS + 1);

      getSession().forceStepInto();
      waitForEvent(state, DebuggerState.RESUMED);
      waitForEvent(state, PAUSED);
    }

    int frames = steppedFrames + 1;
    int steps = doStepOver ? (isGCC ? 3 : 6) : 1;
    for (int i = frames - 1; i > 0; --i) {
      for (int step = 0; step < steps; ++step) {
        Pair<List<XStackFrame>, XStackFrame> pair = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000);
        if (pair.first.size() > (i + 1)) {
          String variableFrameName = ((CidrStackFrame)pair.first.get(i + 1)).getFrame().getFunction();
          if (i == (frames - 1) && (step == (steps - 1)) && (!variableFrameName.matches("^main\\b.*"))) {
            continue;
          }
          if (i != 1) {
            assertMatches(variableFrameName, "^main\\b.*");
          }
        }
        else if (steps == 3) {
          steps = 4;
        }

        assertNull(pair.first.get(0).getSourcePosition());
        assertMatches(((CidrStackFrame)pair.first.get(0)).getFrame().getFunction(), "^sourceless_recurse.*");
        if (doStepOver) {
          getSession().stepOver(false);
        }
        else {
          getSession().stepOut();
        }
        waitForEvent(state, DebuggerState.RESUMED);
        waitForEvent(state, PAUSED);
      }
    }

    Pair<List<XStackFrame>, XStackFrame> pair = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000);
    assertNull(pair.first.get(0).getSourcePosition());
    // The leading underscore is optional
    assertMatches(((CidrStackFrame)pair.first.get(0)).getFrame().getFunction(), "^(_)?main_sourceless\\b.*");

    getSession().stepOut();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    checkIsInMainCppMain();
    getSession().stepOut();
    waitForEvent(state, DebuggerState.RESUMED);
    if (!steppingWorksWellWithLibcDebugInfo()) return;
    waitForEvent(state, STOPPED);
  }

  @Test
  public void testJumpToLine() throws Exception {
    toggleBreakpoint(getProject(),
                     ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_PRE_FUNC_CALL);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("func");
    assumeTrue(getDebugProcess().supportsJumpToLine());
    assertCurrentPosition(getSession(),
                          ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_PRE_FUNC_CALL);

    CidrStackFrame stack = (CidrStackFrame)getSession().getCurrentStackFrame();
    assertNotNull(stack);
    assertTrue(myDebuggingFixture.myDebugProcess.jumpToLine(
      stack.getThread(),
      ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
      ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_FUNC_CALL));

    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    assertCurrentPosition(getSession(),
                          ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                          ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_FUNC_CALL);
  }

  @Test
  public void testConsoleCommandCompletionTopLevelCommand() throws Exception {
    assumeTrue(myBackend == DebuggerDriverKind.GDB || myBackend == DebuggerDriverKind.LLDB);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    if (myBackend == DebuggerDriverKind.GDB) {
      doTestCompleteConsoleCommand("inf", "info", "inferior");  // Check partially typed command name
      doTestCompleteConsoleCommand("bre", "break", "break-range");  // Check command name prefix matches correct command
      doTestCompleteConsoleCommand("break", "break", "break-range");  // Check exact command name match
      doTestCompleteConsoleCommand("break-", "break-range");  // Check command prepended with another command
    }
    else {
      doTestCompleteConsoleCommand("break", "breakpoint");
      doTestCompleteConsoleCommand("pr", "process");
      doTestCompleteConsoleCommand("disa", "disassemble");
    }
  }

  @Test
  public void testConsoleCommandCompletionCursorBeforeEndOfCommand() throws Exception {
    assumeTrue(myBackend == DebuggerDriverKind.GDB || myBackend == DebuggerDriverKind.LLDB);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    if (myBackend == DebuggerDriverKind.GDB) {
      doTestCompleteConsoleCommand("infer", 3, "info", "inferior");  // Check partially typed command name, cursor before full command
      doTestCompleteConsoleCommand("break-", 3, "break", "break-range");  // Check command prepended with another command, cursor after break
    }
    else {
      doTestCompleteConsoleCommand("breakpo", 5, "breakpoint");  // Check cursor before the end of the command
      doTestCompleteConsoleCommand("proc", 2, "process");
      doTestCompleteConsoleCommand("disasse", 4, "disassemble");
    }
  }

  @Test
  public void testConsoleCommandCompletionSubcommand() throws Exception {
    assumeTrue(myBackend == DebuggerDriverKind.GDB || myBackend == DebuggerDriverKind.LLDB);

    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    if (myBackend == DebuggerDriverKind.GDB) {
      doTestCompleteConsoleCommand("info pr", "pretty-printer", "probes", "proc", "program"); // Check subcommands completion
    }
    else {
      doTestCompleteConsoleCommand("breakpoint l", "list");
    }
  }

  protected void doTestCompleteConsoleCommand(@NotNull String fullCommand, String @NotNull ... expectedCompletions) {
    doTestCompleteConsoleCommand(fullCommand, fullCommand.length(), expectedCompletions);
  }

  protected void doTestCompleteConsoleCommand(@NotNull String fullCommand, int commandPrefixLength, String @NotNull ... expectedCompletions) {
    CidrDebugProcess completionMixin = (CidrDebugProcess)getSession().getDebugProcess();

    ProgressIndicator indicator = new EmptyProgressIndicator();
    List<String> completions = completionMixin.completeConsoleCommand(fullCommand, commandPrefixLength, indicator).list;
    assertContainsElements(completions, Arrays.asList(expectedCompletions));
    // Check also command with a leading space.
    List<String> spaceCompletions =
      completionMixin.completeConsoleCommand(" " + fullCommand, 1 + commandPrefixLength, indicator).list;
    assertContainsElements(spaceCompletions, Arrays.asList(expectedCompletions));
  }

  @NotNull
  private String getExpectedPromptValue() {
    return selectDriver("(gdb) ", "(lldb) ");
  }

  @Test
  public void testConsolePromptHidingOnResume() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("loop");
    waitForDebuggerAndSwingEvents();
    CidrDebugProcess process = (CidrDebugProcess)getSession().getDebugProcess();
    assumeTrue("Debug console is not supported", process.getDebuggerConsole() != null);

    assertEquals(getExpectedPromptValue(), process.getDebuggerConsole().getPrompt());

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForDebuggerAndSwingEvents();

    assertEquals("", process.getDebuggerConsole().getPrompt());
  }

  @Test
  public void testConsolePromptOnBreak() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_ENDING);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause();
    waitForDebuggerAndSwingEvents();
    CidrDebugProcess process = (CidrDebugProcess)getSession().getDebugProcess();
    assumeTrue("Debug console is not supported", process.getDebuggerConsole() != null);

    assertEquals(getExpectedPromptValue(), process.getDebuggerConsole().getPrompt());

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    waitForDebuggerAndSwingEvents();
    assertEquals(getExpectedPromptValue(), process.getDebuggerConsole().getPrompt());

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, STOPPED);

    waitForDebuggerAndSwingEvents();
    assertEquals("", process.getDebuggerConsole().getPrompt());
  }

  @Test
  public void testDebuggerCrashNotification() throws Exception {
    doTestDebuggerCrash(false);
  }

  @Test
  public void testDebuggerCrashNotificationOnBreakpoint() throws Exception {
    doTestDebuggerCrash(true);
  }

  public void doTestDebuggerCrash(boolean breakpoint) throws Exception {
    assumeSystem().isUnix();
    SystemAssumption.assumeLocalSystem().isNotWindows();

    BlockingQueue<DebuggerState> state;
    if (breakpoint) {
      toggleBreakpoint(getProject(),
                       ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                       ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_INSIDE_LOOP);
      state = startDebugSessionAndWaitForPause("loop");
    }
    else {
      state = myDebuggingFixture.startDebugSession("loop");
      waitForSessionToRun(getDebugProcess());
    }

    FutureResult<Notification> notificationFuture = new FutureResult<>();
    getProject().getMessageBus().connect(getTestRootDisposable()).
      subscribe(Notifications.TOPIC, new Notifications() {
        @Override
        public void notify(@NotNull Notification notification) {
          String text = notification.getContent();
          if (text.contains("SIGKILL") && text.contains("<a href=\"Restart\">")) {
            notificationFuture.set(notification);
          }
        }
      });

    BaseProcessHandler<?> handler = getDebugProcess().getDriverInTests().getProcessHandler();
    long pid = handler.getProcess().pid();
    // Kill the debugger process itself with SIGKILL
    UnixProcessManager.sendSignal((int)pid, 9);
    assertTrue("Expected debugger process to terminate due to SIGKILL", waitFor(handler));
    waitForDebuggerAndSwingEvents();
    waitForEvent(state, STOPPED);
    assertNotNull(waitFor(notificationFuture));
  }

  @Test
  public void testCollectingReturnValue() throws Exception {
    toggleBreakpoint(getProject(),
                     ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_GET_STRUCT_POINTER);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("return_structs");
    getSession().stepOut();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);

    CidrSuspendContext context = (CidrSuspendContext)myDebuggingFixture.getSession().getSuspendContext();
    List<XStackFrame> frames = myDebuggingFixture.collectFrames(context.getActiveExecutionStack());

    List<XValue> values = collectChildren(frames.get(0));
    assertVariablesContain(values, CidrDebuggerBundle.message("debug.function.return.value"));

    for (int i = 1; i < frames.size(); i++) {
      values = collectChildren(frames.get(i));
      assertVariablesDontContain(values, CidrDebuggerBundle.message("debug.function.return.value"));
    }
  }

  @Test
  public void testReadRegisters() throws Exception {
    final boolean showRegsDefault = CidrDebuggerSettings.getInstance().isShowRegisters();
    CidrDebuggerSettings.getInstance().setShowRegisters(true);
    try {
      toggleBreakpoint(getProject(),
                       ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                       ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);

      startDebugSessionAndWaitForPause();
      CidrSuspendContext context = (CidrSuspendContext)myDebuggingFixture.getSession().getSuspendContext();
      CidrStackFrame stackFrame = context.getActiveExecutionStack().getTopFrame();

      List<XValue> values = getRegisters(stackFrame);
      assertNotEmpty(values);
      if (myBackend == DebuggerDriverKind.GDB || myBackend == DebuggerDriverKind.LLDB) {
        for (XValue value : values) {
          assertVariableValueMatches(value, null, null, "0x[0-9a-f]+.*", null, null);
        }
      }
    }
    finally {
      CidrDebuggerSettings.getInstance().setShowRegisters(showRegsDefault);
    }
  }
}

package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LoggedErrorProcessor;
import com.intellij.testFramework.PlatformTestUtil;
import com.intellij.util.PlatformUtils;
import com.intellij.util.ThrowableConsumer;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.jetbrains.cidr.CidrDebugProjectMarkup;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.jetbrains.cidr.execution.ExecutionResult;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import org.junit.Test;

public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture, EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>, DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>> extends
          CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {
  public CidrDebuggingGeneralTestCase(String targetName, DebuggerDriverKind backend, String fixtureProjectFileRelativePath) {
    super(backend, targetName, fixtureProjectFileRelativePath);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    waitForResolve();
  }

  @Override
  @NotNull
  protected CidrTestDataFixture createTestDataFixture() {
    final CidrTestDataFixture testDataFixture = super.createTestDataFixture();
    testDataFixture.enableSymlinkedProjectCreation();
    return testDataFixture;
  }

  @Test
  public void testStartingAndFinishing() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSession();
    CidrDebuggingFixture.waitForEvent(debuggerStates, STOPPED);
    assertTrue(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler()));
  }

  @Test
  public void testExceptionsOnAsyncCommand() throws Exception {
    // Set a breakpoint and hit it before posting the commands.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    {
      final ExecutionException throwable = new ExecutionException("Execution error");
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, false);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final DebuggerCommandException throwable = new DebuggerCommandException("debugger command error");
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, false);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final RuntimeException throwable = new RuntimeException("runtime error");
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, true);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final ProcessCanceledException throwable = new ProcessCanceledException();
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, false);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final NullPointerException throwable = new NullPointerException();
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, true);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    getSession().resume();
  }

  @NotNull
  private static <T extends Throwable> ThrowableConsumer<DebuggerDriver, T> createThrowingCommand(T throwable) {
    return debugger -> {
      throw throwable;
    };
  }

  private Throwable catchErrorFromAsyncCommand(@NotNull CidrDebugProcess.VoidDebuggerCommand command, boolean expectLogged) throws Exception {
    final List<Throwable> loggedErrors = new ArrayList<>();
    Throwable error = withLoggedErrorsRecorded(() -> {
      final CidrDebugProcess process = (CidrDebugProcess)getSession().getDebugProcess();

      ExecutionResult<Void> result = ExecutionResult.fromCompletableFuture(process.postCommand(command));
      try {
        try {
          result.get(25, TimeUnit.SECONDS);
          return null;
        }
        catch (ExecutionException e) {
          return e.getCause();
        }
        catch (ProcessCanceledException e) {
          return e;
        }
      }
      finally {
        // Block until a follow-up command has been processed.
        process.postCommand(__ -> null).get(25, TimeUnit.SECONDS);
      }
    }, loggedErrors);

    try {
      if (expectLogged) {
        assertContainsElements(loggedErrors, error);
      }
      else {
        assertDoesntContain(loggedErrors, error);
      }
      return error;
    }
    catch (AssertionError assertionError) {
      assertionError.addSuppressed(error);
      throw assertionError;
    }
  }

  protected static <T> T withLoggedErrorsRecorded(@NotNull ThrowableComputable<T, Exception> operation, @NotNull List<Throwable> loggedErrors)
    throws Exception {
    AtomicReference<T> resultRef = new AtomicReference<>();

    final List<Throwable> synchronizedLoggedErrors = Collections.synchronizedList(loggedErrors);
    final var loggedErrorProcessor = new LoggedErrorProcessor() {
      @NotNull
      @Override
      public Set<Action> processError(@NotNull String category, @NotNull String message, String @NotNull [] details, Throwable t) {
        synchronizedLoggedErrors.add(t);
        return Action.NONE;
      }
    };

    LoggedErrorProcessor.executeWith(loggedErrorProcessor, () -> {
      resultRef.set(operation.compute());
    });

    return resultRef.get();
  }

  @Test
  public void testPassingEnvVars() throws Exception {
    assumeDebugger().supportsTargetInputOutput();

    myDebuggingFixture.startDebugSession(runConfiguration -> {
      runConfiguration.getEnvs().put("TEST_ENV_VAR", "Foo");
    });
    CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler());

    final String output = myDebuggingFixture.getConsoleText();
    assertMatches(output, ".*TEST_ENV_VAR=Foo.*", Pattern.DOTALL);
  }

  @Test
  public void testPassingCommandLineArguments() throws Exception {
    assumeDebugger().supportsTargetInputOutput();

    myDebuggingFixture.startDebugSession(runConfiguration -> {
      runConfiguration.setProgramParameters("$SOME_VAR $PATH %PATH%  foo\\ bar\\\\baz");

    });
    CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler());

    final String regexp;
    if (PlatformUtils.isAppCode()) {
      regexp = ".*1: printArgs\\n2: .*?:/usr/sbin:.*?\\n3: %PATH%\\n4: foo bar\\\\baz\\n.*";
    }
    else {
      regexp = ".*1: printArgs\\n2: \\$SOME_VAR\\n3: \\$PATH\\n4: %PATH%\\n5: foo bar\\\\baz\\n.*";
    }
    final String output = myDebuggingFixture.getConsoleText();
    assertMatches(output, regexp, Pattern.DOTALL);
  }

  @Test
  public void testInputRedirection() throws Exception {
    assumeDebugger().supportsTargetInputOutput();
    final Path tempDir = getHostMachine().createTempDirectory("cidr", "test");
    File output = FileUtil.createTempFile(tempDir.toFile(),"out", null);

    String outputEnvPath =
      getEnvironment().toEnvPath(output.getAbsolutePath());

    final String inputFilePath = myProjectMarkup.FILE_MAIN.getPath();

    myDebuggingFixture.startDebugSession(runConfiguration -> {
      if (runConfiguration instanceof RunConfigurationWithInputRedirectionSupport) {
        ((RunConfigurationWithInputRedirectionSupport)runConfiguration).setInput(inputFilePath);
      }
      runConfiguration.setProgramParameters(outputEnvPath);
    });
    CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler());

    String rawInput = PlatformTestUtil.loadFileText(inputFilePath);
    String fileOutput = PlatformTestUtil.loadFileText(output.getAbsolutePath());

    assertEquals(rawInput, fileOutput);
  }

  @Test
  public void testPausingAndResuming() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("loop");
    assertTrue(((XDebugSessionImpl)getSession()).isPauseActionSupported());

    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(debuggerStates, CidrDebuggingFixture.DebuggerState.RESUMED);
    assertFalse(getSession().isPaused());
    getSession().pause();
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(debuggerStates, CidrDebuggingFixture.DebuggerState.RESUMED);
    assertFalse(getSession().isPaused());

    // Assert that there were no other events enqueued.
    CidrDebuggingFixture.assertNoMoreEvents(debuggerStates);
  }

  @Test
  public void testSwitchThreadOnPause() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("loop");
    assertTrue(((XDebugSessionImpl)getSession()).isPauseActionSupported());

    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    final String mainThreadName = getSession().getSuspendContext().getActiveExecutionStack().getDisplayName();
    // Remove the breakpoint, resume and pause again.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    getSession().resume();
    CidrDebuggingFixture.waitForEvent(debuggerStates, CidrDebuggingFixture.DebuggerState.RESUMED);
    assertFalse(getSession().isPaused());
    getSession().pause();
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    // Assert that there were no other events enqueued.
    CidrDebuggingFixture.assertNoMoreEvents(debuggerStates);

    final String pausedThreadName = getSession().getSuspendContext().getActiveExecutionStack().getDisplayName();
    assertEquals(mainThreadName, pausedThreadName);
  }

  @Test
  public void testSuspendOnException() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("exception_in_extensionless_header");
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    XSuspendContext suspendContext = getSession().getSuspendContext();
    assertNotNull(suspendContext);
    assertNotNull(suspendContext.getActiveExecutionStack());
  }

  @Test
  public void testSettingBreakpointsBeforeStarting() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
  }

  @Test
  public void testSettingBreakpointsWhileRunning() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("loop");
    // Set a breakpoint while the debugger is running and waiting for the pause event.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    waitForSwing();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    CidrDebuggingFixture.assertNoMoreEvents(debuggerStates);
  }

  @Test
  public void testRemovingBreakpoint() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FUNC_BEGINNING);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_ENDING);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = startDebugSessionAndWaitForPause("func");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    // Remove the breakpoint at the beginning of func and check that the debugger stops at the last breakpoint,
    // so the removed breakpoint is not hit.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FUNC_BEGINNING);
    getSession().resume();

    CidrDebuggingFixture.waitForEvent(debuggerStates, CidrDebuggingFixture.DebuggerState.RESUMED);
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    waitForSwing();
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_ENDING);
    CidrDebuggingFixture.assertNoMoreEvents(debuggerStates);
  }

  @Test
  public void testBreakpointOnEmptyLine() throws Exception {
    // Set a breakpoint at an empty line and assert that the debugger stopped at the next line.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_EMPTY);
    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
  }

  @Test
  public void testBreakpointInAsmCode() throws Exception {
    assumeSystem().isNotMac();
    assumeArchitecture().isX86orX64();
    VirtualFile asmFile = isMSVCRuntime() ? myProjectMarkup.FILE_ASM_MASM : myProjectMarkup.FILE_ASM;
    int asmLine = isMSVCRuntime() ? myProjectMarkup.LINE_ASM_MASM_PRINT_HELLO_AFTER_PROLOGUE : myProjectMarkup.LINE_ASM_PRINT_HELLO_AFTER_PROLOGUE;
    XDebuggerAssertions.toggleBreakpoint(getProject(), asmFile, asmLine);
    startDebugSessionAndWaitForPause("asmPrintHello");

    XDebuggerAssertions.assertCurrentPosition(getSession(), asmFile, asmLine);
  }

}

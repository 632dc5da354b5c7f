/*
 * Integration tests that drive a live native debugger backend, GDB or LLDB as chosen by the
 * DebuggerDriverKind given to the constructor, against a fixture project whose files and line
 * numbers come from myProjectMarkup. Most tests follow one pattern: toggle breakpoints, then start
 * or attach a session through myDebuggingFixture, which hands back a BlockingQueue of
 * DebuggerState events. They then issue session actions such as resume, pause or step, and consume
 * the expected RESUMED, PAUSED or STOPPED events in order before asserting positions, frames,
 * variables or console text. Private helpers cover setting hit counts, reading registers, loading
 * disassembly positions and checking that execution is back in main. JUnit assumptions skip tests
 * that the backend, host OS, runtime or architecture cannot support. Register and step-filter
 * settings are restored in finally blocks, and the library-frame setting through
 * disposeOnTearDown.
 */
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
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.execution.process.UnixProcessManager;
import com.intellij.icons.AllIcons;
import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Version;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.registry.RegistryValue;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerTestUtil.XTestStackFrameContainer;
import com.intellij.xdebugger.XDebuggerTestUtil;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.EvaluationMode;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XNamedValue;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.impl.breakpoints.CustomizedBreakpointPresentation;
import com.intellij.xdebugger.impl.breakpoints.XExpressionImpl;
import com.intellij.xdebugger.impl.settings.XDebuggerSettingManagerImpl;
import com.jetbrains.cidr.assumptions.SystemAssumption;
import com.jetbrains.cidr.execution.CidrDebuggerBundle;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrBreakpointHitCountMode;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType;
import com.jetbrains.cidr.execution.debugger.breakpoints.CidrLineBreakpointType;
import com.jetbrains.cidr.execution.debugger.memory.CidrMemoryDoc;
import com.jetbrains.cidr.execution.debugger.remote.CidrRemoteDebugParameters;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import javax.swing.Icon;
import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.Nullable;
import org.junit.Assume;

import static com.intellij.xdebugger.XDebuggerAssertions.assertCurrentPosition;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariableValueMatches;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariablesContain;
import static com.intellij.xdebugger.XDebuggerAssertions.assertVariablesDontContain;
import static com.intellij.xdebugger.XDebuggerAssertions.collectChildren;
import static com.intellij.xdebugger.XDebuggerAssertions.collectFramesWithError;
import static com.intellij.xdebugger.XDebuggerAssertions.collectFramesWithSelected;
import static com.intellij.xdebugger.XDebuggerAssertions.toggleBreakpoint;
import static com.jetbrains.cidr.assumptions.SystemAssumption.assumeLocalSystem;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.PAUSED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.RESUMED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.DebuggerState.STOPPED;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertFramePresentationMatches;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertNoMoreEvents;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.assertVarCollectingError;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitFor;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture.waitForEvent;
import static com.jetbrains.cidr.execution.debugger.CidrDebuggingUtilKt.waitForSessionToRun;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

/**
 * Generic over the project, execution and debugging fixtures, so a subclass can bind one concrete
 * toolchain and backend. The fields myDebuggingFixture, myProjectMarkup, myBackend and
 * myTestDataFixture are not declared here, so they come from the superclass hierarchy.
 */
public abstract class CidrDebuggingGeneralTestCase<PROJECT_FIXTURE extends CidrProjectFixture, EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>, DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>> extends
          CidrDebuggingWithDebugProjectTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE> {
  /**
   * The superclass takes the backend first and the target name second, so the order is swapped
   * when the arguments are passed on.
   */
  public CidrDebuggingGeneralTestCase(String targetName, DebuggerDriverKind backend, String fixtureProjectFileRelativePath) {
    super(backend, targetName, fixtureProjectFileRelativePath);
  }

  /**
   * super.setUp() has to finish first so the project exists; waitForResolve() then blocks until
   * resolving is done, before any test body toggles breakpoints on resolved lines.
   */
  @Override
  protected void setUp() throws Exception {
    super.setUp();
    waitForResolve();
  }

  /**
   * Uses the superclass data fixture and only turns on symlinked project creation before returning
   * it.
   */
  @Override
  @NotNull
  protected CidrTestDataFixture createTestDataFixture() {
    final CidrTestDataFixture testDataFixture = super.createTestDataFixture();
    testDataFixture.enableSymlinkedProjectCreation();
    return testDataFixture;
  }

  /**
   * Runs the default target with no breakpoints. The session has to reach STOPPED, and waitFor
   * must return true, which means the debuggee's process handler finished within the default wait.
   */
  @Test
  public void testStartingAndFinishing() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSession();
    CidrDebuggingFixture.waitForEvent(debuggerStates, STOPPED);
    assertTrue(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler()));
  }

  /**
   * Checks which exception types, when thrown from a command posted to the debug process, also end
   * up in the IDE log. The breakpoint makes sure the target is paused while the commands run.
   * ExecutionException, DebuggerCommandException and ProcessCanceledException are expected to
   * reach the caller only. RuntimeException and NullPointerException are expected to be logged as
   * well. Each case compares toString(), so type and message must match but the instance may
   * differ.
   */
  @Test
  public void testExceptionsOnAsyncCommand() throws Exception {
    // Set a breakpoint and hit it before posting the commands.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    {
      final ExecutionException throwable = new ExecutionException("Execution error");
      // The expectLogged flag is false here: an ExecutionException from a command must be handed
      // back to the caller and not logged.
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
      // An unchecked RuntimeException is the case where the error must also show up in the
      // recorded log.
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, true);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final ProcessCanceledException throwable = new ProcessCanceledException();
      // ProcessCanceledException is not unwrapped from an ExecutionException;
      // catchErrorFromAsyncCommand catches it directly and returns it.
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, false);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    {
      final NullPointerException throwable = new NullPointerException();
      final Throwable loggedError = catchErrorFromAsyncCommand(createThrowingCommand(throwable)::consume, true);
      assertEquals(throwable.toString(), loggedError.toString());
    }

    // Lets the paused target continue so the session can end normally after the checks.
    getSession().resume();
  }

  @NotNull
  private static <T extends Throwable> ThrowableConsumer<DebuggerDriver, T> createThrowingCommand(T throwable) {
    return debugger -> {
      throw throwable;
    };
  }

  /**
   * Posts the command, waits up to 25 seconds for it, and returns what it failed with (null if it
   * completed). It then asserts that this error was, or was not, among the errors logged
   * meanwhile, depending on expectLogged. If that assertion fails, the command's own error is
   * attached as a suppressed exception so the failure report shows both.
   */
  private Throwable catchErrorFromAsyncCommand(@NotNull CidrDebugProcess.VoidDebuggerCommand command, boolean expectLogged) throws Exception {
    final List<Throwable> loggedErrors = new ArrayList<>();
    Throwable error = withLoggedErrorsRecorded(() -> {
      final CidrDebugProcess process = (CidrDebugProcess)getSession().getDebugProcess();

      // postCommand yields a CompletableFuture; ExecutionResult wraps it so get() reports a failed
      // command as the ExecutionException caught below.
      ExecutionResult<Void> result = ExecutionResult.fromCompletableFuture(process.postCommand(command));
      // The finally block below posts a no-op command and waits for it. This keeps the
      // logged-error recorder installed until the command queue has moved past the failing
      // command, so logging triggered by that failure is not missed.
      try {
        try {
          result.get(25, TimeUnit.SECONDS);
          // A command that completes normally gives null; with expectLogged the membership checks
          // would then be made against null.
          return null;
        }
        catch (ExecutionException e) {
          // The command's own exception is the cause, so unwrapping it lets the caller compare it
          // with what it threw.
          return e.getCause();
        }
        catch (ProcessCanceledException e) {
          // ProcessCanceledException arrives unwrapped, so it is returned as it is.
          return e;
        }
      }
      finally {
        // Block until a follow-up command has been processed.
        process.postCommand(__ -> null).get(25, TimeUnit.SECONDS);
      }
    }, loggedErrors);

    // Membership is checked by equality against the recorded throwables, so the logged instance
    // must be the returned one for assertContainsElements to pass.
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
      // Keeps the actual error visible in the failure report, because the assertion message alone
      // would only list the recorded errors.
      assertionError.addSuppressed(error);
      throw assertionError;
    }
  }

  /**
   * Runs the operation with a temporary LoggedErrorProcessor that adds every logged throwable to
   * loggedErrors and returns the operation's result. Action.NONE asks the processor to take none
   * of its default actions for these errors, so logged errors are recorded and do not fail the
   * test. The processor is active only inside executeWith.
   */
  protected static <T> T withLoggedErrorsRecorded(@NotNull ThrowableComputable<T, Exception> operation, @NotNull List<Throwable> loggedErrors)
    throws Exception {
    // The result is computed inside a lambda passed to executeWith, which returns nothing, so a
    // holder carries it out.
    AtomicReference<T> resultRef = new AtomicReference<>();

    // The list is wrapped because errors can be logged from debugger threads while the test thread
    // waits. The wrapper writes through to the caller's list, so the caller sees every recorded
    // entry.
    final List<Throwable> synchronizedLoggedErrors = Collections.synchronizedList(loggedErrors);
    final var loggedErrorProcessor = new LoggedErrorProcessor() {
      @NotNull
      @Override
      public Set<Action> processError(@NotNull String category, @NotNull String message, String @NotNull [] details, Throwable t) {
        // The throwable may be null when an error is logged without one; it is still added, so the
        // list can hold null entries.
        synchronizedLoggedErrors.add(t);
        return Action.NONE;
      }
    };

    LoggedErrorProcessor.executeWith(loggedErrorProcessor, () -> {
      resultRef.set(operation.compute());
    });

    return resultRef.get();
  }

  /**
   * The run configuration gets TEST_ENV_VAR=Foo before launch. After the target exits, its console
   * output must contain that assignment, which the program apparently prints. DOTALL lets .* span
   * the other lines of output.
   */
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

  /**
   * Checks how program parameters are split and expanded. In the general branch nothing is
   * expanded: $SOME_VAR, $PATH and %PATH% arrive literally, the double space collapses, "foo\ bar"
   * becomes one argument "foo bar", and a doubled backslash arrives as one. So five numbered lines
   * follow "1: printArgs".
   */
  @Test
  public void testPassingCommandLineArguments() throws Exception {
    assumeDebugger().supportsTargetInputOutput();

    myDebuggingFixture.startDebugSession(runConfiguration -> {
      // The Java literal is the raw text $SOME_VAR $PATH %PATH%  foo\ bar\\baz, with one escaped
      // space and one escaped backslash.
      runConfiguration.setProgramParameters("$SOME_VAR $PATH %PATH%  foo\\ bar\\\\baz");

    });
    CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler());

    final String regexp;
    // Under isAppCode() the arguments are shell-expanded: the unset $SOME_VAR vanishes and $PATH
    // expands to a value containing :/usr/sbin:, so one argument fewer is printed.
    if (PlatformUtils.isAppCode()) {
      regexp = ".*1: printArgs\\n2: .*?:/usr/sbin:.*?\\n3: %PATH%\\n4: foo bar\\\\baz\\n.*";
    }
    else {
      // In regex form, "foo bar\\\\baz" matches the literal text foo bar\baz, the single backslash
      // left after unescaping.
      regexp = ".*1: printArgs\\n2: \\$SOME_VAR\\n3: \\$PATH\\n4: %PATH%\\n5: foo bar\\\\baz\\n.*";
    }
    final String output = myDebuggingFixture.getConsoleText();
    assertMatches(output, regexp, Pattern.DOTALL);
  }

  /**
   * The target gets an output file path as its only parameter and its standard input redirected
   * from the main source file. The test passes only if the output file ends up byte-for-byte equal
   * to that source file.
   */
  @Test
  public void testInputRedirection() throws Exception {
    assumeDebugger().supportsTargetInputOutput();
    final Path tempDir = getHostMachine().createTempDirectory("cidr", "test");
    // The output file is made on the host, in a fresh temp directory from the host machine
    // abstraction.
    File output = FileUtil.createTempFile(tempDir.toFile(),"out", null);

    // The host path is converted to the form the target environment expects, since the program
    // opens it from inside that environment.
    String outputEnvPath =
      getEnvironment().toEnvPath(output.getAbsolutePath());

    final String inputFilePath = myProjectMarkup.FILE_MAIN.getPath();

    myDebuggingFixture.startDebugSession(runConfiguration -> {
      // Only configurations that support redirection get the input file. Others launch with
      // nothing redirected, and the final comparison then decides the outcome.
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

  /**
   * The first PAUSED comes from the breakpoint at the start of main; the second comes from an
   * explicit pause() while the loop runs. Every state change is consumed in order, and
   * assertNoMoreEvents proves no extra pause or resume was queued.
   */
  @Test
  public void testPausingAndResuming() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("loop");
    // Pause must be offered before the test relies on it.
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

  /**
   * Records the name of the active thread at the loop breakpoint, removes that breakpoint by
   * toggling it again, resumes, and pauses by hand. The thread made active by the manual pause
   * must be the same one, so pausing does not switch to some other thread.
   */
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

  /**
   * No breakpoints are set; the target's own exception is expected to suspend the session and give
   * it an active execution stack.
   */
  @Test
  public void testSuspendOnException() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("exception_in_extensionless_header");
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    assertTrue(getSession().isPaused());
    XSuspendContext suspendContext = getSession().getSuspendContext();
    assertNotNull(suspendContext);
    assertNotNull(suspendContext.getActiveExecutionStack());
  }

  /**
   * A breakpoint added before launch must be installed and hit at the start of main.
   */
  @Test
  public void testSettingBreakpointsBeforeStarting() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
  }

  /**
   * The breakpoint is toggled after startDebugSessionWithListener returns, so it is added while
   * the target is already running.
   */
  @Test
  public void testSettingBreakpointsWhileRunning() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> debuggerStates = myDebuggingFixture.startDebugSessionWithListener("loop");
    // Set a breakpoint while the debugger is running and waiting for the pause event.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    CidrDebuggingFixture.waitForEvent(debuggerStates, PAUSED);
    // waitForSwing lets position updates queued on the UI thread finish before the current
    // position is checked.
    waitForSwing();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_LOOP);
    CidrDebuggingFixture.assertNoMoreEvents(debuggerStates);
  }

  /**
   * Three breakpoints are set, the first stop is at the start of main, and then the one at the
   * start of func is toggled off. The next stop must be at the end of main, which proves the
   * removed breakpoint was uninstalled from the running debugger.
   */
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

  /**
   * The breakpoint sits on an empty line; the debugger is expected to move it to the next
   * executable line, the start of main.
   */
  @Test
  public void testBreakpointOnEmptyLine() throws Exception {
    // Set a breakpoint at an empty line and assert that the debugger stopped at the next line.
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_EMPTY);
    startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
  }

  /**
   * Skipped on macOS and on non-x86 architectures. MSVC-runtime builds use the MASM assembly file
   * and its line; others use the other assembly file.
   */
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

  /**
   * The first breakpoint is on a line with no code before main, the second at the start of main.
   * The stop must be at main, and the first breakpoint must be flagged as having no executable
   * code.
   */
  @Test
  public void testBreakpointBeforeAllCode() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_BEFORE_MAIN_CODE);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    startDebugSessionAndWaitForPause();
    // Breakpoints outside functions are handled differently by older GDB and by LLDB on Windows
    final var driver = getDebugProcess().getDriverInTests();
    //noinspection IfCanBeAssert
    if (driver instanceof GDBDriver gdbDriver) {
      // Only GDB 16 and newer are checked. Older versions accept a breakpoint outside functions,
      // which would break the validity assertion below.
      final Version gdbVersion = gdbDriver.getGdbVersion();
      Assume.assumeTrue("GDB older than 16.1 allows adding breakpoints outside functions",
                        gdbVersion.major >= 16);
    }
    else if (driver instanceof LLDBDriver) {
      Assume.assumeFalse(isWindowsHost());
    }

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);

    // The two false flags and the message describe the expected state of the line without code, as
    // XDebuggerAssertions interprets them.
    XDebuggerAssertions.assertBreakpointValidity(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_BEFORE_MAIN_CODE, false, false,
                                                 "The breakpoint will not currently be hit. No executable code is associated with this line.",
                                                 CidrLineBreakpointType.class);
  }

  /**
   * The breakpoint is in the shared-library file. It must be hit and end up with no error message.
   */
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
    // The condition argc is nonzero for a normally started program, so the breakpoint is expected
    // to stop on its first hit.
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

  /**
   * The invalid condition goes on the given line and a plain breakpoint on the start of main. The
   * first stop must be main. After resuming, the GDB path goes straight to STOPPED, so the broken
   * condition causes no pause. On LLDB one more pause is consumed and resumed first.
   */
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
    // The breakpoint's condition is expected to fail evaluation at this line, as the error-message
    // check at the end shows; the debugger still stops there.
    var breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN,
                                                          myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);
    assertNotNull(breakpoint);
    breakpoint.setCondition("s == 3");

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("breakpoint_with_string_condition");
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                              myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);

    // In this combination the condition failure gives a second stop at the same line, which must
    // be consumed before the presentation is read.
    if (isMSVCRuntime() && myBackend == DebuggerDriverKind.LLDB) {
      // With the MSVC runtime LLDB stops at the same place once more after the condition fails
      getSession().resume();
      waitForEvent(state, DebuggerState.RESUMED);
      waitForEvent(state, PAUSED);
      XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                                myProjectMarkup.LINE_BREAKPOINT_WITH_STRING_CONDITION);
    }

    // The presentation may be null when the session has no custom state for the breakpoint. That
    // case gives a null message, which fails the next assertion.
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

    // The breakpoint is added straight through the driver, so it bypasses the IDE breakpoint
    // model. The driver's checked exception is wrapped into ExecutionException, the type a command
    // may throw. XDebuggerTestUtil.waitFor takes its timeout in milliseconds here.
    XDebuggerTestUtil.waitFor(getDebugProcess().postCommand(
      driver -> {
        try {
          driver.addBreakpoint(myProjectMarkup.FILE_MAIN.getPath(), myProjectMarkup.LINE_MAIN_ENDING);
        }
        catch (DebuggerCommandException e) {
          throw new ExecutionException("Cannot set a breakpoint", e);
        }
      }), 25_000);

    // The next pause must be at the end of main, which proves the driver-only breakpoint works
    // like a regular one.
    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForEvent(state, PAUSED);
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_ENDING);

    assertNoMoreEvents(state);
  }

  /**
   * A symbolic breakpoint is added by name after the first pause. The top frame must be the
   * sourceless function, with main and its source file right below it. frames.second is the
   * preselected frame, and it must be null: a line or symbolic stop in code without source does
   * not preselect a frame.
   */
  @Test
  public void testNoFrameIsPreselectedOnLineBreakpointInFunctionWithNoSource() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    var state = startDebugSessionAndWaitForPause();
    XDebuggerTestUtil.waitFor(getDebugProcess().postCommand(
      driver -> {
        // The symbol may or may not carry a leading underscore
        driver.addSymbolicBreakpoint("main_sourceless");
        // Both spellings are registered, so whichever the symbol table uses gets a breakpoint.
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

  /**
   * An any-exception breakpoint is inserted while paused. At the throw, the top frame has no
   * source, and the preselected frame must be the first main frame found searching down from index
   * 1. So exception stops select the nearest frame with source.
   */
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
    // If no frame matches, mainIdx ends equal to the list size, and the following assertion
    // reports the missing main frame.
    for (mainIdx = 1; mainIdx < frames.first.size(); ++mainIdx) {
      if (((CidrStackFrame)frames.first.get(mainIdx)).getFrame().getFunction().matches("main\\b.*")) {
        break;
      }
    }
    assertTrue("Can't find main() frame", mainIdx < frames.first.size());
    assertEquals(myProjectMarkup.FILE_MAIN, frames.first.get(mainIdx).getSourcePosition().getFile());
    assertSame(frames.first.get(mainIdx), frames.second);
  }

  /**
   * An Objective-C throw breakpoint gives two stops. The first is at the thrown-exception line,
   * the second at the uncaught line further on. On each stop the top frame is objc_exception_throw
   * without source, and the preselected frame is the one in ns_exception_breakpoints.
   */
  @Test
  public void testExceptionBreakpointWhenOCExceptionThrown() throws Exception {
    Assume.assumeTrue("OC debugging", myDebuggingFixture.isOCDebuggingSupported());

    // As these tests use it, the first Properties argument makes the breakpoint stop on throw and
    // the second on catch; null leaves that side off.
    XDebuggerAssertions.insertBreakpoint(getProject(), new CidrExceptionBreakpointType.Properties(
                                           CidrExceptionBreakpointType.Properties.Type.OBJC_EXCEPTION, null),
                                         CidrExceptionBreakpointType.class);
    var state = startDebugSessionAndWaitForPause("ns_exception_breakpoints");

    // Each frame on an exception stop must show a node with this name and this value among its
    // variables.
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

  /**
   * Like the Objective-C version, but for any exception in C++. The throw helper in the top frame
   * is _CxxThrowException with the MSVC runtime and a name ending in cxa_throw otherwise.
   */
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

  /**
   * Catch-only breakpoint: the single expected stop is in a function ending in cxa_begin_catch,
   * while the test function's frame sits at the caught line.
   */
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

  /**
   * Same check for C++; skipped where the fixture reports that catch breakpoints are unsupported.
   */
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

  /**
   * With both throw and catch enabled, three stops are expected in order: throw at the thrown
   * line, catch at the caught line, and a second throw at the uncaught line.
   */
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

  /**
   * No exception breakpoint is set; the uncaught Objective-C exception ends in a signal whose top
   * frame is a pthread_kill variant. The error node is "Signal" and has no value. The line-order
   * checks guard the markup: the uncaught line must come after the thrown and caught lines.
   */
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

  /**
   * Without an exception breakpoint the uncaught throw stops the target through a signal, or on a
   * Windows host through an exception. The test function's frame must be at the uncaught line and
   * preselected.
   */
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

    // The top frame is not always the signal-raising function, so a frame matching one of the
    // usual names is looked for first. The top frame is the fallback, and the pattern check then
    // decides.
    if (!isWindowsHost()) {
      final String signalRaiseFrameNamePattern = ".*(?:pthread_kill|raise|gsignal).*"; // N.B.: "(?:...)" - non-capturing group
      XStackFrame signalRaiseFrame = myDebuggingFixture.findFrameMatching(frames.first, signalRaiseFrameNamePattern, false);

      if (signalRaiseFrame == null) signalRaiseFrame = frames.first.get(0);

      assertFrameOnSignal(signalRaiseFrame, signalRaiseFrameNamePattern, null, 0, errorNodeName, null);
    }

    // This combination stops checking after the signal frame.
    if (myBackend == DebuggerDriverKind.GDB && isMacHost()) return;

    assertFrameOnSignal(cpp_breakpoints_frame(frames), "cpp_exception_breakpoints", myProjectMarkup.FILE_MAIN,
                        myProjectMarkup.LINE_CPP_EXCEPTION_UNCAUGHT, errorNodeName, null, "someVar");
    assertSame(cpp_breakpoints_frame(frames), frames.second);
  }

  /**
   * The exception breakpoint is inserted only after the session has resumed into the loop. It must
   * take effect without another stop, and some frame of the following pause must be on the throw
   * line.
   */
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
      // createPosition may return null, so both positions are null-checked before file and line
      // are compared.
      return position != null && throwPosition != null &&
             position.getFile().equals(throwPosition.getFile()) && position.getLine() == throwPosition.getLine();
    });
    assertNotNull("No frame at throw position", found);
  }

  /**
   * The target raises a signal in raiseSignal, called from main. Both frames must show the signal
   * node along with their own locals. selectDriver takes the GDB value first and the LLDB value
   * second, so LLDB reports "Exception" off Linux.
   */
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

  /**
   * Checks one frame on a signal or exception stop. The function must match the pattern, which is
   * wrapped in a group and followed by .* so an alternation in the caller's pattern is anchored as
   * a whole. Flag 2 is Pattern.CASE_INSENSITIVE. With a null file the frame must have no source
   * position; otherwise it must be at that file and line. The variables must include the error
   * node plus each expected name, and the error node's value must equal errorNodeValue.
   */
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

    // A 200 ms wait that returns false shows the target is still alive, blocked on input.
    assertFalse(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler(), 200L));

    // This stream writes to the debuggee's standard input through the driver.
    OutputStream stream = getDebugProcess().getDriverInTests().getProcessInput();
    assertNotNull(stream);
    stream.write("test\n".getBytes(StandardCharsets.UTF_8));

    // After one line of input the target must still be running, since the loop goes back to
    // reading; only the explicit stop may end it.
    assertFalse(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler(), 200L));
    getSession().stop();
    assertTrue(CidrDebuggingFixture.waitFor(getDebugProcess().getProcessHandler()));
  }

  /**
   * The app is started outside the debugger and attached to by pid; ProcessInfo gets empty strings
   * for its other fields. The breakpoint is toggled off before resuming, so the loop runs freely.
   * Stopping then detaches instead of killing, and the final checks prove the app is still
   * running.
   */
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

  /**
   * Same as the attach test, but stop is called while paused at the breakpoint; detaching must
   * still leave the app running.
   */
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

  /**
   * Windows-only variant with an incrementally linked executable. The toolchain is switched after
   * the app is launched and before attaching. After the breakpoint is hit, stepping into the call
   * inside the loop must land in my_sleep with its MSVC-style signature.
   */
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

  /**
   * The breakpoint is toggled only after attaching, so it must be installed into a process that is
   * already running.
   */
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

  /**
   * While attached and paused, the target variable stop is set to 1 and the breakpoint is removed.
   * After resume the program leaves its loop and exits, and the session reaches STOPPED. The
   * console must show attach and detach lines in that order.
   */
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
    // launchRemoteApp returns the executable and the handler of the process serving it; the fixed
    // TCP endpoint below must match what that process listens on.
    Pair<File, OSProcessHandler> fileAndHandler = launchRemoteApp("r42");

    BlockingQueue<DebuggerState> state = myDebuggingFixture.createRemoteDebugSession(getProject(),
                                                                       new CidrRemoteDebugParameters("tcp:localhost:4242",
                                                                                                     fileAndHandler.first.getPath(), "/"));

    // With no breakpoints the remote target runs to completion, so the session goes straight to
    // STOPPED, and the serving process must exit too.
    waitForEvent(state, DebuggerState.STOPPED);
    myDebuggingFixture.assertConsoleTextEndsWith("Debugger connected to tcp:localhost:4242\nDebugger disconnected\n");

    assertTrue(CidrDebuggingFixture.waitFor(fileAndHandler.second));
  }

  /**
   * Connects to a remote loop target, stops at the loop breakpoint, then stops the session. The
   * console may show one of two transport messages followed by a blank line before "Debugger
   * disconnected"; the optional group allows either or neither.
   */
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

  /**
   * The top frame is checked twice: through getTopFrame(), which must point to the values
   * breakpoint, and through the full frame list. assertSame proves the list reuses the top frame
   * object instead of building a new one.
   */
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

  /**
   * The target recurses until more than a thousand frames exist. Every collected frame's index
   * must equal its position in the list, so frames fetched in later batches continue the numbering
   * with no gaps or duplicates.
   */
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

    // Makes frame collection throw. With the flag true the reported error text is "user
    // exception"; with false, after the step below, it is "Execution exception". The top frame
    // still resolves both times, while the rest of the list comes back empty.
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

  /**
   * With library frames hidden, the first collection returns every frame to be shown. Asking again
   * from an index equal to that count must return nothing, proving the filtered stack has no
   * hidden tail served on later requests.
   */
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
    // The start index equals the number of frames already collected.
    stack.computeStackFrames(framesFromZeroIndex.size(), container);
    List<XStackFrame> framesFromSizeIndex = container.waitFor(25000).first;

    assertEmpty(framesFromSizeIndex);
  }

  /**
   * With library filtering on, the frame chosen for selection must be null or the top frame, never
   * a frame deeper in the stack.
   */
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

  /**
   * Same two error modes as the frame-collection test, applied to variable collection of the top
   * frame. The flag set to true yields "user exception" and false yields "Execution exception".
   */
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

  /**
   * A plain step into a call with no source must not enter the callee; it lands on the next line
   * of main.
   */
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

  /**
   * Force step into does enter the sourceless callee and shows disassembly. A step out must then
   * return to main.
   */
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

  /**
   * Force steps into the sourceless callee at CALL_2 and sets a breakpoint on the current
   * disassembly address. Resuming then stops at CALL_3. Stepping over the call on CALL_3 is cut
   * short by that address breakpoint, so the top frame ends up inside my_sourceless1.
   */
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

  /**
   * Saves a disassembly address inside my_sourceless2, reached from CALL_1. It then force steps
   * into my_sourceless1 from CALL_2 and jumps the original thread back to the saved address, which
   * must put the top frame in my_sourceless2. After that the program must still run on to CALL_3,
   * with result_1 equal to "2".
   */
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

    // Kept from the first stop; its thread is what jumpToLine is later given.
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

    // A jump is reported as a resume followed by a pause, which the next two waits consume.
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

  /**
   * The first step out of func must land back in main at the call line plus offsetAfterStepOut().
   * The second step out leaves main; STOPPED is awaited only when
   * steppingWorksWellWithLibcDebugInfo() allows it.
   */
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
    // LLDB with the MSVC runtime stops in each sourceless frame on the way up, so seven step-outs
    // are needed instead of one.
    if (myBackend == DebuggerDriverKind.LLDB && isMSVCRuntime()) {
      stepOutCount = 7;
    }
    doTestSteppingOutSkippingSourcelessFrames("sourceless_recurse_indirect7", stepOutCount);
  }

  @Test
  public void testSteppingOutSkippingRecursiveSourcelessFrames() throws Exception {
    int stepOutCount = 1;
    // The direct recursion adds one more frame to leave in this combination, hence eight.
    if (myBackend == DebuggerDriverKind.LLDB && isMSVCRuntime()) {
      stepOutCount = 8;
    }

    doTestSteppingOutSkippingSourcelessFrames("sourceless_recurse_direct7", stepOutCount);
  }

  /**
   * Stops at the hello_from_sourceless breakpoint, then steps out stepOutCount times, each a
   * RESUMED then PAUSED pair. After that execution must be in main. A final step out is expected
   * to finish the program when steppingWorksWellWithLibcDebugInfo() allows.
   */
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

  /**
   * Steps over from the hello_from_sourceless line. If the top function is still
   * hello_from_sourceless, the stop must be on the next line, and one more step over is needed to
   * return. Either way execution must then be in main.
   */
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

  /**
   * Skipped on LLDB. Force stepping into the sourceless code must leave a sourceless top frame
   * with main right below it, and one step out must be enough to get back into main.
   */
  @Test
  public void testSteppingOutThroughSingleSourcelessFrame() throws Exception {
    assumeBackendKind().isNotLLDB();

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("sourceless_hello");

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_HELLO_FROM_SOURCELESS);

    getSession().forceStepInto();
    waitForEvent(state, RESUMED);
    waitForEvent(state, PAUSED);

    // Some builds stop once more inside hello_from_sourceless on the following line; another force
    // step is needed before the sourceless frame is reached.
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
    // The MSVC runtime uses a scripted scenario with its own program variants; every other runtime
    // uses the generic loop with seven recursion levels.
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

  /**
   * Verifies MSVC-runtime stepping by replaying a scenario file of stepping commands and expected
   * stacks through DSLDebuggerStacktraceVerifier. Library frames are shown, so the recorded stacks
   * include them. Skipped on aarch64, where step-out is not usable in this setup.
   */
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
    // The path depends on the architecture id and the scenario name: for id X and scenario S it is
    // stepping/msvc-X/debug-session/S.txt under the test data root.
    return myTestDataFixture.getTestDataFile(
      String.format("stepping/msvc-%s/debug-session/%s.txt", myDebuggingFixture.getArchitectureType().getId(), scenarioName));
  }

  private @NotNull DSLDebuggerCommands getDSLDebuggerCommands(BlockingQueue<DebuggerState> state) {
    // Maps each scenario command to a session action followed by the expected events: RESUMED and
    // PAUSED for steps, and RESUMED and STOPPED for end(), which steps out of main. stepOver here
    // passes true, unlike the generic tests, which pass false.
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
        // Returns the stack as function names joined by newlines, top frame first, in the form the
        // scenario files compare against.
        Pair<List<XStackFrame>, XStackFrame> frames = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25_000);
        return frames.first.stream().map(frame -> ((CidrStackFrame)frame).getFrame().getFunction()).collect(Collectors.joining("\n"));
      }
    };
  }

  /**
   * Force steps into the sourceless chain, then walks back up by stepping out, or over when
   * doStepOver is true. At each step the top frame must still be sourceless and named
   * sourceless_recurse. Finally it checks main_sourceless, then main, then program exit.
   */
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
    // The flag is true when the force step stayed inside hello_from_sourceless, which needs one
    // more force step and fewer step-overs per level later.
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
    // Steps per level: one step out, or with stepping over 3 when isGCC is true and 6 otherwise.
    // Example: steppedFrames 7 with stepping over and isGCC true gives 8 levels and an outer loop
    // for i = 7 down to 1. That is 21 steps if the bump to 4 below never happens.
    int steps = doStepOver ? (isGCC ? 3 : 6) : 1;
    for (int i = frames - 1; i > 0; --i) {
      for (int step = 0; step < steps; ++step) {
        Pair<List<XStackFrame>, XStackFrame> pair = XDebuggerAssertions.collectFramesWithSelected(getSession(), 25000);
        // Only when the stack is deeper than i+1 can the frame below the sourceless levels be
        // inspected.
        if (pair.first.size() > (i + 1)) {
          String variableFrameName = ((CidrStackFrame)pair.first.get(i + 1)).getFrame().getFunction();
          // On the first level's last step the frame at i+1 may not yet be main; that step is
          // skipped without stepping, and the loop moves on.
          if (i == (frames - 1) && (step == (steps - 1)) && (!variableFrameName.matches("^main\\b.*"))) {
            continue;
          }
          // For every level but the last, the frame at index i+1 must be main.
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

    // After the loop the top frame must be main_sourceless, still without source; one step out
    // then leads to main.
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

  /**
   * Stops at the line before the func call and jumps the current thread to the call line.
   * jumpToLine must report success, and the following pause must be on the target line. The
   * support check comes after the start because it asks the live debug process.
   */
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

  /**
   * The same completion checks run for top-level command names, once per backend; each expected
   * name must be among the suggestions, and extra suggestions are allowed.
   */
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

  /**
   * Only the first commandPrefixLength characters are completed. For example ("infer", 3)
   * completes "inf" and must offer both info and inferior, even though the full text would match
   * only one of them.
   */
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

  /**
   * Completes the word after a known command: "info pr" on GDB must list several info subcommands,
   * and "breakpoint l" on LLDB must offer list.
   */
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

  /**
   * Completes the whole text, so the prefix length is the text's length.
   */
  protected void doTestCompleteConsoleCommand(@NotNull String fullCommand, String @NotNull ... expectedCompletions) {
    doTestCompleteConsoleCommand(fullCommand, fullCommand.length(), expectedCompletions);
  }

  /**
   * Asks the debug process for completions of the first commandPrefixLength characters and checks
   * that they contain the expected ones. It repeats with one leading space, shifting the prefix
   * length by one. For example ("proc", 2) is also tried as (" proc", 3), and both must offer
   * process.
   */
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
    // selectDriver takes the GDB value first and the LLDB value second; each prompt ends with one
    // space.
    return selectDriver("(gdb) ", "(lldb) ");
  }

  /**
   * While paused, the debugger console shows the backend prompt; after resume, the prompt must
   * become empty. Skipped when the process has no debugger console.
   */
  @Test
  public void testConsolePromptHidingOnResume() throws Exception {
    toggleBreakpoint(getProject(), ((CidrDebugProjectMarkup)myProjectMarkup).FILE_MAIN,
                     ((CidrDebugProjectMarkup)myProjectMarkup).LINE_MAIN_BEGINNING);

    BlockingQueue<DebuggerState> state = startDebugSessionAndWaitForPause("loop");
    // Console output and prompt updates arrive asynchronously, so debugger and UI events are
    // flushed before reading the prompt.
    waitForDebuggerAndSwingEvents();
    CidrDebugProcess process = (CidrDebugProcess)getSession().getDebugProcess();
    assumeTrue("Debug console is not supported", process.getDebuggerConsole() != null);

    assertEquals(getExpectedPromptValue(), process.getDebuggerConsole().getPrompt());

    getSession().resume();
    waitForEvent(state, DebuggerState.RESUMED);
    waitForDebuggerAndSwingEvents();

    assertEquals("", process.getDebuggerConsole().getPrompt());
  }

  /**
   * The prompt must come back at each breakpoint stop and be cleared once the program has exited.
   */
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

  /**
   * Kills the debugger backend process itself, not the target, and expects the session to stop. A
   * notification must appear whose content mentions SIGKILL and holds a Restart link. The crash is
   * tested either while paused at a breakpoint or while the loop runs.
   */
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
    // The listener is subscribed before the kill so the notification cannot be missed. The
    // connection is tied to the test root disposable and is removed at teardown.
    getProject().getMessageBus().connect(getTestRootDisposable()).
      subscribe(Notifications.TOPIC, new Notifications() {
        @Override
        public void notify(@NotNull Notification notification) {
          String text = notification.getContent();
          // Only the crash notification completes the future; other notifications posted meanwhile
          // are ignored.
          if (text.contains("SIGKILL") && text.contains("<a href=\"Restart\">")) {
            notificationFuture.set(notification);
          }
        }
      });

    BaseProcessHandler<?> handler = getDebugProcess().getDriverInTests().getProcessHandler();
    // The pid is that of the backend process, taken from the driver's process handler.
    long pid = handler.getProcess().pid();
    // Kill the debugger process itself with SIGKILL
    UnixProcessManager.sendSignal((int)pid, 9);
    assertTrue("Expected debugger process to terminate due to SIGKILL", waitFor(handler));
    waitForDebuggerAndSwingEvents();
    waitForEvent(state, STOPPED);
    assertNotNull(waitFor(notificationFuture));
  }

  /**
   * After stepping out of the function that returns a struct pointer, only the top frame may show
   * the return-value node, identified by its bundle name; every deeper frame must lack it.
   */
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
    // The global show-registers setting is saved, forced on for this test, and restored in finally
    // even if an assertion fails.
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
      // Value formats are checked only for GDB and LLDB, where every register must read as
      // lowercase hex starting with 0x.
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
  
  /**
   * Sets the first listed register to 1 and then to 2, re-reading the registers after each write.
   * The hex patterns allow leading zeros, so 0x0000000000000001 matches the first check.
   */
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
      // The callback is released on success and on error, so this only proves the write finished
      // within 25 seconds; the re-read below proves the value changed.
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

  /**
   * Evaluating the first register's evaluation expression in the session must give no error
   * message.
   */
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
      XValue register = registers.get(0);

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

  /**
   * Unix only, and not on a local macOS host. Forked children are kept attached and the follow
   * side is chosen by followChild. The first stop must then be on the child or parent line. The
   * thread count is 2 on GDB and 1 on LLDB, per selectDriver's order.
   */
  private void doTestForkedProcess(boolean followChild) throws Exception {
    assumeSystem().isUnix();
    SystemAssumption.assumeLocalSystem().isNotMac();

    CidrDebuggerSettings.getInstance().setFollowChildOnFork(followChild);
    CidrDebuggerSettings.getInstance().setDetachOnFork(false);

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_FORK_PARENT);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_FORK_CHILD);

    startDebugSessionAndWaitForPause("fork_process");

    // Support for forked processes is known only once the process is running, so this assumption
    // comes after the start.
    Assume.assumeTrue(((CidrDebuggingFixture)myDebuggingFixture).getDebugProcess().supportsDebuggingForkedProcess());

    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN,
                                              followChild ? myProjectMarkup.LINE_MAIN_FORK_CHILD : myProjectMarkup.LINE_MAIN_FORK_PARENT);

    int threadsExpectedNumber = selectDriver(2, 1);
    assertSize(threadsExpectedNumber, XDebuggerAssertions.collectThreads(getSession()));
  }

  /**
   * The variable names of the top frame must appear in exactly this order, this first and the
   * locals from g back to b; unnamed values are dropped before comparing.
   */
  @Test
  public void testFrameVariablesOrder() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_FRAME_VARS_ORDER);
    waitForResolve();
    startDebugSessionAndWaitForPause("frame_vars_order");

    List<XValue> vars = collectVars(0);
    List<String> names = ContainerUtil.mapNotNull(vars, it -> it instanceof XNamedValue ? ((XNamedValue)it).getName() : null);
    assertEquals(List.of("this", "g", "f", "e", "d", "c", "b"), names);
  }

  /**
   * The top frame inside the class method must list this; the lookup is expected to fail the test
   * if it is missing.
   */
  @Test
  public void testMissingThisVariable() throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_CLASS1, myProjectMarkup.LINE_CLASS1_SET_VALUE);
    waitForResolve();
    startDebugSessionAndWaitForPause("class1");

    List<XValue> vars = collectVars(0);

    CidrDebuggingFixture.findVar(vars, "this");
  }

  /**
   * Registers a configurator extension, tied to the test root disposable, whose three hooks set
   * flags. Attaching to a running app and reaching the loop breakpoint must have called all three.
   */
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

  /**
   * A session attached to a running app must offer an alternative source handler, which provides
   * the disassembly view for execution positions.
   */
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

  /**
   * Turns on step filters through the registry, restoring the old value in finally. Two plain
   * step-into actions from the marked line must land on the next line and then the one after, so
   * filtered functions are stepped over.
   */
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

  /**
   * Force step into ignores step filters; from the marked line it must not simply land on the next
   * line.
   */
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
    // The expected module name is the executable's file name without its directory.
    String expectedProgramModule = Path.of(getTestExecutablePath()).getFileName().toString();

    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_BEGINNING);
    startDebugSessionAndWaitForPause();

    XExecutionStack thread = XDebuggerAssertions.getActiveThread(getSession());
    XStackFrame frame = thread.getTopFrame();

    // The top frame in main must report the program executable as its module.
    String module = ((CidrStackFrame)frame).getFrame().getModule();
    assertEquals("Wrong program frame module", expectedProgramModule, module);

  }

  @Test
  public void testBreakpointHitCountEqualTo() throws Exception {
    // Hit counts start at one and k from zero, so the third hit is k = 2.
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.EqualTo, 3, List.of("2"));
  }

  @Test
  public void testBreakpointHitCountGreaterThanOrEqualTo() throws Exception {
    // Stops on the 7th through 10th hits, k 6 to 9; the following STOPPED shows the loop ends
    // after k = 9.
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.GreaterThanOrEqualTo, 7, List.of("6", "7", "8", "9"));
  }

  @Test
  public void testBreakpointHitCountMultipleOf() throws Exception {
    // Hits 3, 6 and 9 match multiples of three, giving k 2, 5 and 8.
    doTestBreakpointHitCount(CidrBreakpointHitCountMode.MultipleOf, 3, List.of("2", "5", "8"));
  }

  /**
   * A multiple-of count of zero must never stop the target. The session runs straight to STOPPED
   * without failing, and queued UI work is flushed before teardown.
   */
  @Test
  public void testBreakpointHitCountMultipleOfZero() throws Exception {
    XLineBreakpoint breakpoint = XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_MAIN_INSIDE_FOR_LOOP);
    assertNotNull(breakpoint);

    setBreakpointHitProperty(breakpoint, CidrBreakpointHitCountMode.MultipleOf, 0);
    BlockingQueue<CidrDebuggingFixture.DebuggerState> stateQueue = ((CidrDebuggingFixture) myDebuggingFixture).startDebugSessionWithListener("forLoop");
    CidrDebuggingFixture.waitForEvent(stateQueue, STOPPED);
    
    XDebuggerTestUtil.waitForSwing();

  }

  /**
   * Checks k at the first stop. Each later resume must stop on the same line with the next
   * expected value. After the list is used up, one more resume must run to program exit, proving
   * no extra hits.
   */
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

  /**
   * Lets a test block until a register write finishes; the latch opens on success and on error
   * alike, and the error text is dropped.
   */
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
      // Returns false if neither callback fires within 25 seconds.
      return myLatch.await(25000, TimeUnit.MILLISECONDS);
    }
  }

  /**
   * Hit counting is combined with a condition. With k > 1 and a count of at least 3, the condition
   * holds at k = 2, 3, 4, so the third counted hit is k = 4. After the condition becomes k > 0 the
   * next stop is k = 5, and with k > 10000 the program runs to exit.
   */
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

  /**
   * From each of three breakpoints inside nested calls, the step action is repeated until the top
   * function changes. Stepping past the end of a callee must stop back in the caller on the calls
   * line instead of running past it. After the last call, the line after the calls is accepted as
   * well.
   */
  private void testStopSteppingOnFunctionFinish(@NotNull Consumer<XDebugSession> stepAction) throws Exception {
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL1);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL2);
    XDebuggerAssertions.toggleBreakpoint(getProject(), myProjectMarkup.FILE_MAIN, myProjectMarkup.LINE_NESTED_CALL3);

    final BlockingQueue<CidrDebuggingFixture.DebuggerState> state = myDebuggingFixture.startDebugSessionWithListener("nested_calls");
    waitForEvent(state, PAUSED);
    // Skipped on GDB older than 14.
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

  /**
   * A breakpoint added during a session on a line past all code must get the invalid-breakpoint
   * icon. The presentation appears asynchronously, so it is polled until it yields an icon.
   */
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

  /**
   * Repeats the step action, consuming RESUMED and PAUSED each time, until the top frame's
   * function name differs from the one at entry. The do-while makes at least one step. If the
   * function never changes, the loop does not end on its own.
   */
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

  /**
   * Turns on hit counting with the given mode and value. assertInstanceOf fails the test unless
   * the breakpoint carries line-breakpoint properties, and returns them typed.
   */
  private static void setBreakpointHitProperty(@NotNull XLineBreakpoint breakpoint, CidrBreakpointHitCountMode mode, int hitVale) {
    final CidrLineBreakpointType.Properties properties =
      assertInstanceOf(breakpoint.getProperties(), CidrLineBreakpointType.Properties.class);
    properties.setHitCountEnabled(true);
    properties.setHitCountMode(mode);
    properties.setHitCountValue(hitVale);
  }

  /**
   * Returns the children of the frame's registers node, so it fails the test when registers are
   * not shown.
   */
  private static @NotNull List<XValue> getRegisters(@NotNull CidrStackFrame frame) {
    //noinspection ConstantConditions
    return XDebuggerAssertions.collectChildren(getRegistersNode(frame));
  }

  private static @NotNull XValue getRegistersNode(@NotNull CidrStackFrame frame) {
    // The registers node is found among the frame's variables by its bundle name.
    final List<XValue> vars = XDebuggerAssertions.collectChildren(frame);
    final XValue var = CidrDebuggingFixture.findVar(vars, CidrDebuggerBundle.message("debug.registers.value"));
    assertNotNull(var);
    //noinspection ConstantConditions
    return var;
  }

  /**
   * Saves the current library-frames setting and registers its restore before changing it, so
   * teardown restores the value even if the test fails.
   */
  private void setShowLibraryStackFrames(boolean value) {
    boolean origValue = XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().isShowLibraryStackFrames();
    disposeOnTearDown(() -> XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().setShowLibraryStackFrames(origValue));
    XDebuggerSettingManagerImpl.getInstanceImpl().getDataViewSettings().setShowLibraryStackFrames(value);
  }

  private void checkIsInMainCppMain() throws IOException {
    // The current position must be in the main source file; the line is passed as -1.
    XDebuggerAssertions.assertCurrentPosition(getSession(), myProjectMarkup.FILE_MAIN, -1);
    String functionName = ((CidrStackFrame)getSession().getCurrentStackFrame()).getFrame().getFunction();
    // The word boundary after main accepts "main(int, char**)" but rejects "main_sourceless",
    // because no boundary falls between main and the underscore.
    assertMatches(functionName, "^main\\b.*");
  }
}

/*
 * Test fixture that drives a native debugger in two ways: through a full IDE debug session that is
 * launched, attached or connected via the execution fixture, and through a bare debugger driver
 * started directly. Session pause, resume and stop callbacks become DebuggerState values on a
 * blocking queue. Driver callbacks are wrapped into DriverEvent objects and queued after passing
 * an EventFilter. Tests block on these queues with the waitFor, waitForEvent and
 * assertNoMoreEvents helpers, which share fixed millisecond timeouts. Starting a new session or
 * driver first disposes the previous one, and tearDown destroys every process kept alive, releases
 * registered handlers and removes all breakpoints.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.OSProcessUtil;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessInfo;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.terminal.TerminalExecutionConsole;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Consumer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ReflectionUtil;
import com.intellij.util.ThrowableConvertor;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerTestUtil;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.impl.XDebugSessionImpl;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.CidrDebuggingFixtureMarker;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestCaseBase;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.jetbrains.cidr.execution.TimeoutAssertionFailedError;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerSourceFileHash;
import com.jetbrains.cidr.execution.debugger.backend.FileLocation;
import com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint;
import com.jetbrains.cidr.execution.debugger.backend.LLBreakpointLocation;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;
import com.jetbrains.cidr.execution.debugger.backend.LLValueData;
import com.jetbrains.cidr.execution.debugger.evaluation.CidrRegistersValue;
import com.jetbrains.cidr.execution.debugger.memory.Address;
import com.jetbrains.cidr.execution.debugger.remote.CidrRemoteDebugParameters;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.intellij.lang.annotations.JdkConstants;
import org.intellij.lang.annotations.Language;
import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

/**
 * Extends Assert so subclasses and tests can call assertion methods directly; the type parameter
 * fixes which execution fixture creates run configurations, starts runs and owns the project.
 */
public abstract class CidrDebuggingFixture<EXECUTION_FIXTURE extends CidrExecutionFixture<?>> extends Assert implements CidrDebuggingFixtureMarker {

  /**
   * Per-process log of every session state posted by the listener from createStateListener; it is
   * attached to the debug process so destroyProcess can empty it when the process goes away.
   */
  public static final Key<ArrayDeque<DebuggerState>> DEBUG_STATE_LOGS_KEY = Key.create("DEBUG_STATE_LOGS_KEY");

  /**
   * Matches a literal 0x followed by one or more hexadecimal digits, for example 0x7ffe10, with no
   * length limit.
   */
  @Language("RegExp")
  public static final String HEX_ADDRESS_PATTERN_STRING = "0x\\p{XDigit}+";

  /**
   * Default wait in milliseconds for queue, future, semaphore and process waits when no timeout is
   * given.
   */
  public static final int TIMEOUT = 25000;
  /**
   * Evaluation wait of 50000 ms, twice the default, used by evaluate.
   */
  public static final int EVAL_TIMEOUT = TIMEOUT + 25000;
  /**
   * One fifth of the default, that is 5000 ms.
   */
  public static final int OUTPUT_TIMEOUT = TIMEOUT / 5;
  /**
   * Window in milliseconds during which assertNoMoreEvents requires the queue to stay empty.
   */
  public static final int CHECK_NO_EVENT_DELAY = 200;
  /**
   * Absolute tolerance used when assertLLValue compares values whose type is float; EPSD plays the
   * same role for double.
   */
  public static final float EPSF = 0.001f;
  public static final double EPSD = 0.00001;

  /**
   * Chooses which driver class a started session must use, as checked by checkDriverClass, and
   * feeds isMSVCRuntime and isRemoteDebugSupported.
   */
  @NotNull
  protected final DebuggerDriverKind myDriverKind;
  protected EXECUTION_FIXTURE myExecutionFixture;
  /**
   * When true, starting a new session destroys the previous debug process; when false the old
   * process is parked in myAllProcesses until tearDown.
   */
  protected boolean myDestroyPreviousProcessOnStart = true;

  /**
   * Current session, its debug process and driver; doStartDebugSession replaces all three, and
   * disposeSession nulls only the process and driver.
   */
  protected XDebugSession mySession;
  protected CidrDebugProcess myDebugProcess;
  /**
   * Processes left running by disposeSession(false); tearDown destroys each of them and empties
   * the list.
   */
  private final List<CidrDebugProcess> myAllProcesses = new ArrayList<>();
  /**
   * Holds either the driver of the current session or the bare driver made by startDriver,
   * whichever was set last.
   */
  protected DebuggerDriver myDriver;
  protected DebuggerDriverConfiguration myDriverConfiguration;
  /**
   * Single dispatcher whose multicaster is handed to every driver built by createDriver, so
   * handlers added through addDriverHandler at any time receive events of that driver; they stay
   * registered until myDisposable is disposed.
   */
  protected final EventDispatcher<DebuggerDriver.Handler> myDriverHandlerEventDispatcher = EventDispatcher.create(DebuggerDriver.Handler.class);
  /**
   * Set only by startDriver and cleared by stopDebugDriver, so stopDebugDriver leaves a driver
   * that came from a session alone.
   */
  protected boolean isStarted;

  /**
   * Parent for session listeners from spyOnSessionEvents and for driver handlers; disposing it in
   * tearDown removes them all.
   */
  private final Disposable myDisposable = Disposer.newDisposable();
  /**
   * When non-null, replaces the name of each run configuration started through the settings-based
   * startDebugSession.
   */
  @Nullable
  protected String myTestName;


  protected CidrDebuggingFixture(@NotNull DebuggerDriverKind driverKind,
                                 @NotNull EXECUTION_FIXTURE fixture) {
    this(driverKind, fixture, null);
  }

  protected CidrDebuggingFixture(@NotNull DebuggerDriverKind driverKind,
                                 @NotNull EXECUTION_FIXTURE fixture,
                                 @Nullable String testName) {
    myDriverKind = driverKind;
    myExecutionFixture = fixture;
    myTestName = testName;
  }

  public void setDestroyPreviousProcessOnStart(boolean destroyPreviousProcessOnStart) {
    myDestroyPreviousProcessOnStart = destroyPreviousProcessOnStart;
  }

  /**
   * Returns a fresh default environment on every call; isRemoteDebugSupported asks it whether the
   * host machine is remote.
   */
  @NotNull
  public CidrToolEnvironment getEnvironment() {
    return new CidrToolEnvironment();
  }

  /**
   * Always throws here; a subclass must override it before remote debugging tests can run.
   */
  @NotNull
  public File getGdbserverExecutable() {
    throw new UnsupportedOperationException("Implement this method to enable remote debugging tests");
  }

  /**
   * Identity mapping by default; a subclass can override it to translate a host path into the path
   * the debugged application sees.
   */
  @NotNull
  public String toAppEnvPath(@NotNull String path) {
    return path;
  }

  /**
   * Builds the configuration for a bare driver or for local attach; the configurator, when given,
   * may adjust the command line of the debugger process.
   */
  @NotNull
  public abstract DebuggerDriverConfiguration createDriverConfiguration(@Nullable Function.Mono<GeneralCommandLine> lldbCommandLineConfigurator);

  @NotNull
  public abstract ArchitectureType getArchitectureType();

  public CidrDebugProcess getDebugProcess() {
    return myDebugProcess;
  }

  public XDebugSession getSession() {
    return mySession;
  }

  public DebuggerDriver getDriver() {
    return myDriver;
  }

  public DebuggerDriverConfiguration getDriverConfiguration() {
    return myDriverConfiguration;
  }

  /**
   * Nothing to prepare here: sessions and drivers are created only when a start method is called.
   */
  @Override
  public void setUp() {
  }

  /**
   * True only for LLDB on Windows; isExceptionCatchBreakpointsSupported returns the opposite.
   */
  public boolean isMSVCRuntime() {
    return SystemInfo.isWindows && myDriverKind == DebuggerDriverKind.LLDB;
  }

  public boolean isOCDebuggingSupported() {
    return true;
  }

  public boolean isExceptionCatchBreakpointsSupported() {
    return !isMSVCRuntime();
  }

  public boolean isTargetInputOutputSupported() {
    return true;
  }

  public boolean isTargetFinishNonZeroExitCodeSupported() {
    return true;
  }

  /**
   * Supported only off macOS, on a local host machine, and with the GDB driver; the macOS check
   * comes first, so no environment is created there.
   */
  public boolean isRemoteDebugSupported() {
    if (SystemInfo.isMac) return false;
    if (getEnvironment().getHostMachine().isRemote()) return false;
    return myDriverKind == DebuggerDriverKind.GDB;
  }

  public boolean isDisasmSupported() {
    return true;
  }

  /**
   * Reads the system property named cidr.test.disable followed by the driver kind name. The value
   * true skips every test; nonBasic runs only test methods annotated BasicDebuggerTest, looked up
   * by name with no parameters; any other value, or no property, runs the test.
   */
  public static boolean shouldRunTest(DebuggerDriverKind driverKind, String testName, Class testClass) {
    String property = System.getProperty("cidr.test.disable" + driverKind.getName());
    if ("true".equalsIgnoreCase(property)) return false;
    if ("nonBasic".equalsIgnoreCase(property)) {
      // A method that cannot be found counts as not basic, so under nonBasic the test is skipped.
      Method method = ReflectionUtil.getMethod(testClass, testName);
      return method != null && method.getAnnotation(BasicDebuggerTest.class) != null;
    }
    return true;
  }

  /**
   * Simplest entry: no program parameters and breakpoints active; every overload ends in the
   * settings-based variant further down.
   */
  public BlockingQueue<DebuggerState> startDebugSession(XDebugSessionListener... listeners) throws Exception {
    return startDebugSession(null, false, listeners);
  }

  public BlockingQueue<DebuggerState> startDebugSession(@Nullable String parameters, boolean muteBreakpoints, XDebugSessionListener... listeners) throws Exception {
    return startDebugSession(parameters, null, muteBreakpoints, listeners);
  }

  public BlockingQueue<DebuggerState> startDebugSession(@Nullable String parameters, XDebugSessionListener... listeners) throws Exception {
    return startDebugSession(parameters, null, false, listeners);
  }

  protected BlockingQueue<DebuggerState> startDebugSession(@Nullable String parameters,
                                          @Nullable Consumer<Pair<String, Key>> outputListener,
                                          boolean muteBreakpoints,
                                          XDebugSessionListener... listeners) throws Exception {
    // Wraps the parameters into a configurator so this path shares the configuration-building
    // overload.
    return startDebugSession(config -> config.setProgramParameters(parameters), outputListener, muteBreakpoints, listeners);
  }

  public BlockingQueue<DebuggerState> startDebugSession(@Nullable Consumer<CidrRunConfiguration> configurator,
                                          XDebugSessionListener... listeners) throws Exception {
    return startDebugSession(configurator, null, false, listeners);
  }

  public BlockingQueue<DebuggerState> startDebugSession(@Nullable Consumer<CidrRunConfiguration> configurator,
                                          @Nullable Consumer<Pair<String, Key>> outputListener,
                                          boolean muteBreakpoints,
                                          XDebugSessionListener... listeners) throws Exception {
    // Builds fresh run configuration settings of the execution fixture's configuration type,
    // applying the configurator, with no explicit execution target.
    return startDebugSession(
      myExecutionFixture.createRunConfiguration(myExecutionFixture.getConfigurationType(), configurator),
      null, outputListener, muteBreakpoints, listeners);
  }

  /**
   * Resolves to the overload with the muted-breakpoints flag, passing false and no extra
   * listeners.
   */
  public BlockingQueue<DebuggerState> startDebugSessionWithListener(@Nullable String parameters) throws Exception {
    return startDebugSession(parameters, false);
  }

  protected BlockingQueue<DebuggerState> startDebugSession(@NotNull RunnerAndConfigurationSettings settings,
                                                           @Nullable ExecutionTarget executionTarget,
                                          @Nullable Consumer<Pair<String, Key>> outputListener,
                                          boolean muteBreakpoints,
                                          XDebugSessionListener... listeners)
    throws Exception {
    // A null name leaves the settings name unchanged.
    final String testName = myTestName;
    if (testName != null) {
      settings.setName(myTestName);
    }
    // The starter receives the state listener from doStartDebugSession and appends it after the
    // caller's listeners; muteBreakpoints selects DEBUG_STARTER_MUTED_BREAKS instead of
    // DEBUG_STARTER.
    return doStartDebugSession(
      outputListener,
      listener -> myExecutionFixture
        .startRunDebug((CidrRunConfiguration)settings.getConfiguration(), executionTarget, true,
                       muteBreakpoints ? myExecutionFixture.DEBUG_STARTER_MUTED_BREAKS : myExecutionFixture.DEBUG_STARTER,
                       ArrayUtil.append(listeners, listener)),
      true
    );
  }

  /**
   * Shared start path for launch, attach and remote connect. Order matters: old sessions are
   * disposed before the new listener exists, settings are configured under a write action, the
   * starter creates the session, and only then are the debug process, state log and driver taken
   * from it. Returns the queue fed by the state listener.
   */
  @NotNull
  private BlockingQueue<DebuggerState> doStartDebugSession(@Nullable Consumer<Pair<String, Key>> outputListener,
                                                           ThrowableConvertor<XDebugSessionListener, XDebugSession, Exception> starter,
                                                           boolean startNotify)
    throws Exception {
    // The execution fixture's own session is disposed first, then this fixture's, honouring
    // myDestroyPreviousProcessOnStart.
    myExecutionFixture.disposeSession();
    disposeSession(myDestroyPreviousProcessOnStart);

    // Log and queue are filled by the same listener; the log is attached to the process, the queue
    // is returned to the caller.
    final ArrayDeque<DebuggerState> stateLog = new ArrayDeque<>();
    final Pair<XDebugSessionListener, BlockingQueue<DebuggerState>> pair = createStateListener(stateLog);

    // Runs the overridable hook under a write action and blocks until it finishes, so settings are
    // in place before the session starts.
    WriteAction.runAndWait(this::configureDebugSessionSettings);
    mySession = starter.convert(pair.first);

    // The cast requires every session here to be backed by a CidrDebugProcess; any other process
    // type fails with ClassCastException.
    myDebugProcess = (CidrDebugProcess)mySession.getDebugProcess();
    myDebugProcess.putUserData(DEBUG_STATE_LOGS_KEY, stateLog);
    myDriver = myDebugProcess.getDriverInTests();

    // The output listener is added before startNotify below, so on launched and remote sessions it
    // sees output from the start of notification.
    final ProcessHandler handler = myDebugProcess.getProcessHandler();
    if (outputListener != null) {
      handler.addProcessListener(new ProcessListener() {
        @Override
        public void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
          outputListener.consume(Pair.create(event.getText(), outputType));
        }
      });
    }
    // False for attach, where notification is not started from here.
    if (startNotify) {
      handler.startNotify();
    }

    // Fails the test if the session picked a driver class other than the one for myDriverKind.
    myDriverKind.checkDriverClass(myDriver);

    return pair.second;
  }

  protected void configureDebugSessionSettings() {
  }

  /**
   * Reruns through the subclass hook, then checks the driver class; myDebugProcess must be
   * non-null once the hook returns.
   */
  public void startRerunDebugSession() {
    doStartRerunDebugSession();
    myDriverKind.checkDriverClass(myDebugProcess.getDriverInTests());
  }

  /**
   * Always throws here; only subclasses that override it support rerun.
   */
  protected void doStartRerunDebugSession() {
    throw new UnsupportedOperationException();
  }

  /**
   * Attach path: notification is not started and no output listener is used; the state listener is
   * the only session listener passed on.
   */
  public BlockingQueue<DebuggerState> attachDebugSession(Project project, @NotNull ProcessInfo processInfo)
    throws Exception {
    return doStartDebugSession(
      null,
      listener -> doAttachDebugSession(project, processInfo, listener),
      false
    );
  }

  /**
   * Runs the attach on the event dispatch thread and waits for it. The checked ExecutionException
   * is rewrapped in a RuntimeException because the Runnable cannot throw it, and the session comes
   * back through an AtomicReference.
   */
  protected XDebugSession doAttachDebugSession(Project project, ProcessInfo processInfo, XDebugSessionListener... listeners)
    throws ExecutionException {
    final AtomicReference<XDebugSession> result = new AtomicReference<>(null);
    ApplicationManager.getApplication().invokeAndWait(() -> {
      CidrLocalAttachDebugger debugger = getLocalAttachDebugger(project);
      try {
        result.set(debugger.doAttachDebugSession(project, processInfo, null, listeners));
      }
      catch (ExecutionException e) {
        throw new RuntimeException(e);
      }
    });
    // Null only if the attach call itself returned null.
    return result.get();
  }

  @NotNull
  protected CidrLocalAttachDebugger getLocalAttachDebugger(@NotNull Project project) {
    // The identity configurator leaves the debugger command line untouched.
    return new CidrLocalAttachDebugger(createDriverConfiguration(cl -> cl));
  }


  /**
   * Remote path: as for launch, notification is started and the state listener follows the
   * caller's listeners.
   */
  public BlockingQueue<DebuggerState> createRemoteDebugSession(Project project, @NotNull CidrRemoteDebugParameters params, XDebugSessionListener... listeners)
    throws Exception {
    return doStartDebugSession(
      null,
      listener -> doConnectRemoteDebugSession(project, params, ArrayUtil.append(listeners, listener)),
      true
    );
  }

  /**
   * Always throws here; a subclass must provide the connection.
   */
  @NotNull
  protected XDebugSession doConnectRemoteDebugSession(Project project, CidrRemoteDebugParameters params, XDebugSessionListener... listeners)
    throws Exception {
    throw new UnsupportedOperationException();
  }


  /**
   * Each pause, resume or stop callback is recorded twice: in the returned queue, which tests
   * drain with waitFor, and in stateLog, which stays on the debug process. The queue is unbounded,
   * so posting never blocks the callback.
   */
  public Pair<XDebugSessionListener, BlockingQueue<DebuggerState>> createStateListener(final ArrayDeque<DebuggerState> stateLog) {
    final BlockingQueue<DebuggerState> stateQueue = new LinkedBlockingQueue<>();

    final XDebugSessionListener listener = new XDebugSessionListener() {
      @Override
      public void sessionPaused() {
        postState(DebuggerState.PAUSED);
      }

      @Override
      public void sessionResumed() {
        postState(DebuggerState.RESUMED);
      }

      @Override
      public void sessionStopped() {
        postState(DebuggerState.STOPPED);
      }

      private void postState(@NotNull DebuggerState state) {
        stateQueue.add(state);
        stateLog.add(state);
      }
    };

    return Pair.create(listener, stateQueue);
  }

  /**
   * Adds a second, independent state listener to the running session and discards its log; the
   * listener is removed when myDisposable is disposed in tearDown. Requires mySession to be set.
   */
  @NotNull
  public BlockingQueue<DebuggerState> spyOnSessionEvents() {
    final Pair<XDebugSessionListener, BlockingQueue<DebuggerState>> listenerAndQueue = createStateListener(new ArrayDeque<>());
    mySession.addSessionListener(listenerAndQueue.first, myDisposable);
    return listenerAndQueue.second;
  }

  /**
   * Waits for the driver's pending handler work and then for the Swing queue; an interrupt ends
   * the Swing wait without being rethrown. Requires a non-null myDriver.
   */
  @Override
  public void waitForDebuggerAndSwingEvents() {
    myDriver.waitHandlerProcessed();
    try {
      XDebuggerAssertions.waitForSwing();
    }
    catch (InterruptedException ignore) {
    }
  }

  /**
   * Uses TIMEOUT for each of the three waits.
   */
  public void checkStoppedOnBreakpoint(BlockingQueue<DebuggerState> state,
                                       VirtualFile file, int line) throws InterruptedException, IOException {
    checkStoppedOnBreakpoint(state, file, line, (long)TIMEOUT, null);
  }

  /**
   * Expects the exact sequence PAUSED at file and line, then after resume RESUMED and STOPPED,
   * with nothing left in the queue; the program must therefore run to its end after the single
   * resume. A null timeout falls back to TIMEOUT through waitFor.
   */
  public void checkStoppedOnBreakpoint(BlockingQueue<DebuggerState> state,
                                       VirtualFile file,
                                       int line,
                                       @Nullable Long timeout,
                                       @Nullable Consumer<? super XDebugSession> additionalChecks) throws InterruptedException, IOException {
    assertEquals(DebuggerState.PAUSED, waitFor(state, timeout));

    XDebuggerAssertions.assertCurrentPosition(mySession, file, line);
    // Extra checks run while the session is still paused at the breakpoint.
    if (additionalChecks != null) {
      additionalChecks.consume(mySession);
    }

    mySession.resume();

    assertEquals(DebuggerState.RESUMED, waitFor(state, timeout));
    assertEquals(DebuggerState.STOPPED, waitFor(state, timeout));
    // Catches any extra session event already queued, such as a second pause.
    assertEquals(0, state.size());
  }

  /**
   * Stops and disposes one debug process: destroys its process and waits, disposes the run content
   * descriptor and the session, then empties its state log. Failure to stop or to dispose the
   * descriptor is only reported, so cleanup continues.
   */
  private static void destroyProcess(CidrDebugProcess process) {
    final ProcessHandler h = process.getProcessHandler();
    h.destroyProcess();
    // On timeout a stack trace is printed and disposal still proceeds.
    if (!CidrExecutionFixture.waitFor(h)) {
      new Throwable("Cannot stop debugger process").printStackTrace();
    }
    final XDebugSessionImpl session = (XDebugSessionImpl)process.getSession();
    try {
      RunContentDescriptor descriptor = session.getRunContentDescriptor();
      // Descriptor disposal runs under a write action.
      WriteAction.runAndWait(() -> Disposer.dispose(descriptor));
    }
    catch (Exception e) {
      CidrDebuggerLog.LOG.warn("Failed to dispose run content descriptor", e);
    }
    XDebuggerAssertions.disposeDebugSession(session);

    // Polls entries until the first STOPPED or until empty, then clears whatever remains, so the
    // log ends up empty either way.
    final ArrayDeque<DebuggerState> log = process.getUserData(DEBUG_STATE_LOGS_KEY);
    if (log != null) {
      for (DebuggerState s = !log.isEmpty() ? log.poll() : null; s != null && s != DebuggerState.STOPPED; s = !log.isEmpty() ? log.poll() : null) {
      }
      log.clear();
    }
  }

  /**
   * Waits on the current debug process handler if there is one, otherwise on the execution
   * fixture's own handler.
   */
  public boolean waitForProcessHandler() {
    if (myDebugProcess != null) {
      return CidrExecutionFixture.waitFor(myDebugProcess.getProcessHandler());
    }
    return myExecutionFixture.waitForProcessHandler();
  }

  /**
   * No-op when no debug process is set. Otherwise the process is destroyed or parked in
   * myAllProcesses, and the driver's pending handler work is awaited before the driver reference
   * is dropped. mySession itself is not cleared.
   */
  public void disposeSession(boolean destroyProcess) {
    if (myDebugProcess != null) {
      if (destroyProcess) {
        destroyProcess(myDebugProcess);
      }
      else {
        myAllProcesses.add(myDebugProcess);
      }
      myDebugProcess = null;
      if (myDriver != null) {
        myDriver.waitHandlerProcessed();
        myDriver = null;
      }
    }
  }

  /**
   * Order: current session, then listeners and handlers through myDisposable, then parked
   * processes, then the breakpoints of an open project.
   */
  @Override
  public void tearDown() {
    disposeSession(true);

    Disposer.dispose(myDisposable);

    for (CidrDebugProcess each : myAllProcesses) {
      destroyProcess(each);
    }
    myAllProcesses.clear();

    clearBreakpoints();
  }

  /**
   * Skipped when the project is not open, since there is then no project to remove breakpoints
   * from.
   */
  protected void clearBreakpoints() {
    final CidrProjectFixture projectFixture = myExecutionFixture.getProjectFixture();
    if (projectFixture.isProjectOpened()) {
      final Project project = projectFixture.getProject();
      XDebuggerAssertions.removeAllBreakpoints(project);
    }
  }

  /**
   * Starts a bare driver outside any session. A driver from an earlier startDriver is stopped
   * first, the optional handler is registered before the driver exists, and the driver writes its
   * output to files. Returns a queue of filtered events when eventFilter is non-null, otherwise
   * null, as the contract states.
   */
  @Contract("_, _, !null, _ -> !null; _, _, null, _ ->  null")
  protected <T> BlockingQueue<? extends T> startDriver(@Nullable DebuggerDriver.Handler handler,
                                                       @Nullable Function.Mono<GeneralCommandLine> driverCommandLineConfigurator,
                                                       @Nullable EventFilter<DriverEvent, T> eventFilter,
                                                       @NotNull String debugProcessName) throws ExecutionException {
    stopDebugDriver();

    if (handler != null) addDriverHandler(handler);

    // The configuration is kept so getDriverConfiguration can return it later.
    myDriverConfiguration = createDriverConfiguration(driverCommandLineConfigurator);
    myDriverConfiguration.setDebugProcessName(debugProcessName);

    myDriver = createDriver(myDriverConfiguration);
    myDriver.setRedirectOutputToFiles(true);
    myDriver.getProcessHandler().startNotify();

    isStarted = true;

    // Wraps the filter to log every event at debug level: a hollow circle for rejected events, a
    // filled one for matches, and the mapped result after arrows when it differs from the event.
    // With no filter every event is logged as rejected and nothing is queued.
    return spyOnDriverEvents(
      (event, mode) -> {
        T result = eventFilter == null ? null : eventFilter.apply(event, mode);
        CidrDebuggerLog.LOG.debug((result == null ? "○" : "●") + " " + event + (result == null || result == event ? "" : " ▶▶▶ " + result));
        return result;
      },
      eventFilter == null ? null : new LinkedBlockingQueue<>()
    );
  }

  /**
   * Does nothing unless a driver was started by startDriver. Destroys the process, waits 3000 ms,
   * and if it is still running kills it through the OS when that is possible and waits 1000 ms
   * more; both timeouts are only logged.
   */
  protected void stopDebugDriver() throws ExecutionException {
    if (myDriver != null && isStarted) {
      final BaseProcessHandler<?> processHandler = myDriver.getProcessHandler();
      processHandler.destroyProcess();

      if (!processHandler.waitFor(3000)) {
        CidrDebuggerLog.LOG.warn("cannot destroy driver process, killing...");
        final Process process = processHandler.getProcess();
        if (OSProcessHandler.processCanBeKilledByOS(process)) {
          OSProcessUtil.killProcess(process);
          if (!processHandler.waitFor(1000)) {
            CidrDebuggerLog.LOG.warn("cannot kill driver process.");
          }
        }
      }
      // Cleared before the handler wait and error check, so an exception from them does not leave
      // the flag set.
      isStarted = false;

      myDriver.waitHandlerProcessed();
      myDriver.checkErrors();
    }
  }

  /**
   * The driver reports to the dispatcher's multicaster, so handlers added later through
   * addDriverHandler still receive its events.
   */
  @NotNull
  protected DebuggerDriver createDriver(@NotNull DebuggerDriverConfiguration configuration) throws ExecutionException {
    final DebuggerDriver driver = configuration.createDriver(myDriverHandlerEventDispatcher.getMulticaster(), getArchitectureType());
    driver.startHandlerProcessing();
    driver.startDebuggerProcess();
    return driver;
  }

  protected void addDriverHandler(@NotNull DebuggerDriver.Handler handler) {
    myDriverHandlerEventDispatcher.addListener(handler, myDisposable);
  }

  /**
   * Always returns a new non-null queue.
   */
  @NotNull
  protected <T> BlockingQueue<T> spyOnDriverEvents(@NotNull EventFilter<DriverEvent, T> eventFilter) {
    return spyOnDriverEvents(eventFilter, new LinkedBlockingQueue<>());
  }

  /**
   * Adds a handler that turns each driver callback into a DriverEvent, probes it with the filter
   * and queues the non-null results. With a null queue the filter still runs on every event, for
   * side effects such as logging, but nothing is collected.
   */
  @Contract("_, !null -> !null; _,  null ->  null")
  protected <T> BlockingQueue<T> spyOnDriverEvents(@NotNull EventFilter<DriverEvent, T> eventFilter, @Nullable BlockingQueue<T> stopPlaces) {
    addDriverHandler(new NullHandler() {
      // Uses PROBE mode, so a non-matching event is dropped rather than failing the test.
      private void handleDriverEvent(@NotNull DriverEvent event) {
        T result = eventFilter.apply(event, EventFilter.Mode.PROBE);
        if (result != null && stopPlaces != null) {
          stopPlaces.add(result);
        }
      }

      @Override
      public void handleRunning() {
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.RUNNING));
      }

      @Override
      public void handleTargetTerminated(@NotNull DebuggerDriver.ExitStatus exitStatus) {
        // The exit status becomes both the event payload and, through its description, the event
        // description.
        handleDriverEvent(new DriverFinishedEvent(DriverEvent.Kind.FINISHED, exitStatus));
      }

      @Override
      public void handleBreakpoint(@NotNull DebuggerDriver.StopPlace stopPlace, int breakpointNumber) {
        handleDriverEvent(new DriverCodepointEvent(DriverEvent.Kind.BREAKPOINT, stopPlace, breakpointNumber));
      }

      @Override
      public void handleWatchpoint(@NotNull DebuggerDriver.StopPlace stopPlace, int watchpointNumber) {
        handleDriverEvent(new DriverCodepointEvent(DriverEvent.Kind.WATCHPOINT, stopPlace, watchpointNumber));
      }

      @Override
      public void handleSignal(@NotNull DebuggerDriver.StopPlace stopPlace,
                               @NotNull String signal,
                               @NotNull String meaning) {
        handleDriverEvent(new DriverSuspendEvent(DriverEvent.Kind.SIGNAL, stopPlace, signal, meaning));
      }

      @Override
      public void handleException(@NotNull DebuggerDriver.StopPlace stopPlace,
                                  @NotNull Address exceptionAddress,
                                  @Nullable String exceptionFile,
                                  @Nullable DebuggerSourceFileHash exceptionHash,
                                  int exceptionLine,
                                  @NotNull String description) {
        handleDriverEvent(new DriverExceptionEvent(
          DriverEvent.Kind.EXCEPTION, stopPlace, description, exceptionAddress, exceptionFile, exceptionHash, exceptionLine));
      }

      @Override
      public void handleInterrupted(@NotNull DebuggerDriver.StopPlace stopPlace) {
        handleDriverEvent(new DriverSuspendEvent(DriverEvent.Kind.INTERRUPTED, stopPlace));
      }

      @Override
      public void handleExited(int code) {
        // The exit code is not carried into the event.
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.DEBUGGER_EXITED));
      }

      @Override
      public void handleAttached(int pid) {
        // Attach and connect map to the same kind, as do detach and disconnect below; the pid and
        // connection string are dropped.
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.DEBUGGER_ATTACHED));
      }

      @Override
      public void handleConnected(@NotNull String connection) {
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.DEBUGGER_ATTACHED));
      }

      @Override
      public void handleDetached() {
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.DEBUGGER_DETACHED));
      }

      @Override
      public void handleDisconnected() {
        handleDriverEvent(new DriverEvent(DriverEvent.Kind.DEBUGGER_DETACHED));
      }

      @Override
      public void handleBreakpointUpdated(@NotNull LLBreakpoint breakpoint) {
        handleDriverEvent(new DriverBreakpointChangedEvent(DriverEvent.Kind.BREAKPOINT_UPDATED, breakpoint));
      }
    });

    return stopPlaces;
  }

  /**
   * Reassembles debugger output into whole lines, each keeping its trailing line break, and queues
   * them as they complete; text after the last break is buffered until a later chunk ends that
   * line.
   */
  @NotNull
  protected BlockingQueue<String> spyOnOutputLines() {
    final BlockingQueue<String> linesQueue = new LinkedBlockingQueue<>();
    final StringBuilder lineBuilder = new StringBuilder();
    addDriverHandler(new NullHandler() {
      @Override
      public void handleDebuggerOutput(@NotNull String text, @NotNull Key type) {
        // The lookbehind splits after each newline and keeps it, and limit -1 keeps a trailing
        // empty piece: ab\ncd gives ab\n and cd, and x\n gives x\n and an empty string, so the
        // last piece is always the unfinished line.
        final String[] lines = text.split("(?<=\\n)", -1);
        assert lines.length > 0;

        if (lines.length > 1) {
          // The buffered partial line is prepended to the first piece and the buffer emptied
          // before all complete pieces are queued.
          lines[0] = lineBuilder.append(lines[0]).toString();
          lineBuilder.setLength(0);

          linesQueue.addAll(Arrays.asList(lines).subList(0, lines.length - 1));
        }
        // The last piece, possibly empty, becomes the new partial line; a chunk with no newline
        // just extends the buffer.
        lineBuilder.append(lines[lines.length - 1]);
      }
    });
    return linesQueue;
  }

  /**
   * Flushes driver and Swing events first so the text is current. Terminal consoles are read from
   * their widget; any other view must be a ConsoleViewImpl or the cast fails.
   */
  public String getConsoleText(ConsoleView consoleView) {
    waitForDebuggerAndSwingEvents();
    if (consoleView instanceof TerminalExecutionConsole) {
      return ((TerminalExecutionConsole)consoleView).getTerminalWidget().getText();
    }
    return XDebuggerTestUtil.getConsoleText((ConsoleViewImpl)consoleView);
  }

  public String getConsoleText() {
    return getConsoleText(mySession.getConsoleView());
  }

  /**
   * DOTALL lets dot match line breaks, so one pattern can span the whole multi-line console.
   */
  public void assertConsoleTextMatches(@RegExp String pattern) {
    assertConsoleTextMatches(pattern, Pattern.DOTALL);
  }

  public void assertConsoleTextMatches(@RegExp String pattern, final @JdkConstants.PatternFlags int flags) {
    CidrTestCaseBase.assertMatches(getConsoleText(), pattern, flags);
  }

  public void assertConsoleTextEndsWith(String text) {
    final String consoleText = getConsoleText();
    assertTrue(consoleText, consoleText.endsWith(text));
  }

  /**
   * Reads the debugger console of the current process rather than the program console of the
   * session.
   */
  public String getDebuggerConsoleText() {
    return getConsoleText(myDebugProcess.getDebuggerConsole());
  }

  public void assertDebuggerConsoleTextMatches(@RegExp String pattern) {
    assertDebuggerConsoleTextMatches(pattern, Pattern.DOTALL);
  }

  public void assertDebuggerConsoleTextMatches(@RegExp String pattern, final @JdkConstants.PatternFlags int flags) {
    CidrTestCaseBase.assertMatches(getDebuggerConsoleText(), pattern, flags);
  }

  public List<XStackFrame> collectFrames() {
    return XDebuggerTestUtil.collectFrames(getSession());
  }

  public List<XStackFrame> collectFrames(@Nullable XExecutionStack stack) {
    return XDebuggerTestUtil.collectFrames(stack, getSession());
  }

  /**
   * Fails the test when no frame is named exactly main.
   */
  protected XStackFrame getMainFunctionFrame(List<XStackFrame> frames) {
    return findMainFunctionFrame(frames, true);
  }

  @Contract("_, true -> !null")
  protected CidrStackFrame findMainFunctionFrame(List<XStackFrame> frames, boolean makeAssertion) {
    return findFrame(frames, "main", makeAssertion);
  }

  @NotNull
  public CidrStackFrame findFrame(List<XStackFrame> frames, String functionName) {
    return findFrame(frames, functionName, true);
  }

  /**
   * The regular expression must match the whole function name, as String.matches requires; for
   * example ma.* finds main while ai does not.
   */
  @NotNull
  public CidrStackFrame findFrameMatching(List<XStackFrame> frames, @RegExp String functionName) {
    return findFrameMatching(frames, functionName, true);
  }

  @Contract("_, _, true -> !null")
  public CidrStackFrame findFrameMatching(List<XStackFrame> frames, @RegExp String functionName, boolean makeAssertion) {
    // The first match in list order is returned; every frame in the list must be a CidrStackFrame
    // or the cast fails.
    for (final XStackFrame eachFrame : frames) {
      final LLFrame frame = ((CidrStackFrame)eachFrame).getFrame();
      if (frame.getFunction().matches(functionName)) {
        return (CidrStackFrame)eachFrame;
      }
    }
    // fail throws, so the null return is reached only when makeAssertion is false.
    if (makeAssertion) {
      fail("'" + functionName + "' frame not found among:\n" + StringUtil.join(frames, "\n"));
    }
    return null;
  }

  @Contract("_, _, true -> !null")
  public CidrStackFrame findFrame(List<XStackFrame> frames, String functionName, boolean makeAssertion) {
    for (final XStackFrame eachFrame : frames) {
      final LLFrame frame = ((CidrStackFrame)eachFrame).getFrame();
      // Exact comparison; since equals is called on the requested name, a frame with a null
      // function never matches.
      if (functionName.equals(frame.getFunction())) {
        return (CidrStackFrame)eachFrame;
      }
    }
    if (makeAssertion) {
      fail("'" + functionName + "' frame not found among:\n" + StringUtil.join(frames, "\n"));
    }
    return null;
  }

  /**
   * Expects collecting the frame's children to report exactly expectedError, and allows only
   * register groups among any values collected alongside it.
   */
  public static void assertVarCollectingError(XStackFrame frame, String expectedError) {
    Pair<List<XValue>, String> result = XDebuggerAssertions.collectChildrenWithError(frame);
    assertEquals(expectedError, result.second);
    List<XValue> frameVars = ContainerUtil.filter(result.first, v -> !(v instanceof CidrRegistersValue));
    UsefulTestCase.assertEmpty(frameVars);
  }

  public static void assertFramePresentationMatches(XStackFrame stackFrame, @Nullable @RegExp String expected) {
    CidrTestCaseBase.assertMatches(computeFramePresentation(stackFrame), expected);
  }

  @NotNull
  public static String computeFramePresentation(XStackFrame stackFrame) {
    return XDebuggerAssertions.getFramePresentation(stackFrame);
  }

  /**
   * Compares by LLBreakpoint equality against one built from id, file, line and no condition.
   */
  public static void assertBreakpoint(LLBreakpoint b, int id, String file, int line) {
    assertBreakpoint(b, id, file, line, null);
  }

  protected static void assertBreakpoint(LLBreakpoint b, int id, String file, int line, @Nullable String condition) {
    assertEquals(new LLBreakpoint(id, file, line, condition), b);
  }

  protected static void assertBreakpointLocation(@NotNull LLBreakpointLocation location, @NotNull String id, @NotNull Address address) {
    assertEquals(location.getId(), id);
    assertEquals(location.getAddress(), address);
  }

  protected static void assertBreakpointLocation(@NotNull LLBreakpointLocation location, @NotNull String id, @NotNull FileLocation fileLocation) {
    assertEquals(location.getId(), id);
    assertEquals(location.getFileLocation(), fileLocation);
  }

  protected static void assertBreakpointLocation(@NotNull LLBreakpointLocation location, @NotNull FileLocation fileLocation) {
    assertEquals(location.getFileLocation(), fileLocation);
  }

  protected static void assertBreakpointLocation(@NotNull LLBreakpointLocation location, @NotNull String id, @NotNull String file, int line) {
    assertBreakpointLocation(location, id, new FileLocation(file, line));
  }

  public static void assertBreakpointLocation(@NotNull LLBreakpointLocation location, @NotNull String file, int line) {
    assertBreakpointLocation(location, new FileLocation(file, line));
  }

  /**
   * Checks the exact size of the returned page and whether the driver says more items remain.
   */
  public static void assertResultList(DebuggerDriver.ResultList<?> result, int expectedSize, boolean hasMore) {
    UsefulTestCase.assertSize(expectedSize, result.list);
    assertEquals(hasMore, result.hasMore);
  }

  /**
   * Bounds are inclusive: with min 2 and max 4, sizes 2, 3 and 4 pass; the failure message shows
   * the actual size.
   */
  public static void assertResultList(DebuggerDriver.ResultList<?> result, int expectedSizeMin, int expectedSizeMax, boolean hasMore) {
    int size = result.list.size();
    TestCase.assertTrue("Size : " + size, size >= expectedSizeMin && size <= expectedSizeMax );
    assertEquals(hasMore, result.hasMore);
  }

  /**
   * Checks only the properties passed as non-null, against one fetch of the value's data; every
   * failure message shows the value and its data. Value comparison depends on type: float and
   * double are parsed and compared within EPSF or EPSD, so an expected 1.0 accepts 1.0005 for a
   * float; any other type, including a null type, compares strings exactly.
   */
  public static void assertLLValue(@NotNull DebuggerDriver driver, @NotNull LLValue val,
                                   @Nullable String name, @Nullable String type, @Nullable String value,
                                   @Nullable Boolean mayHaveChildren,
                                   @Nullable Ref<Integer> childrenCount,
                                   @Nullable Boolean isStruct,
                                   @Nullable Boolean isValid
                                   ) throws DebuggerCommandException, ExecutionException {
    final LLValueData data = driver.getData(val);
    final String message = val + " = " + data;
    if (name != null) {
      assertEquals(message, name, val.getName());
    }
    if (type != null) {
      assertEquals(message, type, val.getType());
    }
    if (mayHaveChildren != null) {
      assertEquals(message, mayHaveChildren, data.mayHaveChildren());
    }
    if (childrenCount != null) {
      // The children count is asked from the driver separately from the fetched data.
      assertEquals(message, childrenCount.get(), driver.getChildrenCount(val));
    }
    if (isStruct != null) {
      // Struct means the type class is CLASS_STRUCT; any other class counts as not a struct.
      assertEquals(message, isStruct, val.getTypeClass() == LLValue.TypeClass.CLASS_STRUCT);
    }
    if (isValid != null) {
      assertEquals(message, isValid, val.isValid());
    }
    if (value != null) {
      if ("float".equals(type)) {
        assertEquals(message, Float.parseFloat(value), Float.parseFloat(data.getValue()), EPSF);
      }
      else if ("double".equals(type)) {
        assertEquals(message, Double.parseDouble(value), Double.parseDouble(data.getValue()), EPSD);
      }
      else {
        assertEquals(message, value, data.getValue());
      }
    }
  }

  public static void assertLLValuePresentableValue(@NotNull DebuggerDriver driver, @NotNull LLValue val, @NotNull String expected)
    throws Exception
  {
    final LLValueData data = driver.getData(val);
    final String message = val + " = " + data;
    assertEquals(message, expected, data.getPresentableValue());
  }

  /**
   * String.matches requires the whole presentable value to match the pattern.
   */
  public static void assertLLValuePresentableValueMatches(@NotNull DebuggerDriver driver, @NotNull LLValue val, @NotNull @RegExp String expectedPattern)
    throws Exception
  {
    final LLValueData data = driver.getData(val);
    final String message = val + " = " + data;
    assertTrue("Expected pattern: " + expectedPattern + " Actual value: " + message, data.getPresentableValue().matches(expectedPattern));
  }

  public static void assertLLValue(@NotNull DebuggerDriver driver, @NotNull LLValue val,
                                   @Nullable String name, @Nullable String type, @Nullable String value,
                                   @Nullable Boolean mayHaveChildren, int childrenCount) throws Exception {
    // Wraps the count in a Ref so the count is always checked.
    assertLLValue(driver, val, name, type, value, mayHaveChildren, Ref.create(childrenCount));
  }

  public static void assertLLValue(@NotNull DebuggerDriver driver, @NotNull LLValue val,
                                   @Nullable String name, @Nullable String type, @Nullable String value,
                                   @Nullable Boolean mayHaveChildren, @Nullable Ref<Integer> childrenCount) throws Exception {
    // Skips the struct check and requires the value to be valid.
    assertLLValue(driver, val, name, type, value, mayHaveChildren, childrenCount, null, true);
  }

  public static void assertLLValue(@NotNull DebuggerDriver driver, @NotNull LLValue val,
                                   @Nullable String name, @Nullable String type, @Nullable String value,
                                   @Nullable Boolean mayHaveChildren, int childrenCount, boolean isStruct) throws Exception {
    // Like the overload above but also checks whether the value is a struct; validity is still
    // required.
    assertLLValue(driver, val, name, type, value, mayHaveChildren, Ref.create(childrenCount), isStruct, true);
  }

  /**
   * Names must appear in exactly this order and number.
   */
  public static void assertLLValues(DebuggerDriver.ResultList<LLValue> childrenResult, boolean hasMore, String... expectedNames) {
    UsefulTestCase.assertOrderedEquals(ContainerUtil.map(childrenResult.list, LLValue::getName), expectedNames);
    assertEquals(hasMore, childrenResult.hasMore);
  }

  public static void assertUnorderedLLValues(DebuggerDriver.ResultList<LLValue> childrenResult, boolean hasMore, String... expectedNames) {
    assertUnorderedLLValues(childrenResult.list, expectedNames);
    assertEquals(hasMore, childrenResult.hasMore);
  }

  /**
   * Order of names is ignored.
   */
  public static void assertUnorderedLLValues(List<LLValue> list, String... expectedNames) {
    UsefulTestCase.assertSameElements(ContainerUtil.map(list, LLValue::getName), expectedNames);
  }

  /**
   * Uses EVAL_TIMEOUT rather than TIMEOUT.
   */
  public Pair<XValue, String> evaluate(String expression) {
    return XDebuggerTestUtil.evaluate(getSession(), expression, EVAL_TIMEOUT);
  }

  @NotNull
  public static XValue findVar(Collection<XValue> vars, String name) {
    return XDebuggerTestUtil.findVar(vars, name);
  }

  /**
   * Each nullable expectation is checked only when given, while the program counter is always
   * checked, required present or absent according to hasProgramCounter.
   */
  public void assertFrame(final LLFrame frame,
                          final @Nullable Integer frameNum,
                          final @Nullable String fileName,
                          final @Nullable Integer lineNum,
                          final @RegExp @Nullable String funcPattern,
                          final boolean hasProgramCounter) {
    final String message = frame.toString();

    if (frameNum != null) {
      // The cast unboxes the Integer so the int overload of assertEquals is used.
      assertEquals("Invalid frame number for " + message, (int)frameNum, frame.getIndex());
    }

    if (fileName != null) {
      assertEquals("Invalid file name for " + message, fileName, frame.getFile());
    }

    if (lineNum != null) {
      assertEquals("Invalid line for " + message, (int)lineNum, frame.getLine());
    }

    assertFunctionName("Invalid frame func name  for " + message, frame.getFunction(), funcPattern);

    if (hasProgramCounter) {
      assertFalse("Missing program counter for " + message, frame.getProgramCounter().isNull());
    }
    else {
      assertTrue("Program counter should not be specified for " + message, frame.getProgramCounter().isNull());
    }
  }

  /**
   * A null pattern skips the check; with a pattern, funcName must be non-null and match it in
   * full.
   */
  public void assertFunctionName(@NotNull String message, @Nullable String funcName, @RegExp @Nullable String funcPattern) {
    if (funcPattern != null) {
      assertTrue(message + "\n" + "Expected: " + funcPattern + "\n" + "Actual: " + funcName + "\n", funcName.matches(funcPattern));
    }
  }

  public List<XExecutionStack> collectThreads() {
    return XDebuggerTestUtil.collectThreads(getSession());
  }

  /**
   * On macOS the first thread whose frames include a function named exactly main is taken;
   * elsewhere, or when none has one, the first thread whose display name contains the fixed marker
   * below. Fails if neither search finds a thread.
   */
  @NotNull
  public XExecutionStack getMainThread(List<XExecutionStack> threads) {
    if (SystemInfo.isMac) {
      for (XExecutionStack each : threads) {
        final List<XStackFrame> frames = collectFrames(each);
        if (findMainFunctionFrame(frames, false) != null) {
          return each;
        }
      }
    }
    for (XExecutionStack each : threads) {
      if (each.getDisplayName().contains("com.apple.main-thread")) {
        return each;
      }
    }
    fail("Main thread not found in " + threads);
    // fail always throws; this line only gives the compiler a terminating statement.
    throw new RuntimeException();
  }

  /**
   * Returns the first variable with an exactly equal name, or null when none matches; no assertion
   * is made.
   */
  public static LLValue findVariable(String name, Collection<LLValue> vars) {
    for (LLValue each : vars) {
      if (name.equals(each.getName())) {
        return each;
      }
    }
    return null;
  }


  /**
   * All waitFor overloads delegate to the execution fixture; those without a timeout use TIMEOUT.
   */
  public static <T> T waitFor(BlockingQueue<T> q) throws InterruptedException {
    return CidrExecutionFixture.waitFor(q, TIMEOUT);
  }

  /**
   * A null boxed timeout means TIMEOUT, which lets checkStoppedOnBreakpoint pass its optional
   * timeout straight through.
   */
  public static <T> T waitFor(BlockingQueue<T> q, Long timeout) throws InterruptedException {
    return timeout == null ? CidrExecutionFixture.waitFor(q, TIMEOUT) : CidrExecutionFixture.waitFor(q, timeout);
  }

  public static <T> T waitFor(BlockingQueue<T> q, long timeout) throws InterruptedException {
    return CidrExecutionFixture.waitFor(q, timeout);
  }

  public static <T> T waitFor(FutureResult<T> f) throws InterruptedException {
    return CidrExecutionFixture.waitFor(f, TIMEOUT);
  }

  public static boolean waitFor(Semaphore s) throws InterruptedException {
    return CidrExecutionFixture.waitFor(s, TIMEOUT);
  }

  public static boolean waitFor(Semaphore s, long timeout) throws InterruptedException {
    return CidrExecutionFixture.waitFor(s, timeout);
  }

  public static <T> T waitFor(FutureResult<T> f, long timeout) throws InterruptedException {
    return CidrExecutionFixture.waitFor(f, timeout);
  }

  public static boolean waitFor(ProcessHandler p) {
    return CidrExecutionFixture.waitFor(p, TIMEOUT);
  }

  public static boolean waitFor(ProcessHandler p, long timeout) {
    return CidrExecutionFixture.waitFor(p, timeout);
  }

  /**
   * Uses TIMEOUT for each single line wait.
   */
  @NotNull
  public static String waitOrDrainUntilLine(@NotNull BlockingQueue<String> lines,
                                            @NotNull Pattern pattern) throws InterruptedException {
    return waitOrDrainUntilLine(lines, pattern, TIMEOUT);
  }

  /**
   * Discards lines until one matches the whole pattern and returns it. The timeout applies to each
   * line separately, so a steady stream of non-matching lines can keep this waiting longer than
   * timeout in total. Lines from spyOnOutputLines keep their trailing line break, which the
   * pattern has to allow for.
   */
  @NotNull
  public static String waitOrDrainUntilLine(@NotNull BlockingQueue<String> lines,
                                            @NotNull Pattern pattern,
                                            int timeout) throws InterruptedException {
    for (;;) {
      String text = waitFor(lines, timeout);
      // A null from the queue wait is treated as a timeout.
      if (text == null) {
        throw new TimeoutAssertionFailedError("Timeout (" + timeout + " ms) while waiting for line matching: " + pattern);
      }
      if (!pattern.matcher(text).matches()) {
        continue;
      }
      return text;
    }
  }

  /**
   * Waits for the next event and asserts that it matches the filter.
   */
  @NotNull
  public static <T, R> R waitForEvent(@NotNull BlockingQueue<? extends T> events, @NotNull EventFilter<T, R> eventFilter)
    throws InterruptedException {
    return waitForEvent(events, eventFilter, TIMEOUT);
  }

  /**
   * Waits for the next event within the timeout and asserts that it matches the filter.
   */
  @NotNull
  protected static <T, R> R waitForEvent(@NotNull BlockingQueue<? extends T> events, @NotNull EventFilter<T, R> eventFilter, long timeout)
    throws InterruptedException {
    // Only the single next event is taken; unlike waitOrDrainUntilLine nothing is skipped, so any
    // other event arriving first fails the test.
    final T event = CidrExecutionFixture.waitFor(events, timeout);
    if (event == null) {
      throw new TimeoutAssertionFailedError("Timeout (" + timeout + " ms) while waiting for event: " + eventFilter);
    }
    return assertEvent(event, eventFilter);
  }

  /**
   * Assert that the event matches the condition. Fail the test if it does not.
   */
  @NotNull
  public static <T, R> R assertEvent(@NotNull T event, @NotNull EventFilter<T, R> eventFilter) {
    // ASSERT mode lets a filter, such as one from withPreAssert, run its own assertions before the
    // null check here.
    R result = eventFilter.apply(event, EventFilter.Mode.ASSERT);
    if (result == null) {
      TestCase.fail("Expected " + eventFilter + ": got " + event);
    }
    return result;
  }

  /**
   * Assert that no event will be issued within predefined timeout.
   */
  public static <T> void assertNoMoreEvents(@NotNull BlockingQueue<T> events) throws InterruptedException {
    assertNoMoreEvents(events, CHECK_NO_EVENT_DELAY);
  }

  /**
   * Assert that no event will be issued within the specified timeout.
   */
  public static <T> void assertNoMoreEvents(@NotNull BlockingQueue<T> events, long delay) throws InterruptedException {
    // Passes only if nothing arrives within delay. The failure message names the queue by the type
    // of the unexpected item: lines, driver events, session events or plain events.
    T event = CidrExecutionFixture.waitFor(events, delay);
    String classStr = event instanceof String ? "lines"
                    : event instanceof DriverEvent ? "driver events" :
                      event instanceof DebuggerState ? "session events" : "events";
    TestCase.assertNull("No more " + classStr + " expected", event);
  }

  /**
   * Uses PROBE mode, so a mismatch returns false instead of failing.
   */
  public static <T> boolean isEvent(@NotNull T event, @NotNull EventFilter<T, ?> eventFilter) {
    return eventFilter.apply(event, EventFilter.Mode.PROBE) != null;
  }

  /**
   * False when the filter rejects the event; otherwise the predicate decides on the filter's
   * result, not on the raw event.
   */
  public static <T, R> boolean probeEvent(@NotNull T event, @NotNull EventFilter<T, R> eventFilter, @NotNull Predicate<R> predicate) {
    R result = eventFilter.apply(event, EventFilter.Mode.PROBE);
    //noinspection SimplifiableIfStatement
    if (result == null) return false;
    return predicate.test(result);
  }

  /**
   * Returns the state unchanged; a subclass may override this and fixupDriverEventFilter to
   * substitute different filters for its driver.
   */
  @NotNull
  public EventFilter<DebuggerState, DebuggerState> fixupDebuggerStateFilter(@NotNull DebuggerState debuggerState) {
    return debuggerState;
  }

  @NotNull
  public <T extends DriverEvent> EventFilter<DriverEvent, T> fixupDriverEventFilter(@NotNull DriverEvent.Kind<T> eventKind) {
    return eventKind;
  }

  /**
   * Matches any event that ends the target's run or stops it, returning the event itself; RUNNING,
   * attach, detach, debugger exit and breakpoint updates are not included.
   */
  @NotNull
  public EventFilter<DriverEvent, DriverEvent> targetExecutionCheckpointEvents() {
    return EventFilter.anyOf(DriverEvent.Kind.FINISHED,
                             DriverEvent.Kind.BREAKPOINT,
                             DriverEvent.Kind.WATCHPOINT,
                             DriverEvent.Kind.SIGNAL,
                             DriverEvent.Kind.EXCEPTION,
                             DriverEvent.Kind.INTERRUPTED);
  }


  /**
   * Use this filter to describe a particular event (or events) of a particular type {@code T}.
   * Filtered events are produced as results of type {@code R} that can be further specialized/refined
   * by further 'derive' calls.
   */
  public interface EventFilter<T, R> {
    /**
     * Mode lets one filter serve both silent probing, as in driver handlers and isEvent, and
     * strict checking in assertEvent.
     */
    enum Mode {
      /**
       * The condition must be tested and returned.
       */
      PROBE,
      /**
       * The condition must be tested and if result doesn't match,
       * test failure must be reported in the same way as if assertXXX method was invoked
       */
      ASSERT};

    /**
     * Checks whether event matches the filter. If yes, result is returned. Otherwise {@code null} is returned.
     */
    @Nullable
    R apply(@NotNull T event, @NotNull Mode mode);

    /**
     * Derive a more concrete event filter using this event filter as base.
     */
    @NotNull
    default EventFilter<T, R> derive(@NotNull EventFilter<T, R> delegate) {
      // The returned filter applies only the delegate; the base filter is kept just for the string
      // form, shown with a *** suffix, so the delegate must repeat any base check it still needs.
      EventFilter<T, R> parent = this;
      return new EventFilter<T, R>() {
        @Override
        @Nullable
        public R apply(@NotNull T event, @NotNull Mode mode) {
          return delegate.apply(event, mode);
        }

        @Override
        public String toString() {
          return parent + "***";
        }
      };
    }

    /**
     * In ASSERT mode the consumer runs on the event before this filter does, so it can fail with a
     * precise message; in PROBE mode it is skipped. A null consumer returns this filter itself.
     */
    @NotNull
    default EventFilter<T, R> withPreAssert(@Nullable java.util.function.Consumer<T> preAssert) {
      return preAssert == null ? this :
             derive((event, mode) -> {
               if (mode == Mode.ASSERT) {
                 preAssert.accept(event);
               }
               return apply(event, mode);
             });
    }

    /**
     * Tries the filters in array order and returns the first non-null result, so earlier filters
     * take precedence when several match; with no filters nothing matches. Every filter receives
     * the same mode.
     */
    class AnyOf<R, T> implements EventFilter<T, R> {
      @NotNull private final EventFilter<? super T, ? extends R>[] myFilters;

      public AnyOf(@NotNull EventFilter<? super T, ? extends R> ... filters) {
        myFilters = filters;

      }

      @Override
      @Nullable
      public R apply(@NotNull T event, @NotNull Mode mode) {
        for (EventFilter<? super T, ? extends R> filter : myFilters) {
          R result = filter.apply(event, mode);
          if (result != null) {
            return result;
          }
        }
        return null;
      }

      @Override
      public String toString() {
        return Arrays.toString(myFilters);
      }
    }

    @SafeVarargs
    @NotNull
    static <T, R> EventFilter<T, R> anyOf(@NotNull EventFilter<? super T, ? extends R> @NotNull ... filters) {
      return new AnyOf<>(filters);
    }
  }

  /**
   * Each constant is its own filter: it returns the state when it is identical to itself and null
   * otherwise, ignoring the mode, so a mismatch never fails inside the filter and assertEvent
   * reports it.
   */
  public enum DebuggerState implements EventFilter<DebuggerState, DebuggerState> {PAUSED, RESUMED, STOPPED;

    @Override
    @Nullable
    public DebuggerState apply(@NotNull DebuggerState state, @NotNull EventFilter.Mode mode) {
      return state == this ? state : null;
    }
  }

  /**
   * Base event built by the handler in spyOnDriverEvents; its kind is private and only compared by
   * identity inside Kind.apply.
   */
  public static class DriverEvent {
    /**
     * Each kind is a filter that selects events of that kind and returns them typed as the event
     * class named by its type parameter.
     */
    public static class Kind<T extends DriverEvent> implements EventFilter<DriverEvent, T> {
      public static final Kind<DriverEvent> RUNNING = new Kind<>("RUNNING");
      public static final Kind<DriverFinishedEvent> FINISHED = new Kind<>("FINISHED");
      public static final Kind<DriverCodepointEvent> BREAKPOINT = new Kind<>("BREAKPOINT");
      public static final Kind<DriverCodepointEvent> WATCHPOINT = new Kind<>("WATCHPOINT");
      public static final Kind<DriverSuspendEvent> SIGNAL = new Kind<>("SIGNAL");
      public static final Kind<DriverExceptionEvent> EXCEPTION = new Kind<>("EXCEPTION");
      public static final Kind<DriverSuspendEvent> INTERRUPTED = new Kind<>("INTERRUPTED");
      public static final Kind<DriverEvent> DEBUGGER_ATTACHED = new Kind<>("DEBUGGER_ATTACHED");
      public static final Kind<DriverEvent> DEBUGGER_DETACHED = new Kind<>("DEBUGGER_DETACHED");
      public static final Kind<DriverEvent> DEBUGGER_EXITED = new Kind<>("DEBUGGER_EXITED");
      public static final Kind<DriverBreakpointChangedEvent> BREAKPOINT_UPDATED = new Kind<>("BREAKPOINT_UPDATED");


      @NotNull private final String name;

      public Kind(@NotNull String name) {
        this.name = name;
      }

      @Override
      @Nullable
      public T apply(@NotNull DriverEvent event, @NotNull Mode mode) {
        // Identity comparison on the kind object, so a second Kind made with the same name never
        // matches events of a built-in one. The cast is unchecked and holds as long as each event
        // is built with the kind whose type parameter names its class, as every handler in
        // spyOnDriverEvents does.
        return event.myKind == this ? (T)event : null;
      }

      @Override
      public String toString() {
        return name;
      }
    }

    @NotNull
    private final Kind<?> myKind;
    @NotNull
    public final String name;
    @Nullable
    public final String description;

    public DriverEvent(@NotNull Kind<?> kind) {
      this(kind, null, null);
    }

    /**
     * A null name falls back to the kind name, which toString uses to decide whether to show the
     * name.
     */
    public DriverEvent(@NotNull Kind<?> kind, @Nullable String name, @Nullable String description) {
      myKind = kind;

      this.name = ObjectUtils.notNull(name, kind.name);
      this.description = description;
    }

    @Override
    public String toString() {
      // Shows the name only when it differs from the kind name, and the description after a space
      // and @, joined by a colon and space. Examples: a plain BREAKPOINT gives BREAKPOINT; SIGNAL
      // named S with description d gives SIGNAL (S:  @d), with two spaces because the description
      // part starts with one.
      String info = StringUtil.join(
        ContainerUtil.packNullables(
          name.equals(myKind.name) ? null : name,
          description == null ? null : " @" + description),
        ": ");
      return myKind + (info.isEmpty() ? "" : (" (" + info + ")"));
    }
  }

  /**
   * Event for a stop of the target, carrying where it stopped; toString appends that place after
   * @.
   */
  public static class DriverSuspendEvent extends DriverEvent {
    @NotNull
    public final DebuggerDriver.StopPlace stopPlace;

    public DriverSuspendEvent(@NotNull Kind<? extends DriverSuspendEvent> kind, @NotNull DebuggerDriver.StopPlace stopPlace) {
      this(kind, stopPlace, null, null);
    }

    /**
     * Name and description are optional: handleSignal passes the signal and its meaning, while
     * interrupts pass neither.
     */
    public DriverSuspendEvent(@NotNull Kind<? extends DriverSuspendEvent> kind, @NotNull DebuggerDriver.StopPlace stopPlace, @Nullable String name, @Nullable String description) {
      super(kind, name, description);
      this.stopPlace = stopPlace;
    }

    @Override
    public String toString() {
      return super.toString() + "@" + stopPlace;
    }
  }

  /**
   * Exception stop: the description comes from the driver, the name stays the kind name, and the
   * optional address, file, hash and line locate the exception.
   */
  public static class DriverExceptionEvent extends DriverSuspendEvent {
    @Nullable
    public final Address exceptionAddress;
    @Nullable
    public final String exceptionFile;
    @Nullable
    public final DebuggerSourceFileHash exceptionHash;
    public final int exceptionLine;

    public DriverExceptionEvent(@NotNull Kind<? extends DriverExceptionEvent> kind, @NotNull DebuggerDriver.StopPlace stopPlace, @Nullable String description,
                                @Nullable Address exceptionAddress,
                                @Nullable String exceptionFile,
                                @Nullable DebuggerSourceFileHash exceptionHash,
                                int exceptionLine) {
      super(kind, stopPlace, null, description);
      this.exceptionAddress = exceptionAddress;
      this.exceptionFile = exceptionFile;
      this.exceptionHash = exceptionHash;
      this.exceptionLine = exceptionLine;
    }
  }

  /**
   * Stop at a breakpoint or watchpoint; number is the breakpoint or watchpoint number passed by
   * the driver callback.
   */
  public static class DriverCodepointEvent extends DriverSuspendEvent {
    public final int number;

    public DriverCodepointEvent(@NotNull Kind<? extends DriverCodepointEvent> kind, @NotNull DebuggerDriver.StopPlace stopPlace, int number) {
      super(kind, stopPlace);
      this.number = number;
    }
  }

  /**
   * Event for a breakpoint the driver updated, carrying that breakpoint, which toString appends
   * after a colon.
   */
  public static class DriverBreakpointChangedEvent extends DriverEvent {
    @NotNull
    public final LLBreakpoint breakpoint;

    public DriverBreakpointChangedEvent(@NotNull Kind<? extends DriverBreakpointChangedEvent> kind, @NotNull LLBreakpoint breakpoint) {
      super(kind);
      this.breakpoint = breakpoint;
    }

    @Override
    public String toString() {
      return super.toString() + ": " + breakpoint;
    }
  }

  /**
   * Takes its description from the exit status, so the status description shows in toString; its
   * kind parameter is unconstrained, unlike in the sibling event classes.
   */
  public static class DriverFinishedEvent extends DriverEvent {
    @NotNull
    public final DebuggerDriver.ExitStatus exitStatus;

    public DriverFinishedEvent(@NotNull Kind<?> kind, @NotNull DebuggerDriver.ExitStatus exitStatus) {
      super(kind, null, exitStatus.description);
      this.exitStatus = exitStatus;
    }
  }
}

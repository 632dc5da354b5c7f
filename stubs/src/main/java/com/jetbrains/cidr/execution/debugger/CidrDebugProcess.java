// Stand-in for the absent IDE host: a debug process that runs commands on its driver while the target is suspended;
// one made from run parameters creates its driver from their configuration when started and loads the target.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;

import java.util.concurrent.CompletableFuture;

public class CidrDebugProcess extends com.intellij.xdebugger.XDebugProcess {
  public interface SuspendedDebuggerCommand<T> {
    T run(DebuggerDriver driver) throws Exception;
  }

  /** Runs once the driver is up, before the target starts. */
  public interface DebuggerStartupCommand {
    void run(DebuggerDriver driver) throws Exception;
  }

  /** Where the process is in its life. */
  public enum State { NOT_STARTED, STARTED, STOPPED }

  private DebuggerDriver driver;
  private final Project project;
  private final XDebugSession session;
  private com.jetbrains.cidr.execution.RunParameters runParameters;
  private DebuggerDriver.Inferior inferior;
  private final com.intellij.openapi.Disposable uiDisposable = com.intellij.openapi.util.Disposer.newDisposable();
  private final com.intellij.openapi.Disposable processDisposable = com.intellij.openapi.util.Disposer.newDisposable();
  protected com.intellij.execution.ui.ConsoleView myConsole;
  protected volatile State myState = State.NOT_STARTED;
  private final com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider editorsProvider = new com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider() {};

  public CidrDebugProcess(com.jetbrains.cidr.execution.RunParameters parameters, XDebugSession session,
                          com.intellij.execution.filters.TextConsoleBuilder consoleBuilder) {
    this(parameters, session, consoleBuilder, p -> new com.intellij.execution.filters.Filter[0], false);
  }

  public CidrDebugProcess(com.jetbrains.cidr.execution.RunParameters parameters, XDebugSession session,
                          com.intellij.execution.filters.TextConsoleBuilder consoleBuilder,
                          kotlin.jvm.functions.Function1<? super Project, com.intellij.execution.filters.Filter[]> backendConsoleFilterProvider,
                          boolean emulateTerminal) {
    this(null, session.getProject(), session, null);
    this.runParameters = parameters;
    this.myConsole = consoleBuilder.getConsole();
  }

  public CidrDebugProcess(DebuggerDriver driver) {
    this(driver, null, new XDebugSession(null));
  }

  public CidrDebugProcess(DebuggerDriver driver, Project project, XDebugSession session) {
    this(driver, project, session, null);
  }

  public CidrDebugProcess(DebuggerDriver driver, Project project, XDebugSession session, com.intellij.execution.process.ProcessHandler processHandler) {
    super(processHandler);
    this.driver = driver;
    this.project = project;
    this.session = session;
  }

  public Project getProject() { return project; }

  public XDebugSession getSession() { return session; }

  public com.intellij.openapi.Disposable getUiDisposable() { return uiDisposable; }

  public com.intellij.openapi.Disposable getProcessDisposable() { return processDisposable; }

  public com.jetbrains.cidr.execution.RunParameters getRunParameters() { return runParameters; }

  public com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider getEditorsProvider() { return editorsProvider; }

  /** Creates the driver from the run parameters' configuration and loads the target. */
  public void start() throws com.intellij.execution.ExecutionException {
    if (driver == null && runParameters != null) {
      driver = ((com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriverConfiguration)runParameters.getDebuggerDriverConfiguration())
        .createDriver(new DebuggerDriver.Handler() {}, null);
    }
    myState = State.STARTED;
    if (driver != null) inferior = doLoadTarget(driver);
  }

  public void sessionInitialized() {}

  protected void startProcessingDriverEvents() {}

  protected DebuggerDriver.Inferior getInferior() { return inferior; }

  protected DebuggerDriver.Inferior doLoadTarget(DebuggerDriver driver) throws com.intellij.execution.ExecutionException {
    return new DebuggerDriver.Inferior(driver);
  }

  /** Starts the loaded target (here: it stays where the driver left it). */
  protected void doStartTarget(DebuggerDriver.Inferior inferior) throws com.intellij.execution.ExecutionException {}

  protected void doDisconnectTarget(DebuggerDriver.Inferior inferior, boolean shouldDestroy) throws com.intellij.execution.ExecutionException {}

  /** The driver reports the target stopped by a signal. */
  public void handleSignal(DebuggerDriver.StopPlace stopPlace, String signal, String meaning) {
    if (driver != null) driver.setState(DebuggerDriver.TargetState.SUSPENDED);
  }

  /** The driver reports the target interrupted. */
  public void handleInterrupted(DebuggerDriver.StopPlace stopPlace) {
    if (driver != null) driver.setState(DebuggerDriver.TargetState.SUSPENDED);
  }

  public void resume(com.intellij.xdebugger.frame.XSuspendContext context) {
    if (driver != null) driver.setState(DebuggerDriver.TargetState.RUNNING);
  }

  public CidrExecutionStack newExecutionStack(com.jetbrains.cidr.execution.debugger.backend.LLThread thread,
                                              com.jetbrains.cidr.execution.debugger.backend.LLFrame frame, boolean current,
                                              Object threadGroup, Object extra) {
    return new CidrExecutionStack(thread, new CidrStackFrame(this, frame));
  }

  /** Disconnects the target and disposes the process. */
  public void stop() {
    if (myState == State.STOPPED) return;
    myState = State.STOPPED;
    try {
      if (inferior != null) doDisconnectTarget(inferior, true);
    }
    catch (com.intellij.execution.ExecutionException e) {
      com.intellij.openapi.diagnostic.Logger.getInstance(CidrDebugProcess.class).warn(e);
    }
    finally {
      com.intellij.openapi.util.Disposer.dispose(processDisposable);
    }
  }

  public com.intellij.xdebugger.ui.XDebugTabLayouter createTabLayouter() { return new com.intellij.xdebugger.ui.XDebugTabLayouter() {}; }

  /** Runs the command once the driver is up. */
  public CompletableFuture<Void> postCommand(DebuggerStartupCommand command) {
    return postCommand((SuspendedDebuggerCommand<Void>)d -> { command.run(d); return null; });
  }

  public <T> CompletableFuture<T> postCommand(SuspendedDebuggerCommand<T> command) {
    CompletableFuture<T> result = new CompletableFuture<>();
    try {
      result.complete(command.run(driver));
    }
    catch (Throwable t) {
      // a command's fault (not the debugger's refusal, not a cancel) is logged as an error
      if (t instanceof RuntimeException && !(t instanceof com.intellij.openapi.progress.ProcessCanceledException)) {
        com.intellij.openapi.diagnostic.Logger.getInstance(CidrDebugProcess.class).error(t);
      }
      result.completeExceptionally(t);
    }
    return result;
  }

  private final com.intellij.openapi.util.UserDataHolderBase userData = new com.intellij.openapi.util.UserDataHolderBase();

  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) { return userData.getUserData(key); }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) { userData.putUserData(key, value); }

  /** The driver, for tests. */
  public DebuggerDriver getDriverInTests() { return driver; }

  /** The console of the debugger itself (its command line); the process console here. */
  public com.intellij.execution.ui.ConsoleView getDebuggerConsole() { return myConsole; }

  /** A command on the driver with no result. */
  public interface VoidDebuggerCommand extends DebuggerStartupCommand {}

  /** ThrowInTest point: collecting a thread's frames throws. */
  public static final String THROW_ON_FRAME_COLLECTION = "THROW_ON_FRAME_COLLECTION";

  public boolean supportsJumpToLine() { return false; }

  public boolean supportsDebuggingForkedProcess() { return false; }

  /** Moves the thread's execution point to that line (not supported here). */
  public boolean jumpToLine(com.jetbrains.cidr.execution.debugger.backend.LLThread thread, com.intellij.openapi.vfs.VirtualFile file, int line) {
    return false;
  }

  /** The memory (disassembly) document the file shows; null for a source file. */
  public com.jetbrains.cidr.execution.debugger.memory.CidrMemoryDoc<?> fileToMemoryDoc(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  /** The completions of a debugger console command; here none (the debugger's own completion is not asked). */
  public ConsoleCompletions completeConsoleCommand(String command, int caretOffset, com.intellij.openapi.progress.ProgressIndicator indicator) {
    return new ConsoleCompletions(java.util.List.of());
  }

  public static final class ConsoleCompletions {
    public final java.util.List<String> list;

    public ConsoleCompletions(java.util.List<String> list) { this.list = list; }
  }
}

// Stand-in for the host's API: the fixture that runs a test project's configurations; set up and torn down with the test, it waits for what it starts.
package com.jetbrains.cidr.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.util.Consumer;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.jetbrains.cidr.CidrProjectFixture;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CidrExecutionFixture<PROJECT_FIXTURE extends CidrProjectFixture> {
  /** How a debug session is started: with breakpoints on, or muted. */
  public static final class DebugStarter {
    public final boolean muteBreakpoints;

    DebugStarter(boolean muteBreakpoints) { this.muteBreakpoints = muteBreakpoints; }
  }

  public final DebugStarter DEBUG_STARTER = new DebugStarter(false);
  public final DebugStarter DEBUG_STARTER_MUTED_BREAKS = new DebugStarter(true);

  protected final PROJECT_FIXTURE myProjectFixture;

  public CidrExecutionFixture(PROJECT_FIXTURE projectFixture) { myProjectFixture = projectFixture; }

  public PROJECT_FIXTURE getProjectFixture() { return myProjectFixture; }

  public void setUp() throws Exception {}

  public void tearDown() throws Exception {}

  /** The run configuration type the fixture's configurations are of; none here. */
  public ConfigurationType getConfigurationType() {
    throw new UnsupportedOperationException("This execution fixture has no configuration type");
  }

  /** Creates a configuration of the type in the project's run manager, configured by the configurator. */
  public RunnerAndConfigurationSettings createRunConfiguration(ConfigurationType type, Consumer<CidrRunConfiguration> configurator) {
    ConfigurationFactory factory = type.getConfigurationFactories()[0];
    RunConfiguration configuration = factory.createTemplateConfiguration(myProjectFixture.getProject());
    if (configurator != null) configurator.consume((CidrRunConfiguration)configuration);
    return RunManagerEx.getInstanceEx(myProjectFixture.getProject()).createConfiguration(configuration, factory);
  }

  /** The program a configuration runs; the fixture of a build system makes it (none here). */
  protected java.io.File getExecutable(CidrRunConfiguration<?, ?> configuration) throws ExecutionException {
    throw new ExecutionException("Cannot debug " + configuration.getName() + ": no program for it");
  }

  /**
   * Starts a debug session of the configuration with this machine's gdb (the default toolchain's; a test's driver
   * configuration creator, if set, makes its configuration): once the session's
   * process handler starts telling, the program is loaded with the configuration's arguments, environment and working
   * directory, the project's line breakpoints are put in (none when muted) and it runs; each stop of the target pauses
   * the session, its end stops it (and gdb).
   */
  public XDebugSession startRunDebug(CidrRunConfiguration configuration, ExecutionTarget target, boolean waitForStart,
                                     DebugStarter starter, XDebugSessionListener... listeners) throws ExecutionException {
    java.io.File program = getExecutable(configuration);
    com.intellij.openapi.project.Project project = myProjectFixture.getProject();
    com.intellij.xdebugger.impl.XDebugSessionImpl session = new com.intellij.xdebugger.impl.XDebugSessionImpl(configuration);
    session.setProject(project);
    for (XDebugSessionListener listener : listeners) session.addSessionListener(listener);
    SessionDriverHandler handler = new SessionDriverHandler(session);
    com.jetbrains.cidr.cpp.toolchains.CPPEnvironment environment =
      new com.jetbrains.cidr.cpp.toolchains.CPPEnvironment(com.jetbrains.cidr.cpp.toolchains.CPPToolchains.getInstance().getDefaultToolchain());
    com.jetbrains.cidr.cpp.toolchains.DriverConfigurationCreatorForTest creator =
      com.jetbrains.cidr.cpp.toolchains.DriverConfigurationCreatorForTestKt.getDriverConfigurationCreatorForTests();
    com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver driver =
      (creator != null ? creator.createDriverConfiguration(project, environment, false, false)
                       : new com.jetbrains.cidr.cpp.execution.debugger.backend.CLionGDBDriverConfiguration(project, environment, false, false))
        .createDriver(handler, com.jetbrains.cidr.ArchitectureType.forVmCpuArch(com.intellij.util.system.CpuArch.CURRENT));
    driver.startHandlerProcessing();
    driver.startDebuggerProcess();
    com.jetbrains.cidr.execution.debugger.CidrDebugProcess process =
      driver instanceof com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver lldb ? new LLDBDebugProcess(lldb, project, session)
                                                                                       : new LocalDebugProcess(driver, project, session);
    handler.process = process;
    session.setDebugProcess(process);
    driver.getProcessHandler().addProcessListener(new com.intellij.execution.process.ProcessListener() {
      @Override
      public void startNotified(com.intellij.execution.process.ProcessEvent event) {
        new Thread(() -> {
          if (process instanceof LLDBDebugProcess lldbProcess) launchLLDB(lldbProcess, configuration, program, starter.muteBreakpoints);
          else launch((LocalDebugProcess)process, configuration, program, starter.muteBreakpoints);
        }, "debug session launch").start();
      }
    });
    return session;
  }

  private static String quoted(String text) { return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

  private static String shellQuoted(String text) { return "'" + text.replace("'", "'\\''") + "'"; }

  private void launch(LocalDebugProcess process, CidrRunConfiguration<?, ?> configuration, java.io.File program, boolean muteBreakpoints) {
    com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver gdb = (com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver)process.getDriverInTests();
    try {
      gdb.executeMiCommand("-file-exec-and-symbols " + quoted(program.getPath()));
      // commands are taken while the target runs (pausing it, breakpoints put meanwhile)
      gdb.executeMiCommand("-gdb-set mi-async on");
      // main has a caller to step out to
      gdb.executeMiCommand("-gdb-set backtrace past-main on");
      String parameters = configuration.getProgramParameters();
      String input = configuration instanceof com.jetbrains.cidr.execution.debugger.RunConfigurationWithInputRedirectionSupport redirected
                     ? redirected.getInput() : null;
      // the arguments as the configuration splits them, each quoted for the shell gdb starts the program with
      StringBuilder arguments = new StringBuilder();
      for (String each : com.intellij.util.execution.ParametersListUtil.parse(parameters == null ? "" : parameters)) {
        arguments.append(" ").append(shellQuoted(each));
      }
      if (input == null) {
        // the program reads its own input (not gdb's): a pipe the driver's process input writes to
        java.io.File pipe = new java.io.File(java.nio.file.Files.createTempDirectory("cidr-input").toFile(), "stdin");
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        pipe.getParentFile().deleteOnExit();
        pipe.deleteOnExit();
        java.util.concurrent.CompletableFuture<java.io.OutputStream> writer = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
          try {
            return new java.io.FileOutputStream(pipe);
          }
          catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
          }
        }, java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
          Thread thread = new Thread(r, "debuggee input");
          thread.setDaemon(true);
          return thread;
        }));
        gdb.setProcessInput(writer);
        input = pipe.getPath();
      }
      arguments.append(" < ").append(shellQuoted(input));
      gdb.executeMiCommand("-exec-arguments" + arguments);
      for (java.util.Map.Entry<String, String> env : configuration.getEnvs().entrySet()) {
        gdb.executeMiCommand("-interpreter-exec console " + quoted("set environment " + env.getKey() + "=" + env.getValue()));
      }
      String directory = configuration.getWorkingDirectory();
      gdb.executeMiCommand("-environment-cd " + quoted(directory != null && !directory.isBlank() ? directory : program.getParent()));
      if (!muteBreakpoints) {
        // the session's breakpoint handler: breakpoints put and removed while it runs reach gdb too
        java.util.Map<Object, Integer> numbers = new java.util.concurrent.ConcurrentHashMap<>();
        com.intellij.util.messages.SimpleMessageBusConnection connection = myProjectFixture.getProject().getMessageBus().connect();
        connection.subscribe(com.intellij.xdebugger.breakpoints.XBreakpointListener.TOPIC, new com.intellij.xdebugger.breakpoints.XBreakpointListener<Object>() {
          @Override
          public void breakpointAdded(Object breakpoint) { insertBreakpoint(gdb, breakpoint, numbers); }

          @Override
          public void breakpointRemoved(Object breakpoint) {
            Integer number = numbers.remove(breakpoint);
            if (number != null) process.mi("-break-delete " + number);
          }
        });
        process.getSession().addSessionListener(new com.intellij.xdebugger.XDebugSessionListener() {
          @Override
          public void sessionStopped() { connection.disconnect(); }
        });
        for (Object each : com.intellij.xdebugger.XDebuggerAssertions.getBreakpoints(myProjectFixture.getProject())) {
          insertBreakpoint(gdb, each, numbers);
        }
      }
      gdb.resume();
    }
    catch (Exception e) {
      com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn("cannot launch " + program + ": " + e.getMessage());
      process.getSession().stop();
      process.getProcessHandler().destroyProcess();
    }
  }

  /** Puts a line breakpoint in gdb and keeps its number; one gdb refuses (no code there) stays invalid, the session goes on. */
  private static void insertBreakpoint(com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver gdb, Object each, java.util.Map<Object, Integer> numbers) {
    if (each instanceof com.intellij.xdebugger.breakpoints.XLineBreakpoint<?> breakpoint) {
      try {
        numbers.put(breakpoint, gdb.addBreakpoint(breakpoint.getFileUrl().substring("file://".length()), breakpoint.getLine(),
                                                  breakpoint.getCondition()).getId());
      }
      catch (com.intellij.execution.ExecutionException | com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn("breakpoint not set: " + e.getMessage());
      }
    }
    else if (each instanceof com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType.Properties exception) {
      // C++ exceptions thrown and caught: gdb's catchpoints
      try {
        if (exception.getOnThrow() == com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION) {
          gdb.executeMiCommand("-catch-throw");
        }
        if (exception.getOnCatch() == com.jetbrains.cidr.execution.debugger.breakpoints.CidrExceptionBreakpointType.Properties.Type.ANY_EXCEPTION) {
          gdb.executeMiCommand("-catch-catch");
        }
      }
      catch (com.intellij.execution.ExecutionException | com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn("exception breakpoint not set: " + e.getMessage());
      }
    }
  }

  /** The session's side of the driver: its stops pause the session, the target's end stops gdb and the session. */
  private static final class SessionDriverHandler implements com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.Handler {
    private final XDebugSession session;
    volatile com.jetbrains.cidr.execution.debugger.CidrDebugProcess process;

    SessionDriverHandler(XDebugSession session) { this.session = session; }

    private void paused(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.StopPlace place) {
      com.jetbrains.cidr.execution.debugger.CidrExecutionStack stack = process.newExecutionStack(place.thread, place.frame, true, null, null);
      // a source file gdb names that is not on this machine: no position
      session.setCurrentPosition(stack.getTopFrame().getSourcePosition());
      session.positionReached(new com.jetbrains.cidr.execution.debugger.CidrSuspendContext(stack));
    }

    @Override
    public void handleBreakpoint(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.StopPlace place, int number) { paused(place); }

    @Override
    public void handleSignal(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.StopPlace place, String signal, String meaning) { paused(place); }

    @Override
    public void handleInterrupted(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.StopPlace place) {
      // a step that ends in a frame without source (on this machine) steps on out of it
      if (process instanceof LocalDebugProcess local && local.stepping
          && (place.frame == null || place.frame.getFile() == null || !new java.io.File(place.frame.getFile()).exists())) {
        local.mi("-exec-finish");
      }
      else paused(place);
    }

    @Override
    public void handleTargetTerminated(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver.ExitStatus status) {
      new Thread(() -> {
        try {
          ((com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver)process.getDriverInTests()).executeMiCommand("-gdb-exit");
        }
        catch (Exception ignored) {
          // gdb may end before it answers
        }
        session.stop();
      }, "debug session end").start();
    }

    @Override
    public void handleExited(int code) { session.stop(); }

    @Override
    public void handleTargetOutput(String text, com.intellij.openapi.util.Key type) {
      com.intellij.execution.ui.ConsoleView console = session.getConsoleView();
      if (console != null) console.print(text, type);
    }
  }

  /** The session's debug process: resuming, pausing and stepping go to gdb. */
  private static final class LocalDebugProcess extends com.jetbrains.cidr.execution.debugger.CidrDebugProcess {
    LocalDebugProcess(com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver driver, com.intellij.openapi.project.Project project,
                      XDebugSession session) {
      super(driver, project, session, driver.getProcessHandler());
    }

    void mi(String command) {
      try {
        ((com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver)getDriverInTests()).executeMiCommand(command);
      }
      catch (Exception e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn(command + ": " + e.getMessage());
      }
    }

    /** Stopping the session ends gdb (and the program it runs). */
    @Override
    public void stop() {
      super.stop();
      getProcessHandler().destroyProcess();
    }

    /** A step was asked for (and no resume or pause since). */
    volatile boolean stepping;

    @Override
    public void resume(com.intellij.xdebugger.frame.XSuspendContext context) {
      stepping = false;
      super.resume(context);
      mi("-exec-continue");
    }

    @Override
    public void startPausing() {
      stepping = false;
      mi("-exec-interrupt");
    }

    @Override
    public void startStepOver(com.intellij.xdebugger.frame.XSuspendContext context) {
      stepping = true;
      mi("-exec-next");
    }

    @Override
    public void startStepInto(com.intellij.xdebugger.frame.XSuspendContext context) {
      stepping = true;
      mi("-exec-step");
    }

    @Override
    public void startStepOut(com.intellij.xdebugger.frame.XSuspendContext context) {
      stepping = true;
      mi("-exec-finish");
    }
  }

  /** Launches the program in LLDB with the configuration's arguments, environment and working directory, puts the project's line breakpoints in (none when muted) and runs it. */
  private void launchLLDB(LLDBDebugProcess process, CidrRunConfiguration<?, ?> configuration, java.io.File program, boolean muteBreakpoints) {
    com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver lldb = (com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver)process.getDriverInTests();
    try {
      String parameters = configuration.getProgramParameters();
      String directory = configuration.getWorkingDirectory();
      lldb.launch(program.getPath(), parameters == null ? java.util.List.of() : com.intellij.util.execution.ParametersListUtil.parse(parameters),
                  configuration.getEnvs(), directory != null && !directory.isBlank() ? directory : program.getParent());
      if (!muteBreakpoints) {
        for (Object each : com.intellij.xdebugger.XDebuggerAssertions.getBreakpoints(myProjectFixture.getProject())) {
          if (each instanceof com.intellij.xdebugger.breakpoints.XLineBreakpoint<?> breakpoint) {
            try {
              lldb.addBreakpoint(breakpoint.getFileUrl().substring("file://".length()), breakpoint.getLine());
            }
            catch (com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException e) {
              com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn("breakpoint not set: " + e.getMessage());
            }
          }
        }
      }
      lldb.resume();
    }
    catch (Exception e) {
      com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn("cannot launch " + program + ": " + e.getMessage());
      process.getSession().stop();
    }
  }

  /** An LLDB session's debug process: resuming and pausing go to the LLDB driver; stopping ends lldb. */
  private static final class LLDBDebugProcess extends com.jetbrains.cidr.execution.debugger.CidrDebugProcess {
    LLDBDebugProcess(com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver driver, com.intellij.openapi.project.Project project,
                     XDebugSession session) {
      super(driver, project, session, driver.getProcessHandler());
    }

    private void command(com.intellij.util.ThrowableRunnable<Exception> command) {
      try {
        command.run();
      }
      catch (Exception e) {
        com.intellij.openapi.diagnostic.Logger.getInstance(CidrExecutionFixture.class).warn(e.getMessage());
      }
    }

    @Override
    public void resume(com.intellij.xdebugger.frame.XSuspendContext context) {
      super.resume(context);
      command(() -> getDriverInTests().resume());
    }

    @Override
    public void startPausing() { command(() -> getDriverInTests().interrupt()); }

    @Override
    public void stop() {
      super.stop();
      ((com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver)getDriverInTests()).exit();
    }
  }

  /** Disposes the session the fixture started (none here). */
  public void disposeSession() {}

  /** Waits for the process the fixture started (none here). */
  public boolean waitForProcessHandler() { return true; }

  public static <T> T waitFor(BlockingQueue<T> queue, long timeout) throws InterruptedException {
    return queue.poll(timeout, TimeUnit.MILLISECONDS);
  }

  /** The future's value, or null if it is not set in time or failed. */
  public static <T> T waitFor(FutureResult<T> future, long timeout) throws InterruptedException {
    try {
      return future.get(timeout, TimeUnit.MILLISECONDS);
    }
    catch (java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
      return null;
    }
  }

  public static boolean waitFor(Semaphore semaphore, long timeout) throws InterruptedException {
    return semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
  }

  public static boolean waitFor(ProcessHandler handler) { return waitFor(handler, 25000); }

  /** Whether the process ended within the timeout. */
  public static boolean waitFor(ProcessHandler handler, long timeout) {
    if (handler instanceof BaseProcessHandler) return ((BaseProcessHandler<?>)handler).waitFor(timeout);
    long end = System.currentTimeMillis() + timeout;
    while (!handler.isProcessTerminated() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(10);
      }
      catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return handler.isProcessTerminated();
  }
}

// Stand-in for the host's API: the LLDB debugger driver. Started as a debugger process (startDebuggerProcess), it runs the
// LLDB frontend of its configuration (lldb-vscode, a debug adapter) and speaks the debug adapter protocol to it through
// lsp4j.debug: the program is launched stopped, breakpoints are set, run and continue are requests, and the adapter's
// stop, exit and output events reach the handler. Lines are 0-based here.
package com.jetbrains.cidr.execution.debugger.backend.lldb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.process.ProcessOutputTypes;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;
import com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLThread;
import org.eclipse.lsp4j.debug.Breakpoint;
import org.eclipse.lsp4j.debug.ConfigurationDoneArguments;
import org.eclipse.lsp4j.debug.ContinueArguments;
import org.eclipse.lsp4j.debug.DisconnectArguments;
import org.eclipse.lsp4j.debug.ExitedEventArguments;
import org.eclipse.lsp4j.debug.FunctionBreakpoint;
import org.eclipse.lsp4j.debug.InitializeRequestArguments;
import org.eclipse.lsp4j.debug.OutputEventArguments;
import org.eclipse.lsp4j.debug.PauseArguments;
import org.eclipse.lsp4j.debug.SetBreakpointsArguments;
import org.eclipse.lsp4j.debug.SetFunctionBreakpointsArguments;
import org.eclipse.lsp4j.debug.Source;
import org.eclipse.lsp4j.debug.SourceBreakpoint;
import org.eclipse.lsp4j.debug.StackFrame;
import org.eclipse.lsp4j.debug.StackTraceArguments;
import org.eclipse.lsp4j.debug.StoppedEventArguments;
import org.eclipse.lsp4j.debug.launch.DSPLauncher;
import org.eclipse.lsp4j.debug.services.IDebugProtocolClient;
import org.eclipse.lsp4j.debug.services.IDebugProtocolServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LLDBDriver extends DebuggerDriver {
  private final Handler handler;
  private final DebuggerDriverConfiguration configuration;
  private final ArchitectureType architectureType;
  private FrontendProcessHandler frontend;
  private IDebugProtocolServer adapter;
  private final Map<String, List<Integer>> lineBreakpoints = new LinkedHashMap<>();
  private final List<String> functionBreakpoints = new ArrayList<>();
  private volatile boolean configurationDone;
  private volatile int stoppedThreadId;
  // the adapter's events are handled in order, off the thread that reads its answers
  private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "lldb events");
    thread.setDaemon(true);
    return thread;
  });

  public LLDBDriver(Handler handler, DebuggerDriverConfiguration configuration, ArchitectureType architectureType) {
    this.handler = handler;
    this.configuration = configuration;
    this.architectureType = architectureType;
  }

  @Override
  public Handler getHandler() { return handler; }

  /** Starts the LLDB frontend with the configuration's command line and initializes the debug adapter. */
  @Override
  public void startDebuggerProcess() throws ExecutionException {
    frontend = new FrontendProcessHandler(configuration.createDriverCommandLine(this, architectureType).createProcess());
    var launcher = DSPLauncher.createClientLauncher(new Client(), frontend.getProcess().getInputStream(), frontend.getProcess().getOutputStream());
    launcher.startListening();
    adapter = launcher.getRemoteProxy();
    InitializeRequestArguments arguments = new InitializeRequestArguments();
    arguments.setAdapterID("lldb");
    arguments.setLinesStartAt1(true);
    arguments.setColumnsStartAt1(true);
    arguments.setPathFormat("path");
    request(adapter.initialize(arguments), "initialize");
  }

  @Override
  public BaseProcessHandler<?> getProcessHandler() { return frontend; }

  /** Loads the program with its arguments, environment and working directory; it stays stopped until the first resume. */
  public void launch(String program, List<String> arguments, Map<String, String> environment, String workingDirectory)
    throws ExecutionException {
    Map<String, Object> launch = new LinkedHashMap<>();
    launch.put("program", program);
    launch.put("args", arguments);
    List<String> env = new ArrayList<>();
    environment.forEach((name, value) -> env.add(name + "=" + value));
    launch.put("env", env);
    if (workingDirectory != null) launch.put("cwd", workingDirectory);
    request(adapter.launch(launch), "launch");
  }

  /** A line breakpoint, set by the file's name (the program may name its source through a link to the file's directory). */
  @Override
  public LLBreakpoint addBreakpoint(String path, int line) throws ExecutionException, DebuggerCommandException {
    String name = new java.io.File(path).getName();
    List<Integer> lines = lineBreakpoints.computeIfAbsent(name, p -> new ArrayList<>());
    lines.add(line + 1);
    SetBreakpointsArguments arguments = new SetBreakpointsArguments();
    Source source = new Source();
    source.setPath(name);
    arguments.setSource(source);
    arguments.setBreakpoints(lines.stream().map(l -> {
      SourceBreakpoint breakpoint = new SourceBreakpoint();
      breakpoint.setLine(l);
      return breakpoint;
    }).toArray(SourceBreakpoint[]::new));
    Breakpoint[] set = request(adapter.setBreakpoints(arguments), "setBreakpoints").getBreakpoints();
    return toBreakpoint(set[set.length - 1], path + ":" + (line + 1));
  }

  @Override
  public LLBreakpoint addSymbolicBreakpoint(String function) throws ExecutionException, DebuggerCommandException {
    functionBreakpoints.add(function);
    SetFunctionBreakpointsArguments arguments = new SetFunctionBreakpointsArguments();
    arguments.setBreakpoints(functionBreakpoints.stream().map(name -> {
      FunctionBreakpoint breakpoint = new FunctionBreakpoint();
      breakpoint.setName(name);
      return breakpoint;
    }).toArray(FunctionBreakpoint[]::new));
    Breakpoint[] set = request(adapter.setFunctionBreakpoints(arguments), "setFunctionBreakpoints").getBreakpoints();
    return toBreakpoint(set[set.length - 1], function);
  }

  private static LLBreakpoint toBreakpoint(Breakpoint breakpoint, String where) throws DebuggerCommandException {
    if (breakpoint.getId() == null) throw new DebuggerCommandException("No breakpoint set at " + where);
    return new LLBreakpoint(breakpoint.getId(), breakpoint.getSource() == null ? null : breakpoint.getSource().getPath(),
                            breakpoint.getLine() == null ? -1 : breakpoint.getLine() - 1, null);
  }

  /** Runs the launched program the first time (the adapter's configuration is done), continues it after. */
  @Override
  public void resume() throws ExecutionException {
    setState(TargetState.RUNNING);
    if (!configurationDone) {
      configurationDone = true;
      request(adapter.configurationDone(new ConfigurationDoneArguments()), "configurationDone");
    }
    else {
      ContinueArguments arguments = new ContinueArguments();
      arguments.setThreadId(stoppedThreadId);
      request(adapter.continue_(arguments), "continue");
    }
    notifyHandler(Handler::handleRunning);
  }

  @Override
  public void interrupt() throws ExecutionException {
    PauseArguments arguments = new PauseArguments();
    arguments.setThreadId(stoppedThreadId);
    request(adapter.pause(arguments), "pause");
  }

  /** Ends the session: the adapter disconnects (the target ends with it) and the frontend exits, else is destroyed. */
  public void exit() {
    if (frontend == null || frontend.isProcessTerminated()) return;
    try {
      DisconnectArguments arguments = new DisconnectArguments();
      arguments.setTerminateDebuggee(true);
      request(adapter.disconnect(arguments), "disconnect");
      frontend.getProcess().getOutputStream().close();
    }
    catch (Exception ignored) {
      // the frontend may end before it answers
    }
    if (!frontend.waitFor(3000)) frontend.destroyProcess();
  }

  private static <T> T request(CompletableFuture<T> answer, String command) throws ExecutionException {
    try {
      return answer.get(25, TimeUnit.SECONDS);
    }
    catch (java.util.concurrent.ExecutionException e) {
      throw new ExecutionException(command + ": " + e.getCause().getMessage(), e.getCause());
    }
    catch (java.util.concurrent.TimeoutException e) {
      throw new ExecutionException("lldb did not answer " + command);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new ExecutionException("interrupted");
    }
  }

  private static final Pattern BREAKPOINT_NUMBER = Pattern.compile("breakpoint (\\d+)");

  /** A stop: its place is the top frame of the stopped thread; breakpoints, signals and other stops go to their handler. */
  private void stopped(StoppedEventArguments stop) throws ExecutionException {
    setState(TargetState.SUSPENDED);
    int threadId = stop.getThreadId() == null ? stoppedThreadId : stop.getThreadId();
    stoppedThreadId = threadId;
    StackTraceArguments arguments = new StackTraceArguments();
    arguments.setThreadId(threadId);
    arguments.setLevels(1);
    StackFrame[] frames = request(adapter.stackTrace(arguments), "stackTrace").getStackFrames();
    LLFrame frame = null;
    if (frames.length > 0) {
      StackFrame top = frames[0];
      String address = top.getInstructionPointerReference();
      frame = new LLFrame(0, top.getName(), top.getSource() == null ? null : top.getSource().getPath(), null, top.getLine() - 1,
                          address == null || !address.startsWith("0x") ? null
                                                                       : com.jetbrains.cidr.execution.debugger.memory.Address.parseHexString(address),
                          null, false, false, null);
    }
    StopPlace place = new StopPlace(new LLThread(threadId, String.valueOf(threadId), "Thread " + threadId, "stopped"), frame);
    String description = stop.getDescription() == null ? "" : stop.getDescription();
    Matcher number = BREAKPOINT_NUMBER.matcher(description);
    if (stop.getReason().contains("breakpoint") && number.find()) {
      int id = Integer.parseInt(number.group(1));
      notifyHandler(h -> h.handleBreakpoint(place, id));
    }
    else if (description.startsWith("signal ")) {
      String signal = description.substring("signal ".length()).trim();
      notifyHandler(h -> h.handleSignal(place, signal, description));
    }
    else {
      notifyHandler(h -> h.handleInterrupted(place));
    }
  }

  /** What the adapter tells unasked. */
  private final class Client implements IDebugProtocolClient {
    @Override
    public void stopped(StoppedEventArguments args) {
      events.execute(() -> {
        try {
          LLDBDriver.this.stopped(args);
        }
        catch (ExecutionException e) {
          notifyHandler(h -> h.handleDebuggerOutput("cannot read the stop: " + e.getMessage() + "\n", ProcessOutputTypes.STDERR));
        }
      });
    }

    @Override
    public void exited(ExitedEventArguments args) {
      events.execute(() -> {
        setState(TargetState.EXITED);
        notifyHandler(h -> h.handleTargetTerminated(new ExitStatus(args.getExitCode())));
      });
    }

    @Override
    public void output(OutputEventArguments args) {
      events.execute(() -> notifyHandler(h -> h.handleDebuggerOutput(
        args.getOutput(), "stderr".equals(args.getCategory()) ? ProcessOutputTypes.STDERR : ProcessOutputTypes.STDOUT)));
    }
  }

  /** The frontend's process: its output is the adapter's protocol, so the handler only tells its start and end. */
  private final class FrontendProcessHandler extends BaseProcessHandler<Process> {
    private final Process process;
    private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Integer exitCode;

    FrontendProcessHandler(Process process) {
      this.process = process;
      Thread errors = new Thread(() -> {
        try {
          process.getErrorStream().transferTo(java.io.OutputStream.nullOutputStream());
        }
        catch (java.io.IOException ignored) {
          // the frontend ended
        }
      }, "lldb errors");
      errors.setDaemon(true);
      errors.start();
      process.onExit().thenAccept(ended -> {
        exitCode = ended.exitValue();
        for (ProcessListener listener : listeners) listener.processTerminated(new ProcessEvent(this, "", exitCode));
        events.execute(() -> notifyHandler(h -> h.handleExited(exitCode)));
      });
    }

    @Override
    public Process getProcess() { return process; }

    @Override
    public void addProcessListener(ProcessListener listener) { listeners.add(listener); }

    @Override
    public void startNotify() {
      super.startNotify();
      for (ProcessListener listener : listeners) listener.startNotified(new ProcessEvent(this, "", 0));
    }

    @Override
    public Integer getExitCode() { return exitCode; }

    @Override
    public boolean isProcessTerminated() { return exitCode != null; }
  }
}

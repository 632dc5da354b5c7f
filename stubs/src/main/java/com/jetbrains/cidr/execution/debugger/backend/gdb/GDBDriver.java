// Stand-in for the absent IDE host: a GDB debugger driver of a configuration; console commands run in a real gdb
// (batch mode, on the program given to the driver if any) and what it prints is kept in the driver's console log.
// Started as a debugger process (startDebuggerProcess), it runs gdb over its machine interface: breakpoints, run and
// continue are MI commands, and gdb's stop, run, exit and output records reach the handler. Lines are 0-based here.
package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.intellij.execution.ExecutionException;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLThread;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GDBDriver extends DebuggerDriver {
  private final Handler handler;
  private final GDBDriverConfiguration configuration;
  private final ArchitectureType architectureType;
  private final List<String> consoleLog = new ArrayList<>();
  private String program;
  private List<String> connectionCommands = List.of();

  public GDBDriver(Handler handler, GDBDriverConfiguration configuration, ArchitectureType architectureType) {
    this.handler = handler;
    this.configuration = configuration;
    this.architectureType = architectureType;
  }

  public Handler getHandler() { return handler; }

  public GDBDriverConfiguration getConfiguration() { return configuration; }

  public ArchitectureType getArchitectureType() { return architectureType; }

  /** The program gdb is started on (none: gdb without a file). */
  public void setProgram(String program) { this.program = program; }

  /** Each console command and what gdb printed for it. */
  public List<String> getConsoleLog() { return consoleLog; }

  /** Loads the program for a remote target: here the batch gdb runs on the program file; the connection commands are kept. */
  public Inferior loadForRemote(List<String> connectionCommands, String name, java.io.File binaryFile, String sysroot,
                                List<String> sourceMappings, boolean extendedRemote) throws ExecutionException {
    this.connectionCommands = connectionCommands;
    if (binaryFile != null) program = binaryFile.getPath();
    return new Inferior(this);
  }

  /** The gdb commands that connect to the remote target. */
  public List<String> getConnectionCommands() { return connectionCommands; }

  /** Interrupts the target (a batch gdb has none running) and executes a console command; returns gdb's output. */
  public String interruptAndExecuteConsole(String command) throws ExecutionException {
    return runGdb(command);
  }

  public void stepInto(boolean forceStepIntoFramesWithNoDebugInfo, boolean stepByInstruction) throws ExecutionException {
    runGdb(stepByInstruction ? "stepi" : "step");
  }

  private String runGdb(String command) throws ExecutionException {
    List<String> cmd = new ArrayList<>(List.of(configuration != null ? configuration.getGDBExecutablePath() : "gdb", "-nx", "-batch"));
    if (program != null) cmd.add(program);
    cmd.add("-ex");
    cmd.add(command);
    try {
      Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
      process.waitFor();
      synchronized (consoleLog) {
        consoleLog.add("(gdb) " + command);
        if (!output.isEmpty()) consoleLog.add(output);
      }
      return output;
    }
    catch (IOException e) {
      throw new ExecutionException("cannot run gdb: " + e.getMessage());
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new ExecutionException("interrupted");
    }
  }

  /** The driver's access to gdb: expressions evaluated in the stopped target and the threads gdb lists. */
  public interface Bridge {
    /** The value gdb prints for [expression]; fails when gdb cannot evaluate it. */
    String evaluate(String expression) throws ExecutionException;

    List<LLThread> getThreads();
  }

  /** Reads threads and stop places in place of the driver, for a target whose threads gdb does not see as they are. */
  public interface ThreadFrameInfoDriverDelegate {
    default java.util.concurrent.CompletableFuture<StopPlace> doReadStopPlaceAsync(Bridge bridge, GDBDriver driver, GDBTuple stopTuple) {
      String id = stopTuple.getString("thread-id");
      for (LLThread thread : bridge.getThreads()) {
        if (String.valueOf(thread.getId()).equals(id)) return java.util.concurrent.CompletableFuture.completedFuture(new StopPlace(thread));
      }
      return java.util.concurrent.CompletableFuture.failedFuture(new ExecutionException("No thread " + id));
    }

    default List<LLThread> getThreads(Bridge bridge, GDBDriver driver) { return bridge.getThreads(); }
  }

  private com.intellij.execution.process.OSProcessHandler miProcess;
  private java.io.Writer miInput;
  private final java.util.concurrent.atomic.AtomicInteger miToken = new java.util.concurrent.atomic.AtomicInteger();
  private final java.util.Map<Integer, java.util.concurrent.CompletableFuture<String>> miPending = new java.util.concurrent.ConcurrentHashMap<>();
  private volatile boolean targetLaunched;

  /** Starts gdb over its machine interface with the configuration's command line. */
  @Override
  public void startDebuggerProcess() throws ExecutionException {
    miProcess = new com.intellij.execution.process.OSProcessHandler(configuration.createDriverCommandLine(this, architectureType));
    miInput = new java.io.OutputStreamWriter(miProcess.getProcess().getOutputStream(), StandardCharsets.UTF_8);
    miProcess.addProcessListener(new com.intellij.execution.process.ProcessListener() {
      @Override
      public void onTextAvailable(com.intellij.execution.process.ProcessEvent event, com.intellij.openapi.util.Key outputType) {
        processMiLine(event.getText().replaceAll("\\r?\\n$", ""));
      }

      @Override
      public void processTerminated(com.intellij.execution.process.ProcessEvent event) {
        for (java.util.concurrent.CompletableFuture<String> pending : miPending.values()) {
          pending.completeExceptionally(new ExecutionException("gdb exited"));
        }
        notifyHandler(h -> h.handleExited(event.getExitCode()));
      }
    });
  }

  @Override
  public com.intellij.execution.process.BaseProcessHandler<?> getProcessHandler() { return miProcess; }

  /** Runs an MI command and returns gdb's result record; gdb's error is a DebuggerCommandException. */
  public String executeMiCommand(String command) throws ExecutionException, com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException {
    if (miProcess == null) throw new ExecutionException("gdb is not started");
    int token = miToken.incrementAndGet();
    java.util.concurrent.CompletableFuture<String> result = new java.util.concurrent.CompletableFuture<>();
    miPending.put(token, result);
    try {
      synchronized (miInput) {
        miInput.write(token + command + "\n");
        miInput.flush();
      }
      String record = result.get(25, java.util.concurrent.TimeUnit.SECONDS);
      if (record.startsWith("^error")) {
        throw new com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException(unescape(field(record, "msg")));
      }
      return record;
    }
    catch (IOException e) {
      throw new ExecutionException("cannot write to gdb: " + e.getMessage(), e);
    }
    catch (java.util.concurrent.TimeoutException e) {
      throw new ExecutionException("gdb did not answer " + command);
    }
    catch (java.util.concurrent.ExecutionException e) {
      throw new ExecutionException(e.getCause().getMessage(), e.getCause());
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new ExecutionException("interrupted");
    }
    finally {
      miPending.remove(token);
    }
  }

  @Override
  public com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint addBreakpoint(String path, int line)
    throws ExecutionException, com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException {
    return addBreakpoint(path, line, null);
  }

  /** A line breakpoint that stops only where the condition holds (null: always); gdb refuses a condition it cannot read. */
  public com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint addBreakpoint(String path, int line, String condition)
    throws ExecutionException, com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException {
    return toBreakpoint(executeMiCommand("-break-insert -f " + (condition == null ? "" : "-c " + cString(condition) + " ") + cString(path + ":" + (line + 1))));
  }

  private static String cString(String text) { return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }

  @Override
  public com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint addSymbolicBreakpoint(String function)
    throws ExecutionException, com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException {
    return toBreakpoint(executeMiCommand("-break-insert -f " + function));
  }

  private volatile java.util.concurrent.CompletableFuture<java.io.OutputStream> processInput;

  /** The debugged program's input, once it is open (the host makes it). */
  public void setProcessInput(java.util.concurrent.CompletableFuture<java.io.OutputStream> processInput) { this.processInput = processInput; }

  @Override
  public java.io.OutputStream getProcessInput() {
    try {
      return processInput == null ? null : processInput.get(25, java.util.concurrent.TimeUnit.SECONDS);
    }
    catch (Exception e) {
      return null;
    }
  }

  /** Runs the loaded program the first time, continues it after. */
  @Override
  public void resume() throws ExecutionException {
    try {
      executeMiCommand(targetLaunched ? "-exec-continue" : "-exec-run");
      targetLaunched = true;
    }
    catch (com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  @Override
  public void interrupt() throws ExecutionException {
    try {
      executeMiCommand("-exec-interrupt");
    }
    catch (com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException e) {
      throw new ExecutionException(e.getMessage(), e);
    }
  }

  /** The thread's frames from gdb's stack listing (-stack-list-frames), from the frame [from] on, at most [count]. */
  @Override
  public ResultList<com.jetbrains.cidr.execution.debugger.backend.LLFrame> getFrames(LLThread thread, int from, int count, boolean untilFirstLineWithCode)
    throws ExecutionException, com.jetbrains.cidr.execution.debugger.backend.DebuggerCommandException {
    String record = executeMiCommand("-stack-list-frames --thread " + thread.getId() + " " + from + " " + ((long)from + count));
    List<com.jetbrains.cidr.execution.debugger.backend.LLFrame> frames = new ArrayList<>();
    String[] parts = record.split("frame=\\{");
    for (int i = 1; i < parts.length; i++) {
      String frameText = "{" + parts[i];
      String line = field(frameText, "line");
      String addr = field(frameText, "addr");
      String module = field(frameText, "from");
      frames.add(new com.jetbrains.cidr.execution.debugger.backend.LLFrame(
        Integer.parseInt(field(frameText, "level")), field(frameText, "func"), field(frameText, "fullname"), null,
        line == null ? -1 : Integer.parseInt(line) - 1,
        addr == null || !addr.startsWith("0x") ? null : com.jetbrains.cidr.execution.debugger.memory.Address.parseHexString(addr),
        module == null ? null : new java.io.File(module).getName(), false, false, null));
    }
    boolean hasMore = frames.size() > count;
    return new ResultList<>(hasMore ? frames.subList(0, count) : frames, hasMore);
  }

  private static com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint toBreakpoint(String record) {
    String line = field(record, "line");
    String file = field(record, "fullname");
    return new com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint(
      Integer.parseInt(field(record, "number")), file, line == null ? -1 : Integer.parseInt(line) - 1, field(record, "cond"));
  }

  private static final java.util.regex.Pattern MI_RESULT = java.util.regex.Pattern.compile("^(\\d+)(\\^.*)$");

  /** One line gdb printed: results complete their command; stops, runs, exits and output go to the handler. */
  private void processMiLine(String line) {
    java.util.regex.Matcher result = MI_RESULT.matcher(line);
    if (result.matches()) {
      java.util.concurrent.CompletableFuture<String> pending = miPending.get(Integer.parseInt(result.group(1)));
      if (pending != null) pending.complete(result.group(2));
      return;
    }
    if (line.equals("(gdb)") || line.equals("(gdb) ") || line.startsWith("^") || line.startsWith("=") && !line.startsWith("=breakpoint-modified")) return;
    if (line.startsWith("*running")) {
      setState(TargetState.RUNNING);
      notifyHandler(Handler::handleRunning);
    }
    else if (line.startsWith("*stopped")) {
      processStop(line);
    }
    else if (line.startsWith("=breakpoint-modified")) {
      com.jetbrains.cidr.execution.debugger.backend.LLBreakpoint breakpoint = toBreakpoint(line);
      notifyHandler(h -> h.handleBreakpointUpdated(breakpoint));
    }
    else if (line.startsWith("~\"") || line.startsWith("@\"")) {
      String text = unescape(line.substring(2, line.length() - 1));
      notifyHandler(h -> h.handleDebuggerOutput(text, com.intellij.execution.process.ProcessOutputTypes.STDOUT));
    }
    else if (line.startsWith("&\"")) {
      String text = unescape(line.substring(2, line.length() - 1));
      notifyHandler(h -> h.handleDebuggerOutput(text, com.intellij.execution.process.ProcessOutputTypes.STDERR));
    }
    else {
      notifyHandler(h -> h.handleDebuggerOutput(line + "\n", com.intellij.execution.process.ProcessOutputTypes.STDOUT));
      // not an MI record: the program's own output (it shares gdb's)
      notifyHandler(h -> h.handleTargetOutput(line + "\n", com.intellij.execution.process.ProcessOutputTypes.STDOUT));
    }
  }

  private void processStop(String record) {
    String reason = field(record, "reason");
    if (reason != null && reason.startsWith("exited")) {
      setState(TargetState.EXITED);
      ExitStatus status;
      if (reason.equals("exited-signalled")) status = new ExitStatus(-1, "terminated by " + field(record, "signal-name"));
      else {
        String code = field(record, "exit-code");
        status = new ExitStatus(code == null ? 0 : Integer.parseInt(code, 8));
      }
      notifyHandler(h -> h.handleTargetTerminated(status));
      return;
    }
    setState(TargetState.SUSPENDED);
    int frameStart = record.indexOf("frame={");
    String frameText = frameStart < 0 ? "" : record.substring(frameStart);
    String threadId = field(record, "thread-id");
    long id = threadId == null ? -1 : Long.parseLong(threadId);
    String line = field(frameText, "line");
    String addr = field(frameText, "addr");
    com.jetbrains.cidr.execution.debugger.backend.LLFrame frame = new com.jetbrains.cidr.execution.debugger.backend.LLFrame(
      0, field(frameText, "func"), field(frameText, "fullname"), null, line == null ? -1 : Integer.parseInt(line) - 1,
      addr == null || !addr.startsWith("0x") ? null : com.jetbrains.cidr.execution.debugger.memory.Address.parseHexString(addr),
      null, false, false, null);
    StopPlace place = new StopPlace(new LLThread(id, threadId, "Thread " + id, "stopped"), frame);
    if ("breakpoint-hit".equals(reason)) {
      int number = Integer.parseInt(field(record, "bkptno"));
      notifyHandler(h -> h.handleBreakpoint(place, number));
    }
    else if ("signal-received".equals(reason)) {
      String signal = field(record, "signal-name");
      String meaning = field(record, "signal-meaning");
      notifyHandler(h -> h.handleSignal(place, signal, meaning == null ? "" : meaning));
    }
    else {
      notifyHandler(h -> h.handleInterrupted(place));
    }
  }

  /** The first value of name="..." in an MI record, unescaped only as far as quotes; null if absent. */
  private static String field(String record, String name) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[,{])" + java.util.regex.Pattern.quote(name) + "=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(record);
    return m.find() ? m.group(1) : null;
  }

  /** An MI C string's text. */
  private static String unescape(String text) {
    if (text == null) return null;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length()) {
        char n = text.charAt(++i);
        out.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n);
      }
      else out.append(c);
    }
    return out.toString();
  }

  /** The version of the gdb this driver runs (from its `--version` line). */
  public com.intellij.openapi.util.Version getGdbVersion() throws ExecutionException {
    String gdb = configuration.createDriverCommandLine(this, architectureType).getExePath();
    String out = com.jetbrains.cidr.system.HostMachine.LOCAL.runProcess(new com.intellij.execution.configurations.GeneralCommandLine(gdb, "--version"), 10_000).getStdout();
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)(?:\\.(\\d+))?").matcher(out.lines().findFirst().orElse(""));
    return m.find() ? new com.intellij.openapi.util.Version(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                                                            m.group(3) == null ? 0 : Integer.parseInt(m.group(3))) : null;
  }
}

// Stand-in for the absent IDE host: a GDB debugger driver of a configuration; console commands run in a real gdb
// (batch mode, on the program given to the driver if any) and what it prints is kept in the driver's console log.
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
}

// Stand-in for the absent IDE host: runs a command line as a process on this machine and tells listeners of its output and end.
package com.intellij.execution.process;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OSProcessHandler extends BaseProcessHandler<Process> {
  private final Process process;
  private final List<ProcessListener> listeners = new CopyOnWriteArrayList<>();
  private volatile Integer exitCode;
  private Thread reader;

  public OSProcessHandler(GeneralCommandLine commandLine) throws ExecutionException {
    process = commandLine.createProcess();
  }

  @Override
  public Process getProcess() { return process; }

  /** Whether the OS can kill the process (any process of this machine). */
  public static boolean processCanBeKilledByOS(Process process) { return process != null; }

  public void addProcessListener(ProcessListener listener) { listeners.add(listener); }

  public void addProcessListener(ProcessListener listener, Disposable parentDisposable) {
    listeners.add(listener);
    Disposer.register(parentDisposable, () -> listeners.remove(listener));
  }

  /** Starts telling listeners: the start, each output line, then the end with the exit code. */
  public void startNotify() {
    for (ProcessListener listener : listeners) listener.startNotified(new ProcessEvent(this, "", 0));
    reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        String line;
        while ((line = in.readLine()) != null) {
          for (ProcessListener listener : listeners) listener.onTextAvailable(new ProcessEvent(this, line + "\n", 0), ProcessOutputTypes.STDOUT);
        }
        exitCode = process.waitFor();
      }
      catch (Exception e) {
        exitCode = -1;
      }
      for (ProcessListener listener : listeners) listener.processTerminated(new ProcessEvent(this, "", exitCode));
    }, "process " + process.pid());
    reader.start();
  }

  public boolean waitFor() {
    try {
      if (reader != null) reader.join();
      else process.waitFor();
      return true;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }

  @Override
  public Integer getExitCode() { return exitCode; }

  @Override
  public boolean isProcessTerminated() { return exitCode != null; }

  public void destroyProcess() { process.destroy(); }

  /** A handler whose output is not shown anywhere. */
  public static class Silent extends OSProcessHandler {
    public Silent(GeneralCommandLine commandLine) throws ExecutionException { super(commandLine); }
  }
}

// Stand-in for the absent IDE host: the machine tools run on (here only this one).
package com.jetbrains.cidr.system;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.util.system.OS;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class HostMachine {
  public static final HostMachine LOCAL = new HostMachine();

  public boolean isRemote() { return false; }

  public OS getOS() { return OS.CURRENT; }

  /** Runs the command line to its end (killing it after timeoutMs when that is above 0) and collects its output. */
  public ProcessOutput runProcess(GeneralCommandLine commandLine, int timeoutMs) throws ExecutionException {
    Process process = commandLine.createProcess();
    CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> read(process.getInputStream()));
    CompletableFuture<String> err = CompletableFuture.supplyAsync(() -> read(process.getErrorStream()));
    try {
      boolean timedOut = false;
      if (timeoutMs > 0) {
        timedOut = !process.waitFor(timeoutMs, TimeUnit.MILLISECONDS);
        if (timedOut) process.destroyForcibly();
      }
      int exitCode = process.waitFor();
      return new ProcessOutput(out.join(), err.join(), exitCode, timedOut);
    }
    catch (InterruptedException e) {
      process.destroyForcibly();
      throw new ExecutionException("interrupted: " + commandLine.getCommandLineString(), e);
    }
  }

  private static String read(InputStream stream) {
    try (stream) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      stream.transferTo(bytes);
      return bytes.toString();
    }
    catch (IOException e) {
      return "";
    }
  }

  public java.nio.file.Path createTempDirectory(String prefix, String suffix) throws IOException {
    return java.nio.file.Files.createTempDirectory(prefix + suffix);
  }
}

// Stand-in for the absent IDE host: a CMake executable of a toolchain environment.
package com.jetbrains.cidr.cpp.toolchains;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutput;
import com.jetbrains.cidr.system.HostMachine;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CMake {
  private static final Pattern VERSION = Pattern.compile("cmake version (\\S+)");
  private final String executablePath;
  private final HostMachine hostMachine;

  public CMake(String executablePath, HostMachine hostMachine) {
    this.executablePath = executablePath;
    this.hostMachine = hostMachine;
  }

  public String getExecutablePath() { return executablePath; }

  /** Runs {@code cmake --version} and returns the version it names, null if the output names none. */
  public String readVersion() throws ExecutionException {
    ProcessOutput output = hostMachine.runProcess(new GeneralCommandLine(executablePath, "--version"), 30_000);
    Matcher m = VERSION.matcher(output.getStdout());
    return m.find() ? m.group(1) : null;
  }
}

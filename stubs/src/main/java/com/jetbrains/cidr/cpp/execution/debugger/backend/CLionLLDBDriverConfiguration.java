// Stand-in for the host's API: how to start an LLDB driver for a toolchain; it carries user data for tests.
package com.jetbrains.cidr.cpp.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;
import com.jetbrains.cidr.ArchitectureType;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriver;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerDriverConfiguration;

import java.io.File;

public class CLionLLDBDriverConfiguration extends DebuggerDriverConfiguration {
  private final CPPToolchains.Toolchain toolchain;
  private final UserDataHolderBase userData = new UserDataHolderBase();

  public CLionLLDBDriverConfiguration(Project project, CPPToolchains.Toolchain toolchain, boolean elevated, boolean emulateTerminal) {
    this.toolchain = toolchain;
  }

  public <T> void putUserData(Key<T> key, T value) { userData.putUserData(key, value); }

  public <T> T getUserData(Key<T> key) { return userData.getUserData(key); }

  /** The architecture targets are debugged as: this machine's. */
  public ArchitectureType getDefaultTargetArchitecture() { return ArchitectureType.forVmCpuArch(com.intellij.util.system.CpuArch.CURRENT); }

  /** The LLDB the toolchain's debugger names (lldb on PATH by default). */
  public File getLLDBFrameworkFile(ArchitectureType architectureType) {
    com.jetbrains.cidr.cpp.toolchains.CPPDebugger debugger = toolchain == null ? null : toolchain.getDebugger();
    return new File(debugger != null && debugger.getKind() == com.jetbrains.cidr.cpp.toolchains.CPPDebugger.Kind.CUSTOM_LLDB
                    ? debugger.getGdbExecutablePath() : "lldb");
  }

  /** The bundled LLDB: lldb on PATH here. */
  public File getBundledLLDBFrameworkFile(ArchitectureType architectureType) { return new File("lldb"); }

  /** The LLDB driver: it runs the LLDB frontend lldb-vscode, a debug adapter. */
  @Override
  public DebuggerDriver createDriver(DebuggerDriver.Handler handler, ArchitectureType architectureType) throws ExecutionException {
    return new com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver(handler, this, architectureType);
  }

  /** The frontend: lldb-vscode beside the LLDB (its links followed; one named without a directory is looked for on PATH). */
  @Override
  public GeneralCommandLine createDriverCommandLine(DebuggerDriver driver, ArchitectureType architectureType) throws ExecutionException {
    File lldb = getLLDBFrameworkFile(architectureType);
    if (lldb.getParent() == null) {
      for (String directory : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
        if (new File(directory, lldb.getName()).canExecute()) {
          lldb = new File(directory, lldb.getName());
          break;
        }
      }
    }
    try {
      File frontend = new File(lldb.toPath().toRealPath().getParent().toFile(), "lldb-vscode");
      if (frontend.canExecute()) return new GeneralCommandLine(frontend.getPath());
    }
    catch (java.io.IOException ignored) {
      // no such LLDB
    }
    throw new ExecutionException("No lldb-vscode beside " + lldb);
  }
}

// Stand-in for the absent IDE host: builds CMake's command line in an environment and runs it.
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.jetbrains.cidr.cpp.toolchains.CMake;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CMakeRunner {
  private CMakeRunner() {}

  private static volatile boolean emulateCMakeExecutionErrorInTests;

  /** Whether tests asked CMake runs to fail as if CMake could not be executed. */
  public static boolean getEmulateCMakeExecutionErrorInTests() { return emulateCMakeExecutionErrorInTests; }

  public static void setEmulateCMakeExecutionErrorInTests(boolean value) { emulateCMakeExecutionErrorInTests = value; }

  /** The environment's cmake with these options, run in workingDir with the extra environment; null without a CMake. */
  public static GeneralCommandLine buildCommandLine(CPPEnvironment environment, File workingDir, List<String> options,
                                                    boolean forBuild, Map<String, String> extraEnvironment) {
    CMake cmake = environment.getCMake();
    if (cmake == null) return null;
    GeneralCommandLine cl = new GeneralCommandLine(cmake.getExecutablePath());
    for (String option : options) if (option != null) cl.addParameter(option);
    cl.withWorkDirectory(workingDir.getPath());
    environment.getToolSet().prepareEnvironment(cl, forBuild ? CidrToolEnvironment.PrepareFor.BUILD : CidrToolEnvironment.PrepareFor.RUN,
                                                new ArrayList<>());
    for (Map.Entry<String, String> e : extraEnvironment.entrySet()) {
      if (e.getKey() != null && e.getValue() != null) cl.getEnvironment().put(e.getKey(), e.getValue());
    }
    return cl;
  }

  public interface Listener {
    void processStarted(ProcessHandler handler);
  }

  /** What a CMake run printed and its exit code. */
  public static final class CMakeOutput {
    private final String output;
    private final int exitCode;

    public CMakeOutput(String output, int exitCode) {
      this.output = output;
      this.exitCode = exitCode;
    }

    public String getOutput() { return output; }

    public int getExitCode() { return exitCode; }
  }

  /** Runs the environment's cmake over the project into the output directory (-S/-B, or the project dir from inside the
   *  output dir); a start failure or a non-zero exit is a CMakeException carrying the output. */
  public static CMakeOutput runCMake(CMakeRunnerStep.Parameters parameters) throws CMakeException {
    if (emulateCMakeExecutionErrorInTests) throw new CMakeException("CMake execution error emulated in tests");
    List<String> options = new ArrayList<>();
    if (parameters.getUseSBSyntax()) {
      options.add("-S" + parameters.getProjectDir());
      options.add("-B" + parameters.getOutputDir());
    }
    options.addAll(parameters.getParameters());
    if (!parameters.getUseSBSyntax()) options.add(parameters.getProjectDir().toString());
    File workingDir = parameters.getOutputDir().toFile();
    if (!workingDir.isDirectory() && !workingDir.mkdirs()) throw new CMakeException("Cannot create " + workingDir);
    GeneralCommandLine cl = buildCommandLine(parameters.getEnvironment(), workingDir, options, false, parameters.getAdditionalEnvironment());
    if (cl == null) throw new CMakeException("CMake is not configured");
    if (!parameters.getPassSystemEnvironment()) cl.withParentEnvironmentType(GeneralCommandLine.ParentEnvironmentType.NONE);
    ProcessOutput out;
    try {
      out = parameters.getEnvironment().getHostMachine().runProcess(cl, 0);
    }
    catch (ExecutionException e) {
      throw new CMakeException(e.getMessage(), e);
    }
    String text = out.getStdout() + out.getStderr();
    if (out.getExitCode() != 0) throw new CMakeException("CMake exited with code " + out.getExitCode() + "\n" + text);
    return new CMakeOutput(text, out.getExitCode());
  }
}

// Stand-in for the absent IDE host: a command line to run: executable, parameters, working directory and environment.
package com.intellij.execution.configurations;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeneralCommandLine {
  public enum ParentEnvironmentType { NONE, SYSTEM, CONSOLE }

  private String exePath;
  private final ParametersList parameters = new ParametersList();
  private final Map<String, String> environment = new LinkedHashMap<>();
  private ParentEnvironmentType parentEnvironmentType = ParentEnvironmentType.CONSOLE;
  private File workDirectory;

  public GeneralCommandLine() {}

  public GeneralCommandLine(List<String> command) {
    if (!command.isEmpty()) {
      exePath = command.get(0);
      parameters.addAll(command.subList(1, command.size()));
    }
  }

  public GeneralCommandLine(String... command) { this(List.of(command)); }

  public void addParameter(String parameter) { parameters.add(parameter); }

  /** Starts the process on this machine in the work directory with the effective environment. */
  public Process createProcess() throws com.intellij.execution.ExecutionException {
    List<String> command = new java.util.ArrayList<>();
    command.add(exePath);
    command.addAll(parameters.getList());
    ProcessBuilder builder = new ProcessBuilder(command).directory(workDirectory);
    builder.environment().clear();
    builder.environment().putAll(getEffectiveEnvironment());
    try {
      return builder.start();
    }
    catch (java.io.IOException e) {
      throw new com.intellij.execution.ExecutionException("Cannot run program \"" + exePath + "\": " + e.getMessage(), e);
    }
  }

  public GeneralCommandLine withExePath(String path) { exePath = path; return this; }

  public GeneralCommandLine withParameters(List<String> values) { parameters.addAll(values); return this; }

  public GeneralCommandLine withWorkDirectory(String path) { workDirectory = path == null ? null : new File(path); return this; }

  public GeneralCommandLine withEnvironment(Map<String, String> values) { environment.putAll(values); return this; }

  public GeneralCommandLine withParentEnvironmentType(ParentEnvironmentType type) { parentEnvironmentType = type; return this; }

  public String getExePath() { return exePath; }

  public ParametersList getParametersList() { return parameters; }

  public File getWorkDirectory() { return workDirectory; }

  public File getWorkingDirectory() { return workDirectory; }

  public Map<String, String> getEnvironment() { return environment; }

  public boolean isPassParentEnvironment() { return parentEnvironmentType != ParentEnvironmentType.NONE; }

  /** The parent's environment (when passed on) overlaid with this command line's own. */
  public Map<String, String> getEffectiveEnvironment() {
    Map<String, String> result = new LinkedHashMap<>();
    if (isPassParentEnvironment()) result.putAll(System.getenv());
    result.putAll(environment);
    return result;
  }

  public String getCommandLineString() {
    StringBuilder sb = new StringBuilder(exePath == null ? "" : exePath);
    for (String p : parameters.getList()) sb.append(' ').append(p);
    return sb.toString();
  }
}

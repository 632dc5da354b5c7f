// Stand-in for the absent IDE host: the problems that keep a run configuration from building or running.
package com.jetbrains.cidr.execution;

import java.util.ArrayList;
import java.util.List;

public class BuildConfigurationProblems {
  private final List<String> problems = new ArrayList<>();

  public void addProblem(String problem) { problems.add(problem); }

  public boolean hasProblems() { return !problems.isEmpty(); }

  public String getHtmlProblems() { return String.join("<br>", problems); }
}

// Stand-in for the absent IDE host: the parameters of a command line.
package com.intellij.execution.configurations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParametersList {
  private final List<String> parameters = new ArrayList<>();

  public List<String> getList() { return List.copyOf(parameters); }

  public void add(String value) { parameters.add(value); }

  public void addAll(Collection<String> values) { parameters.addAll(values); }
}

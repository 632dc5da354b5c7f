// Stand-in for the absent IDE host: how a configuration is started (Run, Debug …).
package com.intellij.execution;

public class Executor {
  private final String id;

  public Executor(String id) { this.id = id; }

  public String getId() { return id; }
}

package com.account.ide.licensing;

/** The product (or paid plug-in) a licence is asked for: its code and its name. */
public class ProjectContext {
  private final String project;
  private final String name;

  public ProjectContext(String project, String name) {
    this.project = project;
    this.name = name;
  }

  /** The product's code. */
  public String getProject() { return project; }

  public String getName() { return name; }
}

// Stand-in for the host's API: the test projects a test class may name to be opened for it.
package com.jetbrains.cidr;

public enum CidrTestProjects {
  NO_PROJECT(null), EMPTY_PROJECT("empty-project");

  private final String path;

  CidrTestProjects(String path) { this.path = path; }

  public String getPath() { return path; }
}

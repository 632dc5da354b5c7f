/*
 * A value object that names a project and its modules. Two instances are equal when both the name
 * and the module collections are equal.
 */
package com.jetbrains.ls.requests;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public final class ProjectStructureInfo {
  private String projectName;
  private Collection<String> modules;

  public ProjectStructureInfo() {
  }

  public ProjectStructureInfo(String projectName, Collection<String> modules) {
    this.projectName = projectName;
    this.modules = modules;
  }

  public Collection<String> getModules() {
    return modules;
  }

  public void setModules(Collection<String> modules) {
    this.modules = modules;
  }

  public String getProjectName() {
    return projectName;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ProjectStructureInfo info = (ProjectStructureInfo) o;
    // modules is a Collection, not an array, so deepEquals falls back to the collection's own
    // equals. That means a List only equals another List with the same elements in the same order.
    return Objects.equals(projectName, info.projectName) && Objects.deepEquals(modules, info.modules);
  }

  @Override
  public int hashCode() {
    // Hashes the modules in iteration order, and null modules hash as 0. Equal lists therefore
    // give equal hashes, which keeps this consistent with equals for list-backed modules.
    return Objects.hash(projectName, modules == null ? 0 : Arrays.hashCode(modules.toArray()));
  }
}

// Stand-in for the absent IDE host: a module of a project, with the SDK it is set to use.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

public final class Module {
  private final Project project;
  private final String name;
  private volatile Sdk sdk;

  public Module(Project project, String name) {
    this.project = project;
    this.name = name;
  }

  public Project getProject() { return project; }

  public String getName() { return name; }

  public boolean isLoaded() { return true; }

  private volatile String moduleTypeId;

  public String getModuleTypeName() { return moduleTypeId; }

  public void setModuleType(String id) { moduleTypeId = id; }

  public Sdk getSdk() { return sdk; }

  public void setSdk(Sdk sdk) { this.sdk = sdk; }
}

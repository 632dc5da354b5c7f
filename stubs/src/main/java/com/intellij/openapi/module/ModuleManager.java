// Stand-in for the absent IDE host: a project's modules.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ModuleManager {
  private final Project project;
  private final CopyOnWriteArrayList<Module> modules = new CopyOnWriteArrayList<>();

  public ModuleManager(Project project) { this.project = project; }

  public static ModuleManager getInstance(Project project) { return project.getService(ModuleManager.class); }

  public Module[] getModules() { return modules.toArray(new Module[0]); }

  public Module newModule(String name) {
    Module module = new Module(project, name);
    modules.add(module);
    return module;
  }
}

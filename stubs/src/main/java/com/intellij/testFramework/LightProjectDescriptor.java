// Stand-in for the host's API: describes the light project a test gets: how it opens and what is set up in it (its one module made first).
package com.intellij.testFramework;

import com.intellij.ide.impl.OpenProjectTask;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class LightProjectDescriptor {
  /** Told of the module and source root a set-up made. */
  public interface SetupHandler {
    default void moduleCreated(Module module) {}

    default void sourceRootCreated(VirtualFile sourceRoot) {}
  }

  public OpenProjectTask getOpenProjectOptions() { return OpenProjectTask.build(); }

  /** Makes the project's light module (and its source directory, when the descriptor makes one). */
  public void setUpProject(Project project, SetupHandler handler) throws Exception {
    Module module = ModuleManager.getInstance(project).newModule("light_idea_test_case");
    handler.moduleCreated(module);
    VirtualFile sourceRoot = createDirForSources(module);
    if (sourceRoot != null) handler.sourceRootCreated(sourceRoot);
  }

  public VirtualFile createDirForSources(Module module) { return null; }
}

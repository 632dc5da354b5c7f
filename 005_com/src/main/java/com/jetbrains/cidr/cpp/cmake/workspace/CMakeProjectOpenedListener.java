/*
 * When a CMake workspace is initialized, logs one project-opened statistics event classed as
 * WithQt or Regular. The class comes from the CMakeCache.txt in the first effective generation
 * directory of the active profiles. If that file does not exist yet, the listener waits for the
 * first finished CMake reload, unsubscribes, and checks again. Parsing the cache and logging a
 * found file's result run on a pooled thread.
 */
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.SimpleMessageBusConnection;
import com.jetbrains.cidr.cpp.cmake.CMakeException;
import com.jetbrains.cidr.cpp.cmake.CMakeSettings;
import com.jetbrains.cidr.cpp.cmake.model.CMakeCacheFile;
import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable;
import com.jetbrains.cidr.project.workspace.CidrWorkspace;
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CMakeProjectOpenedListener implements CidrWorkspaceListener {

  /**
   * Only the first directory returned for the active profiles is checked; null means either no
   * directories or no cache file in it.
   */
  private static @Nullable File findCMakeCacheFile(@NotNull CMakeWorkspace cmakeWorkspace) {
    List<CMakeSettings.Profile> profiles = cmakeWorkspace.getSettings().getActiveProfiles();
    List<File> buildDirs = cmakeWorkspace
      .getEffectiveProfileGenerationDirs(ContainerUtil.map(profiles, profile -> Pair.create(profile.getName(), profile.getGenerationDir())));
    if (buildDirs.isEmpty()) return null;
    File cacheIOFile = new File(buildDirs.get(0), "CMakeCache.txt");
    if (!cacheIOFile.exists()) {
      return null;
    }
    return cacheIOFile;
  }

  private static void findQtAndLogEvent(@Nullable File cacheIOFile, @NotNull Project project) {
    // With no cache file the project is logged as Regular at once, on the calling thread.
    if (cacheIOFile == null) {
      CMakeProjectCollector.PROJECT_OPENED.log(project, CMakeProjectCollector.ProjectType.Regular);
    }
    else {
      ApplicationManager.getApplication().executeOnPooledThread(() -> {
        VirtualFile cacheVFile = LocalFileSystem.getInstance().findFileByIoFile(cacheIOFile);
        // A CMakeException while reading the cache is swallowed, so no event is logged at all in
        // that case.
        try {
          // Uses the charset the VFS assigns to the file, falling back to UTF-8 when the VFS does
          // not know the file.
          CMakeCacheFile cacheFile = new CMakeCacheFile(cacheIOFile, cacheVFile == null ? "UTF-8" : cacheVFile.getCharset().name());
          // Matches names such as Qt_DIR, Qt5_DIR or Qt6_DIR, but not Qt6Core_DIR.
          boolean hasQt = ContainerUtil.exists(cacheFile.getVariables(), (CMakeVariable variable) -> variable.getName().matches("^Qt\\d*_DIR$"));
          CMakeProjectCollector.PROJECT_OPENED.log(project, hasQt ? CMakeProjectCollector.ProjectType.WithQt : CMakeProjectCollector.ProjectType.Regular);
        }
        catch (CMakeException ignore) {
        }
      });
    }
  }

  @Override
  public void initialized(@NotNull CidrWorkspace workspace) {
    // Workspaces of other types are ignored.
    if (workspace instanceof CMakeWorkspace cmakeWorkspace) {
      Project project = cmakeWorkspace.getProject();
      File cacheIOFile = findCMakeCacheFile(cmakeWorkspace);
      if (cacheIOFile != null) {
        findQtAndLogEvent(cacheIOFile, project);
        return;
      }

      // The connection is bound to the workspace's coroutine scope, so it is released with the
      // workspace even if no reload ever finishes.
      SimpleMessageBusConnection connection = project.getMessageBus().connect(cmakeWorkspace.coroutineScope);
      connection.subscribe(CMakeWorkspaceListener.TOPIC, new CMakeWorkspaceListener() {
        @Override
        public void reloadingFinished(boolean canceled) {
          // Disconnecting first limits logging to the first reload, canceled or not; if the cache
          // is still missing then, Regular is logged.
          connection.disconnect();
          findQtAndLogEvent(findCMakeCacheFile(cmakeWorkspace), project);
        }
      });
    }
  }
}

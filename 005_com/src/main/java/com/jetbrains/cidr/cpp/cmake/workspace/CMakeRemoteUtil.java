/*
 * Syncs a local project directory to remote CMake environments. Directories excluded from the sync
 * are the caller's list plus, when the registry flag is on, the project's exclude roots. Whether
 * to do a full upload comes from the project's CMake flavor.
 */
package com.jetbrains.cidr.cpp.cmake.workspace;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.util.concurrency.ThreadingAssertions;
import com.intellij.util.concurrency.annotations.RequiresBackgroundThread;
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor;
import com.jetbrains.cidr.cpp.cmake.flavor.CMakeProjectFlavorService;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.project.CidrRootConfiguration;
import com.jetbrains.cidr.system.RemoteHostUtil;
import com.jetbrains.cidr.system.RemoteProjectUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Utility methods for working with CMake on remote hosts.
 */
public final class CMakeRemoteUtil {

  /**
   * Synchronizes {@code projectDir} from the local machine to the provided remote environments
   * {@code excludeList} specifies directories that must be excluded from the synchronization.
   */
  @RequiresBackgroundThread
  public static void syncToHosts(@NotNull final List<CPPEnvironment> remoteEnvs,
                                 @NotNull final Project project,
                                 @NotNull final String projectDir,
                                 @NotNull final List<String> excludeList) {
    // Fails if called on the event dispatch thread, because the sync blocks.
    ThreadingAssertions.assertBackgroundThread();
    // Copying leaves the caller's list unchanged and allows it to be immutable.
    List<String> excludeDirs = new ArrayList<>(excludeList);
    if (Registry.is("clion.remote.mark.dir.excluded")) {
      // The exclude roots are read inside a read action, as the project model requires.
      Collection<File> excludeRoots = ReadAction.compute(() -> CidrRootConfiguration.getInstance(project).getExcludeRoots());
      for (File root : excludeRoots) {
        excludeDirs.add(root.getPath());
      }
    }

    try {
      final CMakeFlavor flavor = CMakeProjectFlavorService.getInstance(project).getFlavor();
      // The flavor's flag is passed through unchanged to choose a full upload over a partial one.
      boolean performFullUpload = flavor.getPerformFullUpload();

      RemoteProjectUtil.syncToHosts(remoteEnvs, project, projectDir, excludeDirs, performFullUpload);
    }
    catch (ExecutionException e) {
      // A failed sync is only logged; the caller gets no exception or return value to detect it.
      RemoteHostUtil.LOG.error(e);
    }
  }
}

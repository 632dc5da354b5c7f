/*
 * Answers CMake file location queries from the project's CMake workspace, returning null for both
 * queries until the workspace is initialized.
 */
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;
import com.jetbrains.cmake.CMakeFileLocationProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CLionCMakeFileLocationProvider implements CMakeFileLocationProvider {

  @Nullable
  @Override
  public VirtualFile getSourceDirectoryFor(@NotNull Project project, @NotNull VirtualFile cmakeFile) {
    var workspace = CMakeWorkspace.getInstance(project);
    if (!workspace.isInitialized()) return null;
    // The cmakeFile argument is not consulted, so every CMake file maps to the same effective
    // content root.
    return workspace.getEffectiveContentRoot();
  }

  @Nullable
  @Override
  public VirtualFile getProjectBaseDir(@NotNull Project project) {
    var workspace = CMakeWorkspace.getInstance(project);
    if (!workspace.isInitialized()) return null;
    // Passing false skips a VFS refresh, so a path the VFS does not yet know yields null.
    return VfsUtil.findFile(workspace.getProjectPath(), false);
  }
}

// Stand-in for the absent IDE host: the file chooser dialog. No window here: the host's user answers through [setUser].
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.function.Function;

public final class FileChooser {
  private static volatile Function<FileChooserDescriptor, VirtualFile> user = d -> null;

  /** Who picks in the chooser (the launcher plays the user); by default nobody picks (cancelled). */
  public static void setUser(Function<FileChooserDescriptor, VirtualFile> picker) { user = picker; }

  public static VirtualFile chooseFile(FileChooserDescriptor descriptor, Project project, VirtualFile toSelect) {
    VirtualFile file = user.apply(descriptor);
    return file != null && descriptor.isFileSelectable(file.getName()) ? file : null;
  }
}

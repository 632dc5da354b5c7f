/*
 * Decides whether a file in a project with no initialized workspace, lying outside project
 * sources, should show a warning pointing at a c_cpp_properties file, and which fix to offer. The
 * shared collect method runs the checks in order. It then hands the found file and its relative
 * path, or nothing, to lambdas supplied by the caller. The widget status, the editor notification
 * converted from that status, and the fix list each plug in their own results.
 */
package com.intellij.clion.openfolder.projectStatus

import com.intellij.clion.openfolder.CLionOpenFolderBundle
import com.intellij.clion.openfolder.actions.CreateCppPropertiesAction
import com.intellij.clion.openfolder.actions.EditCCppPropertiesAction
import com.intellij.clion.openfolder.findAnySupportedCCPPProperties
import com.intellij.clion.projectStatus.convertStatus
import com.intellij.clion.projectStatus.isProjectAwareFile
import com.intellij.clion.projectStatus.notifications.EditorNotificationWarningProvider
import com.intellij.clion.projectStatus.notifications.ProjectNotification
import com.intellij.clion.projectStatus.popup.ProjectFixesProvider
import com.intellij.clion.projectStatus.popup.asProjectFixAction
import com.intellij.clion.projectStatus.widget.DefaultWidgetStatus
import com.intellij.clion.projectStatus.widget.Scope
import com.intellij.clion.projectStatus.widget.Status
import com.intellij.clion.projectStatus.widget.WidgetStatus
import com.intellij.clion.projectStatus.widget.WidgetStatusProvider
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.readAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.daemon.OCFileScopeProvider
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import java.nio.file.Path
import java.nio.file.Paths

internal class CCppPropertiesStatusAndFixesProvider: EditorNotificationWarningProvider, WidgetStatusProvider, ProjectFixesProvider {

  override suspend fun computeProjectNotification(project: Project, file: VirtualFile): ProjectNotification? {
    val status = computeWidgetStatus(project, file)
    return status.convertStatus()
  }

  override suspend fun computeWidgetStatus(project: Project, currentFile: VirtualFile?): WidgetStatus? {
    // A warning is produced only when a properties file was found; when none exists, or any
    // earlier check fails, the status is null.
    return collect(
      project,
      currentFile,
      actionWhenPropsExist = { relativePath, _ ->
        DefaultWidgetStatus(Status.Warning,
                            Scope.Project,
                            CLionOpenFolderBundle.message("openfolder.status.widget.not.configured.code.insight",
                                                          relativePath,
                            ),
                            "project.is.not.configured.and.using.c.cpp.properties")
      },
      actionWhenPropsNotExist = { null },
      defaultReturn = null,
    )
  }

  /**
   * Generic over the result so that status and fixes share one set of checks; defaultReturn is
   * used whenever a check rules the file out, which differs from the not-found result only for
   * fixes.
   */
  private suspend fun <T> collect(
    project: Project,
    file: VirtualFile?,
    actionWhenPropsExist: (Path, VirtualFile) -> T,
    actionWhenPropsNotExist: () -> T,
    defaultReturn: T
  ): T {
    if (file == null) return defaultReturn
    // The check runs inside a read action, as this suspend code holds no read access at this
    // point.
    if (readAction { !file.isProjectAwareFile(project) }) {
      return defaultReturn
    }

    val initializedWorkspaces = CidrWorkspace.getInitializedWorkspaces(project)
    // Once any workspace is initialized, nothing is reported.
    if (initializedWorkspaces.isNotEmpty()) return defaultReturn
    val locationKind = OCFileScopeProvider.waitGetProjectSourceLocationKind(project, file)
    // Files that the scope provider already places in the project get the default.
    if (locationKind.isInProject) return defaultReturn
    // Without a base path there is no place to search for properties.
    val projectBasePath = project.basePath ?: return defaultReturn
    val cCPPProperties = findAnySupportedCCPPProperties(projectBasePath)
    if (cCPPProperties == null) {
      return actionWhenPropsNotExist()
    }
    // For example, base /home/p and properties at /home/p/.vscode/c_cpp_properties.json give
    // .vscode/c_cpp_properties.json, which is shown in the message and the edit action.
    val relativePath = Paths.get(projectBasePath).relativize(Paths.get(cCPPProperties.path))
    return actionWhenPropsExist(relativePath, cCPPProperties)
  }

  /**
   * Offers an edit action for a found file, a create action when none exists, and an empty list
   * when an earlier check rules the file out.
   */
  override suspend fun collectFixes(project: Project,
                                    file: VirtualFile?,
                                    context: DataContext): List<AnAction>? {
    return collect(
      project,
      file,
      actionWhenPropsExist = { relativePath, cCPPProperties ->
        listOf(EditCCppPropertiesAction(cCPPProperties, relativePath).asProjectFixAction(
          "c.cpp.properties.edit"))
      },
      actionWhenPropsNotExist = {
        listOf(CreateCppPropertiesAction().asProjectFixAction("c.cpp.properties.create"))
      },
      defaultReturn = emptyList(),
    )
  }
}

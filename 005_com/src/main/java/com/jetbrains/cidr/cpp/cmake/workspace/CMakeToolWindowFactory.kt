/*
 * Builds the CMake tool window with a single empty panel and keeps its availability in step with
 * the CMake workspace. init sets availability once, then checks it again whenever a CIDR workspace
 * reports initialization or shutdown. It also turns the tool window icon on while a CMake reload
 * runs and off when the reload ends.
 */
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.runInEdt
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.jetbrains.cidr.cpp.cmake.workspace.toolwindow.CMakeToolWindowIconStatusService
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener
import javax.swing.JPanel

class CMakeToolWindowFactory : ToolWindowFactory, DumbAware {
  companion object {
    const val TOOLWINDOW_ID = "CMake"
  }

  override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
    val emptyPanel = JPanel()
    val contentManager = toolWindow.contentManager
    val content = contentManager.factory.createContent(emptyPanel, null, false)
    contentManager.addContent(content)
  }

  /**
   * The window is available only once the CMake workspace is initialized, so it stays hidden
   * before that.
   */
  override fun shouldBeAvailable(project: Project): Boolean = CMakeWorkspace.getInstance(project).isInitialized

  override fun init(toolWindow: ToolWindow) {
    val project = (toolWindow as ToolWindowEx).project
    updateAvailability(project, toolWindow)
    // Initialized and shutdown events from any CIDR workspace trigger the check, not only events
    // from the CMake one.
    project.messageBus.connect().subscribe(CidrWorkspaceListener.TOPIC, object : CidrWorkspaceListener {
      override fun initialized(workspace: CidrWorkspace) {
        updateAvailability(project, toolWindow)
      }

      override fun shutdown(workspace: CidrWorkspace) {
        updateAvailability(project, toolWindow)
      }
    })
    // The reload subscription is bound to the CMake workspace, and runInEdt moves each icon change
    // onto the EDT.
    project.messageBus.connect(CMakeWorkspace.getInstance(project)).subscribe(CMakeWorkspaceListener.TOPIC, object : CMakeWorkspaceListener {
      override fun reloadingStarted() {
        runInEdt {
          CMakeToolWindowIconStatusService.getInstance(project).activateIcon()
        }
      }

      // The icon is turned off whether or not the reload was canceled.
      override fun reloadingFinished(canceled: Boolean) {
        runInEdt {
          CMakeToolWindowIconStatusService.getInstance(project).deactivateIcon()
        }
      }
    })
  }

  /**
   * The check runs on the EDT under the non-modal state. The disposed checks cover a project or
   * window that closed before the task ran.
   */
  fun updateAvailability(project: Project, toolWindow: ToolWindow): Unit = runInEdt(ModalityState.nonModal()) {
    if (!project.isDisposed && !toolWindow.isDisposed) {
      toolWindow.isAvailable = shouldBeAvailable(project)
    }
  }
}

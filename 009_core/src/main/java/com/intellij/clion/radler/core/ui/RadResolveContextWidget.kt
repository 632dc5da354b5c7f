/*
 * Shows in the status bar which resolve context, meaning language and build configuration, the
 * backend reports for the C/C++ file in the current editor. The constructor subscribes to the
 * solution's editorToRoot map after construction and calls update() on each change once the
 * project has synced at least once. getWidgetState then maps the current file to a state: hidden
 * for non-C/C++ files, no context for files outside the project or with an empty configuration
 * name, loading while the editor or its context entry is missing, otherwise the language and
 * configuration. Clicking the widget opens nothing.
 */
package com.intellij.clion.radler.core.ui

import com.intellij.CommonBundle
import com.intellij.clion.radler.core.RadBundle
import com.intellij.clion.radler.core.projectmodel.RadProjectModelHost
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createLifetime
import com.intellij.openapi.ui.popup.ListPopup
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.StatusBarWidget
import com.intellij.openapi.wm.impl.status.EditorBasedStatusBarPopup
import com.intellij.psi.PsiManager
import com.intellij.util.application
import com.jetbrains.cidr.CidrLogService
import com.jetbrains.cidr.lang.CLanguageKind
import com.jetbrains.cidr.lang.CUDALanguageKind
import com.jetbrains.cidr.lang.daemon.OCFileScopeProvider
import com.jetbrains.rd.framework.protocolOrThrow
import com.jetbrains.rdclient.document.textControlId
import com.jetbrains.rider.cpp.fileType.psi.CppFile
import com.jetbrains.rider.model.CppFileContext
import com.jetbrains.rider.model.RadLanguageKind
import com.jetbrains.rider.model.radEditorContextModel
import com.jetbrains.rider.projectView.solution
import javax.swing.JComponent

class RadResolveContextWidget(project: Project) : EditorBasedStatusBarPopup(project, false) {
  companion object {
    const val ID = "ActiveRadlerBuildConfiguration"

    private const val PREFIX_SEPARATOR = " | "
    /**
     * Used only by the loading and no-context texts; a real context puts the language short name
     * before the separator instead.
     */
    private val CONTEXT_PREFIX = RadBundle.message("resolve.contexts.prefix") + PREFIX_SEPARATOR

    /**
     * Arguments are tooltip, then status-bar text; every state built here passes false as the
     * third argument.
     */
    private val LOADING_STATE = WidgetState(
      RadBundle.message("resolve.contexts.loading"),
      CONTEXT_PREFIX + CommonBundle.getLoadingTreeNodeText(),
      false
    )

    private val NO_CONTEXT_STATE = WidgetState(
      RadBundle.message("resolve.contexts.prefix.no.context"),
      CONTEXT_PREFIX + RadBundle.message("resolve.contexts.no.context"),
      false
    )
  }

  init {
    val lifetime = createLifetime()

    // Deferred with invokeLater and skipped if the project is already disposed; the lifetime from
    // createLifetime bounds both the subscription and each callback.
    application.invokeLater({
      val scheduler = project.solution.protocolOrThrow.scheduler
      project.solution.radEditorContextModel.editorToRoot.adviseOn(lifetime, scheduler) {
        lifetime.executeIfAlive {
          // Changes arriving before the first sync are logged and dropped, so the widget keeps its
          // current state until a later change.
          if (!RadProjectModelHost.getInstance(project).isProjectSyncedAtLeastOnce) {
            CidrLogService.LOG.debug("Early resolve context request!")
            return@executeIfAlive
          }

          update()
        }
      }
    }, project.disposed)
  }

  override fun ID() = ID

  override fun createPopup(context: DataContext): ListPopup? = null

  override fun createInstance(project: Project): StatusBarWidget = RadResolveContextWidget(project)

  override fun getComponent(): JComponent {
    val component = super.getComponent()
    component.name = ID
    return component
  }

  override fun getWidgetState(file: VirtualFile?): WidgetState {
    // Non-C/C++ PSI files hide the widget entirely rather than showing a no-context text.
    if (file == null || PsiManager.getInstance(project).findFile(file) !is CppFile) return WidgetState.HIDDEN

    if (!OCFileScopeProvider.getProjectSourceLocationKind(project, file).isInProject) {
      return NO_CONTEXT_STATE
    }

    val editor = editor
    // Without an editor or its text control id the context map cannot be queried, so loading is
    // shown.
    val textControlId = editor?.textControlId ?: return LOADING_STATE
    val cppFileContext = project.solution.radEditorContextModel.editorToRoot[textControlId] as? CppFileContext
    // A missing entry or a null configName means the backend has not reported yet; an empty name,
    // checked next, means it reported no context.
    if (cppFileContext?.configName == null) return LOADING_STATE
    if (cppFileContext.configName == "") return NO_CONTEXT_STATE

    val language = when (cppFileContext.language) {
      RadLanguageKind.C -> CLanguageKind.C
      RadLanguageKind.Cpp -> CLanguageKind.CPP
      RadLanguageKind.CUDA -> CUDALanguageKind.CUDA
    }

    // Safe to force here because null returned LOADING_STATE above.
    val configName = cppFileContext.configName!!

    // Long names are cut to at most 40 characters keeping the last 15, so the end of a
    // configuration name stays visible.
    return WidgetState(
      RadBundle.message("resolve.contexts.current.file", language.displayName, configName),
      language.shortDisplayName + PREFIX_SEPARATOR + StringUtil.shortenTextWithEllipsis(configName, 40, 15),
      false
    )
  }
}

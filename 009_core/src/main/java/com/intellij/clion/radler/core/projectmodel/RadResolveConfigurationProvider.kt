/*
 * Supplies resolve configurations to the C/C++ engine by way of header roots. For a file,
 * findRoots asks the backend include graph for its header roots and maps their ids back to virtual
 * files through the workspace model. Whenever that chain yields nothing, it falls back to the file
 * itself. getAllResolveConfigurationsForFile then unions the build configurations of the targets
 * of every root. Util picks a single configuration for a file, which
 * RadLanguageKindCalculatorHelper uses.
 */
package com.intellij.clion.radler.core.projectmodel

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.intellij.platform.backend.workspace.virtualFile
import com.intellij.psi.PsiFile
import com.intellij.util.application
import com.jetbrains.cidr.execution.CidrResolveConfigurationProvider
import com.jetbrains.cidr.lang.LanguageUtils
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import com.jetbrains.cidr.lang.workspace.OCResolveConfigurations
import com.jetbrains.cidr.lang.workspace.OCWorkspace
import com.jetbrains.rd.platform.util.callWithCancellation
import com.jetbrains.rdclient.util.idea.callSynchronously
import com.jetbrains.rider.model.cppIncludeGraph
import com.jetbrains.rider.projectView.solution
import com.jetbrains.rider.projectView.workspace.getId
import com.jetbrains.rider.projectView.workspace.getProjectModelEntities
import com.jetbrains.rider.projectView.workspace.getProjectModelEntity
import com.jetbrains.rider.protocol.protocol

class RadResolveConfigurationProvider : CidrResolveConfigurationProvider {

  override fun getAllResolveConfigurationsForFile(file: PsiFile, progress: ProgressIndicator?): Collection<OCResolveConfiguration> {
    val project = file.project
    val virtualFile = file.virtualFile
    val roots = findRoots(project, virtualFile)
    // Cancellation is checked after the possibly slow backend round trip and before configurations
    // are gathered.
    progress?.checkCanceled()
    // A set, so a configuration shared by several roots appears once.
    val configurations = HashSet<OCResolveConfiguration>()
    for (root in roots) {
      configurations += OCResolveConfigurations.getAllBuildConfigurationsOfTargetsOfFile(root, project)
    }
    return configurations
  }

  /**
   * Collects the header roots of [file] from the backend include graph.
   *
   * Falls back to the file itself when no roots are known.
   */
  fun findRoots(project: Project, file: VirtualFile): Collection<VirtualFile> {
    val languageUtils = LanguageUtils.getInstance()
    // Files of unsupported types are their own only root, and no backend call is made.
    if (!languageUtils.isSupportedFileType(file.fileType)) {
      return mutableListOf(file)
    }

    val workspaceModel = WorkspaceModel.getInstance(project)
    // Zero matching entities and several matching entities both give null here, so the file falls
    // back to itself in either case.
    val entity = workspaceModel.getProjectModelEntities(file, project).singleOrNull()
    if (entity == null) {
      return mutableListOf(file)
    }
    val fileId = entity.getId(project)
    if (fileId == null) {
      return mutableListOf(file)
    }

    val collectHeaderRoots = project.solution.cppIncludeGraph.collectHeaderRoots
    val rootIds =
      if (application.isDispatchThread) {
        Logger.getInstance(RadResolveConfigurationProvider::class.java)
          .warnWithDebug("Attention! Potential freeze: getting roots on EDT, using sync call", Throwable("Stacktrace"))
        collectHeaderRoots.callSynchronously(fileId, project.protocol)!!
      } else
        collectHeaderRoots.callWithCancellation(fileId)
    val roots = ArrayList<VirtualFile>()
    for (rootId in rootIds) {
      val virtualFile = workspaceModel.getProjectModelEntity(rootId)?.url?.virtualFile
      // Ids that have no entity or no resolvable file are skipped and logged at debug level.
      if (virtualFile == null) {
        Logger.getInstance(RadResolveConfigurationProvider::class.java).debug("could not find file for id $rootId")
        continue
      }
      roots.add(virtualFile)
    }
    // If no ids came back, or every one was skipped, the file itself is returned.
    if (roots.isEmpty()) {
      return mutableListOf(file)
    }
    return roots
  }

  object Util {
    fun getResolveConfigurationOrFallback(project: Project, file: VirtualFile): OCResolveConfiguration? {
      val configurationsForFile = OCWorkspace.getInstance(project).getConfigurationsForFile(file)
      // Throws if the workspace returns null configurations for the file.
      val configs = configurationsForFile!!

      var configuration: OCResolveConfiguration? =
        OCResolveConfigurations.findPreselectedOrSuitableConfiguration(project, configs).first
      if (configuration == null) {
        // When none of the file's configurations is preselected or suitable, the file-level
        // preselected configuration is tried; the result can still be null.
        configuration = OCResolveConfigurations.getPreselectedConfiguration(file, project)
      }
      return configuration
    }
  }
}

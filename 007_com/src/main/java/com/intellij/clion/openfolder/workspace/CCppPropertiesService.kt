/*
 * Keeps a project-level OC workspace model in step with a c_cpp_properties.json file found in the
 * project directory or in its .idea, .vscode or .fleet folder. When the registry flag is on, start
 * subscribes to background VFS events. On each relevant change, update parses the file into a
 * CCppWorkspaceEntity in the WorkspaceModel and then rebuilds the OC workspace model under
 * MODEL_KEY from that entity, adding a merged copy of each configuration outside MODEL_KEY whose
 * header search paths gain the file's include paths. When the flag is off, start removes any
 * leftover entity and empties that model instead. Each pass ends by publishing serviceUpdated to
 * CCppPropertiesServiceListener.TOPIC.
 */
package com.intellij.clion.openfolder.workspace

import com.intellij.clion.openfolder.json.CCppPropertiesParser
import com.intellij.openapi.application.edtWriteAction
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.guessProjectDir
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.BulkFileListenerBackgroundable
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.platform.backend.workspace.VirtualFileUrls
import com.intellij.platform.backend.workspace.WorkspaceModel
import com.intellij.util.asDisposable
import com.jetbrains.cidr.coroutines.PreemptiveCoroutineScope
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration
import com.jetbrains.cidr.lang.workspace.OCWorkspace
import com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl
import com.jetbrains.cidr.lang.workspace.OCWorkspaceInitializationUtil
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.annotations.VisibleForTesting
import java.nio.file.Paths

/**
 * Project-level service; the injected scope bounds both the VFS subscription and every update job.
 */
@Service(Service.Level.PROJECT)
class CCppPropertiesService(private val project: Project, private val scope: CoroutineScope) {
  /**
   * Jobs from start's cleanup branch and from update are all launched here, with launchCancelling,
   * in a child scope of the service scope.
   */
  private val updateScope = PreemptiveCoroutineScope("CCppPropertiesService - update", scope)

  /**
   * Returns true only when the file's path relative to the project directory equals one of
   * C_CPP_PROPERTIES_LOCATIONS; a null file or directory gives false.
   */
  private fun isValidCCppPropertiesFile(file: VirtualFile?, projectDir: VirtualFile?): Boolean {
    if (file == null || projectDir == null) return false

    try {
      // Path.relativize throws IllegalArgumentException for paths with different roots, such as
      // two drives, so those files are rejected first.
      if (projectDir.toNioPath().root != file.toNioPath().root) return false

      // For project /p and file /p/.vscode/c_cpp_properties.json this gives
      // .vscode/c_cpp_properties.json, which matches; a file outside the project gives a path
      // starting with .. and never matches.
      val relativeToProjectPath = projectDir.toNioPath().relativize(file.toNioPath())

      return C_CPP_PROPERTIES_LOCATIONS.contains(relativeToProjectPath)
    }
    catch (_: UnsupportedOperationException) {
      // Custom VirtualFileSystem which doesn't provide NioPath
      return false
    }
  }

  /**
   * Returns the first existing file in a fixed order, so a file at the project root shadows those
   * in .idea, .vscode and .fleet, in that order. Returns null when there is no project directory.
   */
  private fun findValidCCppPropertiesFile(): VirtualFile? {
    val projectDir = project.guessProjectDir() ?: return null

    return projectDir.findFileByRelativePath("c_cpp_properties.json")
           ?: projectDir.findFileByRelativePath(".idea/c_cpp_properties.json")
           ?: projectDir.findFileByRelativePath(".vscode/c_cpp_properties.json")
           ?: projectDir.findFileByRelativePath(".fleet/c_cpp_properties.json")
  }

  /**
   * Entry point, meant to be called once; the registry flag chooses between one-off cleanup and
   * live tracking.
   */
  fun start() {
    if (!Registry.`is`("clion.c_cpp_properties.integration")) {
      // Flag off: undo anything left behind by an earlier run with the flag on.
      updateScope.launchCancelling {
        val workspaceModel = project.serviceAsync<WorkspaceModel>()

        workspaceModel.getCCppWorkspaceEntity()?.let { existingEntity ->
          workspaceModel.update("Removing CCppWorkspaceEntity") { storage ->
            storage.removeEntity(existingEntity)
          }
        }

        // Configurations under MODEL_KEY can only be read once OC workspace initialization has
        // finished.
        OCWorkspaceInitializationUtil.awaitOCWorkspaceInitialization(project)

        val configurations = OCWorkspace.getInstance(project).getConfigurations(MODEL_KEY)

        // With the entity already removed, updateOCWorkspaceModel commits a model with nothing
        // added, dropping earlier merged configurations; it is skipped when there are none to
        // drop.
        if (configurations.isNotEmpty()) {
          updateOCWorkspaceModel()
        }

        project.messageBus.syncPublisher(CCppPropertiesServiceListener.TOPIC).serviceUpdated()
      }
      return
    }

    // The subscription lasts as long as the service scope; VFS_CHANGES_BG delivers event batches
    // off the EDT.
    project.messageBus.connect(scope.asDisposable()).subscribe(VirtualFileManager.VFS_CHANGES_BG,
                                                               object : BulkFileListenerBackgroundable {
                                                                 override fun after(events: MutableList<out VFileEvent>) {
                                                                   // The project directory is looked up once per batch;
                                                                   // if it is null, isValidCCppPropertiesFile rejects
                                                                   // every event.
                                                                   val projectDir = project.guessProjectDir()

                                                                   // The name check is a cheap filter before the path
                                                                   // comparison, and any number of matching events in
                                                                   // one batch leads to a single update call.
                                                                   val hasChanges = events.any { event ->
                                                                     val file = event.file ?: return@any false
                                                                     return@any file.name == "c_cpp_properties.json"
                                                                                && isValidCCppPropertiesFile(file, projectDir)
                                                                   }

                                                                   if (hasChanges) {
                                                                     update()
                                                                   }
                                                                 }
                                                               })
    // Initial sync, so a file that already exists when start runs is picked up without waiting for
    // a change.
    update()
  }

  /**
   * Order matters: the OC model is rebuilt from the entity, so the entity must be written first,
   * and listeners are notified only after both steps.
   */
  private fun update() {
    updateScope.launchCancelling {
      updateWorkspaceEntity()
      updateOCWorkspaceModel()

      project.messageBus.syncPublisher(CCppPropertiesServiceListener.TOPIC).serviceUpdated()
    }
  }

  /**
   * Mirrors the file into a single CCppWorkspaceEntity. It creates the entity when the file parses
   * and none exists, and rewrites the existing one in place otherwise. It removes the entity when
   * no file is found or parsing yields null.
   */
  private suspend fun updateWorkspaceEntity() {
    val file = findValidCCppPropertiesFile()
    val cCppProperties = file?.let { CCppPropertiesParser.parse(it) }

    val workspaceModel = project.serviceAsync<WorkspaceModel>()
    val existingEntity = workspaceModel.getCCppWorkspaceEntity()

    // cCppProperties is non-null only when a file was found, which the later file!! calls rely on.
    if (cCppProperties != null) {
      if (existingEntity == null) {
        project.serviceAsync<WorkspaceModel>().update("Creating CCppWorkspaceEntity") { storage ->
          storage.addEntity(CCppWorkspaceEntity(cCppProperties.version,
                                                      cCppProperties.configurations.map { configuration ->
                                                        CCppPropertiesConfiguration(
                                                          name = configuration.name,
                                                          merge = configuration.mergeConfigurations,
                                                          configuration.includePath.map {
                                                            // Every include path from the file becomes an
                                                            // includes-type HeadersSearchPath.
                                                            HeadersSearchPath.includes(it)
                                                          })
                                                      },
                                                      CCppWorkspaceEntitySource(
                                                        VirtualFileUrls.toVirtualFileUrl(file!!,
                                                                                         WorkspaceModel.getInstance(
                                                                                           project).virtualFileUrlManager)
                                                      )))
        }
      }
      else {
        project.serviceAsync<WorkspaceModel>().update("Updating CCppWorkspaceEntity") { storage ->
          storage.modifyCCppWorkspaceEntity(existingEntity) {
            version = cCppProperties.version

            // The configurations are replaced as a whole, so ones deleted from the file also
            // disappear from the entity.
            configurations.clear()
            configurations += cCppProperties.configurations.map { configuration ->
              CCppPropertiesConfiguration(configuration.name, configuration.mergeConfigurations,
                                          configuration.includePath.map { HeadersSearchPath.includes(it) })
            }
            // The source is refreshed too, since a file at a different location may now come first
            // in the search order.
            entitySource = CCppWorkspaceEntitySource(
              VirtualFileUrls.toVirtualFileUrl(file!!,
                                               WorkspaceModel.getInstance(
                                                 project).virtualFileUrlManager)
            )
          }
        }
      }
    }
    else if (existingEntity != null) {
      project.serviceAsync<WorkspaceModel>().update("Removing CCppWorkspaceEntity") { storage -> storage.removeEntity(existingEntity) }
    }
  }

  /**
   * Rebuilds the MODEL_KEY model from the current entity; with no entity, the committed model gets
   * nothing added here.
   */
  private suspend fun updateOCWorkspaceModel() {
    OCWorkspaceInitializationUtil.awaitOCWorkspaceInitialization(project)

    val workspaceModel = project.serviceAsync<WorkspaceModel>()
    val entity = workspaceModel.getCCppWorkspaceEntity()

    val ocWorkspace = OCWorkspaceImpl.getInstanceImpl(project).getModifiableModel(MODEL_KEY, true)

    if (entity != null) {
      applyCCppProperties(entity, ocWorkspace)
    }

    // preCommit runs in the calling coroutine; only commit runs inside the EDT write action.
    ocWorkspace.preCommit()
    edtWriteAction {
      ocWorkspace.commit()
    }
  }

  /**
   * Only the file's first configuration is used, and nothing is added unless its merge flag is
   * set.
   */
  private fun applyCCppProperties(entity: CCppWorkspaceEntity, model: OCWorkspace.ModifiableModel) {
    val configuration = entity.configurations.firstOrNull() ?: return
    if (!configuration.merge) return

    // Keeps only configurations whose uniqueId is not among the MODEL_KEY configurations, so
    // merged copies are never merged again.
    OCWorkspace.getInstance(project).configurations.filter { configuration ->
      return@filter OCWorkspace.getInstance(project).getConfigurations(MODEL_KEY).all { it.uniqueId != configuration.uniqueId }
    }.forEach { visibleConfiguration ->
      val newConfiguration = model.addConfiguration(ResolveConfigurationId(configuration.name, visibleConfiguration.uniqueId).compose(),
                                                    visibleConfiguration.name + '+' + configuration.name,
                                                    visibleConfiguration.variant)
      // Example: visible configuration Debug merged with file configuration Linux yields
      // Debug+Linux, with Debug's variant and an id composed from Linux and Debug's uniqueId,
      // which findCCppPropertiesVariant later decomposes.
      copyAndApplyConfiguration(visibleConfiguration, newConfiguration, configuration)
    }
  }

  /**
   * Copies settings from configuration into newConfiguration, first per enabled language kind and
   * then per source file. The file's include paths are appended after the original header search
   * paths, and every other setting is carried over unchanged.
   */
  private fun copyAndApplyConfiguration(
    configuration: OCResolveConfiguration,
    newConfiguration: OCResolveConfiguration.ModifiableModel,
    cCppProperties: CCppPropertiesConfiguration,
  ) {
    configuration.enabledLanguageKinds.forEach { langKind ->
      val compilerSettings = configuration.getCompilerSettings(langKind)
      val newCompilerSettings = newConfiguration.getLanguageCompilerSettings(langKind)
      newCompilerSettings.setCompiler(compilerSettings.compilerKind,
                                      compilerSettings.compilerExecutable,
                                      compilerSettings.compilerWorkingDir)
      newCompilerSettings.headersSearchPaths = compilerSettings.headersSearchPaths + cCppProperties.includePath
      newCompilerSettings.implicitIncludes = compilerSettings.implicitIncludes
      newCompilerSettings.compilerFeatures = compilerSettings.compilerFeatures
      newCompilerSettings.compilerSwitches = compilerSettings.compilerSwitches
      newCompilerSettings.moduleSearchPaths = compilerSettings.moduleSearchPaths
      newCompilerSettings.preprocessorDefines = compilerSettings.preprocessorDefines
    }

    // Sources with no declared language kind are skipped, so they are absent from the new
    // configuration.
    configuration.sources.forEach { file ->
      val langKind = configuration.getDeclaredLanguageKind(file) ?: return@forEach
      val compilerSettings = configuration.getCompilerSettings(langKind, file)
      val newCompilerSettings = newConfiguration.addSource(file, langKind)
      newCompilerSettings.setCompiler(compilerSettings.compilerKind, compilerSettings.compilerExecutable,
                                      compilerSettings.compilerWorkingDir)
      newCompilerSettings.headersSearchPaths = compilerSettings.headersSearchPaths + cCppProperties.includePath
      newCompilerSettings.implicitIncludes = compilerSettings.implicitIncludes
      newCompilerSettings.compilerFeatures = compilerSettings.compilerFeatures
      newCompilerSettings.compilerSwitches = compilerSettings.compilerSwitches
      newCompilerSettings.moduleSearchPaths = compilerSettings.moduleSearchPaths
      newCompilerSettings.preprocessorDefines = compilerSettings.preprocessorDefines
    }
  }

  /**
   * Finds the merged copy of config by matching the mergingConfigurationId decoded from each
   * MODEL_KEY configuration id. Returns null when no id decomposes to a match.
   */
  internal fun findCCppPropertiesVariant(config: OCResolveConfiguration): OCResolveConfiguration? {
    val id = config.uniqueId
    return OCWorkspace.getInstance(project)
      .getConfigurations(MODEL_KEY)
      .firstOrNull { ResolveConfigurationId.decompose(it.uniqueId)?.mergingConfigurationId == id }
  }

  companion object {
    /**
     * Key of the OC workspace model this service writes, also used to tell its configurations
     * apart from all others.
     */
    @VisibleForTesting
    const val MODEL_KEY: String = "CCppPropertiesWorkspaceModel"

    /**
     * Must list the same relative paths that findValidCCppPropertiesFile searches; otherwise edits
     * to a file it reads would not trigger an update.
     */
    private val C_CPP_PROPERTIES_LOCATIONS = listOf(
      Paths.get("c_cpp_properties.json"),
      Paths.get(".idea/c_cpp_properties.json"),
      Paths.get(".vscode/c_cpp_properties.json"),
      Paths.get(".fleet/c_cpp_properties.json")
    )
  }
}

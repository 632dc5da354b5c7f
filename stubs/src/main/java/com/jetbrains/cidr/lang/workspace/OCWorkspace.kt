// Stand-in for the absent IDE host: the C/C++ workspace: resolve configurations (compiler settings per language and per
// source file) grouped by the model that contributed them, edited through modifiable models and committed.
package com.jetbrains.cidr.lang.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath
import java.io.File

class OCCompilerSettings {
  var compilerKind: String? = null
  var compilerExecutable: File? = null
  var compilerWorkingDir: File? = null
  var headersSearchPaths: List<HeadersSearchPath> = emptyList()
  var implicitIncludes: List<VirtualFile> = emptyList()
  var compilerFeatures: Map<String, Any?> = emptyMap()
    @JvmName("setCompilerFeatureNames") set
  var compilerSwitches: List<String>? = null
  var moduleSearchPaths: List<String> = emptyList()
  var preprocessorDefines: List<String> = emptyList()

  /** Sets the compiler features (kept by the feature's name). */
  fun setCompilerFeatures(features: Map<com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Type<*>, Any>) {
    compilerFeatures = features.mapKeys { it.key.toString() }
  }

  fun setCompiler(kind: String?, executable: File?, workingDir: File?) {
    compilerKind = kind
    compilerExecutable = executable
    compilerWorkingDir = workingDir
  }

  /** The settings as a model edits them: each setting also as a property. */
  class ModifiableModel(val settings: OCCompilerSettings) {
    fun setCompiler(kind: String?, executable: File?, workingDir: File?) = settings.setCompiler(kind, executable, workingDir)

    var headersSearchPaths: List<HeadersSearchPath>
      get() = settings.headersSearchPaths
      set(value) { settings.headersSearchPaths = value }

    var moduleSearchPaths: List<String>
      get() = settings.moduleSearchPaths
      set(value) { settings.moduleSearchPaths = value }

    var compilerSwitches: List<String>?
      get() = settings.compilerSwitches
      set(value) { settings.compilerSwitches = value }

    var preprocessorDefines: List<String>
      get() = settings.preprocessorDefines
      @JvmName("setPreprocessorDefineList") set(value) { settings.preprocessorDefines = value }

    var implicitIncludes: List<VirtualFile>
      get() = settings.implicitIncludes
      @JvmName("setImplicitIncludeList") set(value) { settings.implicitIncludes = value }

    var compilerFeatures: Map<String, Any?>
      get() = settings.compilerFeatures
      @JvmName("setCompilerFeatureNames") set(value) { settings.compilerFeatures = value }

    fun setPreprocessorDefines(defines: List<String>) {
      settings.preprocessorDefines = defines
    }

    fun setCompilerFeatures(features: Map<com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Type<*>, Any>) {
      settings.compilerFeatures = features.mapKeys { it.key.toString() }
    }

    fun setCompilerSwitches(switches: com.jetbrains.cidr.lang.toolchains.CidrCompilerSwitches?) {
      settings.compilerSwitches = switches?.list
    }

    fun setImplicitIncludes(includes: List<VirtualFile>?) {
      settings.implicitIncludes = includes ?: emptyList()
    }
  }
}

class OCResolveConfiguration(val uniqueId: String, val name: String, val variant: OCVariant?) {
  /** The name shown for the configuration. */
  val displayName: String get() = name

  private val languageSettings = LinkedHashMap<OCLanguageKind, OCCompilerSettings>()
  private val fileSettings = LinkedHashMap<VirtualFile, Pair<OCLanguageKind, OCCompilerSettings>>()

  val enabledLanguageKinds: Set<OCLanguageKind> get() = languageSettings.keys
  val sources: Collection<VirtualFile> get() = fileSettings.keys

  fun getCompilerSettings(kind: OCLanguageKind): OCCompilerSettings = languageSettings[kind] ?: OCCompilerSettings()

  fun getCompilerSettings(kind: OCLanguageKind, file: VirtualFile): OCCompilerSettings =
    fileSettings[file]?.second ?: getCompilerSettings(kind)

  fun getDeclaredLanguageKind(file: VirtualFile): OCLanguageKind? = fileSettings[file]?.first

  /** The settings for no language in particular. */
  val defaultCompilerSettings: OCCompilerSettings = OCCompilerSettings()

  class ModifiableModel(val configuration: OCResolveConfiguration) {
    val uniqueId: String get() = configuration.uniqueId

    fun getDefaultCompilerSettings(): OCCompilerSettings = configuration.defaultCompilerSettings

    fun getLanguageCompilerSettings(kind: OCLanguageKind): OCCompilerSettings.ModifiableModel =
      OCCompilerSettings.ModifiableModel(configuration.languageSettings.getOrPut(kind) { OCCompilerSettings() })

    fun addSource(file: VirtualFile, kind: OCLanguageKind): OCCompilerSettings =
      OCCompilerSettings().also { configuration.fileSettings[file] = kind to it }

    fun removeSource(file: VirtualFile) {
      configuration.fileSettings.remove(file)
    }
  }
}

open class OCWorkspace internal constructor(val project: Project) {
  protected val models: MutableMap<String, List<OCResolveConfiguration>> = LinkedHashMap()

  val configurations: List<OCResolveConfiguration> get() = synchronized(models) { models.values.flatten() }

  fun getConfigurations(modelKey: String): List<OCResolveConfiguration> = synchronized(models) { models[modelKey] ?: emptyList() }

  fun getConfigurationById(id: String): OCResolveConfiguration? = configurations.firstOrNull { it.uniqueId == id }

  /** The configurations that compile [file]. */
  fun getConfigurationsForFile(file: VirtualFile?): List<OCResolveConfiguration> = configurations.filter { file in it.sources }

  /** A model of the configurations under [modelKey], empty when [clear], else holding the current ones. */
  open fun getModifiableModel(modelKey: String, clear: Boolean): ModifiableModel = object : ModifiableModel {
    override val configurations = (if (clear) emptyList() else getConfigurations(modelKey))
      .map { OCResolveConfiguration.ModifiableModel(it) }.toMutableList()

    override fun addConfiguration(id: String, displayName: String, variant: OCVariant?): OCResolveConfiguration.ModifiableModel =
      OCResolveConfiguration.ModifiableModel(OCResolveConfiguration(id, displayName, variant)).also { configurations += it }

    override fun removeConfiguration(configuration: OCResolveConfiguration.ModifiableModel) {
      configurations -= configuration
    }

    override fun preCommit() {}

    override fun commit() {
      synchronized(models) { models[modelKey] = configurations.map { it.configuration } }
    }
  }

  interface ModifiableModel : com.intellij.openapi.Disposable {
    val configurations: List<OCResolveConfiguration.ModifiableModel>
    fun addConfiguration(id: String, displayName: String, variant: OCVariant?): OCResolveConfiguration.ModifiableModel
    fun addConfiguration(id: String, displayName: String): OCResolveConfiguration.ModifiableModel = addConfiguration(id, displayName, null)
    fun getConfigurationById(id: String): OCResolveConfiguration.ModifiableModel? = configurations.firstOrNull { it.uniqueId == id }
    fun removeConfiguration(configuration: OCResolveConfiguration.ModifiableModel)
    override fun dispose() {}
    fun preCommit()
    fun commit()
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): OCWorkspace =
      com.intellij.openapi.project.ProjectServices.serviceIfCreated(project, OCWorkspace::class.java) ?: OCWorkspaceImpl.getInstanceImpl(project)
  }
}

class OCWorkspaceImpl internal constructor(project: Project) : OCWorkspace(project), com.intellij.openapi.Disposable {
  /** A workspace of the project; loading its saved state is not done here. */
  constructor(project: Project, @Suppress("UNUSED_PARAMETER") loadState: Boolean) : this(project)

  override fun dispose() {}

  /** A model of the configurations under [modelKey], holding the current ones. */
  fun getModifiableModel(modelKey: String): ModifiableModel = getModifiableModel(modelKey, false)

  var isInitialized: Boolean = false
    private set

  /** Where the workspace's state would be saved (nothing is saved here). */
  fun getStateFile(): java.nio.file.Path = java.nio.file.Path.of(System.getProperty("java.io.tmpdir"), "ocworkspace-" + project.name + ".xml")

  fun setInitialized() {
    isInitialized = true
  }

  fun fireWorkspaceInitializedEvent() {
    project.messageBus.syncPublisher(OCWorkspaceListener.TOPIC).workspaceChanged(OCWorkspaceListener.OCWorkspaceEvent(true))
  }

  companion object {
    @JvmStatic
    fun getInstanceImpl(project: Project): OCWorkspaceImpl =
      com.intellij.openapi.project.ProjectServices.serviceIfCreated(project, OCWorkspace::class.java) as? OCWorkspaceImpl
      ?: project.getService(OCWorkspaceImpl::class.java)
  }
}

object OCWorkspaceInitializationUtil {
  /** Returns once the workspace is loaded; here it always is. */
  suspend fun awaitOCWorkspaceInitialization(@Suppress("UNUSED_PARAMETER") project: Project) {}
}

/** Picks the resolve configuration among several that a file belongs to. */
interface OCResolveConfigurationChooser {
  fun selectResolveConfiguration(project: Project, configurations: List<OCResolveConfiguration>): OCResolveConfiguration?
}

/** Tracks the resolve configuration of the selected run configuration. */
object OCWorkspaceRunConfigurationListener {
  private val SELECTED = Key.create<OCResolveConfiguration>("OCWorkspaceRunConfigurationListener.SELECTED")

  @JvmStatic
  fun getSelectedResolveConfiguration(project: Project): OCResolveConfiguration? = project.getUserData(SELECTED)

  @JvmStatic
  fun setSelectedResolveConfiguration(project: Project, configuration: OCResolveConfiguration?) = project.putUserData(SELECTED, configuration)
}

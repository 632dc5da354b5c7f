// Stand-in for the absent IDE host: a project's CMake workspace: links the project directory, reloads it by running the
// real cmake for each enabled profile (messages to the output console through the part's generation listener) and moves
// its state (CidrWorkspaceManager) to initialized, then loaded.
package com.jetbrains.cidr.cpp.cmake.workspace

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Pair
import com.jetbrains.cidr.cpp.cmake.CMakeCoroutinesHelper
import com.jetbrains.cidr.cpp.cmake.CMakeException
import com.jetbrains.cidr.cpp.cmake.MachinePath
import com.jetbrains.cidr.cpp.cmake.CMakeRunner
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep
import com.jetbrains.cidr.cpp.cmake.CMakeSettings
import com.jetbrains.cidr.cpp.cmake.model.CMakeMessage
import com.jetbrains.cidr.cpp.cmake.model.CMakeModel
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget
import com.jetbrains.cidr.cpp.cmake.model.CMakeCacheConfigurator
import com.jetbrains.cidr.cpp.cmake.model.CMakeCacheFile
import com.jetbrains.cidr.cpp.cmake.model.CMakeModelConfigurationData
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.project.workspace.CidrWorkspace
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager
import com.jetbrains.cidr.project.workspace.CidrWorkspaceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import com.google.gson.JsonParser
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.cidr.cpp.cmake.model.api.model.readFilesV1
import java.nio.file.Path
import java.util.Locale

class CMakeWorkspace(project: Project, @JvmField val coroutineScope: CoroutineScope) : CidrWorkspace(project) {
  val myProject: Project get() = project

  @JvmField
  var myOutputConsole: CMakeOutputConsole? = CMakeOutputConsole()

  /** The linked CMake project's directory (holding CMakeLists.txt). */
  @Volatile
  var projectDir: File? = null
    private set

  @Volatile
  var contentRoot: File? = null

  /** The directories shown as the project's content, collected by updateContentRoots. */
  @Volatile
  var contentRoots: List<File> = emptyList()
    private set

  @Volatile
  var model: CMakeModel? = null
    private set

  val isLinked: Boolean get() = projectDir != null

  /** The content root (else the linked project's directory) as a file of the file system. */
  val effectiveContentRoot: VirtualFile? get() = (contentRoot ?: projectDir)?.let { LocalFileSystem.getInstance().findFileByIoFile(it) }

  val settings: CMakeSettings get() = CMakeSettings.getInstance(project)

  fun getProjectPathOrNull(): Path? = projectDir?.toPath()

  /** Each loaded profile's configuration: its name and the CMake cache its generation left. */
  val modelConfigurationData: List<CMakeModelConfigurationData>
    get() = if (model == null) emptyList() else getProfileInfos().mapNotNull { info ->
      File(info.generationDir, "CMakeCache.txt").takeIf { it.isFile }?.let {
        CMakeModelConfigurationData(info.profile.name, CMakeCacheConfigurator(CMakeCacheFile(it, "UTF-8")), info.generationDir)
      }
    }

  /** The linked CMake project's directory. */
  val projectPath: Path get() = checkNotNull(projectDir) { "no CMake project is linked" }.toPath()

  /** Each profile's generation directory: its own (relative ones under the project directory), else `cmake-build-NAME`. */
  fun getEffectiveProfileGenerationDirs(profiles: List<Pair<String, File?>>): List<File> {
    val base = projectDir ?: project.basePath?.let { File(it) } ?: return emptyList()
    return profiles.map { p ->
      val dir = p.second
      when {
        dir == null -> File(base, "cmake-build-" + p.first.lowercase(Locale.ROOT).replace(' ', '-'))
        dir.isAbsolute -> dir
        else -> File(base, dir.path)
      }
    }
  }

  fun getProfileInfos(): List<CMakeProfileInfo> {
    val profiles = settings.activeProfiles
    val dirs = getEffectiveProfileGenerationDirs(profiles.map { Pair.create(it.name, it.generationDir) })
    return profiles.zip(dirs).map { (profile, dir) ->
      CMakeProfileInfo(profile, CPPEnvironment(CPPToolchains.Toolchain(profile.toolchainName ?: "Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, "")), dir)
    }
  }

  /** Links the directory as the project's CMake project and reloads it. */
  fun linkCMakeProject(dir: File) {
    projectDir = dir
    contentRoot = dir
    runBlocking { CMakeWorkspaceUpdateContentRootIfCMakeNotLoadedClosure1x1x1(this@CMakeWorkspace).invoke(this) }
    scheduleReload(CMakeWorkspaceReloadTask.force())
  }

  /** Loads the project: reloads it, or (tests opening a project without a reload) only initializes the workspace. */
  fun load(force: Boolean) {
    if (skipReloadOnProjectOpenInTests) runBlocking { initializeIfNeeded() }
    else scheduleReload(CMakeWorkspaceReloadTask.getInstance(force))
  }

  private val pendingReloads = java.util.concurrent.atomic.AtomicInteger()

  /** Reloads in the workspace's coroutine scope. */
  fun scheduleReload(task: CMakeWorkspaceReloadTask) {
    pendingReloads.incrementAndGet()
    project.messageBus.syncPublisher(CMakeWorkspaceListener.TOPIC).reloadingScheduled()
    coroutineScope.launch(Dispatchers.IO) {
      try {
        reload(task)
      }
      finally {
        pendingReloads.decrementAndGet()
      }
    }
  }

  fun scheduleReload(force: Boolean) = scheduleReload(CMakeWorkspaceReloadTask.getInstance(force))

  /** Waits until no scheduled reload is left; a TimeoutException after the time given. */
  fun waitForReloadsToFinish(timeoutMs: Int) {
    val end = System.currentTimeMillis() + timeoutMs
    while (pendingReloads.get() > 0) {
      if (System.currentTimeMillis() > end) throw java.util.concurrent.TimeoutException("CMake reload did not finish in $timeoutMs ms")
      Thread.sleep(20)
    }
  }

  /** The watcher starts with the workspace in the stand-in: initialized once the workspace is (until shut down). */
  @Volatile
  private var watcherShutDown = false

  val isWatcherInitialized: Boolean get() = isInitialized && !watcherShutDown

  fun shutdownWatcher() {
    watcherShutDown = true
  }

  /** The CMake tool window's output. */
  val console: CMakeOutputConsole get() = myOutputConsole ?: CMakeOutputConsole().also { myOutputConsole = it }

  suspend fun updateContentRoots() {
    contentRoots = listOfNotNull(contentRoot)
  }

  override fun updateContentRootsBlocking() = runBlocking { updateContentRoots() }

  private suspend fun initializeIfNeeded() {
    val manager = CidrWorkspaceManager.getInstance(project)
    if (!manager.getState(this).passedInitializationState) {
      // tests set the CMake settings up before the first load
      settingsConfiguratorInTests?.accept(settings)
      CMakeWorkspaceInitializeClosure4x1(this).invoke(coroutineScope)
      manager.updateState(this, CidrWorkspaceState.Initialized)
    }
  }

  private suspend fun reload(task: CMakeWorkspaceReloadTask) {
    val manager = CidrWorkspaceManager.getInstance(project)
    initializeIfNeeded()
    project.messageBus.syncPublisher(CMakeWorkspaceListener.TOPIC).reloadingStarted()
    // not linked: the project's directory when it holds a CMakeLists.txt, linked as the CMake project
    val dir = projectDir ?: project.basePath?.let { File(it) }?.takeIf { File(it, "CMakeLists.txt").isFile }?.also { projectDir = it }
    val infos = if (dir == null) emptyList() else getProfileInfos()
    if (infos.isNotEmpty()) project.messageBus.syncPublisher(CMakeWorkspaceListener.TOPIC).generationStarted()
    infos.forEachIndexed { index, info -> generate(dir!!, index, info, task) }
    model = CMakeModel(infos.map { it.generationDir }, infos.firstOrNull()?.let { readProjectName(it.generationDir) }) { getCMakeDependencyFiles() }
    project.messageBus.syncPublisher(CMakeWorkspaceListener.TOPIC).reloadingFinished(false)
    project.getService(CMakeWorkspaceLoadDependencyService::class.java).future.complete(task.reloadFlag)
    manager.updateState(this, CidrWorkspaceState.Loaded)
    task.callback?.run()
  }

  /** The top CMake project's name in a generation's file-API codemodel reply, null when there is none. */
  private fun readProjectName(generationDir: File): String? {
    val codemodel = File(generationDir, ".cmake/api/v1/reply").listFiles { f -> f.name.startsWith("codemodel-v2") }?.firstOrNull() ?: return null
    return JsonParser.parseString(codemodel.readText()).asJsonObject.getAsJsonArray("configurations")?.firstOrNull()?.asJsonObject
      ?.getAsJsonArray("projects")?.firstOrNull()?.asJsonObject?.get("name")?.asString
  }

  private fun generate(dir: File, index: Int, info: CMakeProfileInfo, task: CMakeWorkspaceReloadTask) {
    myOutputConsole?.startTab(index, info.profile.name)
    val listener = CMakeWorkspaceDoGenerateProjectParametersListenerClosure1x1(this, index, info)
    if (task.isClearCache) CMakeCoroutinesHelper.cleanGeneratedCMakeFilesWithRmTry(project, MachinePath(info.environment.hostMachine, info.generationDir.toPath()))
    val profile = info.profile
    // asks CMake's file API for the files the project reads
    File(info.generationDir, ".cmake/api/v1/query/cmakeFiles-v1").let { it.parentFile.mkdirs(); it.createNewFile() }
    File(info.generationDir, ".cmake/api/v1/query/codemodel-v2").createNewFile()
    val options = ArrayList<String>()
    profile.buildType?.let { options.add("-DCMAKE_BUILD_TYPE=$it") }
    options.addAll(CMakeSettings.getOptionsList(profile.generationOptions))
    val output = try {
      CMakeRunner.runCMake(CMakeRunnerStep.Parameters(info.environment, dir.toPath(), info.generationDir.toPath(), options,
                                                      profile.passSystemEnvironment, profile.additionalEnvironment, null, true)).output
    }
    catch (e: CMakeException) {
      e.message ?: ""
    }
    output.lines().filter { it.isNotBlank() }.forEach { listener.message(CMakeMessage.fromLine(it)) }
  }

  /** The loaded model's targets (from each profile's file-API codemodel reply), each with its configuration per profile. */
  val modelTargets: List<CMakeTarget>
    get() {
      if (model == null) return emptyList()
      val targets = LinkedHashMap<String, CMakeTarget>()
      for (info in getProfileInfos()) {
        val reply = File(info.generationDir, ".cmake/api/v1/reply")
        val codemodelFile = reply.listFiles { f -> f.name.startsWith("codemodel-v2") }?.firstOrNull() ?: continue
        val configuration = JsonParser.parseString(codemodelFile.readText()).asJsonObject.getAsJsonArray("configurations")
                              .firstOrNull()?.asJsonObject ?: continue
        val projects = configuration.getAsJsonArray("projects")
        for (ref in configuration.getAsJsonArray("targets")) {
          val json = JsonParser.parseString(File(reply, ref.asJsonObject.get("jsonFile").asString).readText()).asJsonObject
          val name = json.get("name").asString
          val target = targets.getOrPut(name) { CMakeTarget(name, projects[ref.asJsonObject.get("projectIndex").asInt].asJsonObject.get("name").asString,
                                                                CMakeConfiguration.TargetType.fromString(json.get("type").asString)) }
          val buildDir = File(info.generationDir, json.getAsJsonObject("paths").get("build").asString).normalize()
          val product = json.getAsJsonArray("artifacts")?.firstOrNull()?.asJsonObject?.get("path")?.asString
            ?.let { File(it).let { f -> if (f.isAbsolute) f else File(info.generationDir, it) } }
          target.buildConfigurations.add(CMakeConfiguration(target, info.profile.name, info.profile.buildType ?: configuration.get("name").asString,
                                                            info.generationDir, buildDir, product))
        }
      }
      return targets.values.toList()
    }

  /** The project's own CMake files (not CMake's, not generated) the first profile's file-API cmakeFiles reply lists. */
  fun getCMakeDependencyFiles(): List<File> {
    val info = getProfileInfos().firstOrNull() ?: return emptyList()
    val reply = File(info.generationDir, ".cmake/api/v1/reply").listFiles { f -> f.name.startsWith("cmakeFiles-v1") }?.firstOrNull()
                ?: return emptyList()
    val json = JsonParser.parseString(reply.readText()).asJsonObject
    val source = json.getAsJsonObject("paths")?.get("source")?.asString
    val files = json.readFilesV1 { }
    return files.descriptors.filter { !it.isCMake && !it.isGenerated }.map { d ->
      File(d.path).let { if (it.isAbsolute || source == null) it else File(source, d.path) }
    }
  }

  /** Whether the project's CMake files turn on CMAKE_CXX_MODULE_STD, so standard module search paths are looked up. */
  fun isAutoModuleSearchEnabled(): Boolean {
    val files = getCMakeDependencyFiles().asSequence().mapNotNull { LocalFileSystem.getInstance().findFileByIoFile(it) }.mapNotNull { vf ->
      runBlocking { CMakeWorkspaceIsAutoModuleSearchEnabledCmakeDependencyFilesClosure1x1(this@CMakeWorkspace, vf).invoke(this) }
    }
    return isAutoSTDModuleSearchPathsEnabled(files)
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CMakeWorkspace = project.getService(CMakeWorkspace::class.java)

    suspend fun getInstanceAsync(project: Project): CMakeWorkspace = getInstance(project)

    /** Caches invalidated: nothing is cached across runs here. */
    @JvmStatic
    fun invalidateCaches() {}

    /** Set by tests: applied to the CMake settings before a workspace's first load. */
    @JvmStatic
    var settingsConfiguratorInTests: java.util.function.Consumer<CMakeSettings>? = null

    /** Set by tests: what generation parameters become before CMake runs (kept; the stand-in generation runs CMake directly). */
    @JvmStatic
    var generationParametersConfigurator: java.util.function.Function<Any, Any>? = null

    /** Set by tests: opening a project does not reload it. */
    @JvmStatic
    var skipReloadOnProjectOpenInTests: Boolean = false

    @JvmStatic
    fun clearTestSettings() {
      settingsConfiguratorInTests = null
      generationParametersConfigurator = null
      skipReloadOnProjectOpenInTests = false
    }

    /** Where the project's CMake caches are kept, under the temporary directory. */
    @JvmStatic
    fun getProjectCacheDir(project: Project): Path = Path.of(System.getProperty("java.io.tmpdir"), "cmake-project-cache", project.name)
  }
}

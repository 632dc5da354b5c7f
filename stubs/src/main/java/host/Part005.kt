// Stand-in for the absent IDE host: registers the jobs of part 005_com (CMake support) with the launcher.
package host

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.jetbrains.cidr.cpp.cmake.model.api.CMakeApiFailLogger
import com.jetbrains.cidr.cpp.cmake.parseArchitectureAndVersion
import com.jetbrains.cidr.cpp.cmake.model.api.model.readCacheV2
import com.jetbrains.cidr.cpp.cmake.model.api.model.readFilesV1
import com.jetbrains.cidr.cpp.cmake.model.api.model.readToolchainsV1
import com.intellij.openapi.project.Project
import com.jetbrains.cidr.cpp.cmake.workspace.runAfterCMakeInitialized
import com.jetbrains.cidr.cpp.cmake.workspace.runAfterCMakeWorkspaceIsReady
import com.jetbrains.cidr.cpp.cmake.presets.CacheVariable
import com.jetbrains.cidr.cpp.cmake.presets.InvalidPresetException
import com.jetbrains.cidr.cpp.cmake.presets.FilePresetContent
import com.jetbrains.cidr.cpp.cmake.presets.FileParsingException
import com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoader
import com.jetbrains.cidr.cpp.cmake.presets.getProjectPresetsFiles
import com.jetbrains.cidr.cpp.cmake.presets.getProjectUserPresetsFiles
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.ParsedCacheVariableAdapter
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.ValueStrategyPairAdapter
import com.jetbrains.cidr.cpp.cmake.presets.v3.Warnings
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.JSON
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.StringOrValueStrategyPairDeserializer
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.VersionedSchema
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.CppCMakeLanguageId
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators.CppApproximateVersionBasedLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators.CppExactVersionBasedLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators.CppFirstMatchLocator
import com.jetbrains.cidr.cpp.workspace.compiler.resolver.locators.CppMakefileDotCmakeParser
import com.jetbrains.cidr.cpp.cmake.settings.generatorComboBox
import com.jetbrains.cidr.cpp.cmake.settings.getVariable
import com.jetbrains.cidr.cpp.cmake.settings.getVariableValue
import com.jetbrains.cidr.cpp.cmake.settings.isBoolean
import com.jetbrains.cidr.cpp.cmake.settings.isCMakeTrue
import com.jetbrains.cidr.cpp.cmake.settings.removeVariable
import com.jetbrains.cidr.cpp.cmake.templates.CMakeProjectTemplateFactory
import com.jetbrains.cidr.cpp.cmake.CMakeException
import com.jetbrains.cidr.cpp.execution.build.CMakeBuildListener
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.openapi.progress.ProgressIndicator
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorSpec
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorType
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorUtils
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.ToolVersion
import com.intellij.openapi.util.Version
import com.jetbrains.cidr.cpp.cmake.templates.CUDAProjectTemplateFactory
import com.jetbrains.cidr.cpp.execution.debugger.CMakeMacroCallArgs
import org.eclipse.lsp4j.debug.Variable
import java.io.StringReader
import java.nio.file.Files
import java.nio.file.Path
import com.jetbrains.cidr.cpp.cmake.presets.parser.gson.VersionedSchema as GsonVersionedSchema

object Part005 {
  private const val PART = "005_com"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    // as plugin.xml registers it: the default CMake settings of a project that has none saved
    val flavorProviders = com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsFlavorProvider.EP_NAME
    if (flavorProviders.extensionList.none { it is com.jetbrains.cidr.cpp.cmake.settings.PlainDefaultCMakeSettingsProvider })
      flavorProviders.registerExtension(com.jetbrains.cidr.cpp.cmake.settings.PlainDefaultCMakeSettingsProvider())
    jobs.add("cmake-file-api", PART, "reply JSON files (toolchains/cache/cmakeFiles)",
             "the toolchains, cache variables or input files read") { args -> fileApi(args) }
    jobs.add("cmake-presets", PART, "CMakePresets.json",
             "schema version and each configure preset's architecture/toolset/warnings/cache arguments, read by the gson and kotlin parsers") { args ->
      presets(args)
    }
    jobs.add("cmake-compiler-locate", PART, "build directory, language (C, CXX, CUDA, OBJC, OBJCXX), [CMake version]",
             "the compiler information file each locator finds") { args -> locateCompiler(args) }
    jobs.add("cmake-macro-args", PART, "a macro's parameter names (comma-separated), then the argument values",
             "the variables the CMake debugger shows inside that macro call") { args ->
      require(args.isNotEmpty()) { "give the parameter names (comma-separated, may be empty), then the argument values" }
      val params = args[0].split(',').filter { it.isNotEmpty() }
      val values = args.drop(1).mapIndexed { i, v -> Variable().apply { name = "ARGV$i"; value = v } }.toTypedArray()
      CMakeMacroCallArgs(params, values).variables.joinToString("\n") { "${it.name}=${it.value}" }
    }
    jobs.add("cmake-configure-presets", PART, "CMakePresets.json",
             "each configure preset as its schema version's model reads it: generator, binary dir, cache arguments, problems") { args ->
      configurePresets(args)
    }
    jobs.add("cmake-presets-files", PART, "project directory",
             "the presets files CMake reads for it, following includes") { args ->
      require(args.size == 1) { "give the project directory" }
      val dir = Path.of(args[0])
      (getProjectPresetsFiles(dir) + getProjectUserPresetsFiles(dir)).joinToString("\n").ifEmpty { "no presets files" }
    }
    jobs.add("cmake-options", PART, "a variable name, then CMake options (-DNAME[:TYPE]=VALUE ...)",
             "each option as a cache variable, the named variable's value, the options without it") { args ->
      require(args.isNotEmpty()) { "give a variable name, then the options" }
      val options = args.drop(1).toMutableList()
      val out = StringBuilder()
      options.forEach { option ->
        val variable = option.getVariable()
        out.append(if (variable == null) "$option: not a variable\n"
                   else "${variable.name} ${variable.type} '${variable.value}'${if (isBoolean(variable.type)) " " + isCMakeTrue(variable.value) else ""}\n")
      }
      out.append("${args[0]} = ${getVariableValue(options, args[0])}\n")
      removeVariable(options, args[0])
      out.append("without ${args[0]}: ${options.joinToString(" ")}").toString()
    }
    jobs.add("cmake-msvc-toolset", PART, "a preset's architecture and toolset ('-' for none)",
             "the MSVC host/target architecture and version they select") { args ->
      require(args.size == 2) { "give architecture and toolset, '-' for a missing one" }
      val (architecture, toolset) = args.map { it.takeUnless { a -> a == "-" } }
      parseArchitectureAndVersion(null, architecture, toolset)?.let { "${it.arch} version=${it.version}" } ?: "none"
    }
    jobs.add("cmake-generate", PART, "project directory, build directory, build type (Default for none), then CMake options (-G, -D ...)",
             "the CMake version, generator, build-type and file-API decisions for the options, then CMake run for real") { args -> generate(args) }
    jobs.add("cmake-presets-check", PART, "CMakePresets.json",
             "ok, or the problem the presets loader shows for it: line, column and message") { args -> checkPresets(args) }
    jobs.add("cmake-build", PART, "a generated build directory",
             "the build progress (fraction and step) the build listener reads from the real `cmake --build` output") { args -> build(args) }
    jobs.add("cmake-templates", PART, "nothing", "the CMake and CUDA file template groups: each template's name and file") { templates() }
    Part005Exec.register(jobs) // actions, python helpers, execution (block at the end of this file)
    jobs.add("cmake-profiles", PART, "settings XML (workspace.xml / cmake.xml, or a CMakeSettings <component>), [--shared], [OLD_TOOLCHAIN=NEW …]",
             "the CMake profiles the settings storage reads, each toolchain rename applied, and the state element it writes back") { args -> profiles(args) }
    jobs.add("cmake-reload", PART, "CMake project directory, [--trusted], [--clear], [--settings SETTINGS.xml]",
             "the workspace's load: state changes, initialized/ready waiters, CMake's messages per profile, module name, project-opened event") { args -> reload(args) }
    jobs.add("cmake-load-presets", PART, "CMake project directory (with CMakePresets.json / CMakeUserPresets.json)",
             "whether the Load Presets action shows, then the popup it opens once the project loads (real cmake): each configure preset") { args -> Part005Exec.loadPresets(args) }
    jobs.add("cmake-targets", PART, "CMake project directory, [BUILD_DIR] (default: a new temporary one)",
             "each target the target reader reads from a real cmake's file-API reply: type, CMake file, build dir, product, per-language compiler/flags/defines, sources") { args -> targets(args) }
    jobs.add("cmake-plain-generate", PART, "project directory, build directory, build type, generator (`-` for none: CMake or the preset picks), then CMake options (--preset NAME, -D …)",
             "whether the plain generator passes the build type (single-config generator, or the selected preset's), then the real cmake run: the cache's build type and generator") { args -> plainGenerate(args) }
    jobs.add("cmake-module-std", PART, "CMake project directory",
             "the project's CMake files (file-API reply after a real load) and whether they turn on CMAKE_CXX_MODULE_STD") { args -> moduleStd(args) }
  }

  /** Decides generator and build type as the plain generator does, then runs CMake over the project into the build directory. */
  fun generate(args: Array<String>): String {
    require(args.size >= 3) { "give a project directory, a build directory, a build type, then the CMake options" }
    val projectDir = Path.of(args[0]).toAbsolutePath()
    val buildDir = Path.of(args[1]).toAbsolutePath()
    val options = args.drop(3).toMutableList()
    val environment = CPPEnvironment(CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    val version = environment.getCMake()?.readVersion()?.let { Version.parseVersion(it) }?.let { ToolVersion(it) }
    val spec = CMakeGeneratorUtils.getUserSpecifiedGeneratorSpec(options)
               ?: CMakeGeneratorSpec.createDefaultLegacyGeneratorSpec(environment.toolSet, false)
    val out = StringBuilder("cmake version: ${version ?: "unknown"} (file API: ${CMakeGeneratorUtils.checkAPICompatibleCMake(version)})\n")
    out.append("generator: ${spec.asCommandLineOption()} (${spec.generator}")
    out.append(if (CMakeGeneratorUtils.hasUserSpecifiedGenerator(options)) ", given" else ", default").append(")\n")
    out.append("all target: ${CMakeGeneratorUtils.getAllTargetName(spec)}\n")
    out.append("make program given: ${CMakeGeneratorUtils.hasUserSpecifiedMakeProgram(options)}\n")
    if (CMakeGeneratorType.isSingleConfigurationGenerator(spec.generator)) {
      CMakeGeneratorUtils.getBuildTypeOption(args[2]).takeIf { it.isNotEmpty() }?.let { options.add(0, it) }
    }
    out.append("use file API: ${CMakeGeneratorUtils.shouldUseAPI(options, version, false, environment)}\n")
    out.append("build directory ${if (CMakeGeneratorUtils.createPathIfDoesNotExist(buildDir, true)) "created" else "exists"}\n")
    out.append("options: ${options.joinToString(" ")}\n")
    try {
      val output = CMakeGeneratorUtils.runCMakeGenerator(environment, projectDir, buildDir, options)
      out.append("cmake exit code ${output.exitCode}\n").append(output.output.trimEnd())
    }
    catch (e: CMakeException) {
      out.append("cmake failed: ${e.message}")
    }
    return out.toString().trimEnd()
  }

  /** Loads the file's directory's presets through the part's presets loader and reports its problem as the problems view would show it. */
  fun checkPresets(args: Array<String>): String {
    require(args.size == 1) { "give a CMakePresets.json file" }
    val path = Path.of(args[0]).toAbsolutePath()
    val project = dirProject(path.parent)
    return try {
      CMakePresetLoader(project).loadProjectSchema()
      "ok"
    }
    catch (e: FileParsingException) {
      val problem = e.asProblem(project)
      // shown in the Problems view
      project.getService(com.jetbrains.cidr.cpp.cmake.presets.problems.PresetProblemReportingService::class.java).problems = listOf(problem)
      "problem (${problem.group}) ${problem.file.path}:${problem.line + 1}:${problem.column + 1}: ${problem.description}\n" +
      "problems view: ${project.getService(com.intellij.analysis.problemsView.ProblemsCollector::class.java).problems.size} problem(s)"
    }
  }

  /** Runs `cmake --build` in the directory and feeds its output, line by line, to the build listener driving a progress indicator. */
  fun build(args: Array<String>): String {
    require(args.size == 1) { "give a build directory CMake has generated" }
    val dir = Path.of(args[0]).toAbsolutePath()
    val environment = CPPEnvironment(CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    val commandLine = GeneralCommandLine(environment.getCMake()!!.executablePath, "--build", dir.toString())
    val output = environment.getHostMachine().runProcess(commandLine, 0)
    val logged = com.intellij.internal.statistic.eventLog.events.EventId.getLogged().size
    val indicator = ProgressIndicator()
    val listener = CMakeBuildListener(indicator, Files.exists(dir.resolve("build.ninja")))
    val out = StringBuilder()
    output.stdout.lines().filter { it.isNotEmpty() }.forEach { line ->
      listener.onTextAvailable(ProcessEvent(line + "\n"), ProcessOutputTypes.STDOUT)
      val shown = "${"%.2f".format(java.util.Locale.ROOT, indicator.fraction)} ${indicator.text2}\n"
      if (!indicator.isIndeterminate && !out.endsWith(shown)) out.append(shown)
    }
    com.jetbrains.cidr.cpp.cmake.stats.CMakeExitCodeCollector.logBuildExitCode(output.exitCode)
    out.append("exit code ${output.exitCode}")
    com.intellij.internal.statistic.eventLog.events.EventId.getLogged().drop(logged).forEach { out.append("\nevent: $it") }
    return out.toString()
  }

  /** The file template groups the part contributes, as the host's template settings list them. */
  fun templates(): String =
    listOf(CMakeProjectTemplateFactory(), CUDAProjectTemplateFactory()).joinToString("\n") { factory ->
      val group = factory.fileTemplatesDescriptor
      group.title + "\n" + group.templates.joinToString("\n") { "  ${it.displayName}: ${it.fileName}" }
    }

  /** Loads the file's directory's presets through the part's presets loader and prints what each configure preset resolves to. */
  fun configurePresets(args: Array<String>): String {
    require(args.size == 1) { "give a CMakePresets.json file" }
    val path = Path.of(args[0]).toAbsolutePath()
    val project = dirProject(path.parent)
    val schema = try {
      CMakePresetLoader(project).loadProjectSchema()
    }
    catch (e: FileParsingException) {
      val problem = e.asProblem(project)
      return "problem (${problem.group}) ${problem.file.path}: ${problem.description}"
    }
    val out = StringBuilder("version ${VersionedSchema.getVersion(FilePresetContent(path).data)}\n")
    schema.configurePresetsMap.values.forEach { preset ->
      out.append("${preset::class.simpleName} ${preset.name}")
      preset.displayName?.let { out.append(" \"$it\"") }
      if (preset.hidden == true) out.append(" hidden")
      preset.inheritIds?.let { out.append(" inherits=$it") }
      out.append("\n")
      try {
        out.append("  enabled: ${preset.isEnabled()}\n")
        out.append("  generator: ${preset.generator}\n")
        out.append("  binaryDir: ${preset.binaryDir}\n")
        preset.cacheVariables.forEach { (key, variable) -> out.append("  ${variable.toCMakeArgument(key)}\n") }
      }
      catch (e: InvalidPresetException) {
        val problem = e.asProblem(project)
        out.append("  problem (${problem.group}) ${problem.file.path}: ${problem.description}\n")
      }
    }
    return out.toString().trimEnd()
  }

  fun locateCompiler(args: Array<String>): String {
    require(args.size in 2..3) { "give a build directory, a language (C, CXX, ...) and optionally the CMake version" }
    val dir = Path.of(args[0])
    val language = CppCMakeLanguageId.valueOf(args[1])
    val locators = buildList {
      args.getOrNull(2)?.let {
        add("exact version" to CppExactVersionBasedLocator(it))
        add("approximate version" to CppApproximateVersionBasedLocator(it))
      }
      add("Makefile.cmake" to CppMakefileDotCmakeParser)
      add("first match" to CppFirstMatchLocator)
    }
    return locators.joinToString("\n") { (name, locator) -> "$name: ${locator.locate(dir, language) ?: "not found"}" }
  }

  fun fileApi(args: Array<String>): String {
    require(args.isNotEmpty()) { "give one or more CMake file-API reply files" }
    val failures = mutableListOf<String>()
    val failLogger = CMakeApiFailLogger { failures += it }
    return args.joinToString("\n") { file ->
      val json = JsonParser.parseString(Files.readString(Path.of(file))).asJsonObject
      val kind = json.get("kind")?.asString ?: Path.of(file).fileName.toString().substringBefore('-')
      val out = StringBuilder("$file ($kind)\n")
      when (kind) {
        "toolchains" -> json.readToolchainsV1(failLogger).toolchains.forEach {
          out.append("  ${it.language}: ${it.compiler.id} ${it.compiler.path} target=${it.compiler.target}")
            .append(" extensions=${it.sourceFileExtensions} frameworkDirs=${it.compiler.implicitLinkFrameworkDirectories}\n")
        }
        "cache" -> json.readCacheV2(failLogger).variables.values.forEach {
          out.append("  ${it.name}:${it.type}=${it.wrappedValue}${it.description?.let { d -> "  # $d" } ?: ""}\n")
        }
        "cmakeFiles" -> json.readFilesV1(failLogger).descriptors.forEach {
          out.append("  ${it.path} cmake=${it.isCMake} generated=${it.isGenerated} external=${it.isExternal}\n")
        }
        else -> out.append("  unknown reply kind\n")
      }
      out.toString().trimEnd()
    }
  }

  fun presets(args: Array<String>): String {
    require(args.size == 1) { "give a CMakePresets.json file" }
    val content = FilePresetContent(Path.of(args[0])).data
    val out = StringBuilder()
    out.append("version (kotlin parser): ${VersionedSchema.getVersion(content)}\n")
    out.append("version (gson parser): ${Gson().fromJson(content, GsonVersionedSchema::class.java).version}\n")
    val root = JsonParser.parseString(content).asJsonObject
    root.getAsJsonArray("configurePresets")?.forEach { element ->
      val preset = element.asJsonObject
      out.append("configure preset ${preset.get("name")?.asString}\n")
      for (key in listOf("architecture", "toolset")) {
        val value = preset.get(key) ?: continue
        val gson = ValueStrategyPairAdapter().read(JsonReader(StringReader(value.toString())))
        val kotlin = JSON.decodeFromString(StringOrValueStrategyPairDeserializer(), value.toString())
        out.append("  $key: gson=${gson.value}/${gson.strategy} kotlin=${kotlin.value}/${kotlin.strategy}\n")
      }
      preset.get("cacheVariables")?.let { ParsedCacheVariableAdapter().read(JsonReader(StringReader(it.toString()))) }?.forEach { (key, variable) ->
        out.append("  cache: ${variable?.let { CacheVariable(it).toCMakeArgument(key) } ?: "$key unset"}\n")
      }
      preset.get("warnings")?.let { Gson().fromJson(it, Warnings::class.java) }?.let {
        out.append("  warnings: dev=${it.dev} deprecated=${it.deprecated} uninitialized=${it.uninitialized}")
          .append(" unusedCli=${it.unusedCli} systemVars=${it.systemVars}\n")
      }
    }
    return out.toString().trimEnd()
  }

  private fun dirProject(dir: Path) = object : Project {
    override fun getName() = dir.fileName.toString()
    override fun getBasePath() = dir.toString()
  }

  /** The CMake settings element in a file: the root itself, or its `<component name="CMakeSettings|CMakeSharedSettings">`. */
  private fun settingsElement(file: Path): org.jdom.Element {
    val root = com.intellij.openapi.util.JDOMUtil.load(file)
    if (root.name != "project") return root
    return root.getChildren("component").map { it as org.jdom.Element }
             .firstOrNull { it.getAttributeValue("name") in setOf("CMakeSettings", "CMakeSharedSettings") }
           ?: throw IllegalArgumentException("$file holds no CMakeSettings component")
  }

  private fun describe(profile: com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile): String = buildString {
    append("${profile.name}: build type ${profile.buildType ?: "Default"}, toolchain ${profile.toolchainName ?: "(default)"}")
    if (profile.fromPreset) append(", from preset")
    append(if (profile.enabled) ", enabled" else ", disabled")
    profile.generationOptions?.let { append(", options [$it]") }
    profile.buildOptions?.let { append(", build options [$it]") }
    profile.generationDir?.let { append(", dir ${it.path}") }
    if (!profile.passSystemEnvironment) append(", no system environment")
    if (profile.additionalEnvironment.isNotEmpty()) append(", env ${profile.additionalEnvironment}")
    if (profile.noGenerator) append(", no generator")
    append(" (${profile.location})")
  }

  fun profiles(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a settings XML file" }
    val file = Path.of(args[0]).toAbsolutePath()
    val shared = "--shared" in args
    val renames = args.drop(1).filter { it.contains('=') }.associate { it.substringBefore('=') to it.substringAfter('=').ifEmpty { null } }
    val project = dirProject(file.parent)
    val out = StringBuilder()
    val settings = com.jetbrains.cidr.cpp.cmake.CMakeSettings.getInstance(project)
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.CMakeSettingsListener.TOPIC, object : com.jetbrains.cidr.cpp.cmake.CMakeSettingsListener {
      override fun profilesChanged(old: List<com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile>, current: List<com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile>) {
        out.append("profiles changed: ${old.map { it.name }} -> ${current.map { it.name }}\n")
      }
    })
    val storage: com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsStorage =
      if (shared) project.getService(com.jetbrains.cidr.cpp.cmake.settings.CMakeSharedSettingsStorage::class.java)
      else project.getService(com.jetbrains.cidr.cpp.cmake.settings.CMakeWorkspaceSettingsStorage::class.java)
    storage.loadState(settingsElement(file))
    out.append("auto reload: ${settings.isAutoReloadEnabled}\n")
    settings.profiles.forEach { out.append(describe(it)).append('\n') }
    if (renames.isNotEmpty()) {
      com.jetbrains.cidr.cpp.cmake.settings.CMakeToolchainsListenerService.ToolchainsListener(project).toolchainsRenamed(renames)
      out.append("after renaming toolchains $renames:\n")
      settings.profiles.forEach { out.append(describe(it)).append('\n') }
    }
    val state = storage.state
    out.append("saved: ").append(if (state == null) "(nothing)" else org.jdom.output.XMLOutputter(org.jdom.output.Format.getPrettyFormat()).outputString(state))
    return out.toString().trimEnd()
  }

  fun reload(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = dirProject(dir)
    val events = java.util.Collections.synchronizedList(ArrayList<String>())
    val settingsFile = args.indexOf("--settings").takeIf { it >= 0 }?.let { Path.of(args[it + 1]) }
    if (settingsFile != null) project.getService(com.jetbrains.cidr.cpp.cmake.settings.CMakeWorkspaceSettingsStorage::class.java).loadState(settingsElement(settingsFile))
    // registered as the host's project listeners
    val bus = project.messageBus
    bus.subscribe(com.jetbrains.cidr.project.workspace.CidrWorkspaceListener.TOPIC, com.jetbrains.cidr.cpp.cmake.workspace.CMakeProjectOpenedListener())
    bus.subscribe(com.jetbrains.cidr.project.workspace.CidrWorkspaceListener.TOPIC, object : com.jetbrains.cidr.project.workspace.CidrWorkspaceListener {
      override fun workspaceStateChanged(workspace: com.jetbrains.cidr.project.workspace.CidrWorkspace,
                                         oldState: com.jetbrains.cidr.project.workspace.CidrWorkspaceState,
                                         newState: com.jetbrains.cidr.project.workspace.CidrWorkspaceState,
                                         allWorkspaces: Map<com.jetbrains.cidr.project.workspace.CidrWorkspace, com.jetbrains.cidr.project.workspace.CidrWorkspaceState>) {
        events.add("state: $oldState -> $newState")
      }
    })
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    project.runAfterCMakeInitialized(workspace) { events.add("waiter: initialized") }
    project.runAfterCMakeWorkspaceIsReady(workspace) { events.add("waiter: ready") }
    val task = if ("--clear" in args) com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask.clearCache() else null
    when {
      task != null -> workspace.scheduleReload(task)
      "--trusted" in args -> com.jetbrains.cidr.cpp.cmake.workspace.CMakeTrustedProjectListener().onProjectTrustedFromNotification(project)
      else -> com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider().loadWorkspace(project)
    }
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    java.util.concurrent.ForkJoinPool.commonPool().awaitQuiescence(30, java.util.concurrent.TimeUnit.SECONDS)
    val out = StringBuilder()
    events.forEach { out.append(it).append('\n') }
    workspace.getProfileInfos().forEachIndexed { i, info -> out.append("profile [$i] ${info.profile.name}: ${info.generationDir}\n") }
    workspace.myOutputConsole?.text?.forEach { out.append(it).append('\n') }
    val manager = com.jetbrains.cidr.project.workspace.CidrWorkspaceManager.getInstance(project)
    out.append("module name: ${com.jetbrains.cidr.cpp.workspace.CMakeModuleNameProvider().getEffectiveModuleName(project, manager.workspaces.keys.toList())}\n")
    val loaded = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceLoadDependency().getFuture(project).getNow(null)
    out.append("load dependency: $loaded\n")
    val profilesLoad = com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsStorageProfilesLoadContributor().getFuture(project)
    out.append("settings profiles load contributor: ${if (profilesLoad.isDone) "done" else "pending"}\n")
    // the CMake language's file location provider, as the host asks it for a CMake file's directories
    val locations = com.jetbrains.cidr.cpp.cmake.CLionCMakeFileLocationProvider()
    val rootFile = com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(dir.resolve("CMakeLists.txt"))
    out.append(runCatching {
      "CMake file locations: project base ${locations.getProjectBaseDir(project)?.path}, " +
      "source directory of CMakeLists.txt ${rootFile?.let { locations.getSourceDirectoryFor(project, it)?.path }}\n"
    }.getOrElse { "CMake file locations: ${it.message}\n" })
    com.intellij.internal.statistic.eventLog.events.EventId.getLogged().forEach { out.append("event: $it\n") }
    return out.toString().trimEnd()
  }

  /** Runs cmake with a file-API query, then reads each codemodel target with the target reader as the generation would. */
  fun targets(args: Array<String>): String {
    require(args.size in 1..2) { "give a CMake project directory, [build directory]" }
    val source = Path.of(args[0]).toAbsolutePath().normalize()
    val build = if (args.size == 2) Path.of(args[1]).toAbsolutePath().normalize() else Files.createTempDirectory("cmake-targets")
    val query = build.resolve(".cmake/api/v1/query")
    Files.createDirectories(query)
    listOf("codemodel-v2", "cache-v2", "cmakeFiles-v1", "toolchains-v1").forEach { Files.writeString(query.resolve(it), "") }
    val environment = CPPEnvironment(CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    val process = ProcessBuilder(environment.getCMake()!!.executablePath, "-S", source.toString(), "-B", build.toString())
      .redirectErrorStream(true).start()
    val cmakeOutput = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { "cmake failed:\n$cmakeOutput" }
    val reply = build.resolve(".cmake/api/v1/reply")
    fun json(file: String) = JsonParser.parseString(Files.readString(reply.resolve(file))).asJsonObject
    val index = Files.list(reply).use { files -> files.filter { it.fileName.toString().startsWith("index-") }.sorted().toList().last() }
    val objects = JsonParser.parseString(Files.readString(index)).asJsonObject.getAsJsonArray("objects").map { it.asJsonObject }
    fun replyOf(kind: String) = json(objects.first { it.get("kind").asString == kind }.get("jsonFile").asString)
    val failures = mutableListOf<String>()
    val failLogger = CMakeApiFailLogger { failures += it }
    val cache = replyOf("cache").readCacheV2(failLogger)
    val files = replyOf("cmakeFiles").readFilesV1(failLogger)
    val compilers = replyOf("toolchains").readToolchainsV1(failLogger).toolchains.mapNotNull { toolchain ->
      val kind = com.jetbrains.cidr.cpp.cmake.model.CMakeProfileGenerationResult.toLanguageKind(toolchain.language) ?: return@mapNotNull null
      val compilerKind = when (toolchain.compiler.id) {
        "MSVC" -> com.jetbrains.cidr.lang.workspace.compiler.MSVCCompilerKind.INSTANCE
        "Clang", "AppleClang" -> com.jetbrains.cidr.lang.workspace.compiler.ClangCompilerKind.INSTANCE
        else -> com.jetbrains.cidr.lang.workspace.compiler.GCCCompilerKind.INSTANCE
      }
      val path = toolchain.compiler.path ?: return@mapNotNull null
      kind to com.jetbrains.cidr.cpp.cmake.model.CMakeApiProfileGenerationResult.CompilerInfo(
        com.jetbrains.cidr.cpp.cmake.model.CMakeCompiler(java.io.File(path), compilerKind), path, toolchain.compiler.target,
        toolchain.compiler.implicitLinkFrameworkDirectories)
    }.toMap()
    val codemodel = replyOf("codemodel")
    val configuration = codemodel.getAsJsonArray("configurations")[0].asJsonObject
    val buildType = configuration.get("name").asString
    val generatorName = cache.variables["CMAKE_GENERATOR"]?.value ?: "Unix Makefiles"
    val generator = com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration.Generator(
      com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorSpec.createFromCommandLineOption(generatorName))
    val result = com.jetbrains.cidr.cpp.cmake.model.CMakeApiProfileGenerationResult(
      com.jetbrains.cidr.cpp.cmake.model.CMakeApiProfileGenerationResult.Parameters(build.toFile(), environment, buildType.ifEmpty { "Default" }),
      com.jetbrains.cidr.cpp.cmake.model.CMakeApiProfileGenerationResult.Generator(), null)
    val commonInfo = com.jetbrains.cidr.cpp.cmake.model.CommonInfoV2()
    // the reader and its context are package-private: created as the generation in their package creates them
    val readerClass = Class.forName("com.jetbrains.cidr.cpp.cmake.model.CMakeApiTargetReader")
    val contextClass = Class.forName("com.jetbrains.cidr.cpp.cmake.model.CMakeApiTargetReader\$Context")
    val context = contextClass.declaredConstructors.single().apply { isAccessible = true }.newInstance(
      result, failLogger, environment, buildType, generator, source.toFile(), build.toFile(), cache, files, compilers, commonInfo,
      emptyMap<java.io.File, Any>(), HashMap<String, Any>())
    val reader = readerClass.getDeclaredConstructor(contextClass).apply { isAccessible = true }.newInstance(context)
    val load = readerClass.getDeclaredMethod("loadTargetInfo", com.google.gson.JsonObject::class.java).apply { isAccessible = true }
    val out = StringBuilder("generator: $generatorName, build type: '$buildType'\n")
    fun rel(file: java.io.File?) = file?.toPath()?.let { p -> if (p.startsWith(build)) "<build>/" + build.relativize(p) else if (p.startsWith(source)) source.relativize(p).toString() else p.toString() } ?: "none"
    configuration.getAsJsonArray("targets").map { it.asJsonObject }.sortedBy { it.get("name").asString }.forEach { entry ->
      val info = try {
        load.invoke(reader, json(entry.get("jsonFile").asString)) as com.jetbrains.cidr.cpp.cmake.model.CMakeProfileTargetInfo
      }
      catch (e: java.lang.reflect.InvocationTargetException) {
        out.append("target ${entry.get("name").asString}: ${e.targetException.message}\n"); return@forEach
      }
      out.append("target ${info.targetName} ${info.targetType} (${rel(info.cmakeListsFile)}) build dir ${rel(info.buildDir)} product ${rel(info.productFile)}\n")
      info.folder?.let { out.append("  folder: $it\n") }
      info.perLanguageSettings.toSortedMap(compareBy { it.name() }).forEach { (kind, settings) ->
        out.append("  $kind: ${settings.compiler.compilerKind} ${settings.compilerExecutable} flags ${settings.flags} defines ${settings.defines}\n")
      }
      if (info.linkerFlags.isNotEmpty()) out.append("  link: ${info.linkerFlags}\n")
      info.sources.forEach { (file, settings) ->
        out.append("  source ${rel(file)} ${settings.languageKind}${if (settings.isModule) " module" else ""} flags ${settings.flags} defines ${settings.defines}\n")
      }
    }
    result.targetsWithoutProductFile.forEach { out.append("no product file: ${it.targetName}\n") }
    failures.forEach { out.append("problem: $it\n") }
    return out.toString().trimEnd()
  }

  /** Generates one profile with the plain CMake generator (runner steps registered in the host run first). */
  fun plainGenerate(args: Array<String>): String {
    require(args.size >= 4) { "give project directory, build directory, build type, generator ('-' for none), then CMake options" }
    val source = Path.of(args[0]).toAbsolutePath().normalize()
    val build = Path.of(args[1]).toAbsolutePath().normalize()
    val spec = if (args[3] == "-") com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorSpec.NONE_2
               else com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorSpec.createFromCommandLineOption(args[3])
    val environment = CPPEnvironment(CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
    val version = Regex("cmake version ([0-9.]+)").find(ProcessBuilder(environment.getCMake()!!.executablePath, "--version").start()
      .inputStream.bufferedReader().readText())?.groupValues?.get(1)?.let { ToolVersion(Version.parseVersion(it)!!) }
    val parameters = com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorParameters(args[2], spec, args[2], args.drop(4), version, environment,
      build.toFile(), true, emptyMap(), { })
    val generator = com.jetbrains.cidr.cpp.cmake.model.CMakePlainGenerator(dirProject(source), source.toFile(), listOf(parameters), null,
                                                                           Charsets.UTF_8)
    val output = try {
      generator.generate().single()
    }
    catch (e: com.jetbrains.cidr.cpp.cmake.CMakeException) {
      return "failed: ${e.message}${e.cause?.let { c -> " (${c.javaClass.simpleName})" } ?: ""}"
    }
    val cache = build.resolve("CMakeCache.txt").toFile().takeIf { it.isFile }?.readLines().orEmpty()
    fun cached(name: String) = cache.firstOrNull { it.startsWith("$name:") }?.substringAfter('=') ?: "unset"
    return "exit ${output.exitCode}\nCMAKE_BUILD_TYPE=${cached("CMAKE_BUILD_TYPE")}\nCMAKE_GENERATOR=${cached("CMAKE_GENERATOR")}"
  }

  fun moduleStd(args: Array<String>): String {
    require(args.size == 1) { "give a CMake project directory" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = dirProject(dir)
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider().loadWorkspace(project)
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    val out = StringBuilder()
    workspace.getCMakeDependencyFiles().forEach { out.append("cmake file: ${dir.relativize(it.toPath())}\n") }
    out.append("module std search: ${workspace.isAutoModuleSearchEnabled()}")
    return out.toString()
  }
}

// ---- 005 actions, python helpers, run/debug execution -------------------------------------------------------------
object Part005Exec {
  private const val PART = "005_com"

  @JvmStatic
  fun register(jobs: Main.Jobs) {
    jobs.add("cmake-debug-packets", PART,
             "SERVER_PACKETS.bin (what CMake's debug server sends), then debugger commands (handshake:TOKEN, break:FILE:LINE, delete:ID, vars:FRAME:FROM:TO, expr:FRAME:NAME, children:ID, continue, step-in/out/over, break-in, terminate)",
             "each client packet as sent over a loopback socket (bytes), then each server packet as the debugger reads it") { args ->
      debugPackets(args)
    }
    jobs.add("cmake-python-env", PART, "a Python interpreter path (a virtual environment's bin/python)",
             "the environment variables its activate script sets, which CMake then runs with") { args ->
      require(args.size == 1) { "give the interpreter path" }
      val environment = CPPEnvironment(CPPToolchains.Toolchain("Default", CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, ""))
      com.jetbrains.cidr.cpp.cmake.python.loadPythonEnvironment(environment, args[0]).toSortedMap()
        .entries.joinToString("\n") { "${it.key}=${it.value}" }.ifEmpty { "no activate script: nothing set" }
    }
    jobs.add("cmake-reset-cache", PART, "a CMake project directory",
             "whether Reset Cache and Reload applies before and after the project loads (real cmake), then its result and the cache it leaves") { args ->
      resetCache(args)
    }
    jobs.add("cmake-debug-config", PART, "a CMake project directory (JAVA_TOOL_OPTIONS=-Dcmake.debugger.enabled=false turns the debugger off)",
             "the CMake debug run configuration type and factory, the profiles a configuration runs on once the project loads (real cmake), and its debug state") { args ->
      debugConfiguration(args)
    }
    jobs.add("cmake-new-target", PART, "a project directory",
             "whether a CMakeLists.txt can be created, the CMake menu/actions shown before and after the project loads (real cmake), and the name offered for a new target (one no add_executable/add_library/add_custom_target in the project's CMake files takes)") { args ->
      newTarget(args)
    }
    jobs.add("cmake-breakpoint-lines", PART, "a CMake file (CMakeLists.txt or *.cmake)",
             "each line with + where a CMake line breakpoint can be put (not on empty, blank or comment-only lines, nor in other files)") { args ->
      breakpointLines(args)
    }
    jobs.add("cmake-python", PART, "a CMake project directory, [--sdk PYTHON] (the module's interpreter), [CMAKE_OUTPUT.txt] (default: the reload's own output)",
             "the Python integration state the workspace listener decides from the CMake caches, the settings page, and the console lines the Python filter marks") { args ->
      python(args)
    }
    jobs.add("cmake-common-info", PART, "v1|v2, then dep:FILE, src:FILE, drop:FILE[,FILE…], adjust, compact",
             "the CMake dependency files and header/resource files the generation's common info holds after each step") { args ->
      commonInfo(args)
    }
    jobs.add("cmake-var-names", PART, "a CMake file, then line numbers (1-based) where the CMake debugger stops",
             "for each line the names the debugger looks up there (each with the line it was last named on, within the function scope) and, inside a macro, the macro's parameter names") { args ->
      varNames(args)
    }
    jobs.add("cmake-macros", PART, "a CMake project directory, then text with \$Name\$ macros",
             "the text with the CMake project macros (project dir, its parent, the CMake and CTest executables) expanded in the default toolchain's environment once the project is linked (real cmake), and each macro's name and description") { args ->
      macros(args)
    }
    jobs.add("cmake-build-configs", PART, "a CMake project directory, a target name, [program arguments]",
             "the loaded project's targets (real cmake) and their per-profile configurations, what the Build/Clean actions' CMake provider offers before and after a run configuration of the target is selected in a build profile, and the CMake target macros expanded for it") { args ->
      buildConfigs(args)
    }
    jobs.add("cmake-run-configs", PART, "a CMake project directory, then the user's run configurations NAME:TARGET:PROFILE (TARGET * builds all targets)",
             "the run configurations once the project loads (real cmake): the user's, then one generated per target none runs, in the helper's order; then each user configuration after its build configuration is checked (a missing profile resets to the target's default) and the change events") { args ->
      runConfigs(args)
    }
    jobs.add("cmake-before-run", PART, "a CMake project directory, a target name, [PROFILE] (default: the loaded one; another is not loaded)",
             "the before-run build of a run configuration of the target in the profile: the problem shown when nothing can be built, else the real `cmake --build --target` output, its result and the product file") { args ->
      beforeRun(args)
    }
    jobs.add("cmake-add-to-target", PART, "a CMake project directory, then TARGET or --new COMMAND NAME (add_executable, add_library, …), then new source files (made if missing)",
             "the targets the new-file dialog offers (add_executable/add_library/… commands of the project's CMakeLists.txt files, in display order, with their call sites), the new target's preview, and each CMakeLists.txt changed by adding the files") { args ->
      addToTarget(args)
    }
    jobs.add("cmake-cache-table", PART, "a CMake project directory, [PROFILE] (default Debug), [--all] (advanced ones too)",
             "the CMake cache variables the settings page's table loads for the profile once the project loads (real cmake): name, type, value, advanced") { args ->
      cacheTable(args)
    }
    jobs.add("cmake-options-edit", PART, "a CMake project directory, the profile's CMake options (one argument), then edits NAME=VALUE, NAME=- (unset), NAME=toggle (a BOOL's check box), remove:NAME or revert:NAME (the table's buttons)",
             "after each edit made in the options table's value column (cache loaded by real cmake): the cell's value and renderer, and the CMake options field the column writes") { args ->
      optionsEdit(args)
    }
    jobs.add("cmake-generators", PART, "the items to choose in turn (`Use default`, `Let CMake decide`, a generator's name)",
             "the CMake profile's generator combo box as shown and once the generators of the real cmake (`cmake -E capabilities`) are loaded: each item with the separators above the groups, then after each choice the bound property and the last empty generator") { args ->
      generators(args)
    }
    jobs.add("cmake-new-file", PART, "a CMake project directory, a sample file the new files are made like (- for none), then the new files' names",
             "whether the CMake project-model handler applies and is available before and after the project loads (real cmake), its new-file dialog (the targets, those compiling the sample checked), then CMakeLists.txt after the files were created and added to the checked targets") { args ->
      newFile(args)
    }
    jobs.add("cmake-new-file-panel", PART, "a CMake project directory, then steps: check:TARGET (its check box clicked), focus:TARGET (selected), new:COMMAND:NAME (Add new target clicked, the type chosen, the name typed, Add)",
             "the new-file dialog's add-to-targets panel as the targets load, the Add to targets box is checked and after each step: the target list (checked, focused, call site), the checked targets, the preview of the focused target's command, the Add new target link and row, the name's problem") { args ->
      newFilePanel(args)
    }
    jobs.add("cmake-watch", PART, "a CMake project directory, then steps: doc:LINE (a line added to CMakeLists.txt in its editor, unsaved), disk:LINE (added on disk), touch (saved unchanged), delete:FILE (a watched file deleted), check (a reload that runs only when needed)",
             "the CMake files the workspace watcher stamps once the project loads (real cmake), then after each step whether the project needs a reload and how many reloads ran (comments, white space and broken syntax need none)") { args ->
      watch(args)
    }
    jobs.add("cmake-tool-window", PART, "a CMake project directory",
             "the CMake tool window as registered (availability, tabs) before and after the project loads (real cmake), its icon while and after CMake reloads, and whether it may take the focus with the Terminal tool window inactive and active") { args ->
      toolWindow(args)
    }
    jobs.add("cmake-build-options", PART, "a CMake project directory, an executable target, a profile name suffix, then add:FLAG / remove:FLAG …",
             "the project loaded (real cmake) with its Debug profile active for a run configuration of the target; the build options installer's check and install (a profile with the flags added to CMAKE_C_FLAGS/CMAKE_CXX_FLAGS, or the matching one enabled), the reload it waits for, the profiles with their options and the active profile; then the same back on the first profile") { args ->
      buildOptions(args)
    }
    jobs.add("cmake-target-dialog", PART, "a project directory, then files to select (relative paths)",
             "the source chooser dialog's title and project tree (only C/C++ sources and the directories holding some), the sources selected once the files' rows are selected, and whether Enter in the tree closed the dialog with OK") { args ->
      targetDialog(args)
    }
  }

  /** The CMake settings page's generator combo box (in a profile's row), its generators loaded from the real cmake. */
  fun generators(args: Array<String>): String {
    val project = project(Path.of(".").toAbsolutePath().normalize())
    val graph = com.intellij.openapi.observable.properties.PropertyGraph()
    val toolchain = graph.property<String?>(null)
    val generator = graph.property<com.jetbrains.cidr.cpp.cmake.settings.CMakeGeneratorComboBox.Item?>(com.jetbrains.cidr.cpp.cmake.settings.CMakeGeneratorComboBox.DefaultGeneratorItem)
    var combo: com.jetbrains.cidr.cpp.cmake.settings.CMakeGeneratorComboBox? = null
    com.intellij.ui.dsl.builder.panel {
      row("Generator:") { combo = generatorComboBox(project, toolchain, generator).component }
    }
    val box = combo!!
    @Suppress("UNCHECKED_CAST")
    val renderer = box.renderer as com.intellij.ui.GroupedComboBoxRenderer<com.jetbrains.cidr.cpp.cmake.settings.CMakeGeneratorComboBox.Item?>
    val out = StringBuilder()
    fun report(stage: String) {
      out.append("$stage: selected ${generator.get()}, last empty generator ${box.lastEmptyGenerator}\n")
      for (i in 0 until box.model.size) out.append(renderer.render(box.model.getElementAt(i), i).prependIndent("  ")).append('\n')
    }
    report("shown")
    kotlinx.coroutines.runBlocking { box.updateGeneratorList(this) }
    report("generators loaded")
    for (name in args) {
      box.selectedItem = (0 until box.model.size).map { box.model.getElementAt(it) }.firstOrNull { it.toString() == name } ?: throw IllegalArgumentException("no generator $name")
      out.append("chose $name: selected ${generator.get()}, last empty generator ${box.lastEmptyGenerator}\n")
    }
    return out.toString().trimEnd()
  }

  /** The C/C++ new-file action in a CMake project: its project-model handler's dialog, then the files created and added. */
  fun newFile(args: Array<String>): String {
    require(args.size >= 2) { "give a CMake project directory, a sample file (- for none) and new files" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    val context = com.intellij.openapi.actionSystem.impl.SimpleDataContext.builder().add(com.intellij.openapi.actionSystem.CommonDataKeys.PROJECT, project).build()
    val provider = com.jetbrains.cidr.cpp.cmake.actions.newFile.CPPNewFileProjectModelHandlerProvider()
    val out = StringBuilder("before load: applicable ${provider.isApplicable(project)}, available ${provider.isAvailable(context)}\n")
    load(project)
    out.append("loaded: applicable ${provider.isApplicable(project)}, available ${provider.isAvailable(context)}\n")
    if (!provider.isApplicable(project)) return out.toString().trimEnd()   // the action asks no handler of an inapplicable provider
    val handler = provider.createHandler()
    val sample = args[1].takeIf { it != "-" }?.let { name ->
      val vFile = com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(dir.resolve(name)) ?: throw IllegalArgumentException("no $name")
      com.intellij.psi.PsiManager.getInstance(project).findFile(vFile)
    }
    if (sample != null) handler.initFromFile(sample) else handler.initFromDataContext(context)
    val peer = com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase.CreateFileDialogBase(project, "New C/C++ Source File")
    val directory = com.intellij.psi.PsiDirectory(project, com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(dir)!!)
    val dialog = handler.createDialog(peer, directory, context) as com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeNewFileTargetDialog
    val manager = dialog.componentsManager
    out.append("dialog: ${dialog.title}; add to targets ${dialog.addToTargetBox.isSelected}\n")
    manager.targets.get().forEach { t -> out.append("  [${if (t in manager.selectedTargets.get()) "x" else " "}] ${t.name} ${t.additionalInfo.removePrefix("$dir/")}\n") }
    val names = args.drop(2).toTypedArray()
    val created = names.map { name ->
      val path = dir.resolve(name)
      Files.createDirectories(path.parent)
      if (!Files.exists(path)) Files.writeString(path, "")
      com.intellij.psi.PsiManager.getInstance(project).findFile(com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(path)!!)!!
    }.toTypedArray()
    handler.doCreateFiles(project, directory, names, created, dialog, sample)
    val lists = dir.resolve("CMakeLists.txt")
    if (Files.exists(lists)) out.append("CMakeLists.txt:\n").append(Files.readString(lists).trimEnd()) else out.append("no CMakeLists.txt")
    return out.toString()
  }

  /** Drives the new-file dialog's "add to targets" panel (the part's components manager) as a user does. */
  fun newFilePanel(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    load(project)
    val peer = com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase.CreateFileDialogBase(project, "New C/C++ Source File")
    val dialog = com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeNewFileTargetDialog(project, peer, null)
    val manager = dialog.componentsManager
    val panel = dialog.contentPanel
    val scroll = panel.getComponent(2) as javax.swing.JScrollPane
    @Suppress("UNCHECKED_CAST")
    val list = scroll.viewport.view as com.intellij.ui.CheckBoxList<com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeNewFileTarget>
    val link = panel.getComponent(3) as com.intellij.ui.components.AnActionLink
    val addPanel = panel.getComponent(4) as javax.swing.JPanel
    val preview = panel.getComponent(5) as com.jetbrains.cidr.cpp.cmake.actions.newFile.base.PreviewTextFieldBase<*>
    val out = StringBuilder()
    fun report(stage: String) {
      out.append("$stage: list ${if (list.isEnabled) "enabled" else "disabled"}")
      if (list.itemsCount == 0) out.append(" (${list.emptyText.text})")
      out.append('\n')
      for (i in 0 until list.itemsCount) {
        val item = list.getItemAt(i)!!
        out.append("  [${if (list.isItemSelected(item)) "x" else " "}]${if (list.selectedIndex == i) ">" else " "} ${list.getItemText(i)} ${list.getSecondaryText(i).orEmpty().removePrefix("$dir/")}\n")
      }
      out.append("  checked: ${manager.selectedTargets.get().joinToString { it.name }}; preview: ${if (preview.isVisible) preview.text else "(hidden)"}; ")
      out.append("add-target link ${if (link.isVisible) "shown" else "hidden"}, new target row ${if (addPanel.isVisible) "shown" else "hidden"}\n")
    }
    report("targets loaded")
    dialog.addToTargetBox.doClick()
    report("add to targets checked")
    for (step in args.drop(1)) {
      when {
        step.startsWith("check:") -> list.toggle(manager.targets.get().indexOfFirst { it.name == step.removePrefix("check:") }.also { require(it >= 0) { "no target $step" } })
        step.startsWith("focus:") -> list.selectedIndex = (0 until list.itemsCount).first { list.getItemAt(it)!!.name == step.removePrefix("focus:") }
        step.startsWith("new:") -> {
          val (command, name) = step.removePrefix("new:").split(':', limit = 2)
          link.doClick()
          @Suppress("UNCHECKED_CAST")
          val field = addPanel.getComponent(0) as com.jetbrains.cidr.cpp.cmake.actions.newFile.base.NewTargetFieldBase<*, com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeTargetType>
          field.typeField.selectedItem = com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeTargetType.entries.first { it.commandName == command }
          field.nameField.text = name
          val problem = field.validateName()
          out.append("$step: ${problem?.message ?: "valid"}, added ${field.apply()}\n")
        }
        else -> throw IllegalArgumentException("unknown step: $step")
      }
      report(step)
    }
    return out.toString().trimEnd()
  }

  /** Loads the project, then edits its CMakeLists.txt as the steps say while the workspace watcher looks on. */
  fun watch(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    val reloads = java.util.concurrent.atomic.AtomicInteger()
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener.TOPIC, object : com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener {
      override fun reloadingFinished(canceled: Boolean) { reloads.incrementAndGet() }
    })
    load(project)
    val watcher = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceWatcher.getInstance(project)
    watcher.initialize()
    reloads.set(0)
    val out = StringBuilder()
    watcher.watchedFiles.forEach { out.append("watched: ${dir.relativize(it.toPath().toAbsolutePath().normalize())}\n") }
    val file = dir.resolve("CMakeLists.txt")
    val vFile = com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(file)!!
    val documents = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance()
    for (step in args.drop(1)) {
      when {
        step.startsWith("doc:") -> {
          val document = documents.getDocument(vFile)
          document.setText(document.text.trimEnd('\n') + "\n" + step.removePrefix("doc:") + "\n")
          watcher.myDocumentListener.documentChanged(file.toFile(), document)
          watcher.myChangedDocumentsQueue.flush()
        }
        step.startsWith("disk:") || step == "touch" -> {
          val text = Files.readString(file).let { if (step == "touch") it else it.trimEnd('\n') + "\n" + step.removePrefix("disk:") + "\n" }
          Files.writeString(file, text)
          Files.setLastModifiedTime(file, java.nio.file.attribute.FileTime.fromMillis(System.currentTimeMillis() + 2000))
          documents.getCachedDocument(vFile)?.setText(text)   // the host reloads an unmodified document from disk
          watcher.filesChanged(listOf(file.toFile()))
        }
        step.startsWith("delete:") -> Files.delete(dir.resolve(step.removePrefix("delete:")))
        step == "check" -> {
          watcher.scheduleReload(com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask())
          watcher.awaitReload()
        }
        else -> throw IllegalArgumentException("unknown step: $step")
      }
      com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
      out.append("$step: needs reload ${watcher.isNeedsReload}, reloads ${reloads.get()}\n")
    }
    return out.toString().trimEnd()
  }

  /** The dialog choosing source files from the project tree, as an action creating a target shows it. */
  fun targetDialog(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a project directory, then files to select" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    // the C/C++ file types, registered by the host
    val types = com.intellij.openapi.fileTypes.FileTypeManager.getInstance()
    Part009.SOURCE_EXTENSIONS.forEach { types.associateExtension(com.jetbrains.rider.cpp.fileType.CppSourceFileType, it) }
    Part009.HEADER_EXTENSIONS.forEach { types.associateExtension(com.jetbrains.rider.cpp.fileType.CppHeaderFileType, it) }
    val out = StringBuilder()
    javax.swing.SwingUtilities.invokeAndWait {
      val dialog = com.jetbrains.cidr.cpp.cmake.actions.generate.DefaultTargetDialog(project, "Select Sources")
      val tree = dialog.preferredFocusedComponent as javax.swing.JTree
      out.append("title: ${dialog.title}\n")
      fun print(node: javax.swing.tree.DefaultMutableTreeNode, depth: Int) {
        out.append("  ".repeat(depth)).append(node.userObject).append('\n')
        node.children().toList().forEach { print(it as javax.swing.tree.DefaultMutableTreeNode, depth + 1) }
      }
      val root = tree.model.root as javax.swing.tree.DefaultMutableTreeNode
      root.children().toList().forEach { print(it as javax.swing.tree.DefaultMutableTreeNode, 0) }
      val wanted = args.drop(1).map { dir.resolve(it).normalize() }.toSet()
      val paths = root.depthFirstEnumeration().toList().map { it as javax.swing.tree.DefaultMutableTreeNode }
        .filter { (it.userObject as? com.intellij.ide.projectView.ProjectViewNode<*>)?.virtualFile?.toNioPath() in wanted }
        .map { javax.swing.tree.TreePath(it.path) }
      tree.selectionPaths = paths.toTypedArray()
      out.append("selected sources: ${dialog.getSelectedSources().map { dir.relativize(it.virtualFile.toNioPath()).toString().replace('\\', '/') }}\n")
      out.append("closed with OK before Enter: ${dialog.isOK}\n")
      tree.keyListeners.forEach {
        it.keyPressed(java.awt.event.KeyEvent(tree, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'))
      }
      out.append("Enter in the tree: closed with OK ${dialog.isOK}")
    }
    return out.toString()
  }

  /** A build options installer (as a sanitizer or coverage run uses it) switching a CMake run configuration's profile. */
  fun buildOptions(args: Array<String>): String {
    require(args.size >= 3) { "give a CMake project directory, an executable target, a profile name suffix, then add:FLAG / remove:FLAG …" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    // the host's execution target provider for CMake: one target per enabled profile
    com.intellij.execution.ExecutionTargetProvider.PROVIDERS.add(object : com.intellij.execution.ExecutionTargetProvider() {
      override fun getTargets(project: Project, configuration: com.intellij.execution.configurations.RunConfiguration) =
        if (configuration !is com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration) emptyList()
        else com.jetbrains.cidr.cpp.cmake.CMakeSettings.getInstance(project).activeProfiles
          .map { com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(it.name) }
    })
    load(project)
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    val settings = com.jetbrains.cidr.cpp.cmake.CMakeSettings.getInstance(project)
    // the host reloads the CMake project when its profiles change
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.CMakeSettingsListener.TOPIC, object : com.jetbrains.cidr.cpp.cmake.CMakeSettingsListener {
      override fun profilesChanged(old: List<com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile>, current: List<com.jetbrains.cidr.cpp.cmake.CMakeSettings.Profile>) {
        workspace.scheduleReload(com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceReloadTask.force())
      }
    })
    val factory = com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType.getInstance().factory
    val configuration = factory.createTemplateConfiguration(project) as com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
    configuration.name = args[1]
    configuration.targetAndConfigurationData = com.jetbrains.cidr.execution.BuildTargetAndConfigurationData(project.name, args[1], null)
    val first = settings.activeProfiles.first().name
    val targets = com.intellij.execution.ExecutionTargetManager.getInstance(project)
    targets.activeTarget = com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(first)
    val add = args.drop(3).filter { it.startsWith("add:") }.map { it.removePrefix("add:") }
    val remove = args.drop(3).filter { it.startsWith("remove:") }.map { it.removePrefix("remove:") }
    val installer = com.jetbrains.cidr.cpp.cmake.CMakeBuildOptionsInstaller(args[2], add.toTypedArray(), remove.toTypedArray())
    val out = StringBuilder()
    fun step(title: String) {
      out.append("$title (active profile ${(targets.activeTarget as? com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget)?.profileName}):\n")
      out.append("  can install: ${installer.canInstall(configuration, project)}\n")
      var called = false
      val installed = installer.install({ called = true }, configuration, project)
      com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
      java.util.concurrent.ForkJoinPool.commonPool().awaitQuiescence(30, java.util.concurrent.TimeUnit.SECONDS)
      out.append("  installed: $installed, callback ran: $called\n")
      settings.profiles.forEach {
        out.append("  profile ${it.name}: ${if (it.enabled) "enabled" else "disabled"}, options [${it.generationOptions}]")
        out.append(", target ${args[1]} configured: ${configuration.cmakeTarget?.buildConfigurations?.any { c -> c.profileName == it.name } == true}\n")
      }
      out.append("  active profile: ${(targets.activeTarget as? com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget)?.profileName}\n")
    }
    step("install")
    step("again")
    targets.activeTarget = com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(first)
    step("back on $first")
    return out.toString().trimEnd()
  }

  /** Registers the CMake tool window as the host does from plugin.xml, then loads the project. */
  fun toolWindow(args: Array<String>): String {
    require(args.size == 1) { "give a CMake project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    val out = StringBuilder()
    val icon = com.jetbrains.cidr.cpp.cmake.workspace.toolwindow.CMakeToolWindowIconStatusService.getInstance(project)
    fun flushEdt() = javax.swing.SwingUtilities.invokeAndWait {}
    val manager = com.intellij.openapi.wm.ToolWindowManager.getInstance(project)
    val window = manager.registerToolWindow(com.jetbrains.cidr.cpp.cmake.workspace.CMakeToolWindowFactory.TOOLWINDOW_ID,
                                            com.jetbrains.cidr.cpp.cmake.workspace.CMakeToolWindowFactory())
    flushEdt()
    out.append("registered: ${window.id}, available ${window.isAvailable}, tabs ${window.contentManager.contents.size}\n")
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener.TOPIC, object : com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener {
      override fun generationStarted() {
        flushEdt()
        out.append("reloading: icon active ${icon.isIconActive}\n")
      }
    })
    load(project)
    flushEdt()
    out.append("loaded: available ${window.isAvailable}, icon active ${icon.isIconActive}\n")
    val terminal = com.intellij.cmake.terminal.TerminalFocusContributor()
    out.append("may take focus (no Terminal): ${terminal.contributeStealFocusAvailability(project)}\n")
    manager.registerToolWindow("Terminal") { _, _ -> }
    out.append("may take focus (Terminal inactive): ${terminal.contributeStealFocusAvailability(project)}\n")
    manager.activate("Terminal")
    out.append("may take focus (Terminal active): ${terminal.contributeStealFocusAvailability(project)}")
    return out.toString()
  }

  /** Edits values in the CMake settings page's options table, as a user does in its value column. */
  fun optionsEdit(args: Array<String>): String {
    require(args.size >= 3) { "give a CMake project directory, the CMake options and edits" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val page = com.jetbrains.cidr.cpp.cmake.settings.CMakeProfileConfigurable(args[1])
    var rows: List<com.jetbrains.cidr.cpp.cmake.settings.TableCMakeVariable> = emptyList()
    object : com.jetbrains.cidr.cpp.cmake.settings.LoadCMakeCacheIntoTableTask(project, "Debug") {
      override fun onSuccess(valuesList: List<com.jetbrains.cidr.cpp.cmake.settings.TableCMakeVariable>) { rows = valuesList }
    }.queue()
    val options = com.jetbrains.cidr.cpp.cmake.CMakeSettings.getOptionsList(page.cmakeOptions)
    rows.forEach { row ->   // the values the options give, as the page shows them
      com.jetbrains.cidr.cpp.cmake.settings.getVariableValue(options, row.variable.name)?.let { row.currentOptionsValue = it; row.originalOptionsValue = it }
    }
    val column = com.jetbrains.cidr.cpp.cmake.settings.CMakeVariableValueColumnInfo(page)
    val model = com.intellij.util.ui.ListTableModel(arrayOf(com.jetbrains.cidr.cpp.cmake.settings.CMakeVariableNameColumnInfo(), column), rows)
    val table = com.jetbrains.cidr.cpp.cmake.settings.CMakeOptionsTable(model)
    val (removeAction, revertAction) = table.getExtraActions()
    val out = StringBuilder("columns: ${(0 until model.columnCount).joinToString { model.getColumnName(it) }}\n")
    for (edit in args.drop(2)) {
      val action = edit.substringBefore(':', "").let { if (it == "remove") removeAction else if (it == "revert") revertAction else null }
      val name = if (action != null) edit.substringAfter(':') else edit.substringBefore('=')
      val index = rows.indexOfFirst { it.variable.name == name }.takeIf { it >= 0 } ?: throw IllegalArgumentException("no cache variable $name")
      val row = rows[index]
      table.selectionModel.setSelectionInterval(index, index)
      if (action != null) {   // the table's toolbar button, as the host updates and runs it
        val event = com.intellij.openapi.actionSystem.AnActionEvent.createEvent(action, com.intellij.openapi.actionSystem.DataContext.EMPTY_CONTEXT)
        action.update(event)
        out.append("${action.templateText} (${action.shortcutSet.shortcutTexts.joinToString()}): ${if (event.presentation.isEnabled) "enabled" else "disabled"}\n")
        if (event.presentation.isEnabled) action.actionPerformed(event)
      }
      else {   // typed into the value cell, or the check box clicked
        val value = when (val given = edit.substringAfter('=')) {
          "-" -> null
          "toggle" -> (column.getEditor(row) as? com.jetbrains.cidr.cpp.cmake.settings.BooleanCheckBoxEditor
                       ?: throw IllegalArgumentException("$name is no BOOL")).cellEditorValue as String
          else -> given
        }
        table.setValueAt(value, index, com.jetbrains.cidr.cpp.cmake.settings.CMakeOptionsTable.VALUE_COLUMN)
      }
      javax.swing.SwingUtilities.invokeAndWait { }
      val current = com.jetbrains.cidr.cpp.cmake.CMakeSettings.getOptionsList(page.cmakeOptions)
      rows.forEach { it.currentOptionsValue = com.jetbrains.cidr.cpp.cmake.settings.getVariableValue(current, it.variable.name) }   // the page shows the options it now holds
      val renderer = column.getCustomizedRenderer(row, null)
      out.append("$edit: cell ${column.valueOf(row)}, ${renderer?.javaClass?.simpleName}\n")
      val nameCell = table.prepareRenderer(table.getCellRenderer(index, 0), index, 0) as javax.swing.JComponent
      out.append("  name tooltip: ${nameCell.toolTipText}\n")
      out.append("  options: ${page.cmakeOptions}\n")
    }
    return out.toString().trimEnd()
  }

  /** Runs the settings page's task that loads a profile's CMake cache into the options table. */
  fun cacheTable(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val profile = args.drop(1).firstOrNull { !it.startsWith("--") } ?: "Debug"
    val out = StringBuilder()
    val task = object : com.jetbrains.cidr.cpp.cmake.settings.LoadCMakeCacheIntoTableTask(project, profile) {
      override fun onSuccess(valuesList: List<com.jetbrains.cidr.cpp.cmake.settings.TableCMakeVariable>) {
        out.append("${title}: ${valuesList.size} variables, ${valuesList.count { it.isAdvanced }} advanced\n")
        valuesList.filter { "--all" in args || !it.isAdvanced }.forEach {
          out.append("${it.variable.name}:${it.variable.type}=${it.effectiveValue}${if (it.isAdvanced) " (advanced)" else ""}\n")
        }
      }
    }
    task.queue()
    return out.toString().trimEnd()
  }

  /** What the C/C++ new-file action does with the CMake targets chosen in its dialog: adds the new files to them (or to a new target). */
  fun addToTarget(args: Array<String>): String {
    require(args.size >= 3) { "give a CMake project directory, a target (or --new COMMAND NAME) and files" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    val newTarget = args[1] == "--new"
    val fileArgs = args.drop(if (newTarget) 4 else 2)
    val documents = com.intellij.openapi.fileEditor.FileDocumentManager.getInstance()
    val cmakeFiles = Files.walk(dir).use { paths ->
      paths.filter { it.fileName.toString() == "CMakeLists.txt" && dir.relativize(it).none { p -> p.toString().startsWith("cmake-build-") } }.sorted().toList()
    }.map { path ->
      val document = documents.getDocument(com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(path)!!)!!
      com.intellij.psi.PsiDocumentManager.getInstance(project).getPsiFile(document) as com.jetbrains.cmake.psi.CMakeFile to document
    }
    load(project)
    val peer = com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase.CreateFileDialogBase(project, "New C/C++ Source File")
    val dialog = com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeNewFileTargetDialog(project, peer, null)
    val targets = dialog.componentsManager.targets.get()
    val out = StringBuilder("targets:\n")
    targets.forEach { out.append("  ${it.name} (${it.additionalInfo.removePrefix("$dir/")})\n") }
    val files = fileArgs.map { name ->
      val path = dir.resolve(name).normalize()
      if (!Files.exists(path)) {
        Files.createDirectories(path.parent)
        Files.createFile(path)
        out.append("created $name\n")
      }
      com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(path)!!
    }
    dialog.addToTargetBox.doClick()
    val panel = dialog.contentPanel
    if (newTarget) {
      val type = com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeTargetType.entries.firstOrNull { it.commandName == args[2] }
                 ?: throw IllegalArgumentException("not a target command: ${args[2]}")
      (panel.getComponent(3) as com.intellij.ui.components.AnActionLink).doClick()
      @Suppress("UNCHECKED_CAST")
      val field = (panel.getComponent(4) as javax.swing.JPanel).getComponent(0) as com.jetbrains.cidr.cpp.cmake.actions.newFile.base.NewTargetFieldBase<*, com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeTargetType>
      field.typeField.selectedItem = type
      field.nameField.text = args[3]
      if (field.apply()) out.append("preview: ${(panel.getComponent(5) as com.jetbrains.cidr.cpp.cmake.actions.newFile.base.PreviewTextFieldBase<*>).text}\n")
      else out.append("new target not added: ${field.validateName()?.message ?: "no name"}\n")
    }
    else {
      @Suppress("UNCHECKED_CAST")
      val list = (panel.getComponent(2) as javax.swing.JScrollPane).viewport.view as com.intellij.ui.CheckBoxList<com.jetbrains.cidr.cpp.cmake.actions.newFile.CMakeNewFileTarget>
      targets.indices.filter { targets[it].name == args[1] }.ifEmpty { throw IllegalArgumentException("no target ${args[1]}") }.forEach { list.toggle(it) }
    }
    try {
      dialog.handleNewFiles(files)
    }
    catch (e: com.jetbrains.cidr.lang.actions.newFile.OCNewFileCreationException) {
      return out.append("${e.title}: ${e.message}").toString()
    }
    cmakeFiles.forEach { (file, _) ->
      val path = file.virtualFile!!.toNioPath()
      out.append("${dir.relativize(path)}:\n").append(Files.readString(path).trimEnd()).append('\n')
    }
    return out.toString().trimEnd()
  }

  /** Expands the CMake project macros in a text, as the host's macro manager does for a tool's or run configuration's fields. */
  fun macros(args: Array<String>): String {
    require(args.size >= 2) { "give a CMake project directory and a text" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val environment = CPPEnvironment(CPPToolchains.getInstance().defaultToolchain!!)
    val context = com.intellij.openapi.actionSystem.impl.SimpleDataContext.builder()
      .add(com.intellij.openapi.actionSystem.CommonDataKeys.PROJECT, project)
      .add(CPPEnvironment.KEY, environment)
      .build()
    val macros = listOf(com.jetbrains.cidr.cpp.cmake.CMakeProjectDirMacro(), com.jetbrains.cidr.cpp.cmake.CMakeProjectParentDirMacro(),
                        com.jetbrains.cidr.cpp.cmake.CMakeExecutableMacro(), com.jetbrains.cidr.cpp.cmake.CTestExecutableMacro())
    val out = StringBuilder()
    macros.forEach { out.append("\$${it.name}\$: ${it.description}\n") }
    args.drop(1).forEach { text ->
      out.append(com.intellij.ide.macro.MacroManager.expandMacros(text, macros) { macro, _ -> macro.expand(context) }).append('\n')
    }
    return out.toString().trimEnd()
  }

  /** The configurations the CMake build provider offers for the selected run configuration, and the target macros for it. */
  fun buildConfigs(args: Array<String>): String {
    require(args.size in 2..3) { "give a CMake project directory, a target name, [program arguments]" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val out = StringBuilder()
    val helper = com.jetbrains.cidr.cpp.execution.CMakeBuildConfigurationHelper(project)
    fun describe(c: com.jetbrains.cidr.execution.CidrBuildConfiguration) =
      if (c is com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration)
        "${c.target.name} [${c.profileName}] build type ${c.buildType}, build dir ${c.buildWorkingDir}, product ${c.productFile ?: "none"}"
      else c.name
    helper.targets.forEach { t ->
      out.append("target ${t.name} (${t.type})\n")
      t.buildConfigurations.forEach { out.append("  ").append(describe(it)).append('\n') }
    }
    val provider = com.jetbrains.cidr.cpp.execution.build.CMakeBuildConfigurationProvider()
    fun report(stage: String) {
      out.append("$stage: buildable ${provider.hasBuildableConfigurations(project)}, cleanable ${provider.hasCleanableConfigurations(project)}\n")
      provider.getBuildableConfigurations(project).forEach { out.append("  build ").append(describe(it)).append('\n') }
      provider.getCleanableConfigurations(project).forEach { out.append("  clean ").append(describe(it)).append('\n') }
    }
    report("no run configuration")
    val runManager = com.intellij.execution.RunManagerEx.getInstanceEx(project)
    val factory = com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType.getInstance().configurationFactories[0]
    val configuration = factory.createTemplateConfiguration(project) as com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
    configuration.name = args[1]
    configuration.targetAndConfigurationData = com.jetbrains.cidr.execution.BuildTargetAndConfigurationData(project.name, args[1], null)
    if (args.size == 3) configuration.programParameters = args[2]
    runManager.addConfiguration(runManager.createConfiguration(configuration, factory))
    report("run configuration ${args[1]} selected, no build profile")
    val profile = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).getProfileInfos().first().profile.name
    com.intellij.execution.ExecutionTargetManager.setActiveTarget(project, com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(profile))
    report("build profile $profile selected")
    val context = com.intellij.openapi.actionSystem.impl.SimpleDataContext.builder()
      .add(com.intellij.openapi.actionSystem.CommonDataKeys.PROJECT, project).build()
    listOf(com.jetbrains.cidr.cpp.cmake.CMakeTargetNameMacro(), com.jetbrains.cidr.cpp.cmake.CMakeProfileNameMacro(),
           com.jetbrains.cidr.cpp.cmake.CMakeBuildTypeNameMacro(), com.jetbrains.cidr.cpp.cmake.CMakeGenerationDirMacro(),
           com.jetbrains.cidr.cpp.cmake.CMakeLocalGenerationDirMacro(), com.jetbrains.cidr.cpp.cmake.CMakeBuildDirMacro(),
           com.jetbrains.cidr.cpp.cmake.CMakeLocalBuildDirMacro(),
           com.jetbrains.cidr.cpp.cmake.CMakeProductFileMacro(), com.jetbrains.cidr.cpp.cmake.CMakeProductLocalFileMacro(),
           com.jetbrains.cidr.cpp.cmake.CMakeProgramArgumentsMacro()).forEach {
      out.append("\$${it.name}\$ = ${it.expand(context)}\n")
    }
    return out.toString().trimEnd()
  }

  /** The run configurations the CMake manager helper generates for a loaded project, and its check of their build configurations. */
  fun runConfigs(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory, then NAME:TARGET:PROFILE run configurations" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    val runManager = com.intellij.execution.impl.RunManagerImpl.getInstanceImpl(project)
    val factory = com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType.getInstance().factory
    val users = args.drop(1).map { spec ->
      val (name, target, profile) = spec.split(':').also { require(it.size == 3) { "give NAME:TARGET:PROFILE, not $spec" } }
      val configuration = factory.createTemplateConfiguration(project) as com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
      configuration.name = name
      configuration.targetAndConfigurationData =
        com.jetbrains.cidr.execution.BuildTargetAndConfigurationData(project.name, target.takeIf { it != "*" }, profile)
      runManager.createConfiguration(configuration, factory).also { runManager.addConfiguration(it) }
    }
    kotlinx.coroutines.runBlocking { com.jetbrains.cidr.cpp.execution.manager.CMakeRunConfigurationManagerHelper.Startup().execute(project) }
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project).linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val out = StringBuilder()
    fun describe(settings: com.intellij.execution.RunnerAndConfigurationSettings) {
      val c = settings.configuration as com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
      out.append("  ${settings.name}: ${c.targetAndConfigurationData}${if (c.isBuildAllTargets) " (all targets)" else ""}\n")
    }
    out.append("run configurations after loading:\n")
    runManager.allSettings.forEach { describe(it) }
    val helper = com.jetbrains.cidr.cpp.execution.manager.CMakeRunConfigurationManagerHelper()
    val buildHelper = helper.getBuildHelper(project)
    out.append("after checking build configurations:\n")
    users.forEach {
      helper.updateBuildConfiguration(runManager, buildHelper, it, it.configuration as com.jetbrains.cidr.cpp.execution.CLionRunConfiguration<*, *>)
      describe(it)
    }
    out.append("changed: ${runManager.changedConfigurations.joinToString().ifEmpty { "none" }}")
    return out.toString()
  }

  private class BuildBeforeRunTask : com.intellij.execution.BeforeRunTask<BuildBeforeRunTask>()

  /** A before-run build provider as the host makes one over the part's mixin: builds the configuration's target with cmake. */
  fun beforeRun(args: Array<String>): String {
    require(args.size in 2..3) { "give a CMake project directory, a target name, [profile]" }
    val dir = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(dir)
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    workspace.linkCMakeProject(dir.toFile())
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
    val out = StringBuilder()
    val provider = object : com.jetbrains.cidr.cpp.execution.CMakeBeforeRunTaskProviderMixin<BuildBeforeRunTask> {
      override fun executeCMakeTask(project: com.intellij.openapi.project.Project,
                                    buildAndRunConfigurations: com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration.BuildAndRunConfigurations,
                                    taskContext: com.intellij.task.ProjectTaskContext): java.util.concurrent.Future<Boolean> {
        val c = buildAndRunConfigurations.buildConfiguration
        val settings = buildAndRunConfigurations.getUserData(com.jetbrains.cidr.cpp.execution.build.CLionBuildUtil.BEFORE_RUN_TASK_CONFIGURATION)
        out.append("building ${c.target.name} [${c.profileName}] before running ${settings?.name} (session ${taskContext.sessionId})\n")
        val cmake = CPPEnvironment(CPPToolchains.getInstance().defaultToolchain!!).getCMake()!!.executablePath
        val process = ProcessBuilder(cmake, "--build", c.configurationGenerationDir.path, "--target", c.target.name).redirectErrorStream(true).start()
        process.inputStream.bufferedReader().readLines().forEach { out.append("  ").append(it).append('\n') }
        return java.util.concurrent.CompletableFuture.completedFuture(process.waitFor() == 0)
      }
    }
    val factory = com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType.getInstance().factory
    val configuration = factory.createTemplateConfiguration(project) as com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration
    configuration.name = args[1]
    configuration.targetAndConfigurationData = com.jetbrains.cidr.execution.BuildTargetAndConfigurationData(project.name, args[1], null)
    val profile = args.getOrNull(2) ?: workspace.getProfileInfos().first().profile.name
    val env = com.intellij.execution.runners.ExecutionEnvironment(com.intellij.execution.Executor("Run"), project, configuration,
                                                                  com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(profile))
    env.runnerAndConfigurationSettings = com.intellij.execution.RunManagerEx.getInstanceEx(project).createConfiguration(configuration, factory)
    env.putUserData(com.intellij.execution.impl.ExecutionManagerImpl.EXECUTION_SESSION_ID_KEY, 1)
    val stdout = System.out
    val shown = java.io.ByteArrayOutputStream()
    System.setOut(java.io.PrintStream(shown, true))
    val result = try { provider.executeTask(null, configuration, env, BuildBeforeRunTask()) } finally { System.setOut(stdout) }
    out.append(shown.toString())
    out.append("result: $result\n")
    val product = configuration.cmakeTarget?.buildConfigurations?.firstOrNull { it.profileName == profile }?.productFile
    if (product != null) out.append("product ${product.name}: ${if (product.isFile) "built" else "missing"}")
    return out.toString().trimEnd()
  }

  /** The names the CMake debugger's variable provider offers at each stop line of a CMake file. */
  fun varNames(args: Array<String>): String {
    require(args.size >= 2) { "give a CMake file and line numbers" }
    val path = Path.of(args[0]).toAbsolutePath().normalize()
    val file = requireNotNull(com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(path)) { "no file $path" }
    val provider = com.jetbrains.cidr.cpp.execution.debugger.CMakeVarNamesProvider(project(path.parent))
    val out = StringBuilder()
    kotlinx.coroutines.runBlocking {
      for (arg in args.drop(1)) {
        val line = com.jetbrains.cidr.cpp.execution.debugger.Line1(arg.toInt())
        val names = provider.getNames(file, line.line0)
        out.append("line $line: ")
          .append(names.entries.sortedBy { it.key }.joinToString { "${it.key}@${it.value.value + 1}" }.ifEmpty { "no names" }).append('\n')
        provider.getMacroParamNames(file, line.line0)?.let { out.append("  macro parameters: ").append(it.joinToString()).append('\n') }
      }
    }
    return out.toString().trimEnd()
  }

  /** The common info a CMake generation fills (V1: canonical file sets, V2: canonical path strings), driven step by step. */
  fun commonInfo(args: Array<String>): String {
    require(args.isNotEmpty() && args[0] in setOf("v1", "v2")) { "give v1 or v2, then steps" }
    val info: com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorCommonInfo =
      if (args[0] == "v1") com.jetbrains.cidr.cpp.cmake.model.CommonInfoV1() else com.jetbrains.cidr.cpp.cmake.model.CommonInfoV2()
    val out = StringBuilder()
    for (step in args.drop(1)) {
      val value = step.substringAfter(':', "")
      when (step.substringBefore(':')) {
        "dep" -> info.addDependencyFile(java.io.File(value))
        "src" -> info.addSourceFile(java.io.File(value))
        "drop" -> info.removeResources(value.split(',').map { java.io.File(it) }.toMutableList())
        "adjust" -> info.adjustDependencyByResources()
        "compact" -> info.compact()
        else -> throw IllegalArgumentException("unknown step: $step")
      }
      out.append(step).append('\n')
        .append("  dependencies: ").append(info.cmakeDependencyFiles.map { it.path }.sorted().joinToString().ifEmpty { "none" }).append('\n')
        .append("  headers/resources: ").append(info.headerAndResourceFiles.map { it.path }.sorted().joinToString().ifEmpty { "none" }).append('\n')
    }
    return out.toString().trimEnd()
  }

  /** The CMake debug run configuration as the host registers it (configurationType extension): type, factory, profiles it runs on. */
  fun debugConfiguration(args: Array<String>): String {
    require(args.size == 1) { "give a CMake project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    val ep = com.intellij.execution.configurations.ConfigurationType.CONFIGURATION_TYPE_EP
    if (ep.extensionList.none { it is com.jetbrains.cidr.cpp.execution.debugger.CMakeListConfigurationType }) {
      ep.registerExtension(com.jetbrains.cidr.cpp.execution.debugger.CMakeListConfigurationType())
    }
    val type = com.jetbrains.cidr.cpp.execution.debugger.CMakeListConfigurationType.getInstance()
    val factory = type.factory
    val out = StringBuilder("type ${type.id}: ${type.displayName} (${type.configurationTypeDescription}), help ${type.helpTopic}\n")
    out.append("factory ${factory.id}: applicable ${factory.isApplicable(project)}, editable in dumb mode ${factory.isEditableInDumbMode}\n")
    load(project)
    val configuration = factory.createTemplateConfiguration(project) as com.jetbrains.cidr.cpp.execution.debugger.CMakeListRunConfiguration
    configuration.name = "CMake debug"
    val profiles = com.jetbrains.cidr.cpp.execution.debugger.CMakeListRunConfiguration.getSupportedProfiles(project)
    out.append("supported profiles: ${profiles.joinToString().ifEmpty { "none" }}\n")
    profiles.forEach { out.append("runs on profile $it: ${configuration.canRunOn(com.jetbrains.cidr.cpp.execution.CMakeBuildProfileExecutionTarget(it))}\n") }
    val other = object : com.intellij.execution.ExecutionTarget() {
      override fun getId() = "device"
      override fun getDisplayName() = "device"
    }
    out.append("runs on another target: ${configuration.canRunOn(other)}\n")
    val copy = configuration.clone()
    out.append("copy: '${copy.name}' of ${copy.type?.id}, editor ${configuration.configurationEditor.component.javaClass.simpleName}\n")
    val state = configuration.getState(com.intellij.execution.Executor("Debug"),
                                       com.intellij.execution.runners.ExecutionEnvironment(com.intellij.execution.Executor("Debug"), project, configuration, null))
    out.append("debug state: ${state?.javaClass?.simpleName}")
    return out.toString()
  }

  /** The new-target helpers and the CMake project actions' visibility before and after the project loads. */
  fun newTarget(args: Array<String>): String {
    require(args.size == 1) { "give a project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    val flavor = com.jetbrains.cidr.cpp.cmake.flavor.CMakeFlavor.PLAIN
    // what a flavor's concrete action and tools menu group are
    val action = object : com.jetbrains.cidr.cpp.cmake.actions.FlavoredCMakeAction(flavor) {
      override fun actionPerformed(e: com.intellij.openapi.actionSystem.AnActionEvent) {}
    }
    val group = object : com.jetbrains.cidr.cpp.cmake.actions.CMakeFlavorToolsMenuActionGroup(flavor) {}
    group.add(action)
    fun shown(a: com.intellij.openapi.actionSystem.AnAction): Boolean {
      val event = com.intellij.openapi.actionSystem.AnActionEvent(
        { id -> if (id == com.intellij.openapi.actionSystem.AnActionEvent.PROJECT.name) project else null },
        com.intellij.openapi.actionSystem.Presentation())
      a.update(event)
      return event.presentation.isEnabledAndVisible
    }
    val out = StringBuilder("can create CMakeLists.txt: ${com.jetbrains.cidr.cpp.cmake.actions.canCreateNewCMakeLists(project)}\n")
    out.append("'${group.templatePresentation.text}' menu shown: ${shown(group)}, action shown: ${shown(action)}\n")
    if (project.basePath?.let { java.io.File(it, "CMakeLists.txt").isFile } == true) {
      load(project)
      out.append("after load: can create CMakeLists.txt: ${com.jetbrains.cidr.cpp.cmake.actions.canCreateNewCMakeLists(project)}, ")
      out.append("menu shown: ${shown(group)}, action shown: ${shown(action)}\n")
    }
    out.append("new target name: ${com.jetbrains.cidr.cpp.cmake.actions.generateCMakeTargetName(project)}")
    return out.toString()
  }

  /** Asks the CMake line breakpoint type (as the host's breakpoint-type extension creates it) about each line of a file. */
  fun breakpointLines(args: Array<String>): String {
    require(args.size == 1) { "give a CMake file" }
    val path = Path.of(args[0]).toAbsolutePath().normalize()
    val project = project(path.parent)
    val type = com.jetbrains.cidr.cpp.execution.debugger.CMakeLineBreakpointType::class.java.getDeclaredConstructor()
      .apply { isAccessible = true }.newInstance()
    val file = com.intellij.openapi.vfs.VirtualFile(path)
    val lines = Files.readAllLines(path)
    val out = StringBuilder("${type.title} (${type.id})\n")
    lines.forEachIndexed { i, line ->
      out.append("${i + 1} ${if (type.canPutAt(file, i, project)) "+" else "-"} $line\n")
    }
    return out.toString().trimEnd()
  }

  private fun project(dir: Path) = object : Project {
    override fun getName() = dir.fileName.toString()
    override fun getBasePath() = dir.toString()
  }

  private fun load(project: Project) {
    // the host loads a CMake workspace only for a directory holding a CMake project
    if (project.basePath?.let { java.io.File(it, "CMakeLists.txt").isFile } != true) return
    com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider().loadWorkspace(project)
    com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
  }

  /** The Load CMake Presets action as the tools menu runs it: update, then actionPerformed on the loaded project. */
  fun loadPresets(args: Array<String>): String {
    require(args.size == 1) { "give a CMake project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    val action = com.jetbrains.cidr.cpp.cmake.actions.LoadPresetsAction()
    val event = com.intellij.openapi.actionSystem.AnActionEvent(
      { id -> if (id == com.intellij.openapi.actionSystem.AnActionEvent.PROJECT.name) project else null },
      com.intellij.openapi.actionSystem.Presentation())
    action.update(event)
    val out = StringBuilder("mode: ${com.jetbrains.cidr.cpp.cmake.presets.CMakePresetLoader.getPresetIntegrationMode()}, ")
    out.append("action shown: ${event.presentation.isEnabledAndVisible}\n")
    load(project)
    val shown = com.intellij.openapi.ui.popup.JBPopup.getShownPopups().size
    val notified = com.intellij.notification.Notification.getShown().size
    action.actionPerformed(event)
    com.intellij.notification.Notification.getShown().drop(notified).forEach {
      out.append("notification (${it.type}): ${it.title}: ${it.content} [${it.actions.joinToString { a -> a.templateText }}]\n")
    }
    val popup = com.intellij.openapi.ui.popup.JBPopup.getShownPopups().drop(shown).lastOrNull() ?: return out.append("no popup").toString()
    val list = popup.content as javax.swing.JList<*>
    out.append("popup: ${popup.title}\n")
    (0 until list.model.size).forEach { out.append("  ${list.model.getElementAt(it)}\n") }
    return out.toString().trimEnd()
  }

  /** Loads the project, then runs the "repair IDE" step that drops the CMake cache and reloads. */
  fun resetCache(args: Array<String>): String {
    require(args.size == 1) { "give a CMake project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    val action = com.jetbrains.cidr.cpp.cmake.actions.ClearCMakeCacheRecoveryAction()
    val scope = com.intellij.ide.actions.cache.ProjectRecoveryScope(project)
    val out = StringBuilder("${action.presentableName} (${action.actionKey}, rate ${action.performanceRate})\n")
    out.append("applies before load: ${action.canBeApplied(scope)}\n")
    load(project)
    out.append("applies after load: ${action.canBeApplied(scope)}\n")
    if (!action.canBeApplied(scope)) return out.toString().trimEnd()   // the host offers only the steps that apply
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    val caches = workspace.getProfileInfos().map { java.io.File(it.generationDir, "CMakeCache.txt") }
    caches.filter { it.isFile }.forEach { it.appendText("RESET_MARK:STRING=set before reset\n") }
    val result = action.perform(scope).get(120, java.util.concurrent.TimeUnit.SECONDS)
    out.append("result: problems ${result.problems}\n")
    caches.forEach { cache ->
      val marked = cache.isFile && cache.readLines().any { it.startsWith("RESET_MARK:") }
      out.append("${cache}: ${if (!cache.isFile) "missing" else if (marked) "kept (not cleared)" else "regenerated"}\n")
    }
    return out.toString().trimEnd()
  }

  /** Loads the project with the Python workspace listener registered, then shows the settings page and filters CMake's output. */
  fun python(args: Array<String>): String {
    require(args.isNotEmpty()) { "give a CMake project directory" }
    val project = project(Path.of(args[0]).toAbsolutePath().normalize())
    // registered as the host's project listener
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener.TOPIC,
                                 com.jetbrains.cidr.cpp.cmake.python.CMakePythonWorkspaceListener(project))
    val settings = com.jetbrains.cidr.cpp.cmake.python.CMakePythonSettingsService.getInstance(project)
    val out = StringBuilder("python state before load: ${settings.pythonState}\n")
    args.indexOf("--sdk").takeIf { it >= 0 }?.let { i ->
      com.intellij.openapi.module.ModuleManager.getInstance(project).newModule(project.name).sdk = object : com.intellij.openapi.projectRoots.Sdk {
        override fun getName() = "Python (${args[i + 1]})"
        override fun getHomePath() = args[i + 1]
        override fun getSdkType() = com.jetbrains.python.sdk.PythonSdkType.getInstance()
      }
    }
    // registered as plugin.xml does: the runner step handing CMake the interpreter's environment, the settings listener's startup
    val runnerSteps = com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep.EP_NAME
    val homeProvider = Class.forName("com.jetbrains.cidr.cpp.cmake.python.CMakePythonHomeProvider")
    if (runnerSteps.extensionList.none { homeProvider.isInstance(it) })
      runnerSteps.registerExtension(homeProvider.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep)
    val settingChanges = java.util.concurrent.atomic.AtomicInteger()
    project.messageBus.subscribe(com.jetbrains.cidr.cpp.cmake.python.CMakePythonSettingListenerService.Companion.Listener.TOPIC,
                                 object : com.jetbrains.cidr.cpp.cmake.python.CMakePythonSettingListenerService.Companion.Listener {
                                   override fun onChange() { settingChanges.incrementAndGet() }
                                 })
    val sdk = kotlinx.coroutines.runBlocking {
      com.jetbrains.cidr.cpp.cmake.python.CMakePythonSettingListenerService.Startup().execute(project)
      com.jetbrains.cidr.cpp.cmake.python.CMakePythonSdkService.Startup().execute(project)
      com.jetbrains.cidr.cpp.cmake.python.CMakePythonSdkService.getInstanceAsync(project).getPythonSdk()
    }
    out.append("python sdk: ${sdk?.let { "${it.name} at ${it.homePath}" } ?: "none"}\n")
    load(project)
    out.append("python state after load: ${settings.pythonState}\n")
    val configurable = Class.forName("com.jetbrains.cidr.cpp.cmake.python.CMakePythonConfigurable")
      .getDeclaredConstructor(Project::class.java).apply { isAccessible = true }.newInstance(project) as com.intellij.openapi.options.SearchableConfigurable
    val panel = configurable.createComponent()
    val box = generateSequence(listOf<java.awt.Component>(panel)) { level -> level.flatMap { (it as? java.awt.Container)?.components?.toList().orEmpty() }.ifEmpty { null } }
      .flatten().filterIsInstance<com.intellij.util.ui.ThreeStateCheckBox>().firstOrNull()
    out.append("settings page '${configurable.displayName}': ")
      .append(box?.let { "'${it.text}' ${it.state}${if (it.isEnabled) "" else " (disabled)"}" } ?: "no check box").append('\n')
    val workspace = com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace.getInstance(project)
    val outputFile = args.drop(1).filterIndexed { i, a -> a != "--sdk" && args.getOrNull(i) != "--sdk" }.firstOrNull()
    val lines = if (outputFile != null) Files.readAllLines(Path.of(outputFile)) else workspace.myOutputConsole?.text.orEmpty().map { it.toString() }
    val console = com.jetbrains.cidr.cpp.cmake.console.CMakeConsoleViewImpl(workspace.getProfileInfos().firstOrNull())
    val filters = com.jetbrains.cidr.cpp.cmake.python.CMakePythonConsoleFilterProvider().getDefaultFilters(console, project, object : com.intellij.psi.search.GlobalSearchScope() {})
    lines.forEach { line ->
      filters.forEach { filter ->
        val result = filter.applyFilter(line + "\n", line.length + 1)
        if (result is com.intellij.execution.impl.InlayProvider) {
          val renderer = result.createInlayRenderer(object : com.intellij.openapi.editor.Editor {
            override fun getDocument(): com.intellij.openapi.editor.Document? = null
            override fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = null
            override fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T) {}
          }) as com.intellij.codeInsight.hints.presentation.PresentationRenderer
          out.append("marked '${line.trim()}': hint '${renderer.presentation.text}'\n")
          renderer.presentation.mouseClicked(null, null)
          out.append("hint clicked: python state ${settings.pythonState}\n")
          com.intellij.openapi.project.ProjectServices.awaitBackgroundTasks(project)
          out.append("python setting listener: ${settingChanges.get()} change(s)\n")
        }
      }
    }
    return out.toString().trimEnd()
  }

  /** Plays one exchange with a CMake debug server on 127.0.0.1: the server answers with the given packet stream. */
  fun debugPackets(args: Array<String>): String {
    require(args.isNotEmpty()) { "give the server packet stream file, then the debugger commands" }
    val serverBytes = Files.readAllBytes(Path.of(args[0]))
    val out = StringBuilder()
    java.nio.channels.ServerSocketChannel.open().use { server ->
      server.bind(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0))
      val received = java.util.concurrent.CompletableFuture<ByteArray>()
      val serverThread = Thread {
        try {
          server.accept().use { peer ->
            received.complete(com.jetbrains.cidr.cpp.execution.debugger.ChanInputStream(peer).readAllBytes())
            val peerOut = com.jetbrains.cidr.cpp.execution.debugger.ChanOutputStream(peer)
            peerOut.write(serverBytes)
            peerOut.flush()
          }
        }
        catch (e: Throwable) {
          received.completeExceptionally(e)
        }
      }.apply { isDaemon = true; start() }
      java.nio.channels.SocketChannel.open(server.localAddress).use { channel ->
        val chanOut = com.jetbrains.cidr.cpp.execution.debugger.ChanOutputStream(channel)
        val sent = args.drop(1).map { com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugProcess.send(chanOut, it) }
        channel.shutdownOutput()
        val bytes = received.get(10, java.util.concurrent.TimeUnit.SECONDS)
        var offset = 0
        sent.forEach { packet ->
          val size = 8 + ((bytes[offset + 4].toInt() and 0xff) or ((bytes[offset + 5].toInt() and 0xff) shl 8) or
                          ((bytes[offset + 6].toInt() and 0xff) shl 16) or ((bytes[offset + 7].toInt() and 0xff) shl 24))
          val text = packet.toString().takeUnless { it.contains('@') } ?: packet.javaClass.simpleName
          out.append("sent ").append(text).append(": ")
            .append(bytes.copyOfRange(offset, offset + size).joinToString(" ") { "%02x".format(it) }).append('\n')
          offset += size
        }
        val chanIn = com.jetbrains.cidr.cpp.execution.debugger.ChanInputStream(channel)
        while (true) {
          val packet = try {
            com.jetbrains.cidr.cpp.execution.debugger.CMakeDebugProcess.readPacket(chanIn) ?: break
          }
          catch (e: Exception) {
            out.append("bad packet: ").append(e.message).append('\n')
            break
          }
          out.append("received ").append(packet).append('\n')
        }
      }
      serverThread.join(10_000)
    }
    return out.toString().trimEnd()
  }
}

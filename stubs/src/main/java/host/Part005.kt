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
import com.jetbrains.cidr.cpp.cmake.presets.FilePresetContent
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
    jobs.add("cmake-file-api", PART, "reply JSON files (toolchains/cache/cmakeFiles)",
             "the toolchains, cache variables or input files read") { args -> fileApi(args) }
    jobs.add("cmake-presets", PART, "CMakePresets.json",
             "schema version and each configure preset's architecture/toolset/warnings, read by the gson and kotlin parsers") { args ->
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
    jobs.add("cmake-msvc-toolset", PART, "a preset's architecture and toolset ('-' for none)",
             "the MSVC host/target architecture and version they select") { args ->
      require(args.size == 2) { "give architecture and toolset, '-' for a missing one" }
      val (architecture, toolset) = args.map { it.takeUnless { a -> a == "-" } }
      parseArchitectureAndVersion(null, architecture, toolset)?.let { "${it.arch} version=${it.version}" } ?: "none"
    }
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
      preset.get("warnings")?.let { Gson().fromJson(it, Warnings::class.java) }?.let {
        out.append("  warnings: dev=${it.dev} deprecated=${it.deprecated} uninitialized=${it.uninitialized}")
          .append(" unusedCli=${it.unusedCli} systemVars=${it.systemVars}\n")
      }
    }
    return out.toString().trimEnd()
  }
}

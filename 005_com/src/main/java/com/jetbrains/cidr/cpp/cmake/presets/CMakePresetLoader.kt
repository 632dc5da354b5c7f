package com.jetbrains.cidr.cpp.cmake.presets

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.intellij.notification.NotificationType
import com.intellij.openapi.components.service
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.cidr.cpp.CMakeBundle
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.JBVendorData
import com.jetbrains.cidr.cpp.cmake.presets.parser.kotlin.common.VersionedSchema
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JList

/** The project's presets as loaded: the files read and the configure presets by name (a later file's preset wins). */
class ProjectPresetsSchema(val projectPath: Path, val files: List<Path>, val configurePresetsMap: Map<String, ConfigurePreset<*>>)

/**
 * Loads the project's CMakePresets.json and CMakeUserPresets.json (with the files they include) into configure presets.
 * Inherited fields come from the presets named in `inherits`, nearest first.
 */
class CMakePresetLoader(private val project: Project) {
  fun loadProjectSchema(): ProjectPresetsSchema {
    val projectPath = Path.of(project.basePath ?: throw NoPresetFilesException())
    // a main file is read even when its version cannot be: its problem is shown, not passed over
    fun main(name: String) = listOf(projectPath.resolve(name)).filter { Files.isRegularFile(it) }
    val files = (main("CMakePresets.json") + getProjectPresetsFiles(projectPath) +
                 main("CMakeUserPresets.json") + getProjectUserPresetsFiles(projectPath)).distinct()
    if (files.isEmpty()) throw NoPresetFilesException()
    val entries = LinkedHashMap<String, Pair<Path, JsonObject>>()
    val versions = HashMap<Path, Int>()
    for (file in files) {
      val content = FilePresetContent(file).data
      if (content.isBlank()) throw FileParsingException(file, EmptySchemaException())
      val root = try {
        JsonParser.parseString(content).takeIf { it.isJsonObject }?.asJsonObject
        ?: throw JsonParseException("$file holds no JSON object")
      }
      catch (e: JsonParseException) {
        throw FileParsingException(file, e)
      }
      versions[file] = try {
        VersionedSchema.getVersion(content)
      }
      catch (e: GenericPresetException) {
        throw FileParsingException(file, e)
      }
      root.getAsJsonArray("configurePresets")?.forEach { element ->
        val preset = element.asJsonObject
        entries[preset.get("name").asString] = file to preset
      }
    }
    val presets = LinkedHashMap<String, ConfigurePreset<*>>()
    entries.forEach { (name, entry) ->
      val (file, json) = entry
      presets[name] = toConfigurePreset(versions.getValue(file), file, resolveInherits(json, entries, mutableListOf(name)))
    }
    return ProjectPresetsSchema(projectPath, files, presets)
  }

  private fun resolveInherits(preset: JsonObject, entries: Map<String, Pair<Path, JsonObject>>, seen: MutableList<String>): JsonObject {
    val inherits = preset.get("inherits") ?: return preset
    val parents = if (inherits.isJsonArray) inherits.asJsonArray.map { it.asString } else listOf(inherits.asString)
    val result = preset.deepCopy()
    for (parentName in parents) {
      if (parentName in seen) continue
      val parent = entries[parentName]?.second ?: continue
      seen.add(parentName)
      val resolved = resolveInherits(parent, entries, seen)
      seen.remove(parentName)
      for ((key, value) in resolved.entrySet()) {
        if (key in NOT_INHERITED) continue
        val own = result.get(key)
        when {
          own == null -> result.add(key, value.deepCopy())
          own.isJsonObject && value.isJsonObject && key in MERGED -> value.asJsonObject.entrySet().forEach { (k, v) ->
            if (!own.asJsonObject.has(k)) own.asJsonObject.add(k, v.deepCopy())
          }
        }
      }
    }
    return result
  }

  private fun toConfigurePreset(version: Int, file: Path, json: JsonObject): ConfigurePreset<*> {
    // `inherits` may name one preset as a plain string
    json.get("inherits")?.takeIf { it.isJsonPrimitive }?.let { json.add("inherits", com.google.gson.JsonArray().apply { add(it) }) }
    val jbVendorData = json.getAsJsonObject("vendor")?.entrySet()?.map { it.value }?.filter(JsonElement::isJsonObject)
      ?.map(JsonElement::getAsJsonObject)?.firstOrNull { it.has("toolchain") || it.has("enablePythonIntegration") }
      ?.let { JBVendorData(it.get("toolchain")?.asString, it.get("enablePythonIntegration")?.asBoolean) }
    if (version == 2) {
      val v2 = Gson().fromJson(json, com.jetbrains.cidr.cpp.cmake.presets.v2.ConfigurePreset::class.java)
      return ConfigurePresetV2(v2.name, file, v2.hidden ?: false, v2.inherits, v2.displayName, v2.description, v2.environment,
                               v2.vendor, v2.cacheVariables, v2.generator, v2.binaryDir?.let { PresetMacroString(it) }, jbVendorData)
    }
    val v3 = Gson().fromJson(json, com.jetbrains.cidr.cpp.cmake.presets.v3.ConfigurePreset::class.java)
    val condition = json.getAsJsonObject("condition")?.let { c ->
      val type = when (c.get("type")?.asString) {
        "equals" -> ConditionType.EQUALS
        "notEquals" -> ConditionType.NOT_EQUALS
        else -> null
      }
      type?.let { BiArgCondition(it, PresetMacroString(c.get("lhs").asString), PresetMacroString(c.get("rhs").asString)) }
    }
    val binaryDir = v3.binaryDir?.let { PresetMacroString(it) }
    return when {
      version < 7 -> ConfigurePresetV3(v3.name, file, v3.hidden ?: false, v3.inherits, v3.displayName, v3.description, v3.environment,
                                       v3.vendor, v3.cacheVariables, v3.generator, binaryDir, jbVendorData, condition = condition)
      version < 10 -> ConfigurePresetV7(v3.name, file, v3.hidden ?: false, v3.inherits, v3.displayName, v3.description, v3.environment,
                                        v3.vendor, v3.cacheVariables, v3.generator, binaryDir, jbVendorData, condition = condition)
      else -> ConfigurePresetV10(v3.name, file, v3.hidden ?: false, v3.inherits, v3.displayName, v3.description, v3.environment,
                                 v3.vendor, v3.cacheVariables, v3.generator, binaryDir, jbVendorData, condition = condition)
    }
  }

  companion object {
    private val NOT_INHERITED = setOf("name", "hidden", "inherits", "displayName", "description")
    private val MERGED = setOf("cacheVariables", "environment")

    /** What the presets are loaded for: the registry value `cmake.presets.loader.mode` (a mode's name), by default both. */
    @JvmStatic
    fun getPresetIntegrationMode(): CMakePresetLoaderMode {
      val value = Registry.get("cmake.presets.loader.mode").asString()
      return CMakePresetLoaderMode.entries.firstOrNull { it.name == value } ?: CMakePresetLoaderMode.CONFIGURE_AND_BUILD
    }
  }
}

/** The preset that CMake options select: `--preset NAME` or `--preset=NAME` (the last one given). */
fun getPresetName(options: List<String>): String? {
  var name: String? = null
  options.forEachIndexed { i, option ->
    when {
      option.startsWith("--preset=") -> name = option.removePrefix("--preset=")
      option == "--preset" && i + 1 < options.size -> name = options[i + 1]
    }
  }
  return name
}

/** Loads the project's presets in the background, then shows them in a popup (each visible configure preset and whether it applies), or notifies of the file's problem. */
class LoadPresetsAndShowPopupTask(project: Project, private val workspace: CMakeWorkspace) :
  Task.Backgroundable(project, CMakeBundle.message("preset.loader.loading"), true) {
  private var lines: List<String> = emptyList()
  private var problem: String? = null

  override fun run(indicator: ProgressIndicator) {
    lines = try {
      val schema = myProject.service<CMakePresetLoader>().loadProjectSchema()
      val profiles = workspace.settings.profiles.map { it.name }.toSet()
      schema.configurePresetsMap.values.filter { it.hidden != true }.map { preset ->
        val enabled = try { preset.isEnabled() } catch (e: Exception) { false }
        "${preset.displayName ?: preset.name}${if (enabled) "" else " (disabled)"}${if (preset.name in profiles) " (profile)" else ""}"
      }.ifEmpty { listOf(CMakeBundle.message("preset.loader.none")) }
    }
    catch (e: PresetParsingException) {
      problem = (e as? FileParsingException)?.let { "${it.file}: ${it.cause.localizedMessage}" } ?: e.javaClass.simpleName
      emptyList()
    }
  }

  override fun onSuccess() {
    problem?.let {
      showPresetNotification(myProject, CMakeBundle.message("notification.presets.file.invalid"), it, NotificationType.ERROR,
                             listOf(getShowProblemsAction(myProject)))
      return
    }
    val list = JList(lines.toTypedArray())
    JBPopupFactory.getInstance().createComponentPopupBuilder(list, list)
      .setTitle(CMakeBundle.message("preset.loader.popup.title"))
      .setProject(myProject)
      .createPopup()
      .showCenteredInCurrentWindow(myProject)
  }
}

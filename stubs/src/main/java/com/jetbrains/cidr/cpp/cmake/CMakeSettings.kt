// Stand-in for the absent IDE host: the project's CMake settings: its profiles, kept in the shared (cmake.xml) and the
// workspace storage by their location, and the auto-reload flag; tells CMakeSettingsListener of changes. Its profiles
// loaded, it completes the future of the profiles load contributor's service.
package com.jetbrains.cidr.cpp.cmake

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Ref
import com.intellij.util.execution.ParametersListUtil
import com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsFlavorProvider
import com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsStorage
import com.jetbrains.cidr.cpp.cmake.settings.CMakeSettingsStorageProfilesLoadContributorService
import com.jetbrains.cidr.cpp.cmake.settings.CMakeSharedSettingsStorage
import com.jetbrains.cidr.cpp.cmake.settings.CMakeWorkspaceSettingsStorage
import java.io.File

class CMakeSettings(private val project: Project) {
  /** Held while a storage reads or writes its state. */
  val storageLock = Any()

  init {
    // the profiles are read from the storages the host loaded before the settings: the workspace load may go on
    project.getService(CMakeSettingsStorageProfilesLoadContributorService::class.java).future.complete(null)
  }

  data class Profile(
    val name: String,
    val buildType: String?,
    val toolchainName: String?,
    private val generationOptionsOrNull: String?,
    val passSystemEnvironment: Boolean,
    val additionalEnvironment: Map<String, String>,
    val generationDir: File?,
    val buildOptions: String?,
    val enabled: Boolean,
    val noGenerator: Boolean,
    val location: State.Location,
    val fromPreset: Boolean,
  ) {
    constructor(name: String, buildOptions: String?, fromPreset: Boolean, enabled: Boolean) :
      this(name, DEFAULT_BUILD_TYPE, null, null, DEFAULT_PASS_SYSTEM_ENV, emptyMap(), null, buildOptions, enabled, false,
           DEFAULT_STORAGE_LOCATION, fromPreset)

    /** A profile of that name and build type with the defaults for the rest. */
    constructor(name: String) : this(name, name, null, null, DEFAULT_PASS_SYSTEM_ENV, emptyMap(), null, null, true, false,
                                     DEFAULT_STORAGE_LOCATION, false)

    /** A copy of the other profile. */
    constructor(other: Profile) : this(other.name, other.buildType, other.toolchainName, other.generationOptionsOrNull,
                                       other.passSystemEnvironment, other.additionalEnvironment, other.generationDir,
                                       other.buildOptions, other.enabled, other.noGenerator, other.location, other.fromPreset)

    /** The CMake options of the generation, "" when none were given. */
    val generationOptions: String get() = generationOptionsOrNull ?: ""

    fun withName(name: String) = copy(name = name)
    fun withGenerationOptions(generationOptions: String?) = copy(generationOptionsOrNull = generationOptions)
    fun withGenerationDir(generationDir: File?) = copy(generationDir = generationDir)
    fun withToolchainName(toolchainName: String?) = copy(toolchainName = toolchainName)
    fun withEnabled(enabled: Boolean) = copy(enabled = enabled)
  }

  data class State(val isAutoReloadEnabled: Boolean, val profiles: List<Profile>) {
    enum class Location { SHARED, NOT_SHARED }

    /** Equal to the other state when the profiles' storage locations are left aside. */
    fun equalsLocation(other: State): Boolean =
      isAutoReloadEnabled == other.isAutoReloadEnabled &&
      profiles.map { it.copy(location = DEFAULT_STORAGE_LOCATION) } == other.profiles.map { it.copy(location = DEFAULT_STORAGE_LOCATION) }

    companion object {
      @JvmField
      val DEFAULT = State(DEFAULT_AUTO_RELOAD_ENABLED, listOf(
        Profile(DEFAULT_BUILD_TYPE, DEFAULT_BUILD_TYPE, null, null, DEFAULT_PASS_SYSTEM_ENV, emptyMap(), null, null, true, false,
                DEFAULT_STORAGE_LOCATION, false)))
    }
  }

  private fun storage(location: State.Location): CMakeSettingsStorage = when (location) {
    State.Location.SHARED -> project.getService(CMakeSharedSettingsStorage::class.java)
    State.Location.NOT_SHARED -> project.getService(CMakeWorkspaceSettingsStorage::class.java)
  }

  private fun currentState(): State {
    val shared = storage(State.Location.SHARED).cmakeState
    val local = storage(State.Location.NOT_SHARED).cmakeState
    // no saved settings: the default state of the settings flavor provider (the plain one, the only flavor installed here)
    if (shared == null && local == null)
      return CMakeSettingsFlavorProvider.EP_NAME.extensionList.firstOrNull()?.getDefaultCMakeSettings(project) ?: State.DEFAULT
    return State((local ?: shared)!!.isAutoReloadEnabled, (shared?.profiles ?: emptyList()) + (local?.profiles ?: emptyList()))
  }

  /** All profiles: the shared ones, then the workspace ones; set: each goes to the storage of its location. */
  var profiles: MutableList<Profile>
    get() = synchronized(storageLock) { currentState().profiles.toMutableList() }
    set(value) {
      val old: List<Profile>
      synchronized(storageLock) {
        val before = currentState()
        old = before.profiles
        for (location in State.Location.values()) {
          val own = value.filter { it.location == location }
          storage(location).cmakeState = if (own.isEmpty() && location == State.Location.SHARED) null else State(before.isAutoReloadEnabled, own)
        }
      }
      if (old != value) project.messageBus.syncPublisher(CMakeSettingsListener.TOPIC).profilesChanged(old, value)
    }

  /** The settings' whole state: the auto-reload flag and all profiles. */
  val cMakeState: State get() = synchronized(storageLock) { currentState() }

  val activeProfiles: List<Profile> get() = profiles.filter { it.enabled }

  val isAutoReloadEnabled: Boolean get() = synchronized(storageLock) { currentState().isAutoReloadEnabled }

  /** A storage loaded a new state: listeners hear of the profiles and auto-reload flag that changed. */
  fun storageUpdated(oldState: State?, newState: State?) {
    val publisher = project.messageBus.syncPublisher(CMakeSettingsListener.TOPIC)
    val oldProfiles = oldState?.profiles ?: emptyList()
    val newProfiles = newState?.profiles ?: emptyList()
    if (oldProfiles != newProfiles) publisher.profilesChanged(oldProfiles, newProfiles)
    if (oldState?.isAutoReloadEnabled != newState?.isAutoReloadEnabled) publisher.autoReloadChanged()
  }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CMakeSettings = project.getService(CMakeSettings::class.java)

    /** The profile name made from a build type and a toolchain: the build type alone for the default toolchain. */
    private fun autoName(buildType: String?, toolchainName: String?): String =
      listOfNotNull(buildType ?: "Default", toolchainName).joinToString("-")

    /**
     * A profile's name after its build type or toolchain changed: a name made from the old ones is made anew from the new
     * ones (and made unique); a name the user chose stays.
     */
    @JvmStatic
    fun generateProfileName(oldName: String?, oldBuildType: String?, oldToolchainName: Ref<String?>?, newBuildType: String?,
                            newToolchainName: String?, uniqueName: (String) -> String): String {
      // no old name (a new profile): made from the new build type and toolchain
      if (oldName != null && oldName != autoName(oldBuildType, oldToolchainName?.get())) return oldName
      return uniqueName(autoName(newBuildType, newToolchainName))
    }

    /** CMake options as a list, split as a shell would. */
    @JvmStatic
    fun getOptionsList(options: String?): List<String> = if (options.isNullOrBlank()) emptyList() else ParametersListUtil.parse(options)

    /** The options as one command line would hold them: an option with white space (or a quote) quoted, its quotes escaped. */
    @JvmStatic
    fun wrapWithQuotes(options: List<String>): List<String> =
      options.map { if (it.any { c -> c.isWhitespace() || c == '"' }) "\"" + it.replace("\"", "\\\"") + "\"" else it }

    /** The index of the first option that is the flag or starts with it, -1 when none. */
    @JvmStatic
    fun findFlagIndex(options: List<String>, flag: String): Int = options.indexOfFirst { it.startsWith(flag) }

    /** The list with the profile enabled if it was disabled, disabled if it was enabled. */
    @JvmStatic
    fun toggleProfileInList(profile: Profile, profiles: List<Profile>): MutableList<Profile> =
      profiles.mapTo(ArrayList()) { if (it == profile) it.withEnabled(!it.enabled) else it }

    private const val CXX_FLAGS = "-DCMAKE_CXX_FLAGS="
    private const val C_FLAGS = "-DCMAKE_C_FLAGS="

    /** The options with the flag added to the `-DCMAKE_..._FLAGS=` option (that option added when absent). */
    private fun String.addFlag(option: String, flag: String): String {
      val options = getOptionsList(this).toMutableList()
      val index = findFlagIndex(options, option)
      if (index < 0) options.add(option + flag)
      else {
        val flags = getOptionsList(options[index].removePrefix(option))
        if (flag in flags) return this
        options[index] = option + (flags + flag).joinToString(" ")
      }
      return wrapWithQuotes(options).joinToString(" ")
    }

    /** The options with the flag taken out of the `-DCMAKE_..._FLAGS=` option (the option dropped when it is left empty). */
    private fun String.removeFlag(option: String, flag: String): String {
      val options = getOptionsList(this).toMutableList()
      val index = findFlagIndex(options, option)
      if (index < 0) return this
      val flags = getOptionsList(options[index].removePrefix(option))
      if (flag !in flags) return this
      val left = flags - flag
      if (left.isEmpty()) options.removeAt(index) else options[index] = option + left.joinToString(" ")
      return wrapWithQuotes(options).joinToString(" ")
    }

    @JvmStatic
    fun String.addCxxFlags(flag: String): String = addFlag(CXX_FLAGS, flag)

    @JvmStatic
    fun String.addCFlags(flag: String): String = addFlag(C_FLAGS, flag)

    @JvmStatic
    fun String.removeCxxFlags(flag: String): String = removeFlag(CXX_FLAGS, flag)

    @JvmStatic
    fun String.removeCFlags(flag: String): String = removeFlag(C_FLAGS, flag)
  }
}

/*
 * Test helper that finds the C/C++ toolchain and compilers used by tests, and wraps toolchain
 * edits, CMake runs and CMake preset parsing. Every toolchain accessor starts from the default
 * toolchain of CPPToolchains. Compiler lookups check the system property
 * "oc.test.compiler.path.<name>" first. When running from sources they then read an optional
 * properties file in the user's home directory, and after that they try fixed per-OS install
 * paths. Toolchain edits run inside a write action bracketed by beginUpdate/endUpdate, while the
 * preset helpers feed raw preset strings to Schema.loadFrom, either directly or through a
 * temporary file.
 */
package com.jetbrains.cidr.cpp

import com.intellij.execution.ExecutionException
import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.ProcessOutput
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.application.WriteAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Pair
import com.intellij.openapi.util.SystemInfo
import com.intellij.openapi.util.Version
import com.intellij.openapi.util.io.FileUtil
import com.intellij.util.Consumer
import com.intellij.util.system.OS
import com.jetbrains.cidr.ArchitectureType
import com.jetbrains.cidr.ToolVersion
import com.jetbrains.cidr.cpp.cmake.CMakeRunner
import com.jetbrains.cidr.cpp.cmake.presets.FilePresetContent
import com.jetbrains.cidr.cpp.cmake.presets.PresetContent
import com.jetbrains.cidr.cpp.cmake.presets.Schema
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment
import com.jetbrains.cidr.cpp.toolchains.CPPToolSet
import com.jetbrains.cidr.cpp.toolchains.CPPToolSetWithHome
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains
import com.jetbrains.cidr.cpp.toolchains.Cygwin
import com.jetbrains.cidr.cpp.toolchains.MSVC
import com.jetbrains.cidr.cpp.toolchains.MinGW
import com.jetbrains.cidr.cpp.toolchains.WSL
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCArch
import com.jetbrains.cidr.execution.CidrRunProcessUtil
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment
import com.jetbrains.cidr.lang.workspace.compiler.ClangClCompilerKind
import com.jetbrains.cidr.lang.workspace.compiler.ClangCompilerKind
import com.jetbrains.cidr.lang.workspace.compiler.GCCCompilerKind
import com.jetbrains.cidr.lang.workspace.compiler.MSVCCompilerKind
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind
import com.jetbrains.cidr.system.HostMachine
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.Arrays
import java.util.Comparator
import java.util.Properties
import java.util.Scanner
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.junit.jupiter.api.assertNotNull
import org.junit.jupiter.api.fail

class CPPTestUtil {
  companion object {
    /**
     * Used only to log hints on supplying a compiler path through a system property when a lookup
     * fails.
     */
    private val LOG: Logger = Logger.getInstance(CPPTestUtil::class.java)

    /**
     * MSVC arch option values that getTestMSVCTargetArch maps to X86_64; the set below maps to
     * I386, and any other value maps to UNKNOWN.
     */
    private val MSVC_ARCH_VALUE_X64 = setOf("x64", "amd64", "x86_amd64")
    private val MSVC_ARCH_VALUES_X86 = setOf("x86", "amd64_x86")

    /**
     * The suffix is appended to the gcc executable name; customizeForLocalRun picks a constant by
     * matching its name.
     */
    private enum class GCCVersion(val suffix: String) {
      @Suppress("unused")
      DEFAULT(""),
      FIVE("5"),
      @Suppress("unused")
      SIX("6"),
      @Suppress("unused")
      SEVEN("7"),
      @Suppress("unused")
      EIGHT("8");

      // FIVE gives "-5", so on Linux getGCC builds /usr/bin/gcc-5, while DEFAULT gives "" and so
      // /usr/bin/gcc.
      fun fileSuffix(): String = if (this == DEFAULT) suffix else "-$suffix"
    }

    /**
     * fileSuffix goes after the executable name and brewSuffix after the Homebrew llvm directory;
     * SIX resolves to /usr/local/opt/llvm@6/bin/clang-6.0 as the last macOS fallback.
     */
    private enum class ClangVersion(val fileSuffix: String, val brewSuffix: String) {
      DEFAULT("", ""),
      FIVE("-5.0", "@5"),
      SIX("-6.0", "@6"),
      @Suppress("unused")
      SEVEN("-7.0", "@7");
    }

    @JvmStatic
    fun getTestCPPEnvironment(): CPPEnvironment {
      return CPPEnvironment(getTestToolchain())
    }

    @JvmStatic
    fun getTestToolchain(): CPPToolchains.Toolchain {
      // The !! throws a NullPointerException when no default toolchain is configured; all the
      // accessors below depend on this.
      return CPPToolchains.getInstance().defaultToolchain!!
    }

    @JvmStatic
    fun getTestToolSet(): CPPToolSet {
      return getTestToolchain().getToolSet()
    }

    @JvmStatic
    fun getTestMinGW(): MinGW? {
      return getTestToolchain().getMinGW()
    }

    @JvmStatic
    fun getTestCygwin(): Cygwin? {
      return getTestToolchain().getCygwin()
    }

    @JvmStatic
    fun getTestWSL(): WSL? {
      return getTestToolchain().getWSL()
    }

    @JvmStatic
    fun getTestMSVC(): MSVC? {
      return getTestToolchain().getMSVC()
    }

    @JvmStatic
    fun changeTestToolchain(changeFunction: Consumer<CPPToolchains.Toolchain?>) {
      changeToolchains(CPPToolchains.getInstance()
      ) {

        changeFunction.consume(it.defaultToolchain)
      }
    }

    @JvmStatic
    fun changeToolchains(changeFunction: Consumer<CPPToolchains>) {
      changeToolchains(CPPToolchains.getInstance(), changeFunction)
    }

    @JvmStatic
    fun changeToolchains(toolchains: CPPToolchains, changeFunction: Consumer<CPPToolchains>) {
      // endUpdate sits in finally so the beginUpdate bracket is closed even when the callback
      // throws.
      WriteAction.runAndWait<RuntimeException?> {
        toolchains.beginUpdate()
        try {
          changeFunction.consume(toolchains)
        }
        finally {
          toolchains.endUpdate()
        }
      }
    }

    /**
     * Null when the test toolchain has no MSVC or when its toolset options carry no arch;
     * otherwise it holds the raw arch option value.
     */
    val testMSVCArchString: String?
      get() {
        if (getTestMSVC() == null) return null
        val options = MSVC.getOptions(getTestToolchain().getToolSetOptions())
        val arch = options.first
        if (arch == null) return null
        return arch.getValue()
      }

    @JvmStatic
    fun getTestMSVCTargetArch(): ArchitectureType {
      // For example "amd64_x86" gives I386, "x86_amd64" gives X86_64, and a value in neither set
      // gives UNKNOWN.
      val archValue: String? = testMSVCArchString
      if (archValue == null) return ArchitectureType.UNKNOWN
      if (MSVC_ARCH_VALUE_X64.contains(archValue)) return ArchitectureType.X86_64
      if (MSVC_ARCH_VALUES_X86.contains(archValue)) return ArchitectureType.I386
      return ArchitectureType.UNKNOWN
    }

    @JvmStatic
    fun getTestMinGWArchitecture(): ArchitectureType? {
      val minGW = getTestMinGW()
      if (minGW == null) return null
      if (!minGW.isMinGW64()) return ArchitectureType.I386
      val parseTarget = { s: String? ->
        when(s) {
          "x86_64-w64-mingw32" -> ArchitectureType.X86_64
          "i686-w64-mingw32" -> ArchitectureType.I386
          else -> ArchitectureType.UNKNOWN
        }
      }
      val commandLine = GeneralCommandLine(minGW.getSubFilePath("bin\\gcc.exe"))
      commandLine.addParameter("-v")
      // Prepares the command's environment as for a build before the process starts.
      minGW.prepareEnvironment(
        commandLine,
        CidrToolEnvironment.PrepareFor.BUILD, ArrayList<String>())
      try {
        // gcc -v prints its configuration on stderr. findInLine searches only the current line,
        // and next() then reads the token after the label, so "Target: x86_64-w64-mingw32" yields
        // X86_64; lines without the label are skipped whole.
        Scanner(commandLine.createProcess().errorStream).use { compilerOut ->
          while (compilerOut.hasNext()) {
            if (compilerOut.findInLine("Target:") != null) return parseTarget(compilerOut.next())
            compilerOut.nextLine()
          }
        }
      }
      catch (e: NoSuchElementException) {
        // Parse and launch errors are only logged, so the method falls through to UNKNOWN, which
        // is also the result when no Target line appears.
        CPPLog.LOG.error("Cannot parse gcc -v output", e)
      }
      catch (e: ExecutionException) {
        CPPLog.LOG.error(e.message)
      }
      return ArchitectureType.UNKNOWN
    }

    @JvmStatic
    val testCMakeVersion: String
      get() {
        try {
          // Each !! turns a missing CMake or an unread version into a NullPointerException, and an
          // ExecutionException is rethrown unchecked.
          return getTestCPPEnvironment().getCMake()!!.readVersion()!!
        }
        catch (e: ExecutionException) {
          throw RuntimeException("Cannot read current cmake version", e)
        }
      }

    @JvmStatic
    val testCMakeParsedVersion: Version
      get() {
        val parsedVersion = Version.parseVersion(this.testCMakeVersion)!!
        assertNotNull(parsedVersion)
        return parsedVersion
      }

    @JvmStatic
    val testCMakeParsedToolVersion: ToolVersion
      get() = ToolVersion(this.testCMakeParsedVersion)

    @JvmStatic
    fun getCMakeOutput(vararg cmakeOptions: String?): MutableList<String> {
      val env = getTestCPPEnvironment()
      // A fresh temporary directory is handed to the CMake command line and deleted in finally,
      // even when building or running the command throws.
      val dir = FileUtil.createTempDirectory("cmake_output_dir", null)
      val output: ProcessOutput
      try {
        val cl = CMakeRunner.buildCommandLine(env, dir, listOf<String?>(*cmakeOptions), false, mapOf<String?, String?>())
        output = env.getHostMachine().runProcess(
          cl!!,
          0)
      }
      finally {
        FileUtil.delete(dir)
      }
      // Only stdout is returned; stderr and the exit code in the ProcessOutput are dropped.
      return output.stdoutLines
    }

    private fun getCustomCompiler(compiler: String): File? {
      // The property name is "oc.test.compiler.path." plus the compiler name, such as
      // "oc.test.compiler.path.gcc".
      val key: String = "oc.test.compiler.path." + compiler
      val path = System.getProperty(key)
      if (path != null) {
        val res = File(path)
        val hostMachine: HostMachine = getTestCPPEnvironment().getHostMachine()
        // File.exists checks the local file system, so the path is checked only when the host
        // machine is not remote; a missing local path fails the test.
        if (!hostMachine.isRemote && !res.exists()) {
          fail("$key=$path doesn't exist")
        }
        return res
      }
      return null
    }

    private fun getGCC(version: GCCVersion): File? {
      var file: File? = null
      val gccVersion = version.fileSuffix()
      if (SystemInfo.isWindows) {
        // On Windows, Cygwin is preferred over MinGW, null comes back when neither is configured,
        // and the version suffix is not used.
        val env: CPPToolSetWithHome? = getTestCygwin() ?: getTestMinGW() ?: return null
        file = env!!.getSubFile("bin/gcc.exe")
      }
      else if (SystemInfo.isMac) {
        // On macOS, the MacPorts-style name is tried first, then /usr/local/bin; the /usr/local
        // path is returned even if absent so the caller can report it.
        file = File("/opt/local/bin/gcc-mp$gccVersion")
        if (!file.exists()) {
          file = File("/usr/local/bin/gcc$gccVersion")
        }
      }
      else {
        file = File("/usr/bin/gcc$gccVersion")
      }
      return file
    }

    /**
     * Logs a hint on setting a custom path, then fails the test.
     */
    private fun reportNoGCC(file: File, version: GCCVersion) {
      LOG.warn("GCC executable could be specified with -Doc.test.compiler.path.gcc")
      fail("GCC not found: $file")
    }

    @JvmStatic
    fun getTestGCC(): File? {
      var file = getCustomCompiler("gcc")
      if (file != null) return file
      // A null result means the local properties file marked GCC as NONE, so GCC is treated as
      // unavailable and left out of getAvailableCompilers.
      val testVersion = customizeForLocalRun(GCCVersion.DEFAULT)
      if (testVersion == null) return null
      file = getGCC(testVersion)
      if (file != null && !file.exists()) {
        reportNoGCC(file, testVersion)
      }
      return file
    }

    private fun getClang(version: ClangVersion): File? {
      var file: File? = null
      val clangVersion = version.fileSuffix
      if (SystemInfo.isWindows) {
        // On Windows clang is reachable only through WSL, and the path is inside the Linux system,
        // which is why getTestClang skips the existence check on Windows.
        return if (getTestWSL() != null) File("/usr/bin/clang") else null
      }
      else if (SystemInfo.isMac) {
        file = File("/opt/local/bin/clang-mp$clangVersion")
        if (!file.exists()) {
          file = File("/usr/local/bin/clang$clangVersion")
        }
        if (!file.exists()) {
          // Homebrew LLVM install
          file = File("/usr/local/opt/llvm" + version.brewSuffix + "/bin/clang" + clangVersion)
        }
      }
      else {
        file = File("/usr/bin/clang$clangVersion")
      }
      return file
    }

    private fun reportNoClang(file: File, version: ClangVersion) {
      LOG.warn("Clang executable could be specified with -Doc.test.compiler.path.clang")
      fail("Clang not found: $file, version $version")
    }

    @JvmStatic
    fun getTestClang(): File? {
      var file = getCustomCompiler("clang")
      if (file != null) return file

      val testVersion = customizeForLocalRun(ClangVersion.DEFAULT)
      if (testVersion == null) return null
      file = getClang(testVersion)
      // Unlike getTestGCC, a missing file is not reported on Windows, because the WSL path cannot
      // be checked locally.
      if (file != null && !file.exists() && !SystemInfo.isWindows) {
        reportNoClang(file, testVersion)
      }
      return file
    }

    @JvmStatic
    fun getTestClangCl(): File? {
      if (!SystemInfo.isWindows) return null

      val customClangCl = getCustomCompiler("clang-cl")
      if (customClangCl != null) return customClangCl

      // getTestMSVCCompiler throws rather than returning null when an MSVC toolset has no cl.exe,
      // and it returns null for a non-MSVC toolset without a custom path.
      if (getTestMSVCCompiler() == null) return null

      // The registry location is tried before the MSVC install directory.
      var file = CPPToolchains.clangClDirFromRegistry()
      if (file != null) return file

      val toolset = getTestToolSet()
      var toolsetPath: String? = null
      // toolsetPath stays null when a custom "msvc" path let the check above pass with a non-MSVC
      // toolset.
      if (toolset.isMSVC()) toolsetPath = (toolset as MSVC).getHomePath()
      file = CPPToolchains.clangClDirFromMSVC(toolsetPath)

      return file
    }

    fun getTestNVCC(): File? {
      return getCustomCompiler("nvcc")
    }

    @JvmStatic
    fun getTestMSVCCompiler(): File? {
      var result: File? = getCustomCompiler("msvc")
      if (result != null) return result

      val toolset = getTestToolSet()
      if (!toolset.isMSVC()) return null

      toolset as MSVC

      // Tries the VC\bin layout first and falls back to the versioned VC\Tools\MSVC layout below.
      result = File(toolset.getHomePath(), "VC\\bin\\cl.exe")
      if (result.exists()) return result

      // Try to find cl at VC\Tools\MSVC\<version>\bin\Host<host_arch>\<target_arch>\cl.exe
      val msvc = File(toolset.getHomePath(), "VC\\Tools\\MSVC")
      // listFiles returns null when the directory is missing or unreadable, which skips straight
      // to the exception.
      val versions = msvc.listFiles { d: File -> d.isDirectory }
      if (versions != null) {
        // Sorting in reverse by path puts the lexicographically greatest version folder first, so
        // "14.29.30133" is chosen over "14.16.27023".
        Arrays.sort(versions, Comparator.reverseOrder<File?>())
        val archString = System.getProperty("cpp.test.msvc.arch")
        // The cpp.test.msvc.arch property overrides the default arch, and the !! below fails when
        // that string does not parse.
        val arch: MSVCArch? = if (archString == null) MSVC.Arch.getDefault().getArch() else MSVCArch.fromString(archString)
        result = File(versions[0],
                      "bin\\Host" +
                      MSVCArch.toMSVCString(arch!!.source, true) + "\\" +
                      MSVCArch.toMSVCString(arch.target, true) + "\\cl.exe")
        if (result.exists()) return result
      }

      // Reached only for an MSVC toolset where neither layout contains cl.exe.
      throw RuntimeException("Compiler executable not found for $toolset")
    }

    @JvmStatic
    fun getAvailableCompilers(): MutableList<Pair<OCCompilerKind?, File?>> {
      // Compilers are added in the order GCC, Clang, MSVC, clang-cl, and a lookup may fail the
      // test or throw instead of returning null.
      val list: MutableList<Pair<OCCompilerKind?, File?>> = ArrayList<Pair<OCCompilerKind?, File?>>()

      var path = getTestGCC()
      if (path != null) {
        list.add(Pair.create<OCCompilerKind?, File?>(GCCCompilerKind.INSTANCE, path))
      }

      path = getTestClang()
      if (path != null) {
        list.add(Pair.create<OCCompilerKind?, File?>(ClangCompilerKind.INSTANCE, path))
      }

      path = getTestMSVCCompiler()
      if (path != null) {
        list.add(Pair.create<OCCompilerKind?, File?>(MSVCCompilerKind.INSTANCE, path))
      }

      path = getTestClangCl()
      if (path != null) {
        list.add(Pair.create<OCCompilerKind?, File?>(ClangClCompilerKind.INSTANCE, path))
      }

      return list
    }

    /**
     * Outside a source run this returns the default. Otherwise it reads the key "<enum simple
     * name>.version" from CPPTestCase_available_compilers.properties in the user's home, so
     * "GCCVersion.version=FIVE" gives GCCVersion.FIVE and "NONE" gives null. A missing file or
     * unmatched value gives the default.
     */
    private inline fun <reified T : Enum<T>> customizeForLocalRun(defaultValue: T): T? {
      if (PluginManagerCore.isRunningFromSources()) {
        val customConfigPath = Path.of(System.getProperty("user.home"), "CPPTestCase_available_compilers.properties")
        try {
          Files.newBufferedReader(customConfigPath).use { reader ->
            val props = Properties()
            props.load(reader)
            // The "" default matches no constant name, so a missing key ends in the default value.
            val version = props.getProperty("${T::class.simpleName}.version", "")!!
            if (version == "NONE") {
              return null
            }
            enumValues<T>().forEach {
              if (version == it.name) {
                return it
              }
            }
          }
        } catch (e: IOException) {
          return defaultValue
        }
      }
      return defaultValue
    }

    @JvmStatic
    fun isUnixLikeEnvironment(): Boolean {
      // True for system Unix, SSH and Docker toolsets, or whenever Cygwin, MinGW or WSL is part of
      // the test toolchain.
      val toolSetKind = getTestToolSet().getKind()
      return setOf(CPPToolSet.Kind.SYSTEM_UNIX_TOOLSET, CPPToolSet.Kind.SSH, CPPToolSet.Kind.DOCKER).contains(toolSetKind)
             || getTestCygwin() != null
             || getTestMinGW() != null
             || getTestWSL() != null
    }

    /**
     * The global content is listed before the optional user content, and both report the given
     * path as their file.
     */
    fun parseCMakePresets(path: Path, globalContent: String, userContent: String? = null): Schema {
      val list = mutableListOf<PresetContent>()
      list.add(EmulatedPresetContent(globalContent, path))
      if (userContent != null) {
        list.add(EmulatedPresetContent(userContent, path))
      }
      return Schema.loadFrom(path, list)
    }

    /**
     * Here path reaches only Schema.loadFrom; each content reads its data back through
     * FilePresetContent from a temporary file.
     */
    fun parseCMakePresetsUsingTmpFile(path: Path, globalContent: String, userContent: String? = null): Schema {
      val list = mutableListOf<PresetContent>()
      list.add(TmpFileBackedPresetContent(globalContent))
      if (userContent != null) {
        list.add(TmpFileBackedPresetContent(userContent))
      }
      return Schema.loadFrom(path, list)
    }

    /**
     * Serves the preset text straight from memory, with no file access.
     */
    private class EmulatedPresetContent(override val data: String, override val file: Path) : PresetContent

    /**
     * Preset content that is read back through a temporary file,
     * which is deleted right after reading.
     */
    private class TmpFileBackedPresetContent(content: String) : PresetContent {
      /**
       * The file is written and read back on the first access only and deleted in finally; later
       * accesses reuse the cached string.
       */
      override val data by lazy {
        var file: File? = null
        try {
          file = FileUtil.createTempFile("clion-preset-test", null)

          FileUtil.writeToFile(file, content)
          FilePresetContent(file.toPath()).data
        } finally {
          if (file != null) {
            FileUtil.delete(file)
          }
        }
      }
      override val file: Path
        get() = Path.of("tmpfile")
    }

    fun getCMakeReadVersionTimeout(): kotlin.time.Duration {
      val os: OS = getTestCPPEnvironment().getHostMachine().getOS()
      val duration = CidrRunProcessUtil.getReadVersionTimeout(os)
      // Converts the java.time Duration to a Kotlin Duration by adding the whole seconds and the
      // nanosecond part, so 1.5 s becomes 1 s plus 500,000,000 ns.
      return duration.seconds.toDuration(DurationUnit.SECONDS) + duration.nano.toDuration(DurationUnit.NANOSECONDS)
    }
  }
}

/*
 * Helpers for deciding how a CMake generation run is set up, and for preparing and cleaning its
 * output directory. User-supplied CMake options are scanned for -G and -D switches: a -G found
 * there always wins over generators chosen here, and its presence is one input to shouldUseAPI.
 * shouldUseAPI also reads a static force setting, the CMake version, the environment's Ninja and
 * an advanced setting. The runCMakeGenerator overloads all end in one private method. It copies
 * the option list, appends -G with a generator only when the user gave none, and hands the result
 * to CMakeRunner.
 */
package com.jetbrains.cidr.cpp.cmake.model;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.options.advanced.AdvancedSettings;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Version;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.NioFiles;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.PathKt;
import com.jetbrains.cidr.ToolVersion;
import com.jetbrains.cidr.cpp.cmake.CMakeException;
import com.jetbrains.cidr.cpp.cmake.CMakeRunner;
import com.jetbrains.cidr.cpp.cmake.CMakeRunnerStep;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener;
import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchainsUtil;
import com.jetbrains.cidr.system.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CMakeGeneratorUtils {
  /**
   * API_MIN_CMAKE_VERSION is the cut-off in checkAPICompatibleCMake and in the Ninja check.
   * API_DEFAULT_CMAKE_VERSION is the cut-off in shouldUseAPIByDefault.
   */
  public static final Version API_MIN_CMAKE_VERSION = new Version(3, 15, -1);
  public static final Version API_DEFAULT_CMAKE_VERSION = new Version(3, 20, -1);
  public static final Version NINJA_NEW_PROJECT_IDE_VERSION = new Version(2021, 3, 0);

  public static final Version BUILD_TOOL_AS_GENERATOR_IDE_VERSION = new Version(2022, 1, 0);

  @NotNull
  public static String getAllTargetName(@NotNull CMakeGeneratorSpec generator) {
    if (!CMakeGeneratorType.isSingleConfigurationGenerator(generator.getGenerator()) &&
        !CMakeGeneratorType.isNinja(generator.getGenerator())) {
      return ALL_TARGET_MULTI_CONF;
    }
    return "all";
  }

  /**
   * CMake command-line switch spellings. GENERATOR_FLAG and DEFINE_FLAG are also matched as
   * prefixes when user options are scanned below.
   */
  @NlsSafe
  public static final String GENERATOR_FLAG = "-G";
  @NlsSafe
  public static final String DEFINE_FLAG = "-D";
  @NlsSafe
  public static final String BUILD_DIR_FLAG = "-B";
  @NlsSafe
  public static final String SOURCE_DIR_FLAG = "-S";
  @NlsSafe
  public static final String TOOLCHAIN_FLAG = "--toolchain";

  public static final String CMAKE_FILES_FOLDER = "CMakeFiles";

  @NlsSafe private static final String ALL_TARGET_MULTI_CONF = "ALL_BUILD";


  public static boolean hasUserSpecifiedMakeProgram(@NotNull List<String> options) {
    return hasUserSpecifiedCMakeVariable(options, "CMAKE_MAKE_PROGRAM");
  }

  /**
   * Matching is by prefix, so any option text that begins with the variable name counts. For
   * example, ["-DCMAKE_MAKE_PROGRAM=ninja"] matches at index 0, and ["-D",
   * "CMAKE_MAKE_PROGRAM=ninja"] matches at index 1 through the previous-token check. An empty list
   * returns false.
   */
  public static boolean hasUserSpecifiedCMakeVariable(@NotNull List<String> options,
                                                      @NotNull @NonNls String variable) {
    //this is *not* exactly how cmake handles multiple CMake definitions,
    //but it works for majority of cases
    for (int i = 0; i < options.size(); i++) {
      String option = options.get(i);
      if (option.startsWith(DEFINE_FLAG + variable)) {
        return true;
      }
      if (option.startsWith(variable)) {
        // A bare variable name at index 0 has no preceding token, so it cannot be the value of a
        // separate -D.
        if (i > 0) {
          if (options.get(i - 1).equals(DEFINE_FLAG)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Nullable
  public static String getUserSpecifiedGenerator(@NotNull List<String> options) {
    int genFlagIdx = getGeneratorFlagIndex(options);
    String result = null;
    if (genFlagIdx >= 0) {
      String option = options.get(genFlagIdx);
      if (option.length() > GENERATOR_FLAG.length()) {
        result = option.substring(GENERATOR_FLAG.length());
      }
      else if (genFlagIdx + 1 < options.size()) {
        result = options.get(genFlagIdx + 1);
      }
    }
    return result;
  }

  @Nullable
  public static CMakeGeneratorSpec getUserSpecifiedGeneratorSpec(@NotNull List<String> options) {
    String option = getUserSpecifiedGenerator(options);
    // The spec is parsed only when a generator string was found; otherwise null is passed through.
    return option == null ? null : CMakeGeneratorSpec.createFromCommandLineOption(option);
  }


  public static boolean hasUserSpecifiedGenerator(@NotNull List<String> options) {
    return getGeneratorFlagIndex(options) >= 0;
  }

  private static int getGeneratorFlagIndex(@NotNull List<String> options) {
    // The last match is taken, so with several -G options the final one decides.
    return ContainerUtil.lastIndexOf(options, option -> option.startsWith(GENERATOR_FLAG));
  }

  /**
   * Sets a process-wide static flag that isAPIForced, isLegacyForced and shouldUseAPI read on
   * every call. It stays in effect until set again.
   */
  public static void setForceAPI(@NotNull ForceGenerator force) {
    ourForceGenerator = force;
  }

  public static boolean isAPIForced() {
    return ourForceGenerator == ForceGenerator.FORCE_API;
  }

  public static boolean isLegacyForced() {
    return ourForceGenerator == ForceGenerator.FORCE_LEGACY;
  }

  /**
   * Starts at DEFAULT, in which case shouldUseAPI falls through to its version and environment
   * checks.
   */
  private static ForceGenerator ourForceGenerator = ForceGenerator.DEFAULT;

  public enum ForceGenerator {
    FORCE_API, DEFAULT, FORCE_LEGACY
  }

  /**
   * The checks run in a fixed order: a forced mode wins, then noGenerator returns true without
   * looking at the version. After that, an unknown or unsupported CMake version gives false. Only
   * then does the user's -G, Ninja in the environment, or the default-version rule turn it on.
   */
  public static boolean shouldUseAPI(@NotNull List<String> additionalCmakeOptions,
                                     @Nullable ToolVersion cmakeVersion,
                                     boolean noGenerator,
                                     @NotNull CPPEnvironment environment) {
    if (isLegacyForced()) {
      return false;
    }
    if (isAPIForced()) {
      return true;
    }
    if (noGenerator) {
      return true;
    }
    if (checkAPICompatibleCMake(cmakeVersion) != APICompatibilityResult.OK) {
      return false;
    }
    return hasUserSpecifiedGenerator(additionalCmakeOptions) ||
           hasNinjaInEnvironmentAndCMakeSupportsAPI(environment, cmakeVersion) ||
           shouldUseAPIByDefault(cmakeVersion);
  }

  private static boolean shouldUseAPIByDefault(@Nullable ToolVersion cMakeVersion) {
    // The advanced setting "cmake.use.legacy.generator.by.default" vetoes this default path only.
    // The force flag, noGenerator, a user -G and Ninja are all checked earlier in shouldUseAPI and
    // can still select the API.
    if (AdvancedSettings.getBoolean("cmake.use.legacy.generator.by.default")) {
      return false;
    }
    // An unknown version never enables the API by default.
    if (cMakeVersion == null) {
      return false;
    }
    return (CPPToolchainsUtil.compareVersions(API_DEFAULT_CMAKE_VERSION, cMakeVersion.versionNumber) >= 0);
  }

  private static boolean hasNinjaInEnvironmentAndCMakeSupportsAPI(@NotNull CPPEnvironment environment,
                                                                  @Nullable ToolVersion cmakeVersion) {
    // Needs both a Ninja executable from the environment and a known CMake version passing the
    // same minimum-version comparison that checkAPICompatibleCMake uses.
    File ninja = environment.getNinja();
    //since API is available only for 3.15+ there is no point to use non-Ninja Generators
    //also, undetermined cmakeVersion is considered to be incompatible for default behaviour
    return ninja != null && cmakeVersion != null &&
           (CPPToolchainsUtil.compareVersions(API_MIN_CMAKE_VERSION, cmakeVersion.versionNumber) >= 0);
  }

  public enum APICompatibilityResult {
    OK, NOT_DETERMINED, UNSUPPORTED
  }

  @NotNull
  public static APICompatibilityResult checkAPICompatibleCMake(@Nullable ToolVersion cMakeVersion) {
    if (cMakeVersion == null) return APICompatibilityResult.NOT_DETERMINED;
    if (CPPToolchainsUtil.compareVersions(API_MIN_CMAKE_VERSION, cMakeVersion.versionNumber) < 0) {
      return APICompatibilityResult.UNSUPPORTED;
    }
    return APICompatibilityResult.OK;
  }

  /**
   * @param path        path to create
   * @param isDirectory type of path
   * @return true if path has been created, false if it already exists
   * @throws IOException if the existing path has the wrong type or cannot be created
   */
  public static boolean createPathIfDoesNotExist(Path path, boolean isDirectory) throws IOException {
    // Attributes are null when nothing exists at the path, which separates the create case from
    // the type check below.
    BasicFileAttributes attributes = PathKt.basicAttributesIfExists(path);
    if (attributes != null && attributes.isDirectory() != isDirectory) {
      throw new IOException("Specified path is " + (isDirectory ? "not " : "") + "a directory");
    }

    if (attributes != null) {
      return false; // all good already
    }
    try {
      if (isDirectory) {
        NioFiles.createDirectories(path);
      }
      else {
        // Parent directories are made first, so a file can be created under a directory tree that
        // does not exist yet.
        Files.createFile(NioFiles.createParentDirectories(path));
      }
      return true;
    }
    catch (Exception e) {
      String message = "Cannot create " + (isDirectory ? "directory " : "file ") +
                       path;
      throw new IOException(SystemUtil.patchMessage(message, path, e.getMessage()), e);
    }
  }

  /**
   * Removes the CMakeFiles folder, CMakeCache.txt and the file-API reply directory under
   * generationDir.
   */
  public static void cleanGeneratedCMakeFiles(@NotNull Project project, @NotNull Path generationDir) throws IOException {
    try {
      NioFiles.deleteRecursively(generationDir.resolve(CMAKE_FILES_FOLDER));
      NioFiles.deleteRecursively(generationDir.resolve("CMakeCache.txt"));

      NioFiles.deleteRecursively(generationDir.resolve(".cmake/api/v1").resolve("reply")); // clean reply directory
    } finally {
      // In a finally block, so generationDirCleared is published even when a delete throws. The
      // exception still propagates after listeners are notified.
      CMakeWorkspaceListener listener = project.getMessageBus().syncPublisher(CMakeWorkspaceListener.TOPIC);
      listener.generationDirCleared(generationDir);
    }
  }

  @NotNull
  public static File getCMakeFilesIDEFile(@NotNull File generationDir, @NotNull String fileName) {
    return getCMakeFilesIDEFile(generationDir.toPath(), fileName).toFile();
  }

  @NotNull
  static Path getCMakeFilesIDEFile(@NotNull Path generationDir, @NotNull String fileName) {
    // The product name is lower-cased and sanitized for use in a file name. For product name "abc"
    // and fileName "x.txt", this resolves to CMakeFiles/abc-x.txt under generationDir.
    String product = StringUtil.toLowerCase(ApplicationNamesInfo.getInstance().getProductName());
    product = FileUtil.sanitizeFileName(product);
    return generationDir.resolve(CMAKE_FILES_FOLDER + "/" + product + "-" + fileName);
  }

  @NotNull
  static File getCMakeListsFile(@NotNull File dir) {
    // The path is normalized by FileUtil.toCanonicalPath, so a dir given with "." or ".." parts
    // still yields a single spelling of the CMakeLists.txt location.
    return new File(FileUtil.toCanonicalPath(new File(dir, "CMakeLists.txt").getPath()));
  }

  @NotNull
  static File toLocalFile(@NotNull CPPEnvironment environment, @NlsSafe @NotNull String absolutePath) {
    // A null base dir leaves interpretation of the path entirely to the environment's toLocalPath.
    return toLocalFile(environment, null, absolutePath);
  }

  @NotNull
  static File toLocalFile(@NotNull CPPEnvironment environment,
                          @Nullable File basedir,
                          @NotNull String absoluteOrRelativePath) {

    return new File(environment.toLocalPath(basedir, absoluteOrRelativePath));
  }

  @Nullable
  static String toEnvFile(@NotNull CPPEnvironment environment, @Nullable File localFile) {
    // Null in gives null out; otherwise the path is converted by the environment.
    if (localFile == null) return null;
    return environment.toEnvPath(localFile.getPath());
  }

  static <T> Map<String, T> createOrderedTargetKeysMap() {
    // Null keys and null values are rejected by ConcurrentHashMap, so callers must not store
    // either.
    return new ConcurrentHashMap<>(); //ConcurrentHashMap seems to be ordered for our needs
  }

  @NotNull
  public static String getBuildTypeOption(@NotNull String buildType) {
    // The comparison is exact and case-sensitive. "Default" gives an empty string, which callers
    // must not pass as an argument. "Debug" gives "-DCMAKE_BUILD_TYPE=Debug".
    return buildType.equals("Default") ? "" : DEFINE_FLAG + "CMAKE_BUILD_TYPE=" + buildType;
  }

  @NotNull
  public static CMakeRunner.CMakeOutput runCMakeGenerator(@NotNull CPPEnvironment environment,
                                                          @NotNull Path projectDir,
                                                          @NotNull Path outputDir,
                                                          @NotNull List<String> commandLineOptions) throws CMakeException {
    // Uses no extra environment variables and a listener that does nothing.
    return runCMakeGenerator(environment, projectDir, outputDir, commandLineOptions, Collections.emptyMap(), handler -> {});
  }

  @NotNull
  public static CMakeRunner.CMakeOutput runCMakeGenerator(@NotNull CPPEnvironment environment,
                                                          @NotNull Path projectDir,
                                                          @NotNull Path outputDir,
                                                          @NotNull List<String> commandLineOptions,
                                                          @NotNull Map<String, String> additionalEnvironment) throws CMakeException {
    // Same as above but forwards the given additional environment.
    return runCMakeGenerator(environment, projectDir, outputDir, commandLineOptions, additionalEnvironment, handler -> {});
  }

  @NotNull
  @SuppressWarnings("deprecation")
  private static CMakeRunner.CMakeOutput runCMakeGenerator(@NotNull CPPEnvironment environment,
                                                           @NotNull Path projectDir,
                                                           @NotNull Path outputDir,
                                                           List<String> commandLineOptions,
                                                           @NotNull Map<String, String> additionalEnvironment,
                                                           @NotNull CMakeRunner.Listener listener) throws CMakeException {
    String generatorOption = null;
    // The toolset's default legacy generator is computed only when the options carry no usable -G
    // value. Otherwise generatorOption stays null and nothing is appended later.
    if (CMakeGeneratorUtils.getUserSpecifiedGenerator(commandLineOptions) == null) {
      generatorOption = CMakeGeneratorSpec.createDefaultLegacyGeneratorSpec(environment.getToolSet(), false).asCommandLineOption();
    }

    CMakeRunnerStep.Parameters parameters = new CMakeRunnerStep.Parameters(environment, projectDir, outputDir,
                                                                           commandLineOptions, true,
                                                                           additionalEnvironment, listener,
                                                                           false);
    return runCMakeGenerator(parameters, generatorOption);
  }

  @NotNull
  public static CMakeRunner.CMakeOutput runCMakeGenerator(@NotNull CPPEnvironment environment,
                                                          @NotNull Path projectDir,
                                                          @NotNull Path outputDir,
                                                          @NotNull List<String> commandLineOptions,
                                                          @NotNull String generator) throws CMakeException {
    CMakeRunnerStep.Parameters parameters = new CMakeRunnerStep.Parameters(environment, projectDir, outputDir,
                                                                           commandLineOptions, true,
                                                                           Collections.emptyMap(), handler -> {},
                                                                           false);
    return runCMakeGenerator(parameters, generator);
  }

  @NotNull
  private static CMakeRunner.CMakeOutput runCMakeGenerator(@NotNull CMakeRunnerStep.Parameters parameters,
                                                           @Nullable String generatorSpec) throws CMakeException {
    // The parameters are copied into a new list before the generator is added, and the result goes
    // in through withParameters. The -G and generator are appended to this copy, not to the
    // caller's list.
    List<String> params = new ArrayList<>(parameters.getParameters());
    addGeneratorParametersIfNeeded(params, generatorSpec);
    parameters = parameters.withParameters(params);

    CMakeRunner.CMakeOutput cmakeOutput = CMakeRunner.runCMake(parameters);
    return cmakeOutput;
  }

  /**
   * Mutates the given list in place, appending two tokens at the end. For example, ["-DA=1"] with
   * "Ninja" becomes ["-DA=1", "-G", "Ninja"]. A null or blank spec, or any option already starting
   * with "-G", leaves the list unchanged.
   */
  public static void addGeneratorParametersIfNeeded(@NotNull List<String> parameters, @Nullable String generatorSpec) {
    if (!StringUtil.isEmptyOrSpaces(generatorSpec) && !hasUserSpecifiedGenerator(parameters)) {
      parameters.add(GENERATOR_FLAG);
      parameters.add(generatorSpec);
    }
  }

  /**
   * Immutable pair of a nullable CUDA compiler path and per-file settings. The constructor stores
   * the map reference as passed.
   */
  static final class CudaTargetInfo {
    @Nullable
    private final File compilerPath;

    @NotNull private final Map<File, CMakeFileSettings> sources;

    CudaTargetInfo(@Nullable File compilerPath, @NotNull Map<File, CMakeFileSettings> sources) {
      this.compilerPath = compilerPath;
      this.sources = sources;
    }

    @Nullable
    File getCompilerPath() {
      return compilerPath;
    }

    @NotNull Map<File, CMakeFileSettings> getSources() {return sources;}
  }
}

/*
 * Test fixture that opens CMake projects for tests, configures their CMake profiles, waits for
 * workspace initialization and reloads, and offers helpers to assert console messages, inspect
 * model targets and build, clean, install or compile targets. Profile edits requested before
 * opening are stored statically in CMakeWorkspace by initProject, so the workspace and
 * projectChangedSomehow both see them. doOpenProject suppresses the workspace's own reload on the
 * first open and drives reload and waiting itself. To speed up configuration, setUp installs a
 * generation-parameters hook that reuses compiler-detection results across tests through a static
 * per-JVM cache keyed by compilers, flags and generator. tearDown restores the reload flag and
 * clears the static test settings before the base cleanup.
 */
package com.jetbrains.cidr.cpp.cmake;

import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.process.ProcessListener;
import com.intellij.ide.impl.ProjectUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.application.WriteIntentReadAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.task.ProjectTaskContext;
import com.intellij.testFramework.IndexingTestUtil;
import com.intellij.testFramework.PlatformTestUtil;
import com.intellij.testFramework.StartupActivityTestUtil;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.util.Function;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.cidr.CidrTestCaseBase;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.CidrTestUtils;
import com.jetbrains.cidr.cpp.CPPLog;
import com.jetbrains.cidr.cpp.CPPProjectFixture;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.cmake.model.CMakeCacheFile;
import com.jetbrains.cidr.cpp.cmake.model.CMakeConfiguration;
import com.jetbrains.cidr.cpp.cmake.model.CMakeData;
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorParameters;
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorType;
import com.jetbrains.cidr.cpp.cmake.model.CMakeGeneratorUtils;
import com.jetbrains.cidr.cpp.cmake.model.CMakeMessage;
import com.jetbrains.cidr.cpp.cmake.model.CMakeModel;
import com.jetbrains.cidr.cpp.cmake.model.CMakeModelConfigurationData;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.cmake.model.CMakeVariable;
import com.jetbrains.cidr.cpp.cmake.presets.ParseKt;
import com.jetbrains.cidr.cpp.cmake.presets.Preset;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspace;
import com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceListener;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfiguration;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType;
import com.jetbrains.cidr.cpp.execution.CMakeBuildConfigurationHelper;
import com.jetbrains.cidr.cpp.execution.build.CMakeBuild;
import com.jetbrains.cidr.cpp.toolchains.MSVC;
import com.jetbrains.cidr.cpp.toolchains.Ninja;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.BuildTargetData;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildTarget;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.jetbrains.cidr.execution.ExecutableData;
import com.jetbrains.cidr.execution.ExecutionResult;
import com.jetbrains.cidr.execution.build.CidrBuildResult;
import com.jetbrains.cidr.lang.workspace.OCWorkspace;
import com.jetbrains.cidr.project.workspace.CidrWorkspace;
import com.jetbrains.cidr.project.workspace.CidrWorkspaceListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

/**
 * The type argument is the build-and-run configuration pair that the base fixture builds, cleans
 * and identifies through the overrides below.
 */
public class CMakeProjectFixture extends CPPProjectFixture<CMakeAppRunConfiguration.BuildAndRunConfigurations> {
  private static final Logger LOG = Logger.getInstance(CMakeProjectFixture.class);
  /**
   * Upper bound for the workspace and its watcher to report initialization, after which
   * waitForCMakeToInitialize publishes a thread dump and fails.
   */
  private static final int CMAKE_WORKSPACE_INITIALIZATION_TIMEOUT_MS = 30 * 1000;

  /**
   * Default of five minutes passed to waitForReloadsToFinish by waitForReloads; tests with slow
   * projects can change it through the setter.
   */
  private int myCMakeReloadTimeoutMs = 5 * 60 * 1000;
  /**
   * Reassigned on every doOpenProject to the CMakeLists.txt at the project root, or null when the
   * root has none.
   */
  private VirtualFile myCMakeListsFile;
  /**
   * When false, doOpenProject neither waits for initialization nor reloads; tearDown sets it back
   * to true so one test's choice does not leak into the next.
   */
  private boolean myReloadOnProjectInit = true;

  /**
   * Shared by all fixture instances in the JVM. Each key is the compiler, flags and generator
   * string built in createAndCopyCMakeProjectCache; its FutureResult ends holding the cache
   * directory, or null if generating it failed, so a failed key is never retried.
   */
  private static final Map<String, FutureResult<File>> ourCMakeProjectCacheDirs = new ConcurrentHashMap<>();

  public CMakeProjectFixture(@NotNull CidrTestDataFixture testDataFixture) {
    super(testDataFixture);
  }

  public void setCMakeReloadTimeoutMs(int cmakeReloadTimeoutMs) {
    myCMakeReloadTimeoutMs = cmakeReloadTimeoutMs;
  }

  @Override
  public void collectAllowedRoots(@NotNull List<? super String> roots) {
    super.collectAllowedRoots(roots);
    // Build data lives under the system directory, so tests must be allowed to touch it.
    roots.add(PathManager.getSystemDir().toString()); // Build data
  }

  @NotNull
  public static CMakeGeneratorParameters prepareCMakeProjectCache(@NotNull CMakeGeneratorParameters parameters) {
    List<String> options = new ArrayList<>(parameters.getAdditionalOptions());
    if(!options.contains("-C")) {
      File cacheScript = createAndCopyCMakeProjectCache(parameters);
      if(cacheScript != null) {
        options.add("-C");
        options.add(CPPTestUtil.getTestCPPEnvironment().toEnvPath(cacheScript.getPath()));
      }
    }

    return parameters.withAdditionalOptions(options);
  }

  /**
   * Returns the cache script for these parameters, generating the shared cache first if this key
   * has none yet, and copies its CMakeFiles into the parameters' generation directory; returns
   * null when a toolchain file or preset is used or an earlier generation for the key failed.
   */
  @Nullable
  private static File createAndCopyCMakeProjectCache(@NotNull CMakeGeneratorParameters parameters) {
    String cacheFileName = "cache_script.txt";
    List<String> cmakeOptions = parameters.getAdditionalOptions();

    // Finds the first option starting with the name, with or without "-D", and strips the "-D"
    // prefix, e.g. "-DCMAKE_C_COMPILER=\"/usr/bin/cc\"" becomes
    // "CMAKE_C_COMPILER=\"/usr/bin/cc\""; returns null when no option matches.
    Function<String, String> getCMakeOption = name -> {
      String result = ContainerUtil.find(cmakeOptions, it -> it.startsWith(name) || it.startsWith("-D" + name));
      if(result != null) {
        result = StringUtil.trimStart(result, "-D").trim();
      }
      return result;
    };

    // With a toolchain file or a preset, no cache is used: null means no "-C" is added and CMake
    // runs its own detection.
    String toolchainFile = getCMakeOption.fun("CMAKE_TOOLCHAIN_FILE");
    if(toolchainFile != null) {
      return null;
    }

    if(cmakeOptions.contains(Preset.presetOption)) {
      return null;
    }

    String cCompiler = getCMakeOption.fun("CMAKE_C_COMPILER");
    String cxxCompiler = getCMakeOption.fun("CMAKE_CXX_COMPILER");
    String cFlags = getCMakeOption.fun("CMAKE_C_FLAGS");
    String cxxFlags = getCMakeOption.fun("CMAKE_CXX_FLAGS");
    String generatorFlag = parameters.getGeneratorSpec().asCommandLineOption();
    // Absent options concatenate as "null", so default compilers without flags give a key like
    // "null:null:null:null:" followed by the generator flag.
    String cacheKey = cCompiler + ":" + cxxCompiler + ":" + cFlags + ":" + cxxFlags + ":" + generatorFlag;

    Consumer<String> printLog = (action) -> {
      if (cCompiler == null && cxxCompiler == null) {
        LOG.debug(action + " CMake project cache for default compilers");
      } else {
        LOG.debug(action + " CMake project cache for compilers:\n\t" +
                  StringUtil.notNullize(cCompiler, "CMAKE_C_COMPILER=<default>") + "\n\t" +
                  StringUtil.notNullize(cxxCompiler, "CMAKE_CXX_COMPILER=<default>"));
      }
    };

    // computeIfAbsent yields one FutureResult per key; locking on it lets only the first thread
    // generate while others for the same key block on the monitor and then find it done.
    FutureResult<File> cachedDirResult = ourCMakeProjectCacheDirs.computeIfAbsent(cacheKey, key -> new FutureResult<>());
    synchronized (cachedDirResult) {
      if(!cachedDirResult.isDone()) {

        printLog.accept("Preparing");
        File tempDir = null, cachedDir = null;
        try {
          // The canonical form keeps the paths passed to CMake and copied later free of symbolic
          // links in the temp directory path.
          File sysTempDir = new File(System.getProperty("java.io.tmpdir")).getCanonicalFile();
          tempDir = FileUtil.createTempDirectory(sysTempDir, "cmake_project_cache", "temp", true);
          // An empty CMakeLists.txt makes the run produce only CMake's compiler detection results
          // and cache, with no project content.
          assertTrue(new File(tempDir, "CMakeLists.txt").createNewFile());
          final List<String> cacheGenerationOption = new ArrayList<>();
          // The extracted values already read "NAME=value" after stripping, so "-D" is put back to
          // form definitions again.
          if (cCompiler != null) cacheGenerationOption.add("-D" + cCompiler);
          if (cxxCompiler != null) cacheGenerationOption.add("-D" + cxxCompiler);
          if (cFlags != null) cacheGenerationOption.add("-D" + cFlags);
          if (cxxFlags != null) cacheGenerationOption.add("-D" + cxxFlags);

          // For Ninja generators the bundled executable is passed when present, since the
          // generation runs outside the project's own toolchain setup.
          if (CMakeGeneratorType.isNinja(parameters.getGeneratorSpec().getGenerator())) {
            Path ninja = Ninja.getBundledNinja(CPPTestUtil.getTestCPPEnvironment());
            if (ninja != null) {
              // Point CMake to the bundled Ninja executable
              cacheGenerationOption.add("-DCMAKE_MAKE_PROGRAM=" + FileUtil.toSystemIndependentName(ninja.toString()));
            }
          }

          CMakeRunner.CMakeOutput output;
          // Emulated execution errors are switched off only for this run and restored in finally,
          // so a test that emulates failures cannot break cache generation and still sees its own
          // setting afterwards.
          final boolean errorInTests = CMakeRunner.getEmulateCMakeExecutionErrorInTests();
          try {
            CMakeRunner.setEmulateCMakeExecutionErrorInTests(false);
            output = CMakeGeneratorUtils.runCMakeGenerator(CPPTestUtil.getTestCPPEnvironment(), tempDir.toPath(), tempDir.toPath(), cacheGenerationOption, generatorFlag);
          } finally {
            CMakeRunner.setEmulateCMakeExecutionErrorInTests(errorInTests);
          }

          // A non-zero exit fails here; the catch below records null for the key and rethrows with
          // CMake's output in the message.
          assertEquals("Non-zero exit code:\n" + output.getOutput(), 0L, output.getExitCode());

          // Created with delete-on-exit, so the directory outlives this test and serves later
          // tests until the JVM ends.
          cachedDir = FileUtil.createTempDirectory(sysTempDir, "cmake_project_cache", null, true);

          // Picks the version-named directory under CMakeFiles, one whose name begins with digits,
          // a dot and digits, and copies only its .cmake files, which hold the detection results.
          File[] files = new File(tempDir, "CMakeFiles").listFiles(it -> it.isDirectory() && it.getName().matches("\\d+\\.\\d+.*"));
          assertTrue("CMake checks dir not found in " + tempDir, files != null && files.length > 0);
          File checksDir = files[0];
          FileUtil.copyDir(checksDir, new File(cachedDir, "CMakeFiles/" + checksDir.getName()), each -> each.getName().endsWith(".cmake"));

          // Turns CMakeCache.txt into a script of set(... CACHE ...) commands. UNINITIALIZED and
          // STATIC entries and CMAKE_HOME_DIRECTORY, which points at the temp project, are
          // dropped, and "-ADVANCED" markers become mark_as_advanced calls. Example: FILEPATH
          // variable CMAKE_CXX_COMPILER with value /usr/bin/c++ becomes set(CMAKE_CXX_COMPILER
          // [==[/usr/bin/c++]==] CACHE FILEPATH "<description>"); the bracket form keeps values
          // with quotes or semicolons intact.
          CMakeCacheFile cacheFile = new CMakeCacheFile(new File(tempDir, "CMakeCache.txt"), "UTF-8");
          StringBuilder cacheScriptText = new StringBuilder();
          for(CMakeVariable eachVar : cacheFile.getVariables()) {
            if(eachVar.getType() == CMakeVariable.Type.UNINITIALIZED ||
               eachVar.getType() == CMakeVariable.Type.STATIC ||
               eachVar.getName().equals("CMAKE_HOME_DIRECTORY") ||
               eachVar.getName().endsWith("-ADVANCED")) {
              continue;
            }
            cacheScriptText.append("set(" + eachVar.getName() + " [==[" + StringUtil.notNullize(eachVar.getValue()) + "]==] CACHE " + eachVar.getType() + " \"" + StringUtil.notNullize(eachVar.getDescription()) +"\")\n");
            CMakeVariable advMarker = cacheFile.getVariable(eachVar.getName() + "-ADVANCED");
            if(advMarker != null && advMarker.getValue() != null && advMarker.getValue().equals("1")) {
              cacheScriptText.append("mark_as_advanced(" + eachVar.getName() + ")\n");
            }
          }
          FileUtil.writeToFile(new File(cachedDir, cacheFileName), cacheScriptText.toString());
          // Completing the future publishes the directory to every thread waiting on this key.
          cachedDirResult.set(cachedDir);
        } catch(Throwable e) {
          // Recording null marks the key done, so later callers skip the cache instead of
          // generating again; only this caller gets the exception.
          cachedDirResult.set(null);
          if(cachedDir != null) {
            FileUtil.delete(cachedDir);
          }
          throw new RuntimeException("Cannot generate a CMake cache project. ", e);
        } finally {
          // The temp project is removed whether generation succeeded or not; only the copied
          // results in the cache directory are kept.
          if(tempDir != null) {
            FileUtil.delete(tempDir);
          }
        }
      }
    }

    try {
      // The future is already done here because the block above either completed it or found it
      // completed, so the one-millisecond timeout never actually waits.
      File cachedDir = cachedDirResult.get(1, TimeUnit.MILLISECONDS);
      if(cachedDir == null) {
        return null;
      }

      printLog.accept("Using");
      // Copies the detection results into this project's generation directory so its configure run
      // finds them already present alongside the preloaded cache variables.
      FileUtil.copyDir(new File(cachedDir, "CMakeFiles"), new File(parameters.getGenerationDir(), "CMakeFiles"));
      File cacheScriptFile = new File(cachedDir, cacheFileName);
      UsefulTestCase.assertExists(cacheScriptFile);
      return cacheScriptFile;
    } catch (Throwable e) {
      throw new RuntimeException("Cannot copy the CMake cache project. ", e);
    }
  }

  public void initProject(@NotNull final String relativeProjectPath, final List<String> configsToGenerate) throws Exception {
    // Each name in the list becomes a profile with that name and default settings.
    initProject(relativeProjectPath, getSettingsConfigurator(configsToGenerate));
  }

  @NotNull
  public Consumer<CMakeSettings> getSettingsConfigurator(final List<String> configsToGenerate) {
    // Replaces all profiles inside a write action; runAndWait blocks until the change is applied.
    Consumer<CMakeSettings> consumer = settings -> WriteAction.runAndWait(() -> settings.setProfiles(ContainerUtil.map(
      configsToGenerate,
      each -> new CMakeSettings.Profile(each)
    )));
    return consumer;
  }

  public void initProject(final @NotNull String relativeProjectPath, final CMakeSettings.Profile profile)
    throws Exception {
    // Replaces all profiles with the single given one.
    initProject(relativeProjectPath, (Consumer<CMakeSettings>)settings -> settings.setProfiles(Collections.singletonList(profile)));
  }

  public void initProject(final @NotNull String relativeProjectPath, final @NotNull String compiler)
    throws Exception {
    // Keeps the existing profiles and rewrites their generation options to use the given compiler
    // for both C and C++.
    initProject(relativeProjectPath, (Consumer<CMakeSettings>)settings -> updateCMakeSettingsConfig(settings, compiler));
  }

  public void initOrUpdateProjectWithCompiler(final @NotNull String relativeProjectPath, final @NotNull String compiler)
    throws Exception
  {
    initOrUpdateProjectWithCompilerAndProfiles(relativeProjectPath, compiler, null);
  }

  /**
   * Passing null for profiles keeps the current profiles. On an already open project the change is
   * applied to the live settings and the triggered reloads are awaited; otherwise the configurator
   * is installed for the project opening. Either way the call returns only after indexing is
   * ready.
   */
  public void initOrUpdateProjectWithCompilerAndProfiles(final @NotNull String relativeProjectPath,
                                                         final @NotNull String compiler,
                                                         final @Nullable List<String> profiles)
    throws Exception
  {
    // Profiles are replaced before the compiler is applied, so the compiler options land on the
    // new profiles rather than the old ones.
    Consumer<CMakeSettings> configurator = settings -> WriteAction.runAndWait(() -> {
      if (profiles != null) getSettingsConfigurator(profiles).accept(settings);
      updateCMakeSettingsConfig(settings, compiler);
    });
    if (isProjectInitialized()) {
      configurator.accept(getCMakeSettings());
      waitForReloads();
    } else {
      initProject(relativeProjectPath, configurator);
    }
    IndexingTestUtil.waitUntilIndexesAreReady(getProject());
  }

  public void initProject(final @NotNull String relativeProjectPath, final @Nullable Consumer<CMakeSettings> configurator)
    throws Exception
  {
    // Stored statically so the workspace and projectChangedSomehow both apply it while the project
    // opens; tearDown calls clearTestSettings afterwards.
    CMakeWorkspace.setSettingsConfiguratorInTests(configurator);
    super.initProject(relativeProjectPath);
  }

  @Override
  protected boolean projectChangedSomehow(@NotNull Project project) {
    // In tests, CMakeSettings are automatically edited with 'initProject' chain.
    // Such changes must force reimport of the project.
    Consumer<CMakeSettings> configurator = CMakeWorkspace.getSettingsConfiguratorInTests();
    CMakeSettings.State expectedSettingsState;
    if (configurator != null) {
      CMakeSettings settings = new CMakeSettings(project);
      configurator.accept(settings);
      expectedSettingsState = settings.getCMakeState();
    } else {
      expectedSettingsState = new CMakeSettings(project).getCMakeState();
    }
    CMakeSettings.State currentSettingsState = CMakeSettings.getInstance(project).getCMakeState();
    if (!expectedSettingsState.equalsLocation(currentSettingsState)) return true;
    return super.projectChangedSomehow(project);
  }

  @Override
  public void setUp(@NotNull String testClassFQN, @NotNull String testName) throws Exception {
    super.setUp(testClassFQN, testName);
    // The compiler-detection cache is on for every test by default; a test can turn it off with
    // useCMakeProjectsCache(false).
    useCMakeProjectsCache(true);
  }

  public void useCMakeProjectsCache(boolean use) {
    // The hook is static on CMakeWorkspace and receives every set of generation parameters before
    // CMake runs.
    if (use)
      CMakeWorkspace.setGenerationParametersConfigurator(generationParameters -> prepareCMakeProjectCache((CMakeGeneratorParameters)generationParameters));
    else
      CMakeWorkspace.setGenerationParametersConfigurator(null);
  }

  @Override
  public void tearDown() throws Exception {
    try {
      myReloadOnProjectInit = true;
      CMakeWorkspace.clearTestSettings();
    }
    finally {
      super.tearDown();
    }
  }

  public void setDontReloadOnProjectInit() {
    myReloadOnProjectInit = false;
  }

  public void setReloadOnProjectInit() {
    myReloadOnProjectInit = true;
  }

  @Override
  protected @NotNull Project doOpenProject(@NotNull VirtualFile projectDir, boolean isInitProject) {
    // Saved so the caller's setting can be restored in finally and can decide below whether this
    // method reloads.
    final boolean isSkipReloadOnProjectOpenInTests = CMakeWorkspace.getSkipReloadOnProjectOpenInTests();
    LOG.debug("Opening CMake project " + projectDir.getName() + ", isInit = " + isInitProject + ", current thread = " + Thread.currentThread());
    if (isInitProject) {
      // On the first open, the workspace's own reload is suppressed so the explicit reload below
      // is the one awaited.
      CMakeWorkspace.setSkipReloadOnProjectOpenInTests(true);
    }

    final Project project;
    try {
      project = ProjectUtil.openOrImport(projectDir.toNioPath(), openProjectOptions);
      assertNotNull("Project was not opened for " + projectDir, project);
      // Project startup activities are awaited only when hasRadler reports false.
      if (!CidrTestUtils.hasRadler()) {
        StartupActivityTestUtil.waitForProjectActivitiesToComplete(project);
      }
    }
    finally {
      if (isInitProject) {
        CMakeWorkspace.setSkipReloadOnProjectOpenInTests(isSkipReloadOnProjectOpenInTests);
      }
    }
    myCMakeListsFile = projectDir.findFileByRelativePath("CMakeLists.txt");

    // Without a root CMakeLists.txt, or when reloads on init are disabled, the project is returned
    // without waiting for CMake.
    if (myReloadOnProjectInit && myCMakeListsFile != null) {
      waitForCMakeToInitialize(project);
      // The initial reload runs only when the caller had not asked to skip reloads, for example
      // through openProjectWithoutReloadingCMake.
      if (isInitProject && !isSkipReloadOnProjectOpenInTests) {
        LOG.debug("Initial reload");
        reload(project);
      }
      // Also runs on reopen, so any reload the workspace started on its own has finished before
      // the project is returned.
      if (!isSkipReloadOnProjectOpenInTests) {
        try {
          waitForReloads(project);
        }
        catch (TimeoutException e) {
          // A timeout becomes an AssertionError so the test fails instead of propagating a checked
          // exception.
          throw new AssertionError("CMake project reload timed-out", e);
        }
      }
    }
    return project;
  }

  public void openProjectWithoutReloadingCMake() throws Exception {
    // With the flag set, doOpenProject skips both the initial reload and the wait for reloads; the
    // flag is set back to false afterwards even if opening throws.
    CMakeWorkspace.setSkipReloadOnProjectOpenInTests(true);
    try {
      openProject();
    }
    finally {
      CMakeWorkspace.setSkipReloadOnProjectOpenInTests(false);
    }
  }

  @Override
  protected void checkCPPProjectOpenedCorrectly() {

    /*  Check workspace has finished loading and has no errors */
    assertErrors();
  }

  @Override
  protected void addProjectCleanUpRunnables(List<ThrowableRunnable<Throwable>> runnables) {
    /*  Make sure there are no unexpected CMakeWorkspace reload requests after the test */
    runnables.add(() -> {
      CPPLog.LOG.debug("Cleaning test project. Shutting down CMakeWorkspaceWatcher");
      getCMakeWorkspace().shutdownWatcher();
    });

    super.addProjectCleanUpRunnables(runnables);

    // Runs after the base cleanup: deletes the project's CMake cache directory, only logging when
    // deletion fails, and refreshes the VFS so it no longer sees the removed files.
    runnables.add(() -> {
      Project project = getProjectUnchecked();
      if (project != null) {
        File dir = CMakeWorkspace.getProjectCacheDir(project).toFile();
        if (!FileUtil.delete(dir)) {
          CPPLog.LOG.warn("Cannot delete CMake cache directory: " + dir);
        }
        LocalFileSystem.getInstance().refreshIoFiles(Collections.singletonList(dir));
      }
    });
  }

  @Override
  public @NotNull CMakeWorkspace getCidrWorkspace() {
    return getCMakeWorkspace();
  }

  @Override
  public OCWorkspace.@NotNull ModifiableModel getWorkspaceModifiableModel(boolean clear) {
    // Workspace changes made by tests go into the model registered under the "CMake" key.
    return getWorkspace().getModifiableModel("CMake", clear);
  }

  public @NotNull CMakeWorkspace getCMakeWorkspace() {
    return getCMakeWorkspace(getProject());
  }

  public @NotNull CMakeWorkspace getCMakeWorkspace(@NotNull Project project) {
    return CMakeWorkspace.getInstance(project);
  }

  public CMakeSettings getCMakeSettings() {
    return getCMakeWorkspace().getSettings();
  }

  public void updateCMakeSettingsConfig(Function<CMakeSettings.Profile, CMakeSettings.Profile> converter) {
    updateCMakeSettingsConfig(getCMakeSettings(), converter);
  }

  /**
   * Maps every profile through the converter in a write action, then waits for the resulting
   * reloads only when the project is initialized and open and the caller does not hold read
   * access.
   */
  public void updateCMakeSettingsConfig(CMakeSettings settings, Function<CMakeSettings.Profile, CMakeSettings.Profile> converter) {
    WriteAction.runAndWait(() -> settings.setProfiles(ContainerUtil.map(settings.getProfiles(), converter)));
    try {
      if (isProjectInitialized() && isProjectOpened() && !ApplicationManager.getApplication().isReadAccessAllowed()) {
        waitForReloads();
      }
    }
    catch (TimeoutException e) {throw new RuntimeException(e);}
  }

  public void updateCMakeSettingsConfig(CMakeSettings settings, @NotNull String compilerPath) {
    updateCMakeSettingsConfig(settings, compilerPath, compilerPath);
  }

  /**
   * Builds generation options that set the C and C++ compilers, using canonical paths converted
   * for the test environment; a null path leaves its option out. For a clang-cl C++ compiler,
   * matched by file name with or without ".exe", the MSVC architecture of the test toolchain
   * supplies a bitness flag added to both CMAKE_C_FLAGS and CMAKE_CXX_FLAGS.
   */
  public void updateCMakeSettingsConfig(CMakeSettings settings, @Nullable String cCompilerPath, @Nullable String cppCompilerPath) {
    final String canonicalC = FileUtil.toCanonicalPath(cCompilerPath);
    final String canonicalCpp = FileUtil.toCanonicalPath(cppCompilerPath);

    String cFlags = null;
    String cxxFlags = null;
    if(canonicalCpp != null && (canonicalCpp.endsWith("clang-cl.exe") || canonicalCpp.endsWith("clang-cl"))) {
      Triple<MSVC.Arch, MSVC.Platform, MSVC.Version> options = MSVC.getOptions(CPPTestUtil.getTestCPPEnvironment().getToolchain().getToolSetOptions());
      MSVC.Arch arch = options.component1();
      String bitnessFlag = MSVC.getClangClBitnessFlag(arch);
      if(bitnessFlag != null) {
        cFlags = "-DCMAKE_C_FLAGS=" + bitnessFlag;
        cxxFlags = "-DCMAKE_CXX_FLAGS=" + bitnessFlag;
      }
    }

    final String finalCFlags = cFlags;
    final String finalCxxFlags = cxxFlags;

    // Parts are joined with single spaces and absent parts become empty strings, so e.g. a lone
    // C++ compiler gives "-DCMAKE_CXX_COMPILER=\"<path>\"" followed by three spaces.
    updateCMakeSettingsConfig(
      settings, profile -> profile.withGenerationOptions(
        (canonicalCpp == null ? "" : "-DCMAKE_CXX_COMPILER=\"" + CPPTestUtil.getTestCPPEnvironment().toEnvPath(canonicalCpp) + "\"") + " " + //NON-NLS
        (canonicalC == null ? "" : "-DCMAKE_C_COMPILER=\"" + CPPTestUtil.getTestCPPEnvironment().toEnvPath(canonicalC) + "\"") + " " + //NON-NLS
        (finalCFlags == null ? "" : finalCFlags) + " " +
        (finalCxxFlags == null ? "" : finalCxxFlags)
      )
    );
  }

  public @Nullable CMakeModel getModel() {
    return getCMakeWorkspace().getModel();
  }

  /**
   * Waits for initialization first so the reload is scheduled on a ready workspace, then blocks
   * until it finishes; a timeout is rethrown unchecked.
   */
  public void reload(@NotNull Project project) {
    waitForCMakeToInitialize(project);
    getCMakeWorkspace(project).scheduleReload(true);
    try {
      waitForReloads(project);
    } catch (TimeoutException e) {
      throw new RuntimeException(e);
    }
  }

  public void reload() {
    reload(getProject());
  }

  public void waitForReloads() throws TimeoutException {
    waitForReloads(getProject());
  }

  public void waitForReloads(@NotNull Project project) throws TimeoutException {
    // Pending UI events are dispatched on the event thread before waiting, and after the reloads
    // finish the fixture also waits for the VFS refresh.
    UIUtil.invokeAndWaitIfNeeded((Runnable)PlatformTestUtil::dispatchAllEventsInIdeEventQueue);
    getCMakeWorkspace(project).waitForReloadsToFinish(myCMakeReloadTimeoutMs);
    waitForVfsRefresh();
  }

  public void waitForCMakeToInitialize() {
    waitForCMakeToInitialize(getProject());
  }

  /**
   * Subscribes before running the action so a reload scheduled during the action is not missed;
   * the semaphore starts with no permits and the test fails if none arrives within a minute. The
   * connection lives until the test root disposable is disposed.
   */
  public void runAndWaitForReloadScheduled(@NotNull Runnable runnable) {
    Semaphore reloadScheduledSemaphore = new Semaphore(0);
    getProject().getMessageBus().connect(getTestRootDisposable()).subscribe(CMakeWorkspaceListener.TOPIC, new CMakeWorkspaceListener() {
      @Override
      public void reloadingScheduled() {
        reloadScheduledSemaphore.release();
      }
    });
    runnable.run();
    try {
      assertTrue("timeout", reloadScheduledSemaphore.tryAcquire(1, TimeUnit.MINUTES));
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Subscribes first and checks the current state second, so initialization that happens between
   * the two still completes the future; completing it twice has no effect. On the dispatch thread
   * the wait goes through waitAndDispatchEvents rather than a plain blocking get.
   */
  public void waitForCMakeToInitialize(@NotNull Project project) {
    LOG.debug("Waiting for CMakeWorkspace and CMakeWorkspaceWatcher to initialize");

    CompletableFuture<Boolean> initialized = new CompletableFuture<>();
    project.getMessageBus().connect(getTestRootDisposable()).subscribe(CidrWorkspaceListener.TOPIC, new CidrWorkspaceListener() {
      @Override
      public void initialized(@NotNull CidrWorkspace workspace) {
        UsefulTestCase.assertInstanceOf(workspace, CMakeWorkspace.class);
        Assert.assertTrue("CMakeWorkspaceWatcher is not initialized, but CMakeWorkspace is", ((CMakeWorkspace)workspace).isWatcherInitialized());
        initialized.complete(true);
      }
    });
    CMakeWorkspace workspace = getCMakeWorkspace(project);
    if (workspace.isInitialized() && workspace.isWatcherInitialized()){
      initialized.complete(true);
    }
    try {
      if(ApplicationManager.getApplication().isDispatchThread()) {
        CidrTestCaseBase.waitAndDispatchEvents(initialized, CMAKE_WORKSPACE_INITIALIZATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
      } else {
        initialized.get(CMAKE_WORKSPACE_INITIALIZATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
      }
    }
    catch (ExecutionException | InterruptedException | TimeoutException e) {
      // On timeout a thread dump is published and its path put in the failure message.
      Path dumpPath = CidrTestUtils.publishThreadDump(myCurrentTestName);
      throw new RuntimeException("CMakeWorkspace wasn't initialized in time. See thread dump at " + dumpPath, e);
    }
  }

  private void waitForVfsRefresh() {
    // Without an opened project there is nothing to wait for.
    if (!isProjectOpened()) return;
    CMakeTestVfsRefreshService.getInstance(getProject()).waitForVfsRefresh();
  }

  public @NotNull VirtualFile getCMakeListsFile() {
    return myCMakeListsFile;
  }

  /**
   * The expected errors for a target whose source file is missing depend on the CMake version
   * under test: from 3.11 one message names the file and another reports no sources, while older
   * versions report an undeterminable linker language.
   */
  public static String @NotNull [] getMissingFilesInTargetCMakeErrors(String missingFileName) {
    if(CPPTestUtil.getTestCMakeParsedVersion().isOrGreaterThan(3, 11)) {
      return new String[]{
        missingFileName,
        "No SOURCES given to target" //NON-NLS
      };
    }

    return new String[]{
      missingFileName,
      "CMake can not determine linker language for target", //NON-NLS
      "Cannot determine link language for target" //NON-NLS
    };
  }

  public void assertErrors(String... matches) {
    // Each assertion helper checks every console tab, or only the named one, requiring as many
    // filtered messages as matchers with the i-th message containing or matching the i-th matcher.
    doAssertHasMessages(null, Arrays.asList(matches), false, message -> message.getLevel().isError());
  }

  public void assertErrorsInConfiguration(String configurationName, String... matches) {
    doAssertHasMessages(configurationName, Arrays.asList(matches), false, message -> message.getLevel().isError());
  }

  public void assertMessages(String... matches) {
    doAssertHasMessages(null, Arrays.asList(matches), false, Conditions.alwaysTrue());
  }

  public void assertMessagesRegexp(String... matches) {
    doAssertHasMessages(null, Arrays.asList(matches), true, Conditions.alwaysTrue());
  }

  public void assertMessagesRegexpInConfiguration(String configurationName, String... matches) {
    doAssertHasMessages(configurationName, Arrays.asList(matches), true, Conditions.alwaysTrue());
  }

  public void assertWarnings(String... matches) {
    doAssertHasMessages(null, Arrays.asList(matches), false, message -> message.getLevel().isWarning());
  }

  /**
   * Skipped silently when the workspace is not initialized or the toolset is Docker. Matching is
   * positional and the counts must be equal: messages ["x.cpp not found", "No SOURCES given to
   * target app"] pass against matchers ["x.cpp", "No SOURCES given to target"]. In regexp mode
   * find is used with DOTALL, so a pattern may match anywhere and "." spans the lines of a
   * multi-line message.
   */
  private <V> void doAssertHasMessages(String configNameOrNull,
                                       List<String> allMatchers,
                                       boolean regexp,
                                       Condition<CMakeMessage> filter) {
    if (!getCMakeWorkspace().isInitialized()) return;

    if (CPPTestUtil.getTestToolSet().isDocker()) {
      LOG.warn("messages are not asserted for docker toolchain as cmake output parser does not work with async stdout/stderr");
      return;
    }

    final LinkedHashMap<String, List<String>> tabsWithErrors = new LinkedHashMap<>();
    // The console messages are read on the event thread under a write-intent read action via
    // doWithCMakeConsole.
    doWithCMakeConsole(() -> collectErrors(getCMakeWorkspace().getConsole().getMessages(), tabsWithErrors, filter));
    assertFalse("No output tabs", tabsWithErrors.isEmpty());

    for (final String tabName : configNameOrNull == null ? tabsWithErrors.keySet() : Collections.singleton(configNameOrNull)) {
      final List<String> errors = tabsWithErrors.get(tabName);

      final String formattedErrors = UsefulTestCase.toString(errors);
      assertEquals(formattedErrors, allMatchers.size(), errors.size());

      final String formattedMatchers = UsefulTestCase.toString(allMatchers);
      for (int i = 0; i < allMatchers.size(); i++) {
        final String eachMatcher = allMatchers.get(i);
        final String eachError = errors.get(i);
        if (regexp) {
          assertTrue("Expected messages in tab " + tabName + ": \n" + formattedMatchers + "\n\nActual:\n" + formattedErrors,
                     Pattern.compile(eachMatcher, Pattern.DOTALL).matcher(eachError).find());
        }
        else {
          assertTrue("Expected messages in tab " + tabName + ": \n" + formattedMatchers + "\n\nActual:\n" + formattedErrors,
                     eachError.contains(eachMatcher));
        }
      }
    }
  }

  /**
   * Fills the result with one entry per console tab, in the tabs' iteration order, including tabs
   * whose filtered list is empty; each message's lines are joined with newlines into a single
   * string.
   */
  private static void collectErrors(CMakeData<List<CMakeMessage>> messages,
                                    LinkedHashMap<String, List<String>> tabsWithErrorsResult,
                                    Condition<CMakeMessage> filter) {
    for (Map.Entry<String, List<CMakeMessage>> eachTab : messages.getAll().entrySet()) {
      List<String> filteredMessages = new ArrayList<>();
      for (CMakeMessage eachMessage : eachTab.getValue()) {
        if (filter.value(eachMessage)) {
          filteredMessages.add(StringUtil.join(eachMessage.getText(), "\n"));
        }
      }
      tabsWithErrorsResult.put(eachTab.getKey(), filteredMessages);
    }
  }

  public void doWithCMakeConsole(Runnable r) {
    // Runs the action on the event dispatch thread under a write-intent read action and blocks the
    // caller until it completes.
    ApplicationManager.getApplication().invokeAndWait(
      () -> WriteIntentReadAction.run(r));
  }

  public @Nullable CMakeTarget findModelTarget(@NotNull String name) {
    // Linear search returning the first target whose name equals the given one exactly, or null.
    for (CMakeTarget each : getModelTargets()) if (each.getName().equals(name)) return each;
    return null;
  }

  public @NotNull List<CMakeTarget> getModelTargets() {
    return getCMakeWorkspace().getModelTargets();
  }

  public void assertModelTargets(String... expectedNames) {
    assertModelTargets(Arrays.asList(expectedNames));
  }

  public void assertModelTargets(List<String> expectedNames) {
    // Compares target names with the expected ones ignoring order.
    UsefulTestCase.assertSameElements(
      ContainerUtil.map(getModelTargets(), (target) -> {
        return target.getName();
      }), expectedNames);
  }

  public @NotNull File getModelGenerationDir(@NotNull String configName) {
    File generationDir = getModelConfigurationData(configName).getGenerationDir();

    return generationDir;
  }

  public @NotNull CMakeModelConfigurationData getModelConfigurationData(@NotNull String configName) {
    // Optional.get throws NoSuchElementException when no configuration data has this name.
    CMakeModelConfigurationData data = getCMakeWorkspace().getModelConfigurationData().stream().filter(it -> it.getConfigName().equals(configName)).findFirst().get();

    return data;
  }

  public @Nullable File findProductFile(final String targetName) {
    return findProductFile(targetName, "Debug");//NON-NLS
  }

  public @NotNull File getProductFile(final String targetName, final String configurationName) {
    File productFile = findProductFile(targetName, configurationName);
    assertNotNull("Null product file for name: " + targetName, productFile);
    return productFile;
  }

  public @NotNull File getProductFile(final String targetName) {
    return getProductFile(targetName, "Debug");
  }

  public @Nullable File findProductFile(final String targetName, final String configurationName) {
    // The product file comes from the build configuration of the target in the named profile; an
    // absent configuration fails the test.
    CMakeConfiguration configuration = getBuildConfiguration(targetName, configurationName).buildConfiguration;
    assertNotNull(configuration);
    return configuration.getProductFile();
  }

  public @NotNull CMakeAppRunConfiguration.BuildAndRunConfigurations getBuildConfiguration(final String targetName, final String configurationName) {
    // A helper is created per call; the first suitable target with this name is used and its
    // configuration for the profile must exist.
    CMakeBuildConfigurationHelper myBuildConfigurationHelper = new CMakeBuildConfigurationHelper(getProject());
    CMakeTarget target = myBuildConfigurationHelper.findFirstSuitableTarget(targetName);
    CMakeConfiguration configuration = myBuildConfigurationHelper.findConfiguration(target, configurationName);
    assertNotNull(configuration);
    return new CMakeAppRunConfiguration.BuildAndRunConfigurations(configuration);
  }

  public String buildConfiguration(final String targetName) throws Exception {
    return buildConfiguration(targetName, "Debug");//NON-NLS
  }

  public String buildConfiguration(final String targetName, final String configurationName) throws Exception {
    return buildConfiguration(getBuildConfiguration(targetName, configurationName));
  }

  public String buildConfiguration(final CMakeAppRunConfiguration.BuildAndRunConfigurations configurations) throws Exception {
    return buildConfiguration(configurations, false);
  }

  /**
   * Builds every buildable element of the pair and returns the build output; unless failure is
   * allowed, an unsuccessful build fails the test with that output as the message.
   */
  public String buildConfiguration(final CMakeAppRunConfiguration.BuildAndRunConfigurations configurations, final boolean allowBuildToFail) throws Exception
  {
    List<CidrBuildConfiguration> buildableElements = CMakeBuild.getBuildableElements(configurations);
    Pair<Boolean, String> result = buildConfiguration(buildableElements.toArray(new CidrBuildConfiguration[0]));
    if (!allowBuildToFail) assertTrue(result.second, result.first);
    return result.second;
  }

  public void cleanConfiguration(final String targetName) throws Exception {
    cleanConfiguration(getBuildConfiguration(targetName, "Debug"));//NON-NLS
  }

  public void cleanConfiguration(final String targetName, final String configurationName) throws Exception {
    cleanConfiguration(getBuildConfiguration(targetName, configurationName));
  }

  public void cleanConfiguration(final CMakeAppRunConfiguration.BuildAndRunConfigurations configurations) throws Exception {
    // Only the build configuration is cleaned, and a failed clean fails the test with its output
    // as the message.
    Pair<Boolean, String> result = cleanConfiguration(configurations.buildConfiguration);
    assertTrue(result.second, result.first);
  }

  public Pair<Boolean, String> installConfiguration(final String targetName, final String configurationName) throws Exception {
    CMakeAppRunConfiguration.BuildAndRunConfigurations configurations = getBuildConfiguration(targetName, configurationName);
    // Unlike build and clean, the install result is returned without asserting success.
    return installConfiguration(configurations.buildConfiguration);
  }

  public void compileFile(String targetName, final String configurationName, final String name, final boolean allowToFail) throws Exception {
    CMakeAppRunConfiguration.BuildAndRunConfigurations configurations = getBuildConfiguration(targetName, configurationName);
    // Compiles the single source file with the given name in the target's configuration; success
    // is asserted by doExecuteConfig unless failure is allowed.
    doExecuteConfig(allowToFail, null,
                    listener -> CoroutineHelperKt.wrap(() -> CMakeBuild.compileFile(getProject(), configurations, name, null, null, listener)));
  }

  public void compileFile(String targetName, final String configurationName, VirtualFile file, final boolean allowToFail) throws Exception {
    CMakeAppRunConfiguration.BuildAndRunConfigurations configurations = getBuildConfiguration(targetName, configurationName);
    doExecuteConfig(allowToFail, null,
                    listener -> CoroutineHelperKt.compileSingleFile(getProject(), file, file, configurations, "compile " + file.getName(), listener, new ProjectTaskContext())
    );
  }

  @Override
  protected ExecutionResult<CidrBuildResult> doBuildOrCleanConfig(@NotNull CMakeAppRunConfiguration.BuildAndRunConfigurations config, boolean build, @Nullable ProcessListener listener) {
    // The flag chooses between build and clean; both go through the coroutine wrapper to return an
    // ExecutionResult.
    return build
           ? CoroutineHelperKt.wrap(() -> CMakeBuild.build(getProject(), config, listener))
           : CoroutineHelperKt.wrap(() -> CMakeBuild.clean(getProject(), config, listener));
  }

  @Override
  public CMakeAppRunConfiguration.BuildAndRunConfigurations getBuildConfiguration(final @NotNull CidrRunConfiguration runConfiguration,
                                                                                  final @Nullable ExecutionTarget target) {
    // The profile name comes from the run configuration's own data and must be set when the
    // configuration is created.
    assertTrue(runConfiguration instanceof CMakeAppRunConfiguration);

    // target is ignored, the profile specified on creation is used
    final String profileName = getTestProfileNameFor(runConfiguration);

    return ((CMakeAppRunConfiguration)runConfiguration).getBuildAndRunConfigurations(profileName);
  }

  public static @NotNull String getTestProfileNameFor(@NotNull CidrRunConfiguration runConfiguration) {
    final String profileName = runConfiguration.getTargetAndConfigurationData().configurationName;
    assertNotNull("Profile name was not specified when run configuration was created for the test", profileName);
    return profileName;
  }

  public CMakeAppRunConfiguration.BuildAndRunConfigurations createBuildConfiguration(final @Nullable String target,
                                                                                     final @Nullable String configurationName)
    throws Exception {
    return getBuildConfiguration(
      createRunConfiguration(target, configurationName)
    );
  }

  /**
   * Creates a CMake application run configuration for the project, target and profile; when a
   * target is given, the executable is set to that target as well.
   */
  public CMakeAppRunConfiguration createRunConfiguration(final @Nullable String target,
                                                         final @Nullable String configurationName)
    throws Exception {
    BuildTargetAndConfigurationData data = new BuildTargetAndConfigurationData(getProjectName(), target, configurationName);
    CMakeAppRunConfiguration configuration = (CMakeAppRunConfiguration)createRunConfiguration(CMakeAppRunConfigurationType.getInstance(), data, null).getConfiguration();
    if (data.target != null) {
      configuration.setExecutableData(new ExecutableData(data.target));
    }
    return configuration;
  }

  public static void convertFileToDefaultCharset(final File file) throws IOException {
    // Re-encodes a UTF-8 file in the JVM default charset; characters the default charset cannot
    // encode are replaced, and on a UTF-8 default the bytes stay the same.
    final String text = FileUtil.loadFile(file, StandardCharsets.UTF_8);
    FileUtil.writeToFile(file, text.getBytes(Charset.defaultCharset()));
  }

  @Override
  protected String getConfigBuildId(@NotNull CMakeAppRunConfiguration.BuildAndRunConfigurations config) {
    // Each configuration contributes "name|product|target|project", e.g.
    // "Debug|/p/build/app|app|demo". The run configuration's part is appended with no separator
    // after the build part, and the executable, when present, is added after "|".
    Function<CMakeConfiguration, String> configurationId = (configuration) -> {
      return configuration.getName() +
             "|" + configuration.getProductFile() +
             "|" + configuration.getTarget().getName() +
             "|" + configuration.getTarget().getProjectName();
    };

    StringBuilder id = new StringBuilder();
    id.append(configurationId.fun(config.buildConfiguration));
    if (config.runConfiguration != null) {
      id.append(configurationId.fun(config.runConfiguration));
    }

    if (config.runExecutable != null) {
      id.append("|" + config.runExecutable);
    }

    return id.toString();
  }

  @Override
  public @NotNull String getProjectName() {
    // Once a model is loaded, its project name wins over the base fixture's name.
    final CMakeModel model = getModel();
    if (model != null) {
      return model.getProjectName();
    }
    else {
      return super.getProjectName();
    }
  }

  public void setExecutableTarget(final CMakeAppRunConfiguration runConfiguration,
                                  final String targetName,
                                  final String configurationName) {
    // Points the run configuration's executable at the target of the build configuration for the
    // target and profile; an absent configuration fails the test.
    final CMakeConfiguration execConf =
      getBuildConfiguration(targetName, configurationName).buildConfiguration;
    assertNotNull(execConf);
    runConfiguration.setExecutableData(new ExecutableData(new BuildTargetData(execConf.getTarget())));
  }

  public void assertCMakeDependencyFiles(String... expectedRelativePaths) {
    // Preset files are excluded from the model's CMake dependency files before they are compared
    // with the expected relative paths.
    assertIOFiles(ContainerUtil.filter(getModel().getCMakeDependencyFiles(),
                                       file -> !ParseKt.isPresetFile(file)),
                  expectedRelativePaths);
  }
}

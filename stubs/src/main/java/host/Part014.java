// Stand-in for the absent IDE host: registers part 014's jobs (console-filter test markers, path utilities) with the launcher.
package host;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.testFramework.fixtures.CodeInsightTestFixture;
import com.jetbrains.cidr.lang.daemon.clang.clangd.startup.ClangdBridgeStartupActivity;
import com.jetbrains.cidr.lang.daemon.clang.tidy.ClangTidyAnnotator;
import com.jetbrains.cidr.lang.fixtures.OCClangdTestUtil;
import com.jetbrains.cidr.lang.inspections.ClangTidyInspection;
import com.jetbrains.cidr.lang.inspections.MisraInspection;
import com.jetbrains.cidr.lang.tests.ClangdTestUtilBase;
import com.intellij.execution.RunManagerEx;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.cpp.execution.CLionRunConfigurationTestMixin;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.intellij.openapi.util.Pair;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.CPPTestUtil;
import com.jetbrains.cidr.cpp.io.CPPPathTestUtils;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind;
import java.io.File;
import com.jetbrains.cidr.execution.console.ConsoleFilterTestBuilder;
import com.jetbrains.cidr.execution.console.ProcessedText;
import com.jetbrains.cidr.execution.console.TextMarker;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

public final class Part014 {
  public static void register(Main.Jobs jobs) {
    jobs.add("console-markers", "014_jetbrains", "FILE | text with <marker line=N column=N filePath=\"P\">…</marker>",
             "the console text with markers removed and each marker's span, line and expected hyperlink data",
             Part014::markers);
    jobs.add("path-find", "014_jetbrains", "EXECUTABLE …",
             "each executable's candidates on PATH (files that can be run)", Part014::find);
    jobs.add("test-compilers", "014_jetbrains", "[gcc|clang|msvc|clang-cl|nvcc=PATH …] (sets -Doc.test.compiler.path.NAME)",
             "the compilers C/C++ tests run with on this machine (kind and path) and whether the toolchain is Unix-like, or why one is missing",
             Part014::compilers);
    jobs.add("test-data-copy", "014_jetbrains", "SOURCE_DIR|SOURCE.zip DEST_DIR [--symlinked]",
             "the test project copied (or extracted) into DEST_DIR as the test-data fixture sets it up: its directory, symlink target, files",
             Part014::copyTestData);
    jobs.add("test-data-edit", "014_jetbrains", "FILE TEXT REPLACEMENT [--regex]",
             "the file after the fixture replaces TEXT (first match of the regex, DOTALL, with --regex), or the failure when it is absent",
             Part014::editTestData);
    jobs.add("test-cmake", "014_jetbrains", "[CMAKE_OPTION …] (cmake: -Dclion.cmake.path, else on PATH)",
             "the test toolchain's CMake version, then what cmake prints with those options in a scratch directory",
             Part014::cmake);
    jobs.add("run-configs", "014_jetbrains", "NAME=TARGET:CONFIG … [--set NAME=TARGET:CONFIG …] [--expect NAME=TARGET:CONFIG …] (- for none)",
             "the CMake application run configurations the run-configuration test mixin added (selected first), and whether they match the expected ones or the mismatch",
             Part014::runConfigs);
    jobs.add("clangd-test-setup", "014_jetbrains", "[--common-target] [--tidy CHECKS] [--misra C2012 CPP2008 CPP2023]",
             "what the clangd test utility set up: the bridge started, the common target, the inspections enabled on the fixture with their checks, and the unit-test switch (also while withUserData turns it off, and after)",
             Part014::clangdSetup);
    jobs.add("mock-defines", "014_jetbrains", "C|CPP|OBJ_C|OBJ_CPP|CUDA [--std STANDARD] [FEATURE=true|false …] ['#define …' …] (given standard used with -Dcidr.test.radler=true, else latest C++)",
             "the preprocessor defines and compiler features the mock workspace gives a language's compiler settings",
             Part014::mockDefines);
    jobs.add("mock-workspace", "014_jetbrains", "DIR FILE … [--generated FILE] [--remove FILE] [--no-content-source] (files relative to DIR)",
             "the mock workspace after its sources are added and it is initialized: state, each file's language (or additional source), the configuration's sources and the roots it collects",
             Part014::mockWorkspace);
    jobs.add("wizard-new-project", "014_jetbrains", "PARENT_DIR NAME [FILE=TEXT …] [--fail-check]",
             "the project the wizard test case creates through the new-project step with a generator writing FILEs: directory (name sanitized), the project and its files as the checks see them, then whether the test dialog was restored and the project closed",
             Part014::wizardNewProject);
    jobs.add("mock-project", "014_jetbrains", "TEST_DATA_DIR PROJECT [--std STANDARD] (the project: a directory under TEST_DATA_DIR/projects)",
             "the mock project the project fixture sets up (test data copied, light project opened with the mock workspace): its files, module, workspace state, resolve configurations with their languages and defines; then whether tear-down closed it",
             Part014::mockProject);
    jobs.add("mock-test-case", "014_jetbrains", "TEST_DATA_DIR PROJECT [FILE …] (FILEs relative to the project)",
             "a C/C++ test case run through the test case base with the mock project fixture: what its set-up made, what the test body found of each FILE in the opened project, the JUnit result (a missing FILE fails the test), and what tear-down left",
             Part014::mockTestCase);
    jobs.add("cmake-project-fixture", "014_jetbrains", "TEST_DATA_DIR PROJECT [TARGET] (the project: a CMake project under TEST_DATA_DIR/projects)",
             "the CMake project the CMake project fixture sets up with a Debug profile (test data copied, project opened, CMake reloaded for real): project name, model targets, Debug generation directory, errors CMake reported; with TARGET: the fixture's build of it (its product file) and clean; then whether tear-down closed the project",
             Part014::cmakeProjectFixture);
    Part014CodeInsight.register(jobs);
    Part014Debugger.register(jobs);
    Part014Cases.register(jobs);
    Part014Console.register(jobs);
    Part014Tests.register(jobs);
  }

  /** A test writer's test case: opens the test project and looks for files in it. */
  public static final class MockProjectTestCase extends com.jetbrains.cidr.CidrTestCaseBase<
    com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture,
    com.jetbrains.cidr.execution.CidrExecutionFixture<com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture>,
    com.jetbrains.cidr.CidrDebuggingFixtureMarker, com.jetbrains.cidr.CidrCodeInsightFixtureMarker> {
    private final File testData;
    private final String projectPath;
    private final java.util.List<String> files;
    final StringBuilder out = new StringBuilder();

    MockProjectTestCase(File testData, String projectPath, java.util.List<String> files) {
      this.testData = testData;
      this.projectPath = projectPath;
      this.files = files;
      setName("testProjectFiles");
    }

    @Override
    protected CidrTestDataFixture createTestDataFixture() { return new CidrTestDataFixture(testData); }

    @Override
    protected com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture createProjectFixture() {
      return new com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture(myTestDataFixture);
    }

    @Override
    protected void setUpFixtures() throws Exception {
      super.setUpFixtures();
      out.append("set up: project fixture ").append(myProjectFixture.getClass().getSimpleName())
        .append(", customizer ").append(myProjectFixtureCustomizer.getClass().getSimpleName())
        .append(", dependent fixtures ").append(myProjectFixture.getDependentFixture().size()).append('\n');
    }

    boolean projectOpen() { return myProjectFixture != null && myProjectFixture.isProjectOpened(); }

    public void testProjectFiles() throws Exception {
      initProject(projectPath);
      out.append("test: project root ").append(getTestProjectRoot().getName()).append(", workspace configurations ")
        .append(myProjectFixture.collectResolveConfigurationsNames(myProjectFixture.getWorkspace().getConfigurations())).append('\n');
      for (String file : files) {
        com.intellij.openapi.vfs.VirtualFile found = findTestProjectSubFile(file);
        out.append("  ").append(file).append(": ").append(found == null ? "missing" : "found").append('\n');
        assertNotNull("not in the test project: " + file, found);
      }
    }
  }

  static Object mockTestCase(String[] args) {
    MockProjectTestCase test = new MockProjectTestCase(new File(args[0]).getAbsoluteFile(), args[1],
                                                       java.util.Arrays.asList(args).subList(2, args.length));
    junit.framework.TestResult result = test.run();
    StringBuilder out = new StringBuilder(test.out);
    out.append("result: ").append(result.runCount()).append(" run, ").append(result.failureCount()).append(" failed, ")
      .append(result.errorCount()).append(" errors");
    for (var failures = java.util.Collections.list(result.failures()); !failures.isEmpty(); failures.remove(0)) {
      out.append("\n  failure: ").append(failures.get(0).exceptionMessage());
    }
    for (var errors = java.util.Collections.list(result.errors()); !errors.isEmpty(); errors.remove(0)) {
      out.append("\n  error: ").append(errors.get(0).thrownException());
    }
    out.append("\nafter tear-down: project open ").append(test.projectOpen());
    return out.toString();
  }

  static Object cmakeProjectFixture(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT [TARGET]");
    // registered from plugin.xml in the host
    com.intellij.openapi.Disposable plugin = com.intellij.openapi.util.Disposer.newDisposable();
    com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider.EP_NAME.getPoint()
      .registerExtension(new com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider(), plugin);
    CidrTestDataFixture data = new CidrTestDataFixture(new File(args[0]).getAbsoluteFile());
    com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture fixture = new com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture(data);
    fixture.setCustomizer(new com.jetbrains.cidr.CidrEmptyProjectFixtureCustomizer());
    StringBuilder out = new StringBuilder();
    fixture.setUp("host.Part014", "cmakeProjectFixture");
    try {
      try {
        fixture.initProject(args[1], java.util.List.of("Debug"));
      }
      catch (AssertionError e) {
        // the fixture checks a project it opened: CMake must have reported no errors
        return out.append("the fixture's check of the opened project failed: ").append(e.getMessage().trim()).toString();
      }
      out.append("project: ").append(fixture.getProjectName()).append("\nmodel targets:");
      for (com.jetbrains.cidr.cpp.cmake.model.CMakeTarget t : fixture.getModelTargets()) out.append(' ').append(t.getName());
      File generationDir = fixture.getModelGenerationDir("Debug");
      out.append("\nDebug generation directory: ").append(fixture.getProjectIODir().relativize(generationDir.toPath()).toString().replace('\\', '/'));
      try {
        fixture.assertErrors();
        out.append("\nCMake errors: none");
      }
      catch (AssertionError e) {
        out.append("\nCMake errors: ").append(e.getMessage().trim());
      }
      if (args.length > 2) {
        String output = fixture.buildConfiguration(args[2]);
        File product = fixture.findProductFile(args[2]);
        out.append("\nbuilt ").append(args[2]).append(": ").append(output.lines().filter(l -> l.contains("Built target")).collect(Collectors.joining("; ")))
          .append("\nproduct ").append(product == null ? "none" : product.getName()).append(" exists: ").append(product != null && product.isFile());
        fixture.cleanConfiguration(args[2]);
        out.append("\nafter clean: product exists: ").append(product != null && product.isFile());
      }
    }
    finally {
      fixture.tearDown();
      com.intellij.openapi.util.Disposer.dispose(plugin);
    }
    out.append("\nafter tear-down: project kept open for the next test: ").append(fixture.isProjectOpened());
    return out.toString();
  }

  static Object mockProject(String[] args) throws Exception {
    com.jetbrains.cidr.lang.OCLanguageStandard std = args.length > 3 && args[2].equals("--std")
      ? com.jetbrains.cidr.lang.OCLanguageStandard.valueOf(args[3]) : null;
    CidrTestDataFixture data = new CidrTestDataFixture(new File(args[0]).getAbsoluteFile());
    com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture fixture =
      new com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture(data, true, true, std);
    fixture.setCustomizer(new com.jetbrains.cidr.CidrEmptyProjectFixtureCustomizer());
    StringBuilder out = new StringBuilder();
    fixture.setUp("host.Part014", "mockProject");
    try {
      fixture.initProject(args[1]);
      Project project = fixture.getProject();
      Path dir = fixture.getProjectIODir();
      out.append("project: ").append(project.getName()).append(", directory named ").append(dir.getFileName())
        .append(" (a copy: ").append(!dir.startsWith(new File(args[0]).getAbsoluteFile().toPath())).append(")\nfiles:");
      try (var files = Files.walk(dir)) {
        for (Path f : files.filter(Files::isRegularFile).sorted().toList()) out.append("\n  ").append(dir.relativize(f).toString().replace('\\', '/'));
      }
      com.intellij.openapi.module.Module module = fixture.getModule();
      out.append("\nmodule: ").append(module.getName()).append(" (").append(module.getModuleTypeName()).append(")")
        .append("\nworkspace: ").append(fixture.getMockWorkspace().getClientKey()).append(", ")
        .append(com.jetbrains.cidr.project.workspace.CidrWorkspaceManager.getInstance(project).getState(fixture.getMockWorkspace()));
      for (com.jetbrains.cidr.lang.workspace.OCResolveConfiguration c : fixture.getWorkspace().getConfigurations()) {
        out.append("\nconfiguration ").append(c.getName()).append(':');
        for (com.jetbrains.cidr.lang.OCLanguageKind kind : c.getEnabledLanguageKinds()) {
          java.util.List<String> defines = c.getCompilerSettings(kind).getPreprocessorDefines();
          out.append("\n  ").append(kind.getDisplayName()).append(": ")
            .append(defines.stream().filter(d -> d.contains("__cplusplus") || d.contains("__STDC_VERSION__") || d.contains("__OBJC__") || d.contains("__CUDA"))
                      .map(d -> d.replace("#define ", "")).collect(Collectors.joining(", ")));
        }
      }
    }
    finally {
      fixture.tearDown();
    }
    out.append("\nafter tear-down: project open ").append(fixture.isProjectOpened());
    return out.toString();
  }

  /** A test writer's generator: writes the given files into the new project's directory. */
  static final class FilesGenerator extends com.jetbrains.cidr.cpp.cmake.projectWizard.generators.CLionProjectGenerator<java.util.Map<String, String>> {
    private final java.util.Map<String, String> files;

    FilesGenerator(java.util.Map<String, String> files) { this.files = files; }

    @Override
    public String getName() { return "files"; }

    @Override
    public com.intellij.platform.ProjectGeneratorPeer<java.util.Map<String, String>> createPeer() { return () -> files; }

    @Override
    public void generateProject(Project project, com.intellij.openapi.vfs.VirtualFile baseDir, java.util.Map<String, String> settings,
                                com.intellij.openapi.module.Module module) {
      settings.forEach((name, text) -> {
        try {
          Path file = baseDir.toNioPath().resolve(name);
          Files.createDirectories(file.getParent());
          Files.writeString(file, text);
        }
        catch (java.io.IOException e) {
          throw new java.io.UncheckedIOException(e);
        }
      });
    }
  }

  static Object wizardNewProject(String[] args) throws Exception {
    java.util.Map<String, String> files = new java.util.LinkedHashMap<>();
    boolean failCheck = false;
    for (int i = 2; i < args.length; i++) {
      if (args[i].equals("--fail-check")) { failCheck = true; continue; }
      String[] kv = args[i].split("=", 2);
      files.put(kv[0], kv.length > 1 ? kv[1] : "");
    }
    com.jetbrains.cidr.cpp.cmake.projectWizard.CLionProjectWizardTestCase<java.util.Map<String, String>> wizard =
      new com.jetbrains.cidr.cpp.cmake.projectWizard.CLionProjectWizardTestCase<>() {};
    StringBuilder out = new StringBuilder();
    Project[] created = new Project[1];
    boolean fail = failCheck;
    com.intellij.openapi.ui.TestDialog dialog = message -> 0;
    com.intellij.openapi.ui.TestDialog before = com.intellij.openapi.ui.TestDialogManager.getTestDialog();
    try {
      kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
        wizard.createNewProject(Path.of(args[0]), args[1], new FilesGenerator(files), project -> {
          created[0] = project;
          out.append("project: ").append(project.getName()).append(" at ").append(project.getBasePath())
            .append("\ntest dialog while checking: ").append(com.intellij.openapi.ui.TestDialogManager.getTestDialog() == dialog ? "set" : "not set")
            .append("\nopen: ").append(java.util.Arrays.asList(com.intellij.openapi.project.ProjectManager.getInstance().getOpenProjects()).contains(project));
          try (java.util.stream.Stream<Path> walk = Files.walk(Path.of(project.getBasePath()))) {
            walk.filter(Files::isRegularFile).sorted()
              .forEach(f -> out.append("\n  ").append(Path.of(project.getBasePath()).relativize(f)));
          }
          catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
          }
          if (fail) throw new AssertionError("check failed");
          return kotlin.Unit.INSTANCE;
        }, dialog, continuation));
    }
    catch (AssertionError e) {
      out.append("\nfailed: ").append(e.getMessage());
    }
    return out.append("\ntest dialog restored: ").append(com.intellij.openapi.ui.TestDialogManager.getTestDialog() == before)
      .append("\nproject closed: ").append(created[0] != null &&
        !java.util.Arrays.asList(com.intellij.openapi.project.ProjectManager.getInstance().getOpenProjects()).contains(created[0])).toString();
  }

  static Object mockDefines(String[] args) {
    com.jetbrains.cidr.lang.OCLanguageKind kind = com.jetbrains.cidr.lang.OCLanguageKind.valueOf(args[0]);
    com.jetbrains.cidr.lang.OCLanguageStandard std = null;
    java.util.Map<com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Type<?>, Object> features = new java.util.LinkedHashMap<>();
    java.util.List<String> defines = new java.util.ArrayList<>();
    for (int i = 1; i < args.length; i++) {
      if (args[i].equals("--std")) std = com.jetbrains.cidr.lang.OCLanguageStandard.valueOf(args[++i]);
      else if (args[i].startsWith("#")) defines.add(args[i]);
      else {
        String[] kv = args[i].split("=", 2);
        features.put(com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.Feature.valueOf(kv[0]), Boolean.parseBoolean(kv[1]));
      }
    }
    if (std != null) features.put(com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures.LANGUAGE_STANDARD, std);
    com.jetbrains.cidr.lang.workspace.OCCompilerSettings settings = new com.jetbrains.cidr.lang.workspace.OCCompilerSettings();
    com.jetbrains.cidr.lang.fixtures.OCMockWorkspace.applyDefinesAndFeatures(
      kind, new com.jetbrains.cidr.lang.workspace.OCCompilerSettings.ModifiableModel(settings),
      new com.jetbrains.cidr.lang.fixtures.OCMockWorkspace.CompilerSettingsData(defines.isEmpty() ? null : defines, features.isEmpty() ? null : features, null, null),
      null);
    StringBuilder out = new StringBuilder("defines:");
    for (String define : settings.getPreprocessorDefines()) out.append("\n  ").append(define);
    out.append("\nfeatures:");
    settings.getCompilerFeatures().forEach((k, v) -> out.append("\n  ").append(k).append(" = ").append(v));
    return out.toString();
  }

  static Object mockWorkspace(String[] args) {
    Path dir = Path.of(args[0]).toAbsolutePath().normalize();
    Project project = Part009.project(dir.toString());
    com.intellij.openapi.vfs.LocalFileSystem fs = com.intellij.openapi.vfs.LocalFileSystem.getInstance();
    com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl delegate = com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl.getInstanceImpl(project);
    com.jetbrains.cidr.lang.fixtures.OCMockWorkspace workspace =
      new com.jetbrains.cidr.lang.fixtures.OCMockWorkspace(delegate, "mock", fs.findFileByNioFile(dir));
    StringBuilder out = new StringBuilder();
    com.jetbrains.cidr.lang.workspace.OCWorkspace.ModifiableModel model = delegate.getModifiableModel("mock", true);
    com.jetbrains.cidr.lang.workspace.OCResolveConfiguration.ModifiableModel config = model.addConfiguration("Debug", "Debug", null);
    for (int i = 1; i < args.length; i++) {
      if (args[i].equals("--no-content-source")) { workspace.setContentRootAsSourceFolder(false); continue; }
      String option = args[i].equals("--generated") || args[i].equals("--remove") ? args[i++] : null;
      com.intellij.openapi.vfs.VirtualFile file = fs.findFileByNioFile(dir.resolve(args[i]));
      if (file == null) { out.append(args[i]).append(": not found\n"); continue; }
      if ("--generated".equals(option)) { workspace.addGeneratedSourceFile(file); out.append(args[i]).append(": generated\n"); continue; }
      if ("--remove".equals(option)) { workspace.removeSourceFile(file, model); out.append(args[i]).append(": removed\n"); continue; }
      com.jetbrains.cidr.lang.OCLanguageKind kind = workspace.addSourceFile(file, null, config);
      out.append(args[i]).append(": ").append(kind == null ? "additional source" : kind.getDisplayName()).append('\n');
    }
    model.commit();
    out.append("initialized before: ").append(workspace.isInitialized());
    workspace.initialized();
    out.append(", after: ").append(workspace.isInitialized()).append(", delegate: ").append(delegate.isInitialized())
      .append("\nstate: ").append(com.jetbrains.cidr.project.workspace.CidrWorkspaceManager.getInstance(project).getState(workspace));
    for (com.jetbrains.cidr.lang.workspace.OCResolveConfiguration c : delegate.getConfigurations(workspace.getClientKey())) {
      out.append("\nconfiguration ").append(c.getName()).append(':');
      for (com.intellij.openapi.vfs.VirtualFile f : c.getSources()) {
        out.append("\n  ").append(dir.relativize(f.toNioPath())).append(" (").append(c.getDeclaredLanguageKind(f).getDisplayName()).append(')');
      }
    }
    com.jetbrains.cidr.project.workspace.OCRootsSynchronizer.RootsInfo roots = workspace.getRootsInfo();
    out.append("\ncontent roots: ").append(roots.contentRoots).append("\nsource roots: ").append(roots.getSourceRoots())
      .append("\ngenerated roots: ").append(roots.getGeneratedRoots())
      .append("\nsystem headers under content root as libraries: ").append(roots.registerSystemHeaderRootUnderContentRootAsLibraries);
    return out.toString();
  }

  static Object clangdSetup(String[] args) throws Exception {
    Project project = Part009.project(System.getProperty("user.dir"));
    java.util.List<String> list = java.util.Arrays.asList(args);
    boolean[] crashed = {false};
    OCClangdTestUtil.setUp(project, () -> {}, () -> crashed[0] = true, list.contains("--common-target"));
    CodeInsightTestFixture fixture = new CodeInsightTestFixture();
    int tidy = list.indexOf("--tidy");
    if (tidy >= 0) OCClangdTestUtil.enableClangTidy(fixture, project, args[tidy + 1]);
    int misra = list.indexOf("--misra");
    if (misra >= 0) OCClangdTestUtil.enableMisra(fixture, project, args[misra + 1], args[misra + 2], args[misra + 3]);
    StringBuilder out = new StringBuilder("clangd bridge started: ").append(project.getUserData(ClangdBridgeStartupActivity.BRIDGE_STARTED))
      .append("\ncommon target: ").append(project.getUserData(ClangdTestUtilBase.USE_COMMON_TARGET))
      .append("\ncrashed: ").append(crashed[0]).append("\ninspections:");
    for (LocalInspectionTool inspection : fixture.getEnabledInspections()) {
      out.append("\n  ").append(inspection.getClass().getSimpleName());
      if (inspection instanceof ClangTidyInspection t) {
        out.append(" checks=").append(t.getClangTidyChecks()).append(" prefer .clang-tidy files=").append(t.getPreferClangTidyFilesOverIDESettings());
      }
      if (inspection instanceof MisraInspection m) {
        out.append(" C2012=").append(m.getMyMisraC2012Checks()).append(" C++2008=").append(m.getMyMisraCPP2008Checks())
          .append(" C++2023=").append(m.getMyMisraCPP2023Checks());
      }
    }
    Object[] during = new Object[1];
    OCClangdTestUtil.withUserData(project, () -> during[0] = project.getUserData(ClangTidyAnnotator.RUN_IN_UNIT_TEST_MODE),
                                  ClangTidyAnnotator.RUN_IN_UNIT_TEST_MODE, false);
    return out.append("\nrun in unit-test mode: while off: ").append(during[0]).append(", after: ")
      .append(project.getUserData(ClangTidyAnnotator.RUN_IN_UNIT_TEST_MODE)).toString();
  }

  /** A test of run configurations as a test writer mixes the run-configuration assertions in. */
  static final class RunConfigsTest implements CLionRunConfigurationTestMixin {
    private final Project project;
    private RunManagerEx runManager;

    RunConfigsTest(Project project) { this.project = project; }

    @Override
    public RunManagerEx getRunManager() { return runManager; }

    @Override
    public void setRunManager(RunManagerEx runManager) { this.runManager = runManager; }

    @Override
    public Project getProject() { return project; }
  }

  static Object runConfigs(String[] args) throws Exception {
    RunConfigsTest test = new RunConfigsTest(Part009.project(System.getProperty("user.dir")));
    test.afterProjectOpened();
    java.util.List<CLionRunConfigurationTestMixin.Config> expected = new java.util.ArrayList<>();
    String mode = "add";
    for (String arg : args) {
      if (arg.startsWith("--")) { mode = arg.substring(2); continue; }
      int eq = arg.indexOf('='), colon = arg.lastIndexOf(':');
      if (eq <= 0 || colon < eq) throw new IllegalArgumentException("give NAME=TARGET:CONFIG, not " + arg);
      String name = arg.substring(0, eq);
      String target = none(arg.substring(eq + 1, colon)), config = none(arg.substring(colon + 1));
      switch (mode) {
        case "add" -> test.addConfig(name, CLionRunConfigurationTestMixin.data(target, config), CMakeAppRunConfigurationType.getInstance());
        case "set" -> test.setConfigData(name, CLionRunConfigurationTestMixin.data(target, config));
        case "expect" -> expected.add(CLionRunConfigurationTestMixin.config(name, target, config));
        default -> throw new IllegalArgumentException("unknown option --" + mode);
      }
    }
    StringBuilder out = new StringBuilder();
    RunnerAndConfigurationSettings selected = test.getRunManager().getSelectedConfiguration();
    for (RunnerAndConfigurationSettings settings : test.getRunManager().getAllSettings()) {
      out.append(settings == selected ? "* " : "  ").append(settings.getName()).append(": ")
        .append(((CidrRunConfiguration)settings.getConfiguration()).getTargetAndConfigurationData()).append('\n');
    }
    if (test.getRunManager().getAllSettings().isEmpty()) out.append("no run configurations\n");
    if (args.length > 0 && java.util.Arrays.asList(args).contains("--expect")) {
      try {
        if (expected.isEmpty()) test.assertNoConfigs();
        else test.assertConfigs(expected.toArray(CLionRunConfigurationTestMixin.Config.EMPTY_ARRAY));
        out.append("as expected");
      }
      catch (AssertionError e) {
        out.append("not as expected: ").append(e.getMessage());
      }
    }
    return out.toString().trim();
  }

  private static String none(String value) { return value.equals("-") ? null : value; }

  /** Parses marked console text the way the console-filter tests build their expected results. */
  static Object markers(String[] args) throws Exception {
    if (args.length == 0) throw new IllegalArgumentException("give marked text or a file holding it");
    String input = args.length == 1 && Files.isRegularFile(Path.of(args[0])) ? Files.readString(Path.of(args[0]))
                                                                              : String.join(" ", args);
    ProcessedText processed = ConsoleFilterTestBuilder.Companion.build(input);
    StringBuilder out = new StringBuilder("text:\n").append(processed.getText()).append("\nmarkers: ")
      .append(processed.getMarkers().size());
    for (TextMarker m : processed.getMarkers()) {
      out.append("\n  line ").append(m.getLineNumber()).append(" [").append(m.getStartPosition()).append(", ")
        .append(m.getEndPosition()).append(") '").append(m.getText()).append("'");
      if (m.getData().getLine() != null) out.append(" expects line=").append(m.getData().getLine());
      if (m.getData().getColumn() != null) out.append(" column=").append(m.getData().getColumn());
      if (m.getData().getFilePath() != null) out.append(" file=").append(m.getData().getFilePath());
    }
    return out.toString();
  }

  /** Looks each executable up on PATH as the toolchain tests do. */
  static Object find(String[] args) {
    StringBuilder out = new StringBuilder();
    for (String exe : args) {
      String found = kotlin.sequences.SequencesKt.toList(CPPPathTestUtils.findInLocalPath(exe)).stream()
        .map(Path::toString).collect(Collectors.joining(", "));
      out.append(exe).append(": ").append(found.isEmpty() ? "not found" : found).append('\n');
    }
    return out.toString().trim();
  }

  /** Lists the compilers the test toolchain offers, as the compiler tests pick them. */
  static Object compilers(String[] args) {
    java.util.List<String> list = new java.util.ArrayList<>(java.util.Arrays.asList(args));
    int gdb = list.indexOf("--gdb");
    String gdbPath = gdb >= 0 ? list.remove(gdb + 1) : null;
    if (gdb >= 0) list.remove(gdb);
    args = list.toArray(new String[0]);
    if (gdbPath != null) {
      // a test changing the toolchains as the external-system tests do
      com.jetbrains.cidr.cpp.external.system.ExtSysIntegrationTestUtils.INSTANCE.changeToolchains(toolchains -> {
        toolchains.getDefaultToolchain().setDebugger(com.jetbrains.cidr.cpp.toolchains.CPPDebugger.create(com.jetbrains.cidr.cpp.toolchains.CPPDebugger.Kind.CUSTOM_GDB, gdbPath));
        return kotlin.Unit.INSTANCE;
      });
    }
    for (String arg : args) {
      int eq = arg.indexOf('=');
      if (eq <= 0) throw new IllegalArgumentException("give NAME=PATH, not " + arg);
      System.setProperty("oc.test.compiler.path." + arg.substring(0, eq), arg.substring(eq + 1));
    }
    StringBuilder out = new StringBuilder("toolset: ").append(CPPTestUtil.getTestToolSet())
      .append(", unix-like: ").append(CPPTestUtil.isUnixLikeEnvironment());
    if (gdbPath != null) {
      com.jetbrains.cidr.cpp.toolchains.CPPDebugger debugger = CPPTestUtil.getTestToolchain().getDebugger();
      out.append("\ndefault toolchain's debugger: ").append(debugger.getKind()).append(' ').append(debugger.getGdbExecutablePath());
    }
    for (Pair<OCCompilerKind, File> compiler : CPPTestUtil.getAvailableCompilers()) {
      out.append('\n').append(compiler.first).append(": ").append(compiler.second);
    }
    return out.toString();
  }

  /** Reads the test CMake's version and runs it with the options, as the CMake tests do. */
  static Object cmake(String[] args) {
    StringBuilder out = new StringBuilder("cmake ").append(CPPTestUtil.getTestCMakeParsedToolVersion())
      .append(" (").append(CPPTestUtil.getTestCMakeVersion()).append(')');
    if (args.length > 0) {
      for (String line : CPPTestUtil.Companion.getCMakeOutput(args)) out.append('\n').append(line);
    }
    return out.toString();
  }

  /** Copies test data the way a test's fixture prepares its project. */
  static Object copyTestData(String[] args) throws Exception {
    if (args.length < 2) throw new IllegalArgumentException("give SOURCE and DEST_DIR");
    boolean symlinked = args.length > 2 && args[2].equals("--symlinked");
    CidrTestDataFixture fixture = new CidrTestDataFixture(new File(args[0]).getAbsoluteFile().getParentFile(), symlinked);
    File project = fixture.copyTestData(new File(args[0]), new File(args[1]));
    Path dir = project.toPath();
    StringBuilder out = new StringBuilder("project: ").append(dir);
    if (Files.isSymbolicLink(dir)) out.append(" -> ").append(Files.readSymbolicLink(dir));
    try (var files = Files.walk(dir.toRealPath())) {
      Path real = dir.toRealPath();
      files.filter(Files::isRegularFile).map(f -> real.relativize(f).toString().replace('\\', '/')).sorted()
        .forEach(f -> out.append("\n  ").append(f));
    }
    return out.toString();
  }

  /** Edits a test file the way a test changes its project between steps. */
  static Object editTestData(String[] args) throws Exception {
    if (args.length < 3) throw new IllegalArgumentException("give FILE TEXT REPLACEMENT");
    File file = new File(args[0]);
    CidrTestDataFixture fixture = new CidrTestDataFixture(file.getAbsoluteFile().getParentFile());
    if (args.length > 3 && args[3].equals("--regex")) fixture.updateIOFileRegexpText(file, args[1], args[2]);
    else fixture.updateIOFileText(file, args[1], args[2]);
    return Files.readString(file.toPath());
  }
}

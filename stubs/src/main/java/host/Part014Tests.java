// Stand-in for the absent IDE host: part 014's test cases as jobs: a test case's methods (all, or those named) run one by
// one as the host's test runner (JUnit) runs them, each method's outcome printed.
package host;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggingGeneralTestCase;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CLionGDBDriverCreatorForTest;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CMakeGDBDebuggingFixture;
import com.jetbrains.cidr.cpp.execution.debugger.lldb.CMakeLLDBDebuggingFixture;
import com.jetbrains.cidr.cpp.toolchains.DriverConfigurationCreatorForTestKt;
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCToolchain;
import com.jetbrains.cidr.cpp.toolchains.msvc.MSVCUtilsKt;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingGeneralTestCase;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.cmake.model.CMakeTarget;
import com.jetbrains.cidr.cpp.execution.CMakeAppRunConfigurationType;
import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;
import com.jetbrains.cidr.cpp.execution.CMakeTestFixtureDelegate;
import com.jetbrains.cidr.execution.CidrContextRunConfigurationProducer;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;
import com.jetbrains.cidr.execution.testing.CidrBaseTestDebuggingTestCase;
import com.jetbrains.cidr.execution.testing.CidrBaseTestRecognizerTestCase;
import com.jetbrains.cmake.CMakeCodeInsightFixture;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import org.junit.Assume;

public final class Part014Tests {
  private Part014Tests() {}

  static void register(Main.Jobs jobs) {
    jobs.add("debugging-general-test", "014_jetbrains",
             "TEST_DATA_DIR [--custom-driver|--lldb] [TEST_METHOD …] (the CMake project TEST_DATA_DIR/projects/debug project, its markup as LINE_… comments; none: all test methods)",
             "each method of the general debugging test case (CLionDebuggingGeneralTestCase over the GDB debugging fixture) run as JUnit runs it: "
             + "the debug project opened (CMake), its target built and debugged with this machine's gdb; passed, failed with the test's message, "
             + "skipped (an assumption), or error; then the counts; with --custom-driver each test sets its own GDB driver creator and the job counts the drivers it made; "
             + "with --lldb over the LLDB debugging fixture, its driver configuration making each session's LLDB driver (lldb-vscode)",
             Part014Tests::debuggingGeneralTest);
    jobs.add("regression-test", "014_jetbrains", "TEST_DATA_DIR PROJECT [TEST_METHOD …] (the mock project TEST_DATA_DIR/projects/PROJECT; none: all no-argument test methods of the fixture)",
             "each regression test of the regression fixture (opening, reopening, rebuilding indices, processing all symbols, symbols presentation, responsiveness, inspections, module maps) run on a fresh fixture of an initial-chain test over the mock project: its progress lines, then passed, failed with the message, or error; then the counts",
             Part014Tests::regressionTest);
    jobs.add("msvc-toolchain", "014_jetbrains", "nothing",
             "the MSVC toolchain the MSVC test utilities find (runtime, Windows kit and Visual Studio directories), or that none is on this machine",
             Part014Tests::msvcToolchain);
    jobs.add("compiler-info-test", "014_jetbrains", "TEST_DATA_DIR gcc|clang [SWITCH …] (the mock project TEST_DATA_DIR/projects/empty, the one the base opens)",
             "a compiler-info cache test (on CompilerInfoCacheTestCaseBase) run as JUnit runs it: the compiler it asks (the test gcc or clang), "
             + "what the cache answers for C++ with the switches, then passed, failed, skipped (no such compiler here) or error, and the counts",
             Part014Tests::compilerInfoTest);
    jobs.add("cmake-code-insight-test", "014_jetbrains", "TEST_DATA_DIR PROJECT (a CMake project under TEST_DATA_DIR/projects)",
             "a CMake code-insight test (on CMakeCodeInsightTestCase) run as JUnit runs it: the CMake project its set-up opened (CMake loaded for real), its model targets, "
             + "CMake's errors, the code-insight fixture's project fixture; then passed, failed or error and the counts",
             Part014Tests::cmakeCodeInsightTest);
    jobs.add("test-debugging-test", "014_jetbrains", "TEST_DATA_DIR PROJECT TARGET (a CMake project under TEST_DATA_DIR/projects; tests.cpp in it marks its line TEST1_TEST_SUCCESS)",
             "the test-debugging test (CidrBaseTestDebuggingTestCase over a CMake test fixture delegate and GDB) run as JUnit runs it: the project opened (CMake), "
             + "TARGET built and debugged with this machine's gdb, the stop at the marked line, the resume, the stop at exit; then passed, failed, skipped or error and the counts",
             Part014Tests::testDebuggingTest);
    jobs.add("test-recognizer-test", "014_jetbrains", "TEST_DATA_DIR PROJECT FILE [ICON …] (a CMake project under TEST_DATA_DIR/projects; FILE relative to it; ICONs: the test marks expected)",
             "a test-recognizer test (on CidrBaseTestRecognizerTestCase over a CMake test fixture delegate) run as JUnit runs it: what the base's set-up switched (target detection, "
             + "the clang test line markers), the run configurations left, then its checks of FILE's test-mark icons and test run line markers; passed, failed with the mismatch, or error; "
             + "then the counts and what tear-down restored",
             Part014Tests::testRecognizerTest);
    jobs.add("project-fixes-test", "014_jetbrains", "FOLDER FILE [FIX_TEXT …] (a folder opened without a build system; no FIX_TEXT: no fixes expected)",
             "the project-fixes test utility (doTest) run on the c_cpp_properties fixes provider for FILE, expecting the fixes FIX_TEXT in order: passed, or failed with the mismatch",
             Part014Tests::projectFixesTest);
  }

  static Object projectFixesTest(String[] args) {
    if (args.length < 2) throw new IllegalArgumentException("give FOLDER FILE [FIX_TEXT …]");
    String dir = new File(args[0]).getAbsolutePath();
    com.intellij.openapi.project.Project project = new com.intellij.openapi.project.Project() {
      @Override
      public String getName() { return new File(dir).getName(); }

      @Override
      public String getBasePath() { return dir; }
    };
    com.intellij.openapi.vfs.VirtualFile file = com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByPath(new File(dir, args[1]).getPath());
    List<com.jetbrains.project.projectStatus.ActionMock> fixes = new ArrayList<>();
    for (String text : Arrays.asList(args).subList(2, args.length)) fixes.add(new com.jetbrains.project.projectStatus.ActionMock(text));
    com.jetbrains.project.projectStatus.ActionGroupMock expected = fixes.isEmpty() ? null : new com.jetbrains.project.projectStatus.ActionGroupMock(null, fixes);
    return runEach(com.jetbrains.project.projectStatus.ProjectFixesProviderTestUtilsKtKt.class, "doTest", List.of("doTest"), method -> {
      try {
        com.jetbrains.project.projectStatus.ProjectFixesProviderTestUtilsKtKt.doTest(
          new com.intellij.clion.openfolder.projectStatus.CCppPropertiesStatusAndFixesProvider(), file, project, expected);
        return null;
      }
      catch (Throwable t) {
        return t;
      }
    });
  }

  /** A CMake code-insight test as a test source writes it, on the given test data. */
  public static final class CMakeProjectTest extends com.jetbrains.cmake.CMakeCodeInsightTestCase {
    private final File testData;
    final StringBuilder out = new StringBuilder();

    public CMakeProjectTest(File testData, String project) {
      super(project);
      this.testData = testData;
    }

    @Override
    protected com.jetbrains.cidr.cpp.cmake.CMakeTestDataFixture createTestDataFixture() {
      return new com.jetbrains.cidr.cpp.cmake.CMakeTestDataFixture(testData.getPath());
    }

    public void testProject() {
      out.append("project: ").append(myProjectFixture.getProjectName()).append("\nmodel targets:");
      for (com.jetbrains.cidr.cpp.cmake.model.CMakeTarget t : myProjectFixture.getModelTargets()) out.append(' ').append(t.getName());
      out.append("\ncode-insight fixture over the project fixture: ").append(myCodeInsightFixture.getProjectFixture() == myProjectFixture).append('\n');
      myProjectFixture.assertErrors();
    }
  }

  /**
   * Runs the test case's methods, each on a new test from the factory, with CMake's workspace provider registered (as the
   * host's plugin.xml does): what each test printed, then the outcomes.
   */
  static <T extends junit.framework.TestCase> String runCMakeTests(Class<?> testClass, java.util.function.Supplier<T> factory,
                                                                  Function<T, CharSequence> printed, List<String> names) {
    Disposable plugin = Disposer.newDisposable();
    com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider.EP_NAME.getPoint()
      .registerExtension(new com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider(), plugin);
    List<T> tests = new ArrayList<>();
    try {
      String outcomes = runMethods(testClass, "test", name -> {
        T test = factory.get();
        tests.add(test);
        return test;
      }, names);
      StringBuilder out = new StringBuilder();
      for (T test : tests) out.append(printed.apply(test));
      return out.append(outcomes).toString();
    }
    finally {
      Disposer.dispose(plugin);
    }
  }

  static Object cmakeCodeInsightTest(String[] args) {
    if (args.length < 2) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT");
    File testData = new File(args[0]).getAbsoluteFile();
    return runCMakeTests(CMakeProjectTest.class, () -> new CMakeProjectTest(testData, args[1]), test -> test.out, List.of());
  }

  /** A compiler-info cache test as a test source writes it: asks the cache about the test compiler for the project. */
  public static final class CompilerInfoTest extends com.jetbrains.cidr.lang.workspace.compiler.CompilerInfoCacheTestCaseBase {
    private final File testData;
    private final String compiler;
    private final List<String> switches;
    final StringBuilder out = new StringBuilder();

    public CompilerInfoTest(File testData, String compiler, List<String> switches) {
      this.testData = testData;
      this.compiler = compiler;
      this.switches = switches;
    }

    @Override
    protected com.jetbrains.cidr.CidrTestDataFixture createTestDataFixture() { return new com.jetbrains.cidr.CidrTestDataFixture(testData); }

    @Override
    protected com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment getEnvironment() { return com.jetbrains.cidr.cpp.CPPTestUtil.getTestCPPEnvironment(); }

    @Override
    protected com.intellij.openapi.util.Pair<com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind, File> getCompilerKindAndExecutable() {
      File executable = compiler.equals("clang") ? com.jetbrains.cidr.cpp.CPPTestUtil.getTestClang() : com.jetbrains.cidr.cpp.CPPTestUtil.getTestGCC();
      if (executable == null) return null;
      return com.intellij.openapi.util.Pair.create(compiler.equals("clang") ? com.jetbrains.cidr.lang.workspace.compiler.ClangCompilerKind.INSTANCE
                                                                           : com.jetbrains.cidr.lang.workspace.compiler.GCCCompilerKind.INSTANCE, executable);
    }

    public void testCompilerInfo() throws Exception {
      org.junit.Assume.assumeTrue("no " + compiler + " here", shouldRunTest());
      out.append("compiler: ").append(getCompilerKindAndExecutable().first).append(' ').append(getCompilerKindAndExecutable().second).append('\n');
      com.jetbrains.cidr.lang.workspace.compiler.CompilerInfoCache.Result result =
        getCompilerInfo(new com.jetbrains.cidr.lang.workspace.compiler.CompilerInfoCache(), switches, com.jetbrains.cidr.lang.OCLanguageKind.CPP);
      out.append("cache's answer for C++ ").append(switches).append(": ").append(result == null ? "none" : result.getClass().getSimpleName()).append('\n');
    }
  }

  static Object compilerInfoTest(String[] args) {
    if (args.length < 2) throw new IllegalArgumentException("give TEST_DATA_DIR gcc|clang [SWITCH …]");
    Part014CodeInsight.registerFileTypes();
    File testData = new File(args[0]).getAbsoluteFile();
    List<CompilerInfoTest> tests = new ArrayList<>();
    String outcomes = runMethods(CompilerInfoTest.class, "test", name -> {
      CompilerInfoTest test = new CompilerInfoTest(testData, args[1], Arrays.asList(args).subList(2, args.length));
      tests.add(test);
      return test;
    }, List.of());
    StringBuilder out = new StringBuilder();
    for (CompilerInfoTest test : tests) out.append(test.out);
    return out.append(outcomes).toString();
  }


  /**
   * Runs each named method (none: every public no-argument method of the class whose name starts with the prefix, sorted)
   * on a new test from the factory, as JUnit runs a test case, and prints its outcome, then the counts.
   */
  public static String runMethods(Class<?> testClass, String prefix, Function<String, junit.framework.TestCase> factory,
                                  List<String> names) {
    return runEach(testClass, prefix, names, method -> {
      junit.framework.TestCase test = factory.apply(method);
      test.setName(method);
      junit.framework.TestResult result = test.run();
      if (result.errorCount() > 0) return result.errors().nextElement().thrownException();
      return result.failureCount() > 0 ? result.failures().nextElement().thrownException() : null;
    });
  }

  /** Runs each method with the runner (which gives what the method threw, or null) and prints its outcome, then the counts. */
  static String runEach(Class<?> testClass, String prefix, List<String> names, Function<String, Throwable> runner) {
    List<String> methods = new ArrayList<>(names);
    if (methods.isEmpty()) {
      for (Method m : testClass.getMethods()) {
        if (m.getName().startsWith(prefix) && m.getParameterCount() == 0 && !Modifier.isStatic(m.getModifiers())) methods.add(m.getName());
      }
      methods.sort(null);
    }
    StringBuilder out = new StringBuilder();
    int passed = 0, failed = 0, skipped = 0;
    for (String method : methods) {
      Throwable t = runner.apply(method);
      String outcome = t == null ? "passed"
        : t instanceof org.junit.internal.AssumptionViolatedException ? "skipped: " + t.getMessage()
        : t instanceof AssertionError ? "failed: " + t.getMessage() : "error: " + t;
      if (t == null) passed++;
      else if (outcome.startsWith("skipped")) skipped++;
      else failed++;
      out.append(method).append(": ").append(outcome).append('\n');
    }
    return out.append("of ").append(methods.size()).append(": passed ").append(passed).append(", failed ").append(failed)
      .append(", skipped ").append(skipped).toString();
  }

  /** The general debugging test as a C/C++ plug-in's test source subclasses it for GDB, on the given test data. */
  public static final class GdbDebuggingGeneralTest extends CLionDebuggingGeneralTestCase<CMakeGDBDebuggingFixture> {
    private final File testData;

    public GdbDebuggingGeneralTest(File testData) {
      super(DebuggerDriverKind.GDB);
      this.testData = testData;
    }

    @Override
    protected File getDebugTestDataDir() { return testData; }

    @Override
    protected CMakeGDBDebuggingFixture createDebuggingFixture() { return new CMakeGDBDebuggingFixture(myExecutionFixture, getName()); }
  }

  /** A GDB test that makes its sessions' drivers itself, through the test driver creator. */
  public static final class CustomDriverDebuggingGeneralTest extends CLionDebuggingGeneralTestCase<CMakeGDBDebuggingFixture> {
    private final File testData;
    private final java.util.concurrent.atomic.AtomicInteger driversMade;

    public CustomDriverDebuggingGeneralTest(File testData, java.util.concurrent.atomic.AtomicInteger driversMade) {
      super(DebuggerDriverKind.GDB);
      this.testData = testData;
      this.driversMade = driversMade;
    }

    @Override
    protected void setUp() throws Exception {
      super.setUp();
      CLionGDBDriverCreatorForTest.setCustomGDBDriver(getTestRootDisposable(), (handler, configuration, architecture) -> {
        driversMade.incrementAndGet();
        return new GDBDriver(handler, configuration, architecture);
      });
    }

    @Override
    protected File getDebugTestDataDir() { return testData; }

    @Override
    protected CMakeGDBDebuggingFixture createDebuggingFixture() { return new CMakeGDBDebuggingFixture(myExecutionFixture, getName()); }
  }

  /** The general debugging test as a C/C++ plug-in's test source subclasses it for LLDB: its sessions' driver configurations are the fixture's. */
  public static final class LldbDebuggingGeneralTest extends CLionDebuggingGeneralTestCase<CMakeLLDBDebuggingFixture> {
    private final File testData;

    public LldbDebuggingGeneralTest(File testData) {
      super(DebuggerDriverKind.LLDB);
      this.testData = testData;
    }

    @Override
    protected void setUp() throws Exception {
      super.setUp();
      Disposer.register(getTestRootDisposable(), () -> DriverConfigurationCreatorForTestKt.setDriverConfigurationCreatorForTests(null));
      DriverConfigurationCreatorForTestKt.setDriverConfigurationCreatorForTests(
        (project, environment, elevated, emulateTerminal) -> myDebuggingFixture.createDriverConfiguration(null));
    }

    @Override
    protected File getDebugTestDataDir() { return testData; }

    @Override
    protected CMakeLLDBDebuggingFixture createDebuggingFixture() { return new CMakeLLDBDebuggingFixture(myExecutionFixture, getName()); }
  }

  static Object debuggingGeneralTest(String[] args) {
    if (args.length < 1) throw new IllegalArgumentException("give TEST_DATA_DIR [TEST_METHOD …]");
    File testData = new File(args[0]).getAbsoluteFile();
    List<String> methods = new ArrayList<>(Arrays.asList(args).subList(1, args.length));
    boolean customDriver = methods.remove("--custom-driver");
    boolean lldb = methods.remove("--lldb");
    java.util.concurrent.atomic.AtomicInteger driversMade = new java.util.concurrent.atomic.AtomicInteger();
    String out = Part014Tests.<junit.framework.TestCase>runCMakeTests(
      CidrDebuggingGeneralTestCase.class,
      () -> lldb ? new LldbDebuggingGeneralTest(testData)
                 : customDriver ? new CustomDriverDebuggingGeneralTest(testData, driversMade) : new GdbDebuggingGeneralTest(testData),
      test -> "", methods);
    return customDriver ? out + "\nGDB drivers the tests' creator made: " + driversMade.get() : out;
  }

  /** The fixture delegate of a CMake test: CMake application configurations of the target in Debug, over the given test data. */
  static CMakeTestFixtureDelegate<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>> cmakeTestDelegate(File testData, String target) {
    return new CMakeTestFixtureDelegate<>(CMakeAppRunConfigurationType::getInstance, target, "Debug") {
      @Override
      @SuppressWarnings("unchecked")
      public Class<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>> getContextConfigurationProducerClass() {
        return (Class<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>>)(Class<?>)CidrContextRunConfigurationProducer.class;
      }

      @Override
      public CidrTestDataFixture createTestDataFixture() { return new CidrTestDataFixture(testData); }
    };
  }

  /** The test-debugging test as a plug-in's test source subclasses it for CMake and GDB, on the given test data. */
  public static final class CMakeTestDebuggingTest extends CidrBaseTestDebuggingTestCase<CMakeProjectFixture, CMakeExecutionFixture,
    CidrDebuggingFixture<CMakeExecutionFixture>, CMakeCodeInsightFixture, CMakeTestFixtureDelegate<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>>> {
    final StringBuilder out = new StringBuilder();

    public CMakeTestDebuggingTest(File testData, String project, String target) {
      super(DebuggerDriverKind.GDB, target, project, cmakeTestDelegate(testData, target));
    }

    /** The delegate's execution fixture already names the target and Debug: nothing more to prepare for application configurations. */
    @Override
    protected void initExecutionFixture() {
      out.append("project: ").append(myProjectFixture.getProjectName()).append(", ").append(myExecutionFixture.getConfigurationType().getDisplayName())
        .append(" configurations of ").append(myExecutionFixture.getTarget()).append(" (").append(myExecutionFixture.getConfiguration())
        .append("), debugging fixture ").append(myDebuggingFixture.getClass().getSimpleName()).append('\n');
      out.append("breakpoint: ").append(myProjectMarkup.FILE_TESTS_FILE == null ? "no tests.cpp" : myProjectMarkup.FILE_TESTS_FILE.getName())
        .append(':').append(myProjectMarkup.LINE_TEST1_TEST_SUCCESS + 1).append('\n');
    }

    /** The tests' results come from a unit-test framework's run configuration, which no part holds. */
    @Override
    protected void assertDefaultTests() {
      out.append("testTests reached assertDefaultTests: stopped at the marked line, resumed, stopped at exit\n");
      Assume.assumeTrue("the default tests' results: a unit-test framework's test run configuration reports them, which no part holds", false);
    }
  }

  static Object testDebuggingTest(String[] args) {
    if (args.length < 3) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT TARGET");
    File testData = new File(args[0]).getAbsoluteFile();
    return runCMakeTests(CidrBaseTestDebuggingTestCase.class, () -> new CMakeTestDebuggingTest(testData, args[1], args[2]), test -> test.out, List.of());
  }

  /** A test-recognizer test as a plug-in's test source subclasses it for CMake: checks a file's test marks, on the given test data. */
  public static final class CMakeTestRecognizerTest extends CidrBaseTestRecognizerTestCase<CMakeProjectFixture, CMakeExecutionFixture,
    CidrDebuggingFixture<CMakeExecutionFixture>, CMakeCodeInsightFixture, CMakeTestFixtureDelegate<CidrContextRunConfigurationProducer<?, CMakeTarget, ?>>> {
    private static final String GTEST_MARKERS = "cidr.enable.testRunLineMarkers.clangGtestTestFrameworkSupport";
    private final String project;
    private final String file;
    private final String[] icons;
    final StringBuilder out = new StringBuilder();

    public CMakeTestRecognizerTest(File testData, String project, String file, String[] icons) {
      super(cmakeTestDelegate(testData, "all"));
      this.project = project;
      this.file = file;
      this.icons = icons;
    }

    /** The test data given, not the product's own. */
    @Override
    protected CidrTestDataFixture createTestDataFixture() { return myDelegate.createTestDataFixture(); }

    /** The test's project is opened with the fixtures. */
    @Override
    protected void setUpFixtures() throws Exception {
      super.setUpFixtures();
      myProjectFixture.initProject(project);
    }

    public void testTestIcons() {
      out.append(getName()).append(": target detection ").append(CidrBuildConfigurationHelper.setTargetDetection(true))
        .append(", clang gtest line markers ").append(com.intellij.openapi.util.registry.Registry.is(GTEST_MARKERS))
        .append(", run configurations ").append(com.intellij.execution.RunManager.getInstance(getProject()).getAllSettings().size()).append('\n');
      assertTestIcons(file, icons);
    }

    public void testTestLineMarkerIcons() {
      assertTestLineMarkerIcons(file, icons);
    }
  }

  static Object testRecognizerTest(String[] args) {
    if (args.length < 3) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT FILE [ICON …]");
    File testData = new File(args[0]).getAbsoluteFile();
    String[] icons = Arrays.copyOfRange(args, 3, args.length);
    String out = runCMakeTests(CMakeTestRecognizerTest.class, () -> new CMakeTestRecognizerTest(testData, args[1], args[2], icons), test -> test.out, List.of());
    boolean detection = CidrBuildConfigurationHelper.setTargetDetection(false);
    CidrBuildConfigurationHelper.setTargetDetection(detection);
    return out + "\nafter tear-down: target detection " + detection + ", clang gtest line markers "
           + System.getProperty(CMakeTestRecognizerTest.GTEST_MARKERS, "default");
  }

  static Object msvcToolchain(String[] args) {
    try {
      MSVCToolchain toolchain = MSVCUtilsKt.findMSVCToolchain(com.intellij.openapi.diagnostic.Logger.getInstance(Part014Tests.class));
      return "runtime: " + toolchain.getRuntime() + "\nWindows kit: " + toolchain.getWindowsKit() + "\nVisual Studio: " + toolchain.getVcTools();
    }
    catch (IllegalStateException e) {
      return "no MSVC on this machine: " + e.getMessage() + " (Visual Studio is looked for under " + MSVCUtilsKt.getVS_BASE_PATHS() + ")";
    }
  }

  static Object regressionTest(String[] args) {
    if (args.length < 2) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT [TEST_METHOD …]");
    Part014CodeInsight.registerFileTypes();
    File testData = new File(args[0]).getAbsoluteFile();
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    String outcomes = runEach(com.jetbrains.cidr.CidrRegressionFixture.class, "test", Arrays.asList(args).subList(2, args.length), method -> {
      com.jetbrains.cidr.CidrTestDataFixture data = new com.jetbrains.cidr.CidrTestDataFixture(testData);
      com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture project = new com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture(data);
      project.setCustomizer(new com.jetbrains.cidr.CidrEmptyProjectFixtureCustomizer());
      com.jetbrains.cidr.CidrRegressionFixture fixture =
        new com.jetbrains.cidr.CidrRegressionFixture(false, new Part014CodeInsight.InitialChainTest(), args[1], args[1], null, data, project);
      java.io.PrintStream previous = System.out;
      try {
        project.setUp("host.Part014Tests", method);
        fixture.setUp();
        System.setOut(new java.io.PrintStream(printed, true, java.nio.charset.StandardCharsets.UTF_8));
        com.jetbrains.cidr.CidrRegressionFixture.class.getMethod(method).invoke(fixture);
        return null;
      }
      catch (java.lang.reflect.InvocationTargetException e) {
        return e.getCause();
      }
      catch (Throwable t) {
        return t;
      }
      finally {
        System.setOut(previous);
        try {
          project.tearDown();
        }
        catch (Exception ignored) {
          // the next method opens the project afresh
        }
      }
    });
    String progress = printed.toString(java.nio.charset.StandardCharsets.UTF_8).stripTrailing();
    return progress.isEmpty() ? outcomes : progress + "\n" + outcomes;
  }
}

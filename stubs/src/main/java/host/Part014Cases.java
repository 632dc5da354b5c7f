// Launcher jobs of part 014's test case bases (registered from Part014): a roots-synchronizer test and a clangd test,
// each run as JUnit runs it over the mock project.
package host;

import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.lang.daemon.clang.clangd.lsp.ClangDaemonContext;
import com.jetbrains.cidr.lang.daemon.clang.clangd.startup.ClangdBridgeStartupActivity;
import com.jetbrains.cidr.lang.fixtures.OCClangdCodeInsightTestCase;
import com.jetbrains.cidr.lang.tests.ClangdTestUtilBase;
import com.jetbrains.cidr.project.workspace.OCRootsSynchronizerTestCase;
import java.io.File;
import java.util.Arrays;
import java.util.List;

final class Part014Cases {
  private Part014Cases() {}

  static void register(Main.Jobs jobs) {
    jobs.add("roots-sync", "014_jetbrains", "TEST_DATA_DIR KIND=PATH … [--workspace-model-roots on|off] (the project: TEST_DATA_DIR/projects/empty, the one the base opens; KIND: content, source, generated, folder, exclude, library; expect:KIND=PATH: expected, not requested; PATH relative to the project; the option: the test runs under the workspace roots builder rule)",
             "a roots-synchronizer test case run as JUnit runs it over the mock project: the roots its TestRoots requests, put on the module by the synchronizer, the module's content, source and exclude roots and library roots after the update, and the JUnit result (the check's failure names the roots that differ from those expected)",
             Part014Cases::rootsSync);
    jobs.add("clangd-test-case", "014_jetbrains", "TEST_DATA_DIR PROJECT [TIMEOUT_SECONDS WORK_MS] (defaults 1 and 0)",
             "a clangd test case run as JUnit runs it over the mock project: what its set-up put on the project (the test IDE facade, clangd bridge, common target), clang warnings inside withClangWarnings and after, whether withTimeout's watchdog fired for work of WORK_MS ms given TIMEOUT_SECONDS, what the native stack traces of clangd give here, and the JUnit result",
             Part014Cases::clangdTestCase);
  }

  private static Object result(junit.framework.TestResult result, StringBuffer out) {
    out.append("result: ").append(result.runCount()).append(" run, ").append(result.failureCount()).append(" failed, ")
      .append(result.errorCount()).append(" errors");
    for (var failures = java.util.Collections.list(result.failures()); !failures.isEmpty(); failures.remove(0)) {
      out.append("\n  failure: ").append(failures.get(0).exceptionMessage());
    }
    for (var errors = java.util.Collections.list(result.errors()); !errors.isEmpty(); errors.remove(0)) {
      out.append("\n  error: ").append(errors.get(0).thrownException());
    }
    return out.toString();
  }

  /** A test writer's roots test: requests the roots given and checks them on the module. */
  public static final class RootsTestCase extends OCRootsSynchronizerTestCase {
    private final File testData;
    private final List<String> specs;
    final StringBuffer out = new StringBuffer();
    boolean underRule;

    RootsTestCase(File testData, List<String> specs) {
      this.testData = testData;
      this.specs = specs;
      setName("testRoots");
    }

    @Override
    protected CidrTestDataFixture createTestDataFixture() { return new CidrTestDataFixture(testData); }

    private String relative(VirtualFile file) {
      String path = getTestProjectRoot().toNioPath().relativize(file.toNioPath()).toString().replace('\\', '/');
      return path.isEmpty() ? "." : path;
    }

    public void testRoots() {
      var roots = new TestRoots() {
        void add(String kind, VirtualFile file, boolean requested) {
          List<VirtualFile> asked = requested ? List.of(file) : List.of();
          switch (kind) {
            case "content" -> contentRoots(asked, List.of(file));
            case "source" -> sourceFiles(asked, List.of(file));
            case "generated" -> generatedSourceFiles(asked, List.of(file));
            case "folder" -> explicitSourceFolders(asked, List.of(file));
            case "exclude" -> excludeFolders(asked, List.of(file));
            case "library" -> explicitLibraryRoots(asked, List.of(file));
            default -> throw new IllegalArgumentException("unknown kind of root: " + kind);
          }
        }
      };
      for (String spec : specs) {
        boolean requested = !spec.startsWith("expect:");
        String[] kindAndPath = spec.substring(requested ? 0 : "expect:".length()).split("=", 2);
        VirtualFile file = findTestProjectSubFile(kindAndPath[1]);
        assertNotNull("not in the test project: " + kindAndPath[1], file);
        roots.add(kindAndPath[0], file, requested);
      }
      roots.update();
      ModuleRootManager manager = ModuleRootManager.getInstance(myProjectFixture.getModule());
      out.append("module content roots:");
      for (VirtualFile f : manager.getContentRoots()) out.append(' ').append(relative(f));
      out.append("\nsource roots:");
      for (VirtualFile f : manager.getSourceRoots()) out.append(' ').append(relative(f));
      out.append("\nexclude roots:");
      for (VirtualFile f : manager.getExcludeRoots()) out.append(' ').append(relative(f));
      out.append("\nlibrary roots:");
      for (OrderEntry entry : manager.getOrderEntries()) {
        if (entry instanceof LibraryOrderEntry library) {
          for (VirtualFile f : library.getRootFiles(OrderRootType.CLASSES)) out.append(' ').append(relative(f));
        }
      }
      out.append('\n');
      if (underRule) out.append("roots built from the workspace model: ").append(com.intellij.clion.ide.CLionWorkspaceModelRootsBuilder.isEnabled()).append('\n');
      roots.checkWithoutUpdate();
    }
  }

  static Object rootsSync(String[] args) {
    if (args.length < 1) throw new IllegalArgumentException("give TEST_DATA_DIR KIND=PATH …");
    Part014CodeInsight.registerFileTypes();
    List<String> specs = new java.util.ArrayList<>(Arrays.asList(args).subList(1, args.length));
    int option = specs.indexOf("--workspace-model-roots");
    String enable = option >= 0 ? specs.remove(option + 1) : null;
    if (option >= 0) specs.remove(option);
    RootsTestCase test = new RootsTestCase(new File(args[0]).getAbsoluteFile(), specs);
    if (enable == null) return result(test.run(), test.out);
    // the test class's JUnit rule, applied around the test as JUnit applies rules
    test.underRule = true;
    com.intellij.openapi.Disposable testDisposable = com.intellij.openapi.util.Disposer.newDisposable();
    junit.framework.TestResult[] result = new junit.framework.TestResult[1];
    try {
      new com.jetbrains.cidr.cpp.workspace.CLionWorkspaceRootBuilderRule(enable.equals("on"), testDisposable).apply(new org.junit.runners.model.Statement() {
        @Override
        public void evaluate() { result[0] = test.run(); }
      }, org.junit.runner.Description.createTestDescription(RootsTestCase.class, "testRoots")).evaluate();
    }
    catch (Throwable t) {
      test.out.append("rule failed: ").append(t).append('\n');
    }
    finally {
      com.intellij.openapi.util.Disposer.dispose(testDisposable);
    }
    test.out.append("after the test's disposable: roots built from the workspace model: ")
      .append(com.intellij.clion.ide.CLionWorkspaceModelRootsBuilder.isEnabled()).append('\n');
    return result[0] == null ? test.out.toString() : result(result[0], test.out);
  }

  /** A test writer's clangd test: looks at what set-up made and runs work under the timeout watchdog. */
  public static final class ClangdTestCase extends OCClangdCodeInsightTestCase {
    private final File testData;
    private final int timeoutSeconds;
    private final long workMillis;
    final StringBuffer out = new StringBuffer();

    ClangdTestCase(File testData, String project, int timeoutSeconds, long workMillis) {
      super(project);
      this.testData = testData;
      this.timeoutSeconds = timeoutSeconds;
      this.workMillis = workMillis;
      setName("testClangd");
    }

    @Override
    protected CidrTestDataFixture createTestDataFixture() { return new CidrTestDataFixture(testData); }

    public void testClangd() throws Exception {
      out.append("IDE facade: ").append(getProject().getUserData(ClangDaemonContext.IDE_FACADE_KEY))
        .append("\nclangd bridge started: ").append(getProject().getUserData(ClangdBridgeStartupActivity.BRIDGE_STARTED))
        .append("\ncommon target: ").append(getProject().getUserData(ClangdTestUtilBase.USE_COMMON_TARGET));
      withClangWarnings(getProject(), () -> out.append("\nclang warnings inside withClangWarnings: ")
        .append(getProject().getUserData(CidrCodeInsightFixture.ENABLE_CLANG_WARNINGS)));
      out.append(", after: ").append(getProject().getUserData(CidrCodeInsightFixture.ENABLE_CLANG_WARNINGS));
      withTimeout(timeoutSeconds, () -> {
        Thread.sleep(workMillis);
        out.append("\nwork of ").append(workMillis).append(" ms done");
      }, mainThread -> out.append("\nwatchdog: timed out after ").append(timeoutSeconds).append(" s, test thread ").append(mainThread.getName()));
      Thread.sleep(100); // the watchdog's check after a timeout that fired late
      try {
        String traces = getNativeStacktrace();
        out.append("\nnative stack traces:\n").append(traces);
      }
      catch (junit.framework.AssertionFailedError e) {
        out.append("\nnative stack traces: none (no clangd service runs here)");
      }
      out.append('\n');
    }
  }

  static Object clangdTestCase(String[] args) {
    if (args.length < 2) throw new IllegalArgumentException("give TEST_DATA_DIR PROJECT [TIMEOUT_SECONDS WORK_MS]");
    Part014CodeInsight.registerFileTypes();
    ClangdTestCase test = new ClangdTestCase(new File(args[0]).getAbsoluteFile(), args[1],
                                             args.length > 2 ? Integer.parseInt(args[2]) : 1, args.length > 3 ? Long.parseLong(args[3]) : 0);
    junit.framework.TestResult result = test.run();
    return result(result, test.out);
  }
}

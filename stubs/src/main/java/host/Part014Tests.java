// Stand-in for the absent IDE host: part 014's test cases as jobs: a test case's methods (all, or those named) run one by
// one as the host's test runner (JUnit) runs them, each method's outcome printed.
package host;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.jetbrains.cidr.cpp.execution.debugger.CLionDebuggingGeneralTestCase;
import com.jetbrains.cidr.cpp.execution.debugger.gdb.CMakeGDBDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingGeneralTestCase;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public final class Part014Tests {
  private Part014Tests() {}

  static void register(Main.Jobs jobs) {
    jobs.add("debugging-general-test", "014_jetbrains",
             "TEST_DATA_DIR [TEST_METHOD …] (the CMake project TEST_DATA_DIR/projects/debug project, its markup as LINE_… comments; none: all test methods)",
             "each method of the general debugging test case (CLionDebuggingGeneralTestCase over the GDB debugging fixture) run as JUnit runs it: "
             + "the debug project opened (CMake), its target built and debugged with this machine's gdb; passed, failed with the test's message, "
             + "skipped (an assumption), or error; then the counts",
             Part014Tests::debuggingGeneralTest);
  }

  /**
   * Runs each named method (none: every public no-argument method of the class whose name starts with the prefix, sorted)
   * on a new test from the factory, as JUnit runs a test case, and prints its outcome, then the counts.
   */
  public static String runMethods(Class<?> testClass, String prefix, Function<String, junit.framework.TestCase> factory,
                                  List<String> names) {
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
      junit.framework.TestCase test = factory.apply(method);
      test.setName(method);
      junit.framework.TestResult result = test.run();
      String outcome = "passed";
      if (result.errorCount() > 0) {
        Throwable t = result.errors().nextElement().thrownException();
        outcome = t instanceof org.junit.internal.AssumptionViolatedException ? "skipped: " + t.getMessage()
          : t instanceof AssertionError ? "failed: " + t.getMessage() : "error: " + t;
      }
      else if (result.failureCount() > 0) {
        outcome = "failed: " + result.failures().nextElement().exceptionMessage();
      }
      if (outcome.startsWith("passed")) passed++;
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

  static Object debuggingGeneralTest(String[] args) {
    if (args.length < 1) throw new IllegalArgumentException("give TEST_DATA_DIR [TEST_METHOD …]");
    File testData = new File(args[0]).getAbsoluteFile();
    // registered from plugin.xml in the host
    Disposable plugin = Disposer.newDisposable();
    com.jetbrains.cidr.project.workspace.CidrWorkspaceProvider.EP_NAME.getPoint()
      .registerExtension(new com.jetbrains.cidr.cpp.cmake.workspace.CMakeWorkspaceProvider(), plugin);
    try {
      return runMethods(CidrDebuggingGeneralTestCase.class, "test", name -> new GdbDebuggingGeneralTest(testData),
                        Arrays.asList(args).subList(1, args.length));
    }
    finally {
      Disposer.dispose(plugin);
    }
  }
}

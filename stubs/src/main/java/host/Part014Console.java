// Stand-in for the absent IDE host: part 014's console-filter test job: the path console-filter test's methods run as JUnit runs them.
package host;

import com.jetbrains.cidr.cpp.toolchains.CPPEnvironment;
import com.jetbrains.cidr.cpp.toolchains.CPPToolchains;
import com.jetbrains.cidr.execution.console.CidrPathConsoleFilterTest;
import com.jetbrains.cidr.lang.toolchains.CidrToolEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public final class Part014Console {
  private Part014Console() {}

  public static void register(Main.Jobs jobs) {
    jobs.add("console-filter-test", "014_jetbrains", "[TEST_METHOD …] (e.g. test_full_path_simple_file; none: all test_ methods)",
             "each method of the path console-filter test run as JUnit runs it (mock project opened, the files it describes created under it, "
             + "each console line given to the console filter, the links checked against the markers, the project deleted): passed, "
             + "failed with the test's message, or skipped (an assumption on the OS); then the counts",
             Part014Console::run);
  }

  /** The test as a C/C++ plug-in's test source subclasses it: over the default toolchain's environment. */
  public static final class LocalConsoleFilterTest extends CidrPathConsoleFilterTest {
    @Override
    public CidrToolEnvironment getCidrToolEnvironment() {
      CPPToolchains.Toolchain toolchain = CPPToolchains.getInstance().getDefaultToolchain();
      return toolchain == null ? null : new CPPEnvironment(toolchain);
    }
  }

  /** The test's data: the empty project under the CLion test data of a new sources root. */
  public static Path prepareTestData() throws java.io.IOException {
    Path root = Files.createTempDirectory("cidr-sources");
    Files.createDirectories(root.resolve("clion/main/testData/projects/empty-project"));
    System.setProperty("cidr.sources.root", root.toString());
    return root;
  }

  static Object run(String[] args) throws Exception {
    Path root = prepareTestData();
    try {
      return Part014Tests.runMethods(CidrPathConsoleFilterTest.class, "test_", method -> new LocalConsoleFilterTest(), Arrays.asList(args));
    }
    finally {
      com.intellij.openapi.util.io.FileUtil.deleteRecursively(root);
    }
  }
}

// Launcher job of part 014's code-insight fixture (registered from Part014): a test's file configured in a mock project.
package host;

import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrCodeInsightFixtureAdapter;
import com.jetbrains.cidr.CidrEmptyProjectFixtureCustomizer;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture;
import com.jetbrains.cidr.lang.psi.OCFile;
import com.jetbrains.cidr.lang.psi.OCIncludeDirective;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

final class Part014CodeInsight {
  private Part014CodeInsight() {}

  static void register(Main.Jobs jobs) {
    jobs.add("code-insight", "014_jetbrains", "TEST_DATA_DIR PROJECT FILE TEXT [TYPED [EXPECTED]] (TEXT may hold <caret> and <selection>…</selection>; FILE relative to the project)",
             "the file the code-insight fixture configures in the mock project (a new one is added to the project's resolve configuration, an existing one rewritten): its language, caret, selection, #includes and where each resolves; after typing TYPED the editor text; `as expected` or the failure of checking against EXPECTED; then, after tear-down, whether the fixture deleted the file it created (or restored the one it rewrote)",
             Part014CodeInsight::codeInsight);
    jobs.add("regression-highlighting", "014_jetbrains", "TEST_DATA_DIR PROJECT FILE [--perf] (FILE relative to the project under TEST_DATA_DIR/projects, or absolute)",
             "what the regression fixture's highlighting test prints for an initial-chain test: its progress lines (opening the project, highlighting the file, with elapsed seconds) and, with --perf, the TeamCity statistics of the run (the highlighting time of PROJECT/FILE in ms and the memory used); a FILE not in the project fails",
             Part014CodeInsight::regressionHighlighting);
  }

  /** A regression test of the initial chain, as a test class would be annotated. */
  @com.jetbrains.cidr.CidrRegressionTest(com.jetbrains.cidr.CidrRegressionTest.Chain.INITIAL)
  public static final class InitialChainTest extends junit.framework.TestCase {
    public InitialChainTest() { super("testHighlighting"); }

    public void testHighlighting() {}
  }

  static Object regressionHighlighting(String[] args) throws Exception {
    if (args.length < 3) throw new IllegalArgumentException("usage: regression-highlighting TEST_DATA_DIR PROJECT FILE [--perf]");
    boolean perf = args.length > 3 && args[3].equals("--perf");
    registerFileTypes();
    CidrTestDataFixture data = new CidrTestDataFixture(new File(args[0]).getAbsoluteFile());
    OCMockProjectFixture project = new OCMockProjectFixture(data);
    project.setCustomizer(new CidrEmptyProjectFixtureCustomizer());
    com.jetbrains.cidr.CidrRegressionFixture fixture =
      new com.jetbrains.cidr.CidrRegressionFixture(perf, new InitialChainTest(), args[1], args[1], null, data, project);
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    java.io.PrintStream previous = System.out;
    project.setUp("host.Part014CodeInsight", "regressionHighlighting");
    try {
      fixture.setUp();
      System.setOut(new java.io.PrintStream(printed, true, java.nio.charset.StandardCharsets.UTF_8));
      fixture.testHighlightingFile(args[2]);
    }
    finally {
      System.setOut(previous);
      project.tearDown();
    }
    return printed.toString(java.nio.charset.StandardCharsets.UTF_8).stripTrailing();
  }

  /** The C/C++ file types, registered as the host does at start. */
  static void registerFileTypes() {
    com.intellij.openapi.fileTypes.FileTypeManager types = com.intellij.openapi.fileTypes.FileTypeManager.getInstance();
    for (String extension : Part009.SOURCE_EXTENSIONS) types.associateExtension(com.jetbrains.rider.cpp.fileType.CppSourceFileType.INSTANCE, extension);
    for (String extension : Part009.HEADER_EXTENSIONS) types.associateExtension(com.jetbrains.rider.cpp.fileType.CppHeaderFileType.INSTANCE, extension);
  }

  /** The adapter a C/C++ test case gives the fixture: added files go into the first resolve configuration of the mock workspace. */
  static CidrCodeInsightFixtureAdapter<OCMockProjectFixture> mockAdapter(OCMockProjectFixture fixture) {
    return new CidrCodeInsightFixtureAdapter<>(fixture) {
      @Override
      public void addFileToProject(VirtualFile file) {
        myProjectFixture.updateFirstResolveConfiguration(configuration -> myProjectFixture.getMockWorkspace().addSourceFile(file, null, configuration));
      }

      @Override
      public void removeFileFromProject(VirtualFile file) {
        myProjectFixture.updateWorkspace(workspace -> myProjectFixture.getMockWorkspace().removeSourceFile(file, workspace));
      }
    };
  }

  static Object codeInsight(String[] args) throws Exception {
    if (args.length < 4) throw new IllegalArgumentException("usage: code-insight TEST_DATA_DIR PROJECT FILE TEXT [TYPED [EXPECTED]]");
    registerFileTypes();
    OCMockProjectFixture project = new OCMockProjectFixture(new CidrTestDataFixture(new File(args[0]).getAbsoluteFile()));
    project.setCustomizer(new CidrEmptyProjectFixtureCustomizer());
    CidrCodeInsightFixture fixture = new CidrCodeInsightFixture(project, mockAdapter(project));
    StringBuilder out = new StringBuilder();
    Path file;
    String before;
    project.setUp("host.Part014CodeInsight", "codeInsight");
    try {
      project.initProject(args[1]);
      fixture.setUp();
      file = project.getProjectIODir().resolve(args[2]);
      before = Files.exists(file) ? Files.readString(file) : null;
      fixture.configureByText(args[3], args[2]);
      OCFile ocFile = fixture.getOCFile();
      int caret = fixture.getCaretOffset();
      com.intellij.openapi.editor.Document document = fixture.getDocument();
      int line = document.getLineNumber(caret);
      out.append(before == null ? "created " : "rewrote ").append(args[2]).append(" (").append(ocFile.getKind().getDisplayName()).append(")")
        .append("\ncaret: offset ").append(caret).append(", line ").append(line + 1).append(", column ").append(caret - document.getLineStartOffset(line) + 1);
      if (fixture.getEditor().getSelectionModel().hasSelection()) {
        out.append("\nselection: ").append(fixture.getSelection()).append(" \"").append(fixture.getEditor().getSelectionModel().getSelectedText()).append('"');
      }
      VirtualFile vFile = ocFile.getVirtualFile();
      out.append("\nin the resolve configuration: ").append(project.getWorkspace().getConfigurations().get(0).getSources().contains(vFile));
      for (OCIncludeDirective include : ocFile.findIncludeDirectives()) {
        com.intellij.psi.PsiFile included = include.getIncludedFile();
        out.append("\ninclude ").append(include.isAngleBrackets() ? "<" + include.getReferenceText() + ">" : "\"" + include.getReferenceText() + "\"")
          .append(" -> ").append(included == null ? "unresolved" : project.getProjectIODir().relativize(included.getVirtualFile().toNioPath()).toString().replace('\\', '/'));
      }
      if (args.length > 4) {
        fixture.type(args[4]);
        out.append("\nafter typing: ").append(fixture.getEditor().getDocument().getText());
      }
      if (args.length > 5) {
        try {
          fixture.checkResult(args[5]);
          out.append("\ncheck: as expected");
        }
        catch (AssertionError e) {
          out.append("\ncheck failed: ").append(e.getMessage());
        }
      }
      fixture.tearDown();
      out.append("\nafter the fixture's tear-down: ").append(before == null ? "created file deleted " + !Files.exists(file)
                                                                            : "file restored " + before.equals(Files.readString(file)));
      fixture.setUp();
    }
    finally {
      try {
        fixture.tearDown();
      }
      finally {
        project.tearDown();
      }
    }
    return out.toString();
  }
}

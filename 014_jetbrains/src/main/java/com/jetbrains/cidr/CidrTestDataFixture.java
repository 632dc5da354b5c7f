/*
 * Supports tests by resolving fixed test-data directories, creating temporary files and
 * directories, editing file text, and copying test projects into place. Every temp file, and each
 * temp directory made with deletion enabled, goes into myTempFiles, and tearDown deletes them, so
 * tearDown should run after each test. Text edits go one of two ways: through the VFS inside a
 * write action, or "externally" on disk with the timestamp pushed forward and a later refresh of
 * the VirtualFile. copyTestData copies or unzips a project and strips its .idea directories. When
 * myCreateSymLinkedProject is set before that call, it moves the project into a "-real" folder and
 * leaves a symlink at the old path.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.io.IoTestUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.io.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CidrTestDataFixture {
  /**
   * Appended to a project path to name the folder that holds the real contents, e.g. /tmp/t/proj
   * becomes /tmp/t/proj-real.
   */
  public static final String REAL_PROJECT_DIR_SUFFIX = "-real";

  /**
   * Paths that tearDown deletes; a set, so a path registered twice is still deleted only once.
   */
  private final Set<File> myTempFiles = new HashSet<>();
  /**
   * Read by copyTestData; it only takes effect if set before the copy, either here or through
   * enableSymlinkedProjectCreation.
   */
  protected boolean myCreateSymLinkedProject;
  /**
   * May be null; getTestDataDir and every path helper built on it then throw instead of returning
   * a path.
   */
  private final File myTestDataDir;

  public CidrTestDataFixture(File testDataDir) {
    this(testDataDir, false);
  }

  public CidrTestDataFixture(File testDataDir, boolean createSymlinkedProject) {
    myTestDataDir = testDataDir;
    myCreateSymLinkedProject = createSymlinkedProject;
  }

  @NotNull
  public static Path getRegressionTestData() {
    // Most of these getters resolve a fixed relative path under the CIDR sources root; none of
    // them checks that the directory exists.
    return CidrPathManager.getCidrSourcesRoot().resolve("regression-testData");
  }

  @NotNull
  public static Path getAsmTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-asm/tests/testData");
  }

  @NotNull
  public static Path getCustomCompilerTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-custom-compiler/tests/testData");
  }

  @NotNull
  public static Path getCMakeTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-cmake/tests/testData");
  }
  
  @NotNull
  public static Path getMakefileTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-makefile/testData");
  }
  
  @NotNull
  public static Path getDoxygenTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("doxygen/testData");
  }

  @NotNull
  public static Path getCMakePsiTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-cmake/psi/tests/testData");
  }

  @NotNull
  public static Path getCMakePsiLegacyTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-cmake/psi/tests-legacy/testData");
  }

  @NotNull
  public static Path getCppDiagnosticsTestData() {
    // Resolves from the parent of the sources root, so this points into a sibling contrib tree
    // rather than inside the root.
    return CidrPathManager.getCidrSourcesRoot().getParent().resolve("contrib/cpp-diagnostics/cmake/testData");
  }

  @NotNull
  public static Path getLangTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-lang/testData");
  }

  @NotNull
  public static Path getTranslateCodeTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-translateCode/tests/testData");
  }

  @NotNull
  public static Path getDfaTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-dfa/testData");
  }

  public static Path getRunFileTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-runFile/tests/testData");
  }

  @NotNull
  public static Path getDebuggerTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-debugger/core/tests/testData");
  }

  @NotNull
  public static Path getCoverageTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-coverage/testData");
  }

  @NotNull
  public static Path getCLionTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion/main/testData");
  }

  @NotNull
  public static Path getProjectStatusTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-projectStatus/tests/testData");
  }

  @NotNull
  public static Path getWestTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-west/testData");
  }

  @NotNull
  public static Path getToolchainsTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-toolchains/tests/testData");
  }

  @NotNull
  public static Path getEmbeddedTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-embedded/tests/testData");
  }

  @NotNull
  public static Path getOpenFolderTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-openfolder/tests/testData");
  }

  @NotNull
  public static Path getProjectModelTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("cidr-projectModel/tests/testData");
  }

  @NotNull
  public static Path getCompDBTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-compdb/tests/testData");
  }

  @NotNull
  public static Path getProfilingTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-profiling/tests/testData");
  }

  @NotNull
  public static Path getPackageManagerTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-packageManager/tests/testData");
  }

  @NotNull
  public static Path getAppCodeTestData() {
    // This getter and the two Swift getters below resolve against the PathManager home directory,
    // not the CIDR sources root.
    return PathManager.getHomeDir().resolve("CIDR-appcode/appcode/main/testData");
  }

  @NotNull
  public static Path getSwiftTestData() {
    return PathManager.getHomeDir().resolve("CIDR-appcode/swift-core-tests/testData");
  }

  @NotNull
  public static Path getSwiftPackageManagerTestData() {
    return PathManager.getHomeDir().resolve("CIDR-appcode/swift-package-manager/testData");
  }

  @NotNull
  public static Path getMesonTestData() {
    return CidrPathManager.getCidrSourcesRoot().resolve("clion-meson/tests/testData");
  }

  public void enableSymlinkedProjectCreation() {
    myCreateSymLinkedProject = true;
  }

  public boolean isSymlinked() {
    return myCreateSymLinkedProject;
  }

  @NotNull
  public File getTestDataDir() {
    // A null directory is reported at first use rather than at construction, so a fixture without
    // test data still works for temp-file helpers.
    if (myTestDataDir == null) {
      throw new UnsupportedOperationException("No test data. Please override CidrTestCase.createTestDataFixture");
    }
    return myTestDataDir;
  }

  @NotNull
  public Path getTestDataPath() {
    return getTestDataDir().toPath();
  }

  @NotNull
  public File getTestDataProjectsDir() {
    // Resolves to the "projects" subfolder of the test data directory.
    return getTestDataFile("projects");
  }

  @Contract("null -> null")
  public File getTestDataProjectsFile(@Nullable String testDataRelativePath) {
    // Per the contract a null path gives null; otherwise the path is taken relative to the
    // projects folder, not the test data root.
    return testDataRelativePath == null ? null : new File(getTestDataProjectsDir(), testDataRelativePath);
  }

  @Contract("null -> null")
  public File getTestDataFile(@Nullable String testDataRelativePath) {
    return testDataRelativePath == null ? null : new File(getTestDataDir(), testDataRelativePath);
  }

  public VirtualFile createTempDir() {
    return getVirtualFile(createTempIODir());
  }

  public Path createTempPath() {
    return createTempIODir().toPath();
  }

  public File createTempIODir() {
    return createTempIODir(true);
  }

  public File createTempIODir(boolean deleteOnTearDown) {
    try {
      String randomName = "cidr_test_" + UUID.randomUUID();
      // The random UUID name keeps directories from clashing across runs. The canonical form is
      // kept, so later path comparisons match the symlink-resolved location.
      File result = FileUtil.createTempDirectory(randomName, null, false).getCanonicalFile();
      // With deleteOnTearDown false the directory is never registered and survives tearDown.
      if (deleteOnTearDown) myTempFiles.add(result);
      return result;
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public void tearDown() {
    for (File each : myTempFiles) {
      FileUtil.delete(each);
    }
  }

  public VirtualFile createTempFile() {
    // Creates an empty file; like the other overloads it is registered for deletion on tearDown.
    return createTempFile("");
  }

  public VirtualFile createTempFile(@NotNull String content) {
    return prepareFile(createTempIOFile(), content);
  }

  public VirtualFile createTempFile(@NotNull String content, @NotNull String suffix) {
    return prepareFile(createTempIOFile(suffix), content);
  }

  private static VirtualFile prepareFile(@NotNull File f, @NotNull String content) {
    try {
      FileUtil.writeToFile(f, content.getBytes(Charset.defaultCharset()));
      return getVirtualFile(f);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static VirtualFile getVirtualFile(@NotNull File f) {
    // Refreshes as it looks up, so a file just written on disk is found. The recursive synchronous
    // refresh then loads the children of a new directory as well.
    final VirtualFile result = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(f);
    VfsUtil.markDirtyAndRefresh(false, true, true, result);
    return result;
  }

  public File createTempIOFile() {
    return createTempIOFile("");
  }

  public File createTempIOFile(@NotNull String suffix) {
    return createTempIOFile("cidr_test_file_", suffix);
  }

  public File createTempIOFile(@NotNull String prefix, @NotNull String suffix) {
    File f;
    try {
      // The true flag also asks for deletion on JVM exit, in addition to the deletion that
      // tearDown does.
      f = FileUtil.createTempFile(prefix, suffix, true);
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
    // Fails the test at once if the file was not created, before it is registered.
    Assert.assertTrue(f.exists());
    myTempFiles.add(f);
    return f;
  }

  public VirtualFile createFile(@NotNull final VirtualFile dir, @NotNull final String name, @NotNull final String content) {
    try {
      // VFS writes need a write action. computeAndWait runs the lambda there, waits for it, and
      // passes its IOException back to this catch.
      return WriteAction.computeAndWait(() -> {
        // An existing child is reused and its content overwritten, so calling this twice with one
        // name leaves a single file holding the last content.
        VirtualFile file = dir.findChild(name);
        if (file == null) {
          file = dir.createChildData(this, name);
        }
        file.setBinaryContent(content.getBytes(Charset.defaultCharset()));
        return file;
      });
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Appends through the VFS, so no disk timestamp bump is needed; the document layer sees the
   * change directly.
   */
  public void updateFileText(@NotNull final VirtualFile file, @NotNull final String append) throws IOException {
    WriteAction.runAndWait(() -> {
      VfsUtil.saveText(file, VfsUtilCore.loadText(file) + append);
    });
  }

  public void writeFileTextExternally(@NotNull final VirtualFile file, @NotNull final String text) throws IOException {
    // Writes on disk, bypassing the VFS. The synchronous, non-recursive refresh afterwards makes
    // the VirtualFile pick up the new content.
    writeIOFileText(VfsUtilCore.virtualToIoFile(file), text);
    file.refresh(false, false);
  }

  public void updateFileTextExternally(@NotNull final VirtualFile file, @NotNull final String append) throws IOException {
    updateIOFileText(VfsUtilCore.virtualToIoFile(file), append);
    file.refresh(false, false);
  }

  public void writeIOFileText(@NotNull final File file, @NotNull final String text) throws IOException {
    FileUtil.writeToFile(file, text);
    // Bumps the timestamp so change detection notices the write even when it lands within the same
    // clock tick as the previous one.
    updateFileTimestamp(file);
  }

  public void updateIOFileText(@NotNull final File file, @NotNull final String append) throws IOException {
    // Reads as UTF-8 and rewrites the whole file with the suffix added; the timestamp bump comes
    // from writeIOFileText.
    final String contents = FileUtil.loadFile(file, StandardCharsets.UTF_8);
    writeIOFileText(file, contents + append);
  }

  public void updateFileText(@NotNull final VirtualFile file, @NotNull final String replaceString, @NotNull final String replaceWith)
    throws IOException {
    String original = VfsUtilCore.loadText(file);
    String replaced = original.replace(replaceString, replaceWith);
    // Fails when the text is unchanged. That covers a missing replaceString, and also a
    // replaceWith equal to replaceString, e.g. replacing "a" with "a".
    TestCase.assertFalse(replaceString + " not found in \n" + original, original.equals(replaced));
    WriteAction.runAndWait(() -> {
      VfsUtil.saveText(file, replaced);
    });
  }

  public void updateFileTextExternally(@NotNull VirtualFile file, @NotNull final String replaceString, @NotNull final String replaceWith)
    throws IOException {
    updateIOFileText(VfsUtilCore.virtualToIoFile(file), replaceString, replaceWith);
    file.refresh(false, false);
  }

  public void updateIOFileText(@NotNull final File file, @NotNull final String replaceString, @NotNull final String replaceWith)
    throws IOException {
    String original = FileUtil.loadFile(file, "UTF-8", true);
    String replaced = original.replace(replaceString, replaceWith);
    // Same no-change assertion as the VFS variant, checked before anything is written, so a failed
    // call leaves the file untouched.
    TestCase.assertFalse(replaceString + " not found in \n" + original, original.equals(replaced));
    FileUtil.writeToFile(file, replaced);
    updateFileTimestamp(file);
  }

  public void updateFileTimestamp(@NotNull final File... files) {
    for (File file : files) {
      // Moves the time forward from the file's own mtime, not from the clock. A file at
      // 10:00:00.500 becomes 10:00:03.500, and each further call adds another 3 seconds. The
      // assertion fails the test if the filesystem refuses the change.
      TestCase.assertTrue(file.setLastModified(file.lastModified() + 3000));
    }
  }

  public void updateFileRegexpText(@NotNull VirtualFile file, @NotNull @org.intellij.lang.annotations.RegExp String regexp, @NotNull String replaceWith)
    throws IOException {
    // Defaults to failing the test when the pattern does not match.
    updateFileRegexpText(file, regexp, replaceWith, true);
  }

  public void updateFileRegexpText(@NotNull VirtualFile file, @NotNull @org.intellij.lang.annotations.RegExp String regexp, @NotNull String replaceWith, boolean failIfNotFound)
      throws IOException {
    String original = VfsUtilCore.loadText(file);
    // The replacement is computed before the write action. With failIfNotFound false, a
    // non-matching pattern saves the text back unchanged.
    String replaced = replaceFirstDotAll(original, regexp, replaceWith, failIfNotFound);
    WriteAction.runAndWait(() -> {
      VfsUtil.saveText(file, replaced);
    });
  }

  public void updateIOFileRegexpText(@NotNull File file, @NotNull @RegExp String regexp, @NotNull String replaceWith)
    throws IOException {
    String original = FileUtil.loadFile(file, StandardCharsets.UTF_8);
    String replaced = replaceFirstDotAll(original, regexp, replaceWith, true);
    FileUtil.writeToFile(file, replaced);
    updateFileTimestamp(file);
  }

  private static String replaceFirstDotAll(String original, @RegExp String regexp, String replaceWith, boolean failIfNotFound) {
    // DOTALL lets "." match line breaks, so "begin.*end" can span several lines, and greedily
    // reaches the last "end".
    Pattern pattern = Pattern.compile(regexp, Pattern.DOTALL);
    if (failIfNotFound) {
      // find runs on its own matcher, so replaceFirst below starts from a fresh one. Only the
      // first match is replaced, and replaceWith follows Matcher rules, so "$1" inserts group 1
      // and backslash escapes.
      Assert.assertTrue(regexp + " not found in \n" + original, pattern.matcher(original).find());
    }
    return pattern.matcher(original).replaceFirst(replaceWith);
  }

  @NotNull
  public List<File> collectDirectSubDirs(@NotNull File dir) {
    return collectSubDirs(dir, true, new ArrayList<>());
  }

  @NotNull
  public List<File> collectSubDirs(@NotNull File dir) {
    return collectSubDirs(dir, false, new ArrayList<>());
  }

  @NotNull
  private static List<File> collectSubDirs(@NotNull File dir, boolean direct, @NotNull List<File> result) {
    final File[] subFiles = dir.listFiles();
    if (subFiles != null) {
      for (File eachSubFile : subFiles) {
        if (eachSubFile.isDirectory()) {
          result.add(eachSubFile);
          if (!direct) {
            collectSubDirs(eachSubFile, false, result);
          }
        }
      }
    }
    return result;
  }

  public File copyTestData(@NotNull File folderOrZipToCopy, @NotNull File toDir) {
    File dir = toDir;
    String action = null;
    try {
      // A zip is recognized only when the source is a regular file with a "zip" extension;
      // anything else is copied as a directory.
      if (folderOrZipToCopy.isFile() && FileUtilRt.extensionEquals(folderOrZipToCopy.getName(), "zip")) {
        action = "extract";
        // Extracts straight into toDir, so dir stays toDir and the .idea scan below covers all of
        // toDir.
        ZipUtil.extract(folderOrZipToCopy, toDir, null);
      }
      else {
        action = "copy";
        // A folder is copied as a child of toDir with its own name, e.g. data/proj goes to
        // toDir/proj.
        dir = new File(toDir, folderOrZipToCopy.getName());
        FileUtil.copyDir(folderOrZipToCopy, dir);
      }
      // Searches the whole tree. The anchored pattern matches only names that are exactly ".idea",
      // and the isDirectory check spares plain files of that name.
      for (File ideaDir : FileUtil.findFilesOrDirsByMask(IDEA_DIR_NAME_PATTERN, dir)) {
        if (ideaDir.isDirectory()) {
          System.out.println("WARN: '.idea' found in test project and will be deleted during copy: " + ideaDir.getPath());
          FileUtil.delete(ideaDir);
        }
      }
    }
    catch (IOException e) {
      throw new RuntimeException("Can't " + action + " test data from " + folderOrZipToCopy + " to " + toDir, e);
    }
    // For a zip the project is taken to be a top-level folder named after the archive, e.g.
    // foo.zip gives toDir/foo; this is not checked.
    File projectDir = "extract".equals(action)
                      ? new File(toDir, FileUtilRt.getNameWithoutExtension(folderOrZipToCopy.getName()))
                      : dir;
    if (myCreateSymLinkedProject) {
      // The contents move to the "-real" sibling, and a symlink with the original name is made in
      // the same parent. The returned path still works, but now resolves through the link.
      File realDir = getRealFolder(projectDir);
      FileUtil.moveDirWithContent(projectDir, realDir);
      createSymlink(realDir, projectDir.getName());
    }
    return projectDir;
  }

  /**
   * Pattern.quote keeps the dot literal, so names like "xidea" or ".idea2" do not match.
   */
  public static final Pattern IDEA_DIR_NAME_PATTERN = Pattern.compile("^" + Pattern.quote(".idea") + "$");
  
  @NotNull
  protected File getRealFolder(File projectDir) {
    return new File(projectDir.getPath() + REAL_PROJECT_DIR_SUFFIX);
  }

  @NotNull
  public File createSymlink(@NotNull File target) {
    // Default link name is the target's name plus "-symlink", placed next to the target.
    return createSymlink(target, target.getName() + "-symlink");
  }

  @NotNull
  public File createSymlink(@NotNull File target, @NotNull String name) {
    return createSymlink(target, new File(target.getParentFile(), name));
  }

  @NotNull
  public File createSymlink(@NotNull File target, @NotNull File symlink) {
    // Requires that nothing exists at the link path. The check after creation uses exists, which
    // follows the link, so a link whose target is missing also fails it.
    TestCase.assertFalse(symlink.exists());
    try {
      IoTestUtil.createSymLink(target.getAbsolutePath(), symlink.getAbsolutePath());
    }
    catch (Exception e) {
      throw new RuntimeException("Unable to create symlink", e);
    }
    Assert.assertTrue(symlink.exists());
    return symlink;
  }
}

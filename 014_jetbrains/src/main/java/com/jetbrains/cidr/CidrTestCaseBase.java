/*
 * Base class for IDE tests in this package. The first call to initTestFramework starts the shared
 * test application and registers its shutdown. Each test's setUp checks free disk space and then
 * builds its fixtures in a fixed order: test data, project, execution, debugging and code insight.
 * Subclasses opt in to each fixture through overridable factory methods, and tearDown releases the
 * fixtures in reverse order. Static helpers let code on the event dispatch thread wait for futures
 * while still pumping IDE events. They also assert on regex and substring matches and look up
 * annotations along the superclass chain.
 */
package com.jetbrains.cidr;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ShutDownTracker;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.impl.VfsRootAccess;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.DebugUtil;
import com.intellij.testFramework.PlatformTestUtil;
import com.intellij.testFramework.RunAll;
import com.intellij.testFramework.TestApplicationManager;
import com.intellij.testFramework.TestLoggerFactory;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.util.concurrency.ThreadingAssertions;
import com.intellij.util.concurrency.annotations.RequiresEdt;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.cidr.execution.CidrExecutionFixture;

import java.io.File;
import java.lang.annotation.Annotation;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.assertj.core.api.Assumptions;
import org.hamcrest.number.OrderingComparison;
import org.intellij.lang.annotations.JdkConstants;
import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

/**
 * The four type parameters fix the concrete fixture classes. Apart from the test data fixture,
 * every create method here returns null, so a subclass gets only the fixtures it overrides a
 * factory for.
 */
public abstract class CidrTestCaseBase<
  PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixtureMarker,
  CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixtureMarker
  >
  extends UsefulTestCase
  implements CidrProjectDependentFixtureBase {

  /**
   * Shared by all test instances in the JVM. It is set before initPlatform runs, so a failed
   * initialization is never retried; the failure path exits the process anyway.
   */
  private static volatile boolean platformInitialized = false;

  /**
   * Holds the roots already granted VFS access through registerAllowedRoots, so later calls only
   * grant roots not yet present. Entries leave the list again when the disposable that registered
   * them is disposed.
   */
  private final List<String> myAllAllowedRoots = new ArrayList<>();

  protected CidrTestDataFixture myTestDataFixture;
  protected PROJECT_FIXTURE myProjectFixture;
  protected EXECUTION_FIXTURE myExecutionFixture;
  protected DEBUGGING_FIXTURE myDebuggingFixture;
  protected CODE_INSIGHT_FIXTURE myCodeInsightFixture;
  protected CidrProjectFixtureCustomizer myProjectFixtureCustomizer;

  @Override
  protected Duration getCoroutineTimeout() {
    return Duration.ofMinutes(10);
  }

  @Override
  protected boolean runFromCoroutine() {
    return true;
  }

  @Nullable
  protected DEBUGGING_FIXTURE createDebuggingFixture() {
    return null;
  }

  @RequiresEdt
  protected static void waitForTaskAndDispatchEvents(@NotNull ThrowableRunnable<Throwable> task) throws ExecutionException, InterruptedException {
    ThreadingAssertions.assertEventDispatchThread();
    try {
      waitForTaskAndDispatchEvents(task, Integer.MAX_VALUE, TimeUnit.SECONDS);
    }
    catch (TimeoutException ignored) {
    }
  }

  @RequiresEdt
  protected static void waitForTaskAndDispatchEvents(@NotNull ThrowableRunnable<Throwable> task, long timeout, @NotNull TimeUnit unit)
    throws ExecutionException, InterruptedException, TimeoutException {
    ThreadingAssertions.assertEventDispatchThread();

    // If the task throws, completeExceptionally runs first and the later complete(true) in finally
    // has no effect. The waiter then sees the throwable wrapped in an ExecutionException.
    final CompletableFuture<Object> taskCompletedFuture = new CompletableFuture<>();
    // The task runs on a pooled thread so that the event dispatch thread stays free to dispatch
    // events the task may itself be waiting for.
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      try {
        task.run();
      }
      catch (Throwable thr) {
        taskCompletedFuture.completeExceptionally(thr);
      }
      finally {
        taskCompletedFuture.complete(true);
      }
    });

    waitAndDispatchEvents(taskCompletedFuture, timeout, unit);
  }

  @RequiresEdt
  public static void waitAndDispatchEvents(@NotNull Future<?> future) throws ExecutionException, InterruptedException {
    // Unbounded form of the timed overload below. It uses the same Integer.MAX_VALUE-seconds
    // timeout, so it only returns once the future completes or fails.
    ThreadingAssertions.assertEventDispatchThread();
    try {
      waitAndDispatchEvents(future, Integer.MAX_VALUE, TimeUnit.SECONDS);
    }
    catch (TimeoutException ignored) {
    }
  }

  /**
   * The logger factory is reset on every call, but only the first caller in the JVM initializes
   * the platform.
   */
  public void initTestFramework() {
    Logger.setFactory(TestLoggerFactory.class);

    if (!platformInitialized) {
      platformInitialized = true;
      try {
        initPlatform();
      }
      catch (Throwable e) {
        platformInitializationFailed(e);
      }
    }
  }

  /**
   * Static fixture state is cleared before the application is disposed, and disposal runs on the
   * event dispatch thread through invokeAndWait.
   */
  protected void onShutdownPlatform(TestApplicationManager app) {
    CidrProjectFixture.cleanupStatics();
    ApplicationManager.getApplication().invokeAndWait(app::dispose);
  }

  protected void initPlatform() {
    TestApplicationManager app = TestApplicationManager.getInstance();
    // The shutdown task is registered before initApplication runs, so disposal still happens if a
    // subclass hook throws. Exceptions raised during shutdown are printed and logged but not
    // rethrown.
    ShutDownTracker.getInstance().registerShutdownTask(() -> {
      try {
        onShutdownPlatform(app);
      }
      catch (Exception e) {
        e.printStackTrace();
        CidrLog.LOG.error(e);
      }
    });
    initApplication();
  }

  protected void platformInitializationFailed(@NotNull Throwable e) {
    System.err.println("Application initialization issue, exiting.");
    e.printStackTrace();

    try {
      // The logger is named "#" plus this package name. The finally block makes sure
      // System.exit(1) runs even if logging itself throws.
      Logger.getInstance("#" + CidrTestCaseBase.class.getPackage().getName())
        .error("Application initialization issue, exiting.", e);
    }
    finally {
      System.exit(1);
    }
  }

  /**
   * Hook for subclasses, run once after the shutdown task is registered.
   */
  protected void initApplication() {

  }

  @Override
  protected void runTestRunnable(@NotNull final ThrowableRunnable<Throwable> testRunnable) throws Throwable {

    // When a subclass asks for it, the whole test body runs inside a single write action.
    if (shouldRunInWriteAction()) {
      WriteAction.runAndWait(testRunnable);
    }
    else {
      super.runTestRunnable(testRunnable);
    }
  }

  protected boolean shouldRunInWriteAction() {
    return false;
  }

  protected void beforeCidrSetUp() throws Exception {
  }

  @Override
  protected void setUp() throws Exception {
    // The order is: platform setUp, the beforeCidrSetUp hook, the disk space check, the
    // allowed-modules hook, then the fixtures.
    super.setUp();

    beforeCidrSetUp();

    Path currentDir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
    Path tmpDir = Paths.get(System.getProperty("java.io.tmpdir")).toAbsolutePath();
    final long MEGABYTE = 1024 * 1024L;
    long freeSpaceBytesInCurrentDir = Files.getFileStore(currentDir).getUsableSpace();
    long freeSpaceBytesInTmp = Files.getFileStore(tmpDir).getUsableSpace();
    // The threshold is 700 MB, which is 700 * 1048576 = 734003200 bytes. Both the working
    // directory and the temp directory must have at least this much usable space. A failure
    // message names the path, the 700 MB figure and the actual byte count.
    final long MINIMUM_FREE_SPACE_MEGABYTES = 500 + 200;
    final long MINIMUM_FREE_SPACE_BYTES = MINIMUM_FREE_SPACE_MEGABYTES * MEGABYTE;
    String errorMessage = "Not enough free space in %s to run a test (less than %d MB), %d B";
    Assert.assertThat(String.format(errorMessage, currentDir, MINIMUM_FREE_SPACE_MEGABYTES, freeSpaceBytesInCurrentDir),
                      freeSpaceBytesInCurrentDir, OrderingComparison.greaterThanOrEqualTo(MINIMUM_FREE_SPACE_BYTES));
    Assert.assertThat(String.format(errorMessage, tmpDir, MINIMUM_FREE_SPACE_MEGABYTES, freeSpaceBytesInTmp),
                      freeSpaceBytesInTmp, OrderingComparison.greaterThanOrEqualTo(MINIMUM_FREE_SPACE_BYTES));

    opaqueSetAllowedModules();

    setUpFixtures();
  }

  protected void opaqueSetAllowedModules() {
  }

  /**
   * Only roots not already recorded are granted. For example, given [a, b] where a was registered
   * earlier, only b gets access and is recorded. Access for b lasts as long as the given
   * disposable.
   */
  public void registerAllowedRoots(List<String> roots, @NotNull Disposable disposable) {
    List<String> newRoots = new ArrayList<>(roots);
    newRoots.removeAll(myAllAllowedRoots);
    String[] newRootsArray = ArrayUtilRt.toStringArray(newRoots);
    VfsRootAccess.allowRootAccess(disposable, newRootsArray);
    myAllAllowedRoots.addAll(newRoots);
    // On disposal only this call's roots are dropped from the list, so a later call may register
    // them again.
    Disposer.register(disposable, new Disposable() {
      @Override
      public void dispose() {
        myAllAllowedRoots.removeAll(newRoots);
      }
    });
  }

  /**
   * The test data fixture is always created. If createProjectFixture returns null, setup stops
   * there, and no execution, debugging or code insight fixture is created.
   */
  protected void setUpFixtures() throws Exception {
    myTestDataFixture = createTestDataFixture();

    myProjectFixture = createProjectFixture();
    if (myProjectFixture == null) {
      return;
    }
    // The customizer is attached before configureProjectFixture and setUp, so both can already
    // rely on it.
    myProjectFixtureCustomizer = createProjectFixtureCustomizer(myProjectFixture);
    myProjectFixture.setCustomizer(myProjectFixtureCustomizer);
    configureProjectFixture(myProjectFixture);


    myProjectFixture.setUp(getClass().getName(), getName());
    myProjectFixture.addProjectDependentFixture(this);
    myProjectFixture.setCleanProjectOption(shouldCleanProject());

    List<String> allowedRoots = new ArrayList<>();
    myProjectFixture.collectAllowedRoots(allowedRoots);
    // A null or empty root makes the test skip through an assumption failure rather than fail.
    Assumptions.assumeThat(allowedRoots)
      .as("allowed vfs roots")
      .doesNotContainNull()
      .doesNotContain("");
    registerAllowedRoots(allowedRoots, getTestRootDisposable());

    // The debugging fixture depends on the execution fixture and is never created without one.
    myExecutionFixture = createExecutionFixture();
    if (myExecutionFixture != null) {
      myExecutionFixture.setUp();
    }

    if (myExecutionFixture != null) {
      myDebuggingFixture = createDebuggingFixture();
      if (myDebuggingFixture != null) {
        myDebuggingFixture.setUp();
      }
    }

    myCodeInsightFixture = createCodeInsightFixture();
    if (myCodeInsightFixture != null) {
      myCodeInsightFixture.setUp();
    }
  }

  @NotNull
  protected CidrProjectFixtureCustomizer createProjectFixtureCustomizer(@NotNull CidrProjectFixture<?> projectFixture) {
    return new CidrEmptyProjectFixtureCustomizer();
  }

  @NotNull
  protected CidrTestDataFixture createTestDataFixture() {
    return new CidrTestDataFixture(null);
  }

  @Nullable
  protected PROJECT_FIXTURE createProjectFixture() {
    return null;
  }

  protected void configureProjectFixture(@NotNull PROJECT_FIXTURE projectFixture) {
  }

  @Nullable
  protected EXECUTION_FIXTURE createExecutionFixture() {
    return null;
  }

  /** Polls the future while dispatching IDE events until it completes or the timeout expires. */
  @RequiresEdt
  public static void waitAndDispatchEvents(@NotNull Future<?> future, long timeout, @NotNull TimeUnit unit)
    throws ExecutionException, InterruptedException, TimeoutException {
    ThreadingAssertions.assertEventDispatchThread();
    // A timeout of zero or less never enters the loop and throws TimeoutException at once, even
    // for a future that is already done.
    final long timeoutNs = unit.toNanos(timeout);
    final long startTimeNs = System.nanoTime();

    while (System.nanoTime() - startTimeNs < timeoutNs) {
      try {
        // The future is polled in 50 ms slices, with queued IDE events dispatched after each miss,
        // so a 1 s timeout gives roughly 20 polls. The time check happens before each slice, so
        // the wait can overrun slightly. A failed future throws ExecutionException immediately.
        future.get(50, TimeUnit.MILLISECONDS);
        return;
      }
      catch (TimeoutException ex) {
        PlatformTestUtil.dispatchAllInvocationEventsInIdeEventQueue();
      }
    }
    throw new TimeoutException();
  }

  @Nullable
  protected CODE_INSIGHT_FIXTURE createCodeInsightFixture() {
    return null;
  }

  @Override
  protected boolean shouldContainTempFiles() {
    return false;
  }

  protected CidrProjectFixture.CleanProjectOption shouldCleanProject() {
    return CidrProjectFixture.CleanProjectOption.DO_NOT_CLEAN;
  }

  @Override
  protected void tearDown() throws Exception {
    // RunAll runs every step even if an earlier one throws, so one broken fixture cannot block the
    // cleanup of the others. The steps mirror setup in reverse. The project-dependent registration
    // is removed before the project fixture is torn down, and super.tearDown runs last.
    RunAll.runAll(
      () -> {
        if (myCodeInsightFixture != null) {
          myCodeInsightFixture.tearDown();
        }
      },
      () -> {
        if (myDebuggingFixture != null) {
          myDebuggingFixture.tearDown();
        }
      },
      () -> {
        if (myExecutionFixture != null) {
          myExecutionFixture.tearDown();
        }
      },
      () -> {
        if (myProjectFixture != null) {
          myProjectFixture.removeProjectDependentFixture(this);
        }
      },
      () -> {
        if (myProjectFixture != null) {
          myProjectFixture.tearDown();
        }
      },
      () -> {
        if (myTestDataFixture != null) {
          myTestDataFixture.tearDown();
        }
      },
      () -> {
        super.tearDown();
      }
    );
  }

  public static TestApplicationManager getTestApplication() {
    return TestApplicationManager.getInstance();
  }

  @NotNull
  public Project getProject() {
    // Only usable after setUpFixtures has created a project fixture; otherwise the field is null.
    return myProjectFixture.getProject();
  }

  protected File getTestDataDir() {
    return myTestDataFixture.getTestDataDir();
  }

  protected File getTestDataFile(String testDataRelativePath) {
    return myTestDataFixture.getTestDataFile(testDataRelativePath);
  }

  protected File getTestDataProjectsDir() {
    return myTestDataFixture.getTestDataProjectsDir();
  }

  protected File getTestDataProjectsFile(String testDataRelativePath) {
    return myTestDataFixture.getTestDataProjectsFile(testDataRelativePath);
  }

  public VirtualFile createTempDir() {
    return myTestDataFixture.createTempDir();
  }

  public File createTempIODir() {
    return myTestDataFixture.createTempIODir();
  }

  public VirtualFile createTempFile() {
    return myTestDataFixture.createTempFile();
  }

  public File createTempIOFile() {
    return myTestDataFixture.createTempIOFile();
  }

  public VirtualFile createTempFile(String content) {
    return myTestDataFixture.createTempFile(content);
  }

  public VirtualFile createFile(VirtualFile dir, String name, String content) {
    return myTestDataFixture.createFile(dir, name, content);
  }

  public static void assertMatches(String string, @RegExp String pattern) {
    assertMatches(string, pattern, 0);
  }

  public static void assertDoesntMatch(String string, @RegExp String pattern) {
    assertDoesntMatch(string, pattern, 0);
  }

  public static void assertMatches(String string, @RegExp String pattern, @JdkConstants.PatternFlags int flags) {
    // The regex must match the whole string. On a mismatch, assertEquals compares against the
    // pattern, with each literal backslash-n turned into a newline, so the failure shows a text
    // diff instead of a bare boolean.
    if (!Pattern.compile(pattern, flags).matcher(string).matches()) {
      assertEquals("Text: " + string + "\nShould match pattern: " + pattern,
                   pattern.replace("\\n", "\n"),
                   string);
    }
  }

  public static void assertContains(@NotNull String text, @NotNull String subString, @NotNull String message) {
    // The optional message is appended after the text and substring; the two-argument form passes
    // an empty one.
    assertTrue("Text: '" + text + "'\nShould contain substring: " + subString + ". " + message,
               text.contains(subString));
  }

  public static void assertContains(@NotNull String text, @NotNull String subString) {
    assertContains(text, subString, "");
  }

  public static void assertDoesntMatch(String string, @RegExp String pattern, @JdkConstants.PatternFlags int flags) {
    // Fails only on a whole-string match, so a pattern that matches just part of the text passes.
    assertFalse("Text: " + string + "\nShould not match pattern: " + pattern,
                Pattern.compile(pattern, flags).matcher(string).matches());
  }

  public static void printPsiStructure(PsiElement e) {
    System.err.println(psiStructure(e));
  }

  public static String psiStructure(PsiElement e) {
    // The second argument asks DebugUtil to include whitespace in the printed tree.
    return DebugUtil.psiToString(e, true);
  }

  public static void waitForSwing() {
    // On the dispatch thread the method returns immediately, since waiting there for its own
    // queued runnable would never finish.
    if (SwingUtilities.isEventDispatchThread()) {
      return;
    }
    final Semaphore s = new Semaphore();
    // The semaphore starts lowered. The invokeLater runnable raises it, so waitForUnsafe returns
    // only after everything queued through the application before it has run. The empty
    // invokeAndWaitIfNeeded then flushes Swing's own queue, and an interruption is rethrown
    // unchecked.
    s.down();
    ApplicationManager.getApplication().invokeLater(() -> s.up());
    try {
      s.waitForUnsafe();
    }
    catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    UIUtil.invokeAndWaitIfNeeded((Runnable)() -> {});
  }

  public void waitForDebuggerAndSwingEvents() {
    // Requires a debugging fixture, which exists only when both execution and debugging factories
    // returned one.
    myDebuggingFixture.waitForDebuggerAndSwingEvents();
  }

  @Nullable
  public VirtualFile findTestProjectSubFile(@NotNull String relativePath) {
    return myProjectFixture.findProjectSubFile(relativePath);
  }

  protected void initProject(@NotNull String projectFileRelativePath) throws Exception {
    myProjectFixture.initProject(projectFileRelativePath);
  }

  protected void initProject(@NotNull String projectFileRelativePath, @NotNull String folderToCopy) throws Exception {
    myProjectFixture.initProject(projectFileRelativePath, folderToCopy, true);
  }

  @NotNull
  public VirtualFile getTestProjectRoot() {
    return myProjectFixture.getProjectDir();
  }

  protected void closeAndReopenProject() throws Exception {
    closeAndReopenProject(null);
  }

  /**
   * @param beforeRestart - something to do while the project is closed.
   */
  protected void closeAndReopenProject(@Nullable Runnable beforeRestart) throws Exception {
    // The project is saved before closing, so state written during the test survives the reopen;
    // the callback runs while no project is open.
    myProjectFixture.saveAndCloseProject();
    if (beforeRestart != null) {
      beforeRestart.run();
    }
    myProjectFixture.openProject(true);
  }

  @Nullable
  public static String getProjectPathIfOpenAutomatically(@NotNull Class<?> clazz) {
    final CidrTestProject annotation = getProjectPath(clazz);
    // Returns null both when no class in the hierarchy carries the annotation and when it names
    // NO_PROJECT.
    if (annotation == null || annotation.project() == CidrTestProjects.NO_PROJECT) {
      return null;
    }
    return annotation.project().getPath();
  }

  @Nullable
  public static String getProjectPathForSorting(@NotNull Class<?> clazz) {
    // Unlike the method above, this one still returns the path for NO_PROJECT, so such classes
    // sort by that value instead of being left out.
    final CidrTestProject annotation = getProjectPath(clazz);
    if (annotation == null) {
      return null;
    }
    return annotation.project().getPath();
  }

  @Nullable
  public static CidrTestProject getProjectPath(@NotNull Class<?> clazz) {
    return findAnnotationInClassHierarchy(clazz, CidrTestProject.class);
  }

  @Nullable
  public static <AnnotationClass extends Annotation> AnnotationClass findAnnotationInClassHierarchy(@NotNull Class<?> clazz,
                                                                                                   @NotNull Class<AnnotationClass> annotationClass) {
    // The class is checked first, then each superclass in turn, so the nearest annotation wins.
    // Interfaces are never searched, and null comes back once the chain ends without a match.
    Class<?> current = clazz;
    do {
      final AnnotationClass annotation = current.getAnnotation(annotationClass);
      if (annotation != null) {
        return annotation;
      }

      current = current.getSuperclass();
    }
    while (current != null);
    return null;
  }
}

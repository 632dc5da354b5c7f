/*
 * Copies a test-data project into a temporary directory, opens it in the IDE and keeps it open in
 * static fields, so that later tests reuse the same project until its key, its source files or a
 * customizer decision forces a reload. setUp registers the fixture as its own first dependent
 * fixture. initProject either reuses the open project or closes and cleans it, copies the data
 * again, opens the project and waits for the model and symbols. Every opened project passes
 * through setProject, which notifies the dependent fixtures; closeProject runs ordered teardown
 * steps, and the remaining helpers resolve paths, check search scopes, edit resolve configurations
 * and run builds. Subclasses supply project opening, build-configuration lookup, build execution
 * and the workspace.
 */
package com.jetbrains.cidr;

import com.intellij.execution.ExecutionTarget;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessListener;
import com.intellij.ide.RecentProjectsManagerBase;
import com.intellij.ide.impl.OpenProjectTask;
import com.intellij.ide.impl.ProjectUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.impl.FileDocumentManagerImpl;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.project.ex.ProjectEx;
import com.intellij.openapi.project.ex.ProjectManagerEx;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VFileProperty;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.impl.VirtualFilePointerTracker;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.platform.PlatformProjectOpenProcessor;
import com.intellij.platform.backend.workspace.VirtualFileUrls;
import com.intellij.platform.workspace.storage.url.VirtualFileUrl;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.serviceContainer.AlreadyDisposedException;
import com.intellij.task.ProjectTask;
import com.intellij.task.ProjectTaskManager;
import com.intellij.task.impl.ProjectTaskList;
import com.intellij.testFramework.EdtTestUtil;
import com.intellij.testFramework.HeavyPlatformTestCase;
import com.intellij.testFramework.IndexingTestUtil;
import com.intellij.testFramework.LightPlatformTestCase;
import com.intellij.testFramework.PlatformTestUtil;
import com.intellij.testFramework.RunAll;
import com.intellij.testFramework.SdkLeakTracker;
import com.intellij.testFramework.StartupActivityTestUtil;
import com.intellij.testFramework.TestApplicationManager;
import com.intellij.testFramework.TestDataProvider;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.testFramework.common.ThreadUtil;
import com.intellij.util.Consumer;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.Function;
import com.intellij.util.NotNullFunction;
import com.intellij.util.SmartList;
import com.intellij.util.ThrowableConsumer;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.containers.SortedList;
import com.intellij.util.io.PathKt;
import com.intellij.util.messages.MessageBus;
import com.intellij.util.ui.EDT;
import com.intellij.workspaceModel.ide.VirtualFileUrlManagerUtil;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.jetbrains.cidr.execution.ExecutionResult;
import com.jetbrains.cidr.execution.build.CidrBuildResult;
import com.jetbrains.cidr.lang.CLanguageKind;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import com.jetbrains.cidr.lang.workspace.OCVariant;
import com.jetbrains.cidr.lang.workspace.OCWorkspace;
import com.jetbrains.cidr.lang.workspace.OCWorkspaceImpl;
import com.jetbrains.cidr.lang.workspace.compiler.ClangCompilerKind;
import com.jetbrains.cidr.lang.workspace.compiler.GCCCompilerKind;
import com.jetbrains.cidr.lang.workspace.compiler.MSVCCompilerKind;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerKind;
import com.jetbrains.cidr.lang.workspace.compiler.UnknownCompilerKind;
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath;
import com.jetbrains.cidr.project.workspace.CidrWorkspace;
import com.jetbrains.cidr.project.workspace.CidrWorkspaceManager;
import com.jetbrains.cidr.project.workspace.OCRootsSynchronizer;
import com.jetbrains.cidr.project.workspace.OCWorkspaceModelRootsBuilder;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;
import org.junit.Assert;

import static com.intellij.openapi.util.text.StringUtil.formatDuration;
import static com.intellij.util.containers.ContainerUtil.getFirstItems;
import static com.intellij.util.containers.ContainerUtil.map;

public abstract class CidrProjectFixture<BUILD_CONFIGURATION_TYPE> extends Assert implements CidrProjectDependentFixtureBase {
  /**
   * The logger category is "#" followed by the package name, so debug output for the whole package
   * can be switched on at once.
   */
  private static final Logger LOG = Logger.getInstance("#" + CidrProjectFixture.class.getPackage().getName());
  /**
   * Key for project user data holding the ids of configurations already built; because it lives on
   * the Project object, a freshly opened project starts with no recorded builds.
   */
  private static final Key<Set<String>> BUILT_CONFIGURATIONS = Key.create("BUILT_CONFIGURATIONS");

  /**
   * Snapshot of the SDK table taken in setUp and checked for leaks when the project is closed; the
   * project-opened listener nulls it, which skips that check.
   */
  private SdkLeakTracker myOldSdks;

  @NotNull
  protected final CidrTestDataFixture myTestDataFixture;

  /**
   * Each option feeds ProjectInfo.cleanKey: DO_NOT_CLEAN gives null, so a matching project is
   * reused indefinitely; CLEAN_EACH_TIME gives a new Object that never equals the cached one and
   * also closes the project in tearDown; CLEAN_FOR_TESTCASE gives the test class name, so reuse
   * holds only within one class.
   */
  public enum CleanProjectOption {
    DO_NOT_CLEAN, CLEAN_EACH_TIME, CLEAN_FOR_TESTCASE
  }

  private CleanProjectOption myCleanProjectOption = CleanProjectOption.DO_NOT_CLEAN;

  /**
   * Created and registered with the platform cleanup only once, by the first initProject that has
   * to reload; cleanupStatics runs it and resets it to null so the next reload registers it again.
   */
  private static volatile @Nullable Runnable ourProjectCleanup;
  /**
   * True from setUp until tearDown; the project-opened listener and the close runnable read it to
   * tell whether a fixture is currently running a test.
   */
  private static volatile boolean ourRunningFixture = false;
  /**
   * Key of the project currently copied to disk; null after a cleanup close, which makes the next
   * initProject reload. measureTiming and the file listener also read it.
   */
  private static volatile ProjectInfo ourProjectInfo;
  /**
   * Kept static so the static closeProject can call it; refreshed from the current instance on
   * every reload.
   */
  private static volatile ThrowableConsumer<Project, Throwable> ourCloseProjectRunnable;
  /**
   * Extra steps run before the project is closed, but only on closes with cleanup, which drain and
   * clear the list.
   */
  private final static List<ThrowableRunnable<Throwable>> ourAdditionalProjectCleanUpRunnableList = new SmartList<>();
  /**
   * Keyed by ProjectTestData rather than ProjectInfo, so timings for the same directories under
   * different clean keys are merged into one entry.
   */
  private final static Map<ProjectTestData, ProjectTiming> ourProjectTimingMap = new HashMap<>();

  /**
   * Temporary copy root; it is only assigned when the copy lands where expected, and it is reset
   * to null by a cleanup close.
   */
  private static volatile VirtualFile ourTestRoot;
  /**
   * Plain IO twin of ourTestRoot, used to delete the copy when the VFS has already been disposed.
   */
  private static volatile File ourTestRootFile;
  private static volatile VirtualFile ourProjectDir;
  private static volatile VirtualFile ourProjectFile;
  private static volatile Project ourProject;
  /**
   * Set by the VFS listener when anything under the original test-data directory changes; reset by
   * a cleanup close.
   */
  private static volatile boolean ourTestFilesChanged;
  private static volatile BulkFileListener ourTestFilesListener;
  /**
   * Created anew on each open, checked for undisposed pointers on close and dropped on a cleanup
   * close.
   */
  private static volatile VirtualFilePointerTracker ourVirtualFilePointerTracker;

  /**
   * Only ever set to true within an instance; it gates getProject, openProject and every
   * dependent-fixture notification.
   */
  private boolean myInitProjectHasBeenCalled = false;
  /**
   * Reset by every initProject call so that only the first open after it is recorded under the
   * "Opening" timing step.
   */
  private boolean myOpenProjectHasBeenCalledOnce = false;
  /**
   * Created in setUp and disposed on the EDT in tearDown; the build tool window, project tasks and
   * root-update waits are tied to it.
   */
  private Disposable myProjectDisposable;
  private String myCurrentTestClassFQN;
  protected String myCurrentTestName;

  /**
   * Maps each dependent fixture to the test name that registered it; the linked order makes
   * notifications go out in registration order, with this fixture first.
   */
  protected final LinkedHashMap<CidrProjectDependentFixtureBase, String> myDependentFixtures = new LinkedHashMap<>();

  @NotNull
  protected OpenProjectTask openProjectOptions = OpenProjectTask.build();

  public void setOpenProjectOptions(@NotNull OpenProjectTask openProjectOptions) {
    this.openProjectOptions = openProjectOptions;
  }

  public CidrProjectFixture(@NotNull CidrTestDataFixture testDataFixture) {
    this.myTestDataFixture = testDataFixture;
  }

  public void setCleanProjectOption(@NotNull CleanProjectOption option) {
    myCleanProjectOption = option;
  }

  protected @Nullable CidrProjectFixtureCustomizer myCustomizer = null;

  /**
   * Bit flags for assertScope, where only bits 1, 2 and 8 drive the built-in checks. IN_CONTENT
   * (3) includes the IN_PROJECT bit, and IN_CONTENT_AND_LIBRARIES (10) is bit 2 plus IN_LIBRARIES.
   */
  public static final int NOT_IN_SCOPE = 0;
  public static final int IN_PROJECT = 1;
  public static final int IN_CONTENT = 3;
  public static final int IN_CONTENT_SOURCES = 4;
  public static final int IN_LIBRARIES = 8;
  public static final int IN_CONTENT_SOURCES_GENERATED = 16;
  public static final int IN_CONTENT_AND_LIBRARIES = 10;

  public void setCustomizer(@NotNull CidrProjectFixtureCustomizer customizer) {
    myCustomizer = customizer;
  }

  @NotNull
  public CidrProjectFixtureCustomizer getCustomizer() {
    // Fails the test rather than returning null when setCustomizer was never called.
    assertNotNull("Customizer is not yet initialized", myCustomizer);
    return myCustomizer;
  }

  public Collection<CidrProjectDependentFixtureBase> getDependentFixture() {
    // Returns the live key set, so later registrations and removals show through it.
    return myDependentFixtures.keySet();
  }

  /**
   * setCustomizer must be called first: myCustomizer is used directly here, and preSetUp runs
   * before the running flag is raised.
   */
  public void setUp(@NotNull String testClassFQN, @NotNull String testName) throws Exception {
    myCustomizer.preSetUp();

    ourRunningFixture = true;

    try {
      myProjectDisposable = Disposer.newDisposable();

      myCurrentTestClassFQN = testClassFQN;
      myCurrentTestName = testName;

      // This fixture is removed first so that its own leftover entry is not reported; any other
      // entries left over from an earlier test are logged with the test name that registered them,
      // then dropped.
      myDependentFixtures.remove(this);
      if (!myDependentFixtures.isEmpty()) {
        LOG.warn("some of dependent fixtures were not removed by previous test: ");
        for (Map.Entry<CidrProjectDependentFixtureBase, String> entry : myDependentFixtures.entrySet()) {
          LOG.warn("  " + entry.getValue() + " => " + entry.getKey());
        }
        myDependentFixtures.clear();
      }
      // Registers itself again as the first dependent; if a project is already open and
      // initProject ran on this instance, afterProjectOpened is called right away.
      addProjectDependentFixture(this);

      // Takes the SDK snapshot after the dependents are set up, so that closeProject can compare
      // the SDK table against it.
      myOldSdks = new SdkLeakTracker();
    }
    catch (Exception e) {
      // Lowers the flag again so that a failed setUp does not leave the listeners believing a test
      // is running.
      ourRunningFixture = false;
      throw e;
    }
  }

  public void tearDown() throws Exception {
    try {
      // preTearDown sits in a try so that the finally block still lowers the flag, disposes the
      // test resources and drops documents when it throws.
      myCustomizer.preTearDown();
    }
    finally {
      ourRunningFixture = false;

      // Disposing on the EDT releases the build tool window and the other resources tied to this
      // test's disposable.
      EdtTestUtil.runInEdtAndWait(() -> Disposer.dispose(myProjectDisposable));

      // Under the other options the project stays open, to be reused by the next initProject with
      // an equal key.
      if (myCleanProjectOption == CleanProjectOption.CLEAN_EACH_TIME) {
        closeProjectAndCleanup();
      }

      // Unsaved editor changes are thrown away so that the next test reusing the project sees the
      // files as they are on disk.
      WriteAction.runAndWait(() -> ((FileDocumentManagerImpl)FileDocumentManager.getInstance()).dropAllUnsavedDocuments());
    }
  }

  /**
   * Hook for subclasses to add allowed root paths; the default adds nothing.
   */
  public void collectAllowedRoots(@NotNull final List<? super String> result) {
  }

  public void addProjectDependentFixture(@NotNull CidrProjectDependentFixtureBase fixture) throws Exception {

    // put returns the previous value, so a duplicate registration fails the assertion, with the
    // map already holding the new test name.
    assertNull("dependent fixture already registered", myDependentFixtures.put(fixture, myCurrentTestName));

    // Late registrants receive the open callback immediately, so they end up in the same state as
    // fixtures registered before the project was opened.
    if (myInitProjectHasBeenCalled && ourProject != null) {
      fixture.afterProjectOpened();
    }
  }

  public void removeProjectDependentFixture(@NotNull CidrProjectDependentFixtureBase fixture)
    throws Exception {

    // The close callback runs before the removal, so it also fires for a fixture that turns out
    // not to be registered and then fails the assertion.
    if (myInitProjectHasBeenCalled && ourProject != null) {
      fixture.beforeProjectClosed();
    }

    assertNotNull("dependent fixture not found: " + fixture, myDependentFixtures.remove(fixture));
  }

  /**
   * Static so that the static closeProject can call it with a nullable holder; it does nothing
   * when no project is open, when the holder is null or when the holder never ran initProject.
   */
  private static <R extends OCResolveConfiguration, B> void notifyDependentFixtures(
    boolean notifyOpen,
    @Nullable CidrProjectFixture<B> holder)
    throws Exception {

    if (ourProject != null && holder != null && holder.myInitProjectHasBeenCalled) {
      for (CidrProjectDependentFixtureBase each : holder.myDependentFixtures.keySet()) {
        if (notifyOpen) {
          each.afterProjectOpened();
        }
        else {
          each.beforeProjectClosed();
        }
      }
    }
  }

  public void initProject(@NotNull String relativeProjectPath) throws Exception {
    // Copies the project directory itself and opens the project.
    initProject(relativeProjectPath, null, true);
  }

  public void initProject(@NotNull String relativeProjectPath, @Nullable String relativeFilesToCopyPath, boolean openProject)
    throws Exception {
    initProject(new CidrTestProjectDescription(relativeProjectPath, relativeFilesToCopyPath, openProject));
  }

  public void initProjectAsDirectory(@NotNull String relativeProjectPath) throws Exception {
    // Same as the single-path form, but the copy is opened as a directory instead of through a
    // project file.
    initProject(new CidrTestProjectDescription(relativeProjectPath, null, true), OpenProjectKind.AS_DIRECTORY);
  }

  public void initProject(@NotNull CidrTestProjectDescription projectDescription) throws Exception {
    initProject(projectDescription, OpenProjectKind.AS_SPECIFIED_FILE);
  }

  /**
   * Either reuses the open project or closes it, copies the test data again and opens it. Example:
   * two tests in one class using the same path under CLEAN_FOR_TESTCASE produce equal keys, so the
   * second test skips the copy and the open.
   */
  public void initProject(@NotNull CidrTestProjectDescription projectDescription, OpenProjectKind kind)
    throws Exception {

    LOG.assertTrue(myCustomizer != null, "Customizer is not initialized");
    LOG.debug("Initializing project. " + projectDescription + myCustomizer.getDescription());

    // Builds the comparison key for the requested project; it is compared against the cached key
    // below.
    final ProjectInfo info = getProjectInfo(projectDescription.getRelativeProjectPath(), projectDescription.getRelativeFolderToCopy());
    boolean shouldReinitialize = false;
    // A reload happens when the original test files changed, when no project is open (including
    // after a plain closeProject), when the key differs, when the customizer asks for it or when
    // the subclass hook detects a change.
    if (ourTestFilesChanged ||
        ourProject == null ||
        !info.equals(ourProjectInfo) ||
        myCustomizer.shouldReinitialize() ||
        projectChangedSomehow(ourProject)) {
      closeProjectAndCleanup();
      shouldReinitialize = true;
    }

    // Captured before the flag is set, so the reuse branch notifies dependents only on this
    // instance's first initProject call.
    final boolean wasAlreadyInitialized = myInitProjectHasBeenCalled;
    myInitProjectHasBeenCalled = true;
    myOpenProjectHasBeenCalledOnce = false;

    myCustomizer.setShouldBuildTablesInTests();

    // Reuse branch: nothing is copied. If the description asks for no open, the project is closed
    // without cleanup, which leaves ourProject null and so forces a reload on the next
    // initProject.
    if (!shouldReinitialize) {
      if (projectDescription.getOpenProject()) {
        if (!wasAlreadyInitialized) {
          notifyDependentFixtures(true, this);
        }
        myCustomizer.rebuildSymbolsIfNeeded(getProject());
      }
      else {
        closeProject();
      }

      return;
    }

    // Recorded before copying so that measureTiming files the copy step under this project and the
    // file listener watches the right directory.
    ourProjectInfo = info;

    myCustomizer.beforeInitializing();

    // One-time registration. The platform cleanup closes with cleanup and logs timings, and the
    // listener captures this instance: whenever any project opens while no fixture is running, it
    // drops this instance's SDK snapshot and closes and cleans the cached project.
    if (ourProjectCleanup == null) {
      ourProjectCleanup = () -> {
        closeProject(null, true);
        logProjectTimings();
      };
      PlatformTestUtil.registerProjectCleanup(ourProjectCleanup);

      ApplicationManager.getApplication().getMessageBus().connect().subscribe(ProjectManager.TOPIC, new ProjectManagerListener() {
        @Override
        public void projectOpened(@NotNull final Project project) {
          if (!ourRunningFixture) {
            myOldSdks = null;
            closeProjectAndCleanup();
          }
        }
      });
    }

    // Refreshed from this instance so that later static closes use this subclass's close
    // behaviour.
    ourCloseProjectRunnable = getCloseProjectRunnable();
    // Appends this instance's extra close steps to the shared list, where the next cleanup close
    // runs them.
    addProjectCleanUpRunnables(ourAdditionalProjectCleanUpRunnableList);

    try {
      measureTiming(
        "Copy Test Data",
        () -> WriteAction.runAndWait(() -> {
          // The temporary root is deleted and the VFS refreshed so that no stale children from an
          // earlier copy remain before copying.
          final File root = myTestDataFixture.createTempIODir(false);
          FileUtil.delete(root);
          LocalFileSystem.getInstance().refreshAndFindFileByIoFile(root);

          // The copy destination is the parent of the adjusted copy path. Example: a copy path
          // "a/b" copies into root/a and expects the project at root/a/b, and copyTestData returns
          // where the data actually went.
          final File adjustedProjectDir = new File(root, info.adjustedRelativePathToCopy);
          final File copyDestination = adjustedProjectDir.getParentFile();
          final File projectDir = myTestDataFixture.copyTestData(info.testData.dirToCopy, copyDestination);

          // When the returned directory differs from the expected one, that directory serves as
          // both project dir and project file, and both afterTestDataCopied and the test-root
          // assignment are skipped.
          if(!projectDir.getCanonicalPath().equals(adjustedProjectDir.getCanonicalPath())) {
            ourProjectDir = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(projectDir);
            ourProjectFile = ourProjectDir;
          }
          else {
            afterTestDataCopied(copyDestination, adjustedProjectDir);

            ourTestRoot = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(root);
            assertNotNull("Test root not found: " + root, ourTestRoot);
            if (ourTestRoot.isValid()) {
              ourTestRootFile = new File(ourTestRoot.getPath()); // used for cleanup when the VFS is already disposed
            }
            // The project dir comes from the adjusted path while the project file comes from the
            // unadjusted relative path, so the two can differ when getAdjustedProjectDir is
            // overridden.
            ourProjectDir = ourTestRoot.findFileByRelativePath(info.adjustedRelativeProjectPath);
            ourProjectFile = ourTestRoot.findFileByRelativePath(projectDescription.getRelativeProjectPath());
            assertNotNull("Project dir not found at " + ourTestRoot + "/" + info.adjustedRelativeProjectPath, ourProjectDir);
            assertNotNull(
              "Project file not found at " + ourTestRoot + "/" + projectDescription.getRelativeProjectPath(),
              ourProjectFile
            );
          }

          // Walks up from the project dir until it reaches the test root or a symlink; reaching
          // the root means no symlink lies in between. Example: root/link/proj with "link" a
          // symlink stops at link and passes.
          if (myTestDataFixture.isSymlinked()) {
            var each = ourProjectDir;
            while (each != null && !ourTestRoot.equals(each) && !each.is(VFileProperty.SYMLINK)) {
              each = each.getParent();
            }
            if (ourTestRoot.equals(each)) {
              fail("Project path should point at a symlink");
            }
          }

          // Installed only once; later calls return immediately.
          initTestFilesListener();
        }));
    }
    catch (Throwable e) {
      // Any copy failure cleans up the half-made state before the original error is rethrown.
      closeProjectAndCleanup();
      ExceptionUtil.rethrow(e);
    }

    if (projectDescription.getOpenProject()) {
      // isInitProject is true here, telling doOpenProject that the open comes from initialization
      // rather than from a test reopening the project.
      openProject(kind, true);
    }

    if (EDT.isCurrentThreadEdt()) {
      // Flushes events queued during the open, but only when the caller is already on the EDT.
      PlatformTestUtil.dispatchAllInvocationEventsInIdeEventQueue();
    }
  }

  public boolean isProjectAlreadyOpened(@NotNull String relativeProjectPath, @Nullable String relativeFolderToCopy) {
    // With CLEAN_EACH_TIME this is always false, because every key gets a new clean object.
    return getProjectInfo(relativeProjectPath, relativeFolderToCopy).equals(ourProjectInfo);
  }

  @NotNull
  private ProjectInfo getProjectInfo(@NotNull String relativeProjectPath, @Nullable String relativeFolderToCopy) {
    final ProjectInfo info = new ProjectInfo();
    info.adjustedRelativeProjectPath = FileUtil.toSystemIndependentName(getAdjustedProjectDir(relativeProjectPath));
    info.adjustedRelativePathToCopy = relativeFolderToCopy == null ? info.adjustedRelativeProjectPath : relativeFolderToCopy;
    info.testData.adjustedProjectDir = myTestDataFixture.getTestDataProjectsFile(info.adjustedRelativeProjectPath);
    info.testData.projectDir = myTestDataFixture.getTestDataProjectsFile(relativeProjectPath);
    info.testData.dirToCopy = myTestDataFixture.getTestDataProjectsFile(info.adjustedRelativePathToCopy);
    info.testDataFixtureClass = myTestDataFixture.getClass();
    info.isSymlinked = myTestDataFixture.isSymlinked();

    info.cleanKey = switch (myCleanProjectOption) {
      case DO_NOT_CLEAN -> null;
      case CLEAN_EACH_TIME -> new Object();
      case CLEAN_FOR_TESTCASE -> myCurrentTestClassFQN;
    };
    return info;
  }

  /**
   * Records elapsed time in a finally block, so failing steps are counted too; nothing is recorded
   * while no project key is set. Example: runs of 200 ms and then 50 ms give first 200, total 250
   * and performedTimes 2.
   */
  public static <T extends Throwable> void measureTiming(@NotNull String step, ThrowableRunnable<T> runnable) throws T {
    final long before = System.currentTimeMillis();
    try {
      runnable.run();
    }
    finally {
      if (ourProjectInfo != null) {
        final long time = System.currentTimeMillis() - before;
        ProjectTiming timing = ourProjectTimingMap.computeIfAbsent(ourProjectInfo.testData, __ -> new ProjectTiming());
        ProjectTiming.Step stepTiming = timing.steps.computeIfAbsent(step, __ -> new ProjectTiming.Step());
        // The -1 sentinel marks a step not yet recorded, so the first run assigns total instead of
        // adding to the sentinel.
        if (stepTiming.first == -1L) {
          stepTiming.total = time;
          stepTiming.first = time;
        }
        else {
          stepTiming.total += time;
        }
        stepTiming.performedTimes++;
      }
    }
  }

  /**
   * Sums each step over all projects and prints, per step, the ten projects with the largest total
   * time, sorted descending by the SortedList comparator.
   */
  private void logProjectTimings() {
    myCustomizer.logStats(LOG);
    final StringBuilder s = new StringBuilder();
    s.append("Unique project uses: ").append(ourProjectTimingMap.size()).append("\n");
    Map<String, ProjectTiming.Step> totalStepTimings = new LinkedHashMap<>();
    Map<String, List<Pair<ProjectTestData, ProjectTiming.Step>>> stepSortedProjects = new LinkedHashMap<>();
    for (Map.Entry<ProjectTestData, ProjectTiming> eachProjectWithTiming : ourProjectTimingMap.entrySet()) {
      int maxStepTimes = 0;
      for (Map.Entry<String, ProjectTiming.Step> eachStep : eachProjectWithTiming.getValue().steps.entrySet()) {
        final ProjectTiming.Step stepTiming = eachStep.getValue();
        final ProjectTiming.Step total =
          totalStepTimings.computeIfAbsent(eachStep.getKey(), __ -> new ProjectTiming.Step());
        total.first += stepTiming.first;
        total.total += stepTiming.total;
        // Only projects that ran the step more than once add to this count. Example: project A ran
        // the step 3 times and B once, so the count is 3.
        if (stepTiming.performedTimes > 1) {
          total.performedTimes += stepTiming.performedTimes;
        }
        maxStepTimes = Math.max(maxStepTimes, stepTiming.performedTimes);
        List<Pair<ProjectTestData, ProjectTiming.Step>> stepTimings =
          stepSortedProjects.computeIfAbsent(eachStep.getKey(),
                                             __ -> new SortedList<Pair<ProjectTestData, ProjectTiming.Step>>((o1, o2) -> Long
                                               .compare(o2.second.total, o1.second.total)));
        stepTimings.add(Pair.create(eachProjectWithTiming.getKey(), eachStep.getValue()));
      }
    }
    for (Map.Entry<String, ProjectTiming.Step> eachStep : totalStepTimings.entrySet()) {
      // Fixed cut-off for the per-step ranking; getFirstItems returns fewer items when fewer
      // projects used the step.
      int topProjects = 10;
      s.append("Projects ").append(eachStep.getKey()).append("\n")
        .append("\tfirst time: ").append(formatDuration(eachStep.getValue().first)).append("\n")
        .append("\ttotal time: ").append(formatDuration(eachStep.getValue().total)).append("\n")
        .append("\tNumber of extra times called: ").append(eachStep.getValue().performedTimes).append("\n")
        .append("\tTop ").append(topProjects).append(" project repeatedly used: \n");
      for (Pair<ProjectTestData, ProjectTiming.Step> topProject : getFirstItems(stepSortedProjects.get(eachStep.getKey()), topProjects)) {
        s.append("\t\tTotal time: ").append(formatDuration(topProject.second.total))
          .append(", called ").append(topProject.second.performedTimes)
          .append(" times: ").append(topProject.first.projectDir).append("\n");
      }
    }
    LOG.info(s.toString());
  }

  /**
   * Per-project timing, with steps keyed by name in first-seen order.
   */
  private static class ProjectTiming {
    final Map<String, Step> steps = new LinkedHashMap<>();

    private static class Step {
      long first = -1L;
      long total = -1L;
      int performedTimes = 0;
    }
  }

  @NotNull
  protected String getAdjustedProjectDir(@NotNull String relativeProjectFilePath) {
    return relativeProjectFilePath;
  }

  /**
   * Hook for subclasses to force a reload when the open project has changed in some way; the
   * default never asks for one.
   */
  protected boolean projectChangedSomehow(@NotNull Project project) {
    return false;
  }

  /**
   * Installs a single application-wide listener that marks the test data as changed. It watches
   * the original test-data directory, not the temporary copy, so edits that tests make to the copy
   * do not trigger a reload.
   */
  private static void initTestFilesListener() {
    if (ourTestFilesListener != null) {
      return;
    }

    MessageBus bus = ApplicationManager.getApplication().getMessageBus();
    bus.connect().subscribe(VirtualFileManager.VFS_CHANGES, ourTestFilesListener = new BulkFileListener() {
      @Override
      public void before(@NotNull List<? extends @NotNull VFileEvent> events) {
        // Pre-change events go through the same check, so a change is noticed before it is applied
        // as well.
        after(events);
      }

      @Override
      public void after(@NotNull List<? extends @NotNull VFileEvent> events) {
        if (ourProjectInfo == null) {
          return;
        }
        for (VFileEvent each : events) {
          // The strict ancestor check means only paths below the copied source directory count,
          // not the directory itself; one hit is enough, so the loop stops there.
          if (FileUtil.isAncestor(ourProjectInfo.testData.dirToCopy, new File(each.getPath()), true)) {
            ourTestFilesChanged = true;
            break;
          }
        }
      }
    });
  }

  public void closeProjectAndCleanup() {
    // Closes with cleanup: the copy is deleted and the cached key cleared, so the next initProject
    // must copy and open again.
    closeProject(this, true);
  }

  /**
   * Opens the project file given for the test.
   */
  public final void openProject() throws Exception {
    openProject(false);
  }

  /**
   * Opens the project either as the given project file or, when {@code forceOpenAsExistingDotIdeaProject} is set,
   * as an existing {@code .idea} project.
   */
  public final void openProject(boolean forceOpenAsExistingDotIdeaProject) throws Exception {
    openProject(forceOpenAsExistingDotIdeaProject ? OpenProjectKind.AS_DOT_IDEA : OpenProjectKind.AS_SPECIFIED_FILE);
  }

  /**
   * AS_SPECIFIED_FILE goes to doOpenProject with the project file; the other kinds use the project
   * directory through the platform's legacy .idea opener, the recent-projects manager or
   * openOrImport.
   */
  public enum OpenProjectKind {
    AS_SPECIFIED_FILE, AS_DOT_IDEA, AS_RECENT, AS_DIRECTORY
  }

  public final void openProject(OpenProjectKind openProjectKind) throws Exception {
    openProject(openProjectKind, false);
  }

  public final void openProject(OpenProjectKind openProjectKind, boolean isInitProject) throws Exception {
    // initProject must have run, and any cached project must already be closed.
    checkInitProjectCalled();

    assertNull("Project is already open; close it before opening another one.", ourProject);
    // Snapshot of the open projects, used on failure to find the projects that this attempt
    // opened.
    List<Project> before = List.of(ProjectManager.getInstance().getOpenProjects());
    try {
      final Ref<Project> project = new Ref<>();
      var openingRunnable = (ThrowableRunnable<Exception>)() -> {
        if (openProjectKind == OpenProjectKind.AS_DOT_IDEA) {
          project.set(PlatformProjectOpenProcessor.openProjectLegacyJavaApi(ourProjectDir, null, true));
        }
        else if (openProjectKind == OpenProjectKind.AS_RECENT) {
          project.set(RecentProjectsManagerBase.getInstanceEx().openProjectSync(Path.of(ourProjectDir.getPath())));
        }
        else if (openProjectKind == OpenProjectKind.AS_DIRECTORY) {
          project.set(ProjectUtil.openOrImport(ourProjectDir.getPath(), null, true));
        }
        else {
          project.set(doOpenProject(ourProjectFile, isInitProject));
        }

        if (!CidrTestUtils.hasRadler() && !CidrTestUtils.hasKMP()) {
          // let post-startup activities finish before the test goes on
          StartupActivityTestUtil.waitForProjectActivitiesToComplete(project.get());
        }
        // Every opening kind waits for indexes, including when the startup-activity wait is
        // skipped.
        IndexingTestUtil.waitUntilIndexesAreReady(project.get());
      };
      // Only the first open after initProject is timed, so reopens within one test do not inflate
      // the "Opening" statistics.
      if (myOpenProjectHasBeenCalledOnce) {
        openingRunnable.run();
      } else {
        myOpenProjectHasBeenCalledOnce = true;
        measureTiming("Opening", openingRunnable);
      }
      // Waiting for the model and the symbols is timed on every open.
      measureTiming("waiting for project model", () -> waitForProjectModel(project.get()));
      measureTiming("waiting for symbols", () -> myCustomizer.waitForSymbols(project.get()));

      ApplicationManager.getApplication().invokeAndWait(() -> {
        // A new tracker is created before setProject, so pointers made while dependents react to
        // the open are checked when the project is closed.
        ourVirtualFilePointerTracker = new VirtualFilePointerTracker();
        try {
          setProject(this, project.get());
        }
        catch (Exception e) {
          // invokeAndWait takes a plain Runnable, so the checked exception from setProject is
          // rethrown through ExceptionUtil.
          ExceptionUtil.rethrow(e);
        }
      });
    }
    catch (Exception e) {
      LOG.warn("Failed to open project, deadlock might happen", e);
      // Only when no project got registered are the newly appeared, non-default projects
      // force-closed; errors while closing are printed so that the original exception still
      // propagates.
      if (ourProject == null) {
        List<Project> after = new ArrayList<>(Arrays.asList(ProjectManager.getInstance().getOpenProjects()));
        after.removeAll(before);
        for (Project eachHanging : after) {
          if (eachHanging.isDefault()) continue;
          try {
            PlatformTestUtil.forceCloseProjectWithoutSaving(eachHanging);
          }
          catch (Throwable closeException) {
            closeException.printStackTrace();
          }
        }
      }
      throw e;
    }

    // Hook run only after a successful open; the default does nothing.
    checkProjectOpenedCorrectly();
  }

  public <E extends Throwable> void waitForRootsUpdated(ThrowableRunnable<E> block) throws E {
    // Wraps the runnable into a computable returning null so that both forms share one
    // implementation.
    waitForRootsUpdated(() -> {
      block.run();
      return null;
    });
  }

  public <T, E extends Throwable> T waitForRootsUpdated(ThrowableComputable<T, E> block) throws E {
    // The wait is tied to this test's disposable, so it ends with tearDown at the latest.
    return CidrTestUtils.waitForRootsUpdated(getTestRootDisposable(), block);
  }

  @NotNull
  protected abstract Project doOpenProject(@NotNull final VirtualFile virtualFile, final boolean isInitProject) throws Exception;

  protected void checkProjectOpenedCorrectly() {}

  public static void cleanupStatics() {
    // Running the cleanup closes the cached project with cleanup and logs timings; resetting the
    // field lets a later reload register a new cleanup.
    if (ourProjectCleanup != null) {
      ourProjectCleanup.run();
      ourProjectCleanup = null;
    }
  }

  public final void closeProject() {
    // Closes without cleanup: the copy on disk, the cached key and the extra cleanup steps
    // survive, but ourProject becomes null, so the next initProject reloads anyway.
    closeProject(this, false);
  }

  /**
   * Builds an ordered list of steps and runs them all through RunAll, which goes on after a
   * failing step. The project steps run only while a project is open, and the resource step always
   * runs.
   */
  public static <B> void closeProject(
    @Nullable CidrProjectFixture<B> holder,
    boolean cleanup) {

    List<ThrowableRunnable<?>> actions = new ArrayList<>();

    if (ourProject != null) {
      //noinspection FunctionalExpressionCanBeFolded
      actions.add(() -> LOG.debug("Cleaning test project"));

      if (cleanup) {
        // The extra steps run first, while the project is still open, because they look it up
        // through getProject.
        actions.addAll(ourAdditionalProjectCleanUpRunnableList);
        ourAdditionalProjectCleanUpRunnableList.clear();
      }

      // Dependents hear about the close before the project is actually closed.
      actions.add(() -> EdtTestUtil.runInEdtAndWait(() -> notifyDependentFixtures(false, holder)));

      actions.add(() -> EdtTestUtil.runInEdtAndWait(() -> TestApplicationManager.getInstance().setDataProvider(null)));

      actions.add(() -> EdtTestUtil.runInEdtAndWait(() -> ourCloseProjectRunnable.consume(ourProject)));

      // Runs after the close, so every pointer created since the open must have been disposed by
      // then.
      actions.add(() -> EdtTestUtil.runInEdtAndWait(() -> ourVirtualFilePointerTracker.assertPointersAreDisposed()));

      actions.add(() -> EdtTestUtil.runInEdtAndWait(() -> {
        // Clearing the project here also clears the data provider; no open notification goes out,
        // because ourProject is already null.
        setProject(holder, null);
        LightPlatformTestCase.checkEditorsReleased();
        if (holder != null && holder.myOldSdks != null) {
          holder.myOldSdks.checkForJdkTableLeaks();
        }
      }));

      actions.add(() -> LOG.debug("Cleaned test project"));
    }

    // With cleanup, the copy is deleted through the VFS and the VFS refreshed; if the VFS is
    // already disposed, the plain IO file is deleted instead. Resetting the statics makes the next
    // initProject see no key and reload.
    actions.add(() -> {
      LOG.debug("Cleaning test resources");

      if (cleanup) {
        if (ourTestRoot != null && ourTestRoot.isValid()) {
          WriteAction.runAndWait(() -> {
            try {
              FileUtil.delete(new File(ourTestRoot.getPath()));
              ourTestRoot.refresh(false, false);
            }
            catch (AlreadyDisposedException ex) {
              // the VFS is gone, delete through plain IO
              FileUtil.delete(ourTestRootFile);
            }
          });
        }
        ourVirtualFilePointerTracker = null;

        ourProjectInfo = null;
        ourTestRoot = null;
        ourTestRootFile = null;
        ourProjectDir = null;
        ourProjectFile = null;
        ourTestFilesChanged = false;
      }
    });

    new RunAll(actions).run();
  }

  @NotNull
  protected ThrowableConsumer<Project, Throwable> getCloseProjectRunnable() {
    return project -> {
      ProjectManagerEx.getInstanceEx().forceCloseProject(project);
      ApplicationManager.getApplication().invokeLater(() -> {
        if (!ourRunningFixture) {
          HeavyPlatformTestCase.cleanupProjectDependentCaches(project);
        }
        else {
          HeavyPlatformTestCase.cleanupApplicationCaches(project);
        }
      }, ModalityState.nonModal());
    };
  }

  /**
   * Adds a step that deletes the OCWorkspaceImpl state file while the project is still open, so
   * the next open does not load the persisted workspace state.
   */
  protected void addProjectCleanUpRunnables(List<ThrowableRunnable<Throwable>> actions) {
    actions.add(() -> {
      if (isProjectOpened()) {
        OCWorkspace workspace = OCWorkspace.getInstance(getProject());
        if (workspace instanceof OCWorkspaceImpl) {
          PathKt.delete(((OCWorkspaceImpl)workspace).getStateFile());
        }
      }
    });
  }

  public final void saveAndCloseProject() {
    // Saving first keeps edits on disk, because closing does not save them.
    saveProject();
    closeProject();
  }

  public void saveProject() {
    // Documents are saved before the project settings, both on the EDT.
    EdtTestUtil.runInEdtAndWait(() -> {
      FileDocumentManager.getInstance().saveAllDocuments();
      PlatformTestUtil.saveProject(getProject(), true);
    });
  }

  /**
   * Called after the test data has been copied to the expected project location.
   *
   * @param copyDestination    folder the test data was copied into
   * @param adjustedProjectDir adjusted project folder path
   */
  protected void afterTestDataCopied(@NotNull File copyDestination, @NotNull File adjustedProjectDir) throws Exception {
  }

  /**
   * Publishes the project in the shared static field, records test names on it, installs the data
   * provider and notifies dependents.
   */
  private static <B> void setProject(
    @Nullable CidrProjectFixture<B> holder,
    @Nullable Project project)
    throws Exception {
    ourProject = project;

    if (project != null && holder != null) {
      // make sure the name is initialized
      project.getName();
      // Records which tests created and used the project. Example: after A.t1 and then A.t2, the
      // creation name is "A.t1" and the used names are "A.t1, A.t2". Because the check is a
      // case-insensitive substring match, "A.t1" is skipped once "A.t10" is listed.
      if (project instanceof ProjectEx projectEx && !projectEx.isLight()) {
        String currentTestName = (holder.myCurrentTestClassFQN + "." + holder.myCurrentTestName);
        String creationTestName = projectEx.getUserData(ProjectImpl.CREATION_TEST_NAME);
        if (creationTestName == null) {
          projectEx.putUserData(ProjectImpl.CREATION_TEST_NAME, currentTestName);
        }
        String usedInTestNames = projectEx.getUserData(ProjectImpl.USED_TEST_NAMES);
        if (usedInTestNames == null) {
          projectEx.putUserData(ProjectImpl.USED_TEST_NAMES, currentTestName);
        }
        else if (!StringUtil.containsIgnoreCase(usedInTestNames, currentTestName)) {
          projectEx.putUserData(ProjectImpl.USED_TEST_NAMES, usedInTestNames + ", " + currentTestName);
        }
      }
    }

    // Installed before dependents are notified, so they already see the new data provider; with a
    // null project it is cleared and no notification goes out.
    TestApplicationManager.getInstance().setDataProvider(project == null ? null : new TestDataProvider(project));
    notifyDependentFixtures(true, holder);
  }

  @NotNull
  public VirtualFile getTestRoot() {
    // Reads the shared root set by initProject; it stays unset when the copy landed in an
    // unexpected place.
    return ourTestRoot;
  }

  @NotNull
  public File getTestIORoot() {
    return new File(getTestRootPath());
  }

  @NotNull
  public String getTestRootPath() {
    return ourTestRoot.getPath();
  }

  @NotNull
  public VirtualFile getProjectFile() {
    return ourProjectFile;
  }

  @NotNull
  public File getProjectIOFile() {
    return new File(getProjectFilePath());
  }

  @NotNull
  public String getProjectFilePath() {
    return ourProjectFile.getPath();
  }

  public VirtualFile getProjectDir() {
    return ourProjectDir;
  }

  @NotNull
  public Path getProjectIODir() {
    return Paths.get(getProjectDirPath());
  }

  @NotNull
  public String getProjectDirPath() {
    return ourProjectDir.getPath();
  }

  @NotNull
  public Project getProject() {
    checkInitProjectCalled();
    // Checks both that initProject ran on this instance and that a project is currently open.
    if (!isProjectOpened()) {
      throw new RuntimeException("Project is not opened.");
    }
    return ourProject;
  }

  @Nullable
  public Project getProjectUnchecked() {
    return ourProject;
  }

  public boolean isProjectOpened() {
    return ourProject != null;
  }

  public Module getModule() {
    // The module comes from OCRootsSynchronizer and may be absent.
    return OCRootsSynchronizer.getInstance(getProject()).getModuleIfExists();
  }

  /**
   * Content root URLs of every module, converted to canonical file paths.
   */
  public List<String> getContentRootPaths() {
    List<String> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      for (String eachUrl : ModuleRootManager.getInstance(module).getContentRootUrls()) {
        result.add(FileUtil.toCanonicalPath(VfsUtilCore.urlToPath(eachUrl)));
      }
    }
    return result;
  }

  public List<VirtualFile> getContentRoots() {
    List<VirtualFile> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      result.addAll(Arrays.asList(ModuleRootManager.getInstance(module).getContentRoots()));
    }
    return result;
  }

  public List<String> getSourceRootPaths() {
    List<String> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      for (String eachUrl : ModuleRootManager.getInstance(module).getSourceRootUrls()) {
        result.add(FileUtil.toCanonicalPath(VfsUtilCore.urlToPath(eachUrl)));
      }
    }
    return result;
  }

  public List<VirtualFile> getSourceRoots() {
    List<VirtualFile> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      result.addAll(Arrays.asList(ModuleRootManager.getInstance(module).getSourceRoots()));
    }
    return result;
  }

  /**
   * Module exclude roots plus the excluded source URLs from the workspace model, all as canonical
   * paths.
   */
  public List<String> getExcludeRootPaths() {
    List<String> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      for (String eachUrl : ModuleRootManager.getInstance(module).getExcludeRootUrls()) {
        result.add(FileUtil.toCanonicalPath(VfsUtilCore.urlToPath(eachUrl)));
      }
    }
    for (VirtualFileUrl excludedUrl : OCWorkspaceModelRootsBuilder.excludedSourceUrls(getProject())) {
      result.add(FileUtil.toCanonicalPath(VirtualFileUrlManagerUtil.toPath(excludedUrl).toString()));
    }
    return result;
  }

  public List<VirtualFile> getExcludeRoots() {
    List<VirtualFile> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      result.addAll(Arrays.asList(ModuleRootManager.getInstance(module).getExcludeRoots()));
    }
    // Excluded workspace-model URLs that do not resolve to a VirtualFile are left out.
    for (VirtualFileUrl excludedUrl : OCWorkspaceModelRootsBuilder.excludedSourceUrls(getProject())) {
      VirtualFile virtualFile = VirtualFileUrls.getVirtualFile(excludedUrl);
      if (virtualFile != null) {
        result.add(virtualFile);
      }
    }
    return result;
  }

  /**
   * Only library order entries are read, and only their CLASSES roots.
   */
  public List<String> getLibraryRootPaths() {
    List<String> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      for (OrderEntry each : ModuleRootManager.getInstance(module).getOrderEntries()) {
        if (each instanceof LibraryOrderEntry) {
          for (String eachUrl : ((LibraryOrderEntry)each).getRootUrls(OrderRootType.CLASSES)) {
            result.add(FileUtil.toCanonicalPath(VfsUtilCore.urlToPath(eachUrl)));
          }
        }
      }
    }
    return result;
  }

  public List<VirtualFile> getLibraryRoots() {
    List<VirtualFile> result = new ArrayList<>();
    for (Module module : ModuleManager.getInstance(getProject()).getModules()) {
      for (OrderEntry each : ModuleRootManager.getInstance(module).getOrderEntries()) {
        if (each instanceof LibraryOrderEntry) {
          result.addAll(Arrays.asList(((LibraryOrderEntry)each).getRootFiles(OrderRootType.CLASSES)));
        }
      }
    }
    return result;
  }

  @NotNull
  public OCWorkspace getWorkspace() {
    return OCWorkspace.getInstance(getProject());
  }

  private void checkInitProjectCalled() {
    if (!myInitProjectHasBeenCalled) {
      throw new RuntimeException("CidrProjectFixture.initProject has never been called for this test.");
    }
  }

  protected boolean isProjectInitialized() {
    return myInitProjectHasBeenCalled;
  }

  @NotNull
  public String getProjectSubPath(@NotNull String relativePath) {
    return FileUtil.toCanonicalPath(getProjectSubIOFile(relativePath).getPath());
  }

  @NotNull
  public File getProjectSubIOFile(@Nullable String relativePath) {
    // A null relative path means the project directory itself; the file need not exist.
    return relativePath == null ? new File(ourProjectDir.getPath()) : new File(ourProjectDir.getPath(), relativePath);
  }

  @NotNull
  public Path getProjectSubNIOPath(@Nullable String relativePath) {
    return relativePath == null ? getProjectIODir() : getProjectIODir().resolve(relativePath);
  }

  @NotNull
  public File findProjectSubIOFile(@Nullable String relativePath) {
    return getProjectSubIOFile(relativePath);
  }

  @Nullable
  public VirtualFile findProjectSubFile(@Nullable String relativePath) {
    // Returns null for a missing file; the get variant below asserts instead.
    return relativePath == null ? ourProjectDir : ourProjectDir.findFileByRelativePath(relativePath);
  }

  @NotNull
  public VirtualFile getProjectSubFile(@Nullable String relativePath) {
    VirtualFile result = findProjectSubFile(relativePath);
    assertNotNull("File not found: " + relativePath, result);
    return result;
  }

  @Nullable
  public PsiFile findProjectSubPsiFile(@Nullable String relativePath) {
    VirtualFile file = findProjectSubFile(relativePath);
    // PSI lookups run inside a read action, so the helper can be called from any thread.
    return file == null ? null : ReadAction.compute(() -> PsiManager.getInstance(getProject()).findFile(file));
  }

  @Nullable
  public PsiDirectory findProjectSubPsiDirectory(@Nullable String relativePath) {
    VirtualFile file = findProjectSubFile(relativePath);
    return file == null ? null : ReadAction.compute(() -> PsiManager.getInstance(getProject()).findDirectory(file));
  }

  @NotNull
  public PsiFile getProjectSubPsiFile(@Nullable String relativePath) {
    PsiFile result = findProjectSubPsiFile(relativePath);
    assertNotNull("File not found: " + relativePath, result);
    return result;
  }

  @NotNull
  public PsiDirectory getProjectSubPsiDirectory(@Nullable String relativePath) {
    PsiDirectory result = findProjectSubPsiDirectory(relativePath);
    assertNotNull("Dir not found: " + relativePath, result);
    return result;
  }

  @NotNull
  public Module findModuleForFile(@NotNull String fileName) {
    final VirtualFile file = findProjectSubFile(fileName);
    assertNotNull(file);
    return findModuleForFile(file);
  }

  @NotNull
  public Module findModuleForFile(@NotNull final VirtualFile file) {
    Module result = ReadAction.compute(() -> ProjectFileIndex.getInstance(getProject()).getModuleForFile(file, false));
    assertNotNull(result);
    return result;
  }

  public void assertFiles(Collection<VirtualFile> files, String... expectedRelativePaths) {
    assertFiles(files, Arrays.asList(expectedRelativePaths));
  }

  public void assertFiles(Collection<VirtualFile> files, List<String> expectedRelativePaths) {
    // Files are turned into paths relative to the project dir and compared ignoring order.
    assertIOFiles(collectIOFiles(files), expectedRelativePaths);
  }

  public void assertIOFiles(Collection<File> files, String... expectedRelativePaths) {
    assertIOFiles(files, Arrays.asList(expectedRelativePaths));
  }

  public void assertIOFiles(Collection<File> files, List<String> expectedRelativePaths) {
    UsefulTestCase.assertSameElements(collectIOFilesPaths(files), expectedRelativePaths);
  }

  @NotNull
  public List<VirtualFile> collectProjectFiles(String... relativePaths) {
    return collectProjectFiles(Arrays.asList(relativePaths));
  }

  @NotNull
  public @Unmodifiable List<String> collectProjectFilesPaths(List<String> relativePaths) {
    // Maps each relative path to a canonical absolute path under the project dir; the files need
    // not exist.
    return map(relativePaths, relativePath -> getProjectSubPath(relativePath));
  }

  @NotNull
  public List<String> collectProjectFilesPaths(String... relativePaths) {
    return collectProjectFilesPaths(Arrays.asList(relativePaths));
  }

  @NotNull
  public List<VirtualFile> collectProjectFiles(List<String> relativePaths) {
    // Asserts that every listed file exists in the VFS.
    return map(relativePaths, relativePath -> getProjectSubFile(relativePath));
  }

  @NotNull
  public List<VirtualFile> collectFilesFromPaths(final String... paths) {
    return collectFilesFromPaths(Arrays.asList(paths));
  }

  @NotNull
  public @Unmodifiable List<VirtualFile> collectFilesFromPaths(final Collection<String> paths) {
    // Takes absolute paths and asserts that each one exists in the local file system.
    return map(paths, (NotNullFunction<String, VirtualFile>)path -> {
      VirtualFile file = LocalFileSystem.getInstance().findFileByPath(path);
      assertNotNull("file not found: " + path, file);
      return file;
    });
  }

  @NotNull
  public List<File> collectIOFiles(Collection<VirtualFile> files) {
    return VfsUtilCore.virtualToIoFiles(files);
  }

  @NotNull
  public List<String> collectFilesPaths(final Collection<VirtualFile> files) {
    return collectIOFilesPaths(collectIOFiles(files));
  }

  @NotNull
  public @Unmodifiable List<String> collectFullFilesPaths(final Collection<VirtualFile> files) {
    return map(files, file -> file.getCanonicalPath());
  }

  @NotNull
  public @Unmodifiable List<String> collectIOFilesPaths(final Collection<File> files) {
    final File base = getProjectIODir().toFile();
    // Paths are relative to the project dir and use forward slashes, whatever the platform.
    return map(files, file -> FileUtil.toSystemIndependentName(FileUtil.getRelativePath(base, file)));
  }

  public void assertScope(int mask, String... relativePaths) {
    assertScope(mask, collectProjectFiles(relativePaths));
  }

  public void assertScope(int mask, @NotNull final VirtualFile... files) {
    assertScope(mask, Arrays.asList(files));
  }

  /**
   * Checks all, project, libraries and content scopes together and fails once with every message.
   * Example: IN_CONTENT (3) expects the files in all, project and content (3 & 3 & ~1 = 2) but not
   * in libraries, while IN_PROJECT (1) expects all and project but not content (1 & 3 & ~1 = 0).
   */
  public void assertScope(int mask, List<VirtualFile> files) {
    ApplicationManager.getApplication().runReadAction((Runnable)() -> {
      StringBuilder m = new StringBuilder();
      m.append(assertScope(ProjectScope.getAllScope(getProject()), "all", (mask & IN_CONTENT) != 0 || (mask & IN_LIBRARIES) != 0, files));
      m.append(assertScope(ProjectScope.getProjectScope(getProject()), "project", (mask & IN_PROJECT) != 0, files));
      m.append(assertScope(ProjectScope.getLibrariesScope(getProject()), "libraries", (mask & IN_LIBRARIES) != 0, files));
      m.append(assertScope(ProjectScope.getContentScope(getProject()), "content", (mask & IN_CONTENT & ~IN_PROJECT) != 0, files));
      // Bits such as IN_CONTENT_SOURCES and IN_CONTENT_SOURCES_GENERATED take part only through
      // this customizer check.
      myCustomizer.assertScopeExt(m, mask, files);
      if (!m.isEmpty()) {
        fail(m.toString());
      }
    });
  }

  /**
   * Returns an empty string when every file matches the expectation, otherwise a message listing
   * the files that disagree, so callers can concatenate results.
   */
  public static String assertScope(
    GlobalSearchScope scope,
    String scopeName,
    boolean inScope,
    List<VirtualFile> files) {

    List<VirtualFile> wrongFiles = new ArrayList<>();
    for (VirtualFile each : files) {
      assertNotNull("Null file passed into the check", each);
      if (scope.contains(each) != inScope) {
        wrongFiles.add(each);
      }
    }

    if (!wrongFiles.isEmpty()) {
      return "Files should " +
             (inScope ? "be" : "NOT be") +
             " in " +
             scopeName +
             " scope: \n" +
             StringUtil.join(wrongFiles, file -> " " + file.getPath(), "\n") +
             "\n\n";
    }

    return "";
  }

  /**
   * The pattern is an Ant-style wildcard matched against "name [variant]", and the first match in
   * workspace order wins.
   */
  @Nullable
  public OCResolveConfiguration findResolveConfiguration(String configAndVariantName) {
    for (OCResolveConfiguration each : getWorkspace().getConfigurations()) {
      if (formatConfigName(each).matches(FileUtil.convertAntToRegexp(configAndVariantName))) {
        return each;
      }
    }
    return null;
  }

  @NotNull
  protected static String formatConfigName(OCResolveConfiguration each) {
    String eachName = each.getName();
    final OCVariant variant = each.getVariant();
    if (variant != null) {
      eachName += " [" + variant.getDisplayName() + "]";
    }
    return eachName;
  }

  @Nullable
  public OCResolveConfiguration findResolveConfigurationForTarget(String targetName) {
    // Exact name match ignoring the variant, so the first variant of a target wins.
    for (OCResolveConfiguration each : getWorkspace().getConfigurations()) {
      if (each.getName().equals(targetName)) {
        return each;
      }
    }
    return null;
  }

  @NotNull
  public OCResolveConfiguration getFirstResolveConfiguration() {
    // Fails with an index error when the workspace has no configurations.
    return getWorkspace().getConfigurations().get(0);
  }

  @NotNull
  public OCResolveConfiguration getResolveConfiguration(String configAndVariantName) {
    OCResolveConfiguration result = findResolveConfiguration(configAndVariantName);
    // The failure message lists every available formatted name to help find the right pattern.
    assertNotNull("configuration not found:" + configAndVariantName +
                  " among " + map(getWorkspace().getConfigurations(), given -> formatConfigName(given)),
                  result);
    return result;
  }

  @NotNull
  public OCResolveConfiguration getResolveConfigurationForTarget(String targetName) {
    OCResolveConfiguration result = findResolveConfigurationForTarget(targetName);
    assertNotNull("configuration not found:" + targetName +
                  " among " + map(getWorkspace().getConfigurations(), given -> formatConfigName(given)),
                  result);
    return result;
  }

  public void assertOrderedResolveConfigurations(String... expectedConfigNames) {
    assertOrderedResolveConfigurations(Arrays.asList(expectedConfigNames));
  }

  public void assertOrderedResolveConfigurations(@NotNull List<String> expectedConfigNames) {
    assertOrderedResolveConfigurations(getWorkspace().getConfigurations(), expectedConfigNames);
  }

  public void assertOrderedResolveConfigurations(@NotNull List<OCResolveConfiguration> configurations, String... expectedConfigNames) {
    assertOrderedResolveConfigurations(configurations, Arrays.asList(expectedConfigNames));
  }

  public void assertOrderedResolveConfigurations(@NotNull List<OCResolveConfiguration> configurations, List<String> expectedConfigNames) {
    UsefulTestCase.assertOrderedEquals(collectResolveConfigurationsNames(configurations), expectedConfigNames);
  }

  @NotNull
  public @Unmodifiable List<String> collectResolveConfigurationsNames(@NotNull List<OCResolveConfiguration> configurations) {
    return map(configurations, given -> formatConfigName(given));
  }

  /**
   * The id serves as both id and name; the configuration is looked up again after commit so the
   * caller gets the committed object, not the model.
   */
  @NotNull
  public OCResolveConfiguration addResolveConfiguration(@NotNull String id, Consumer<OCResolveConfiguration.ModifiableModel> updater) {
    updateWorkspace(model -> {
      final OCResolveConfiguration.ModifiableModel configModel = model.addConfiguration(id, id);
      updater.consume(configModel);
    });

    return getWorkspace().getConfigurationById(id);
  }

  public void removeResolveConfiguration(@NotNull OCResolveConfiguration config) {
    // Looks the model up by the configuration's unique id and asserts it exists before removing
    // it.
    updateWorkspace(model -> {
      final String id = config.getUniqueId();
      final OCResolveConfiguration.ModifiableModel configModel = model.getConfigurationById(id);
      assertNotNull("Configuration not found: " + id, configModel);
      model.removeConfiguration(configModel);
    });
  }

  public void updateFirstResolveConfiguration(final Consumer<OCResolveConfiguration.ModifiableModel> updater) {
    updateResolveConfiguration(null, updater);
  }

  public void updateResolveConfiguration(@Nullable OCResolveConfiguration configOrNullForDefault,
                                         Consumer<OCResolveConfiguration.ModifiableModel> updater) {
    // A null configuration means the first configuration in the model.
    updateWorkspace(model -> {
      final OCResolveConfiguration.ModifiableModel configModel;
      if (configOrNullForDefault == null) {
        configModel = model.getConfigurations().get(0);
      }
      else {
        final String id = configOrNullForDefault.getUniqueId();
        configModel = model.getConfigurationById(id);
        assertNotNull("Configuration not found: " + id, configModel);
      }
      updater.consume(configModel);
    });
  }

  public void updateAllResolveConfigurations(Consumer<OCResolveConfiguration.ModifiableModel> updater) {
    updateWorkspace(model -> {
      for (OCResolveConfiguration.ModifiableModel each : model.getConfigurations()) {
        updater.consume(each);
      }
    });
  }

  /**
   * Runs the updater inside a write action, then preCommit and commit; the model is disposed in
   * every case, even when the updater throws. Indexes are awaited after the write action, not
   * inside it.
   */
  public void updateWorkspace(final Consumer<OCWorkspace.ModifiableModel> updater) {
    WriteAction.runAndWait(() -> {
      final OCWorkspace.ModifiableModel model = getWorkspaceModifiableModel();
      try {
        updater.consume(model);
        model.preCommit();
        model.commit();
      }
      finally {
        Disposer.dispose(model);
      }
    });

    IndexingTestUtil.waitUntilIndexesAreReady(getProject());
  }

  /**
   * One shared map sets size_t, long and double to 8 and long double to 16, applied to the default
   * settings and to every language kind.
   */
  public static void setDefaultFeatures64Bit(@NotNull OCResolveConfiguration.ModifiableModel configuration) {
    Map<OCCompilerFeatures.Type<?>, Object> features = new HashMap<>();
    features.put(OCCompilerFeatures.TypeSize.SIZE_T, (short)8);
    features.put(OCCompilerFeatures.TypeSize.LONG, (short)8);
    features.put(OCCompilerFeatures.TypeSize.DOUBLE, (short)8);
    features.put(OCCompilerFeatures.TypeSize.LONG_DOUBLE, (short)16);
    configuration.getDefaultCompilerSettings().setCompilerFeatures(features);
    for (CLanguageKind eachLang : CLanguageKind.values()) {
      configuration.getLanguageCompilerSettings(eachLang).setCompilerFeatures(features);
    }
  }

  @NotNull
  public HeadersSearchPath createSearchPath(@NotNull File dir, boolean recursive, @NotNull HeadersSearchPath.Kind kind) {
    return new HeadersSearchPath(dir, recursive, kind);
  }

  @Nullable
  public final BUILD_CONFIGURATION_TYPE getBuildConfiguration(@NotNull final CidrRunConfiguration runConfiguration) {
    return getBuildConfiguration(runConfiguration, null);
  }

  @Nullable
  abstract public BUILD_CONFIGURATION_TYPE getBuildConfiguration(@NotNull final CidrRunConfiguration runConfiguration,
                                                                 @Nullable ExecutionTarget executionTarget);

  public String buildConfig(BUILD_CONFIGURATION_TYPE config) throws Exception {
    return doBuildOrCleanConfig(config, true, false, null);
  }

  public String buildConfig(BUILD_CONFIGURATION_TYPE config, boolean allowBuildToFail) throws Exception {
    return doBuildOrCleanConfig(config, true, allowBuildToFail, null);
  }

  public String buildConfig(BUILD_CONFIGURATION_TYPE config, @Nullable ProcessListener listener) throws Exception {
    return doBuildOrCleanConfig(config, true, false, listener);
  }

  public String cleanConfig(BUILD_CONFIGURATION_TYPE config) throws Exception {
    return doBuildOrCleanConfig(config, false, false, null);
  }

  /**
   * Adapts build or clean to the shared executor, handing the subclass the wrapping listener that
   * collects output.
   */
  private String doBuildOrCleanConfig(
    BUILD_CONFIGURATION_TYPE config,
    boolean build,
    boolean allowBuildToFail,
    @Nullable ProcessListener listener) throws Exception {
    return doExecuteConfig(allowBuildToFail, listener, wrappingListener -> {
      return doBuildOrCleanConfig(config, build, wrappingListener);
    });
  }

  /**
   * The executor starts the process with a listener that records all output and forwards every
   * event to the optional caller listener. The result is awaited for at most five minutes under
   * the "Build" timing.
   */
  protected String doExecuteConfig(
        boolean allowToFail,
        @Nullable ProcessListener listener,
        Function<ProcessListener, ExecutionResult<CidrBuildResult>> executor) throws Exception {
    final StringBuilder outputBuilder = new StringBuilder();
    final ProcessListener wrappingListener = new ProcessListener() {
      @Override
      public void startNotified(@NotNull ProcessEvent event) {
        if (listener != null) {
          listener.startNotified(event);
        }
      }

      @Override
      public void processTerminated(@NotNull ProcessEvent event) {
        if (listener != null) {
          listener.processTerminated(event);
        }
      }

      @Override
      public void processWillTerminate(@NotNull ProcessEvent event, boolean willBeDestroyed) {
        if (listener != null) {
          listener.processWillTerminate(event, willBeDestroyed);
        }
      }

      @Override
      public void onTextAvailable(@NotNull ProcessEvent event, @NotNull Key outputType) {
        outputBuilder.append(event.getText());
        if (listener != null) {
          listener.onTextAvailable(event, outputType);
        }
      }
    };
    // The build is started outside the try, so failures in starting it skip the output dump.
    var result = executor.fun(wrappingListener);
    try {
      // A one-element array lets the timed lambda hand its result back.
      Boolean[] success = new Boolean[1];
      measureTiming("Build", () -> {
        success[0] = result.get(5, TimeUnit.MINUTES).getSucceeded();
      });
      final String output = outputBuilder.toString();
      disposeBuildToolWindow();
      // On failure the collected output becomes the assertion message.
      if (!allowToFail) {
        assertTrue(output, success[0]);
      }
      return output;
    }
    catch (Exception e) {
      // Output is dumped to stderr before rethrowing, with a thread dump added on timeout.
      System.err.println(outputBuilder);
      if (e instanceof TimeoutException) {
        ThreadUtil.printThreadDump();
      }
      throw e;
    }
  }

  public String disposeBuildToolWindow() {
    // The tool window is disposed through this test's disposable.
    return CidrTestUtils.disposeBuildToolWindow(getProject(), myProjectDisposable);
  }

  abstract protected ExecutionResult<CidrBuildResult> doBuildOrCleanConfig(@NotNull BUILD_CONFIGURATION_TYPE config,
                                                                           boolean build,
                                                                           @Nullable ProcessListener listener);

  @NotNull
  public BUILD_CONFIGURATION_TYPE buildIfNeeded(@NotNull final CidrRunConfiguration runConfiguration) throws Exception {
    //noinspection ConstantConditions
    return buildIfNeeded(runConfiguration, null);
  }

  @NotNull
  public BUILD_CONFIGURATION_TYPE buildIfNeeded(@NotNull final CidrRunConfiguration runConfiguration,
                                                @Nullable ExecutionTarget executionTarget) throws Exception {
    final BUILD_CONFIGURATION_TYPE configuration = getBuildConfiguration(runConfiguration, executionTarget);
    if (configuration == null) {
      final List<?> targets = runConfiguration.getHelper().getTargets();
      final String targetsString = targets.isEmpty() ? "NO TARGETS! Has the project configuration succeeded?" : "Available targets: " + targets;
      fail("Unable to get build configuration. " + targetsString + "\n" +
           "Requested run configuration: " + runConfiguration.getTargetAndConfigurationData());
    }
    return buildIfNeeded(configuration);
  }

  @NotNull
  public BUILD_CONFIGURATION_TYPE buildIfNeeded(@NotNull BUILD_CONFIGURATION_TYPE buildConfiguration) throws Exception {
    final Set<String> builtConfigurations = getBuiltConfigurations();
    final String id = ReadAction.compute(() -> getConfigBuildId(buildConfiguration));
    if (!builtConfigurations.contains(id)) {
      buildConfig(buildConfiguration);
      builtConfigurations.add(id);
    }
    return buildConfiguration;
  }

  @NotNull
  public BUILD_CONFIGURATION_TYPE cleanIfNeeded(@NotNull BUILD_CONFIGURATION_TYPE config) throws Exception {
    // Removing first means a failing clean still counts the configuration as not built.
    if (getBuiltConfigurations().remove(getConfigBuildId(config))) {
      cleanConfig(config);
    }
    return config;
  }

  protected abstract String getConfigBuildId(@NotNull BUILD_CONFIGURATION_TYPE config);

  /**
   * Created lazily on the open project; with no project open an empty, unmodifiable set is
   * returned.
   */
  private Set<String> getBuiltConfigurations() {
    if (!isProjectOpened()) {
      return Collections.emptySet();
    }

    Set<String> result = getProject().getUserData(BUILT_CONFIGURATIONS);
    if (result == null) {
      getProject().putUserData(BUILT_CONFIGURATIONS, result = new HashSet<>());
    }
    return result;
  }

  @NotNull
  public OCCompilerKind getCompilerType() {
    if (SystemInfo.isWindows) {
      return MSVCCompilerKind.INSTANCE;
    }
    else if (SystemInfo.isLinux) {
      return GCCCompilerKind.INSTANCE;
    }
    else if (SystemInfo.isMac) {
      return ClangCompilerKind.INSTANCE;
    }
    return UnknownCompilerKind.INSTANCE;
  }

  public Pair<Boolean, String> executeProjectTask(
    @NotNull BiConsumer<ProjectTaskManager, java.util.function.Consumer<ProjectTaskManager.Result>> taskExecutor) throws Exception {
    return CidrTestUtils.executeProjectTask(getProject(), myProjectDisposable, taskExecutor);
  }

  public Pair<Boolean, String> executeProjectTasks(@NotNull List<ProjectTask> tasks) throws Exception {
    // A single task runs directly; several are wrapped into a ProjectTaskList.
    ProjectTask task = tasks.size() == 1 ? tasks.get(0) : new ProjectTaskList(tasks);
    return executeProjectTask((taskManager, projectTaskManagerResultConsumer) -> {
      taskManager.run(task).onProcessed(projectTaskManagerResultConsumer);
    });
  }

  public Pair<Boolean, String> executeProjectTasks(ProjectTask @NotNull ... tasks) throws Exception {
    return executeProjectTasks(Arrays.asList(tasks));
  }

  public RunnerAndConfigurationSettings createRunConfiguration(@NotNull String name,
                                                               @NotNull ConfigurationTypeBase type,
                                                               @Nullable BuildTargetAndConfigurationData buildTargetAndConfigurationData,
                                                               boolean temporary,
                                                               boolean shared,
                                                               @Nullable Consumer<CidrRunConfiguration<?, ?>> configurator) throws Exception {
    return CidrTestUtils.createRunConfiguration(name, type, buildTargetAndConfigurationData, temporary, shared, getProject(), configurator);
  }

  protected RunnerAndConfigurationSettings createRunConfiguration(@NotNull RunnerAndConfigurationSettings settings,
                                                                  @Nullable BuildTargetAndConfigurationData buildTargetAndConfigurationData,
                                                                  boolean temporary,
                                                                  boolean shared,
                                                                  @Nullable Consumer<CidrRunConfiguration<?, ?>> configurator) {
    return CidrTestUtils.createRunConfiguration(settings, buildTargetAndConfigurationData, temporary, shared, getProject(), configurator);
  }

  public  RunnerAndConfigurationSettings createRunConfiguration(@NotNull ConfigurationTypeBase type,
                                                                @Nullable BuildTargetAndConfigurationData buildTargetAndConfigurationData,
                                                                @Nullable Consumer<CidrRunConfiguration<?, ?>> configurator) throws Exception {
    // Creates a temporary, shared run configuration named "__test__".
    return createRunConfiguration("__test__", type, buildTargetAndConfigurationData, true, true, configurator);
  }

  @NotNull
  public abstract CidrWorkspace getCidrWorkspace();

  public abstract OCWorkspace.@NotNull ModifiableModel getWorkspaceModifiableModel(boolean createNew);

  /**
   * createNew is false here.
   */
  public final OCWorkspace.@NotNull ModifiableModel getWorkspaceModifiableModel() {
    return getWorkspaceModifiableModel(false);
  }

  public void changeContentRoot(@NotNull VirtualFile root) {
    WriteAction.runAndWait(() -> getCidrWorkspace().changeContentRootBlocking(root));
  }

  @NotNull
  public String getProjectName() {
    return getProject().getName();
  }

  public @NotNull Disposable getTestRootDisposable() {
    return myProjectDisposable;
  }

  /**
   * The callback passed into CidrProjectFixtureClosure4 flips the flag, and waitForEvent waits
   * until it is true; the timeout message is built only on timeout, from the workspace state dump
   * and the collected log.
   */
  private void waitForProjectModel(@NotNull Project project) {
    List<String> stateChangeLog = new ArrayList<>();
    AtomicBoolean value = new AtomicBoolean(false);
    Function0<Unit> valueUpdater = () -> {
      value.set(true);
      return null;
    };
    new CidrProjectFixtureClosure4(this, project, project, stateChangeLog)
      .waitForInitialization(this.getTestRootDisposable(), valueUpdater);
    WaitUtilKt.waitForEvent(() -> Boolean.valueOf(value.get()), () -> generateProjectModelTimeoutErrorMessage(project, stateChangeLog));
  }

  /**
   * Hook reporting whether the workspace models are ready.
   */
  protected boolean projectModelsAreReady(@NotNull Project project) {
    return CidrWorkspaceManager.getInstance(project).getModelsAreReady();
  }

  @NotNull
  private static String generateProjectModelTimeoutErrorMessage(@NotNull Project project, @NotNull List<String> stateChangeLog) {
    StringBuilder builder = new StringBuilder();
    builder.append("Waiting for project model for too long, Aborting.\n");
    builder.append("  ").append(project).append("\n");
    CidrWorkspaceManager workspaceManager = CidrWorkspaceManager.getInstance(project);
    builder.append(workspaceManager.dumpWorkspaceState());
    builder.append("State change log:\n");
    // The log is read while holding the list's own monitor.
    synchronized (stateChangeLog) {
      for (String s : stateChangeLog) {
        builder.append("  ").append(s).append("\n");
      }
    }
    builder.append("End\n");
    return builder.toString();
  }

  /**
   * Identifies the source directories of a test project. equals uses FileUtil.filesEqual and
   * hashCode uses FileUtil.fileHashCode, so both follow the platform's file-name case rules.
   */
  private static class ProjectTestData {
    File adjustedProjectDir;
    File projectDir;
    File dirToCopy;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ProjectTestData data = (ProjectTestData)o;

      if (!FileUtil.filesEqual(adjustedProjectDir, data.adjustedProjectDir)) return false;
      if (!FileUtil.filesEqual(dirToCopy, data.dirToCopy)) return false;
      if (!FileUtil.filesEqual(projectDir, data.projectDir)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = FileUtil.fileHashCode(adjustedProjectDir);
      result = 31 * result + FileUtil.fileHashCode(projectDir);
      result = 31 * result + FileUtil.fileHashCode(dirToCopy);
      return result;
    }

    @Override
    public String toString() {
      return "ProjectTestData{" +
             "adjustedProjectDir=" + adjustedProjectDir +
             ", projectDir=" + projectDir +
             ", dirToCopy=" + dirToCopy +
             "}";
    }
  }

  /**
   * Cache key for the open project. equals ignores the two relative path strings and compares the
   * resolved test-data directories, the clean key, the test-data fixture class and the symlink
   * flag instead.
   */
  private static class ProjectInfo {
    String adjustedRelativeProjectPath;
    String adjustedRelativePathToCopy;
    ProjectTestData testData = new ProjectTestData();
    boolean isSymlinked;
    Class<? extends CidrTestDataFixture> testDataFixtureClass;
    Object cleanKey;

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ProjectInfo info = (ProjectInfo)o;

      if (!Objects.equals(testData, info.testData)) return false;
      // A CLEAN_EACH_TIME key is a plain Object compared by identity, so two separate keys never
      // match.
      if (!Objects.equals(cleanKey, info.cleanKey)) return false;
      if (!Objects.equals(testDataFixtureClass, info.testDataFixtureClass)) return false;
      if (isSymlinked != info.isSymlinked) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = testData.hashCode();
      result = 31 * result + Objects.hashCode(cleanKey);
      result = 31 * result + Objects.hashCode(testDataFixtureClass);
      result = 31 * result + (isSymlinked ? 1 : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ProjectInfo{" +
             "adjustedRelativeProjectPath='" + adjustedRelativeProjectPath + "'" +
             ", adjustedRelativePathToCopy='" + adjustedRelativePathToCopy + "'" +
             ", testData=" + testData +
             ", isSymlinked=" + isSymlinked +
             ", cleanKey=" + cleanKey +
             "}";
    }
  }
}

/*
 * Runs regression and performance tests against a project: opening, reopening, rebuilding symbols,
 * processing symbols, rainbow and file highlighting, symbol presentation, module-map building and
 * inspections. Test methods open the project through prepareProject, which opens or reuses it
 * according to the chain named in the test's CidrRegressionTest annotation. Measured work runs
 * inside runWithProgress and testPerformance; testPerformance only measures when the fixture was
 * built for performance. Inspection runs export XML, which convertInspectionsResults turns into
 * sorted per-category text files; loadProblems and compareInspectionsResults read those files back
 * and compare them. Responsiveness tests install progress indicators that sample per-thread CPU
 * time between cancellation checks and fail, with stack traces, when a thread goes too long
 * without one.
 */
package com.jetbrains.cidr;

import com.intellij.analysis.AnalysisScope;
import com.intellij.codeInsight.daemon.RainbowVisitor;
import com.intellij.codeInsight.daemon.impl.HighlightInfoFilter;
import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.InspectionProfileEntry;
import com.intellij.codeInspection.InspectionsBundle;
import com.intellij.codeInspection.ex.GlobalInspectionContextImpl;
import com.intellij.codeInspection.ex.InspectionManagerEx;
import com.intellij.codeInspection.ex.InspectionProfileImpl;
import com.intellij.codeInspection.ex.InspectionToolWrapper;
import com.intellij.concurrency.JobScheduler;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.StandardProgressIndicator;
import com.intellij.openapi.progress.impl.ProgressManagerImpl;
import com.intellij.openapi.progress.util.AbstractProgressIndicatorExBase;
import com.intellij.openapi.progress.util.ProgressIndicatorWithDelayedPresentation;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.EdtTestUtil;
import com.intellij.testFramework.PlatformTestUtil;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.testFramework.fixtures.impl.CodeInsightTestFixtureImpl;
import com.intellij.util.CommonProcessors;
import com.intellij.util.ThrowableConsumer;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.io.PathKt;
import com.intellij.util.io.ZipUtil;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.inspections.OCHiddenInspection;
import com.jetbrains.cidr.lang.modulemap.resolve.AppCodeModuleErrorsTestChecker;
import com.jetbrains.cidr.lang.modulemap.symbols.ModuleMapCache;
import com.jetbrains.cidr.lang.parser.OCElementTypes;
import com.jetbrains.cidr.lang.psi.OCFile;
import com.jetbrains.cidr.lang.psi.impl.symbols.OCFileGlobalSymbolsCache;
import com.jetbrains.cidr.lang.search.scopes.OCSearchScope;
import com.jetbrains.cidr.lang.symbols.OCSymbol;
import com.jetbrains.cidr.lang.symbols.symtable.OCGlobalProjectSymbolsCache;
import com.jetbrains.cidr.lang.symbols.symtable.building.OCModuleMapBuildingActivity;
import com.jetbrains.cidr.lang.symbols.symtable.building.OCSymbolTableBuildingUtil;
import com.jetbrains.cidr.lang.symbols.symtable.building.OCSymbolTablesBuildingActivity;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

public class CidrRegressionFixture extends CidrRegressionFixtureBase {
  /**
   * Short names kept on even when setUseAsFewInspectionsAsPossible(true) switches the rest off;
   * see isToolEnabled.
   */
  private static final Set<String> MANDATORY_INSPECTIONS = Set.of("Annotator");
  /**
   * Short names that isToolEnabled always switches off, in both functional and performance runs,
   * before any other rule is applied.
   */
  private static final Set<String> DISABLED_INSPECTIONS = Set.of("SpellCheckingInspection", "GrazieInspection", "GrazieStyle",
                                                                 "InconsistentLineSeparators", "ProblematicWhitespace", "LossyEncoding",
                                                                 "LongLine", "TodoComment",
                                                                 "OCClangCompiler", "OCClangAnalyzer", "IncorrectFormatting");
  /**
   * Short names that are switched off in functional runs and left on only when isPerformanceTest
   * is true, so the expected-results files never contain their problems.
   */
  private static final Set<String> PERF_ONLY_INSPECTIONS = Set.of("OCUnusedMethod", "OCUnusedGlobalDeclaration", "OCUnusedStruct",
                                                                  "OCUnusedClass", "OCUnusedInstanceVariable", "OCUnusedProperty",
                                                                  "OCUnusedMacro", "UnusedParameter", "HidingNonVirtualFunction",
                                                                  "InfiniteRecursion", "OCDFA", "OCNotReleasedIvar", "OCSimplify",
                                                                  "OCNotLocalizedString", "UnusedImportStatement",
                                                                  "OCUnusedIncludeDirective", "NotImplementedMethods",
                                                                  "ValueMayNotFitIntoReceiver");

  /**
   * Set by the first prepareProject call; a second call in the same test fails its assertion.
   */
  private boolean isPrepareProjectCalled;
  private final boolean isPerformanceTest;

  private final TestCase myTestCase;
  private final String myProjectDisplayName;
  private final String myRelativeProjectPath;
  private final String myPathToCopy;
  private boolean myUseAsFewInspectionsAsPossible = false;
  @NotNull private final CidrProjectFixture<?> myProjectFixture;
  @NotNull private final CidrTestDataFixture myTestDataFixture;
  /**
   * Static, so it survives across fixture instances in one JVM; prepareProject compares it with
   * the current test's chain to decide whether the already opened project can be reused instead of
   * being reopened.
   */
  static CidrRegressionTest.Chain ourCurrentTestChain = null;

  /**
   * Only affects tools that are neither disabled, perf-only in a functional run, nor
   * OCHiddenInspection; those rules are checked first in isToolEnabled.
   */
  public void setUseAsFewInspectionsAsPossible(boolean useAsFewInspectionsAsPossible) {
    myUseAsFewInspectionsAsPossible = useAsFewInspectionsAsPossible;
  }

  public static void main(String[] args) throws Exception {
    String project = "Cocos2D";
    String testName = "testInspections";
    String date = "...";
    boolean showFullResults = true;
  }

  public CidrRegressionFixture(boolean isPerformanceTest,
                               TestCase testCase,
                               String projectDisplayName,
                               String relativeProjectPath,
                               String pathToCopy,
                               @NotNull CidrTestDataFixture testDataFixture,
                               @NotNull CidrProjectFixture<?> projectFixture) {
    this.isPerformanceTest = isPerformanceTest;
    myTestCase = testCase;
    myProjectDisplayName = projectDisplayName;
    myRelativeProjectPath = relativeProjectPath;
    myPathToCopy = pathToCopy;
    myTestDataFixture = testDataFixture;
    myProjectFixture = projectFixture;
  }

  /**
   * Maps projectName to the display name, projectFile to the relative project path, and
   * projectBundle to the path to copy.
   */
  public CidrRegressionFixture(boolean isPerformanceTest,
                               TestCase testCase,
                               ProjectDescription projectDescription,
                               @NotNull CidrTestDataFixture testDataFixture,
                               @NotNull CidrProjectFixture<?> projectFixture) {
    this(isPerformanceTest,
         testCase,
         projectDescription.projectName,
         projectDescription.projectFile,
         projectDescription.projectBundle,
         testDataFixture,
         projectFixture);
  }

  public void setUp() {
    // The stress-test flag is global application state; registering the reset on the test root
    // disposable turns it off again when the project fixture disposes at test end.
    ApplicationManagerEx.setInStressTest(true);
    Disposer.register(myProjectFixture.getTestRootDisposable(), () -> ApplicationManagerEx.setInStressTest(false));
  }

  @NotNull
  protected com.intellij.openapi.project.Project getProject() {
    return myProjectFixture.getProject();
  }

  /**
   * The project display name is used as the curve name, so every chart gets one curve per project.
   */
  @NotNull
  public final CurveOnChart curveOnChart(@NotNull String chartName) {
    return curveOnChart(chartName, myProjectDisplayName);
  }

  @Override
  public double testPerformance(boolean forceFullGCAndMeasureMemoryUsage,
                                CurveOnChart curveOnChart,
                                ThrowableRunnable<? extends Exception> runnable) throws Exception {
    // In functional mode the work still runs exactly once, but nothing is measured and 0 is
    // returned instead of a timing.
    if (!isPerformanceTest) {
      runnable.run();
      return 0;
    }
    return super.testPerformance(forceFullGCAndMeasureMemoryUsage, curveOnChart, runnable);
  }

  @NotNull
  protected File getDefaultPublishFolder() {
    return myTestDataFixture.getTestDataFile("results");
  }

  @NotNull
  private File getExpectedInspectionsResultsDir() {
    return getExpectedInspectionsResultsDir(getProject().getName());
  }

  /**
   * The project name is split on '-' and the parts become nested directories; for example
   * "abc-def" resolves to "inspections-abc" + separator + "def" under the regression test data
   * root.
   */
  @NotNull
  private static File getExpectedInspectionsResultsDir(String projectName) {
    List<String> parts = StringUtil.split(projectName, "-");
    String path = "inspections-" + StringUtil.join(parts, File.separator);
    return CidrTestDataFixture.getRegressionTestData().resolve(path).toFile();
  }

  public void prepareProject() throws Exception {
    prepareProject(true);
  }

  /**
   * When openProject is false the project is only set up, so the caller can open it itself, for
   * example inside a measured block as testInitialOpening and testReopening do.
   */
  public void prepareProject(boolean openProject) throws Exception {
    Assert.assertFalse("prepareProject() should only be called once in a test", isPrepareProjectCalled);
    // Module error checking is switched off only for the lifetime of the test root disposable.
    AppCodeModuleErrorsTestChecker.INSTANCE.disable(myProjectFixture.getTestRootDisposable());

    isPrepareProjectCalled = true;
    CidrRegressionTest info = getRegressionInfo();
    CidrRegressionTest.Chain testChain = info.value();

    // Reuse is allowed only when the previous test ran the same chain and the same project is
    // still open; a FIRST-ordered test reaching this branch means the tests ran out of order.
    if (ourCurrentTestChain == testChain && myProjectFixture.isProjectAlreadyOpened(myRelativeProjectPath, myPathToCopy)) {
      Assert.assertNotSame("Incorrect order of test, probably @RunWith is not set", CidrRegressionTest.Order.FIRST, info.order());
      myProjectFixture.initProject(new CidrTestProjectDescription(myRelativeProjectPath, myPathToCopy, openProject));
    }
    else {
      switch (testChain) {
        // A fresh start: any open project is closed and cleaned, serialization is set up, and the
        // project is initialized from scratch.
        case INITIAL:
          myProjectFixture.closeProjectAndCleanup();
          OCTestUtil.setupSerialization(myProjectFixture, false, true);
          myProjectFixture.initProject(new CidrTestProjectDescription(myRelativeProjectPath, myPathToCopy, openProject));
          break;
        // The project is opened once, saved and closed, so that the open below (or the caller's
        // open when openProject is false) works from saved state.
        case AFTER_REOPENING:
          myProjectFixture.initProject(new CidrTestProjectDescription(myRelativeProjectPath, myPathToCopy, true));
          myProjectFixture.saveAndCloseProject();
          if (openProject) {
            myProjectFixture.openProject(true);
          }
          break;
        default:
          Assert.fail("Unexpected chain: " + testChain);
          break;
      }

      // Recorded only after a full setup, so the next test of this chain can take the reuse
      // branch.
      ourCurrentTestChain = testChain;
    }
  }

  @NotNull
  public CidrRegressionTest getRegressionInfo() {
    // Fails the test if it lacks the annotation, because prepareProject and the chart names depend
    // on its chain and order.
    CidrRegressionTest order = CidrRegressionRunner.getAnnotation(myTestCase);
    Assert.assertNotNull("Test is not annotated: " + myTestCase, order);
    return order;
  }

  public void testInitialOpening() throws Exception {
    // The project is prepared but not opened, so only the opening itself falls inside the measured
    // block.
    prepareProject(false);

    runWithProgress("Opening project...", () -> {
      testPerformance(curveOnChart("Initial Project Opening"), () -> myProjectFixture.openProject());
    });
  }

  public void testReopening() throws Exception {
    // prepareProject(false) in the AFTER_REOPENING chain leaves the project saved and closed, so
    // the measured open(true) is a reopening.
    prepareProject(false);

    runWithProgress("Reopening project...",
                    () -> testPerformance(curveOnChart("Project Reopening"), () -> myProjectFixture.openProject(true)));
  }

  public void testRebuildingIndices() throws Exception {
    prepareProject();

    runWithProgress("Rebuilding indices...",
                    () -> testPerformance(curveOnChart("Rebuilding Indices"),
                                          () -> OCSymbolTablesBuildingActivity.getInstance(getProject()).rebuildSymbols()));
  }

  public void testProcessingAllSymbols() throws Exception {
    prepareProject();

    runWithProgress("Processing symbols...",
                    () -> testPerformance(curveOnChart("Processing Symbols"),
                                          () -> ApplicationManager.getApplication().runReadAction((Runnable)() -> {
                                            // The processor accepts every symbol, so the walk
                                            // visits every top-level and member symbol; only
                                            // traversal time is measured.
                                            OCGlobalProjectSymbolsCache.processTopLevelAndMemberSymbols(getProject(),
                                                                                                        CommonProcessors.alwaysTrue(),
                                                                                                        null,
                                                                                                        false);
                                            // The second pass walks the per-file symbol caches of
                                            // each explicitly listed source file; files whose PSI
                                            // is not an OCFile are skipped.
                                            for (VirtualFile eachProjectFile : OCSearchScope.getExplicitlySpecifiedProjectSourceFiles(getProject())) {
                                              PsiFile psiFile = PsiManager.getInstance(getProject()).findFile(eachProjectFile);
                                              if (psiFile instanceof OCFile) {
                                                OCFileGlobalSymbolsCache.processFile(psiFile, symbol -> true, null);
                                              }
                                            }
                                          })));
  }

  /**
   * With fileToHighlight null every explicitly listed project source file is highlighted;
   * otherwise only that file, given as an absolute path or one relative to the project.
   */
  public void testRainbowHighlighting(@NotNull final RainbowVisitor rainbowVisitor, @Nullable String fileToHighlight) throws Exception {

    runWithProgress("Opening project...", () -> prepareProject());


    VirtualFile vFile =
      fileToHighlight == null ? null :
      FileUtil.isAbsolute(fileToHighlight) ?
      LocalFileSystem.getInstance().findFileByPath(fileToHighlight) :
      myProjectFixture.findProjectSubFile(fileToHighlight);

    if (fileToHighlight != null) {
      Assert.assertNotNull("file not found: " + fileToHighlight, vFile);
    }

    Application application = ApplicationManager.getApplication();

    // PSI caches are dropped under a write action on the event thread before measuring, so the
    // measured run starts without cached PSI.
    application.invokeAndWait(
      () -> application.runWriteAction(() -> PsiManager.getInstance(getProject()).dropPsiCaches()));

    // The curve name gets "/" plus the file name when a single file is highlighted, so single-file
    // runs don't share a curve with whole-project runs.
    runWithProgress("Highlighting...", () -> testPerformance(curveOnChart("Rainbow Highlighting",
                                                                          myProjectDisplayName + (vFile != null ? "/" + vFile.getName() : "")), () -> application.runReadAction((Runnable)() -> {
      if (vFile != null) {
        rainbowProcessor(rainbowVisitor, vFile);
      }
      else {
        for (VirtualFile eachProjectFile : OCSearchScope.getExplicitlySpecifiedProjectSourceFiles(getProject())) {
          rainbowProcessor(rainbowVisitor, eachProjectFile);
        }
      }
    })));
  }

  /**
   * Files the visitor doesn't accept are skipped; otherwise every PSI element of the file is
   * visited inside analyze, collecting into a holder with no filters.
   */
  protected void rainbowProcessor(@NotNull RainbowVisitor rainbowVisitor, @NotNull VirtualFile vFile) {
    PsiFile file = PsiManager.getInstance(getProject()).findFile(vFile);
    if (rainbowVisitor.suitableForFile(file)) {
      HighlightInfoHolder infoHolder = new HighlightInfoHolder(file, new HighlightInfoFilter[0]);
      rainbowVisitor
        .analyze(file, true, infoHolder, () -> PsiTreeUtil.processElements(file, element -> {
          rainbowVisitor.visit(element);
          return true;
        }));
    }
  }


  public void testSymbolsPresentation() throws Exception {
    prepareProject();

    // Resolution must finish first so that the symbol collection and the measured presentation
    // calls don't include waiting for resolve.
    CidrTestCase.waitForResolve(getProject());

    // Collected outside the measured block so that the two timed passes below measure only
    // presentation and icon work.
    final List<OCSymbol> symbols = new ArrayList<>();
    runWithProgress("Processing symbols...",
                    () -> OCGlobalProjectSymbolsCache.processTopLevelAndMemberSymbols(getProject(), symbol -> {
                      symbols.add((OCSymbol)symbol);
                      return true;
                    }, null, false));

    runWithProgress("Computing presentations...", () -> {
      testPerformance(curveOnChart("Symbol Presentations"), () -> ApplicationManager.getApplication().runReadAction((Runnable)() -> {
        // Results are thrown away; only the time to compute icon, name and location for each
        // symbol is measured.
        for (OCSymbol symbol : symbols) {
          symbol.getBaseIcon();
          symbol.getPresentableName();
          symbol.getLocationString();
        }
      }));
    });

    runWithProgress("Computing presentations...", () -> {
      testPerformance(curveOnChart("Full Icons computation"), () -> ApplicationManager.getApplication().runReadAction((Runnable)() -> {
        for (OCSymbol symbol : symbols) {
          symbol.computeFullIconNow(null, getProject());
        }
      }));
    });
  }

  public void testResponsivenessDuringIndexing() throws Exception {
    // Reading each declared field of OCElementTypes forces the class and its field values to
    // initialize before indexing starts, so that work doesn't show up as a delay during the check.
    for (Field each : OCElementTypes.class.getDeclaredFields()) {
      each.setAccessible(true);
      each.get(OCElementTypes.class);
    }
    Pair<Supplier<@NotNull ProgressIndicator>, ResponsivenessResult> checker = createResponsivenessChecker();
    // Symbol-table building now takes its progress indicators from the checker's factory, which
    // samples responsiveness; the factory is reset to null in the finally block even on failure.
    OCSymbolTableBuildingUtil.setIndicatorFactory(checker.first);
    try {
      // Closing and cleaning first makes prepareProject below open the project and build symbols
      // afresh, under the mode that always checks for cancellation.
      myProjectFixture.closeProjectAndCleanup();
      ProgressManagerImpl.__testWhileAlwaysCheckingCanceled(() -> {
        try {
          prepareProject();
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
    }
    finally {
      OCSymbolTableBuildingUtil.setIndicatorFactory(null);
    }
    // Runs after the factory reset; fails if no delay was ever recorded or if any thread had a
    // blocking probe.
    checker.second.check(this, "Responsiveness During Indexing");
  }

  public void testResponsivenessDuringInspections() throws Exception {
    prepareProject();

    Pair<Supplier<@NotNull ProgressIndicator>, ResponsivenessResult> checker = createResponsivenessChecker();
    // A null output path runs inspections without exporting results; each run goes through one
    // checker indicator so its cancellation checks are sampled.
    runInspections(null,
                   runnable -> ProgressManagerImpl.__testWhileAlwaysCheckingCanceled(
                     () -> ProgressManager.getInstance().runProcess(() -> {
                       try {
                         runnable.run();
                       }
                       catch (Throwable throwable) {
                         throw new RuntimeException(throwable);
                       }
                     }, checker.first.get())));


    checker.second.check(this, "Responsiveness During Inspections");
  }

  /**
   * Returns a factory of sampling indicators and the shared result they write into. Indicators
   * share perThreadStatus, keyed by thread id, and one periodic check task that runs while at
   * least one indicator is started.
   */
  private static Pair<Supplier<@NotNull ProgressIndicator>, ResponsivenessResult> createResponsivenessChecker() {
    final ResponsivenessResult result = new ResponsivenessResult();
    ThreadMXBean bean = ManagementFactory.getThreadMXBean();
    ConcurrentMap<Long, CheckStatus> perThreadStatus = new ConcurrentHashMap<>();
    Runnable checkRunnable = createCheckRunnable(perThreadStatus, bean, result);
    // Anonymous so that the start count and scheduled future are shared by every indicator this
    // factory produces.
    Supplier<@NotNull ProgressIndicator> producer = new Supplier<ProgressIndicator>() {
      private final Object myLock = new Object();
      private int myStartedIndicators = 0;
      private ScheduledFuture<?> checkCanceledFuture;

      @Override
      @NotNull
      public ProgressIndicator get() {
        return new CidrRegressionProgressIndicatorBase() {
          @Override
          public void cancel() {
          }

          @Override
          public void start() {
            super.start();
            // Starting resets this thread's status without recording a delay, so time before start
            // is not counted.
            updateCheckStatus(true, perThreadStatus, bean, result);
            synchronized (myLock) {
              // The first started indicator schedules the check task every 50 ms after a 50 ms
              // delay; later starts only bump the count.
              if (myStartedIndicators++ == 0) {
                checkCanceledFuture = JobScheduler.getScheduler().scheduleWithFixedDelay(checkRunnable, 50, 50, TimeUnit.MILLISECONDS);
              }
            }
          }

          @Override
          public void stop() {
            super.stop();
            updateCheckStatus(false, perThreadStatus, bean, result);
            synchronized (myLock) {
              // When the last indicator stops, the periodic task is canceled and the check runs
              // once more so the final interval is still inspected.
              if (--myStartedIndicators == 0) {
                checkCanceledFuture.cancel(false);
                checkRunnable.run();
              }
            }
            // Removing the entry stops the check task from sampling this thread after its
            // indicator has stopped.
            perThreadStatus.remove(Thread.currentThread().getId());
          }

          @Override
          public boolean isCanceled() {
            // Each cancellation check is a sampling point: if the check task has marked this
            // thread's status, the CPU time since the last reset is recorded as a delay and the
            // status is reset.
            updateCheckStatus(false, perThreadStatus, bean, result);
            return super.isCanceled();
          }
        };
      }
    };
    return Pair.create(producer, result);
  }

  /**
   * All steps run on the event thread; the curve name gets " After Reopening" in that chain and
   * always includes the file name.
   */
  public void testHighlightingFile(@NotNull final String fileToHighlight) throws Exception {
    final String title = "Highlighting";
    EdtTestUtil.runInEdtAndWait(() -> {

      runWithProgress("Opening project...", () -> prepareProject());

      runWithProgress("Highlighting file...", () -> {
        VirtualFile file = FileUtil.isAbsolute(fileToHighlight) ?
                           LocalFileSystem.getInstance().findFileByPath(fileToHighlight) :
                           myProjectFixture.findProjectSubFile(fileToHighlight);
        Assert.assertNotNull("file not found: " + fileToHighlight, file);
        CurveOnChart curveOnChart = curveOnChart(title + (getRegressionInfo().value() == CidrRegressionTest.Chain.AFTER_REOPENING ? " After Reopening" : ""),
                     myProjectDisplayName + "/" + file.getName());
        testPerformance(curveOnChart, () -> {
          FileEditorManager fileEditorManager = FileEditorManager.getInstance(getProject());
          // The editor is opened without focus; documents are committed so the PSI read from the
          // editor's document matches the text.
          Editor editor = fileEditorManager.openTextEditor(new OpenFileDescriptor(getProject(), file, 0), false);
          PsiDocumentManager.getInstance(getProject()).commitAllDocuments();
          PsiFile psiFile = PsiDocumentManager.getInstance(getProject()).getPsiFile(editor.getDocument());
          TextEditor textEditor = TextEditorProvider.getInstance().getTextEditor(editor);
          try {
            // Runs the highlighting passes for the whole file; the empty array means no pass types
            // are excluded.
            CodeInsightTestFixtureImpl.instantiateAndRun(psiFile, editor, new int[0], false);
          }
          finally {
            // The editor is disposed and the file closed even if highlighting throws; the
            // fileClosed event is published explicitly on the project's message bus as well.
            TextEditorProvider.getInstance().disposeEditor(textEditor);
            fileEditorManager.closeFile(file);
            getProject().getMessageBus().syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileClosed(fileEditorManager, file);
          }
        });
      });
    });
  }

  /**
   * Appends one "  at frame" line per frame; the depth comes from however many frames the
   * ThreadInfo holds.
   */
  private static void printStackTrace(ThreadInfo info, StringBuilder builder) {
    for (StackTraceElement eachFrame : info.getStackTrace()) {
      builder.append("  at ").append(eachFrame.toString()).append("\n");
    }
  }

  /**
   * A thread's status is replaced when its indicator starts, when it has no status yet, or when
   * the check task has flagged it since the last update. Only the flagged or existing-status cases
   * record a delay, as thread CPU time in milliseconds since the last reset; for example
   * lastCanceled 1000 and now 1420 records 420 into maxDelay. The new status has a fresh probe
   * counter, so each reset starts a new block numbered from probe 1.
   */
  private static void updateCheckStatus(boolean isStartingUp,
                                 ConcurrentMap<Long, CheckStatus> perThreadStatus,
                                 ThreadMXBean bean,
                                 ResponsivenessResult result) {
    long id = Thread.currentThread().getId();
    CheckStatus status = perThreadStatus.get(id);
    if (isStartingUp || status == null || perThreadStatus.get(id).timesShouldBeUpdated) {
      // The thread-user-time call returns nanoseconds; dividing by 1,000,000 gives milliseconds,
      // the unit of every other time field.
      long now = bean.getCurrentThreadUserTime() / 1000000;
      if (!isStartingUp && status != null) {
        long delay = now - status.lastCanceled;
        result.updateMaxDelay(delay);
      }
      status = new CheckStatus();
      status.lastProbed = status.lastCanceled = now;
      status.timesShouldBeUpdated = false;
      perThreadStatus.put(id, status);
    }
  }

  /**
   * Built once per checker and run every 50 ms while indicators are active, and once more when the
   * last one stops.
   */
  private static Runnable createCheckRunnable(final ConcurrentMap<Long, CheckStatus> perThreadStatus,
                                              final ThreadMXBean bean,
                                              final ResponsivenessResult result) {
    return () -> {
      next:
      for (Map.Entry<Long, CheckStatus> each : perThreadStatus.entrySet()) {
        long id = each.getKey();
        CheckStatus status = each.getValue();
        // Reads another thread's CPU time by id, so a thread that is waiting rather than computing
        // accrues no delay.
        long now = bean.getThreadUserTime(id) / 1000000;
        long delay = now - status.lastCanceled;
        long probeInterval = now - status.lastProbed;
        // Flags the thread so its next isCanceled or stop records the delay and resets the status.
        status.timesShouldBeUpdated = true;
        // A probe is taken once at least 300 ms of CPU time passed since the last reset and 100 ms
        // since the last probe; with ticks every 50 ms a busy thread reset at 1000 ms is probed at
        // about 1300, 1400 and 1500.
        if (delay >= 300 && probeInterval >= 100) {
          status.lastProbed = now;
          status.probes.incrementAndGet();

          // Captures up to 100 frames of the thread's stack for the failure report.
          ThreadInfo info = bean.getThreadInfo(id, 100);
          for (StackTraceElement eachFrame : info.getStackTrace()) {
            // Stacks running a scheduled task from the scheduling wrapper are printed and skipped,
            // and the loop moves on to the next thread without recording the probe.
            if (eachFrame.toString().contains("SchedulingWrapper$MyScheduledFutureTask")) {
              StringBuilder builder = new StringBuilder();
              printStackTrace(info, builder);
              System.out.println("Skipping scheduled task stack:\n" + builder);
              continue next;
            }
          }

          // Synchronized because several checks can run at once (the final run from stop and a
          // periodic one) and MultiMap is written from them.
          synchronized (result.blockingInfos) {
            System.out.println("Thread: " + id + " probe " + status.probes + " in " + probeInterval + " total delay " + delay);
            // Records the probe number and the delay at this moment; ResponsivenessResult.check
            // uses probe 1 to find where each block begins.
            result.blockingInfos.putValue(id, new ResponsivenessResult.DelayInfo(status.probes.get(), now - status.lastCanceled, info));
          }
        }
      }
    };
  }

  public void testInspections() throws Exception {
    testInspections(null);
  }

  public void testInspections(@Nullable Runnable beforeRunRunnable) throws Exception {
    // One-element array so the lambdas can see the temp directory and the finally block can delete
    // it even if setup failed partway.
    Path[] output = {null};
    try {
      runWithProgress("Opening project...", () -> prepareProject());

      output[0] = myTestDataFixture.createTempIODir().toPath();

      Assert.assertTrue("can't create results dir: " + output[0], FileUtil.createDirectory(output[0].toFile()));

      AssertionFailedError performanceAssertion = null;

      // The " After Reopening" suffix keeps that chain's timings on a separate curve.
      CidrRegressionFixtureBase.CurveOnChart curveOnChart = curveOnChart(
        "Inspections" + (getRegressionInfo().value() == CidrRegressionTest.Chain.AFTER_REOPENING ? " After Reopening" : ""));

      try {
        // The hook runs before measuring, so its cost stays out of the curve.
        this.<Exception>runInspections(output[0], runnable -> {
          if (beforeRunRunnable != null) {
            beforeRunRunnable.run();
          }
          testPerformance(curveOnChart, () -> runWithProgress(InspectionsBundle.message("inspection.display.name"), runnable));
        });
      }
      catch (AssertionFailedError e) {
        performanceAssertion = e;
      }

      // Converts the exported XML into per-category text files in the same directory, which both
      // comparing and publishing read.
      convertInspectionsResults(output[0]);

      try {
        if (!isPerformanceTest) {
          compareInspectionsResults(output[0], performanceAssertion);
        }
      }
      catch (AssertionFailedError e) {
        // When both checks fail, the performance failure is printed so it isn't lost behind the
        // comparison failure being thrown.
        if (performanceAssertion != null) {
          performanceAssertion.printStackTrace();
        }

        throw e;
      }
      finally {
        if (!isPerformanceTest) {
          publish(output[0].toFile(), generateResultName(curveOnChart));
        }
      }

      if (performanceAssertion != null) {
        throw performanceAssertion;
      }
    }
    finally {
      if (output[0] != null) {
        FileUtil.delete(output[0]);
      }
    }
  }

  /**
   * Module cache building is switched off only while the project opens, so the maps are still
   * unbuilt when the measured rebuild starts.
   */
  public void testBuildingModuleMaps() throws Exception {
    Disposable disposable = Disposer.newDisposable();
    try {
      ModuleMapCache.disableModuleCacheBuilding(disposable);

      runWithProgress("Opening project...", () -> prepareProject());
    }
    finally {
      Disposer.dispose(disposable);
    }

    CurveOnChart curveOnChart = curveOnChart(
      "Module Maps Building" + (getRegressionInfo().value() == CidrRegressionTest.Chain.AFTER_REOPENING ? " After Reopening" : ""));
    try {
      // In the reopening chain the cache is told to reload, so the measured run starts from saved
      // state; null in the finally block clears this static setting for later tests.
      ModuleMapCache.setShouldReloadCache(getRegressionInfo().value() == CidrRegressionTest.Chain.AFTER_REOPENING);
      ModuleMapCache.getInstance(getProject()).reset();

      runWithProgress("Building module maps...", () -> {
        testPerformance(curveOnChart, () -> OCModuleMapBuildingActivity.rebuildModuleMaps(getProject()));
      });
    }
    finally {
      ModuleMapCache.setShouldReloadCache(null);
    }
  }

  /**
   * Always asks for a full GC and memory measurement; it still does nothing extra when the fixture
   * isn't a performance one.
   */
  public double testPerformance(CurveOnChart curveOnChart, ThrowableRunnable<? extends Exception> runnable) throws Exception {
    return testPerformance(true, curveOnChart, runnable);
  }

  /**
   * The runner wraps the inspection job (timing, progress, cancellation checks) and must call it;
   * the job itself runs on a pooled thread and this method blocks until it ends. A null output
   * runs inspections without exporting results.
   */
  private <T extends Throwable> void runInspections(@Nullable Path output, @NotNull ThrowableConsumer<ThrowableRunnable<T>, T> runner)
    throws Exception {
    boolean previousInitInspections = InspectionProfileImpl.INIT_INSPECTIONS;
    // The static flag is set while the profile and tools are built and restored afterwards, so
    // later tests see the previous value.
    InspectionProfileImpl.INIT_INSPECTIONS = true;

    try {
      InspectionManagerEx im = (InspectionManagerEx)InspectionManager.getInstance(getProject());
      GlobalInspectionContextImpl context = im.createNewGlobalContext();

      InspectionProfileImpl profile = new InspectionProfileImpl("Foo");
      // Every tool known to the fresh profile is switched on or off by isToolEnabled; the profile
      // then replaces the project's own via setExternalProfile.
      for (InspectionToolWrapper<?, ?> entry : profile.getInspectionTools(null)) {
        String shortName = entry.getShortName();
        profile.setToolEnabled(shortName, isToolEnabled(entry.getTool(), shortName), getProject());
      }

      context.setExternalProfile(profile);
      context.initializeTools(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

      ApplicationManager.getApplication().executeOnPooledThread(() -> {
        try {
          runner.consume(() -> {
            // The file list is read inside a read action; the scope covers only explicitly listed
            // project source files.
            AnalysisScope scope = new AnalysisScope(getProject(), ReadAction.compute(
              () -> OCSearchScope.getExplicitlySpecifiedProjectSourceFiles(getProject())));
            if (output == null) {
              context.performInspectionsWithProgress(scope, false, false);
            }
            else {
              context.performInspectionsWithProgressAndExportResults(scope, false, false, output, new ArrayList<>());
            }
          });
        }
        catch (Throwable throwable) {
          // Wrapped so a failure from the runner leaves the pooled task as an execution failure,
          // which get() rethrows here.
          throw new RuntimeException(throwable);
        }
      }).get();
    }
    catch (Exception e) {
      // keep dispatching IDE events until the common pool has no queued or running tasks
      ForkJoinPool pool = ForkJoinPool.commonPool();
      while (pool.getQueuedTaskCount() > 0 || pool.getRunningThreadCount() > 0) {
        PlatformTestUtil.dispatchAllEventsInIdeEventQueue();
      }

      throw e;
    }
    finally {
      InspectionProfileImpl.INIT_INSPECTIONS = previousInitInspections;
    }
  }

  /**
   * Rules are checked in order: always-disabled first, then perf-only in functional runs, then
   * OCHiddenInspection (always on), then the minimal-set filter; for example with the minimal set
   * on, "Annotator" stays on and "OCSimplify" is off in every run.
   */
  private boolean isToolEnabled(InspectionProfileEntry tool, @NotNull String shortName) {
    if (DISABLED_INSPECTIONS.contains(shortName)) {
      return false;
    }

    if (!isPerformanceTest && PERF_ONLY_INSPECTIONS.contains(shortName)) {
      return false;
    }
    else if (tool instanceof OCHiddenInspection) {
      return true;
    }
    else if (myUseAsFewInspectionsAsPossible && !MANDATORY_INSPECTIONS.contains(shortName)) {
        return false;
      }

    return true;
  }

  private void compareInspectionsResults(@NotNull Path produced, @Nullable AssertionFailedError performanceAssertion) throws Exception {
    compareInspectionsResults(getExpectedInspectionsResultsDir(), produced, performanceAssertion);
  }

  /**
   * Each XML file except ProjectFingerprint becomes part of a category named after the file; the
   * XML is deleted and the category's problems are written as "file:line: severity: description"
   * lines to category.txt in the same directory. A category with no kept problems writes no file.
   */
  private static void convertInspectionsResults(@NotNull Path dir) {
    Assert.assertTrue("dir not found: " + dir, Files.exists(dir));
    File[] files = dir.toFile().listFiles();
    Assert.assertNotNull("no files in " + dir, files);

    Comparator<XmlProblemInfo> comparator = Comparator.comparing(XmlProblemInfo::getFile)
      .thenComparingInt(o -> StringUtil.parseInt(o.getLine(), 0))
      .thenComparing(XmlProblemInfo::getSeverity)
      .thenComparing(XmlProblemInfo::getDescription);

    Map<String, ArrayList<XmlProblemInfo>> categoriesWithInfos = new LinkedHashMap<>();
    for (File eachFile : files) {
      if (eachFile.isDirectory()) continue;
      if (!StringUtil.endsWithIgnoreCase(eachFile.getName(), ".xml")) continue;
      if (FileUtil.getNameWithoutExtension(eachFile).equals("ProjectFingerprint")) continue;

      String category = FileUtilRt.getNameWithoutExtension(eachFile.getName());
      // Files whose names start with FakeIssue are merged into the ClangAnalyzer category.
      if (category.startsWith("FakeIssue")) {
        category = "ClangAnalyzer";
      }

      if (!categoriesWithInfos.containsKey(category)) {
        categoriesWithInfos.put(category, new ArrayList<>());
      }

      ArrayList<XmlProblemInfo> infos = categoriesWithInfos.get(category);
      try {
        // Each child of the root element is one problem; problems in files that are neither header
        // nor source files are dropped.
        for (Element eachChild : (List<Element>)JDOMUtil.load(eachFile.toPath()).getChildren()) {
          XmlProblemInfo problemInfo = new XmlProblemInfo(category, eachChild);
          if (!problemInfo.isIgnored()) {
            infos.add(problemInfo);
          }
        }
      }
      catch (Exception e) {
        throw new RuntimeException("can't read " + eachFile, e);
      }

      FileUtil.delete(eachFile);
    }

    for (Map.Entry<String, ArrayList<XmlProblemInfo>> eachCategory : categoriesWithInfos.entrySet()) {
      ArrayList<XmlProblemInfo> infos = eachCategory.getValue();
      if (infos.isEmpty()) continue;

      infos.sort(comparator);

      List<String> strings = new ArrayList<>();
      for (XmlProblemInfo each : infos) {
        // Newlines in the description become spaces so that each problem stays one line, the unit
        // that loadProblems reads back.
        strings.add(each.getFile() + ":" + each.getLine() + ": " + each.getSeverity() + ": " + each.getDescription().replace('\n', ' '));
      }

      Path result = dir.resolve(eachCategory.getKey() + ".txt");
      PathKt.write(result, StringUtil.join(strings, "\n"));
    }
  }

  /**
   * Both sides are lists of category and line pairs in file-name order, then sorted line order;
   * the test fails unless they are equal in content and order, and the message counts problems per
   * category on each side.
   */
  private static void compareInspectionsResults(File expected, @NotNull Path produced, AssertionFailedError performanceAssertion)
    throws IOException {
    List<StringProblemInfo> reportedProblems = loadProblems(produced.toFile());
    List<StringProblemInfo> expectedProblems = loadProblems(expected);

    List<StringProblemInfo> unreportedProblems = new ArrayList<>(expectedProblems);
    List<StringProblemInfo> unexpectedProblems = new ArrayList<>(reportedProblems);
    // The two difference lists only feed the message; removeAll drops every equal copy, so a
    // duplicate is listed as missing only when none of its copies exist on the other side.
    unreportedProblems.removeAll(reportedProblems);
    unexpectedProblems.removeAll(expectedProblems);

    if (expectedProblems.isEmpty() && reportedProblems.isEmpty()) {
      return;
    }

    StringBuilder message = new StringBuilder();

    message.append("Expected problems: ").append(expectedProblems.size()).append("\n");
    message.append("Reported problems: ").append(reportedProblems.size()).append("\n");

    calcCategories("Unreported problems: ", unreportedProblems, message);
    calcCategories("Unexpected problems: ", unexpectedProblems, message);

    if (performanceAssertion != null) {
      message.append("\n\n").append(performanceAssertion);
    }

    UsefulTestCase.assertOrderedEquals(message.toString(), reportedProblems, expectedProblems);
  }

  /**
   * Counts are listed in the order categories first appear in problemsList; for example A, B, A
   * gives "  A: 2" then "  B: 1".
   */
  private static void calcCategories(String title, List<StringProblemInfo> problemsList, StringBuilder message) {
    message.append(title).append(problemsList.size()).append("\n");

    Map<String, Integer> categories = new LinkedHashMap<>();
    for (StringProblemInfo each : problemsList) {
      String category = each.getCategory();
      if (categories.containsKey(category)) {
        categories.put(category, categories.get(category) + 1);
      }
      else {
        categories.put(category, 1);
      }
    }

    for (String each : categories.keySet()) {
      message.append("  ").append(each).append(": ").append(categories.get(each)).append("\n");
    }
  }

  /**
   * Accepts a directory or, when it is missing, the same path with ".zip"; a zip is unpacked into
   * a temp directory that is deleted afterwards. Files are sorted by name and each line of each
   * .txt file becomes one problem whose category is the file's base name.
   */
  private static List<StringProblemInfo> loadProblems(@NotNull File problemsDir) throws IOException {
    if (!problemsDir.exists()) {
      File zip = new File(problemsDir.getPath() + ".zip");
      if (zip.exists()) {
        problemsDir = zip;
      }
    }
    Assert.assertTrue("dir not found: " + problemsDir, problemsDir.exists());

    boolean delete = false;

    if (StringUtil.endsWithIgnoreCase(problemsDir.getName(), ".zip")) {
      File tempDir = FileUtil.createTempDirectory(problemsDir.getName(), null, true);
      ZipUtil.extract(problemsDir, tempDir, null);
      problemsDir = tempDir;
      delete = true;
    }

    List<StringProblemInfo> result = new ArrayList<>();
    try {
      File[] files = problemsDir.listFiles();
      Assert.assertNotNull("no files in " + problemsDir, files);
      Arrays.sort(files, (o1, o2) -> Comparing.compare(o1.getName(), o2.getName()));


      for (File eachFile : files) {
        if (eachFile.isDirectory()) continue;
        if (!StringUtil.endsWithIgnoreCase(eachFile.getName(), ".txt")) continue;

        List<String> strings = FileUtil.loadLines(eachFile, "UTF-8");
        result.addAll(ContainerUtil.map(strings,
                                        eachLine -> new StringProblemInfo(FileUtilRt.getNameWithoutExtension(eachFile.getName()),
                                                                          eachLine)));
      }
    }
    finally {
      if (delete) {
        FileUtil.delete(problemsDir);
      }
    }
    return result;
  }

  /**
   * One per thread; times are thread CPU time in milliseconds, read by the check task and written
   * from the indicator's thread.
   */
  private static class CheckStatus {
                volatile long lastCanceled;
                volatile long lastProbed;
    final       AtomicInteger probes = new AtomicInteger();
                volatile boolean timesShouldBeUpdated;
  }

  /**
   * Collected by the check task and indicators; maxDelay stays -1 until a delay is first recorded,
   * and check fails in that case.
   */
  private static class ResponsivenessResult {
    private static class DelayInfo {
      final int probe;
      final long delay;
      final ThreadInfo threadInfo;

      DelayInfo(int probe, long delay, ThreadInfo threadInfo) {
        this.probe = probe;
        this.delay = delay;
        this.threadInfo = threadInfo;
      }
    }

    /**
     * Probes per thread id that exceeded the threshold; any entry fails check.
     */
    final MultiMap<Long, DelayInfo> blockingInfos = new MultiMap<>();
    final AtomicLong maxDelay = new AtomicLong(-1);

    /**
     * Reports the longest delay under the chart's curve name first, so the value is logged even
     * when the check then fails.
     */
    public void check(CidrRegressionFixture fixture, String chartName) {
      Assert.assertTrue("checkCanceled or checkExpire was not called", maxDelay.get() >= 0);

      fixture.logTeamcityMessages(Pair.create(fixture.curveOnChart(chartName).toString(), maxDelay));

      if (!blockingInfos.isEmpty()) {
        StringBuilder allDelays = new StringBuilder();
        StringBuilder probes = new StringBuilder("Probes:\n");
        long[] numberOfDelays = {0};
        for (Long key : blockingInfos.keySet()) {
          long[] currentDelay = {0};
          // A block ends when a new probe 1 starts or the thread's list ends; its length is the
          // delay at its last probe. For example probes 1 (320 ms), 2 (430 ms), 1 (310 ms) give
          // Block 1: 430 ms and Block 2: 310 ms.
          Runnable registerCurrentDelay = () -> {
            if (currentDelay[0] != 0) {
              numberOfDelays[0]++;
              allDelays.append("Block ").append(numberOfDelays[0]).append(": ").append(currentDelay[0]).append("ms.\n");
            }
          };

          probes.append("\n").append("Thread ").append(key).append(":\n");
          for (DelayInfo each : blockingInfos.get(key)) {
            if (each.probe == 1) {
              registerCurrentDelay.run();
            }

            currentDelay[0] = each.delay;
            probes.append("Probe ").append(each.probe).append(". Blocked for ").append(each.delay).append(" ms.\n");

            printStackTrace(each.threadInfo, probes);
          }

          registerCurrentDelay.run();
        }

        String message = numberOfDelays[0] + " blocks found across " + blockingInfos.size() + " threads. Longest block: " + maxDelay + "ms.\n" +
                         allDelays + "\n" + probes;
        Assert.fail(message);
      }
    }

    public void updateMaxDelay(long value) {
      // Atomic max, so concurrent updates from several threads never lower the value.
      maxDelay.updateAndGet(operand -> Math.max(operand, value));
    }
  }

  /**
   * Equality and hash use both category and text, so the same line under two categories counts as
   * two different problems.
   */
  static class StringProblemInfo {
    @NotNull final String myCategory;
    @NotNull final String myText;

    StringProblemInfo(@NotNull String category, @NotNull String text) {
      myCategory = category;
      myText = text;
    }

    @NotNull
    public String getCategory() {
      return myCategory;
    }

    @NotNull
    public String getText() {
      return myText;
    }

    @Override
    public String toString() {
      return myCategory + " | " + myText;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      StringProblemInfo info = (StringProblemInfo)o;

      if (!myText.equals(info.myText)) return false;
      if (!myCategory.equals(info.myCategory)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = myText.hashCode();
      result = 31 * result + myCategory.hashCode();
      return result;
    }
  }

  static class XmlProblemInfo {
    private final String myCategory;
    private final String myFile;
    private final String myLine;
    private final String mySeverity;
    private final String myDescription;

    XmlProblemInfo(@NotNull String category, @NotNull Element element) {
      myCategory = category;

      myFile = StringUtil.trimStart(StringUtil.trimStart(element.getChildText("file"), "file://"), "$PROJECT_DIR$/");
      myLine = element.getChildText("line");
      Element problemClass = element.getChild("problem_class");
      // Severity is null when the problem has no problem_class element.
      mySeverity = problemClass != null ? problemClass.getAttributeValue("severity") : null;
      myDescription = element.getChildText("description");
    }

    public String getCategory() {
      return myCategory;
    }

    public String getLine() {
      return myLine;
    }

    public String getFile() {
      return myFile;
    }

    public String getSeverity() {
      return mySeverity;
    }

    public String getDescription() {
      return myDescription;
    }

    /**
     * Problems are kept only for files that the file type helpers recognize as header or source
     * files.
     */
    private boolean isIgnored() {
      return !OCFileTypeHelpers.isHeaderFile(getFile()) && !OCFileTypeHelpers.isSourceFile(getFile());
    }
  }

  /**
   * Base for the indicators here; the delayed-presentation interval is ignored.
   */
  private abstract static class CidrRegressionProgressIndicatorBase extends AbstractProgressIndicatorExBase
    implements StandardProgressIndicator, ProgressIndicatorWithDelayedPresentation {
    @Override
    public void setDelayInMillis(int delayInMillis) { }
  }

  /**
   * Prints status to stdout, with whole seconds elapsed since construction, whenever setText or
   * setFraction changes the printed string.
   */
  private static class MyDaemonProgressIndicator extends CidrRegressionProgressIndicatorBase {
    private String myLastStatus = "";
    private final long myStartTime = System.currentTimeMillis();
    private final String myTitle;

    private MyDaemonProgressIndicator(String title) {
      myTitle = title;
    }

    @Override
    public void setFraction(double fraction) {
      super.setFraction(fraction);
      update();
    }

    @Override
    public void setText(String text) {
      super.setText(text);
      update();
    }

    private void update() {
      String status;
      if (isIndeterminate()) {
        status = myTitle + " " + getText();
      }
      else {
        // The percentage is truncated, so a fraction of 0.257 prints as 25 %.
        int percent = (int)(getFraction() * 100);
        status = myTitle + " " + getText() + " " + percent + " %";
      }
      // Identical consecutive statuses are printed only once, which keeps repeated fraction
      // updates from flooding the output.
      if (!status.equals(myLastStatus)) {
        System.out.format("%s (elapsed %ds)\n", status, (System.currentTimeMillis() - myStartTime) / 1000);
        myLastStatus = status;
      }
    }
  }

  /**
   * Helper test case for comparing or converting results by hand; its methods start with an
   * underscore, so JUnit 3 doesn't run them as tests.
   */
  public static class ExpectedEqualToReportedTest extends TestCase {
    private enum Project {
      cinder,
      cocos2d,
      RestKit,
      Crypto,
      LabSound,
      ReactiveCocoa,
      LLDB
    }

    @NotNull
    private String strip(@NotNull String name) {
      // Removes underscores and lowercases, so a name like "Lab_Sound" matches "labsound".
      return name.replaceAll("_", "").toLowerCase();
    }

    private static final String PREFIX = "Inspections___";

    private static final String SUFFIX = ".zip";

    @NotNull
    private String findProjectResults(@NotNull String project, @NotNull Path dir) {
      // Returns the first zip whose normalized name contains the normalized project name; fails if
      // none matches.
      File[] files = dir.toFile().listFiles((unused, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
      for (File file : files) {
        String name = file.getName();
        if (strip(name).contains(strip(project))) {
          return name;
        }
      }
      fail("file for project '" + project + "' not found in '" + dir + "'");
      return null;
    }

    public void _testCompareResults() throws Exception {
      String project = Project.cinder.name();
      Path dir = Paths.get("/Users/devuser/2del/we fix we regress we fix again");
      Path result = dir.resolve(findProjectResults(project, dir));
      compareInspectionsResults(CidrRegressionFixture.getExpectedInspectionsResultsDir(project), result, null);
    }

    public void _testConvertResults() throws Exception {
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-cinder"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-cocos2d"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-Crypto"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-LabSound"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-LLDB"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-ReactiveCocoa"));
      convertInspectionsResults(Paths.get("/Users/builder/Work/IDEA/trunk/CIDR/regression-testData/inspections-RestKit"));
    }
  }

  /**
   * Runs the process under a console-printing progress indicator. Any throwable is caught inside
   * runProcess and rethrown here after it returns, cast to T, so a checked exception reaches the
   * caller as T.
   */
  public static <T extends Throwable> void runWithProgress(String title, ThrowableRunnable<T> process) throws T {
    ProgressIndicator progress = new MyDaemonProgressIndicator(title);

    Ref<T> rethrow = new Ref<>();
    ProgressManager.getInstance().runProcess(() -> {
      try {
        process.run();
      }
      catch (Throwable t) {
        //noinspection unchecked
        rethrow.set((T)t);
      }
    }, progress);

    if (!rethrow.isNull()) {
      throw rethrow.get();
    }
  }
}

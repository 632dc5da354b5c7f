/*
 * Checks how tests are recognized in source files: which test-mark icons and run line markers
 * appear, and how a CidrTestListUpdater schedules, processes, invalidates and rescans its test
 * info. Tests run off the dispatch thread, using test data from the CLion test-data directory.
 * doTestInfoUpdate drives the updater through each stage and checks its processing queue with
 * checkQueue after each one. It changes static updater flags and restores them in a finally block.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrTestFixtureDelegate;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;
import com.jetbrains.cidr.lang.symbols.symtable.OCFileSymbolTableListener;
import com.jetbrains.cidr.lang.workspace.OCLanguageKindCalculatorBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class CidrBaseTestRecognizerTestCase<
  PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>,
  CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixture,
  DELEGATE extends CidrTestFixtureDelegate<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE>>
  extends CidrBaseTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE, DELEGATE>
  {

  public CidrBaseTestRecognizerTestCase(final @NotNull DELEGATE delegate) {
    super(delegate);
  }

  @Override
  protected boolean runInDispatchThread() {
    return false;
  }

  @Override
  protected @NotNull CidrTestDataFixture createTestDataFixture() {
    return new CidrTestDataFixture(CidrTestDataFixture.getCLionTestData().toFile());
  }

  public void assertTestIcons(String fileName, String... expectedIcons) {

    List<String> actualIconsAsString = ReadAction.compute(
      () -> myCodeInsightFixture.getIconsAsStrings(myProjectFixture.getProjectSubPsiFile(fileName), null));
    // Only icons whose string contains "TestMark" are kept, and they are compared with the
    // expected icons in order.
    List<String> actual = ContainerUtil.filter(actualIconsAsString, it -> it.contains("TestMark"));
    assertOrderedEquals(actual, expectedIcons);
  }

  public void assertTestLineMarkerIcons(String fileName, String... expectedIcons) {
    myCodeInsightFixture.assertLineMarkerIcons(myProjectFixture.getProjectSubPsiFile(fileName),
                                               new CidrTestRunLineMarkerProvider(), expectedIcons);
  }

  /**
   * testFileLinksNumber is the number of test objects expected for testFile; useOobTracker chooses
   * how the cached info is invalidated.
   */
  public static void doTestInfoUpdate(@NotNull CidrTestWithScopeElementsFramework<? extends CidrTestScopeElement> testFramework,
                                      @NotNull PsiFile notATestFile,
                                      @NotNull PsiFile testFile,
                                      int testFileLinksNumber,
                                      boolean useOobTracker) {
    // Scheduling is enabled so that isAvailable queues files, while task execution is disabled so
    // queued files are handled only by the direct calls below.
    CidrTestListUpdater.setSchedulingDisabledInTests(false);

    Project project = notATestFile.getProject();
    CidrTestListUpdater updater = testFramework.getUpdater(project);
    updater.dropTestInfo(true);
    // disable task execution
    CidrTestListUpdater.setTaskExecutionDisabledInTests(true);

    try {
      Collection<VirtualFile> queue = updater.getProcessingQueue();
      // After dropTestInfo(true), the queue must hold no recognized source file.
      checkQueue(project, queue, "");

      OCTestExecution.executeWithCachedValuesFastIgnoreUTMode(() -> {
        testFramework.isAvailable(notATestFile);
        // Asking about notATestFile while nothing is cached must leave a file scheduled.
        assertTrue(updater.getScheduledFilesIterator().hasNext());
        return void.class;

      });

      OCTestExecution.executeWithRealValuesSlowIgnoreUTMode(() -> {
        // Processes the scheduled files synchronously, in place of the disabled background task.
        updater.processTestInfoDirectly(updater.getScheduledFilesIterator());
        return void.class;
      });

      checkQueue(project, queue, "");

      Ref<Collection<? extends CidrTestScopeElement>> originalTestObjects = Ref.create();
      OCTestExecution.executeWithCachedValuesFastIgnoreUTMode(() -> {
        assertFalse(testFramework.isAvailable(notATestFile));
        assertFalse(updater.getScheduledFilesIterator().hasNext());

        assertTrue(testFramework.isAvailable(testFile));
        assertFalse(updater.getScheduledFilesIterator().hasNext());

        originalTestObjects.set(testFramework.getTestObjects(testFile).values());
        // Two invalidation paths: raising the symbol tables' modification count, or publishing the
        // event that all symbol tables were dropped.
        if (useOobTracker) {
          FileSymbolTablesCache.getInstance(project).incModificationCount();
        }
        else {
          project.getMessageBus().syncPublisher(OCFileSymbolTableListener.TOPIC).onAllSymbolTablesDropped();
        }

        assertFalse(testFramework.isAvailable(notATestFile));
        // After invalidation, each query queues its file again, so the queue fills up as files are
        // asked about.
        checkQueue(project, queue, notATestFile.getName() + ",");

        assertTrue(testFramework.isAvailable(testFile));
        checkQueue(project, queue, testFile.getName() + "," + notATestFile.getName() + ",");

        Map<String, ? extends CidrTestScopeElement> links = testFramework.getTestObjects(testFile);
        // Test objects are still returned for testFile while it waits in the queue, and their
        // count must equal testFileLinksNumber.
        assertEquals(testFileLinksNumber, links.size());
        return void.class;

      });

      // Drops the info without the true flag and reruns the first scan directly; the queue must be
      // empty afterwards.
      updater.dropTestInfo(false);
      updater.initFirstScanIfNeedDirectly();
      checkQueue(project, queue, "");

      OCTestExecution.executeWithCachedValuesFastIgnoreUTMode(() -> {
        assertTrue(testFramework.isAvailable(testFile));
        // Test objects rebuilt by the rescan must be the same elements that were read before
        // invalidation.
        assertSameElements(originalTestObjects.get(), testFramework.getTestObjects(testFile).values());
        return void.class;
      });

      checkQueue(project, queue, testFile.getName() + ",");
    }
    finally {
      // Restores task execution and clears the test info even when an assertion above has failed.
      CidrTestListUpdater.setTaskExecutionDisabledInTests(false);
      updater.dropTestInfo(true);
    }
  }

  /**
   * expected lists file names, with groups split by "---" and names split by ","; empty pieces are
   * dropped. For each group, the walk takes one queued file per name and skips files whose
   * language kind is null, then compares the two name lists ignoring order. Example:
   * "a.cpp,b.cpp," gives one group, and a queue of b.cpp then a.cpp passes. An empty expected
   * string only checks that no recognized file is queued.
   */
  protected static void checkQueue(@NotNull Project project,
                                   @NotNull Collection<VirtualFile> queue,
                                   @NotNull String expected) {
    // The queue object stays locked for the whole walk, so the iterator sees one consistent state
    // as long as writers lock the same object.
    synchronized (queue) {
      List<String> groups = StringUtil.split(expected, "---", true, true);
      Iterator<VirtualFile> vfi = queue.iterator();
      for (String group : groups) {
        List<String> expectedFileNames = StringUtil.split(group, ",", true, true);
        List<String> realFileNames = new ArrayList<>();
        for (String fileName : expectedFileNames) {
          while (vfi.hasNext()) {
            VirtualFile vfSource = vfi.next();
            if (OCLanguageKindCalculatorBase.tryFileTypeAndExtension(project, vfSource) != null) {
              realFileNames.add(vfSource.getName());
              break;
            }
          }
        }
        assertSameElements(realFileNames, expectedFileNames);
      }

      // Any recognized file left after the expected groups fails the check, so the expected list
      // must name the entire queue.
      while (vfi.hasNext()) {
        VirtualFile vfSource = vfi.next();
        if (OCLanguageKindCalculatorBase.tryFileTypeAndExtension(project, vfSource) != null) {
          fail("There is at least one more file in queue: " + vfSource.getPath());
          break;
        }
      }
    }
  }
}

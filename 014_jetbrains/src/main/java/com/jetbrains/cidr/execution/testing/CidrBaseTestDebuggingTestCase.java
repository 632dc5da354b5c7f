/*
 * Runs a test target under a chosen debugger backend and checks a breakpoint stop, resume and
 * exit. Fixtures, test data and the symbol-table policy come from a delegate, and file and line
 * locations come from an OCUnitDebuggingProjectMarkup. testTests sets a breakpoint, starts a
 * session, checks where it paused, resumes, and expects RESUMED and then STOPPED on the state
 * queue. Subclasses supply initExecutionFixture, called first, and assertDefaultTests, called once
 * the process has stopped.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebuggerAssertions;
import com.intellij.xdebugger.XDebuggerTestUtil;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrTestFixtureDelegate;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingTestCase;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;

import java.util.concurrent.BlockingQueue;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

public abstract class CidrBaseTestDebuggingTestCase<
  PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>,
  CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixture,
  DELEGATE extends CidrTestFixtureDelegate<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE>>
  extends CidrDebuggingTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, OCUnitDebuggingProjectMarkup> {

  /**
   * Source of every fixture this class creates and of the symbol-table policy.
   */
  private final @NotNull DELEGATE myDelegate;

  @Override
  protected @NotNull CidrTestDataFixture createTestDataFixture() {
    return myDelegate.createTestDataFixture();
  }

  public CidrBaseTestDebuggingTestCase(final @NotNull DebuggerDriverKind backend,
                                       final @NotNull String targetName,
                                       final @NotNull String fixtureProjectFileRelativePath,
                                       final @NotNull DELEGATE delegate) {
    super(backend, targetName, fixtureProjectFileRelativePath);
    myDelegate = delegate;
    // Called after the superclass constructor has taken the backend, target name and project path,
    // and before any fixture is created.
    myDelegate.initApplication();
  }

  @Override
  public FileSymbolTablesCache.SymbolsProperties.@NotNull SymbolsKind shouldBuildSymbolTables() {
    return myDelegate.shouldBuildSymbolTables();
  }

  @Test
  public void testTests() throws Exception {
    // Called before any breakpoint or session work, so a subclass can prepare the execution
    // fixture first.
    initExecutionFixture();

    XDebuggerTestUtil.toggleBreakpoint(getProject(),
                                       myProjectMarkup.FILE_TESTS_FILE,
                                       myProjectMarkup.LINE_TEST1_TEST_SUCCESS);

    // The returned queue collects debugger state changes; each later waitFor call takes the next
    // one in order.
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = startDebugSessionAndWaitForPause();

    XDebuggerAssertions.assertCurrentPosition(getSession(),
                                              myProjectMarkup.FILE_TESTS_FILE,
                                              myProjectMarkup.LINE_TEST1_TEST_SUCCESS);


    getSession().resume();
    // Two waits are needed here: the first change after resume is RESUMED, and the next one,
    // STOPPED, comes when the process exits.
    TestCase.assertEquals(CidrDebuggingFixture.DebuggerState.RESUMED, CidrDebuggingFixture.waitFor(state));
    TestCase.assertEquals(CidrDebuggingFixture.DebuggerState.STOPPED, CidrDebuggingFixture.waitFor(state)); // at exit

    assertDefaultTests();
    // An empty queue means no extra pause or state change arrived after the exit.
    TestCase.assertEquals(0, state.size());
  }

  protected abstract void assertDefaultTests();

  protected abstract void initExecutionFixture();

  @Override
  protected void setUpFixtures() throws Exception {
    super.setUpFixtures();
    assumeDebugger().supportsTargetInputOutput();
  }

  @Override
  protected @NotNull PROJECT_FIXTURE createProjectFixture() {
    return myDelegate.createProjectFixture(myTestDataFixture);
  }

  @Override
  protected @NotNull OCUnitDebuggingProjectMarkup createProjectMarkup(@NotNull VirtualFile projectDir) throws Exception {
    return new OCUnitDebuggingProjectMarkup(projectDir);
  }

  @Override
  protected @NotNull EXECUTION_FIXTURE createExecutionFixture() {
    return myDelegate.createExecutionFixture(myProjectFixture);
  }

  @Override
  protected @NotNull DEBUGGING_FIXTURE createDebuggingFixture() {
    // The debugging fixture depends on the execution fixture, so myExecutionFixture must already
    // be set when this is called; the qualified test method name is passed along as well.
    return myDelegate.createDebuggingFixture(myBackend, myTestDataFixture, myExecutionFixture, getQualifiedTestMethodName());
  }

}

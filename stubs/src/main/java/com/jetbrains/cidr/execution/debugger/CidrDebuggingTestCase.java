// Stand-in for the host's test API: a C/C++ debugging test case over a debug project with its own markup (made by the
// test from the project's directory once set-up opened the project), the debugger backend under test and the helpers it calls.
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.cidr.CidrCodeInsightFixtureMarker;
import com.jetbrains.cidr.CidrProjectDependentFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestCaseBase;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import java.util.concurrent.BlockingQueue;
import org.junit.Assume;

public abstract class CidrDebuggingTestCase<PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>, MARKUP>
  extends CidrTestCaseBase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CidrCodeInsightFixtureMarker>
  implements CidrProjectDependentFixture {

  protected final DebuggerDriverKind myBackend;
  protected final String myTargetName;
  protected final String myFixtureProjectFileRelativePath;
  protected MARKUP myProjectMarkup;

  protected CidrDebuggingTestCase(DebuggerDriverKind backend, String targetName, String fixtureProjectFileRelativePath) {
    myBackend = backend;
    myTargetName = targetName;
    myFixtureProjectFileRelativePath = fixtureProjectFileRelativePath;
  }

  protected abstract MARKUP createProjectMarkup(VirtualFile projectDir) throws Exception;

  /** Opens the test's project (the fixture's project path under the test data), then makes its markup. */
  @Override
  protected void setUp() throws Exception {
    super.setUp();
    if (myProjectFixture == null) return;
    myProjectFixture.initProject(myFixtureProjectFileRelativePath);
    myProjectMarkup = createProjectMarkup(myProjectFixture.getProjectDir());
  }

  /** The test's class and method name. */
  protected String getQualifiedTestMethodName() { return getClass().getName() + "." + getName(); }

  protected XDebugSession getSession() { return myDebuggingFixture.getSession(); }

  protected BlockingQueue<CidrDebuggingFixture.DebuggerState> startDebugSessionAndWaitForPause() throws Exception {
    BlockingQueue<CidrDebuggingFixture.DebuggerState> state = myDebuggingFixture.startDebugSessionWithListener(null);
    CidrDebuggingFixture.waitForEvent(state, CidrDebuggingFixture.DebuggerState.PAUSED);
    return state;
  }

  protected DebuggerAssumption assumeDebugger() { return new DebuggerAssumption(); }

  public class DebuggerAssumption {
    public void supportsTargetInputOutput() { Assume.assumeTrue(myDebuggingFixture.isTargetInputOutputSupported()); }
  }
}

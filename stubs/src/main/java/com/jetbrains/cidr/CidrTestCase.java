// Stand-in for the host's API: the C/C++ test case over the test case base, with its fixtures typed.
package com.jetbrains.cidr;

import com.intellij.openapi.project.Project;
import com.jetbrains.cidr.execution.CidrExecutionFixture;

public abstract class CidrTestCase<PROJECT_FIXTURE extends CidrProjectFixture, EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixtureMarker, CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixtureMarker>
  extends CidrTestCaseBase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE> implements CidrProjectDependentFixture {

  /** Waits until the project's files are resolved (nothing resolves in the background here). */
  public static void waitForResolve(Project project) {}

  /** Whether the test runs here (a subclass may skip it). */
  protected boolean shouldRunTest() { return true; }

  /** Whether the test body runs on the UI thread. */
  protected boolean runInDispatchThread() { return true; }
}

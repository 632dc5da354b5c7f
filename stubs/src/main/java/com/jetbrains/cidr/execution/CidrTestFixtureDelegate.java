// Stand-in for the host's test API: creates a test's fixtures for one build system (project, execution, debugging, code insight).
package com.jetbrains.cidr.execution;

import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.execution.debugger.DebuggerDriverKind;

public interface CidrTestFixtureDelegate<PROJECT_FIXTURE extends CidrProjectFixture, EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE> {
  void initApplication();

  /** Prepares the opened project for the build system's tests. */
  default void initProject(PROJECT_FIXTURE projectFixture) {}

  /** Which symbol tables the test's project builds. */
  default com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache.SymbolsProperties.SymbolsKind shouldBuildSymbolTables() {
    return com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache.SymbolsProperties.SymbolsKind.ONLY_USED;
  }

  /** The test data the build system's tests read (the CLion test data). */
  default CidrTestDataFixture createTestDataFixture() {
    return new CidrTestDataFixture(CidrTestDataFixture.getCLionTestData().toFile());
  }

  PROJECT_FIXTURE createProjectFixture(CidrTestDataFixture testDataFixture);

  EXECUTION_FIXTURE createExecutionFixture(PROJECT_FIXTURE projectFixture);

  DEBUGGING_FIXTURE createDebuggingFixture(DebuggerDriverKind kind, CidrTestDataFixture testDataFixture, EXECUTION_FIXTURE executionFixture,
                                           String testName);

  CODE_INSIGHT_FIXTURE createCodeInsightFixture(PROJECT_FIXTURE projectFixture);
}

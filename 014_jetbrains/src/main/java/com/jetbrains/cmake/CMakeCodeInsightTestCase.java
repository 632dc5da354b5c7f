/*
 * Base for CMake code insight tests. A constructor fixes the project directory, the test-data path
 * and the file extension, and setUp opens that project through the CMake project fixture.
 */
package com.jetbrains.cmake;

import com.jetbrains.cidr.CidrTestCase;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.cpp.cmake.CMakeProjectFixture;
import com.jetbrains.cidr.cpp.cmake.CMakeTestDataFixture;
import com.jetbrains.cidr.cpp.execution.CMakeExecutionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CMakeCodeInsightTestCase extends CidrTestCase<CMakeProjectFixture, CMakeExecutionFixture, CidrDebuggingFixture<CMakeExecutionFixture>, CMakeCodeInsightFixture> {
  private String myTestFilesPath;
  private String myTestFilesExtension;
  protected String myProjectRelativePath;

  protected CMakeCodeInsightTestCase() {
    // With no arguments, the project directory named "empty" is used.
    this("empty");
  }

  protected CMakeCodeInsightTestCase(@NotNull String projectRelativePath) {
    // An empty test-data path resolves to the language test-data root itself, with no file
    // extension.
    this(projectRelativePath, "", "");
  }

  protected CMakeCodeInsightTestCase(@NotNull String projectRelativePath, @NotNull String testDataPath, @NotNull String fileExt) {
    this.myProjectRelativePath = projectRelativePath;
    this.myTestFilesPath = CidrTestDataFixture.getLangTestData().resolve(testDataPath).toString();
    this.myTestFilesExtension = fileExt;
  }

  protected void setUp() throws Exception {
    // Comes before initProject so the fixtures the base class prepares are in place when the
    // project is opened.
    super.setUp();
    this.initProject();
  }

  @NotNull
  protected CMakeTestDataFixture createTestDataFixture() {
    return new CMakeTestDataFixture("code_insight");
  }

  @Nullable
  protected CMakeProjectFixture createProjectFixture() {
    return new CMakeProjectFixture(this.myTestDataFixture);
  }

  @Nullable
  protected CMakeCodeInsightFixture createCodeInsightFixture() {
    // Hands the code insight fixture the test-file path and extension chosen in the constructor.
    return new CMakeCodeInsightFixture(this.myProjectFixture, this.myTestFilesPath, this.myTestFilesExtension);
  }

  protected void initProject() throws Exception {
    this.myProjectFixture.initProject(this.myProjectRelativePath);
  }

}

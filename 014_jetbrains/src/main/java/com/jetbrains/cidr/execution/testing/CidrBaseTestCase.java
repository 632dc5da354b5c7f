/*
 * Runs each test with fixtures and a symbol-table policy supplied by a delegate that is given at
 * construction, and wraps each test in environment setup and cleanup. setUp turns target detection
 * on and switches off four registry flags for clang test-run line markers before the superclass
 * setup runs. It then hands the project fixture to the delegate and clears all run configurations.
 * tearDown restores the saved target-detection value, clears the configurations again, and resets
 * the flags in a finally block. toRegexp turns expected output text containing placeholder tokens
 * into a regular expression.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.execution.RunManager;
import com.intellij.execution.impl.RunManagerImpl;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestCase;
import com.jetbrains.cidr.execution.CidrBuildConfigurationHelper;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrTestFixtureDelegate;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;

import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CidrBaseTestCase<
  PROJECT_FIXTURE extends CidrProjectFixture,
  EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
  DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>,
  CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixture,
  DELEGATE extends CidrTestFixtureDelegate<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE>>
  extends CidrTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE>
  {

  /**
   * Supplies the fixture factories and the symbol-table policy; the create* overrides and
   * shouldBuildSymbolTables only forward to it.
   */
  protected final @NotNull DELEGATE myDelegate;
  /**
   * Holds whatever setTargetDetection(true) returned in setUp, so tearDown can pass that same
   * value back.
   */
  private boolean myTargetDetectionIsOn;

  public CidrBaseTestCase(final @NotNull DELEGATE delegate) {
    super();
    myDelegate = delegate;
    // Runs in the constructor, before setUp, so the delegate's application-level setup happens
    // once for each test-case instance.
    myDelegate.initApplication();
  }

  @Override
  protected void setUp() throws Exception {
    myTargetDetectionIsOn = CidrBuildConfigurationHelper.setTargetDetection(true);
    // The flags are changed before super.setUp so they are already in effect while the fixtures
    // are built.
    Registry.get("cidr.enable.testRunLineMarkers.clangGtestTestFrameworkSupport").setValue(false);
    Registry.get("cidr.enable.testRunLineMarkers.clangBoostTestFrameworkSupport").setValue(false);
    Registry.get("cidr.enable.testRunLineMarkers.clangDoctestTestFrameworkSupport").setValue(false);
    Registry.get("cidr.enable.testRunLineMarkers.clangCatchTestFrameworkSupport").setValue(false);
    super.setUp();
    // Ordered after super.setUp, because both the delegate and cleanProject work on the project
    // that the superclass setup provides.
    myDelegate.initProject(myProjectFixture);
    cleanProject();
  }

  @Override
  protected void tearDown() throws Exception {
    // A failure while restoring detection or clearing configurations is recorded as suppressed
    // rather than thrown, so the flag resets and super.tearDown still run.
    try {
      CidrBuildConfigurationHelper.setTargetDetection(myTargetDetectionIsOn);
      cleanProject();
    }
    catch (Throwable e) {
      addSuppressedException(e);
    }
    finally {
      Registry.get("cidr.enable.testRunLineMarkers.clangGtestTestFrameworkSupport").resetToDefault();
      Registry.get("cidr.enable.testRunLineMarkers.clangBoostTestFrameworkSupport").resetToDefault();
      Registry.get("cidr.enable.testRunLineMarkers.clangDoctestTestFrameworkSupport").resetToDefault();
      Registry.get("cidr.enable.testRunLineMarkers.clangCatchTestFrameworkSupport").resetToDefault();
      super.tearDown();
    }
  }

  private void cleanProject() {
    // Run configurations are changed only inside a write action, and runAndWait blocks until the
    // clearing has finished.
    WriteAction.runAndWait(() -> cleanAllConfigurations());
  }

  private void cleanAllConfigurations() {
    // The cast expects the project's RunManager to be a RunManagerImpl, because clearAll is called
    // on that type.
    RunManagerImpl runManager = (RunManagerImpl)RunManager.getInstance(getProject());
    runManager.clearAll();
  }

  @Override
  public FileSymbolTablesCache.SymbolsProperties.@NotNull SymbolsKind shouldBuildSymbolTables() {
    return myDelegate.shouldBuildSymbolTables();
  }

  @Override
  protected @Nullable PROJECT_FIXTURE createProjectFixture() {
    return myDelegate.createProjectFixture(myTestDataFixture);
  }

  @Override
  protected @Nullable CODE_INSIGHT_FIXTURE createCodeInsightFixture() {
    return myDelegate.createCodeInsightFixture(myProjectFixture);
  }

  @Override
  protected @Nullable EXECUTION_FIXTURE createExecutionFixture() {
    return myDelegate.createExecutionFixture(myProjectFixture);
  }

  /**
   * Escapes text so it matches literally, then swaps each placeholder for a regex fragment;
   * pathRegexp is inserted after escaping, so it stays a live pattern. Example: "a.cpp__TLINE__"
   * becomes "a\.cpp[:(]?\d+\)?", which matches "a.cpp:12" and "a.cpp(12)".
   */
  protected static @NotNull String toRegexp(String text, @RegExp String pathRegexp) {
    // Order matters: escaping turns a newline into the two characters backslash-n, which the later
    // "\\n" replace widens. __ANYEND__ is substituted after that step, so the "\n" inside its own
    // fragment is left alone.
    text = StringUtil.escapeToRegexp(text). 
      replace("__FAILURE__", "(?:Failure|error:)"). // matches "Failure" and "error:"
      replace("__TPATH__", pathRegexp). // matches any pathRegexp
      replace("__TLINE__", "[:(]?\\d+\\)?"). // allows:    line     path: :line    path(line)    path:line)
      replace("\\n", "[ \\n]*"). // newline (any number of whitespace)
      replace("__ANYEND__", "[^\\n]*"). // anything until newline or end of input
      replace("__MAYBE_CLASS__", "(class )?"). // matches "class " (optional)
      replace("__STD_UNKNOWN__", "(Unknown |std[:][:])"); // matches "Unknown " and "std::"
    return text;
  }

}

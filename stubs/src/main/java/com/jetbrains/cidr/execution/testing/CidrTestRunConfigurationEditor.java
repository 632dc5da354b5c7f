// Stand-in for the host's API: the settings editor of a test run configuration: its suite field and the editor of
// the test scope (which tests the suite named holds); disposed with its owner.
package com.jetbrains.cidr.execution.testing;

import com.intellij.openapi.Disposable;
import com.intellij.ui.TextFieldWithAutoCompletion;

import java.util.Set;

public abstract class CidrTestRunConfigurationEditor<C> extends com.intellij.openapi.options.SettingsEditor<C> implements Disposable {
  /** The editor of the test scope; set by the build system's editor. */
  protected TestScopeEditor myTestScopeEditor;

  /** The field the test suite is typed into. */
  public abstract TextFieldWithAutoCompletion<String> getSuiteField();

  @Override
  public void dispose() {}

  public abstract static class TestScopeEditor {
    /** The tests of the suite named in the suite field. */
    public abstract Set<String> collectSuiteTests();

    /** Whether the suite field names a suite. */
    public abstract boolean isValidSuiteName();
  }
}

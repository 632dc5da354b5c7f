// Stand-in for the absent IDE host: the C/C++ new-project settings step: a generator and the location field.
package com.intellij.clion.ide.core.projectWizard;

import com.intellij.ide.util.projectWizard.AbstractNewProjectStep;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.platform.DirectoryProjectGenerator;

public class CLionProjectSettingsStep<T> {
  private final DirectoryProjectGenerator<T> generator;
  protected TextFieldWithBrowseButton myLocationField;

  public CLionProjectSettingsStep(DirectoryProjectGenerator<T> generator, AbstractNewProjectStep.AbstractCallback<T> callback) {
    this.generator = generator;
  }

  public void setLocation(String location) { myLocationField.setText(location); }

  public String getProjectLocation() { return myLocationField.getText().trim(); }

  public DirectoryProjectGenerator<T> getProjectGenerator() { return generator; }
}

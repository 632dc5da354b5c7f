// Stand-in for the absent IDE host: the new-project wizard; its callback creates the project when the step's button is pressed.
package com.intellij.ide.util.projectWizard;

public class AbstractNewProjectStep<T> {
  public static class AbstractCallback<T> {
  }
}

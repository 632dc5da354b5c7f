// Stand-in for the host's API: the A/B experiment option that shows the trial survey (off unless -Dtrial.survey=true).
package com.intellij.platform.experiment.ab.temporary;

public final class ShowTrialSurveyOption {
  private ShowTrialSurveyOption() {}

  public static boolean isTrialSurveyEnabled() { return Boolean.getBoolean("trial.survey"); }
}

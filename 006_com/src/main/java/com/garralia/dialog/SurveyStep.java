package com.garralia.dialog;

/** The wizard's first step: the survey of what the user wants to try. */
public interface SurveyStep extends WizardStep {
}

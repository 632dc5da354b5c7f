package com.garralia.dialog;

/** The wizard step that shows the licence's details. */
public interface DetailsStep extends WizardStep {
}

package com.garralia.dialog;

/** A wizard step shown under its own title. */
public interface TitledStep extends WizardStep {

    String getTitle(long key);
}

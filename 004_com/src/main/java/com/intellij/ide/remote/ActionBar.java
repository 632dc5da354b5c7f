package com.intellij.ide.remote;

/** Kind of experiment step: an action bar step (the proxy resolves a step's help by its kind). */
public interface ActionBar extends ExperimentStep {
}

package com.intellij.ide.remote;

/** Kind of experiment step: a factory step (the proxy resolves a step's help by its kind). */
public interface Factory extends ExperimentStep {
}

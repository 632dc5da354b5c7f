package com.intellij.ide.remote;

/** Kind of experiment step: a consent step (the proxy resolves a step's help by its kind). */
public interface ConsentStep extends ExperimentStep {
}

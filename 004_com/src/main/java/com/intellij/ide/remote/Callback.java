package com.intellij.ide.remote;

/** Kind of experiment step: a callback step (the proxy resolves a step's help by its kind). */
public interface Callback extends ExperimentStep {
}

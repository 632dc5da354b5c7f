package com.intellij.ide.remote;

/** Kind of experiment step: an adapter step (the proxy resolves a step's help by its kind). */
public interface Adapter extends ExperimentStep {
}

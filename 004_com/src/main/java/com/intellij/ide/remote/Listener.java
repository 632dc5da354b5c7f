package com.intellij.ide.remote;

/** Kind of experiment step: a listener step (the proxy resolves a step's help by its kind). */
public interface Listener extends ExperimentStep {
}

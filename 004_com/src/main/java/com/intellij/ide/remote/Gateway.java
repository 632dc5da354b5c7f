package com.intellij.ide.remote;

/** Kind of experiment step: a gateway step (the proxy resolves a step's help by its kind). */
public interface Gateway extends ExperimentStep {
}

package com.intellij.ide.remote;

/** Kind of experiment step: a client session step (the proxy resolves a step's help by its kind). */
public interface ClientSession extends ExperimentStep {
}

package com.intellij.ide.remote;

/** Kind of experiment step: a handler step (the proxy resolves a step's help by its kind). */
public interface Handler extends ExperimentStep {
}

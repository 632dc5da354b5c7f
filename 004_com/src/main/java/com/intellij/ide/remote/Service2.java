package com.intellij.ide.remote;

/** Kind of experiment step: a service step (the proxy resolves a step's help by its kind). */
public interface Service2 extends ExperimentStep {
}

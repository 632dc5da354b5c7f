package com.plugin.core.common;

/** Told when a run over a project's licence entries has finished. */
public interface ProjectNode {
    void finished();
}

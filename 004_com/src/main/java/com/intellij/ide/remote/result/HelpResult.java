package com.intellij.ide.remote.result;

/** The help a proxy resolves for a step. */
public interface HelpResult {
}

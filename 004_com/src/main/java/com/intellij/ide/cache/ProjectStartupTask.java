package com.intellij.ide.cache;

/** The project startup task that runs the remote clients' startup prompts (their enclosing task). */
public class ProjectStartupTask {
}

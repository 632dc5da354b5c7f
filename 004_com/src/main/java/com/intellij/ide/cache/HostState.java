package com.intellij.ide.cache;

/** A state of the plug-in host the watcher compares with (read through member ids). */
public class HostState {
}

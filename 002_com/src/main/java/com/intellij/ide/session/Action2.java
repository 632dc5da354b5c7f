package com.intellij.ide.session;

/** The model a settings panel shows (004 holds the same as remote.ExperimentStep): its banners, size and actions are read by key. */
public interface Action2 {
}

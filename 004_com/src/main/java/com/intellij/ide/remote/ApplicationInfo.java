package com.intellij.ide.remote;

/** What an experiment knows of the application it runs in. */
public interface ApplicationInfo {
}

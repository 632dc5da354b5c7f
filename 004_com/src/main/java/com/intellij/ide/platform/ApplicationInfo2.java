package com.intellij.ide.platform;

/** What a remote session handler knows of the application. */
public interface ApplicationInfo2 {
}

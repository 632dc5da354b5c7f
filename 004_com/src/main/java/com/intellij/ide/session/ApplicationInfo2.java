package com.intellij.ide.session;

/** What the session knows of the application whose close is asked. */
public interface ApplicationInfo2 {
}

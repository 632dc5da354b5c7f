package com.intellij.ide.session;

/** A session check that a remote proxy passes its requests on to. */
public interface ActionGroup {
}

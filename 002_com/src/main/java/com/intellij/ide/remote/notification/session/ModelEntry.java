package com.intellij.ide.remote.notification.session;

/** An entry model of a session, one of the kinds a remote proxy tells apart. */
public interface ModelEntry {
}

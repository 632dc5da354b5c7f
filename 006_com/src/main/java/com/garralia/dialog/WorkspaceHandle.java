package com.garralia.dialog;

import com.garralia.plugin.core.License;

/** The source a trial is asked from, with the licence it holds. */
final class WorkspaceHandle {
    final Object source;
    final License license;

    WorkspaceHandle(Object source, License license) {
        this.source = source;
        this.license = license;
    }
}

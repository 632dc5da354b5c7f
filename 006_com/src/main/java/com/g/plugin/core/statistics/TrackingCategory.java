package com.g.plugin.core.statistics;

/** What kind of licensing UI a tracked event came from. */
public enum TrackingCategory {
    LoginDialog
}

package com.garralia.plugin.core.analytics;

/** Where a tracked licensing action started. */
public enum TrackingSource {
    StartTrialDialog
}

package com.garralia.plugin.core.analytics;

/** Where a tracked licensing action led. */
public enum TrackingTarget {
    TrialWizard
}

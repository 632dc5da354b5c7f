package com.garralia.plugin.core.analytics;

import com.g.plugin.core.statistics.FailureReason;
import com.g.plugin.core.statistics.TrackingPlace;

/** Tracks what the user does in the trial dialog. */
public interface TrialTracker {
    void track(long key, TrackingSource source, TrackingTarget target);

    void trackStartTrial(long key);

    void trackProxySettings(TrackingSource source, long key);

    void trackFailure(long key, FailureReason reason);

    void record(TrackingPlace place, long key);
}

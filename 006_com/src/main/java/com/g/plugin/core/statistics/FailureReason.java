package com.g.plugin.core.statistics;

/** Why a trial could not be started. */
public enum FailureReason {
    TrialNotSupported,
    Other
}

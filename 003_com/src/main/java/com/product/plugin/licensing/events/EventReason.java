package com.product.plugin.licensing.events;

/** Why a trial request failed. */
public enum EventReason { TrialNotSupported, Other }

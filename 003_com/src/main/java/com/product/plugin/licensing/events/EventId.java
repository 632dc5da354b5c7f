package com.product.plugin.licensing.events;

/** Licensing events the trial wizard logs. */
public enum EventId { StartTrialDialog }

package com.A.n.n.events;

/** The licensing features whose events are logged. */
public enum FeatureDescriptor { TrialWizard }

package com.app.plugin.licensing.model;

/** The state of a trial licence item, kept to be put back. */
public interface LicenseSnapshot {
}

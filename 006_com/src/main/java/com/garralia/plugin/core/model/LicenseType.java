package com.garralia.plugin.core.model;

/** The kind of licence a request asks for. */
public enum LicenseType {
    TRIAL
}

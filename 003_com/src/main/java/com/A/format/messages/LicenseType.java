package com.A.format.messages;

/** The kinds of licence a product can run under. */
public enum LicenseType { TRIAL, FREE_USAGE, LICENSE }

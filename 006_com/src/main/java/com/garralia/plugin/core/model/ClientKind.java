package com.garralia.plugin.core.model;

/** The kind of client an account store logs in for. */
public enum ClientKind {
    OTHER
}

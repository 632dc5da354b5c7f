package com.garralia.plugin.core.auth;

/** The settings an account store keeps its login in. */
public interface AccountSettings {
}

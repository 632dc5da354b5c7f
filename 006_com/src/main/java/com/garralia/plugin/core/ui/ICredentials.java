package com.garralia.plugin.core.ui;

/** The credentials of an account login. */
public interface ICredentials {
    /** The access token, or null when not logged in. */
    String getAccessToken();
}

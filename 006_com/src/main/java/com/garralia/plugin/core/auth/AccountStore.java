package com.garralia.plugin.core.auth;

import com.g.task.AuthState;
import com.garralia.plugin.core.ui.ICredentials;

/** The user's account: whether it is logged in and its credentials. */
public interface AccountStore {
    AuthState getAuthState();

    ICredentials getCredentials();
}

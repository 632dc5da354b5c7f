package com.garralia.plugin.core.auth;

import com.g.task.AuthState;
import com.garralia.plugin.core.model.ClientKind;
import com.garralia.plugin.core.ui.ICredentials;

/** The account store kept in the account settings. No account server is reachable here, so it stays logged out. */
public class DefaultAccountStore implements AccountStore {
    public DefaultAccountStore(AccountSettings settings, ClientKind kind) {
    }

    @Override
    public AuthState getAuthState() {
        return AuthState.LOGGED_OUT;
    }

    /** No login, so no access token. */
    @Override
    public ICredentials getCredentials() {
        return () -> null;
    }
}

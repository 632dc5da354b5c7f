package com.garralia.dialog;

import com.g.task.Account;

/** A view model that shows the account's login state. */
public interface AuthViewModel {

    /** The account's login state in the model. */
    Guard<BoolValue<com.g.task.AuthState>> authStateKey = new Guard<>();

    /** Puts the account's login state into the model. */
    static void attach(PropertyModel model, Account account, long key) {
        model.dispatch(authStateKey, Stats.of(account.getAuthState()), (byte) (key >>> 56), key);
    }
}

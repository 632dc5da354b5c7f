package com.g.task;

import com.g.plugin.ui.Credentials;

/** The account a login dialog logs into: told where to report the result, and shown with a problem message. */
public abstract class Account {
    private FutureCallback callback;
    private AuthState authState = AuthState.LOGGED_OUT;
    private Credentials user = Credentials.NONE;
    private boolean retry;
    private String problemMessage;

    /** The callback the login's result goes to. */
    public void register(long key, FutureCallback callback) {
        this.callback = callback;
    }

    /** Shows the login; with {@code retry} it follows a failed attempt whose problem is {@code problemMessage}. */
    public void show(boolean retry, long key, String problemMessage) {
        this.retry = retry;
        this.problemMessage = problemMessage;
    }

    public FutureCallback getCallback() {
        return callback;
    }

    public boolean isRetry() {
        return retry;
    }

    public String getProblemMessage() {
        return problemMessage;
    }

    public AuthState getAuthState() {
        return authState;
    }

    /** The credentials of the logged-in user ({@link Credentials#NONE} while logged out). */
    public Credentials getUser() {
        return user;
    }

    /** Logs the account out, then runs {@code after} (when given). */
    public void signOut(long key, Runnable after) {
        invalidate();
        if (after != null) {
            after.run();
        }
    }

    /** Reads the login again; nothing is held here beyond the state already known. */
    public void refresh() {
    }

    /** The licence data of the account's primary licence; none is held while no login is known. */
    public Object getPrimaryStats() {
        return null;
    }

    /** The licence data of the account's other licences; none is held while no login is known. */
    public Object getSecondaryStats() {
        return null;
    }

    /** Logs the account out: its login is no longer valid. */
    public void invalidate() {
        authState = AuthState.LOGGED_OUT;
        user = Credentials.NONE;
    }
}

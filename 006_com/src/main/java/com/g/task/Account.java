package com.g.task;

import com.g.plugin.ui.Credentials;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The account a login dialog logs into: told where to report the result, and shown with a problem message. */
public abstract class Account {
    private AuthState authState = AuthState.LOGGED_OUT;
    private Credentials user = Credentials.NONE;
    private final List<Consumer<AuthState>> stateListeners = new CopyOnWriteArrayList<>();

    /** The callback the login's result would go to; no login succeeds here, so none is kept. */
    public void register(long key, FutureCallback callback) {
    }

    /** Shows the login; with {@code retry} it follows a failed attempt whose problem is {@code problemMessage}. */
    public void show(boolean retry, long key, String problemMessage) {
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
        stateListeners.forEach(listener -> listener.accept(authState));
    }

    /** A listener of the account's login (by key); the login never changes here, so none is kept. */
    public void subscribe(long key, Object listener) {
    }

    /** Tells the consumer the login state now and after each change. */
    public void subscribeAsync(Consumer<AuthState> listener, long key) {
        stateListeners.add(listener);
        listener.accept(authState);
    }

    /** The login providers the account offers; none is known here. */
    public CompletableFuture<List<Object>> pendingLoad() {
        return CompletableFuture.completedFuture(List.of());
    }

    /** Logs in with the provider chosen (null: the account's own login); the account side refuses every login, so it stays logged out. */
    public void select(long key, Object provider) {
        invalidate();
    }
}

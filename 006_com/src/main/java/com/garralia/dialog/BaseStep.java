package com.garralia.dialog;

import com.g.plugin.core.statistics.ProjectEvent;
import com.g.plugin.ui.LicenseContext;
import com.g.plugin.ui.ViewContext;
import com.g.task.Account;
import com.g.task.AuthState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Base of a licence dialog's step: the session, licence and context it works on, and a store of its
 * property values by key (guarded by {@link #lock}).
 */
public abstract class BaseStep implements ControllerHost, WizardStep {
    private static final Logger LOG = Logger.getInstance(BaseStep.class);

    /** The account's login state, as a value that is invalid until known. */
    protected final Fallback<BoolValue<AuthState>> sessionState = new Fallback<>();

    /** The same key under the name the activation step reads it by. */
    protected final Fallback<BoolValue<AuthState>> stateKey = sessionState;

    /** Whether the licence may be asked for now (the step's own rule sets it). */
    protected final Fallback<Boolean> license = new Fallback<>();

    protected final Object lock = new Object();
    protected final AccountSession session;
    protected final License2 product;
    protected final LicenseContext context;
    protected final Account account;
    protected final ViewContext viewContext;
    private final Map<Guard<?>, Object> values = new HashMap<>();
    private final Map<Guard<?>, List<Runnable>> watchers = new HashMap<>();

    /** The wizard step shown, the action going back, whether a step changed anything, and the login state. */
    protected static final Guard<WizardStep> CURRENT_STEP = new Guard<>();
    protected static final Guard<Runnable> BACK_ACTION = new Guard<>();
    protected static final Guard<Boolean> MODIFIED = new Guard<>();
    protected final Fallback<BoolValue<AuthState>> AUTH_STATE = sessionState;

    /** A wizard's step: the same store, over the licences of the context, shown by the host. */
    protected BaseStep(AccountSession session, long key, LicenseContext context, Object host, Account account,
                       ViewContext viewContext) {
        this(session, key, context.getKey(), context, account, viewContext);
    }

    protected BaseStep(AccountSession session, long key, License2 license, LicenseContext context, Account account,
                       ViewContext viewContext) {
        this.session = session;
        this.product = license;
        this.context = context;
        this.account = account;
        this.viewContext = viewContext;
        this.values.put(sessionState, new BoolValue<>(false, account.getAuthState()));
    }

    /** The value held under the key, or null. */
    public Object getValue(long key, Guard<?> property) {
        synchronized (lock) {
            return values.get(property);
        }
    }

    /** Holds the value under the key; what is derived from the key follows. */
    public void setValue(Guard<?> property, Object value, byte keyHigh, long keyLow) {
        List<Runnable> toRun;
        synchronized (lock) {
            values.put(property, value);
            toRun = new ArrayList<>(watchers.getOrDefault(property, List.of()));
        }
        toRun.forEach(Runnable::run);
    }

    private void watch(Guard<?> property, Runnable watcher) {
        synchronized (lock) {
            watchers.computeIfAbsent(property, k -> new ArrayList<>()).add(watcher);
        }
    }

    /** Keeps {@code target} at {@code rule} applied to the value of {@code source}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void derive(Guard<?> target, Guard<?> source, byte keyHigh, Function rule, long keyLow) {
        Runnable update = () -> setValue(target, rule.apply(getValue(keyLow, source)), keyHigh, keyLow);
        watch(source, update);
        update.run();
    }

    /** Keeps {@code target} at {@code rule} applied to the values of {@code first} and {@code second}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void combine(Guard<?> target, Guard<?> first, Guard<?> second, long key, BiFunction rule) {
        Runnable update = () -> setValue(target, rule.apply(getValue(key, first), getValue(key, second)),
                (byte) (key >>> 56), key);
        watch(first, update);
        watch(second, update);
        update.run();
    }

    /** Tells {@code observer} the pair of values of {@code first} and {@code second} whenever one changes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void observe(Guard<?> first, Guard<?> second, byte keyHigh, long keyLow, Consumer observer) {
        Runnable update = () -> observer.accept(Pair.create(getValue(keyLow, first), getValue(keyLow, second)));
        watch(first, update);
        watch(second, update);
    }

    /** The step's handler of an event type; no host here gives a step events, so it is never run. */
    protected <T> void onEvent(Guard<T> type, byte keyHigh, long keyLow, Consumer<?> handler) {
    }

    /** Tells {@code listener} each new value of the key. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void addListener(Guard<T> property, byte keyHigh, long keyLow, Consumer<T> listener) {
        watch(property, () -> listener.accept((T) getValue(keyLow, property)));
    }

    /** The same as {@link #addListener} (as a step controller offers it). */
    public <T> void subscribe(Guard<T> property, byte keyHigh, long keyLow, Consumer<T> listener) {
        addListener(property, keyHigh, keyLow, listener);
    }

    /** Tells every watcher the current values again. */
    public void refresh(long key) {
        List<Runnable> toRun = new ArrayList<>();
        synchronized (lock) {
            watchers.values().forEach(toRun::addAll);
        }
        toRun.forEach(Runnable::run);
    }

    /** A dialog event for the step: it refreshes what it shows. */
    public void handleEvent(byte type, long data) {
        refresh(data);
    }

    /** Where the step is shown. */
    public ViewContext getMode() {
        return viewContext;
    }

    /** Holds the value under the key (the same as {@link #setValue}, keyed first). */
    public void putValue(long key, Guard<?> property, Object value) {
        setValue(property, value, (byte) (key >>> 56), key);
    }

    /** Reports a usage event of the step (the kind of activation done). */
    protected void reportEvent(ProjectEvent event, long key) {
        LOG.info("event: " + event);
    }
}

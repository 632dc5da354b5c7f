package com.garralia.dialog;

import com.g.plugin.ui.ActivationSession;

/** Receives values a dialog's components dispatch under a key. */
public interface StoreListener {

    /** The activation selected in a segmented button. */
    Guard<ActivationSession> SELECTION = new Guard<>();

    /** The selection state a licence panel restores. */
    Guard<Object> stateKey = new Guard<>();

    <T> void dispatch(Guard<T> key, T value, byte keyHigh, long keyLow);

    /** Reads the panel's values again. */
    void update(long key);

    /** Tells {@code observer} each new value of the key. */
    <T> void observe(Guard<T> key, byte keyHigh, long keyLow, java.util.function.Consumer<T> observer);

    /** Tells {@code observer} the pair of values of both keys whenever one changes. */
    void observeBoth(Guard<?> first, Guard<?> second, byte keyHigh, long keyLow,
                     java.util.function.Consumer<com.intellij.openapi.util.Pair> observer);
}

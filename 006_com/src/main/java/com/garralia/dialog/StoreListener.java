package com.garralia.dialog;

import com.g.plugin.ui.ActivationSession;

/** Receives values a dialog's components dispatch under a key. */
public interface StoreListener {

    /** The activation selected in a segmented button. */
    Guard<ActivationSession> SELECTION = new Guard<>();

    <T> void dispatch(Guard<T> key, T value, byte keyHigh, long keyLow);
}

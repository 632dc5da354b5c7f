package com.garralia.dialog;

import java.util.function.Consumer;

/** Handler of an AccountStore: offered each queued guard, then told every result any handler reported. */
public interface LicenseItem {

    /** Handles the guard; a result is reported through {@code report}. */
    void handle(Guard<?> guard, byte keyHigh, long keyLow, Consumer<Object> report);

    /** A result reported for the guard by some handler. */
    void onResult(Guard<?> guard, Object value, byte keyHigh, long keyLow);

    /** Gives the item a value under the key (e.g. the type of dialog it is shown in). */
    <T> void dispatch(Guard<T> key, T value, byte keyHigh, long keyLow);
}

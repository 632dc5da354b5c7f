package com.garralia.dialog;

import java.util.function.Consumer;

/** A step of the licence wizard: it holds property values by key and tells listeners of their changes. */
public interface WizardStep {

    Object getValue(long key, Guard<?> property);

    void setValue(Guard<?> property, Object value, byte keyHigh, long keyLow);

    /** Tells {@code listener} each new value of the key. */
    <T> void addListener(Guard<T> property, byte keyHigh, long keyLow, Consumer<T> listener);
}

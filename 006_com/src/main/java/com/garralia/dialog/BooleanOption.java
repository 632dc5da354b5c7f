package com.garralia.dialog;

import java.util.function.Supplier;

/** A dialog option whose value is read from the supplier it is bound to; false while unbound. */
public class BooleanOption {
    private volatile Supplier<Boolean> source;

    public void bind(Supplier<Boolean> source) {
        this.source = source;
    }

    public boolean get() {
        Supplier<Boolean> s = source;
        return s != null && Boolean.TRUE.equals(s.get());
    }
}

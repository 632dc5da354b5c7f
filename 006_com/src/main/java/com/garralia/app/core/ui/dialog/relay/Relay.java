package com.garralia.app.core.ui.dialog.relay;

import com.garralia.dialog.BooleanOption;

import java.util.function.Consumer;

/** Passes a listener's calls on to a delegate; holds the options a subclass binds. */
public abstract class Relay<L> {
    protected final L delegate;
    protected final BooleanOption primary = new BooleanOption();
    protected final BooleanOption secondary = new BooleanOption();
    protected final BooleanOption sessionBound = new BooleanOption();
    /** The primary option says whether the relay is enabled, the secondary whether it persists. */
    protected final BooleanOption enabled = primary;
    protected final BooleanOption persistent = secondary;

    protected Relay(L delegate) {
        this.delegate = delegate;
    }

    protected void configure(BooleanOption option, byte keyHigh, long keyLow, Consumer<BooleanOption> setup) {
        setup.accept(option);
    }

    protected Object read(long key, BooleanOption option) {
        return option.get();
    }
}

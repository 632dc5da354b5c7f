package com.garralia.dialog;

import java.util.List;
import java.util.concurrent.CompletionStage;

/**
 * The step of a licence dialog that activates the licence (a trial under an account or an anonymous one),
 * offering tips (options) the user may switch on before activating.
 */
public interface ActivationStep {

    /** The tips the step offers. */
    Guard<List<TipItem>> tipsKey = new Guard<>();

    /** Seconds to wait before the step goes on by itself, or null for none. */
    Guard<Integer> timeoutKey = new Guard<>();

    /** Whether the step may be used at all. */
    Guard<Boolean> enabledKey = new Guard<>();

    /** Activates with the tips switched on; the result goes to {@link DialogKeys#contentKey}. */
    CompletionStage<Void> getTipsFuture();

    void setTipEnabled(byte keyHigh, String tipId, boolean enabled, long keyLow);

    boolean isTipEnabled(long key, String tipId);

    boolean isTipsEnabled();
}

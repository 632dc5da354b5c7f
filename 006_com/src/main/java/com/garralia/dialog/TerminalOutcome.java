package com.garralia.dialog;

/**
 * Outcome that ends the flow.
 */
public final class TerminalOutcome extends Outcome {
}

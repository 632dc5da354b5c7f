package com.garralia.dialog;

/**
 * Successful step completion without a return value.
 */
public final class Success extends Outcome {
}

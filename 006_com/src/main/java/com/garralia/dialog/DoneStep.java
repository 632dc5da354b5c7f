package com.garralia.dialog;

/** The escalation steps a licensing problem may go through; usage events say which were done. */
public enum DoneStep {
    FIRST_STEP,
    SECOND_STEP,
    THIRD_STEP,
    FOURTH_STEP
}

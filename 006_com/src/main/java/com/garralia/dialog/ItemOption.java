package com.garralia.dialog;

/** The escalation steps a licensing problem may go through (options a login step offers); usage events say which were done. */
public enum ItemOption {
    FIRST_STEP,
    SECOND_STEP,
    THIRD_STEP,
    FOURTH_STEP
}

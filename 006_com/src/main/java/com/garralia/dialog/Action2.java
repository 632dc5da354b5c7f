package com.garralia.dialog;

/**
 * Step that only runs code.
 */
public non-sealed interface Action2 extends Step {

    void run();
}

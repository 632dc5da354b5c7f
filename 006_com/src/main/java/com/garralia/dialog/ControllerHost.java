package com.garralia.dialog;

/**
 * Something a step controller can be found for.
 */
public interface ControllerHost {
}

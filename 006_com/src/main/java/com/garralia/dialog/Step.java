package com.garralia.dialog;

/**
 * One step of a dialog flow: it only runs code, or runs asynchronous work with a loading label.
 */
public sealed interface Step permits Action2, LoadingTask {

    String getName();
}
